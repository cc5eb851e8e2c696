package com.qualario.gestion;

import com.qualario.GUI.BarraProgresoGUI;
import com.qualario.inicio.Inicio;
import com.qualario.inicio.QualaRio;

import java.sql.SQLException;

import javax.swing.JProgressBar;

//Leer tabla fla20emp
public class LeerBaseDatos extends BarraProgresoGUI {
	private static final long serialVersionUID = 3613735612133698745L;
	/**
	 * Static so that the static Job can read it. It holds whatever the last constructed dialog
	 * received.
	 */
	public static String usuario;

	public LeerBaseDatos(String tiempoTrabajo, String velocidadBarra,
			String tituloBarra, String nombreBaseDatos, String usuario) {
		setModal(true);
		setTitle(nombreBaseDatos);
		// Must be set before the Job thread starts, since run reads it.
		LeerBaseDatos.usuario = usuario;
		lblDatosBarra.setText(tituloBarra);
		// Crea el trabajo que se ejecuta en segundo plano
		Job job = new Job(Integer.parseInt(tiempoTrabajo));
		Thread miHilo = new Thread(job);
		// Reset before either thread starts: the bar's thread must not see the last job's true.
		Job.band = false;
		miHilo.start();
		// Crea el hilo encargado de modificar el valor de la barra de progreso
		jcThread jc = new jcThread(this.progressBar, Integer.parseInt(velocidadBarra));
		Thread miOtroHilo = new Thread(jc);
		miOtroHilo.start();
	}

	// Clase trabajo que consulta las empresas de la base de datos
	public static class Job implements Runnable {
		public static volatile boolean band = false;
		private int tiempo = 5;

		public Job(int tiempo) {
			this.tiempo = tiempo;
		}

		@Override
		public void run() {
			band = false;
			String maximoEmpresasDemo = "5";
			// User "DEMO" gets only the first 5 rows through SQL Server's TOP. Everyone else gets
			// every row with fecbaj '0' and a non-blank cccnum.
			if (LeerBaseDatos.usuario.equals("DEMO")) {
				Inicio.empresas = QualaRio.cMssql
						.consulta("select top "
								+ maximoEmpresasDemo
								+ " * from fla20emp where fecbaj='0' and cccnum <> ' '");
			} else {
				Inicio.empresas = QualaRio.cMssql
						.consulta("select * from fla20emp where fecbaj='0' and cccnum <> ' '");
			}
			try {
				// Leaves the cursor on the last row, so later readers of Inicio.empresas start
				// there unless they reposition it. A failure here is only printed.
				Inicio.empresas.last();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				System.err.println(e.getMessage());
			}
			// Set only after the query and the one-second pause, so the bar keeps moving for at
			// least a second.
			band = true;
		}
	}

	public class jcThread implements Runnable {
		private JProgressBar jProgressBar;
		private int i = 1;
		// Los milisegundos que se demora en avanzar cada paso
		private int value = 50;

		public jcThread(JProgressBar jProgressBar, int value) {
			this.jProgressBar = jProgressBar;
			this.value = value;
		}

		@Override
		public void run() {
			i = 1;
			while (!Job.band) {
				// Values cycle 2 to 101, then wrap to 1.
				i = i > 100 ? 1 : (i + 1);
				jProgressBar.setValue(i);
				jProgressBar.repaint();
				try {
					Thread.sleep(value);
				} catch (InterruptedException e) {
					System.err.println(e.getMessage());
				}
				// The dialog closes right after the sleep that follows band turning true.
				if (Job.band) {
					jProgressBar.setValue(100);
					System.out.println("Trabajo finalizado...");
					LeerBaseDatos.this.dispose();
					break;
				}
			}
		}
	}
}
