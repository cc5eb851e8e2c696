package com.qualario.inicio;

import com.qualario.GUI.InicioGUI;
import com.qualario.comunes.Constantes;
import com.qualario.comunes.CrearPropiedades;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Clase Inicio para comprobar el usuario y password
 */

public class Inicio extends InicioGUI implements ActionListener {
	
	private static final long serialVersionUID = 3835657382804626210L;

	// Logger para guardar errores
	private static final Logger log = Logger.getLogger(Inicio.class);	
	
	private static ResultSet rUsuarios; // Usuarios
	
	public static int usuariosActuales; // Usuarios actuales
	public static String licencia;        // Tipo de licencia activada o desactivada
	public static String version;		  // Versión del programa	
	public static ResultSet empresas;  // Empresas 
	public static ResultSet trabajadoresIden;
	public static ResultSet trabajadoresCal;
	
	private EntornoDatos principal;     // Entorno de datos principal tras validar usuario		
	   
    /**
     * Declaramos e iniciamos variables globales
     */
    public Inicio() {    	
    	log.info("Entrada de usuario y contraseña");
    	iniciarComponentes();  
    	txtUsuario.requestFocus();  	
    }
    
    /**
     * Inicializaciones
     */
    public void iniciarComponentes() {   	
        // Evento clic en logo para cargar configuracion
        pnlLogo.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
            	new CrearPropiedades().setVisible(true); // Para grabar estos parametros
            }
        });
    	// Salir
        btnSalir.setActionCommand("Salir");
        btnSalir.addActionListener(this);             
        // Continuar
        btnContinuar.setActionCommand("Continuar");
        btnContinuar.addActionListener(this);
        // Registrar
        btnRegistrarEmpresa.setActionCommand("Registrar");
        btnRegistrarEmpresa.addActionListener(this);        
    }
    
    /**
     * <p>Logica de la aplicacion al hacer click en los botones</p>
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            // Salir
            case "Salir":  
            	System.exit(0);
                break;           
            // Continuar
    		case "Continuar":
    			String c_password = "";
    			// Recuperaremos el password caracter por caracter
    			for (int i=0; i < txtPassword.getPassword().length; i++){
    				c_password+=txtPassword.getPassword()[i];
    			}
    			if (QualaRio.cMysql.estaConectado()){    				
    				try {
    					// Escapamos comillas y barras para evitar inyeccion SQL
    					String usuarioSql = txtUsuario.getText().replace("\\", "\\\\").replace("'", "''");
    					String passwordSql = c_password.replace("\\", "\\\\").replace("'", "''");
        				rUsuarios = QualaRio.cMysql.consulta("select * from clientes where usuario='"+usuarioSql+"' and password='"+passwordSql+"'");
        				rUsuarios.getInt(4);			// Tipo licencia
        				usuariosActuales = rUsuarios.getInt(6)+1	;	// Usuarios actuales sumando uno más
        				licencia = rUsuarios.getString(14);	// Si esta activada o desactivada (N)
        				version = rUsuarios.getString(15);	// Versión del programa
        				if (!version.equals(Constantes.VERSION)){
        					URL url = null;
	    					try {
								url = new URL("http://downloads.example/documentos/ultimaversion.pdf");
								try {
									Desktop.getDesktop().browse(url.toURI());
									// Grabamos la version actual del cliente
									String[] vector_datos = {txtUsuario.getText(),Constantes.VERSION};
									String[] vector_campos = {"usuario","actualizacion"};
									String condicion = "where "+vector_campos[0]+"=?"; // el usuario va como parámetro
									QualaRio.cMysql.guardar("clientes", vector_campos, vector_datos, condicion, "2");	
								} catch (IOException | URISyntaxException e1) {
									e1.printStackTrace();
								}	
							} catch (MalformedURLException e1) {
								e1.printStackTrace();
							}
                        }  				
        				if (licencia.equals("N")){ // Si la licencia esta desactivada
        					break;
        				}else{        				
		    				// Ocultamos pantalla
		    				setVisible(false); 		    				
		    				// Entorno de datos
		    				principal = new EntornoDatos(txtUsuario.getText());
		        			principal.setVisible(true);
        				}
    				} catch (SQLException ex) {
    					// Si no existe el usuario 
    					JOptionPane.showMessageDialog(this, "Usuario o password incorrecto");
	        			// Log de error
	        			log.error("Usuario y contraseña incorrecto");
	        	    }
    			}
    			break;     
    		// Registrar
    		case "Registrar":
    			txtUsuario.requestFocus();
    			break;
    		default:
				break;
    	}
    }   
}
