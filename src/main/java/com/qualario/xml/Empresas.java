/*
 * Wraps the list written as EMPRESAS; it starts with the constructor's one entry, and add appends
 * more.
 */
package com.qualario.xml;

import java.util.ArrayList;
import java.util.List;

public class Empresas {
    List<Empresa> empresas;
    
    public Empresas(Empresa empresa) {
    	empresas = new ArrayList<Empresa>();
    	empresas.add(empresa);
    }
    public List<Empresa> getEmpresa(){
    	return empresas;
    }
    public void add(Empresa empresa) {
    	empresas.add(empresa);
    }
}
