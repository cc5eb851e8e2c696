/*
 * Starts the application: it removes any control.log in the user's home folder, loads log4j
 * settings, then reads yldgescontrata.properties from that folder into the static connection
 * fields. When aplicacion is Intermega it also sets up SQL Server. MySQL is tried on a first
 * server and then a second one, and the Inicio window opens on the first success. If the
 * properties file cannot be read, a setup dialog asks for the application and its SQLCONF.INI,
 * writes a new properties file and exits. The button listener and the code after the dialog share
 * sqlconf, txtSqlconf and ruta.
 */
package com.qualario.inicio;

import com.qualario.comunes.ConexionMysql;
import com.qualario.comunes.ConexionSqlServer;
import com.qualario.comunes.Errores;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class QualaRio {

	/**
	 * Connection holders kept in static fields; main gives each one its credentials with
	 * setUsuario before asking estaConectado.
	 */
	public static ConexionSqlServer cMssql = new ConexionSqlServer();
	public static ConexionMysql cMysql = new ConexionMysql();
	private static Inicio inicio;
	private static final Logger log = Logger.getLogger(QualaRio.class);
	private static final Properties propiedades = new Properties();

	//////////////////////////////////////////////
	////
	//// DATOS PROPIOS APLICACION
	////
	//////////////////////////////////////////////
	private static String txtDatosMssql = "";
	/**
	 * MySQL defaults: main keeps each one only when the properties file has no matching key, then
	 * stores whichever value it used back into the field.
	 */
	public static String txtDatosMysql = "qualario";
	private static String txtMssql = "jdbc:sqlserver://";
	private static String txtMysql = "jdbc:mysql://";
	private static String txtPuertoMssql = "";
	public static String txtPuertoMysql = "3308";
	private static String txtServidorMssql = "";
	public static String txtServidorMysql = "203.0.113.10";
	public static String txtAplicacion = "";
	public static File rutaLaboral;
	/**
	 * Set by the file button only when the chosen file is named exactly SQLCONF.INI; it stays null
	 * otherwise, which the setup branch checks before reading.
	 */
	private static File sqlconf;
	/**
	 * Read from datosant for Intermega, or taken from the chooser's directory during setup and
	 * saved back as datosant.
	 */
	public static String ruta = "";
    
	private static BufferedReader lee;
	
    /**
     * Static so the anonymous button listener can show the chosen path in the setup panel.
     */
    private static JTextField txtSqlconf = new JTextField();
    
	public static void main(String[] args) {
		
    	String ficheroLog = System.getProperty("user.home")+"\\control.log";
        File sfichero = new File(ficheroLog);
        if (sfichero.exists()){sfichero.delete();}

		PropertyConfigurator.configure(QualaRio.class.getResource("/log4j.properties"));
		log.info("Inicio de la aplicación");
		try {

			///////////////////////////////////////////////////////////////////////////
			/////// CONEXIÓN A LA BASE DE DATOS
		    //////////////////////////////////////////////////////////////////////////
			System.out.println(System.getProperty("user.home"));
			// A missing or unreadable file throws an IOException here, which sends control to the
			// setup dialog in the catch block; try-with-resources closes the stream either way.
			try (FileInputStream ajustes = new FileInputStream(System.getProperty("user.home")+"\\yldgescontrata.properties")) {
				propiedades.load(ajustes);
			}
			txtAplicacion = propiedades.getProperty("aplicacion");
			// Only the exact, case-sensitive value Intermega configures SQL Server; any other
			// value, such as the single space the blank setup writes, goes straight to MySQL.
			if (txtAplicacion.equals("Intermega")) {
				// MSSQL INTERMEGA
				txtMssql = propiedades.getProperty("mssql");
				txtServidorMssql = propiedades.getProperty("servidormssql");
				txtPuertoMssql = propiedades.getProperty("puertomssql");
				txtDatosMssql = propiedades.getProperty("datosmssql");
				ruta = propiedades.getProperty("datosant");
				System.out.println(ruta);
				cMssql.setUsuario(txtMssql + txtServidorMssql, txtPuertoMssql, "saintermega", "<MSSQL_PASSWORD>", txtDatosMssql);
			}
			// MYSQL: the file's keys when present, else the values written above
			txtMysql = propiedades.getProperty("mysql", txtMysql);
			txtServidorMysql = propiedades.getProperty("servidormysql", txtServidorMysql);
			txtPuertoMysql = propiedades.getProperty("puertomysql", txtPuertoMysql);
			txtDatosMysql = propiedades.getProperty("datosmysql", txtDatosMysql);
			cMysql.setUsuario(txtMysql + txtServidorMysql, txtPuertoMysql, "administrador", "<MYSQL_PASSWORD>", txtDatosMysql);
			// First attempt; on failure the else branch retries with servidormysql2, or a fixed
			// host when that key is absent, keeping the same port and database.
			if (cMysql.estaConectado()) {
				inicio = new Inicio();
				inicio.setVisible(true);
			} else {
				cMysql.setUsuario(txtMysql + propiedades.getProperty("servidormysql2", "203.0.113.20"), txtPuertoMysql, "Administrador", "<MYSQL_PASSWORD>", txtDatosMysql);
				if (cMysql.estaConectado()) {
					inicio = new Inicio();
					inicio.setVisible(true);
				}else {
					// MENSAJE DE ERROR
					log.error("Error de conexión con la BBDD");	
					// Neither MySQL server answered, so no window opens and main simply returns.
					JOptionPane.showMessageDialog(null, "Servidor en mantenimiento,, vuelva a intentarlo en unos minutos");
				}
			}
		} catch (IOException ex) {
			log.info("Creación del fichero de propiedades");
			JLabel message = new JLabel("Seleccionar aplicación laboral:");
			JLabel message1 = new JLabel("Seleccionar ruta aplicación laboral:");
			final JComboBox<String> aplicacion = new JComboBox<String>();
			// The empty first item is the initial choice; leaving it selected leads to the branch
			// that writes blank settings.
			aplicacion.addItem("");
			aplicacion.addItem("Intermega");
			JOptionPane panel = new JOptionPane();
			JPanel pnlConfiguracion = new JPanel();
			pnlConfiguracion.setLayout(new GridLayout(5, 1, 0, 0));
	        if (aplicacion.getSelectedItem().toString().equals("Intermega")) {
	        	message1.setText("Seleccionar fichero SQLCONF.INI");
	        }
	        JButton btnSeleccionarFichero = new JButton("Seleccionar fichero");
	        btnSeleccionarFichero.addActionListener(new ActionListener() {

	            @Override
	            public void actionPerformed(ActionEvent evt) {
					// The button acts only while Intermega is selected, and accepts only a file
					// named exactly SQLCONF.INI; anything else, cancel included, shows a warning
					// and keeps any earlier choice.
					if (aplicacion.getSelectedItem().toString().equals("Intermega")) {
			    		JFileChooser fc = new JFileChooser();
					    FileNameExtensionFilter filter = new FileNameExtensionFilter("INI", "ini");
					    fc.setFileFilter(filter);
	
						int respuesta = fc.showOpenDialog(panel);
						if (respuesta == JFileChooser.APPROVE_OPTION && fc.getSelectedFile().getName().equals("SQLCONF.INI")) {
							sqlconf = fc.getSelectedFile();
							txtSqlconf.setText(sqlconf.getAbsolutePath());
							ruta = fc.getCurrentDirectory().toString();
						}else {
							JOptionPane.showMessageDialog(null, "Debe seleccionar el fichero correcto (SQLCONF.INI)", "Atencion", JOptionPane.INFORMATION_MESSAGE);
						} 
					}
	            }									
	        });
	        
	        pnlConfiguracion.add(message);
	        pnlConfiguracion.add(aplicacion);
	        pnlConfiguracion.add(message1);
	        pnlConfiguracion.add(txtSqlconf);
	        pnlConfiguracion.add(btnSeleccionarFichero);

	        // Blocks until the dialog closes; its return value is ignored, and the item selected
	        // at that moment picks the branch below.
	        JOptionPane.showConfirmDialog(null, pnlConfiguracion, "Configuración de la aplicación", JOptionPane.DEFAULT_OPTION);
	        
	        if (aplicacion.getSelectedItem().toString().equals("Intermega")) {
				try {
					// Closing the dialog without a file chosen leaves nothing to read the server from.
					if (sqlconf == null) {
						throw new FileNotFoundException("Debe seleccionar el fichero correcto (SQLCONF.INI)");
					}
					FileReader archivo = new FileReader(sqlconf);
					lee = new BufferedReader (archivo);
					String aux = null;
					String texto = null;
					String textoBuscado = "HOSTNAME="; 
					// Every line is read, so the last line holding HOSTNAME= wins; for
					// HOSTNAME=SRV01 texto becomes SRV01 and servidormssql is saved as
					// SRV01\SQLINTERMEGA.
					while((aux = lee.readLine()) != null) {
						if (aux.indexOf(textoBuscado) > -1) {
							texto = aux.substring(aux.indexOf(textoBuscado) + textoBuscado.length());	
						}
					}
					lee.close();
					if (texto == null) {
						throw new IOException("No hay HOSTNAME= en " + sqlconf.getAbsolutePath());
					}
					// Only the SQL Server keys and datosant are written, so the next start uses
					// the built-in MySQL values.
					OutputStream salida = new FileOutputStream(System.getProperty("user.home")+"\\yldgescontrata.properties");
					propiedades.setProperty("aplicacion", aplicacion.getSelectedItem().toString());
					propiedades.setProperty("datosmssql", "IMEGA_LABORAL");
					propiedades.setProperty("datosant", ruta.trim());
					propiedades.setProperty("puertomssql", "0");
					propiedades.setProperty("mssql", "jdbc:sqlserver://");
					propiedades.setProperty("servidormssql", texto+"\\SQLINTERMEGA");
					propiedades.store(salida, null);
					JOptionPane.showMessageDialog(null, "Debe reiniciar de nuevo la aplicación", "Atención", JOptionPane.INFORMATION_MESSAGE);
					// Exits after saving because settings are read only at the top of main; the
					// user must start the program again.
					System.exit(0);
				} catch (FileNotFoundException ex1) {
					log.error("Fichero no encontrado");
					// Failures go to Errores.setError, and main then returns without exiting or
					// opening any window.
					Errores.setError(ex1.getMessage());
				} catch (IOException ex1) {
					log.error("Error de E/S");
					Errores.setError(ex1.getMessage());
				}
				
			}else {
				try {
					OutputStream salida = new FileOutputStream(System.getProperty("user.home")+"\\yldgescontrata.properties");
					// A single space marks no labour application: on the next start aplicacion is
					// not Intermega, so only MySQL is set up.
					propiedades.setProperty("aplicacion", " ");
					propiedades.setProperty("datosmssql", " ");
					propiedades.setProperty("puertomssql", "0");
					propiedades.setProperty("mssql", " ");
					propiedades.setProperty("servidormssql", " ");
					propiedades.store(salida, null);
					JOptionPane.showMessageDialog(null, "Debe reiniciar de nuevo la aplicación", "Atención", JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				} catch (FileNotFoundException ex1) {
					log.error("Fichero no encontrado");
					Errores.setError(ex1.getMessage());
				} catch (IOException ex1) {
					log.error("Error de E/S");
					Errores.setError(ex1.getMessage());
				}
			}
		}
	}
}
