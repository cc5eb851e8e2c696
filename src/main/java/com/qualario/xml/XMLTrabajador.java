/*
 * Converts a Trabajadores object to and from XML with XStream, giving classes and fields uppercase
 * Spanish element names. toXML and fromXML each build a fresh XStream through configuracion on
 * every call. That setup reads the DatosEmpresa representative-DNI and phone fields at that
 * moment, so the element names for the representative and the phone depend on what the form holds
 * when the call is made. Reading is limited to an explicit list of types.
 */
package com.qualario.xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.qualario.gestion.DatosEmpresa;

public class XMLTrabajador {

    /**
     * Builds the aliases and read permissions. When a guarded text field is blank, the alias for
     * that field is skipped and XStream falls back to the Java field name, for example
     * representanteTrabajador instead of REPRESENTANTE.
     */
    private static XStream configuracion() {
        XStream xs = new XStream(new DomDriver());

        xs.alias("TRABAJADORES", Trabajadores.class);
        xs.alias("TRABAJADOR", Trabajador.class);
        // Each entry of trabajadores is written directly under TRABAJADORES, with no wrapping list
        // element.
        xs.addImplicitCollection(Trabajadores.class, "trabajadores");
        xs.aliasField("DOMICILIO", Trabajador.class, "domicilio");
        // Si el trabajador tiene representante
        if (!DatosEmpresa.txtDniRepTrabajador.getText().trim().isEmpty()) {
            xs.aliasField("REPRESENTANTE", Trabajador.class, "representanteTrabajador");
        }
        xs.aliasField("NOMBRE", Trabajador.class, "nombre");
        xs.aliasField("PRIMER_APELLIDO", Trabajador.class, "apellido1");
        xs.aliasField("SEGUNDO_APELLIDO", Trabajador.class, "apellido2");
        xs.aliasField("FECHA_NACIMIENTO", Trabajador.class, "fechaNacimiento");
        xs.aliasField("NUMERO_DOCUMENTO", Trabajador.class, "documento");
        xs.aliasField("TIPO_DOCUMENTO", Trabajador.class, "tipoDocumento");
        xs.aliasField("SEXO", Trabajador.class, "sexo");
        // Si el trabajador tiene teléfono
        if (!DatosEmpresa.txtTelefonoTrabajador.getText().trim().isEmpty()) {
            xs.aliasField("TELEFONO", Trabajador.class, "telefono");
        }
        xs.aliasField("NUMERO_SEGURIDAD_SOCIAL", Trabajador.class, "naf");
        xs.aliasField("NACIONALIDAD", Trabajador.class, "nacionalidad");
        xs.aliasField("PAIS", Trabajador.class, "pais");
        xs.aliasField("ESTUDIOS", Trabajador.class, "estudios");

        xs.aliasField("NUMERO", Domicilio.class, "numero");
        xs.aliasField("ESCALERA", Domicilio.class, "escalera");
        xs.aliasField("PUERTA", Domicilio.class, "puerta");
        xs.aliasField("TIPO_VIA", Domicilio.class, "tipo_Via");
        xs.aliasField("CODIGO_MUNICIPIO", Domicilio.class, "codigo_municipio");
        xs.aliasField("PISO", Domicilio.class, "piso");
        xs.aliasField("VIA", Domicilio.class, "via");

        // Si el trabajador tiene representante
        if (!DatosEmpresa.txtDniRepTrabajador.getText().trim().isEmpty()) {
            xs.aliasField("DNI", RepresentanteTrabajador.class, "dni");
        }
        // Si el trabajador tiene representante
        if (!DatosEmpresa.txtDniRepTrabajador.getText().trim().isEmpty()) {
            // NOMBRE is also the alias of Trabajador.nombre. aliasField is scoped per class, so
            // the two uses do not collide.
            xs.aliasField("NOMBRE", RepresentanteTrabajador.class, "nombrep");
        }
        // Si el trabajador tiene representante
        if (!DatosEmpresa.txtDniRepTrabajador.getText().trim().isEmpty()) {
            xs.aliasField("PARENTESCO", RepresentanteTrabajador.class, "parentesco");
        }

        xs.registerConverter(new StringConverter());

        // NONE clears every earlier permission, so it must come before the grants below. Only
        // null, primitives, the Collection hierarchy and the listed classes can then be
        // instantiated when reading.
        xs.addPermission(NoTypePermission.NONE);
        xs.addPermission(NullPermission.NULL);
        xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
        // Lets the list implementation behind the implicit trabajadores collection be created on
        // read.
        xs.allowTypeHierarchy(java.util.Collection.class);
        xs.allowTypes(new Class[] {
            String.class,
            Trabajadores.class,
            Trabajador.class,
            Domicilio.class,
            RepresentanteTrabajador.class
        });

        return xs;
    }

    // Trabajadores -> XML
    public static String toXML(Trabajadores trabajadores) {
        XStream xs = configuracion();

        // XStream writes no declaration, so one is prepended here. The result is still a Java
        // String, and the bytes only match ISO-8859-1 if the caller writes them in that charset.
        return "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" + xs.toXML(trabajadores);
    }

    // XML -> Trabajadores
    public static Trabajadores fromXML(String xml) {
        XStream xs = configuracion();
        // The cast throws ClassCastException when the root element maps to another allowed type.
        // For example, a document whose root is TRABAJADOR yields a Trabajador.
        return (Trabajadores) xs.fromXML(xml);
    }
}
