/*
 * Tests the main screen built by new EntornoDatos. It reads active companies from the payroll
 * tables and writes a working file for each with ESTADO 0 or 1. It lists them with incomplete ones
 * in red, and searches by name and CCC. The tests also cover the XML export of all companies, the
 * error messages when a file can't be written, exit, and the five-company cap for the DEMO user.
 * Rows are loaded once for the class and each test first clears the messages and XML files. The
 * helpers read private fields by reflection, fire key listeners directly and read a cell's
 * background through its renderer.
 */
package com.qualario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualario.GUI.GestionGUI;
import com.qualario.inicio.EntornoDatos;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** J5, J6, J10 and J15's exit: the main screen, behind the licence. */
public class EntornoDatosTest {

	@BeforeClass
	public static void cargar() throws Exception {
		Datos.cargar();
	}

	@Before
	public void limpiar() throws Exception {
		Datos.limpiar();
	}

	@Test
	public void leeLasEmpresasEscribeSusFicherosYMarcaLasIncompletas() throws Exception {
		new EntornoDatos("prueba");
		Properties norte = Datos.fichero("empresas", Datos.CCC_NORTE);
		assertEquals("TALLERES NORTE SL", norte.getProperty("NOMBRE"));
		assertEquals("0", norte.getProperty("ESTADO"));
		assertEquals("1", Datos.fichero("empresas", Datos.CCC_SUR).getProperty("ESTADO"));

		new EntornoDatos("prueba");
		// Two rows: BAJA SL, whose fecbaj is 1, is left out.
		assertEquals(2, GestionGUI.tblListaGestiones.getRowCount());
		assertEquals("TALLERES NORTE SL", GestionGUI.tblListaGestiones.getValueAt(0, 1));
		assertEquals(Datos.CCC_NORTE, GestionGUI.tblListaGestiones.getValueAt(0, 2));
		// NORTE, with ESTADO 0, is white; SUR, with ESTADO 1 because its municipality is 0, is
		// red.
		assertEquals(Color.white, fondo(0));
		assertEquals(Color.red, fondo(1));
	}

	@Test
	public void buscaPorEmpresaYPorCccYRefrescarLimpiaLaBusqueda() throws Exception {
		EntornoDatos entorno = new EntornoDatos("prueba");
		JTextField empresa = campo(entorno, "txtEmpresa");
		JTextField ccc = campo(entorno, "txtCCC");
		// The match ignores case: "norte" finds TALLERES NORTE SL.
		teclear(empresa, "norte");
		assertEquals(1, GestionGUI.tblListaGestiones.getRowCount());
		assertEquals("TALLERES NORTE SL", GestionGUI.tblListaGestiones.getValueAt(0, 1));
		// The name filter is emptied first, so the CCC search alone decides. A part of the CCC,
		// 7654321, is enough.
		teclear(empresa, "");
		teclear(ccc, "7654321");
		assertEquals(1, GestionGUI.tblListaGestiones.getRowCount());
		assertEquals(Datos.CCC_SUR, GestionGUI.tblListaGestiones.getValueAt(0, 2));
		// Refrescar empties the search fields and lists both companies again.
		GestionGUI.btnRefrescarBusqueda.doClick();
		assertEquals("", ccc.getText());
		assertEquals(2, GestionGUI.tblListaGestiones.getRowCount());
	}

	/**
	 * f.get works only if entorno is a GestionGUI; otherwise it throws IllegalArgumentException.
	 */
	private static JTextField campo(EntornoDatos entorno, String nombre) throws Exception {
		Field f = GestionGUI.class.getDeclaredField(nombre);
		f.setAccessible(true);
		return (JTextField) f.get(entorno);
	}

	/**
	 * setText fires no key event, so each key listener is called directly with a key release,
	 * which is what runs the filter.
	 */
	private static void teclear(JTextField campo, String texto) {
		campo.setText(texto);
		KeyEvent tecla = new KeyEvent(campo, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
		for (KeyListener l : campo.getKeyListeners()) {
			l.keyReleased(tecla);
		}
	}

	@Test
	public void xmlDeTodasLasEmpresasTrasConfirmar() throws Exception {
		new EntornoDatos("prueba");
		GestionGUI.btnXMLEmpresas.doClick();
		// The warning about incomplete companies is answered with its first option by Programa's
		// thread, and only then is the XML written.
		Programa.esperarMensaje("Existen empresas con datos incompletos");
		String xml = Datos.leerXml("Empresas.xml");
		// Both active companies are written, the incomplete SUR included.
		assertEquals(2, xml.split("<EMPRESA>").length - 1);
		assertTrue(xml.contains("<CCC>26123456789</CCC>"));
		assertTrue(xml.contains("<CCC>26765432100</CCC>"));
	}

	/**
	 * Capped at 60 seconds, so a build that never finishes fails the test instead of hanging.
	 */
	@Test(timeout = 60000)
	public void sinPoderEscribirElFicheroDeUnaEmpresaAvisaYLaMarcaIncompleta() throws Exception {
		// A directory in place of NORTE's working file makes writing it fail with the JVM's "(Is a
		// directory)" message.
		Path norte = Datos.carpetaEnLugarDe("empresas\\" + Datos.CCC_NORTE.replace("-", "") + ".properties");
		try {
			new EntornoDatos("prueba");
			Programa.esperarMensaje(norte + " (Is a directory)");
			// A company whose file could not be written is shown red, as incomplete.
			assertEquals(Color.red, fondo(0));
		} finally {
			// Removed in finally so later tests can write the file again.
			Files.delete(norte);
		}
	}

	@Test
	public void sinPoderEscribirEmpresasXmlAvisaDelError() throws Exception {
		Path xml = Datos.carpetaEnLugarDe("Empresas.xml");
		try {
			new EntornoDatos("prueba");
			GestionGUI.btnXMLEmpresas.doClick();
			Programa.esperarMensaje(xml + " (Is a directory)");
		} finally {
			Files.delete(xml);
		}
	}

	@Test
	public void salirTerminaElPrograma() throws Exception {
		new EntornoDatos("prueba");
		try {
			// doClick runs on this thread, so the SecurityException thrown for the exit reaches
			// here after status 0 is stored in Programa.salida.
			GestionGUI.btnSalir.doClick();
		} catch (SecurityException e) {
			// System.exit, caught
		}
		assertEquals(Integer.valueOf(0), Programa.salida);
	}

	@Test
	public void elUsuarioDemoVeComoMuchoCincoEmpresas() throws Exception {
		Datos.cuatroEmpresasMas();
		try {
			new EntornoDatos("otro");
			// Six active companies: NORTE, SUR and the four added ones.
			assertEquals(6, GestionGUI.tblListaGestiones.getRowCount());
			new EntornoDatos("DEMO");
			assertEquals(5, GestionGUI.tblListaGestiones.getRowCount());
		} finally {
			// The extra rows are deleted even on failure, so other tests still see two companies.
			Datos.borrarEmpresasMas();
		}
	}

	@Test
	public void reglasDeLosFicherosDeEmpresa() throws Exception {
		new EntornoDatos("prueba");
		Properties norte = Datos.fichero("empresas", Datos.CCC_NORTE);
		Properties sur = Datos.fichero("empresas", Datos.CCC_SUR);
		assertEquals("26123456789", norte.getProperty("CCC"));
		assertEquals("0111", norte.getProperty("REGIMEN"));
		// The regime is padded to four digits: 613 becomes 0613.
		assertEquals("0613", sur.getProperty("REGIMEN"));
		assertEquals("C", norte.getProperty("TIPO_DOCUMENTACION"));
		assertEquals("NF", sur.getProperty("TIPO_DOCUMENTACION"));
		// The representative's name is built as surnames, a comma, then the first name: RUIZ SOTO,
		// MARTA.
		assertEquals("RUIZ SOTO, MARTA", norte.getProperty("NOMBREREP"));
		assertEquals("0", norte.getProperty("ESTADO"));
		assertEquals("1", sur.getProperty("ESTADO"));
	}

	@Test
	public void reglasDelXmlDeEmpresas() throws Exception {
		new EntornoDatos("prueba");
		GestionGUI.btnXMLEmpresas.doClick();
		String xml = Datos.leerXml("Empresas.xml");
		// Everything before SUR's CCC is taken as NORTE's part, which relies on NORTE being
		// written first.
		String norte = xml.substring(0, xml.indexOf("26765432100"));
		String sur = xml.substring(xml.indexOf("26765432100"));
		assertTrue(norte.contains("<TELEFONO>941000000</TELEFONO>"));
		// SUR's five-digit phone 94100 is not written, and neither is a representative, since it
		// has none.
		assertTrue(!sur.contains("TELEFONO"));
		assertTrue(norte.contains("<REPRESENTANTE>"));
		assertTrue(!sur.contains("REPRESENTANTE"));
		assertTrue(xml.contains("<TIPO_VIA>CL</TIPO_VIA>"));
		// No double underscore appears anywhere in the output.
		assertTrue(!xml.contains("__"));
	}

	/**
	 * Reads the background of the component that column 1's renderer returns, not selected and not
	 * focused, so it reflects only the row's state colour.
	 */
	private static Color fondo(int fila) {
		Component c = GestionGUI.tblListaGestiones.getCellRenderer(fila, 1).getTableCellRendererComponent(
				GestionGUI.tblListaGestiones, GestionGUI.tblListaGestiones.getValueAt(fila, 1), false, false, fila, 1);
		return c.getBackground();
	}
}
