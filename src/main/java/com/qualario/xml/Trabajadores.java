package com.qualario.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with one Trabajador, so the list is never empty right after construction.
 */
public class Trabajadores {
    List<Trabajador> trabajador1;
    
    public Trabajadores(Trabajador trabajador) {
    	trabajador1 = new ArrayList<Trabajador>();
    	trabajador1.add(trabajador);
    }
    public List<Trabajador> getTrabajador(){
    	return trabajador1;
    }
    public void add(Trabajador trabajador) {
    	trabajador1.add(trabajador);
    }
}
