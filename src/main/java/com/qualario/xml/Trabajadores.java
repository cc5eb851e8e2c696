/*
 * Keeps a list of Trabajador that starts with the one passed in; add appends, and getTrabajador
 * returns the list object itself.
 */
package com.qualario.xml;

import java.util.ArrayList;
import java.util.List;

public class Trabajadores {
    List<Trabajador> trabajadores;
    
    public Trabajadores(Trabajador trabajador) {
    	trabajadores = new ArrayList<Trabajador>();
    	trabajadores.add(trabajador);
    }
    public List<Trabajador> getTrabajador(){
    	return trabajadores;
    }
    public void add(Trabajador trabajador) {
    	trabajadores.add(trabajador);
    }
}
