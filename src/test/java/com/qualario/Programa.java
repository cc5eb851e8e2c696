package com.qualario;

import com.qualario.inicio.Inicio;
import com.qualario.inicio.QualaRio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test support, one per test JVM: a folder of its own for the home (settings file), the working
 * files and the payroll stand-in; the program started as QualaRio.main starts it; every message
 * dialog recorded and answered with its first option; System.exit caught.
 */
public final class Programa {
	public static final Path CARPETA;
	public static final List<String> MENSAJES = new CopyOnWriteArrayList<>();
	/** The status of the last System.exit, or null. */
	public static volatile Integer salida;
	/** A test's own answer to a dialog that is not a plain message; true when it took it. */
	public static volatile Predicate<JDialog> especial = d -> false;

	static {
		try {
			CARPETA = Files.createTempDirectory("qualario");
			Files.createDirectories(CARPETA.resolve("home"));
			Files.createDirectories(CARPETA.resolve("datos"));
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		System.setProperty("user.home", CARPETA.resolve("home").toString());
		System.setProperty("sqlserver.standin.dir", CARPETA.toString());
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				List<StackTraceElement> pila = Arrays.asList(new Throwable().getStackTrace());
				if (pila.stream().noneMatch(f -> f.getMethodName().equals("exit") && f.getClassName().equals("java.lang.Runtime"))
						|| pila.stream().noneMatch(f -> f.getClassName().startsWith("com.qualario.")
								&& !f.getClassName().startsWith(Programa.class.getName()))) {
					return; // not the program's System.exit: the test JVM ending, or a frame's setting
				}
				salida = status;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			// Initialised here, before any window: a test's first MouseEvent, made on the EDT while
			// the X toolkit thread holds the AWT lock and waits for this same initialisation,
			// deadlocks the two (seen: the click on the login window's logo never arrived).
			Class.forName("java.awt.event.MouseEvent", true, Programa.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
		Thread hilo = new Thread(Programa::responder, "respuestas");
		hilo.setDaemon(true);
		hilo.start();
	}

	private Programa() {
	}

	/** The settings file, where QualaRio reads it. */
	public static Path ajustes() {
		return Paths.get(System.getProperty("user.home") + "\\yldgescontrata.properties");
	}

	/** Writes the settings as the first start does for Intermega, both databases on this machine. */
	public static void escribirAjustes(String puertoMysql) throws IOException {
		escribirAjustes(puertoMysql, "qualario");
	}

	/** The same, with the own database's name. */
	public static void escribirAjustes(String puertoMysql, String baseMysql) throws IOException {
		Properties p = new Properties();
		p.setProperty("aplicacion", "Intermega");
		p.setProperty("datosant", CARPETA.resolve("datos").toString());
		p.setProperty("datosmssql", "IMEGA_LABORAL");
		p.setProperty("puertomssql", "0");
		p.setProperty("mssql", "jdbc:sqlserver://");
		p.setProperty("servidormssql", "localhost\\SQLINTERMEGA");
		p.setProperty("mysql", "jdbc:mysql://");
		p.setProperty("servidormysql", "127.0.0.1");
		p.setProperty("servidormysql2", "127.0.0.1");
		p.setProperty("puertomysql", puertoMysql);
		p.setProperty("datosmysql", baseMysql);
		try (OutputStream out = new FileOutputStream(ajustes().toString())) {
			p.store(out, null);
		}
	}

	/** QualaRio.main with the settings on file; the login window it opened, or null. */
	public static Inicio arrancar() {
		QualaRio.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof Inicio && f.isShowing()) {
				return (Inicio) f;
			}
		}
		return null;
	}

	/** Waits until a recorded message contains the text, and returns it. */
	public static String esperarMensaje(String texto) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (String m : MENSAJES) {
				if (m.contains(texto)) {
					return m;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No message with \"" + texto + "\" among " + MENSAJES);
	}

	/** Waits for a showing dialog that holds a component of the type, and returns it. */
	public static JDialog esperarDialogo(Class<?> contenido) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && (contenido.isInstance(w) || buscar((JDialog) w, contenido) != null)) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No dialog with a " + contenido.getSimpleName());
	}

	/** Picks the file in the chooser that the button opens. */
	public static void elegirFichero(JButton boton, Path fichero) throws InterruptedException {
		SwingUtilities.invokeLater(boton::doClick);
		JDialog dialogo = esperarDialogo(JFileChooser.class);
		JFileChooser fc = buscar(dialogo, JFileChooser.class);
		SwingUtilities.invokeLater(() -> {
			fc.setSelectedFile(fichero.toFile());
			fc.approveSelection();
		});
		for (int i = 0; i < 300 && dialogo.isShowing(); i++) {
			Thread.sleep(100);
		}
	}

	/** Waits for the program's System.exit, and returns its status. */
	public static Integer esperarSalida() throws InterruptedException {
		for (int i = 0; i < 300 && salida == null; i++) {
			Thread.sleep(100);
		}
		return salida;
	}

	/** The first button with the text inside the container. */
	public static JButton boton(Container c, String texto) {
		for (Component h : c.getComponents()) {
			if (h instanceof JButton && texto.equals(((JButton) h).getText())) {
				return (JButton) h;
			}
			if (h instanceof Container) {
				JButton b = boton((Container) h, texto);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** The first component of the type inside the container, depth first. */
	public static <T> T buscar(Container c, Class<T> tipo) {
		for (Component h : c.getComponents()) {
			if (tipo.isInstance(h)) {
				return tipo.cast(h);
			}
			if (h instanceof Container) {
				T t = buscar((Container) h, tipo);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static void responder() {
		// A pane is answered on the pass after the one that first saw it showing: JOptionPane
		// resets its value when the dialog's shown event arrives, which would undo an earlier
		// answer (seen: a confirmation read as closed).
		Set<JOptionPane> vistos = Collections.newSetFromMap(new IdentityHashMap<>());
		Set<JOptionPane> respondidos = Collections.newSetFromMap(new IdentityHashMap<>());
		while (true) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isShowing() || especial.test((JDialog) w)) {
					continue;
				}
				JOptionPane panel = buscar((JDialog) w, JOptionPane.class);
				if (panel != null && !vistos.add(panel) && respondidos.add(panel)) {
					MENSAJES.add(String.valueOf(panel.getMessage()));
					Object[] opciones = panel.getOptions();
					Object respuesta = opciones != null ? opciones[0] : Integer.valueOf(JOptionPane.OK_OPTION);
					SwingUtilities.invokeLater(() -> panel.setValue(respuesta));
				}
			}
		}
	}
}
