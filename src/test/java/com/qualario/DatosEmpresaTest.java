/*
 * Tests a company's tab, which Datos.abrirNorte opens for NORTE before each test by
 * double-clicking its row in the main list. The rows are loaded once for the class. Each test
 * starts with the message list cleared and the XML files removed. The tests cover the fields and
 * lists filled from the test rows, the worker list and its working files, saving to the company's
 * working file, the XML exports and closing the tab.
 */
package com.qualario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualario.GUI.EmpresaGUI;
import com.qualario.GUI.GestionGUI;

import java.nio.file.Files;
import java.util.Properties;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** J7, J8, J9, J14 and J15's tab: a company's tab, behind the licence. */
public class DatosEmpresaTest {

	@BeforeClass
	public static void cargar() throws Exception {
		Datos.cargar();
	}

	@Before
	public void abrir() throws Exception {
		Datos.abrirNorte();
	}

	@Test
	public void abreLaPestanaConSusDatosListasYTrabajadores() throws Exception {
		assertEquals(1, GestionGUI.tbdPanelGestion.getTabCount());
		assertEquals("TALLERES NORTE SL", GestionGUI.tbdPanelGestion.getTitleAt(0));
		// The CCC shows without dashes: 26-1234567-89 becomes 26123456789.
		assertEquals("26123456789", EmpresaGUI.txtCCC.getText());
		// Each list item joins the code and description from the MySQL lists with a space, for
		// example office 2600100 and LOGROÑO.
		assertEquals("2600100 LOGROÑO", EmpresaGUI.cbxOficina.getSelectedItem());
		assertEquals("45 VENTA DE VEHICULOS", EmpresaGUI.cbxActividad.getSelectedItem());
		assertEquals("0111 GENERAL", EmpresaGUI.cbxRegimen.getSelectedItem());
		assertEquals("CL CALLE", EmpresaGUI.cbxTipoVia.getSelectedItem());
		assertEquals("1 REPRESENTANTE LEGAL", EmpresaGUI.cbxFirma.getSelectedItem());
		assertEquals("26089 LOGROÑO", EmpresaGUI.cbxMunicipio.getSelectedItem());
		assertEquals("724 ESPAÑA", EmpresaGUI.cbdPais.getSelectedItem());

		// Two rows, ANA and LUIS; PEDRO, whose latest period has a leaving date, is not listed.
		assertEquals(2, EmpresaGUI.tblTrabajadores.getRowCount());
		// LUIS's working file, named by his NAF without dashes, already exists before he is
		// selected.
		assertTrue(Files.exists(Datos.ruta("trabajador\\" + Datos.NAF_LUIS.replace("-", "") + ".properties")));
		// ANA, the first row, fills the form without any click.
		assertEquals("ANA", EmpresaGUI.txtNombreTrabajador.getText());
		assertEquals("2 MUJER", EmpresaGUI.cbdSexo.getSelectedItem());
		assertEquals("40 BACHILLER", EmpresaGUI.cbdEstudios.getSelectedItem());
		Datos.seleccionar(EmpresaGUI.tblTrabajadores, 2, Datos.NAF_LUIS);
		// A single click loads the selected worker into the form.
		Datos.pulsar(EmpresaGUI.tblTrabajadores, 1);
		assertEquals("LUIS", EmpresaGUI.txtNombreTrabajador.getText());
		assertEquals("16000001B", EmpresaGUI.txtDniRepTrabajador.getText());
	}

	@Test
	public void xmlDeLaEmpresa() throws Exception {
		EmpresaGUI.btnXMLEmpresa.doClick();
		String xml = Datos.leerXml("Empresas.xml");
		// Counting by split: one <EMPRESA> gives two pieces, so length minus one is the company
		// count. Only the open company, NORTE, is written.
		assertEquals(1, xml.split("<EMPRESA>").length - 1);
		assertTrue(xml.contains("<CCC>26123456789</CCC>"));
		assertTrue(xml.contains("<DNI>16000000A</DNI>"));
	}

	@Test
	public void grabarGuardaLosDatosConTelefonoYFaxOAvisaSiFaltanDatos() throws Exception {
		EmpresaGUI.txtTelefono.setText("941222333");
		EmpresaGUI.txtFax.setText("941222334");
		EmpresaGUI.txtEmail.setText("nuevo@ejemplo.es");
		EmpresaGUI.btnGrabar.doClick();
		// Grabar writes to the company's working file, named by its CCC without dashes.
		Properties norte = Datos.fichero("empresas", Datos.CCC_NORTE);
		assertEquals("941222333", norte.getProperty("TELEFONO"));
		assertEquals("941222334", norte.getProperty("FAX"));
		assertEquals("nuevo@ejemplo.es", norte.getProperty("EMAIL"));

		// A blank office makes saving fail. The exception that doClick lets through is swallowed,
		// and the test waits for the warning instead.
		EmpresaGUI.cbxOficina.setSelectedItem(" ");
		try {
			EmpresaGUI.btnGrabar.doClick();
		} catch (StringIndexOutOfBoundsException e) {
			// the blank office, which grabarPropiedades rethrows
		}
		Programa.esperarMensaje("Datos incompletos o erróneos");
	}

	@Test
	public void xmlDeLaEmpresaYSusTrabajadores() throws Exception {
		// Found by its text exactly as the tab spells it, capital M included.
		Programa.boton(GestionGUI.tbdPanelGestion, "XML EMpresas y trabajadores").doClick();
		String empresas = Datos.leerXml("Empresas.xml");
		assertEquals(1, empresas.split("<EMPRESA>").length - 1);
		assertTrue(empresas.contains("<CCC>26123456789</CCC>"));
		// Two TRABAJADOR elements, one for each of NORTE's listed workers.
		assertEquals(2, Datos.leerXml("Trabajadores.xml").split("<TRABAJADOR>").length - 1);
	}

	@Test
	public void reglasDelFormulario() {
		// NORTE has no workplace address, so these show the company's own street MAYOR and number
		// 7.
		assertEquals("MAYOR", EmpresaGUI.txtDomicilioCT.getText());
		assertEquals("7", EmpresaGUI.txtNumeroCT.getText());
		Datos.seleccionar(GestionGUI.tblListaGestiones, 2, Datos.CCC_SUR);
		Datos.pulsar(GestionGUI.tblListaGestiones, 2);
		// Double-clicking SUR loads its data into the form in place of NORTE's.
		assertEquals("0163 AGRARIO", EmpresaGUI.cbxRegimen.getSelectedItem());
	}

	@Test
	public void salirCierraLaPestana() {
		// Salir closes only the company's tab, not the program.
		EmpresaGUI.btnSalir.doClick();
		assertEquals(0, GestionGUI.tbdPanelGestion.getTabCount());
	}
}
