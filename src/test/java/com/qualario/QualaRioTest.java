/*
 * Drives the program's start through QualaRio.main and Programa.arrancar: a first start with no
 * settings file, where the user picks the application and a SQLCONF.INI file and the settings are
 * written before the program exits, and starts with a settings file naming a MySQL port.
 * elegirIntermega must run before aceptar, because it starts the thread that aceptar joins. Static
 * state such as QualaRio.sqlconf, QualaRio.cMysql.conexion and Programa.MENSAJES carries over
 * between tests, so tests reset it, and every frame is disposed after each test.
 */
package com.qualario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualario.inicio.Inicio;
import com.qualario.inicio.QualaRio;

import java.awt.Frame;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** J1 and J2: the start, without and with a settings file. */
public class QualaRioTest {

	@After
	public void cerrarVentanas() {
		// Disposes every Frame the JVM still holds, so windows left by one test can't be found by
		// the next one.
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	private Thread arranque;

	/** QualaRio.main without a settings file, in a thread of its own, up to Intermega chosen in its dialog. */
	private JDialog elegirIntermega() throws Exception {
		// With no settings file, main takes the first-start path that asks which application to
		// use.
		Files.deleteIfExists(Programa.ajustes());
		Programa.especial = d -> Programa.buscar(d, JComboBox.class) != null || Programa.buscar(d, JFileChooser.class) != null;
		// main shows modal dialogs, which block the thread that shows them, so it runs off the
		// test thread while the test drives those dialogs.
		arranque = new Thread(() -> QualaRio.main(new String[0]));
		arranque.start();
		JDialog configuracion = Programa.esperarDialogo(JComboBox.class);
		@SuppressWarnings("unchecked")
		JComboBox<String> aplicacion = Programa.buscar(configuracion, JComboBox.class);
		// Runs on the event thread and waits there, so the choice has taken effect before the
		// dialog is handed back.
		SwingUtilities.invokeAndWait(() -> aplicacion.setSelectedItem("Intermega"));
		return configuracion;
	}

	/** Closes the dialog with its OK, and waits for the start to end. */
	private void aceptar(JDialog configuracion) throws InterruptedException {
		JOptionPane panel = Programa.buscar(configuracion, JOptionPane.class);
		SwingUtilities.invokeLater(() -> panel.setValue(JOptionPane.OK_OPTION));
		// Waits at most 20 seconds, so a start stuck on a dialog can't hang the test.
		arranque.join(20000);
	}

	@Test
	public void primerArranqueTomaSoloSqlconfIniEscribeLosAjustesYSale() throws Exception {
		Path carpeta = Files.createDirectories(Programa.CARPETA.resolve("SOFTMEGA"));
		// Only this file has the expected upper-case name, and its HOSTNAME SRV01 leads to the
		// server name checked below.
		Path ini = Files.write(carpeta.resolve("SQLCONF.INI"), "[SQL]\nHOSTNAME=SRV01\n".getBytes());
		Path otro = Files.write(Files.createDirectories(Programa.CARPETA.resolve("otra")).resolve("sqlconf.ini"),
				"HOSTNAME=OTRO\n".getBytes());
		JDialog configuracion = elegirIntermega();
		// A file named sqlconf.ini in another folder is rejected with the message awaited next.
		Programa.elegirFichero(Programa.boton(configuracion, "Seleccionar fichero"), otro);
		Programa.esperarMensaje("Debe seleccionar el fichero correcto (SQLCONF.INI)");
		Programa.elegirFichero(Programa.boton(configuracion, "Seleccionar fichero"), ini);
		aceptar(configuracion);

		Programa.esperarMensaje("Debe reiniciar de nuevo la aplicación");
		assertEquals(Integer.valueOf(0), Programa.salida);
		Properties ajustes = new Properties();
		ajustes.load(new FileInputStream(Programa.ajustes().toString()));
		assertEquals("Intermega", ajustes.getProperty("aplicacion"));
		// The server is the HOSTNAME value followed by \SQLINTERMEGA: SRV01 gives
		// SRV01\SQLINTERMEGA, and datosant is the folder of the chosen file.
		assertEquals("SRV01\\SQLINTERMEGA", ajustes.getProperty("servidormssql"));
		assertEquals(carpeta.toString(), ajustes.getProperty("datosant"));
	}

	@Test
	public void sinElegirSqlconfIniAvisaYNoEscribeLosAjustes() throws Exception {
		Field sqlconf = QualaRio.class.getDeclaredField("sqlconf");
		sqlconf.setAccessible(true);
		// A file chosen by an earlier test would otherwise still count as chosen.
		sqlconf.set(null, null); // as at a new start
		Programa.MENSAJES.clear();
		aceptar(elegirIntermega());
		Programa.esperarMensaje("Debe seleccionar el fichero correcto (SQLCONF.INI)");
		assertFalse(Files.exists(Programa.ajustes()));
	}

	@Test
	public void conAjustesConectaConMysqlYAbreElLogin() throws Exception {
		// With no connection left from an earlier test, the URL checked below comes from the
		// connection this start opens.
		QualaRio.cMysql.conexion = null;
		Programa.escribirAjustes("3308");
		Inicio inicio = Programa.arrancar();
		assertNotNull(inicio);
		assertTrue(QualaRio.cMysql.conexion.getMetaData().getURL().contains("127.0.0.1:3308/qualario"));
	}

	@Test
	public void sinNingunServidorMysqlAvisaDelMantenimientoYNoAbreNada() throws Exception {
		int cerrado;
		// Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
		// so the start can't reach any server.
		try (ServerSocket s = new ServerSocket(0)) {
			cerrado = s.getLocalPort();
		}
		QualaRio.cMysql.conexion = null;
		Programa.escribirAjustes(String.valueOf(cerrado));
		assertNull(Programa.arrancar());
		Programa.esperarMensaje("Servidor en mantenimiento");
	}

	@Test
	public void conUnaBaseDeDatosQueNoExisteAvisaYNoAbreElLogin() throws Exception {
		QualaRio.cMysql.conexion = null;
		Programa.MENSAJES.clear();
		// The second value names a database the server lacks, so the driver's "Unknown database"
		// error is shown before the maintenance notice.
		Programa.escribirAjustes("3308", "qualario_ausente");
		assertNull(Programa.arrancar());
		Programa.esperarMensaje("Unknown database");
		Programa.esperarMensaje("Servidor en mantenimiento");
	}
}
