package com.qualario;

import com.qualario.GUI.GestionGUI;
import com.qualario.inicio.EntornoDatos;
import com.qualario.inicio.Inicio;
import com.qualario.inicio.QualaRio;

import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JTable;

/**
 * Test rows, put into the payroll stand-in and MariaDB through the connections that QualaRio.main
 * set up; and the working files and XML that the program writes, read back.
 *
 * Two companies: NORTE (complete, with a representative, no workplace address) and SUR (municipality
 * 0, so incomplete; regime 613; no representative; a 5-digit phone). NORTE's workers: ANA (D.N.I.,
 * woman, phone) and LUIS (foreigner's number, man, no municipality so incomplete, with a
 * representative); a third, PEDRO, whose latest period is a leaving one.
 */
public final class Datos {
	public static final String CCC_NORTE = "26-1234567-89";
	public static final String CCC_SUR = "26-7654321-00";
	public static final String NAF_ANA = "26-12345678-90";
	public static final String NAF_LUIS = "26-87654321-00";

	private Datos() {
	}

	/** Starts the program with settings for this machine, loads the rows, closes the login. */
	public static void cargar() throws Exception {
		Programa.escribirAjustes("3308");
		Inicio inicio = Programa.arrancar();
		inicio.dispose();
		QualaRio.cMssql.estaConectado();
		Connection mssql = QualaRio.cMssql.conexion;
		for (String t : new String[] { "fla20emp", "fla40tra", "fla43tdc" }) {
			ejecutar(mssql, "delete from " + t);
		}
		String empresa = "insert into fla20emp (codemp, c2, fecbaj, cccnum, c26, c27, c28, c29, c32, c36, c38, c40, c80, c81, c82,"
				+ " c85, c86, c87, c127, c130, c131, c167, c171, c381, c382, c394) values (?, ?, '0', ?, ?, ?, ?, ?, ?, ?, ?, ?,"
				+ " 'CL', ?, '7', ' ', '2', 'A', ?, ?, ?, '4520', ?, ?, ?, '26000005011981')";
		ejecutar(mssql, empresa, "0001", "TALLERES NORTE SL", CCC_NORTE, "RUIZ", "SOTO", "MARTA", "16000000A", "ADMINISTRADORA",
				"111", "9", "B26000001", "MAYOR", "941000000", "941000001", "norte@ejemplo.es", "2600100", "26089", " ");
		ejecutar(mssql, empresa, "0002", "PANADERIA SUR SA", CCC_SUR, " ", " ", " ", " ", " ", "613", "1", "A26000002", "SOL",
				"94100", " ", "sur@ejemplo.es", "2600100", "0", "0");
		ejecutar(mssql, "insert into fla20emp (codemp, c2, fecbaj, cccnum) values ('0003', 'BAJA SL', '1', '26-1111111-11')");
		String trabajador = "insert into fla40tra (codemp, codtra, c5, c6, c7, c15, c16, c17, c20, c21, c22, c26, c27, c30, c48,"
				+ " c50, c51, c78, c89, c151, c153, c154, c209) values ('0001', ?, ?, ?, ?, 'CL', ?, '3', ' ', '1', 'B', '724', ?, ?,"
				+ " ?, ?, ?, ?, '40', ?, ?, ?, '724')";
		ejecutar(mssql, trabajador, "000001", "GARCIA", "LOPEZ", "ANA", "MAYOR", "26089", "600000000", "12345678Z", "1", NAF_ANA,
				"M", " ", " ", " ");
		ejecutar(mssql, trabajador, "000002", "PEREZ", "RUIZ", "LUIS", "SOL", " ", " ", "X1234567L", "6", NAF_LUIS, "V",
				"PEREZ GIL, JOSE", "PADRE", "16000001B");
		ejecutar(mssql, trabajador, "000003", "DIAZ", "MORA", "PEDRO", "LUNA", "26089", " ", "87654321X", "1", "26-11111111-11",
				"V", " ", " ", " ");
		String periodo = "insert into fla43tdc (codemp, codtra, periodo, fecbaja, clairpf, c6) values ('0001', ?, ?, ?, 'A', ?)";
		ejecutar(mssql, periodo, "000001", "202501", "1", 65000);
		ejecutar(mssql, periodo, "000001", "202601", "0", 65000);
		ejecutar(mssql, periodo, "000002", "202601", "0", 70000);
		ejecutar(mssql, periodo, "000003", "202501", "0", 60000);
		ejecutar(mssql, periodo, "000003", "202601", "20260115", 60000);

		Connection mysql = QualaRio.cMysql.conexion;
		String[][] listas = { { "oficinas", "2600100", "LOGROÑO" }, { "tabccnae", "45", "VENTA DE VEHICULOS" },
				{ "tdpmunic", "26089", "LOGROÑO" }, { "tdpmunic", "26036", "CALAHORRA" }, { "tdgtpvia", "CL", "CALLE" },
				{ "tdgtpvia", "AV", "AVENIDA" }, { "terfircb", "1", "REPRESENTANTE LEGAL" }, { "tchrgcot", "0111", "GENERAL" },
				{ "tchrgcot", "0163", "AGRARIO" }, { "tcmcsexo", "1", "HOMBRE" }, { "tcmcsexo", "2", "MUJER" },
				{ "tbonvfor", "40", "BACHILLER" }, { "tbxcpais", "724", "ESPAÑA" } };
		for (String t : new String[] { "oficinas", "tabccnae", "tdpmunic", "tdgtpvia", "terfircb", "tchrgcot", "tcmcsexo",
				"tbonvfor", "tbxcpais" }) {
			ejecutar(mysql, "delete from " + t);
		}
		for (String[] fila : listas) {
			ejecutar(mysql, "insert into " + fila[0] + " values (?, ?)", fila[1], fila[2]);
		}
	}

	/** Four more active companies, complete, after the two; their codes are 0011 to 0014. */
	public static void cuatroEmpresasMas() throws SQLException {
		for (int i = 1; i <= 4; i++) {
			ejecutar(QualaRio.cMssql.conexion, "insert into fla20emp (codemp, c2, fecbaj, cccnum, c167) values (?, ?, '0', ?, '4520')",
					"001" + i, "EMPRESA " + i, "26-000000" + i + "-0" + i);
		}
	}

	public static void borrarEmpresasMas() throws SQLException {
		ejecutar(QualaRio.cMssql.conexion, "delete from fla20emp where codemp like '001%'");
	}

	private static void ejecutar(Connection c, String sql, Object... valores) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i + 1, valores[i]);
			}
			ps.executeUpdate();
		}
	}

	/** Forgets the recorded messages and removes the XML files, before a test. */
	public static void limpiar() throws IOException {
		Programa.MENSAJES.clear();
		Files.deleteIfExists(ruta("Empresas.xml"));
		Files.deleteIfExists(ruta("Trabajadores.xml"));
	}

	/** The working folder's path for a name, built as the program builds it. */
	public static Path ruta(String nombre) {
		return Paths.get(QualaRio.ruta.trim().replace("/", "\\") + "\\zeussql\\yldgescontrata\\" + nombre);
	}

	/** A company's working file (empresas) or a worker's (trabajador), by CCC or NAF. */
	public static Properties fichero(String carpeta, String codigo) throws IOException {
		Properties p = new Properties();
		p.load(Files.newInputStream(ruta(carpeta + "\\" + codigo.replace("-", "") + ".properties")));
		return p;
	}

	/** Puts a folder where the program writes the working file or XML of that name, so that it can't. */
	public static Path carpetaEnLugarDe(String nombre) throws IOException {
		Files.deleteIfExists(ruta(nombre));
		return Files.createDirectory(ruta(nombre));
	}

	public static String leer(String nombre) throws IOException {
		return new String(Files.readAllBytes(ruta(nombre)), "UTF-8");
	}

	/** The XML file, once its message has said that it was written. */
	public static String leerXml(String nombre) throws IOException, InterruptedException {
		Programa.esperarMensaje(nombre + " creado correctamente");
		return leer(nombre);
	}

	/** The main screen, behind the licence, and NORTE's tab opened with a double click. */
	public static void abrirNorte() throws IOException {
		limpiar();
		new EntornoDatos("prueba");
		seleccionar(GestionGUI.tblListaGestiones, 2, CCC_NORTE);
		pulsar(GestionGUI.tblListaGestiones, 2);
	}

	/** Selects the row whose column holds the value in the main screen's list or a worker list. */
	public static void seleccionar(JTable tabla, int columna, String valor) {
		for (int i = 0; i < tabla.getRowCount(); i++) {
			if (valor.equals(String.valueOf(tabla.getValueAt(i, columna)))) {
				tabla.setRowSelectionInterval(i, i);
				return;
			}
		}
		throw new AssertionError(valor + " is not listed");
	}

	/** A click on the table, as the user gives it. */
	public static void pulsar(JTable tabla, int veces) {
		tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 5, 5, veces, false));
	}
}
