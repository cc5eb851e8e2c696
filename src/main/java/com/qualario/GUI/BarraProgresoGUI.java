/*
 * Lays out a small window with a text label on top and a progress bar filling the rest. Both are
 * left protected, so subclasses set the text and value.
 */
package com.qualario.GUI;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/**
 * Dialogo de progreso: el texto de la tarea y una barra que las subclases mueven de 1 a 100.
 */
public class BarraProgresoGUI extends JDialog {
	private static final long serialVersionUID = -2470923591385374017L;
	protected JLabel lblDatosBarra;
	protected JProgressBar progressBar;

	public BarraProgresoGUI() {
		// The close button is ignored, so the window stays up until code hides or disposes of it.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 450, 110);
		// Centring runs after setBounds. It keeps the 450x110 size and replaces the 100,100
		// position.
		setLocationRelativeTo(null);
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 5));

		lblDatosBarra = new JLabel("");
		lblDatosBarra.setFont(new Font("Tahoma", Font.PLAIN, 12));
		contentPane.add(lblDatosBarra, BorderLayout.NORTH);

		// The initial value equals the minimum, 1. The painted percent is (value-min)/(max-min),
		// so value 1 shows 0% and value 100 shows 100%.
		progressBar = new JProgressBar(1, 100);
		progressBar.setStringPainted(true);
		contentPane.add(progressBar, BorderLayout.CENTER);
	}
}
