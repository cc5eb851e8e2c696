package com.qualario.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the company XML. It starts with one Empresa, so the list is never empty right after
 * construction.
 */
public class Empresas {
    /**
     * Named in addImplicitCollection in XMLEmpresa, so renaming it breaks the mapping.
     */
    List<Empresa> empresa1;
    
    public Empresas(Empresa empresa) {
    	empresa1 = new ArrayList<Empresa>();
    	empresa1.add(empresa);
    }
    public List<Empresa> getEmpresa(){
    	return empresa1;
    }
    public void add(Empresa empresa) {
    	empresa1.add(empresa);
    }
}
