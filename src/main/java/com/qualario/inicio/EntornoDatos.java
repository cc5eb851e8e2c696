/*
 * Shows the companies from the shared Inicio.empresas result set in a table, marks each one as
 * complete or incomplete from its own properties file, and exports them all as XML. The
 * constructor runs in a fixed order: wire events, record the user, create the working folders
 * (and, if SQL Server is connected, show the LeerBaseDatos dialog), then fill the table. Each
 * company's file lives under QualaRio.ruta and is named after its CCC from result-set column 37.
 * The table, the shared propiedades object and the static fields link the filter, detail-tab and
 * export actions.
 */
package com.qualario.inicio;

import com.qualario.GUI.GestionGUI;
import com.qualario.comunes.Errores;
import com.qualario.comunes.Utilidades;
import com.qualario.gestion.CargaDatosEmpresas;
import com.qualario.gestion.DatosEmpresa;
import com.qualario.gestion.GenerarXMLEmpresa;
import com.qualario.gestion.LeerBaseDatos;
import com.qualario.xml.Empresa;
import com.qualario.xml.Empresas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

import org.apache.log4j.Logger;

/**
 * Clase EntornoDatos que procesa los datos y los guarda en ficheros XML para su posterior procesamiento
 *
 */
public class EntornoDatos extends GestionGUI implements ActionListener {

	private static final long serialVersionUID = -224538627223416222L;
	
	// Logger para guardar errores
	private static final Logger log = Logger.getLogger(EntornoDatos.class);	    

	/**
	 * Each keystroke in a search box replaces this sorter, so it holds only the most recent
	 * filter.
	 */
	private TableRowSorter trsGestiones;
	public static ResultSet rEmpresas;	// Empresas de la base de datos
	public static ResultSet rEstudios;	// Estudios de la base de datos
	
	/**
	 * Points to the panel of the tab opened most recently; each opening replaces it.
	 */
	private DatosEmpresa panelEmpresa;	// Panel de datos
	/**
	 * Status of the row being built: "1" when the company's properties file is missing, unreadable
	 * or has no ESTADO key.
	 */
	private static String estado;
	/**
	 * One Properties object is reused for every company file read by this class.
	 */
	private Properties propiedades = new Properties();
	private String tiempoEmpresa = "5";     // Tiempo de refresco de los datos de generacion
	/**
	 * Set to "1" by the table fill as soon as any row's status is "1", and never set back to "0"
	 * in this class. When it is "1", the XML export asks for confirmation first.
	 */
	private String estadoGeneral = "0";
	public static String usuario;
	/**
	 * Rebuilt on every XML export, just before GenerarXMLEmpresa.generarXML is called with no
	 * arguments.
	 */
	public static Empresas empresas;		
	
	/** Iniciamos componentes
	 */
	public EntornoDatos(String usuario) {			
		//Debemos iniciar las variables primero          
		iniciarComponentes();
		// Usuario logueado
		EntornoDatos.usuario = usuario;	
		// Leemos datos
		leerDatos();
		// Llenamos lista principal
		llenarTablaGestiones();			           
	}// Constructor

	/** Funcion para leer los datos existentes
	 * 
	 */
	private void leerDatos() {
		// Turns forward slashes into backslashes, so the company and worker folders always use
		// Windows-style separators.
		String fileName = QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\empresas\\";
		String fileName1 = QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\trabajador\\";
		
		
	    Path path = Paths.get(fileName);
	    Path path1 = Paths.get(fileName1);

	    // Files.createDirectories also creates missing parent folders and does not fail when a
	    // folder already exists, so this is safe to run on every start.
	    try {
	        Files.createDirectories(path);
	        Files.createDirectories(path1);
	    } catch (IOException e1) {
	        e1.printStackTrace();
	    }

	    System.out.println("New Directory created !  " + fileName);
		
		
		// The database loading dialog opens only when the SQL Server connection reports it is up.
		// Otherwise the table is filled from whatever Inicio.empresas already holds.
		if (QualaRio.cMssql.estaConectado()){
			// Leemos datos existentes de Sqlserver
			new LeerBaseDatos(tiempoEmpresa, "30", "Conectando con bases de datos....", "Microsoft SQL Server", usuario).setVisible(true); 
		}	
	}	

	/**  Llenar tabla lista de empresas
	 */	
	private void llenarTablaGestiones(){
		try {            	
        	
			String[] tituloColumnas = new String[] {"","Nombre","CCC",""};
			Integer[] anchoColumnas = new Integer[]{0,290,120,0};
			String[][] filas=null;        	
			// Llenar Tabla           
			// Consulta
			Inicio.empresas.last();
			if (Inicio.empresas.getRow() > 0) {
				Inicio.empresas.last();
				filas = new String[Inicio.empresas.getRow()][4];
				int j=0;
				// Si el fichero de propiedades no existe hay que generarlo
				Inicio.empresas.beforeFirst();
				while (Inicio.empresas.next()) {
					// The file name is the CCC without its separators: characters 0–1, then 3–9,
					// then everything from 11 on, trimmed. For example, "28 1234567 89" becomes
					// "28123456789.properties". A CCC shorter than 11 characters makes substring
					// throw, and that exception is not caught here.
					try (FileInputStream fichero = new FileInputStream(QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\empresas\\"+Inicio.empresas.getString(37).substring(0, 2)+Inicio.empresas.getString(37).substring(3, 10)+Inicio.empresas.getString(37).substring(11).trim()+".properties")) {
						// Clearing first stops an ESTADO key left over from the previous company's
						// file from carrying into this row.
						propiedades.clear();
						propiedades.load(fichero);
						// Sin ESTADO legible la empresa se marca incompleta
						estado = propiedades.getProperty("ESTADO", "1");							
					}catch (FileNotFoundException e1) {
						// If the company has no properties file, the generation dialog opens for
						// it by name (column 2), and the row is still marked incomplete for this
						// fill.
						new CargaDatosEmpresas(tiempoEmpresa, "30", "Generando entorno ....", Inicio.empresas.getString(2).trim()).setVisible(true);
						estado = "1";
					} catch (IOException e1) {
						e1.printStackTrace();
						estado = "1";
					}
					filas[j][0]=Inicio.empresas.getString(1);
					filas[j][1]=Inicio.empresas.getString(2);
					filas[j][2]=Inicio.empresas.getString(37);
					// The fourth column, which has width 0, holds the status and is not meant to
					// be read by the user.
					filas[j][3]=estado;	
					if (estado.equals("1")){
						estadoGeneral="1";
					}
					j++;
				}			
			// Sino existe datos
			}else{
				// With no companies, a single row is built whose name and CCC are empty strings
				// and whose other two cells stay null.
				filas = new String[1][4];	
				filas[0][0] = "";
				filas[0][1] = "";
			} 			  
			// Column widths match the titles by position: columns 0 and 3 have width 0, so only
			// name and CCC are visible.
			Utilidades.llenarTablaFijaColores(tblListaGestiones, filas, tituloColumnas, 4, anchoColumnas);
		} catch(SQLException ex) {
			log.error("Error de conexion a base de datos"+ex.getErrorCode());
			ex.printStackTrace();
		}	
	}

	/**
     * <p>Inicializacion de componentes y eventos</p>
	 */
	private void iniciarComponentes() {		
		lblTitulo.setText("Exportación datos ZEUSSQL - GESCONTRATA");
		
		//******************************************************************************
		// EventoS
		//******************************************************************************
		// Evento doble clic en la tabla
        tblListaGestiones.addMouseListener(new MouseAdapter() {
            // Opening needs a double click and an enabled table. A single click only selects the
            // row.
            public void mouseReleased(MouseEvent evt) {
                if (evt.getClickCount() == 2 && tblListaGestiones.isEnabled()) {
                   visualizarRegistro();                   
                }
            }
        });
        
		// Busqueda por nombre de empresa
        // Evento capturar rellenar empresa                 
        txtEmpresa.addKeyListener(new KeyAdapter() {                 	
             public void keyReleased(KeyEvent evt) {                         	
             	  // A new sorter is built on every key release, so this name filter replaces any
             	  // CCC filter instead of combining with it.
             	  trsGestiones = new TableRowSorter(tblListaGestiones.getModel());
             	  tblListaGestiones.setRowSorter(trsGestiones);  
             	  // Pattern.quote makes the typed text a literal, and regexFilter finds it
             	  // anywhere in column 1, so "ACME" matches any name containing it. The text is
             	  // upper-cased, so the match relies on names being stored in upper case.
             	  trsGestiones.setRowFilter(RowFilter.regexFilter(Pattern.quote(txtEmpresa.getText().toUpperCase()),1));                       	
             }
        }); 
        // Busqueda por CCC
        // Evento capturar rellenar CCC            
        txtCCC.addKeyListener(new KeyAdapter() {                 	
             public void keyReleased(KeyEvent evt) {                         	
            	  trsGestiones = new TableRowSorter(tblListaGestiones.getModel());
             	  tblListaGestiones.setRowSorter(trsGestiones);  
             	  // Same literal substring match as the name search, but on column 2 (the CCC).
             	  trsGestiones.setRowFilter(RowFilter.regexFilter(Pattern.quote(txtCCC.getText().toUpperCase()),2));                       	
             }
        }); 
        // Salir
        btnSalir.setActionCommand("Salir");
        btnSalir.addActionListener(this);
        // XML de todas las empresas
        btnXMLEmpresas.setActionCommand("XMLEmpresas");
        btnXMLEmpresas.addActionListener(this);
        // Continuar gestion
        btnContinuar.setActionCommand("Continuar");
        btnContinuar.addActionListener(this);     
        // Evento clic boton refrescar busqueda
        btnRefrescarBusqueda.setActionCommand("Refrescar");
        btnRefrescarBusqueda.addActionListener(this);		        
	}// Iniciar componentes

    /**
     *  Visualizar registro
     */
    protected void visualizarRegistro() {    	
    	// Without a selected row, an error message is shown instead of opening a tab.
    	if (tblListaGestiones.getSelectedRowCount()>0){ 
    		// The file name is rebuilt from the CCC in column 2 of the selected row, using the
    		// same character ranges as the table fill.
    		String nombreFichero = String.valueOf(tblListaGestiones.getValueAt(tblListaGestiones.getSelectedRow(), 2)).substring(0, 2)+String.valueOf(tblListaGestiones.getValueAt(tblListaGestiones.getSelectedRow(), 2)).substring(3, 10)+String.valueOf(tblListaGestiones.getValueAt(tblListaGestiones.getSelectedRow(), 2)).substring(11).trim();
			// If the file cannot be opened or read, the error is reported and no tab opens.
			try (FileInputStream fichero = new FileInputStream(QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\empresas\\"+nombreFichero+".properties")) {
				propiedades.load(fichero);				
			}  catch (FileNotFoundException e1) {
				Errores.setError(e1.getMessage());
				e1.printStackTrace();
				return; // sin sus datos no se abre la pestaña
			} catch (IOException e1) {
				Errores.setError(e1.getMessage());
				e1.printStackTrace();
				return;
			} catch (Exception e1) {
				Errores.setError(e1.getMessage());
				e1.printStackTrace();
				return;
			}
    		// Despues de leer los datos venimos a leer a la tabla para recuperar el codigo del sistema		
    		// Se abren los datos de la empresa seleccionada         	
    		abrirPestanaEmpresa(propiedades, String.valueOf(tblListaGestiones.getValueAt(tblListaGestiones.getSelectedRow(), 1)), String.valueOf(tblListaGestiones.getValueAt(tblListaGestiones.getSelectedRow(), 0)));	    		
    	}else{
    		String mensaje = "Debe seleccionar un registro de la tabla";        		            			            		
    		Errores.setError(mensaje);
    	}
	}		
    
    /** Abre una pestaña con los datos de la empresa
     */
    private void abrirPestanaEmpresa(Properties propiedadesEmpresa, String nombreEmpresa, String codigoEmpresa) {
    	
    	// Every call adds a new tab, even for a company that already has one open. The tab title
    	// is the name from column 1, and the code from column 0 goes to the panel.
    	panelEmpresa = new DatosEmpresa(propiedadesEmpresa,codigoEmpresa);    	
    	tbdPanelGestion.addTab(nombreEmpresa, null, panelEmpresa, null);    	
    	// Selects the last tab, which is the one just added.
    	tbdPanelGestion.setSelectedIndex(tbdPanelGestion.getTabCount()-1);                    	
    	tbdPanelGestion.requestFocus();
    } 
	    
    /** Accion de cada boton clicado
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The commands compared here are the ones set on the buttons when the window is built.
        switch (e.getActionCommand()) {
            // ********************
            // Botones datos generales
            // ********************
            case "Salir":  
            	System.exit(0);
                break;                 	
            case "XMLEmpresas":
            	// If any row is incomplete, the export waits for the user's answer. Otherwise it
            	// runs at once.
            	if (estadoGeneral.equals("1")){
	            	Object[] opciones ={ "Aceptar", "Cancelar" };
	                int eleccion = JOptionPane.showOptionDialog(null, "Existen empresas con datos incompletos (rojo), ¿desea continuar con la generación del fichero XML", "Mensaje de confirmación",
	                                                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,null, opciones, null);
	                
	                // showOptionDialog returns the index of the chosen button, so "Aceptar" at
	                // index 0 equals YES_OPTION. "Cancelar" or closing the dialog skips the
	                // export.
	                if (eleccion==JOptionPane.YES_OPTION){
	                	xmlEmpresas();
	                }
            	}else{
            		xmlEmpresas();
            	}
            	break;
            case "Continuar":   
            	Errores.setError("Pulsar Continuar");
            	visualizarRegistro();
            	break;  
            // Clears both search boxes and installs a sorter with no filter, so every row shows
            // again.
            case "Refrescar": // Refrescar busqueda
            	txtEmpresa.setText("");
            	txtCCC.setText("");
            	tblListaGestiones.setRowSorter(new TableRowSorter(tblListaGestiones.getModel()));
            	break; 
            default:
            	break;                
            }
    }
    
    private void xmlEmpresas(){
    	try {
    		// first() returns false on an empty set, and the getString call that follows then
    		// throws SQLException, which is caught at the end of the method.
    		Inicio.empresas.first();
    		try (FileInputStream fichero = new FileInputStream(QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\empresas\\"+Inicio.empresas.getString(37).substring(0, 2)+Inicio.empresas.getString(37).substring(3, 10)+Inicio.empresas.getString(37).substring(11).trim()+".properties")) {
    			propiedades.load(fichero);
    			// The first company creates the Empresas container, and the loop adds every later
    			// company to it. Each of these keys must be present in the file, because
    			// getProperty returns null for a missing key and trim would then throw.
    			empresas = new Empresas(new Empresa(propiedades.getProperty("CCC").trim(),
    											   propiedades.getProperty("REGIMEN").trim(),
    											   propiedades.getProperty("TIPO_DOCUMENTACION").trim(),
    											   propiedades.getProperty("CIF_NIF").trim(),
    											   propiedades.getProperty("NOMBRE").trim(),
    											   propiedades.getProperty("TELEFONO").trim(),
    											   propiedades.getProperty("EMAIL").trim(),
    											   propiedades.getProperty("FAX").trim(),
    											   propiedades.getProperty("ACTIVIDAD").trim(),
    											   propiedades.getProperty("CONVENIO").trim(),
    											   propiedades.getProperty("OFICINA").trim(),
    											   propiedades.getProperty("CLAUSULAS").trim(),
    											   propiedades.getProperty("FIRMA").trim(),
    											   propiedades.getProperty("NUMERODS").trim(),
    											   propiedades.getProperty("ESCALERADS").trim(),
    											   propiedades.getProperty("PUERTADS").trim(),
    											   propiedades.getProperty("TIPO_VIADS").trim(),
    											   propiedades.getProperty("CODIGO_MUNICIPIODS").trim(),
    											   propiedades.getProperty("PISODS").trim(),
    											   propiedades.getProperty("VIADS").trim(),
    											   propiedades.getProperty("NUMEROCT").trim(),
    											   propiedades.getProperty("ESCALERACT").trim(),
    											   propiedades.getProperty("PUERTACT").trim(),
    											   propiedades.getProperty("TIPO_VIACT").trim(),
    											   propiedades.getProperty("CODIGO_MUNICIPIOCT").trim(),
    											   propiedades.getProperty("PISOCT").trim(),
    											   propiedades.getProperty("VIACT").trim(),
    											   propiedades.getProperty("DNI").trim(),
    											   propiedades.getProperty("NOMBREREP").trim(),
    											   propiedades.getProperty("CARGOREP").trim()));
    		} catch (FileNotFoundException e1) {
    			e1.printStackTrace();
    			Errores.setError(e1.getMessage());
    			// Any company whose file is missing or unreadable stops the whole export before
    			// generarXML is called.
    			return; // sin una empresa el XML saldría incompleto
    		} catch (IOException e1) {
    			e1.printStackTrace();
    			Errores.setError(e1.getMessage());
    			return;
    		}
			// The loop continues from the row after the first. The same file name rule and the
			// same failure rule apply to each company.
			while (Inicio.empresas.next()){
				try (FileInputStream fichero = new FileInputStream(QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\empresas\\"+Inicio.empresas.getString(37).substring(0, 2)+Inicio.empresas.getString(37).substring(3, 10)+Inicio.empresas.getString(37).substring(11).trim()+".properties")) {
					propiedades.load(fichero);
		    		empresas.add(new Empresa(propiedades.getProperty("CCC").trim(),
							   propiedades.getProperty("REGIMEN").trim(),
							   propiedades.getProperty("TIPO_DOCUMENTACION").trim(),
							   propiedades.getProperty("CIF_NIF").trim(),
							   propiedades.getProperty("NOMBRE").trim(),
							   propiedades.getProperty("TELEFONO").trim(),
							   propiedades.getProperty("EMAIL").trim(),
							   propiedades.getProperty("FAX").trim(),
							   propiedades.getProperty("ACTIVIDAD").trim(),
							   propiedades.getProperty("CONVENIO").trim(),
							   propiedades.getProperty("OFICINA").trim(),
							   propiedades.getProperty("CLAUSULAS").trim(),
							   propiedades.getProperty("FIRMA").trim(),
							   propiedades.getProperty("NUMERODS").trim(),
							   propiedades.getProperty("ESCALERADS").trim(),
							   propiedades.getProperty("PUERTADS").trim(),
							   propiedades.getProperty("TIPO_VIADS").trim(),
							   propiedades.getProperty("CODIGO_MUNICIPIODS").trim(),
							   propiedades.getProperty("PISODS").trim(),
							   propiedades.getProperty("VIADS").trim(),
							   propiedades.getProperty("NUMEROCT").trim(),
							   propiedades.getProperty("ESCALERACT").trim(),
							   propiedades.getProperty("PUERTACT").trim(),
							   propiedades.getProperty("TIPO_VIACT").trim(),
							   propiedades.getProperty("CODIGO_MUNICIPIOCT").trim(),
							   propiedades.getProperty("PISOCT").trim(),
							   propiedades.getProperty("VIACT").trim(),
							   propiedades.getProperty("DNI").trim(),
							   propiedades.getProperty("NOMBREREP").trim(),
							   propiedades.getProperty("CARGOREP").trim()));
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					Errores.setError(e1.getMessage());
					return;
				} catch (IOException e1) {
					e1.printStackTrace();
					Errores.setError(e1.getMessage());
					return;
				}
			}
			// Llamada a la generacion del XML de empresas
			GenerarXMLEmpresa.generarXML();
    	} catch (SQLException e1) {
    		// Database errors are only printed here. No XML is generated and no message is shown
    		// to the user.
    		e1.printStackTrace();
    	}	
    }
}
