/*
 * Shows errors to the user as modal information dialogs with no parent window. setErrorSQL picks a
 * text by the vendor error code, and setError shows a plain message. Each call blocks until the
 * dialog is dismissed, even when it comes from database code.
 */
package com.qualario.comunes;

import javax.swing.JOptionPane;

public class Errores {

    /**
     * Realiza la gestión de errores de mysql
     */
    public static void setErrorSQL(int codigo, String mensaje) {
        // Codes 0, 1045, 1049 and 1366 get fixed texts, and only 0 and 1366 append the driver
        // message. Any other code shows both the code and the message.
        switch (codigo) {
            //----------------CONEXIÓN--------
            case 0:
                JOptionPane.showMessageDialog(null, "Error de conexión. Revisar datos de configuración\n" + mensaje, "Atención", JOptionPane.INFORMATION_MESSAGE);
                break;
            case 1045:
                JOptionPane.showMessageDialog(null, "No existe conexion con la base de datos", "Atencion", JOptionPane.INFORMATION_MESSAGE);
                break;
            case 1049:
                JOptionPane.showMessageDialog(null, "No existe la base de datos.\nSe va aprocedor con su creación", "Atencion", JOptionPane.INFORMATION_MESSAGE);
                break;
            case 1366:
                JOptionPane.showMessageDialog(null, "No se ha podido grabar el registro\n" + mensaje, "Atención", JOptionPane.INFORMATION_MESSAGE);
                break;
            default:
                JOptionPane.showMessageDialog(null, "Error.\n" + codigo + "\n" + mensaje, "Atención", JOptionPane.INFORMATION_MESSAGE);
                break;
        }
    }

    public static void setError(String mensaje) {
        JOptionPane.showMessageDialog(null, "Error\n" + mensaje, "Atencion", JOptionPane.INFORMATION_MESSAGE);
    }
}
