package com.qualario.xml;

/**
 * The cargo accessors read and write the parentesco field, and the nombre accessors use nombrep.
 */
public class RepresentanteTrabajador {
    private String dni;
    private String nombrep;
    private String parentesco;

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

	public String getCargo() {
	    return parentesco;
	}

	public void setCargo(final String cargo) {
	    this.parentesco = cargo;
	}
}
