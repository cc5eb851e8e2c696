/*
 * Works on the workers tab of the company that Datos.abrirNorte opens before each test, after
 * Datos.cargar has run once for the class. Tests press the buttons of EmpresaGUI's static fields
 * and check each worker's properties file, found by its NAF, and the exported Trabajadores.xml and
 * Empresas.xml. The last test parses each exported XML back through XMLEmpresa and XMLTrabajador
 * and checks that it writes the same text again.
 */
package com.qualario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualario.GUI.EmpresaGUI;
import com.qualario.GUI.GestionGUI;
import com.qualario.xml.XMLEmpresa;
import com.qualario.xml.XMLTrabajador;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Properties;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** J11, J12, J13 and J16: the workers of NORTH's tab, behind the licence. */
public class TrabajadorTest {

	@BeforeClass
	public static void cargar() throws Exception {
		Datos.cargar();
	}

	@Before
	public void abrir() throws Exception {
		Datos.abrirNorte();
	}

	@Test
	public void grabarGuardaElTrabajadorConTelefonoOAvisaSinDomicilio() throws Exception {
		EmpresaGUI.txtTelefonoTrabajador.setText("600111222");
		EmpresaGUI.txtPisoTrabajador.setText("4");
		EmpresaGUI.btnGrabarTrabajador.doClick();
		Properties ana = Datos.fichero("trabajador", Datos.NAF_ANA);
		assertEquals("600111222", ana.getProperty("TELEFONO"));
		assertEquals("4", ana.getProperty("PISO"));

		// An empty street field makes the save stop with the address message.
		EmpresaGUI.txtViaTrabajador.setText("");
		EmpresaGUI.btnGrabarTrabajador.doClick();
		Programa.esperarMensaje("El domicilio del trabajador no puede estar vacío");
	}

	@Test(timeout = 60000)
	public void sinPoderEscribirElFicheroDeUnTrabajadorAvisaYAbreLaPestana() throws Exception {
		// A directory in the place of Luis's file (his NAF without dashes, plus .properties) makes
		// writing it fail when the tab is opened again.
		Path luis = Datos.carpetaEnLugarDe("trabajador\\" + Datos.NAF_LUIS.replace("-", "") + ".properties");
		try {
			Datos.abrirNorte();
			Programa.esperarMensaje(luis + " (Is a directory)");
			// The failure is reported, yet the tab still opens with both workers listed.
			assertEquals(2, EmpresaGUI.tblTrabajadores.getRowCount());
		} finally {
			// Removes the directory, so later tests can write Luis's file again.
			Files.delete(luis);
		}
	}

	@Test
	public void xmlDelTrabajadorEnElFicheroQueNombraElMensaje() throws Exception {
		Datos.seleccionar(EmpresaGUI.tblTrabajadores, 2, Datos.NAF_LUIS);
		Datos.pulsar(EmpresaGUI.tblTrabajadores, 1);
		EmpresaGUI.btnXmlTrabajador.doClick();
		String mensaje = Programa.esperarMensaje("Trabajadores.xml creado correctamente");
		// The path in the message runs from its ninth character up to " creado", and the XML is
		// read from that path.
		String xml = new String(Files.readAllBytes(Paths.get(mensaje.substring(8, mensaje.indexOf(" creado")))), "UTF-8");
		// Splitting on <TRABAJADOR> gives one piece more than the number of entries, so 1 means
		// only the selected worker was exported.
		assertEquals(1, xml.split("<TRABAJADOR>").length - 1);
		assertTrue(xml.contains("<NUMERO_SEGURIDAD_SOCIAL>268765432100</NUMERO_SEGURIDAD_SOCIAL>"));
		assertTrue(xml.contains("<PARENTESCO>PADRE</PARENTESCO>"));
	}

	@Test
	public void xmlDeTodosLosTrabajadoresTrasConfirmar() throws Exception {
		EmpresaGUI.btnXmlTodosTrabajadores.doClick();
		// Some worker data is incomplete, yet both workers still end up in the file.
		Programa.esperarMensaje("Existen trabajadores con datos incompletos");
		String xml = Datos.leerXml("Trabajadores.xml");
		assertEquals(2, xml.split("<TRABAJADOR>").length - 1);
		assertTrue(xml.contains("<NOMBRE>ANA</NOMBRE>"));
		assertTrue(xml.contains("<NOMBRE>LUIS</NOMBRE>"));
	}

	@Test
	public void reglasDeLosFicherosYElXmlDeTrabajador() throws Exception {
		Properties ana = Datos.fichero("trabajador", Datos.NAF_ANA);
		Properties luis = Datos.fichero("trabajador", Datos.NAF_LUIS);
		assertEquals("261234567890", ana.getProperty("NAF"));
		assertEquals("D", ana.getProperty("TIPO_DOCUMENTO"));
		assertEquals("E", luis.getProperty("TIPO_DOCUMENTO"));
		assertEquals("2", ana.getProperty("SEXO"));
		assertEquals("1", luis.getProperty("SEXO"));
		// The expected date is 65000 days after 28/12/1800, that is 15/12/1978.
		assertEquals(LocalDate.of(1800, 12, 28).plusDays(65000).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
				ana.getProperty("FECHA_NACIMIENTO"));
		assertEquals("0", ana.getProperty("ESTADO"));
		assertEquals("1", luis.getProperty("ESTADO"));

		EmpresaGUI.btnXmlTodosTrabajadores.doClick();
		String xml = Datos.leerXml("Trabajadores.xml");
		// Ana's entry comes before Luis's, so the text is split at his name: only her part carries
		// a phone, and it has no representative.
		String primero = xml.substring(0, xml.indexOf("<NOMBRE>LUIS"));
		String segundo = xml.substring(xml.indexOf("<NOMBRE>LUIS"));
		assertTrue(primero.contains("<TELEFONO>"));
		assertTrue(!segundo.contains("TELEFONO"));
		assertTrue(!primero.contains("representante") && !primero.contains("REPRESENTANTE"));
	}

	@Test
	public void losXmlExportadosSeLeenConLosMismosValores() throws Exception {
		EmpresaGUI.btnXMLEmpresa.doClick();
		EmpresaGUI.btnXmlTodosTrabajadores.doClick();
		String empresas = Datos.leer("Empresas.xml").trim();
		// The rewritten text matches the file once every "__" in it is turned into "_".
		assertEquals(empresas, XMLEmpresa.toXML(XMLEmpresa.fromXML(empresas)).replace("__", "_"));
		String trabajadores = Datos.leer("Trabajadores.xml").trim();
		assertEquals(trabajadores, XMLTrabajador.toXML(XMLTrabajador.fromXML(trabajadores)).replace("__", "_"));
	}
}
