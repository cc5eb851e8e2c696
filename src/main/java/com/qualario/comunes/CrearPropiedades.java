/*
 * Shows a modal setup dialog that collects the MySQL server, port and database name, plus an
 * optional path to a SQL configuration file. It writes these as a properties file in the user's
 * home folder. The "..." button picks the configuration file. Aceptar reads the host from that
 * file when a path is given, stores every key and ends the program, so the next start reads the
 * new file. Salir ends the program without saving. All of this runs in actionPerformed, dispatched
 * by each button's action command.
 */
package com.qualario.comunes;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class CrearPropiedades extends JDialog implements ActionListener {

    private static final long serialVersionUID = 9079919146465866807L;
    private static final Logger log = Logger.getLogger(CrearPropiedades.class);
    private JPanel contentPane;
    private final JLabel lblSqlconf = new JLabel("Seleccionar config. SQL de Intermega (\"Disco del servidor:\\SOFTMEGA\\SQLCONF.INI\")");
    private JTextField txtSqlconf;
    private JTextField txtServidor;
    private JTextField txtPuerto;
    /**
     * Set by the file chooser, but replaced from the text field on Aceptar, so the path in the
     * field is what gets read.
     */
    private File sqlconf = null;
    /**
     * Static, so one Properties object is shared by every instance of the dialog.
     */
    private static final Properties propiedades = new Properties();
    private static OutputStream salida = null;
    private BufferedReader lee;
    private JTextField txtNombreBaseDatos;

    public CrearPropiedades() {
        // Modal, so showing the dialog blocks the caller until it closes.
        setModal(true);
        setTitle("YLDConvenios -- Configuración conexiones");
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 545, 289);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        // Null layout: every component is placed only by its own setBounds, so moving one means
        // editing its coordinates.
        contentPane.setLayout(null);

        lblSqlconf.setFont(new Font("Tahoma", Font.PLAIN, 11));
        lblSqlconf.setBounds(10, 11, 492, 31);
        contentPane.add(lblSqlconf);

        txtSqlconf = new JTextField();
        txtSqlconf.setBounds(10, 53, 456, 20);
        contentPane.add(txtSqlconf);
        txtSqlconf.setColumns(10);

        txtServidor = new JTextField();
        txtServidor.setBounds(138, 96, 123, 20);
        contentPane.add(txtServidor);
        txtServidor.setColumns(10);

        txtPuerto = new JTextField();
        txtPuerto.setBounds(416, 96, 86, 20);
        contentPane.add(txtPuerto);
        txtPuerto.setColumns(10);

        JLabel lblPuerto = new JLabel("Puerto de conexión: ");
        lblPuerto.setBounds(271, 99, 135, 14);
        contentPane.add(lblPuerto);

        JLabel lblServidorBbdd = new JLabel("Servidor BBDD: ");
        lblServidorBbdd.setBounds(10, 99, 118, 14);
        contentPane.add(lblServidorBbdd);

        JPanel panel = new JPanel();
        panel.setBounds(10, 192, 492, 47);
        contentPane.add(panel);
        // Zero rows and two columns put Aceptar and Salir side by side, each taking half the
        // panel.
        panel.setLayout(new GridLayout(0, 2, 0, 0));

        JButton btn_aceptar = new JButton("Aceptar");
        btn_aceptar.setActionCommand("Aceptar");
        btn_aceptar.addActionListener(this);
        panel.add(btn_aceptar);

        JButton btn_salir = new JButton("Salir");
        btn_salir.setActionCommand("Salir");
        btn_salir.addActionListener(this);
        panel.add(btn_salir);

        JButton btn_buscar = new JButton("...");
        btn_buscar.setBounds(476, 52, 26, 23);
        btn_buscar.setActionCommand("Buscar");
        btn_buscar.addActionListener(this);
        contentPane.add(btn_buscar);

        JLabel lblNombreBbdd = new JLabel("Nombre BBDD:");
        lblNombreBbdd.setBounds(10, 145, 86, 14);
        contentPane.add(lblNombreBbdd);

        txtNombreBaseDatos = new JTextField();
        txtNombreBaseDatos.setBounds(138, 142, 123, 20);
        contentPane.add(txtNombreBaseDatos);
        txtNombreBaseDatos.setColumns(10);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "Salir":
                // Ends the whole JVM, not just the dialog, so nothing is saved.
                System.exit(0);
                break;
            case "Aceptar":
                // A configuration path selects the branch that fills the keys for both servers. An
                // empty field writes the MySQL keys and blanks for the rest.
                if (!txtSqlconf.getText().isEmpty()) {
                    try {
                        // El fichero elegido con "...", o la ruta escrita en el campo
                        sqlconf = new File(txtSqlconf.getText()).getAbsoluteFile();
                        FileReader archivo = new FileReader(sqlconf);
                        lee = new BufferedReader(archivo);
                        String aux = null, texto = null, textoBuscado = "HOSTNAME=";
                        // Scans the whole file and keeps the text after the last "HOSTNAME="
                        // found, wherever it sits on the line and untrimmed. For example, the line
                        // "HOSTNAME=SRV1" gives "SRV1".
                        while ((aux = lee.readLine()) != null) {
                            if (aux.indexOf(textoBuscado) > -1) {
                                texto = aux.substring(aux.indexOf(textoBuscado)
                                        + textoBuscado.length());
                            }
                        }
                        lee.close();
                        if (texto == null) {
                            // A file without the marker ends in the IOException handler below, so
                            // the user sees the error and the dialog stays open.
                            throw new IOException("No hay HOSTNAME= en " + sqlconf.getAbsolutePath());
                        }
                        // Built with a backslash separator under user.home; an existing file with
                        // this name is overwritten.
                        salida = new FileOutputStream(System.getProperty("user.home") + "\\yldgescontrata.properties");
                        propiedades.setProperty("aplicacion", "Intermega");
                        // Folder that holds the configuration file.
                        propiedades.setProperty("datosant", sqlconf.getParent().trim());
                        propiedades.setProperty("datosmssql", "IMEGA_LABORAL");
                        propiedades.setProperty("puertomssql", "0");
                        propiedades.setProperty("mssql", "jdbc:sqlserver://");
                        // Host read from the file, followed by a backslash and a fixed named
                        // instance, with port "0" set above.
                        propiedades.setProperty("servidormssql", texto + "\\SQLINTERMEGA");
                        propiedades.setProperty("datosmysql", txtNombreBaseDatos.getText());
                        propiedades.setProperty("puertomysql", txtPuerto.getText());
                        propiedades.setProperty("mysql", "jdbc:mysql://");
                        propiedades.setProperty("servidormysql", txtServidor.getText());
                        propiedades.setProperty("master", "false");

                        // The stored values only take effect after a restart, hence the message
                        // and exit that follow.
                        propiedades.store(salida, null);
                        JOptionPane.showMessageDialog(null, "Debe reiniciar de nuevo la aplicacion", "Atencion", JOptionPane.INFORMATION_MESSAGE);
                        System.exit(0);
                    } catch (FileNotFoundException ex) {
                        log.error("Fichero no encontrado");
                        Errores.setError(ex.getMessage());
                    } catch (IOException ex) {
                        log.error("Error de E/S");
                        Errores.setError(ex.getMessage());
                    }
                } else {
                    // Without a configuration path, the non-MySQL keys get a single space,
                    // servidormssql gets an empty string and datosant is not set.
                    try {
                        salida = new FileOutputStream(System.getProperty("user.home") + "\\yldgescontrata.properties");
                        propiedades.setProperty("aplicacion", " ");
                        propiedades.setProperty("datosmssql", " ");
                        propiedades.setProperty("puertomssql", " ");
                        propiedades.setProperty("mssql", " ");
                        propiedades.setProperty("servidormssql", "");
                        propiedades.setProperty("datosmysql", txtNombreBaseDatos.getText());
                        propiedades.setProperty("puertomysql", txtPuerto.getText());
                        propiedades.setProperty("mysql", "jdbc:mysql://");
                        propiedades.setProperty("servidormysql", txtServidor.getText());
                        propiedades.setProperty("master", "false");
                        propiedades.store(salida, null);
                        JOptionPane.showMessageDialog(null, "Debe reiniciar de nuevo la aplicacion", "Atencion", JOptionPane.INFORMATION_MESSAGE);
                        System.exit(0);
                    } catch (FileNotFoundException ex) {
                        log.error("Fichero no encontrado");
                        Errores.setError(ex.getMessage());
                    } catch (IOException ex) {
                        log.error("Error de E/S");
                        Errores.setError(ex.getMessage());
                    }
                }
                break;
            case "Buscar":
                JFileChooser fc = new JFileChooser();
                int respuesta = fc.showOpenDialog(this);
                // Accepts only a file named exactly SQLCONF.INI, compared case-sensitively.
                // Cancelling the chooser also shows the warning below.
                if (respuesta == JFileChooser.APPROVE_OPTION && fc.getSelectedFile().getName().equals("SQLCONF.INI")) {
                    sqlconf = fc.getSelectedFile();
                    // The path goes into the text field, which Aceptar reads, so the user can
                    // still edit it.
                    txtSqlconf.setText(sqlconf.getAbsolutePath());
                } else {
                    JOptionPane.showMessageDialog(null, "Debe seleccionar el fichero correcto (SQLCONF.INI)", "Atencion", JOptionPane.INFORMATION_MESSAGE);
                }
                break;
        }
    }
}
