package com.qualario.xml;

/**
 * One worker, written as a TRABAJADOR element. XMLTrabajador refers to every field by its Java
 * name.
 */
public class Trabajador {
    private String nombre;
    private String apellido1;
    private String apellido2;
    private String fechaNacimiento;
    private String documento;
    private String tipoDocumento;
    private String sexo;
    private String telefono;
    private String naf;
    private String nacionalidad;
    private String pais;
    private String estudios;
    private Domicilio domicilio;
    private RepresentanteTrabajador representanteTrabajador;

   /**
    * The address arguments build the Domicilio and the last three the representative. A blank
    * phone or representative DNI leaves that field null, so it is not written.
    */
   public Trabajador(String nombre, String apellido1, String apellido2, String fechaNacimiento, String documento,
            String tipoDocumento, String sexo, String telefono, String naf, String nacionalidad, String pais,
            String estudios, String numero, String escalera, String puerta, String tipoVia, String municipio,
            String piso, String via, String dniRep, String nombreRep, String parentesco) {
        this.nombre = nombre;
        this.apellido1 = apellido1;
        this.apellido2 = apellido2;
        this.fechaNacimiento = fechaNacimiento;
        this.documento = documento;
        this.tipoDocumento = tipoDocumento;
        this.sexo = sexo;
        if (!telefono.trim().isEmpty()) {
            this.telefono = telefono;
        }
        this.naf = naf;
        this.nacionalidad = nacionalidad;
        this.pais = pais;
        this.estudios = estudios;
        this.domicilio = new Domicilio(numero, escalera, puerta, tipoVia, municipio, piso, via);
        if (!dniRep.trim().isEmpty()) {
            this.representanteTrabajador = new RepresentanteTrabajador(dniRep, nombreRep, parentesco);
        }
    }
}
