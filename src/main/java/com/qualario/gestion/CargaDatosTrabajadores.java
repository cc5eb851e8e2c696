package com.qualario.gestion;

import com.qualario.GUI.BarraProgresoGUI;
import com.qualario.comunes.Errores;
import com.qualario.comunes.Utilidades;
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
 * Modal progress dialog. Job writes the current worker row to a properties file while jcThread
 * animates the bar until Job.band is true, then disposes the dialog.
 */
public class CargaDatosTrabajadores extends BarraProgresoGUI {
	private static final long serialVersionUID = 3613735612133698745L;

	public CargaDatosTrabajadores(String tiempoTrabajo, String velocidadBarra,
			String tituloBarra, String nombreTrabajador) {
		setModal(true);
		setTitle(nombreTrabajador);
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

	// Clase trabajo que guarda los datos del trabajador actual en un fichero
	// de propiedades
	public static class Job implements Runnable {
		/**
		 * Static, so it is shared by every Job of this class and polled by jcThread. It is false
		 * while passes run.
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
					String sexo=null;
					// Each pass rewrites the same file from the same row. A tiempo of 0 or less
					// writes nothing and sets band at once.
					for (int i = 1; i <= tiempo; i++) {
						try {
							// The file name is column 51 without the characters at positions 2 and
							// 11, e.g. "28-12345678-90" gives "281234567890.properties". Fewer
							// than 12 characters throws StringIndexOutOfBoundsException.
							output = new FileOutputStream(QualaRio.ruta
									.trim().replace("/", "\\")
									+ "\\zeussql\\yldgescontrata\\trabajador\\"
									+ Inicio.trabajadoresIden.getString(51).substring(
											0, 2)
									+ Inicio.trabajadoresIden.getString(51).substring(
											3, 11)
									+ Inicio.trabajadoresIden.getString(51).substring(
											12).trim() + ".properties");
						} catch (FileNotFoundException | SQLException e1) {
							e1.printStackTrace();
							// Sin fichero donde grabar se avisa y se termina el trabajo
							Errores.setError(e1.getMessage());
							return;
						}
						// set the properties value
						try {
							prop.setProperty(
									"NAF",
									(Inicio.trabajadoresIden.getString(51).substring(
											0, 2).concat(Inicio.trabajadoresIden
											.getString(51).substring(3, 11))
											.concat(Inicio.trabajadoresIden
													.getString(51).substring(
															12))));
							// Unknown codes, including blank, map to "W".
							switch (Inicio.trabajadoresIden.getString(50).trim()) {
							case "2":
								tipoDoc = "U";
								break;
							case "6":
								tipoDoc = "E";
								break;
							case "1":
								tipoDoc = "D";
								break;
							default:
								tipoDoc = "W";
							}
							prop.setProperty("TIPO_DOCUMENTO", tipoDoc);

							prop.setProperty("NUMERO_DOCUMENTO",
									Inicio.trabajadoresIden.getString(48).trim());
							prop.setProperty("NOMBRE",
									Inicio.trabajadoresIden.getString(7).trim());
							prop.setProperty("PRIMER_APELLIDO",
									Inicio.trabajadoresIden.getString(5).trim());
							prop.setProperty("SEGUNDO_APELLIDO",
									Inicio.trabajadoresIden.getString(6).trim());
							if (!(Inicio.trabajadoresIden.getString(30).trim())
									.isEmpty()) {
								prop.setProperty("TELEFONO",
										Inicio.trabajadoresIden.getString(30).trim());
							} else {
								prop.setProperty("TELEFONO", "");
							}
							// Only "V" after trimming gives "1". Anything else, blank included,
							// gives "2".
							if (Inicio.trabajadoresIden.getString(78).trim().equals("V")) {
								sexo = "1";
							} else {
								sexo = "2";
							}
							prop.setProperty("SEXO", sexo);
							prop.setProperty("NACIONALIDAD",
									Inicio.trabajadoresIden.getString(26).trim());
							prop.setProperty("PAIS",
									Inicio.trabajadoresIden.getString(209).trim());
							prop.setProperty("ESTUDIOS",
									Inicio.trabajadoresIden.getString(89).trim());
							prop.setProperty("NUMERO",
									Inicio.trabajadoresIden.getString(17).trim());
							prop.setProperty("ESCALERA",
									Inicio.trabajadoresIden.getString(20).trim());
							prop.setProperty("PUERTA",
									Inicio.trabajadoresIden.getString(22).trim());
							prop.setProperty("TIPO_VIA",
									Inicio.trabajadoresIden.getString(15).trim());
							prop.setProperty("CODIGO_MUNICIPIO",
									Inicio.trabajadoresIden.getString(27).trim());
							prop.setProperty("PISO",
									Inicio.trabajadoresIden.getString(21).trim());
							prop.setProperty("VIA",
									Inicio.trabajadoresIden.getString(16).trim());
							prop.setProperty("ESTUDIOS",
									Inicio.trabajadoresIden.getString(89).trim());
							prop.setProperty("DNI",
									Inicio.trabajadoresIden.getString(154).trim());
							prop.setProperty("NOMBREREP",
									Inicio.trabajadoresIden.getString(151).trim());
							prop.setProperty("PARENTESCO",
									Inicio.trabajadoresIden.getString(153).trim());
							// Pone la fecha de nacimiento del trabajador
							String cadenaFecha = "28/12/1800";
							// The base date is fixed and the offset comes from trabajadoresCal
							// column 6, so changing either shifts every stored birth date.
							String fechaNacimiento = Utilidades
									.sumarDiasFecha(cadenaFecha,
											Inicio.trabajadoresCal.getString(6));
							prop.setProperty("FECHA_NACIMIENTO",
									fechaNacimiento);
							// El trabajador queda con estado 1 si no tiene
							// codigo de municipio
							if (Inicio.trabajadoresIden.getString(27).trim().isEmpty()) {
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
							// One second per pass, so tiempoTrabajo is roughly the run time in
							// seconds.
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
	 * Not static, so it can dispose the enclosing CargaDatosTrabajadores dialog.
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
				// Values run 2 to 101, then wrap to 1.
				i = i > 100 ? 1 : (i + 1);
				jProgressBar.setValue(i);
				jProgressBar.repaint();
				try {
					Thread.sleep(value);
				} catch (InterruptedException e) {
					System.err.println(e.getMessage());
				}
				// Rechecked after the sleep, so the final 100 is shown just before dispose.
				if (Job.band) {
					jProgressBar.setValue(100);
					System.out.println("Trabajo finalizado...");
					CargaDatosTrabajadores.this.dispose();
					break;
				}
			}
		}
	}
}
