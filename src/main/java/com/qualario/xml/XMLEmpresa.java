/*
 * Converts an Empresas list to XML text and back with XStream. Both public methods build a fresh
 * XStream through configuracion, so writing and reading share one mapping: uppercase element names
 * for Empresas, Empresa, both address types and Representante, and a list of types permitted when
 * reading.
 */
package com.qualario.xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.List;

public class XMLEmpresa {

	/**
	 * Starts from no permitted types, then adds null, primitives and the listed classes; when
	 * reading, any other type the input names makes XStream throw.
	 */
	private static XStream configuracion() {
		final XStream xstream = new XStream(new DomDriver());
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] {
				Empresas.class, Empresa.class, DomicilioSocial.class, DomicilioCentro.class,
				Representante.class, String.class, List.class, ArrayList.class });
		xstream.alias("EMPRESAS", Empresas.class);
		xstream.alias("EMPRESA", Empresa.class);
		// Each Empresa sits directly under EMPRESAS with no list element; one Empresa with nombre
		// Norte and a null telefono yields EMPRESAS, EMPRESA, NOMBRE Norte and no TELEFONO, as
		// XStream omits null fields.
		xstream.addImplicitCollection(Empresas.class, "empresas");
		xstream.aliasField("DOMICILIO_SOCIAL", Empresa.class, "domicilio_Social");
		xstream.aliasField("DOMICILIO_CENTRO", Empresa.class, "domicilio_Centro");
		xstream.aliasField("REPRESENTANTE", Empresa.class, "representante");
		// Each alias must match the Java field name exactly; a renamed field is written under its
		// own name instead.
		xstream.aliasField("CCC", Empresa.class, "ccc");
		xstream.aliasField("REGIMEN", Empresa.class, "regimen");
		xstream.aliasField("TIPO_DOCUMENTACION", Empresa.class, "tipoDocumentacion");
		xstream.aliasField("CIF_NIF", Empresa.class, "documento");
		xstream.aliasField("NOMBRE", Empresa.class, "nombre");
		xstream.aliasField("TELEFONO", Empresa.class, "telefono");
		xstream.aliasField("EMAIL", Empresa.class, "email");
		xstream.aliasField("FAX", Empresa.class, "fax");
		xstream.aliasField("ACTIVIDAD", Empresa.class, "actividad");
		xstream.aliasField("CONVENIO", Empresa.class, "convenio");
		xstream.aliasField("OFICINA", Empresa.class, "oficina");
		xstream.aliasField("CLAUSULAS", Empresa.class, "clausulas");
		xstream.aliasField("FIRMA", Empresa.class, "firma");
		// The same tag names serve both address classes, since field aliases are bound per class.
		xstream.aliasField("NUMERO", DomicilioSocial.class, "numero");
		xstream.aliasField("ESCALERA", DomicilioSocial.class, "escalera");
		xstream.aliasField("PUERTA", DomicilioSocial.class, "puerta");
		xstream.aliasField("TIPO_VIA", DomicilioSocial.class, "tipo_Via");
		xstream.aliasField("CODIGO_MUNICIPIO", DomicilioSocial.class, "codigo_municipio");
		xstream.aliasField("PISO", DomicilioSocial.class, "piso");
		xstream.aliasField("VIA", DomicilioSocial.class, "via");
		xstream.aliasField("NUMERO", DomicilioCentro.class, "numero");
		xstream.aliasField("ESCALERA", DomicilioCentro.class, "escalera");
		xstream.aliasField("PUERTA", DomicilioCentro.class, "puerta");
		xstream.aliasField("TIPO_VIA", DomicilioCentro.class, "tipo_Via");
		xstream.aliasField("CODIGO_MUNICIPIO", DomicilioCentro.class, "codigo_municipio");
		xstream.aliasField("PISO", DomicilioCentro.class, "piso");
		xstream.aliasField("VIA", DomicilioCentro.class, "via");
		xstream.aliasField("DNI", Representante.class, "dni");
		// Shares the tag NOMBRE with Empresa's nombre; the two stay apart because each alias
		// belongs to its own class.
		xstream.aliasField("NOMBRE", Representante.class, "nombre");
		xstream.aliasField("CARGO", Representante.class, "cargo");

		// Los textos se escriben y leen tal cual, sin conversión
		xstream.registerConverter(new StringConverter());
		
		return xstream;
	}
	
	public static String toXML(final Empresas empresas) {
		final XStream xstream = configuracion(); 
		// The declaration names ISO-8859-1, but a String is returned, so the bytes match that
		// encoding only if the caller writes them in it.
		return "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" + xstream.toXML(empresas);
	}

	public static Empresas fromXML(final String xml) {
		final XStream xstream = configuracion();
		
		// The cast expects an EMPRESAS root; a root that maps to another permitted type, such as a
		// plain string, fails here with ClassCastException.
		return (Empresas) xstream.fromXML(xml);
	}

}
