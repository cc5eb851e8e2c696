/*
 * Builds a Swing panel for entering company data and the data of one worker, with an exit button
 * above two tabs. The "Datos Generales" tab pairs a column of labels with a column of company
 * fields and holds the save and XML buttons. The "Trabajadores" tab puts a worker table on the
 * left and a form for a single worker on the right. The panel has no listeners or logic of its
 * own: every control other code needs is kept in a public static field, so that code can fill
 * combo boxes, read values and attach actions once the constructor has run. Because those fields
 * are static, building a second instance points them at the new controls and leaves the first
 * instance's controls unreachable through them.
 */
package com.qualario.GUI;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Meant to be embedded in a window as a single component; all layout work happens in the
 * constructor, and the class defines no other methods.
 */
public class EmpresaGUI extends JPanel {

	private static final long serialVersionUID = -7593755082725004619L;
	/**
	 * Every field without an initializer stays null until an EmpresaGUI is constructed, so code
	 * that adds listeners through these fields must run after the constructor.
	 */
	public static JButton btnSalir;
	public static JButton btnGrabar;
	public static JButton btnXMLEmpresa;
	public static JTabbedPane tbdPanelDatos;
	public static JPanel pnlDatosGenerales;
	public static JPanel pnlTrabajadores;
	public static JPanel pnlBotones;
	public static JTextField txtCCC;
	public static JTextField txtDocumento;
	public static JTextField txtNombre;
	public static JTextField txtTelefono;
	public static JTextField txtEmail;
	public static JTextField txtFax;
	public static JTextField txtConvenio;
	public static JTable tblTrabajadores;
	public static JTextField txtClausulas;
	public static JTextField txtDomicilioSocial;
	public static JTextField txtNumeroDS;
	public static JTextField txtPisoDS;
	public static JTextField txtEscaleraDS;
	public static JTextField txtPuertaDS;
	public static JTextField txtDomicilioCT;
	public static JTextField txtNumeroCT;
	public static JTextField txtPisoCT;
	public static JTextField txtEscaleraCT;
	public static JTextField txtPuertaCT;
	public static JTextField txtDniRep;
	public static JTextField txtNombreRep;
	public static JTextField txtCargoRep;
	/**
	 * Unlike the other controls, these nine combo boxes are created when the class loads, so they
	 * exist before any panel is built. A single instance of each is shared by every EmpresaGUI,
	 * and because a Swing component has only one parent, adding one to a new panel removes it from
	 * the panel that held it.
	 */
	public static JComboBox cbxRegimen = new JComboBox();
	public static JComboBox cbxTipoDocumento = new JComboBox();
	public static JComboBox cbxActividad = new JComboBox();
	public static JComboBox cbxOficina = new JComboBox();
	public static JComboBox cbxFirma = new JComboBox();
	public static JComboBox cbxTipoVia = new JComboBox();
	public static JComboBox cbxTipoVia2 = new JComboBox();
	public static JComboBox cbxMunicipio2 = new JComboBox();
	public static JComboBox cbxMunicipio = new JComboBox();
	public static JTabbedPane tbdTrabajador;
	public static JTextField txtNombreTrabajador;
	public static JTextField txtApellido1;
	public static JTextField txtApellido2;
	public static JTextField txtDocumentoTrabajador;
	public static JTextField txtTelefonoTrabajador;
	public static JTextField txtNaf;
	public static JTextField txtNumeroTrabajador;
	public static JTextField txtEscaleraTrabajador;
	public static JTextField txtPuertaTrabajador;
	public static JTextField txtPisoTrabajador;
	public static JTextField txtViaTrabajador;
	public static JTextField txtDniRepTrabajador;
	public static JTextField txtNombreRepTrabajador;
	public static JTextField txtParentesco;
	public static JDateChooser txtFechaNacimiento;
	/**
	 * The worker combo boxes, in contrast, are created new by each constructor call.
	 */
	public static JComboBox cbdTipoDocumentoTrabajador;
	public static JComboBox cbdSexo;
	public static JComboBox cbdNacionalidad;
	public static JComboBox cbdPais;
	public static JComboBox cbdEstudios;
	public static JComboBox cbdTipoViaTrabajador;
	public static JComboBox cbdMunicipioTrabajador;
	public static JButton btnGrabarTrabajador;
	public static JButton btnXmlTrabajador;
	public static JButton btnXmlTodosTrabajadores;
	public static JButton btnXmlEmpTra;
	/**
	 * These containers are per instance and private, since no outside code needs to reach them.
	 */
	private JPanel pnlBotonesTrabajadores;
	private JPanel pnlBotonesEmpresa;
	private JPanel pnlDatosEmpresa;
	private JPanel pnlListaTrabajadores;
	private JPanel pnlDatosIdentificacion;


	/**
	 * Create the panel.
	 */
	public EmpresaGUI() {
		// The tabbed pane added next has no constraint, and BorderLayout places such a component
		// in CENTER. The button strip goes into NORTH near the end of the constructor, so the exit
		// button sits above both tabs.
		setLayout(new BorderLayout(0, 0));
				
		tbdPanelDatos = new JTabbedPane(JTabbedPane.TOP);
		add(tbdPanelDatos);
		
		pnlDatosGenerales = new JPanel();
		// The company tab is added first, so it is tab index 0 and the workers tab is index 1;
		// code that selects tabs by index depends on this order.
		tbdPanelDatos.addTab("Datos Generales", null, pnlDatosGenerales, null);
		pnlDatosGenerales.setLayout(new BorderLayout(0, 0));
		
		pnlBotonesEmpresa = new JPanel();
		pnlDatosGenerales.add(pnlBotonesEmpresa, BorderLayout.NORTH);
		// With zero rows and three columns, GridLayout works out the row count from the number of
		// children, so the three buttons fill one row. Their order on screen is the order of the
		// add calls, not the order of creation: btnGrabar is built first but added last, so it
		// ends up rightmost.
		pnlBotonesEmpresa.setLayout(new GridLayout(0, 3, 0, 0));
		
		btnGrabar = new JButton("Grabar");
		// The leading slash makes getResource look from the classpath root rather than this
		// package. If the image is missing, getResource returns null and the ImageIcon constructor
		// fails on it, so construction of the whole panel stops.
		btnGrabar.setIcon(new ImageIcon(EmpresaGUI.class.getResource("/iconos/Grabar.png")));
		
		btnXMLEmpresa = new JButton("Generar XML de la  Empresa");
		btnXMLEmpresa.setIcon(new ImageIcon(EmpresaGUI.class.getResource("/iconos/XML.png")));
		pnlBotonesEmpresa.add(btnXMLEmpresa);
		
		btnXmlEmpTra = new JButton("XML EMpresas y trabajadores");
		btnXmlEmpTra.setIcon(new ImageIcon(EmpresaGUI.class.getResource("/iconos/XML.png")));
		pnlBotonesEmpresa.add(btnXmlEmpTra);
		pnlBotonesEmpresa.add(btnGrabar);
		
		pnlDatosEmpresa = new JPanel();
		pnlDatosEmpresa.setBorder(null);
		pnlDatosGenerales.add(pnlDatosEmpresa, BorderLayout.CENTER);
		// Only one child is ever added here. When rows is nonzero, GridLayout derives the column
		// count from the child count (1 child in 1 row gives 1 column), so the declared 2 columns
		// have no effect and the child spans the full width.
		pnlDatosEmpresa.setLayout(new GridLayout(1, 2, 0, 0));
		
		pnlDatosIdentificacion = new JPanel();
		// A null base border, font and colour make TitledBorder use the look-and-feel defaults.
		pnlDatosIdentificacion.setBorder(new TitledBorder(null, "Datos de la empresa", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		pnlDatosEmpresa.add(pnlDatosIdentificacion);
		pnlDatosIdentificacion.setLayout(new BorderLayout(0, 0));
		
		JPanel pnlEtiquetasDatosEmpresa = new JPanel();
		pnlDatosIdentificacion.add(pnlEtiquetasDatosEmpresa, BorderLayout.WEST);
		// The labels in this one-column grid line up with the fields grid only by position. Both
		// sit in the same BorderLayout (WEST and CENTER), so they get the same height, and each
		// holds 30 entries, so row i of one matches row i of the other. Adding or removing a label
		// without the matching field, or the reverse, shifts every row below it.
		pnlEtiquetasDatosEmpresa.setLayout(new GridLayout(0, 1, 0, 0));
		
		JLabel lblCCC = new JLabel("CCC:");
		pnlEtiquetasDatosEmpresa.add(lblCCC);
		
		JLabel lblRegimen = new JLabel("Régimen:");
		pnlEtiquetasDatosEmpresa.add(lblRegimen);
		
		JLabel lblTipoDocumento = new JLabel("Tipo documento:");
		pnlEtiquetasDatosEmpresa.add(lblTipoDocumento);
		
		JLabel lblDocumento = new JLabel("Documento:");
		pnlEtiquetasDatosEmpresa.add(lblDocumento);
		
		JLabel lblNombre = new JLabel("Nombre:");
		pnlEtiquetasDatosEmpresa.add(lblNombre);
		
		JLabel lblTelefono = new JLabel("Teléfono:");
		pnlEtiquetasDatosEmpresa.add(lblTelefono);
		
		JLabel lblEmail = new JLabel("Email:");
		pnlEtiquetasDatosEmpresa.add(lblEmail);
		
		JLabel lblFax = new JLabel("Fax:");
		pnlEtiquetasDatosEmpresa.add(lblFax);
		
		JLabel lblActividad = new JLabel("Actividad:");
		pnlEtiquetasDatosEmpresa.add(lblActividad);
		
		JLabel lblConvenio = new JLabel("Convenio:");
		pnlEtiquetasDatosEmpresa.add(lblConvenio);
		
		JLabel lblOficina = new JLabel("Oficina:");
		pnlEtiquetasDatosEmpresa.add(lblOficina);
		
		JLabel lblClausulas = new JLabel("Clausulas:");
		pnlEtiquetasDatosEmpresa.add(lblClausulas);
		
		JLabel lblFirma = new JLabel("Firma:");
		pnlEtiquetasDatosEmpresa.add(lblFirma);
		
		JLabel lblTipoVia = new JLabel("Tipo vía Domicilio social:");
		pnlEtiquetasDatosEmpresa.add(lblTipoVia);
		
		JLabel lblDireccion = new JLabel("Domicilio Social:");
		pnlEtiquetasDatosEmpresa.add(lblDireccion);
		
		JLabel lblNumero = new JLabel("Número:");
		pnlEtiquetasDatosEmpresa.add(lblNumero);
		
		JLabel lblPiso = new JLabel("Piso:");
		pnlEtiquetasDatosEmpresa.add(lblPiso);
		
		JLabel lblEscalera = new JLabel("Escalera:");
		pnlEtiquetasDatosEmpresa.add(lblEscalera);
		
		JLabel lblPuerta = new JLabel("Puerta:");
		pnlEtiquetasDatosEmpresa.add(lblPuerta);
		
		JLabel lblMunicipio = new JLabel("Código Municipio:");
		pnlEtiquetasDatosEmpresa.add(lblMunicipio);
		
		JLabel lblTipoViaCT = new JLabel("Tipo vía domicilio centro:");
		pnlEtiquetasDatosEmpresa.add(lblTipoViaCT);
		
		JLabel lblDomicilioCT = new JLabel("Domicilio centro:");
		pnlEtiquetasDatosEmpresa.add(lblDomicilioCT);
		
		JLabel lblNumeroCT = new JLabel("Número centro:");
		pnlEtiquetasDatosEmpresa.add(lblNumeroCT);
		
		JLabel lblPisoCT = new JLabel("Piso centro:");
		pnlEtiquetasDatosEmpresa.add(lblPisoCT);
		
		JLabel lblEscaleraCT = new JLabel("Escalera centro:");
		pnlEtiquetasDatosEmpresa.add(lblEscaleraCT);
		
		JLabel lblPuertaCT = new JLabel("Puerta centro:");
		pnlEtiquetasDatosEmpresa.add(lblPuertaCT);
		
		JLabel lblMunicipioCT = new JLabel("Código Municipio centro:");
		pnlEtiquetasDatosEmpresa.add(lblMunicipioCT);
		
		JLabel lblDniRep = new JLabel("DNI Representante:");
		pnlEtiquetasDatosEmpresa.add(lblDniRep);
		
		JLabel lblNombreRep = new JLabel("Nombre Representante:");
		pnlEtiquetasDatosEmpresa.add(lblNombreRep);
		
		JLabel lblCargoRep = new JLabel("Cargo Representante:");
		pnlEtiquetasDatosEmpresa.add(lblCargoRep);
		
		JPanel pnlDatosIdentificacionEmpresa = new JPanel();
		pnlDatosIdentificacion.add(pnlDatosIdentificacionEmpresa, BorderLayout.CENTER);
		// The fields here must be added in exactly the order of the labels above, from CCC down to
		// the representative's position.
		pnlDatosIdentificacionEmpresa.setLayout(new GridLayout(0, 1, 0, 0));
		
		txtCCC = new JTextField();
		// Every company field gets the same bold 11-point font; the worker fields further down
		// keep the look-and-feel default.
		txtCCC.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtCCC);
		// setColumns sets only the preferred width. In CENTER of the BorderLayout the field is
		// stretched to the space left after the label column anyway, so this mainly affects the
		// panel's preferred size.
		txtCCC.setColumns(10);
		
		// The combo box already exists from its field initializer, so the constructor only styles
		// it and places it; it starts empty until other code adds items through the static field.
		cbxRegimen.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(cbxRegimen);
		
		cbxTipoDocumento.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(cbxTipoDocumento);
		
		txtDocumento = new JTextField();
		txtDocumento.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtDocumento);
		txtDocumento.setColumns(10);
		
		txtNombre = new JTextField();
		txtNombre.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtNombre);
		txtNombre.setColumns(10);
		
		txtTelefono = new JTextField();
		txtTelefono.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtTelefono);
		txtTelefono.setColumns(10);
		
		txtEmail = new JTextField();
		txtEmail.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtEmail);
		txtEmail.setColumns(10);
		
		txtFax = new JTextField();
		txtFax.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtFax);
		txtFax.setColumns(10);
		
		cbxActividad.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(cbxActividad);
		
		txtConvenio = new JTextField();
		txtConvenio.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtConvenio);
		txtConvenio.setColumns(10);
		
		// Only cbxOficina and cbxMunicipio among the company controls get a coloured background,
		// each a slightly different orange; every other control keeps its default.
		cbxOficina.setBackground(new Color(255, 128, 64));
		cbxOficina.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(cbxOficina);
		
		txtClausulas = new JTextField();
		txtClausulas.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtClausulas);
		txtClausulas.setColumns(10);
		
		cbxFirma.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(cbxFirma);
		
		cbxTipoVia.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(cbxTipoVia);
		
		txtDomicilioSocial = new JTextField();
		txtDomicilioSocial.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtDomicilioSocial);
		txtDomicilioSocial.setColumns(10);
		
		txtNumeroDS = new JTextField();
		txtNumeroDS.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtNumeroDS);
		txtNumeroDS.setColumns(10);
		
		txtPisoDS = new JTextField();
		txtPisoDS.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtPisoDS);
		txtPisoDS.setColumns(10);
		
		txtEscaleraDS = new JTextField();
		txtEscaleraDS.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtEscaleraDS);
		txtEscaleraDS.setColumns(10);
		
		txtPuertaDS = new JTextField();
		txtPuertaDS.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtPuertaDS);
		txtPuertaDS.setColumns(10);
		
		cbxMunicipio.setBackground(new Color(255, 128, 0));
		cbxMunicipio.setFont(new Font("Tahoma", Font.BOLD, 11));
		// cbxMunicipio pairs with the "Código Municipio" label of the registered address.
		// cbxMunicipio2 further down pairs with the work-centre municipality label, and
		// cbxTipoVia2 with the work-centre street-type label.
		pnlDatosIdentificacionEmpresa.add(cbxMunicipio);
		
		cbxTipoVia2.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(cbxTipoVia2);
		
		txtDomicilioCT = new JTextField();
		txtDomicilioCT.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtDomicilioCT);
		txtDomicilioCT.setColumns(10);
		
		txtNumeroCT = new JTextField();
		txtNumeroCT.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtNumeroCT);
		txtNumeroCT.setColumns(10);
		
		txtPisoCT = new JTextField();
		txtPisoCT.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtPisoCT);
		txtPisoCT.setColumns(10);
		
		txtEscaleraCT = new JTextField();
		txtEscaleraCT.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtEscaleraCT);
		txtEscaleraCT.setColumns(10);
		
		txtPuertaCT = new JTextField();
		txtPuertaCT.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtPuertaCT);
		txtPuertaCT.setColumns(10);
		
		cbxMunicipio2.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(cbxMunicipio2);
		
		txtDniRep = new JTextField();
		txtDniRep.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtDniRep);
		txtDniRep.setColumns(10);
		
		txtNombreRep = new JTextField();
		txtNombreRep.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtNombreRep);
		txtNombreRep.setColumns(10);
		
		txtCargoRep = new JTextField();
		txtCargoRep.setFont(new Font("Tahoma", Font.BOLD, 11));
		pnlDatosIdentificacionEmpresa.add(txtCargoRep);
		txtCargoRep.setColumns(10);
		
		pnlTrabajadores = new JPanel();
		// The second top-level tab splits into a fixed-width list in WEST and the worker form
		// filling CENTER.
		tbdPanelDatos.addTab("Trabajadores", null, pnlTrabajadores, null);
		pnlTrabajadores.setLayout(new BorderLayout(0, 0));
		
		pnlListaTrabajadores = new JPanel();
		// In BorderLayout WEST only the preferred width is used, so the list column stays 250
		// pixels wide; the height of 10 is overridden because WEST is stretched to the container's
		// height.
		pnlListaTrabajadores.setPreferredSize(new Dimension(250, 10));
		pnlListaTrabajadores.setBorder(new TitledBorder(null, "Plantilla de la empresa", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		pnlTrabajadores.add(pnlListaTrabajadores, BorderLayout.WEST);
		pnlListaTrabajadores.setLayout(new BorderLayout(0, 0));
		
		JScrollPane scpListaTrabajadores = new JScrollPane();
		// Added without a constraint, the scroll pane takes CENTER and fills the list panel above
		// the button strip that goes to SOUTH.
		pnlListaTrabajadores.add(scpListaTrabajadores);
		
		// The table starts with JTable's default empty model, with no rows and no columns, until
		// other code sets a model through tblTrabajadores. Wrapping it in the scroll pane below is
		// what makes the column header appear.
		tblTrabajadores = new JTable();
		scpListaTrabajadores.setViewportView(tblTrabajadores);
		
		pnlBotonesTrabajadores = new JPanel();
		pnlListaTrabajadores.add(pnlBotonesTrabajadores, BorderLayout.SOUTH);
		// A single column holding one button, so the button spans the list's width under the
		// table.
		pnlBotonesTrabajadores.setLayout(new GridLayout(0, 1, 0, 0));
		
		btnXmlTodosTrabajadores = new JButton("XML Todos los trabajadores");
		btnXmlTodosTrabajadores.setIcon(new ImageIcon(EmpresaGUI.class.getResource("/iconos/XML.png")));
		pnlBotonesTrabajadores.add(btnXmlTodosTrabajadores);
		
		// The worker form sits in its own tabbed pane with one tab, so other code can add more
		// tabs through tbdTrabajador without touching this layout.
		tbdTrabajador = new JTabbedPane(JTabbedPane.TOP);
		pnlTrabajadores.add(tbdTrabajador, BorderLayout.CENTER);
		
		JPanel pnlIdentificacion = new JPanel();
		tbdTrabajador.addTab("Datos Identificación", null, pnlIdentificacion, null);
		pnlIdentificacion.setLayout(new BorderLayout(0, 0));
		
		JPanel pnlEtiquetasTrabajador = new JPanel();
		pnlIdentificacion.add(pnlEtiquetasTrabajador, BorderLayout.WEST);
		// Same pairing rule as on the company tab: these 22 labels match the 22 controls of
		// pnlCamposTrabajador row by row, in order.
		pnlEtiquetasTrabajador.setLayout(new GridLayout(0, 1, 0, 0));
		
		// The leading asterisk is only label text; nothing in this panel checks that these fields
		// are filled.
		JLabel lblNombreTrabajador = new JLabel("*Nombre:");
		pnlEtiquetasTrabajador.add(lblNombreTrabajador);
		
		JLabel lblApellido1 = new JLabel("*Apellido 1:");
		pnlEtiquetasTrabajador.add(lblApellido1);
		
		JLabel lblApellido2 = new JLabel("Apellido 2:");
		pnlEtiquetasTrabajador.add(lblApellido2);
		
		JLabel lblFechaNacimiento = new JLabel("*Fecha nacimiento:");
		pnlEtiquetasTrabajador.add(lblFechaNacimiento);
		
		JLabel lblDocumentoTrabajador = new JLabel("*Nº Documento:");
		pnlEtiquetasTrabajador.add(lblDocumentoTrabajador);
		
		JLabel lblTipoDocumentoTrabajador = new JLabel("*Tipo documento:");
		pnlEtiquetasTrabajador.add(lblTipoDocumentoTrabajador);
		
		JLabel lblSexo = new JLabel("*Sexo:");
		pnlEtiquetasTrabajador.add(lblSexo);
		
		JLabel lblTelefonoTrabajador = new JLabel("Teléfono:");
		pnlEtiquetasTrabajador.add(lblTelefonoTrabajador);
		
		JLabel lblNaf = new JLabel("NAF:");
		pnlEtiquetasTrabajador.add(lblNaf);
		
		JLabel lblNacionalidad = new JLabel("Nacionalidad:");
		pnlEtiquetasTrabajador.add(lblNacionalidad);
		
		JLabel lblPais = new JLabel("Pais:");
		pnlEtiquetasTrabajador.add(lblPais);
		
		JLabel lblEstudios = new JLabel("Estudios:");
		pnlEtiquetasTrabajador.add(lblEstudios);
		
		JLabel lblNumeroTrabajador = new JLabel("Nº Domicilio:");
		pnlEtiquetasTrabajador.add(lblNumeroTrabajador);
		
		JLabel lblEscaleraTrabajador = new JLabel("Escalera:");
		pnlEtiquetasTrabajador.add(lblEscaleraTrabajador);
		
		JLabel lblPuertaTrabajador = new JLabel("Puerta:");
		pnlEtiquetasTrabajador.add(lblPuertaTrabajador);
		
		JLabel lblTipoViaTrabajador = new JLabel("Tipo via:");
		pnlEtiquetasTrabajador.add(lblTipoViaTrabajador);
		
		JLabel lblMunicipioTrabajador = new JLabel("*Municipio:");
		pnlEtiquetasTrabajador.add(lblMunicipioTrabajador);
		
		JLabel lblPisoTrabajador = new JLabel("Piso:");
		pnlEtiquetasTrabajador.add(lblPisoTrabajador);
		
		JLabel lblViaTrabajador = new JLabel("Via:");
		pnlEtiquetasTrabajador.add(lblViaTrabajador);
		
		JLabel lblDniRepTrabajador = new JLabel("DNI Representante:");
		pnlEtiquetasTrabajador.add(lblDniRepTrabajador);
		
		JLabel lblNombreRepTrabajador = new JLabel("Nombre Representante:");
		pnlEtiquetasTrabajador.add(lblNombreRepTrabajador);
		
		JLabel lblParentesco = new JLabel("Parentesco:");
		pnlEtiquetasTrabajador.add(lblParentesco);
		
		JPanel pnlCamposTrabajador = new JPanel();
		// Added without a constraint, so it fills CENTER beside the label column and stretches
		// each control to the remaining width.
		pnlIdentificacion.add(pnlCamposTrabajador);
		pnlCamposTrabajador.setLayout(new GridLayout(0, 1, 0, 0));
		
		txtNombreTrabajador = new JTextField();
		txtNombreTrabajador.setBackground(new Color(255, 255, 255));
		pnlCamposTrabajador.add(txtNombreTrabajador);
		txtNombreTrabajador.setColumns(10);
		
		txtApellido1 = new JTextField();
		txtApellido1.setBackground(new Color(255, 255, 255));
		pnlCamposTrabajador.add(txtApellido1);
		txtApellido1.setColumns(10);
		
		txtApellido2 = new JTextField();
		pnlCamposTrabajador.add(txtApellido2);
		txtApellido2.setColumns(10);
		
		 // The pattern follows SimpleDateFormat: two-digit day, two-digit month, four-digit year,
		 // so 5 March 1990 shows as 05/03/1990. The pattern governs display and typed input; the
		 // chooser's value is a date object, not this text.
		 txtFechaNacimiento = new JDateChooser();
		 txtFechaNacimiento.setDateFormatString("dd/MM/yyyy");
		 pnlCamposTrabajador.add(txtFechaNacimiento);
				
		txtDocumentoTrabajador = new JTextField();
		pnlCamposTrabajador.add(txtDocumentoTrabajador);
		txtDocumentoTrabajador.setColumns(10);
		
		cbdTipoDocumentoTrabajador = new JComboBox();
		pnlCamposTrabajador.add(cbdTipoDocumentoTrabajador);
		
		cbdSexo = new JComboBox();
		pnlCamposTrabajador.add(cbdSexo);
		
		txtTelefonoTrabajador = new JTextField();
		pnlCamposTrabajador.add(txtTelefonoTrabajador);
		txtTelefonoTrabajador.setColumns(10);
		
		txtNaf = new JTextField();
		pnlCamposTrabajador.add(txtNaf);
		txtNaf.setColumns(10);
		
		cbdNacionalidad = new JComboBox();
		pnlCamposTrabajador.add(cbdNacionalidad);
		
		cbdPais = new JComboBox();
		pnlCamposTrabajador.add(cbdPais);
		
		cbdEstudios = new JComboBox();
		cbdEstudios.setBackground(new Color(255, 255, 255));
		pnlCamposTrabajador.add(cbdEstudios);
		
		txtNumeroTrabajador = new JTextField();
		pnlCamposTrabajador.add(txtNumeroTrabajador);
		txtNumeroTrabajador.setColumns(10);
		
		txtEscaleraTrabajador = new JTextField();
		pnlCamposTrabajador.add(txtEscaleraTrabajador);
		txtEscaleraTrabajador.setColumns(10);
		
		txtPuertaTrabajador = new JTextField();
		pnlCamposTrabajador.add(txtPuertaTrabajador);
		txtPuertaTrabajador.setColumns(10);
		
		cbdTipoViaTrabajador = new JComboBox();
		pnlCamposTrabajador.add(cbdTipoViaTrabajador);
		
		// The order here follows the labels: street type and municipality come before floor and
		// street name, so a new control must go at the same position as its label.
		cbdMunicipioTrabajador = new JComboBox();
		cbdMunicipioTrabajador.setBackground(new Color(255, 255, 255));
		pnlCamposTrabajador.add(cbdMunicipioTrabajador);
		
		txtPisoTrabajador = new JTextField();
		pnlCamposTrabajador.add(txtPisoTrabajador);
		txtPisoTrabajador.setColumns(10);
		
		txtViaTrabajador = new JTextField();
		txtViaTrabajador.setBackground(new Color(255, 255, 255));
		pnlCamposTrabajador.add(txtViaTrabajador);
		txtViaTrabajador.setColumns(10);
		
		txtDniRepTrabajador = new JTextField();
		pnlCamposTrabajador.add(txtDniRepTrabajador);
		txtDniRepTrabajador.setColumns(10);
		
		txtNombreRepTrabajador = new JTextField();
		pnlCamposTrabajador.add(txtNombreRepTrabajador);
		txtNombreRepTrabajador.setColumns(10);
		
		txtParentesco = new JTextField();
		pnlCamposTrabajador.add(txtParentesco);
		txtParentesco.setColumns(10);
		
		JPanel pnlBotonesTrabajador = new JPanel();
		pnlIdentificacion.add(pnlBotonesTrabajador, BorderLayout.NORTH);
		// Two columns in one row: the worker's XML button on the left and its save button on the
		// right, above the form.
		pnlBotonesTrabajador.setLayout(new GridLayout(0, 2, 0, 0));
		
		btnXmlTrabajador = new JButton("XML del trabajador");
		btnXmlTrabajador.setIcon(new ImageIcon(EmpresaGUI.class.getResource("/iconos/XML.png")));
		pnlBotonesTrabajador.add(btnXmlTrabajador);
		
		btnGrabarTrabajador = new JButton("Grabar");
		btnGrabarTrabajador.setIcon(new ImageIcon(EmpresaGUI.class.getResource("/iconos/Grabar.png")));
		pnlBotonesTrabajador.add(btnGrabarTrabajador);
		
		pnlBotones = new JPanel();
		// This NORTH strip spans the whole panel. Because its GridLayout has one row and zero
		// columns, the column count follows the number of buttons, so the single exit button takes
		// the full width.
		add(pnlBotones, BorderLayout.NORTH);
		pnlBotones.setLayout(new GridLayout(1, 0, 0, 0));
		
		btnSalir = new JButton("Salir");
		btnSalir.setIcon(new ImageIcon(EmpresaGUI.class.getResource("/iconos/gnome_application_exit.png")));
		pnlBotones.add(btnSalir);

	}

}
