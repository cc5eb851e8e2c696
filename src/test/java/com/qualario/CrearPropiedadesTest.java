/*
 * Tests the connection settings dialog, opened by a click on the login window's logo. A file
 * picked in a chooser or typed into a field must be named SQLCONF.INI, and its HOSTNAME gives the
 * SQL Server host. Aceptar writes the settings file, announces a restart and exits with status 0,
 * which Programa catches. The first test then starts the program again to check that MySQL
 * connects with the server, port and database entered. The helpers fill the dialog's private
 * fields by reflection and queue clicks on the event thread while the test thread waits.
 */
package com.qualario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualario.comunes.CrearPropiedades;
import com.qualario.inicio.Inicio;
import com.qualario.inicio.QualaRio;

import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** J4: the connection settings behind the login window's logo. */
public class CrearPropiedadesTest {

	/**
	 * Reaches a private text field of the dialog by its field name, so a renamed field fails here
	 * with NoSuchFieldException.
	 */
	private static void escribir(JDialog dialogo, String campo, String texto) throws Exception {
		java.lang.reflect.Field f = CrearPropiedades.class.getDeclaredField(campo);
		f.setAccessible(true);
		((JTextField) f.get(dialogo)).setText(texto);
	}

	/** The dialog, opened with a click on the login window's logo. */
	private static JDialog abrir(Inicio inicio) throws Exception {
		// Set before the click, so the answering thread skips the settings dialog and any file
		// chooser instead of treating them as messages to answer.
		Programa.especial = d -> d instanceof CrearPropiedades || Programa.buscar(d, JFileChooser.class) != null;
		// Queued with invokeLater so the test thread stays free to wait for the dialog. A release
		// with click count 1 at (5,5) plays the user's click.
		SwingUtilities.invokeLater(() -> inicio.pnlLogo.dispatchEvent(new MouseEvent(inicio.pnlLogo,
				MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
		return Programa.esperarDialogo(CrearPropiedades.class);
	}

	@Test
	public void aceptarEscribeLosAjustesQueLeeElSiguienteArranque() throws Exception {
		Programa.escribirAjustes("3308");
		Inicio inicio = Programa.arrancar();
		Path carpeta = Files.createDirectories(Programa.CARPETA.resolve("SERVIDOR"));
		// This HOSTNAME line is what later appears as SRV02\SQLINTERMEGA in servidormssql.
		Path ini = Files.write(carpeta.resolve("SQLCONF.INI"), "HOSTNAME=SRV02\n".getBytes());
		// A wrongly named file, picked first to draw the warning that only SQLCONF.INI is
		// accepted.
		Path otro = Files.write(carpeta.resolve("OTRO.INI"), "HOSTNAME=OTRO\n".getBytes());
		JDialog dialogo = abrir(inicio);
		Programa.elegirFichero(Programa.boton(dialogo, "..."), otro);
		Programa.esperarMensaje("Debe seleccionar el fichero correcto (SQLCONF.INI)");
		Programa.elegirFichero(Programa.boton(dialogo, "..."), ini);
		escribir(dialogo, "txtServidor", "localhost");
		escribir(dialogo, "txtPuerto", "3308");
		escribir(dialogo, "txtNombreBaseDatos", "qualario");
		// Queued on the event thread so this thread can wait for the restart message and the exit
		// status.
		SwingUtilities.invokeLater(Programa.boton(dialogo, "Aceptar")::doClick);
		Programa.esperarMensaje("Debe reiniciar de nuevo la aplicacion");
		// Zero is the status of the program's System.exit, which Programa's security manager
		// caught instead of ending the JVM.
		assertEquals(Integer.valueOf(0), Programa.esperarSalida());
		dialogo.dispose();

		Properties ajustes = new Properties();
		ajustes.load(new FileInputStream(Programa.ajustes().toString()));
		// The host from SQLCONF.INI with \SQLINTERMEGA appended; the backslash is doubled only in
		// the Java literal.
		assertEquals("SRV02\\SQLINTERMEGA", ajustes.getProperty("servidormssql"));
		// datosant takes the folder that holds the chosen SQLCONF.INI.
		assertEquals(carpeta.toString(), ajustes.getProperty("datosant"));
		// Cleared so the last assertion can only pass on a connection opened by the next start.
		QualaRio.cMysql.conexion = null;
		inicio.dispose();
		Programa.arrancar();
		assertTrue(QualaRio.cMysql.conexion.getMetaData().getURL().contains("localhost:3308/qualario"));
	}

	@Test
	public void aceptarTomaLaRutaEscritaEnElCampo() throws Exception {
		Programa.escribirAjustes("3308");
		Inicio inicio = Programa.arrancar();
		Path ini = Files.write(Files.createDirectories(Programa.CARPETA.resolve("ESCRITA")).resolve("SQLCONF.INI"),
				"HOSTNAME=SRV03\n".getBytes());
		JDialog dialogo = abrir(inicio);
		escribir(dialogo, "txtSqlconf", ini.toString());
		// Messages and the exit status left by earlier tests are cleared, so the waits below match
		// only this click's results.
		Programa.MENSAJES.clear();
		Programa.salida = null;
		SwingUtilities.invokeLater(Programa.boton(dialogo, "Aceptar")::doClick);
		Programa.esperarMensaje("Debe reiniciar de nuevo la aplicacion");
		assertEquals(Integer.valueOf(0), Programa.esperarSalida());
		dialogo.dispose();
		inicio.dispose();

		Properties ajustes = new Properties();
		ajustes.load(new FileInputStream(Programa.ajustes().toString()));
		assertEquals("SRV03\\SQLINTERMEGA", ajustes.getProperty("servidormssql"));
	}
}
