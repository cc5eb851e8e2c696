/*
 * Wraps one JDBC connection to a MySQL server. setUsuario stores the URL parts and credentials in
 * static fields that every instance shares. estaConectado opens the instance's own connection
 * lazily from those fields, and consulta, guardar and the image methods then run SQL on it. The
 * order of calls is therefore setUsuario, then estaConectado, then the data methods. The data
 * methods use conexion directly, so calling them before a successful estaConectado ends in an
 * uncaught NullPointerException. SQL failures are shown through Errores dialogs or logged rather
 * than thrown, so callers get null or simply no effect.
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

public class ConexionMysql {
    static String bd;
    static String usuario = "";
    static String password = "";
    static String servidor = "";
    /**
     * Server URL without the database part; this class sets it but never reads it.
     */
    static String servidorAlta = "";
    static String puerto = "";
    /**
     * Per-instance connection: null until estaConectado succeeds, and being non-null is all that
     * estaConectado treats as connected.
     */
    public Connection conexion = null;

    public void setUsuario(String servidor, String puerto, String usuario, String password, String bd) {
        ConexionMysql.servidor = servidor + ":" + puerto + "/" + bd;
        ConexionMysql.servidorAlta = servidor + ":" + puerto;
        ConexionMysql.usuario = usuario;
        ConexionMysql.password = password;
        ConexionMysql.bd = bd;
    }

    /**
     * Metodo para indicar si estamos conectados
     */
    public boolean estaConectado() {
        // Only a null check: a connection that was closed or dropped still counts as connected.
        if (conexion != null) {
            return true;
        }
        try {
            // Loads the driver class by name; the ClassNotFoundException handler below covers a
            // driver that is not on the classpath.
            Class.forName("com.mysql.cj.jdbc.Driver");
            conexion = DriverManager.getConnection(servidor, usuario, password);
            System.out.println("Conexión realizada correctamente");
        } catch (SQLException ex) {
            // Si no existe la base de datos (1049) no hay conexión: se avisa sin el mensaje de
            // Errores, que anuncia una creación que aquí no se hace
            if (ex.getErrorCode() == 1049) {
                Errores.setError(ex.getMessage());
                return false;
            } else {
                conexion = null;
                System.out.println(ex.getErrorCode());
                Errores.setErrorSQL(ex.getErrorCode(), ex.getMessage());
                return false;
            }
        } catch (ClassNotFoundException e) {
            conexion = null;
            Errores.setError(e.getMessage());
            return false;
        }
        return true;
    }

    void getUsuario(String c_usuario) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Runs a query and hands back its result, or null after an error dialog, so callers must check
     * for null.
     */
    public ResultSet consulta(String sql) {
        try {
            System.out.println(sql);
            // The Statement is not closed because closing it would also close the ResultSet
            // returned to the caller.
            Statement s = conexion.createStatement();
            ResultSet res = s.executeQuery(sql);
            // Moves the cursor onto the first row so the caller can read columns without calling
            // next(). The boolean is ignored, so with an empty result there is no current row.
            res.next();
            return res;
        } catch (SQLException ex) {
            Errores.setErrorSQL(ex.getErrorCode(), ex.getMessage());
            return null;
        }
    }

    /**
     * Writes by mode: "1" inserts, "2" updates field by field, "3" deletes, and any other mode
     * does nothing. datos needs at least one element because datos[0] is printed before the
     * switch, and campos needs at least as many entries as datos.
     */
    public void guardar(String tabla, String[] campos, String[] datos, String condicion, String modo) {
        try {
            String query;
            System.out.println(datos[0]);
            switch (modo) {
                //insertar
                case "1":
                    String aux_campos;
                    aux_campos = "(" + campos[0];
                    String aux_datos;
                    aux_datos = "(?";
                    // Builds the column list and an equal number of placeholders; for example,
                    // campos {"id","nombre"} with two datos gives "(id,nombre)" and "(?,?)".
                    for (int i = 1; i < datos.length; i++) {
                        aux_campos += "," + campos[i];
                        aux_datos += ",?";
                    }
                    aux_campos += ")";
                    aux_datos += ")";

                    query = "INSERT INTO " + tabla + " " + aux_campos + " VALUES  " + aux_datos;
                    System.out.println(query);
                    try (PreparedStatement ps = conexion.prepareStatement(query)) {
                        for (int i = 0; i < datos.length; i++) {
                            // Every value is bound as a string, so the driver and server convert
                            // it to the column type.
                            ps.setString(i + 1, datos[i]);
                        }
                        ps.execute();
                    }
                    break;
                //Actualizar: el valor y la clave datos[0], el ? de la condición, van como parámetros
                case "2":
                    // Index 0 is the key, so fields start at 1 and each one gets its own UPDATE.
                    // With condicion "where id=?", campos {"id","nombre","edad"} and datos
                    // {"7","Ana","30"}, it runs "set nombre=? where id=?" with (Ana,7) and then
                    // the same for edad with (30,7). A failure stops the loop after earlier fields
                    // have already run.
                    for (int i = 1; i < datos.length; i++) {
                        aux_campos = campos[i];
                        aux_datos = datos[i];
                        String f;
                        f = aux_campos + "=? " + condicion;
                        query = "update " + tabla + " set " + f;
                        System.out.println(query);
                        try (PreparedStatement ps = conexion.prepareStatement(query)) {
                            ps.setString(1, aux_datos);
                            ps.setString(2, datos[0]);
                            ps.executeUpdate();
                        }
                    }
                    break;
                case "3":
                    // Deletes by the single column campos[0] with datos[0] as its value; condicion
                    // is not used in this mode.
                    query = "delete from " + tabla + " where " + campos[0] + "=?";
                    System.out.println(query);
                    try (PreparedStatement ps = conexion.prepareStatement(query)) {
                        ps.setString(1, datos[0]);
                        ps.execute();
                    }
                    break;
                default:
                    break;
            }
        } catch (SQLException ex) {
            // Logged and shown but not rethrown, so the caller cannot tell that the write failed.
            Logger.getLogger(ConexionMysql.class.getName()).log(Level.SEVERE, null, ex);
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
        try (PreparedStatement sentencia = conexion.prepareStatement("update " + tabla + " set " + campo + "= ? where " + clave + "= ?")) {
            // The key is always bound to index 2, so both placeholders are filled only when
            // posicion is 1. longitud is passed as the stream length in bytes. The try only closes
            // the statement, so the caller still owns the stream.
            sentencia.setBinaryStream(posicion, ficheroImagen, longitud);
            sentencia.setString(2, valorClave);
            sentencia.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(ConexionMysql.class.getName()).log(Level.SEVERE, null, ex);
            Errores.setErrorSQL(ex.getErrorCode(), ex.getMessage());
        }
    }

    public void guardarImagenBytes(byte[] ficheroImagen, String tabla, String campo, String clave, String valorClave, int posicion) {
        try (PreparedStatement sentencia = conexion.prepareStatement("update " + tabla + " set " + campo + "= ? where " + clave + "= ?")) {
            // Same placeholder layout as guardarImagen: posicion must be 1 for the image and the
            // key to fill both placeholders.
            sentencia.setBytes(posicion, ficheroImagen);
            sentencia.setString(2, valorClave);
            sentencia.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(ConexionMysql.class.getName()).log(Level.SEVERE, null, ex);
            Errores.setErrorSQL(ex.getErrorCode(), ex.getMessage());
        }
    }

}
