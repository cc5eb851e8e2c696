/*
 * Plain mutable holder for a dni, a name and a parentesco, all strings kept as given without
 * checks.
 */
package com.qualario.xml;

/**
 * Representante del trabajador. The nombre accessors use nombrep.
 */
public class RepresentanteTrabajador {
    private String dni;
    private String nombrep;
    private String parentesco;

    /**
     * Takes dni, name and parentesco in that order; all are strings, so swapped arguments still
     * compile.
     */
    public RepresentanteTrabajador(String dni, String nombre, String parentesco) {
        this.dni = dni;
        this.nombrep = nombre;
        this.parentesco = parentesco;
    }

    public String getDni() {
        return dni;
    }
    public void setDni(final String dni) {
        this.dni = dni;
    }

    public String getNombre() {
        return nombrep;
    }

	public void setNombre(final String nombre) {
	    this.nombrep = nombre;
	}

	public String getParentesco() {
	    return parentesco;
	}

	public void setParentesco(final String parentesco) {
	    this.parentesco = parentesco;
	}
}
