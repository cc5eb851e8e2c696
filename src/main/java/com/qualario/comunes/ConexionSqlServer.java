/*
 * Wraps one JDBC connection to a SQL Server database. setUsuario fills static URL and credential
 * fields shared by all instances, estaConectado opens the per-instance connection lazily, and
 * consulta, guardar and the image methods use it. guardar takes a separate typed array for each
 * mode, so the caller fills only the array that the chosen mode reads. Errors come back as Errores
 * dialogs or log entries rather than exceptions. Using the data methods before a successful
 * estaConectado fails on the null connection.
 */
package com.qualario.comunes;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConexionSqlServer {

    static String bd;
    public static String usuario = "";
    static String password = "";
    static String servidor = "";
    static String puerto = "";
    public Connection conexion = null;
    private final String selectMethod = "cursor";

    public void setUsuario(String servidor, String puerto, String usuario, String password, String bd) {
        ConexionSqlServer.servidor = servidor + ":" + puerto + ";" + "databaseName=" + bd;
        ConexionSqlServer.usuario = usuario;
        ConexionSqlServer.password = password;
    }

    /**
     * Metodo para indicar si estamos conectados
     */
    public boolean estaConectado() {
        // Only a null check, as in the MySQL class; a closed connection still reports true.
        if (conexion != null) {
            return true;
        }
        try {
            Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
            System.out.println(servidor);
            conexion = DriverManager.getConnection(servidor, usuario, password);
            System.out.println("Conexión realizada correctamente");
            return true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            conexion = null;
            System.out.println(ex.getErrorCode());
            Errores.setErrorSQL(ex.getErrorCode(), ex.getMessage());
        } catch (Exception e) {
            conexion = null;
            Errores.setError(e.getMessage());
        }

        // Reached only when one of the handlers above ran.
        return false;
    }

    void getUsuario(String c_usuario) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public ResultSet consulta(String sql) {
        try {
            // Scroll-sensitive and updatable, so the caller can move the cursor in any direction
            // and update rows through the result. Unlike the MySQL class, the cursor stays before
            // the first row, so the caller must call next() first.
            Statement s = conexion.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            ResultSet res = s.executeQuery(sql);
            // Printed after execution, so a failing query is not echoed.
            System.out.println(sql);
            return res;
        } catch (SQLException ex) {
            Errores.setErrorSQL(ex.getErrorCode(), ex.getMessage());
        }
        return null;
    }

    /**
     * Metodo para guardar y modificar datos
     *
     * @param tabla tabla en donde se va a realizar la acción
     * @param campos campos de la tabla en la que se va a realizar la acción
     * @param datos datos que se van a actualizar
     * @param condicion condición que se aplica (en el modo 5 sin la comilla que cerraba el valor)
     * @param modo define el modo de la acción (1.Nuevo 2.Modificar)
     */
    public void guardar(String tabla, String[] campos, String[][] datos, Double[] datos1, String[] datosc, int[] datose, String condicion, String modo) {
        // This plain Statement is opened for every mode but only modes 2 and 6 use it;
        // try-with-resources closes it when the switch ends. Only the array of the chosen mode,
        // plus campos, has to be non-null. Modes other than 1, 2, 3, 5 and 6 do nothing.
        try (Statement s = conexion.createStatement()) {
            String query;
            switch (modo) {
                //insertar
                case "1":
                    String aux_campos;
                    aux_campos = "(" + campos[0];
                    String aux_datos;
                    // Each datos row is {type, value}; this print needs at least one row with two
                    // entries.
                    System.out.println(datos[0][0] + " " + datos[0][1]);
                    aux_datos = "(?";

                    System.out.println(datos.length);
                    for (int i = 1; i < datos.length; i++) {
                        aux_campos += "," + campos[i];
                        System.out.println(datos[i][0] + " " + datos[i][1]);
                        aux_datos += ",?";
                    }
                    aux_campos += ")";
                    aux_datos += ")";
                    query = "INSERT INTO " + tabla + " " + aux_campos + " VALUES  " + aux_datos;
                    System.out.println(query);
                    try (PreparedStatement ps = conexion.prepareStatement(query)) {
                        for (int i = 0; i < datos.length; i++) {
                            // An int column with an empty value is bound as 0 instead of an empty
                            // string, and everything else goes as a string. For example,
                            // {{"int",""},{"varchar","Ana"}} binds 0 and "Ana".
                            if (datos[i][0].equals("int") && datos[i][1].isEmpty()) {
                                ps.setInt(i + 1, 0);
                            } else {
                                ps.setString(i + 1, datos[i][1]);
                            }
                        }
                        ps.execute();
                    }
                    break;
                //Actualizar decimal
                case "2":
                    // Unlike the MySQL update, fields start at campos[0] and pair one to one with
                    // datos1.
                    for (int i = 0; i < datos1.length; i++) {
                        System.out.println(i);
                        String aux_campos1 = campos[i];
                        Double aux_datos1 = datos1[i];
                        String f;
                        // The value follows an opening quote and condicion must supply the closing
                        // one. For example, campo "precio", 12.5 and condicion "' where id=5" give
                        // "update t set precio='12.5' where id=5". A null element is written as
                        // 'null'.
                        f = aux_campos1 + "='" + aux_datos1 + condicion;
                        query = "update " + tabla + " set " + f;
                        System.out.println(query);
                        s.executeUpdate(query);
                    }
                    break;
                //actualiza cadena: el valor va como parámetro
                case "5":
                    for (int i = 0; i < datosc.length; i++) {
                        String aux_campos1 = campos[i];
                        String f;
                        // The value is a placeholder here, so condicion starts right after it,
                        // e.g. " where id=5". condicion must hold no other '?', since only the
                        // first parameter is bound.
                        f = aux_campos1 + "=?" + condicion;
                        query = "update " + tabla + " set " + f;
                        System.out.println(query);
                        try (PreparedStatement ps = conexion.prepareStatement(query)) {
                            ps.setString(1, datosc[i]);
                            ps.executeUpdate();
                        }
                    }
                    break;
                //actualiza num
                case "6":
                    for (int i = 0; i < datose.length; i++) {
                        String aux_campos1 = campos[i];
                        String f;
                        // Same quoting rule as mode 2, so one condicion serves modes 2 and 6 but
                        // not mode 5.
                        f = aux_campos1 + "='" + datose[i] + condicion;
                        query = "update " + tabla + " set " + f;
                        System.out.println(query);
                        s.executeUpdate(query);
                    }
                    break;

                case "3":
                    query = "delete from " + tabla + " where " + campos[0] + "=?";
                    System.out.println(query);
                    try (PreparedStatement ps = conexion.prepareStatement(query)) {
                        // The key is the value half of the first datos row, and campos[0] names
                        // the key column.
                        ps.setString(1, datos[0][1]);
                        ps.execute();
                    }
                    break;
                default:
                    break;
            }
        } catch (SQLException ex) {
            // Reported but not rethrown; in the looping modes, the fields updated before the
            // failure have already run.
            System.out.println(ex.getErrorCode() + " " + ex.getMessage());
            Errores.setErrorSQL(ex.getErrorCode(), ex.getMessage());
        }
    }

    /**
     * Metodo para cerrar la conexión de la BBDD
     *
     * @throws SQLException
     */
    public void cerrarConexion() throws SQLException {
        // conexion keeps its reference after closing, so estaConectado on this instance still
        // returns true afterwards.
        conexion.close();
    }

    public void guardarImagen(FileInputStream ficheroImagen, String tabla, String campo, String clave, String valorClave, int posicion, long longitud) {
        // The key always takes index 2, so posicion must be 1 for both placeholders to be set.
        try (PreparedStatement sentencia = conexion.prepareStatement("update " + tabla + " set " + campo + "= ? where " + clave + "= ?")) {
            sentencia.setBinaryStream(posicion, ficheroImagen, longitud);
            sentencia.setString(2, valorClave);
            sentencia.executeUpdate();
        } catch (SQLException ex) {
            // Only logged, with no Errores dialog, so neither the user nor the caller learns of
            // the failure.
            Logger.getLogger(ConexionSqlServer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void guardarImagenBytes(byte[] ficheroImagen, String tabla, String campo, String clave, String valorClave, int posicion) {
        try (PreparedStatement sentencia = conexion.prepareStatement("update " + tabla + " set " + campo + "= ? where " + clave + "= ?")) {
            // Same placeholder rule as guardarImagen.
            sentencia.setBytes(posicion, ficheroImagen);
            sentencia.setString(2, valorClave);
            sentencia.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(ConexionSqlServer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
