package com.qualario.xml;

/**
 * Representante de la empresa. XMLEmpresa escribe sus campos como DNI, NOMBRE y CARGO.
 */
public class Representante {
    private String dni;
    private String nombre;
    private String cargo;

    public Representante(String dni, String nombre, String cargo) {
        this.dni = dni;
        this.nombre = nombre;
        this.cargo = cargo;
    }
}
