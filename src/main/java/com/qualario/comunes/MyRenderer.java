/*
 * Renders each cell as centred text with one fixed background, foreground and font.
 */
package com.qualario.comunes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cabecera de columna con los colores y la fuente indicados.
 */
public class MyRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 5170417125436233713L;

    public MyRenderer(Color fondo, Color texto, Font fuente) {
        setBackground(fondo);
        setForeground(texto);
        setFont(fuente);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        // Only the text changes from cell to cell, and a null value shows as empty. The selected
        // and focused flags are ignored, so every cell keeps the colours set in the constructor.
        setText(value == null ? "" : value.toString());
        return this;
    }
}
