package com.qualario.comunes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class FormatoTabla extends DefaultTableCellRenderer {

    private static final long serialVersionUID = -8884871902017121976L;

    Font normal = new Font("Tahoma", Font.PLAIN, 13);
    Font negrilla = new Font("Tahoma", Font.BOLD, 13);
    Font cursiva = new Font("Tahoma", Font.ITALIC, 13);

    //Método sobre escrito.
    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        //Asigno el color de fondo por defecto una celda.
        super.setBackground(Color.white);
        super.setForeground(Color.black);
        table.setFont(normal);
        table.setForeground(Color.black);
        table.setFont(new Font("Tahoma", Font.BOLD, 12));
        // El color de la fila depende del valor de su última columna
        if (String.valueOf(table.getValueAt(row, table.getColumnCount() - 1)).equals("0")) {
            super.setBackground(Color.white);
        }
        if (String.valueOf(table.getValueAt(row, table.getColumnCount() - 1)).equals("1")) {
            super.setBackground(Color.red);
            super.setForeground(Color.black);
        }
        if (String.valueOf(table.getValueAt(row, table.getColumnCount() - 1)).equals("2")) {
            super.setBackground(Color.yellow);
            super.setForeground(Color.black);

        }
        if (String.valueOf(table.getValueAt(row, table.getColumnCount() - 1)).equals("3")) {
            super.setBackground(Color.blue);
            super.setForeground(Color.white);

        }
        if (String.valueOf(table.getValueAt(row, table.getColumnCount() - 1)).equals("4")) {
            super.setBackground(Color.green);
            super.setForeground(Color.black);

        }
        //Y le paso los demás argumentos al método original para que pinte el resto de la fila.
        super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        return this;
    }
}
