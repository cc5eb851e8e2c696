package com.qualario.gestion;

import com.qualario.GUI.BarraProgresoGUI;
import com.qualario.comunes.Errores;
import com.qualario.inicio.Inicio;
import com.qualario.inicio.QualaRio;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JProgressBar;

/**
 * Modal progress dialog. The constructor starts two threads: Job writes the current company row to
 * a properties file, and jcThread animates the bar until Job.band is true, then disposes the
 * dialog.
 */
public class CargaDatosEmpresas extends BarraProgresoGUI {
	private static final long serialVersionUID = 3613735612133698745L;

	public CargaDatosEmpresas(String tiempoTrabajo, String velocidadBarra,
			String tituloBarra, String nombreEmpresa) {
		// Being modal, the caller's setVisible(true) blocks until jcThread disposes the dialog.
		setModal(true);
		setTitle(nombreEmpresa);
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

	// Clase trabajo que guarda los datos de la empresa actual en un fichero
	// de propiedades
	public static class Job implements Runnable {
		/**
		 * Static, so it is shared by every Job of this class and polled by jcThread. The dialog and
		 * run reset it to false, and run sets it true when it ends, after the last pass or a failed one.
		 */
		public static volatile boolean band = false;
		private int tiempo = 5;

		// Recibe por parametro el numero de pasadas, de un segundo cada una
		public Job(int tiempo) {
			this.tiempo = tiempo;
		}

		@Override
		public void run() {
			band = false;
			OutputStream output = null;
			Properties prop;
			prop = new Properties();
			try {
					String tipoDoc=null;
					String regimen=null;
					// Each pass rewrites the same file from the same row. With tiempo 3 the file
					// is written three times over about three seconds. With tiempo 0 or less
					// nothing is written and band turns true at once.
					for (int i = 1; i <= tiempo; i++) {
						try {
							// The file name is column 37 without the characters at positions 2 and
							// 10, e.g. "28-1234567-89" gives "28123456789.properties". Fewer than
							// 11 characters throws StringIndexOutOfBoundsException, which is not
							// caught here.
							output = new FileOutputStream(QualaRio.ruta
									.trim().replace("/", "\\")
									+ "\\zeussql\\yldgescontrata\\empresas\\"
									+ Inicio.empresas.getString(37).substring(0, 2)
									+ Inicio.empresas.getString(37).substring(3, 10)
									+ Inicio.empresas.getString(37).substring(11)
											.trim() + ".properties");
						} catch (FileNotFoundException | SQLException e1) {
							e1.printStackTrace();
							// Sin fichero donde grabar se avisa y se termina el trabajo
							Errores.setError(e1.getMessage());
							return;
						}
						// set the properties value
						try {
							// Same concatenation as the file name, but the tail after position 11
							// is not trimmed here.
							prop.setProperty("CCC",
									(Inicio.empresas.getString(37).substring(0, 2)
											.concat(Inicio.empresas.getString(37).substring(
													3, 10)).concat(Inicio.empresas.getString(37)
											.substring(11))));
							// Adds a single leading zero only: "111" becomes "0111" and "11"
							// becomes "011".
							if (Inicio.empresas.getString(36).trim().length() < 4) {
								regimen = "0"
										+ Inicio.empresas.getString(36)
												.trim();
							} else {
								regimen = Inicio.empresas.getString(36).trim();
							}
							prop.setProperty("REGIMEN", regimen);
							// Unknown codes fall back to "C", the same as "9".
							switch (Inicio.empresas.getString(38).trim()) {
							case "9":
								tipoDoc = "C";
								break;
							case "6":
								tipoDoc = "NI";
								break;
							case "1":
								tipoDoc = "NF";
								break;
							default:
								tipoDoc = "C";
							}
							prop.setProperty("TIPO_DOCUMENTACION",
									tipoDoc);
							prop.setProperty("CIF_NIF", Inicio.empresas.getString(40)
									.trim());
							prop.setProperty("NOMBRE", Inicio.empresas.getString(2)
									.trim());
							prop.setProperty("TELEFONO", Inicio.empresas.getString(127)
									.trim());
							prop.setProperty("EMAIL", Inicio.empresas.getString(131)
									.trim());
							prop.setProperty("FAX", Inicio.empresas.getString(130)
									.trim());
							prop.setProperty("ACTIVIDAD", Inicio.empresas.getString(167)
									.trim());
							prop.setProperty("CONVENIO", Inicio.empresas.getString(394)
									.trim());
							prop.setProperty("OFICINA", Inicio.empresas.getString(171)
									.trim());
							prop.setProperty("CLAUSULAS", "");
							prop.setProperty("FIRMA", "1");
							prop.setProperty("NUMERODS", Inicio.empresas.getString(82)
									.trim());
							prop.setProperty("ESCALERADS", Inicio.empresas.getString(85)
									.trim());
							prop.setProperty("PUERTADS", Inicio.empresas.getString(87)
									.trim());
							prop.setProperty("TIPO_VIADS", Inicio.empresas.getString(80)
									.trim());
							prop.setProperty("CODIGO_MUNICIPIODS",
									Inicio.empresas.getString(381).trim());
							prop.setProperty("PISODS", Inicio.empresas.getString(86)
									.trim());
							prop.setProperty("VIADS", Inicio.empresas.getString(81)
									.trim());
							prop.setProperty("NUMEROCT", Inicio.empresas.getString(100)
									.trim());
							prop.setProperty("ESCALERACT",
									Inicio.empresas.getString(103).trim());
							prop.setProperty("PUERTACT", Inicio.empresas.getString(105)
									.trim());
							prop.setProperty("TIPO_VIACT", Inicio.empresas.getString(98)
									.trim());
							prop.setProperty("CODIGO_MUNICIPIOCT",
									Inicio.empresas.getString(382).trim());
							prop.setProperty("PISOCT", Inicio.empresas.getString(104)
									.trim());
							prop.setProperty("VIACT", Inicio.empresas.getString(99)
									.trim());
							prop.setProperty("DNI", Inicio.empresas.getString(29)
									.trim());
							// Stored as "col26 col27, col28", each part trimmed.
							prop.setProperty("NOMBREREP", Inicio.empresas
									.getString(26).trim()
									+ " "
									+ Inicio.empresas.getString(27).trim()
									+ ", "
									+ Inicio.empresas.getString(28).trim());
							prop.setProperty("CARGOREP", Inicio.empresas.getString(32)
									.trim());
							// La entidad queda con estado 1 si no tiene
							// identificado el municipio o la oficina
							if (Inicio.empresas.getString(381).trim().equals("0")
									|| Inicio.empresas.getString(171).trim().equals("0")) {
								prop.setProperty("ESTADO", "1");
							} else {
								prop.setProperty("ESTADO", "0");
							}
						} catch (SQLException e1) {
							e1.printStackTrace();
							// Los datos a medias no se graban
							Errores.setError(e1.getMessage());
							return;
						}
						// save properties to file
						try {
							prop.store(output, null);
							output.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						try {
							// This pause sets the pass length, so tiempoTrabajo is roughly the run
							// time in seconds.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							System.err.println(e.getMessage());
						}
					}
				
			} finally {
				// Lets jcThread leave its loop and close the dialog, also when a pass fails.
				band = true;
			}
			}
		}

	
	/**
	 * Not static, so it can dispose the enclosing dialog through CargaDatosEmpresas.this.
	 */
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
				// The first value set is 2. Values run 2 to 101, and after 101 the next is 1.
				i = i > 100 ? 1 : (i + 1);
				jProgressBar.setValue(i);
				jProgressBar.repaint();
				try {
					Thread.sleep(value);
				} catch (InterruptedException e) {
					System.err.println(e.getMessage());
				}
				// Rechecked after the sleep, so the bar is set to 100 and the dialog closes
				// without one more tick.
				if (Job.band) {
					jProgressBar.setValue(100);
					System.out.println("Trabajo finalizado...");
					CargaDatosEmpresas.this.dispose();
					break;
				}
			}
		}
	}
}
