/*
 * Tests the login window's Continuar button against the MySQL clientes table. The table is emptied
 * and given a single user whose licence is N. A wrong user or password shows an error message on
 * each attempt. The right password with the licence off adds no message, keeps the login showing
 * and opens no main screen. One login window, started once, is shared by both tests.
 */
package com.qualario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualario.GUI.GestionGUI;
import com.qualario.inicio.Inicio;
import com.qualario.inicio.QualaRio;

import java.awt.Window;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/** J3: the login window's Continuar. */
public class InicioTest {
	private static Inicio inicio;

	@BeforeClass
	public static void arrancar() throws Exception {
		Programa.escribirAjustes("3308");
		inicio = Programa.arrancar();
		try (Statement s = QualaRio.cMysql.conexion.createStatement()) {
			// Emptied so that only the user inserted below exists.
			s.executeUpdate("delete from clientes");
		}
		// A login whose licence is off: the only kind a test may make.
		try (PreparedStatement ps = QualaRio.cMysql.conexion.prepareStatement(
				"insert into clientes (usuario, password, licencia, actualizacion) values (?, ?, 'N', '1.0')")) {
			ps.setString(1, "sinlicencia");
			ps.setString(2, "clave");
			ps.executeUpdate();
		}
	}

	private static void continuar(String usuario, String password) {
		inicio.txtUsuario.setText(usuario);
		inicio.txtPassword.setText(password);
		// doClick runs the login check on the test thread; any message it opens is recorded and
		// answered by Programa's thread.
		inicio.btnContinuar.doClick();
	}

	@Test
	public void usuarioOPasswordErroneos() throws Exception {
		continuar("sinlicencia", "otra");
		Programa.esperarMensaje("Usuario o password incorrecto");
		continuar("nadie", "clave");
		// Both failures, a wrong password and an unknown user, give the same message.
		assertEquals(2, Programa.MENSAJES.stream().filter(m -> m.equals("Usuario o password incorrecto")).count());
	}

	@Test
	public void licenciaDesactivadaSeQuedaEnElLogin() throws Exception {
		int mensajes = Programa.MENSAJES.size();
		continuar("sinlicencia", "clave");
		// An unchanged count shows that a disabled licence adds no message.
		assertEquals(mensajes, Programa.MENSAJES.size());
		assertTrue(inicio.isShowing());
		// No main screen window exists at all, whether shown or hidden.
		for (Window w : Window.getWindows()) {
			assertTrue(!(w instanceof GestionGUI));
		}
	}
}
