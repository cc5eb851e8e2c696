/*
 * Builds a fixed-size login frame with a logo, a coloured text panel, a bordered panel holding a
 * user field and a password field, and a right-aligned row of icon buttons. The constructor only
 * calls iniciarComponentes, which places every component by absolute coordinates. Fields are
 * public or protected instance fields so other code can read the typed credentials and attach
 * listeners; no listeners are added here. Closing the window ends the application.
 */
package com.qualario.GUI;

import com.qualario.comunes.Constantes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class InicioGUI extends JFrame {
	private static final long serialVersionUID = -3743122724735424488L;
	public JTextField txtUsuario;
	public JPasswordField txtPassword;
	public JPanel pnlLogo;
	public JLabel lblLogo;
	public JPanel pnlTexto;
	public JLabel lblCopyright;
	public JLabel lblEtiquetaTexto1;
	public JLabel lblEtiquetaTexto2;
	public JPanel pnlDatos;
	public JLabel lblUsuario;
	public JLabel lblPassword;
	public JPanel pnlBotones;
	public JButton btnContinuar;
	public JButton btnSalir;
	protected JButton btnRegistrarEmpresa;

	public InicioGUI() {
		iniciarComponentes();
	}

	private void iniciarComponentes() {
		Image icon = Toolkit.getDefaultToolkit().getImage(Constantes.LOGO);
		setIconImage(icon);
		setResizable(false);
		// No pack call follows, so this preferred size is not used; the 393x320 passed to
		// setBounds decides the real window size.
		setPreferredSize(new Dimension(393, 311));
		setBackground(Color.WHITE);
		// EXIT_ON_CLOSE stops the whole JVM when this window is closed, not just the frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 393, 320);
		// Called after setBounds, so the 393x320 frame is centred on screen and the 100,100
		// position is replaced.
		setLocationRelativeTo(null);
		setTitle("QualaRio Versión: 1.0");
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout every child must get setBounds, or it has zero size and does not
		// show.
		contentPane.setLayout(null);

		pnlLogo = new JPanel();
		pnlLogo.setBackground(Color.WHITE);
		pnlLogo.setMinimumSize(new Dimension(100, 100));
		pnlLogo.setPreferredSize(new Dimension(100, 100));
		pnlLogo.setBounds(10, 11, 114, 100);
		contentPane.add(pnlLogo);
		pnlLogo.setLayout(null);

		lblLogo = new JLabel("");
		lblLogo.setBounds(10, 5, 104, 84);
		lblLogo.setIcon(new ImageIcon(InicioGUI.class.getResource("/iconos/logo.png")));
		pnlLogo.add(lblLogo);

		pnlTexto = new JPanel();
		pnlTexto.setBackground(Color.ORANGE);
		pnlTexto.setBounds(121, 11, 256, 100);
		contentPane.add(pnlTexto);
		pnlTexto.setLayout(null);

		pnlDatos = new JPanel();
		pnlDatos.setBorder(new LineBorder(new Color(0, 102, 255), 1, true));
		// Panels stack vertically: header row at y 11 to 111, credentials at 123 to 210, buttons
		// at 221 to 280.
		pnlDatos.setBounds(10, 123, 367, 87);
		contentPane.add(pnlDatos);
		pnlDatos.setLayout(null);

		pnlBotones = new JPanel();
		pnlBotones.setBorder(new LineBorder(new Color(0, 102, 255), 1, true));
		pnlBotones.setBounds(10, 221, 367, 59);
		contentPane.add(pnlBotones);

		lblUsuario = new JLabel("Usuario: ");
		lblUsuario.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblUsuario.setBounds(34, 24, 69, 14);
		pnlDatos.add(lblUsuario);

		lblPassword = new JLabel("Contraseña: ");
		lblPassword.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblPassword.setBounds(34, 59, 69, 14);
		pnlDatos.add(lblPassword);

		lblCopyright = new JLabel("© Juan Pérez");
		lblCopyright.setFont(new Font("Tahoma", Font.PLAIN, 9));
		lblCopyright.setBounds(10, 75, 236, 14);
		pnlTexto.add(lblCopyright);

		lblEtiquetaTexto1 = new JLabel("Exportación datos");
		lblEtiquetaTexto1.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblEtiquetaTexto1.setBounds(10, 11, 223, 32);
		pnlTexto.add(lblEtiquetaTexto1);

		lblEtiquetaTexto2 = new JLabel("ZEUSSQL a GESCONTRATA");
		lblEtiquetaTexto2.setFont(new Font("Tahoma", Font.BOLD, 12));
		lblEtiquetaTexto2.setBounds(10, 39, 236, 25);
		pnlTexto.add(lblEtiquetaTexto2);

		txtUsuario = new JTextField();
		txtUsuario.setFont(new Font("Tahoma", Font.PLAIN, 12));
		txtUsuario.setBounds(140, 21, 196, 20);
		pnlDatos.add(txtUsuario);
		txtUsuario.setColumns(10);

		txtPassword = new JPasswordField();
		txtPassword.setFont(new Font("Tahoma", Font.PLAIN, 12));
		txtPassword.setBounds(140, 56, 196, 20);
		pnlDatos.add(txtPassword);

		btnContinuar = new JButton("");
		// The layout is set before any button is added; FlowLayout RIGHT shows them right-aligned
		// in add order: register, continue, exit, with 5-pixel gaps.
		pnlBotones.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

		btnRegistrarEmpresa = new JButton("");
		// The register button is created disabled, and nothing in this class enables it.
		btnRegistrarEmpresa.setEnabled(false);
		btnRegistrarEmpresa.setToolTipText("Registrar la aplicación");
		btnRegistrarEmpresa.setIcon(new ImageIcon(InicioGUI.class.getResource("/iconos/Modificar.png")));
		pnlBotones.add(btnRegistrarEmpresa);
		btnContinuar.setFont(new Font("Tahoma", Font.PLAIN, 12));
		btnContinuar.setIcon(new ImageIcon(InicioGUI.class.getResource("/iconos/Step-Forward-Normal-Blue-icon.png")));
		pnlBotones.add(btnContinuar);

		btnSalir = new JButton("");
		btnSalir.setIcon(new ImageIcon(InicioGUI.class.getResource("/iconos/gnome_application_exit.png")));
		btnSalir.setFont(new Font("Tahoma", Font.PLAIN, 12));
		pnlBotones.add(btnSalir);
	}
}
