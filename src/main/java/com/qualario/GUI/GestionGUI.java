/*
 * Builds a modal dialog whose left column stacks two search fields (company and CCC) over a
 * scrollable table and a row of four icon buttons, under a header with a logo and a title, with a
 * tabbed pane filling the rest. The constructor only lays out components and attaches no
 * listeners. The table, the buttons, the list panel and the tabbed pane are public static fields,
 * so other code reaches them through the class. Each new dialog overwrites those fields, so they
 * always point at the most recently constructed instance.
 */
package com.qualario.GUI;

import com.qualario.comunes.Constantes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class GestionGUI extends JDialog {
	private static final long serialVersionUID = -1836239849819333458L;
	private JPanel contentPane;
	private JScrollPane spnlListaGestiones;
	private JPanel pnlCabecera;
	/**
	 * Static and public, like the other static fields below: shared by every instance and
	 * reassigned by each constructor call.
	 */
	public static JTable tblListaGestiones;
	private JPanel pnlBusqueda;
	protected JPanel pnlBotones;
	public static JButton btnContinuar;
	public static JButton btnSalir;
	protected JLabel lblEmpresa;
	protected JTextField txtEmpresa;
	protected JLabel lblCCC;
	protected JTextField txtCCC;
	public static JButton btnRefrescarBusqueda;
	protected JLabel lblLogoPrincipal;
	public static JButton btnXMLEmpresas;
	protected JLabel lblTitulo;
	public static JPanel pnlListaGestiones;
	public static JTabbedPane tbdPanelGestion;

	public GestionGUI() {

		// Being modal, calling setVisible(true) on this dialog blocks the caller until the dialog
		// is closed.
		setModal(true);
		setMinimumSize(new Dimension(1300, 820));
		setTitle("QualaRio Versión: 1.0");
		// Toolkit.getImage loads the image lazily, so a wrong path leaves the window without an
		// icon instead of throwing here.
		Image icon = Toolkit.getDefaultToolkit().getImage(Constantes.LOGO);
		setIconImage(icon);
		setLocationRelativeTo(null);

		contentPane = new JPanel();
		contentPane.setMinimumSize(new Dimension(100, 10));
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 0));

		pnlListaGestiones = new JPanel();
		// In the WEST slot of a BorderLayout only the preferred width (410) counts; the height is
		// stretched to fit, so the 10 is ignored.
		pnlListaGestiones.setPreferredSize(new Dimension(410, 10));
		contentPane.add(pnlListaGestiones, BorderLayout.WEST);
		pnlListaGestiones.setBackground(Color.WHITE);
		pnlListaGestiones.setLayout(new BorderLayout(0, 0));

		spnlListaGestiones = new JScrollPane();
		spnlListaGestiones.setPreferredSize(new Dimension(410, 2));
		pnlListaGestiones.add(spnlListaGestiones, BorderLayout.WEST);

		tblListaGestiones = new JTable();
		tblListaGestiones.setFont(new Font("Tahoma", Font.PLAIN, 12));
		spnlListaGestiones.add(tblListaGestiones);
		// setViewportView makes the table the scroll pane's view, which is what gives it scrolling
		// and a visible column header.
		spnlListaGestiones.setViewportView(tblListaGestiones);

		pnlBusqueda = new JPanel();
		pnlListaGestiones.add(pnlBusqueda, BorderLayout.NORTH);
		// The 2x2 grid fills row by row in add order, so each label sits beside its own field:
		// Empresa then its field, CCC then its field.
		pnlBusqueda.setLayout(new GridLayout(2, 2, 0, 0));

		lblEmpresa = new JLabel("Empresa");
		pnlBusqueda.add(lblEmpresa);

		txtEmpresa = new JTextField();
		pnlBusqueda.add(txtEmpresa);
		txtEmpresa.setColumns(10);

		lblCCC = new JLabel("CCC");
		pnlBusqueda.add(lblCCC);

		txtCCC = new JTextField();
		pnlBusqueda.add(txtCCC);
		txtCCC.setColumns(10);

		pnlBotones = new JPanel();
		pnlListaGestiones.add(pnlBotones, BorderLayout.SOUTH);
		// One row with zero columns means the column count follows the number of buttons added;
		// with four buttons each gets a quarter of the width.
		pnlBotones.setLayout(new GridLayout(1, 0, 0, 0));

		btnXMLEmpresas = new JButton("");
		btnXMLEmpresas.setToolTipText("XML Todas las empresas");
		// Each icon must be on the classpath under /iconos; otherwise getResource returns null and
		// building the ImageIcon fails, aborting the constructor.
		btnXMLEmpresas.setIcon(new ImageIcon(GestionGUI.class.getResource("/iconos/XML.png")));
		pnlBotones.add(btnXMLEmpresas);

		btnContinuar = new JButton("");
		btnContinuar.setToolTipText("Seleccionar empresa");
		btnContinuar.setOpaque(false);
		btnContinuar.setIcon(new ImageIcon(GestionGUI.class.getResource("/iconos/Step-Forward-Normal-Blue-icon.png")));
		pnlBotones.add(btnContinuar);

		btnRefrescarBusqueda = new JButton("");
		btnRefrescarBusqueda.setToolTipText("Restablecer entorno");
		btnRefrescarBusqueda.setIcon(new ImageIcon(GestionGUI.class.getResource("/iconos/refresh-icon.png")));
		pnlBotones.add(btnRefrescarBusqueda);

		btnSalir = new JButton("");
		btnSalir.setToolTipText("Salir");
		btnSalir.setOpaque(false);
		btnSalir.setIcon(new ImageIcon(GestionGUI.class.getResource("/iconos/gnome_application_exit.png")));
		pnlBotones.add(btnSalir);

		pnlCabecera = new JPanel();
		// The 100-pixel header height matches the height of the absolutely placed labels below.
		pnlCabecera.setPreferredSize(new Dimension(10, 100));
		pnlCabecera.setMinimumSize(new Dimension(10, 100));
		contentPane.add(pnlCabecera, BorderLayout.NORTH);
		pnlCabecera.setLayout(new BorderLayout(0, 0));

		JPanel pnlLogo = new JPanel();
		pnlCabecera.add(pnlLogo, BorderLayout.CENTER);
		// With no layout manager the three header labels keep their setBounds positions: logo at x
		// 0 to 144, title at 143 to 1142, right label at 1141 to 1347, all 100 pixels high.
		pnlLogo.setLayout(null);

		lblLogoPrincipal = new JLabel("");
		lblLogoPrincipal.setHorizontalAlignment(SwingConstants.CENTER);
		lblLogoPrincipal.setBackground(Color.WHITE);
		lblLogoPrincipal.setOpaque(true);
		lblLogoPrincipal.setIcon(new ImageIcon(GestionGUI.class.getResource("/iconos/logo.png")));
		lblLogoPrincipal.setBounds(0, 0, 144, 100);
		pnlLogo.add(lblLogoPrincipal);

		lblTitulo = new JLabel("");
		// The title starts with empty text, so the bold 24-point font only applies to text set on
		// it later.
		lblTitulo.setFont(new Font("Tahoma", Font.BOLD, 24));
		lblTitulo.setOpaque(true);
		lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitulo.setBackground(Color.WHITE);
		lblTitulo.setBounds(143, 0, 999, 100);
		pnlLogo.add(lblTitulo);

		JLabel lblCabeceraDerecha = new JLabel("");
		lblCabeceraDerecha.setHorizontalAlignment(SwingConstants.CENTER);
		lblCabeceraDerecha.setOpaque(true);
		lblCabeceraDerecha.setBackground(Color.WHITE);
		lblCabeceraDerecha.setFont(new Font("Brush Script MT", Font.BOLD, 56));
		lblCabeceraDerecha.setBounds(1141, 0, 206, 100);
		pnlLogo.add(lblCabeceraDerecha);

		tbdPanelGestion = new JTabbedPane(JTabbedPane.TOP);
		// CENTER takes whatever space remains to the right of the list column and below the
		// header.
		contentPane.add(tbdPanelGestion, BorderLayout.CENTER);
	}
}
