/*
 * Stand-in for Microsoft's SQL Server JDBC driver and the payroll database behind it, which can't
 * run here. It takes the program's jdbc:sqlserver:// URL and hands on to H2 in MSSQLServer mode:
 * a file database named by the URL's databaseName, in the folder that the system property
 * sqlserver.standin.dir names (the user's home by default), with the URL's user and password.
 * On each connection it makes, where missing, schema DBO (the current one) and the three payroll
 * tables that the program reads, with the columns at the positions it reads them by: text
 * columns default to blank. The rows are the user's, loaded with H2's own tools.
 */
package com.microsoft.sqlserver.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public class SQLServerDriver implements Driver {

    static {
        try {
            DriverManager.registerDriver(new SQLServerDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:sqlserver://");
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String baseDatos = url.replaceFirst("(?i)^.*;databaseName=([^;]*).*$", "$1");
        String carpeta = System.getProperty("sqlserver.standin.dir", System.getProperty("user.home"));
        Connection conexion = DriverManager.getConnection(
                "jdbc:h2:file:" + carpeta + "/" + baseDatos + ";MODE=MSSQLServer", info);
        try (Statement s = conexion.createStatement()) {
            s.execute("CREATE SCHEMA IF NOT EXISTS DBO");
            s.execute("SET SCHEMA DBO");
            s.execute(tabla("fla20emp", 394, Map.of(1, "codemp", 3, "fecbaj", 37, "cccnum"), ""));
            s.execute(tabla("fla40tra", 209, Map.of(1, "codemp", 4, "codtra"), ""));
            // Column 6: the birth date, as a number of days after 28/12/1800.
            s.execute(tabla("fla43tdc", 5, Map.of(1, "codemp", 2, "codtra", 3, "periodo", 4, "fecbaja", 5, "clairpf"),
                    ", c6 INT DEFAULT 0 NOT NULL"));
        }
        return conexion;
    }

    /** CREATE TABLE for text columns 1 to n, the named ones and c plus the position, then resto. */
    private static String tabla(String nombre, int columnas, Map<Integer, String> nombres, String resto) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + nombre + " (");
        for (int i = 1; i <= columnas; i++) {
            sql.append(i > 1 ? ", " : "").append(nombres.getOrDefault(i, "c" + i))
                    .append(" VARCHAR(100) DEFAULT ' ' NOT NULL");
        }
        return sql.append(resto).append(")").toString();
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
