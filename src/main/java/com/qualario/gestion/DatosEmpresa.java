/*
 * Loads one company's data from a properties object and its active workers from the payroll
 * database into a Swing form. The user can edit and save both back to properties files, and build
 * XML for the company, for one worker or for all workers. The constructor fixes the order:
 * listeners, combo contents, worker query, company fields, worker table, then the first worker's
 * form. Each worker's file is found by a name built from column 51 of the shared
 * Inicio.trabajadoresIden result set, and the single trabajadores Properties object is reloaded
 * for whichever worker is shown, saved or exported. Combo items are "code description" strings:
 * loading rebuilds that string from a lookup query to select it, and saving cuts the code back out
 * with a fixed-width substring.
 */
package com.qualario.gestion;

import com.qualario.GUI.EmpresaGUI;
import com.qualario.comunes.Errores;
import com.qualario.comunes.Utilidades;
import com.qualario.inicio.EntornoDatos;
import com.qualario.inicio.Inicio;
import com.qualario.inicio.QualaRio;
import com.qualario.xml.Empresa;
import com.qualario.xml.Empresas;
import com.qualario.xml.Trabajador;
import com.qualario.xml.Trabajadores;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Acts as its own ActionListener: iniciarComponentes gives every button an action command string
 * and actionPerformed dispatches on it.
 */
public class DatosEmpresa extends EmpresaGUI implements ActionListener {

	private static final long serialVersionUID = 4152959871110178068L;
	public static String codigoEstudio = null;
	public static String comparacion = "01/01/2022";
	public static DecimalFormat formato = new DecimalFormat("#####.##");
	/**
	 * Company properties handed in by the caller; grabarPropiedades writes into this same object,
	 * so the XML built afterwards reads the saved values. Being static, a newer DatosEmpresa
	 * replaces it for every reader.
	 */
	public static Properties propiedades;
	/**
	 * One Properties object reused for every worker; load adds keys on top of what is already
	 * there.
	 */
	public static Properties trabajadores;
	public static String codigoEmpresa;
	public static Trabajadores trabajadoresL;
	public static String estado;
	/**
	 * Becomes "1" once any listed worker has ESTADO "1"; the export of all workers checks it
	 * before generating.
	 */
	public static String estadoGeneral = "0";

	public DatosEmpresa(Properties tmpPropiedades, String tmpCodigoEmpresa) {
		propiedades = tmpPropiedades;
		codigoEmpresa = tmpCodigoEmpresa;
		trabajadores = new Properties();
		estadoGeneral = "0"; // el aviso de datos incompletos es de esta empresa
		iniciarComponentes();
		// Combos are filled before any completar method runs, because setSelectedItem on a
		// non-editable JComboBox ignores an item that is not in its list.
		llenarCombos();
		// Replaces Inicio.trabajadoresIden, which the table and the worker form both read
		// afterwards.
		leerTrabajadores();
		completarDatosEmpresa();
		// The table must exist before the form, since completarDatosTrabajadores reads the NAF
		// from the selected table row, which llenarTablaTrabajadores sets to row 0.
		llenarTablaTrabajadores();
		try {
			// last() followed by getRow() gives the row count; with zero workers the form is left
			// empty, because the table then holds one blank row with no NAF.
			Inicio.trabajadoresIden.last();
			if (Inicio.trabajadoresIden.getRow() > 0) {
				completarDatosTrabajadores();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one table row per worker in Inicio.trabajadoresIden, reading each worker's file only
	 * for ESTADO and raising estadoGeneral when a worker is incomplete.
	 */
	private void llenarTablaTrabajadores() {

		try {

			String[] tituloColumnas = { "", "Nombre", "NAF", "" };
			// Columns 0 and 3 get width 0, so the worker code and ESTADO stay in the model without
			// being visible.
			Integer[] anchoColumnas = { 0, 150, 100, 0 };
			String[][] filas = null;

			Inicio.trabajadoresIden.last();
			if (Inicio.trabajadoresIden.getRow() > 0) {
				System.out.println(Inicio.trabajadoresIden.getRow());
				Inicio.trabajadoresIden.last();
				// The array is sized from the row count taken after last(); beforeFirst then
				// rewinds so the loop starts at row 1.
				filas = new String[Inicio.trabajadoresIden.getRow()][4];
				int j = 0;

				Inicio.trabajadoresIden.beforeFirst();
				// Clearing before each load keeps a file without ESTADO from inheriting the
				// previous worker's value; keys left over from another worker would otherwise
				// survive the load.
				while (Inicio.trabajadoresIden.next()) {
					// El fichero del trabajador se nombra con el NAF sin separadores
					trabajadores.clear();
					// For a NAF such as "28 12345678 90", characters 0-1 give "28", characters
					// 3-10 give "12345678" and the rest from 12 gives "90", so the file is
					// "281234567890.properties". Forward slashes in ruta become backslashes.
					try (FileInputStream fichero = new FileInputStream(
								QualaRio.ruta.trim().replace("/", "\\") + "\\zeussql\\yldgescontrata\\trabajador\\"
										+ Inicio.trabajadoresIden.getString(51).substring(0,2)
										+ Inicio.trabajadoresIden.getString(51).substring(3,11)
										+ Inicio.trabajadoresIden.getString(51).substring(12).trim()
										+ ".properties")) {
						trabajadores.load(fichero);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Sin ESTADO legible el trabajador se marca incompleto
					estado = trabajadores.getProperty("ESTADO", "1");
					// Result-set column 4 is the worker code (also used as codtra in
					// leerTrabajadores), columns 5, 6 and 7 form the name as "A B, C", and column
					// 51 is the NAF.
					filas[j][0] = Inicio.trabajadoresIden.getString(4);
					filas[j][1] = Inicio.trabajadoresIden.getString(5) + " " + Inicio.trabajadoresIden.getString(6) + ", "
							+ Inicio.trabajadoresIden.getString(7);
					filas[j][2] = Inicio.trabajadoresIden.getString(51);
					filas[j][3] = estado;
					// A single incomplete worker is enough to set estadoGeneral to "1"; nothing
					// here sets it back to "0".
					if (estado.equals("1")) {
						estadoGeneral="1";
					}
					j++;
				}
			} else {
				// With no workers, one row with only its first two cells set is still built, so
				// changeSelection at row 0 has a row to select.
				filas = new String[1][4];
				filas[0][0] = "";
				filas[0][1] = "";
			}

			Utilidades.llenarTablaFijaColores(tblTrabajadores, filas, tituloColumnas, 4, anchoColumnas);
			// Selecting row 0, column 2 is what completarDatosTrabajadores relies on to find the
			// NAF of the first worker.
			tblTrabajadores.changeSelection(0, 2, false, false);

		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fills the worker form from the file of the selected row, found by the same NAF-based name as
	 * the table. Every key read with trim here is expected in the file; a missing key makes
	 * getProperty return null and the trim call throws.
	 */
	private void completarDatosTrabajadores() {

		try (FileInputStream fichero = new FileInputStream(
					QualaRio.ruta.trim().replace("/", "\\") + "\\zeussql\\yldgescontrata\\trabajador\\"
							+ tblTrabajadores.getValueAt(tblTrabajadores.getSelectedRow(), 2).toString().substring(0,2)
							+ tblTrabajadores.getValueAt(tblTrabajadores.getSelectedRow(), 2).toString().substring(3,11)
							+ tblTrabajadores.getValueAt(tblTrabajadores.getSelectedRow(), 2).toString().substring(12).trim()
							+ ".properties")) {
			trabajadores.load(fichero);
			txtNombreTrabajador.setText(trabajadores.getProperty("NOMBRE").trim());
			txtApellido1.setText(trabajadores.getProperty("PRIMER_APELLIDO").trim());
			txtApellido2.setText(trabajadores.getProperty("SEGUNDO_APELLIDO").trim());
			txtTelefonoTrabajador.setText(trabajadores.getProperty("TELEFONO").trim());
			txtDocumentoTrabajador.setText(trabajadores.getProperty("NUMERO_DOCUMENTO").trim());
			try {
				// The birth date must be dd/MM/yyyy, for example "05/03/1980"; on a ParseException
				// the date field keeps its previous value.
				Date fechaParseada = new SimpleDateFormat("dd/MM/yyyy")
						.parse(trabajadores.getProperty("FECHA_NACIMIENTO").trim());
				txtFechaNacimiento.setDate(fechaParseada);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			txtNaf.setText(trabajadores.getProperty("NAF").trim());
			txtNumeroTrabajador.setText(trabajadores.getProperty("NUMERO").trim());
			txtEscaleraTrabajador.setText(trabajadores.getProperty("ESCALERA").trim());
			txtPuertaTrabajador.setText(trabajadores.getProperty("PUERTA").trim());
			txtPisoTrabajador.setText(trabajadores.getProperty("PISO").trim());
			txtViaTrabajador.setText(trabajadores.getProperty("VIA").trim());
			txtNombreRepTrabajador.setText(trabajadores.getProperty("NOMBREREP").trim());
			txtDniRepTrabajador.setText(trabajadores.getProperty("DNI").trim());
			txtParentesco.setText(trabajadores.getProperty("PARENTESCO").trim());
			// Each coded field follows one pattern: a non-empty code is looked up and its "code
			// description" string rebuilt to match a combo item, and an empty code selects a
			// default index.
			if (!trabajadores.getProperty("TIPO_VIA").isEmpty()) {
				ResultSet tipoVias1 = QualaRio.cMysql.consulta(
						"select * from tdgtpvia where tipo='" + trabajadores.getProperty("TIPO_VIA").trim() + "'");
				try {
					// last() on a one-match result lands on that row; with no match getString
					// throws SQLException and the catch keeps the current item.
					tipoVias1.last();
					cbdTipoViaTrabajador.setSelectedItem(tipoVias1.getString(1) + " " + tipoVias1.getString(2).trim());
				} catch (SQLException e) {
					cbdTipoViaTrabajador.setSelectedItem(cbdTipoViaTrabajador.getSelectedItem());
					e.printStackTrace();
				}
			} else
				cbdTipoViaTrabajador.setSelectedItem(cbdTipoViaTrabajador.getSelectedItem());
			if (!trabajadores.getProperty("CODIGO_MUNICIPIO").isEmpty()) {
				ResultSet municipios = QualaRio.cMysql.consulta(
						"select * from tdpmunic where codigo='" + trabajadores.getProperty("CODIGO_MUNICIPIO").trim() + "'");
				try {
					municipios.first();
					cbdMunicipioTrabajador.setSelectedItem(municipios.getString(1) + " " + municipios.getString(2).trim());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				cbdMunicipioTrabajador.setSelectedIndex(1);
			}
			if (!trabajadores.getProperty("SEXO").isEmpty()) {
				ResultSet sexo = QualaRio.cMysql.consulta(
						"select * from tcmcsexo where codigo='" + trabajadores.getProperty("SEXO").trim() + "'");
				try {
					sexo.first();
					cbdSexo.setSelectedItem(sexo.getString(1) + " " + sexo.getString(2).trim());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				// Index 1 is the first sex loaded after the blank placeholder at index 0.
				cbdSexo.setSelectedIndex(1);
			}
			if (!trabajadores.getProperty("NACIONALIDAD").isEmpty()) {
				ResultSet pais = QualaRio.cMysql.consulta(
						"select * from tbxcpais where codigo='" + trabajadores.getProperty("NACIONALIDAD").trim() + "'");
				try {
					pais.first();
					cbdNacionalidad.setSelectedItem(pais.getString(1) + " " + pais.getString(2).trim());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				cbdNacionalidad.setSelectedIndex(1);
			}
			if (!trabajadores.getProperty("PAIS").isEmpty()) {
				ResultSet pais = QualaRio.cMysql.consulta(
						"select * from tbxcpais where codigo='" + trabajadores.getProperty("PAIS").trim() + "'");
				try {
					pais.first();
					cbdPais.setSelectedItem(pais.getString(1) + " " + pais.getString(2).trim());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				cbdPais.setSelectedIndex(1);
			}
			if (!trabajadores.getProperty("ESTUDIOS").isEmpty()) {
				ResultSet estudios = QualaRio.cMysql.consulta(
						"select * from tbonvfor where codigo='" + trabajadores.getProperty("ESTUDIOS").trim() + "'");
				try {
					estudios.first();
					cbdEstudios.setSelectedItem(estudios.getString(1) + " " + estudios.getString(2).trim());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				// Studies default to index 0, the blank placeholder, while sex, nationality and
				// country default to their first loaded entry.
				cbdEstudios.setSelectedIndex(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
		
		// Runs after the try on the loaded TIPO_DOCUMENTO. The saved value is the first two
		// characters of the item, for example "D D.N.I" gives "D ", which trim turns back into
		// "D". "W" and any unknown code fall to index 3.
		switch (trabajadores.getProperty("TIPO_DOCUMENTO").trim()) {
		case "D":
			cbdTipoDocumentoTrabajador.setSelectedIndex(0);
			break;
		case "E":
			cbdTipoDocumentoTrabajador.setSelectedIndex(1);
			break;
		case "U":
			cbdTipoDocumentoTrabajador.setSelectedIndex(2);
			break;
		default:
			cbdTipoDocumentoTrabajador.setSelectedIndex(3);
			break;
		}

	}

	/**
	 * The subquery picks each worker's highest periodo in fla43tdc and joins back to keep only
	 * those rows with fecbaja '0' and clairpf 'A'. Only workers of this company whose code appears
	 * there are returned, and the company code is inserted in three places.
	 */
	private void leerTrabajadores() {
		Inicio.trabajadoresIden = QualaRio.cMssql.consulta("SELECT * from IMEGA_LABORAL.dbo.fla40tra where codemp='"
				+ codigoEmpresa
				+ "' and codtra in (select F.codtra FROM IMEGA_LABORAL.dbo.fla43tdc F INNER JOIN (Select codtra, max(periodo) as "
				+ "periodo from IMEGA_LABORAL.dbo.fla43tdc where codemp = '" + codigoEmpresa
				+ "' group by codtra) G ON G.codtra = F.codtra AND G.periodo = F.periodo and F.codemp = '" + codigoEmpresa
				+ "' and fecbaja='0' and clairpf = 'A')");
		// Overwritten for every worker read: with ESTADO from the file, or with "1" when the file
		// is missing.
		estado = "0";
		try {
			Inicio.trabajadoresIden.beforeFirst();
			while (Inicio.trabajadoresIden.next()) {
				try (FileInputStream fichero = new FileInputStream(QualaRio.ruta.trim().replace("/", "\\")
							+ "\\zeussql\\yldgescontrata\\trabajador\\" + Inicio.trabajadoresIden.getString(51).substring(0,2)
							+ Inicio.trabajadoresIden.getString(51).substring(3,11)
							+ Inicio.trabajadoresIden.getString(51).substring(12).trim() + ".properties")) {
					trabajadores.load(fichero);
					estado = trabajadores.getProperty("ESTADO");
				} catch (FileNotFoundException e1) {
					// With no file for a worker, that worker's fla43tdc rows go into
					// Inicio.trabajadoresCal with the cursor on the last row, and a
					// CargaDatosTrabajadores window opens labelled with the worker's name.
					// llenarTablaTrabajadores reads the files again afterwards, so the ESTADO
					// shown comes from that second read.
					Inicio.trabajadoresCal = QualaRio.cMssql.consulta(
							"select * FROM IMEGA_LABORAL.dbo.fla43tdc where codemp='" + codigoEmpresa + "' and codtra = '"
									+ Inicio.trabajadoresIden.getString(4) + "'");
					Inicio.trabajadoresCal.last();
					new CargaDatosTrabajadores("5", "30", "Generando entorno ....",
							Inicio.trabajadoresIden.getString(5).trim() + " " + Inicio.trabajadoresIden.getString(6).trim()
									+ ", " + Inicio.trabajadoresIden.getString(7).trim())
											.setVisible(true);
					estado = "1";
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs nine lookup queries, adds fixed items, then adds each row as "code description". One
	 * result set can feed several combos: municipalities fill three, street types three and
	 * countries two.
	 */
	private void llenarCombos() {

		ResultSet oficinas = QualaRio.cMysql.consulta("select * from oficinas order by codigo");
		ResultSet cnae = QualaRio.cMysql.consulta("select * from tabccnae");
		ResultSet municipios = QualaRio.cMysql.consulta("select * from tdpmunic");
		ResultSet tipoVias = QualaRio.cMysql.consulta("select * from tdgtpvia");
		ResultSet firma = QualaRio.cMysql.consulta("select * from terfircb");
		ResultSet regimen = QualaRio.cMysql.consulta("select * from tchrgcot");
		ResultSet sexo = QualaRio.cMysql.consulta("select * from tcmcsexo");
		ResultSet estudios = QualaRio.cMysql.consulta("select * from tbonvfor");
		ResultSet pais = QualaRio.cMysql.consulta("select * from tbxcpais");

		// Company document types are plain codes, saved and reselected as they are through
		// TIPO_DOCUMENTACION.
		cbxTipoDocumento.addItem("NF");
		cbxTipoDocumento.addItem("NI");
		cbxTipoDocumento.addItem("C");

		// The order of these items must match the indices 0 to 3 used by the switch in
		// completarDatosTrabajadores.
		cbdTipoDocumentoTrabajador.addItem("D D.N.I");
		cbdTipoDocumentoTrabajador.addItem("E NUMERO IDENTIFICATIVO EXTRANJERO");
		cbdTipoDocumentoTrabajador.addItem("U CIUDADANOS DE LA UE/EEE SIN NIE");
		cbdTipoDocumentoTrabajador.addItem("W CIUD.QUE NO PERTENECEN A UE/EEE.SIN NIE");

		// These six combos get a blank " " at index 0; saving with that blank selected fails at
		// the fixed-width substring, and that failure is reported by the save methods' catch.
		cbxOficina.addItem(" ");
		cbxMunicipio.addItem(" ");
		cbdSexo.addItem(" ");
		cbdNacionalidad.addItem(" ");
		cbdPais.addItem(" ");
		cbdEstudios.addItem(" ");
		// Rewinds every result set to before its first row, so each while(next()) loop starts at
		// row 1.
		try {
			oficinas.beforeFirst();
			cnae.beforeFirst();
			municipios.beforeFirst();
			tipoVias.beforeFirst();
			firma.beforeFirst();
			regimen.beforeFirst();
			sexo.beforeFirst();
			estudios.beforeFirst();
			pais.beforeFirst();

			while (sexo.next()) {
				cbdSexo.addItem(sexo.getString(1) + " " + sexo.getString(2).trim());
			}
			while (pais.next()) {
				cbdPais.addItem(pais.getString(1) + " " + pais.getString(2).trim());
				cbdNacionalidad.addItem(pais.getString(1) + " " + pais.getString(2).trim());
			}
			while (estudios.next()) {
				System.out.println(estudios.getString(2));
				cbdEstudios.addItem(estudios.getString(1) + " " + estudios.getString(2).trim());
			}
			while (oficinas.next()) {
				cbxOficina.addItem(oficinas.getString(1) + " " + oficinas.getString(2).trim());
			}
			while (cnae.next()) {
				cbxActividad.addItem(cnae.getString(1) + " " + cnae.getString(2).trim());
			}

			while (municipios.next()) {
				cbxMunicipio.addItem(municipios.getString(1) + " " + municipios.getString(2).trim());
				cbxMunicipio2.addItem(municipios.getString(1) + " " + municipios.getString(2).trim());
				cbdMunicipioTrabajador.addItem(municipios.getString(1) + " " + municipios.getString(2).trim());
			}

			while (tipoVias.next()) {
				cbxTipoVia.addItem(tipoVias.getString(1) + " " + tipoVias.getString(2).trim());
				cbxTipoVia2.addItem(tipoVias.getString(1) + " " + tipoVias.getString(2).trim());
				cbdTipoViaTrabajador.addItem(tipoVias.getString(1) + " " + tipoVias.getString(2).trim());

			}

			while (regimen.next()) {
				cbxRegimen.addItem(regimen.getString(1) + " " + regimen.getString(2).trim());
			}
			while (firma.next()) {
				cbxFirma.addItem(firma.getString(1) + " " + firma.getString(2).trim());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	private void completarDatosEmpresa() {

		// Two regimen codes are swapped for others before the lookup only; propiedades keeps the
		// stored value, so a stored "0613" selects the combo item for "0163".
		String tmpRegimen = propiedades.getProperty("REGIMEN").trim();

		if (tmpRegimen.equals("0613")) {
			tmpRegimen = "0163";
		}

		if (tmpRegimen.equals("9889")) {
			tmpRegimen = "0138";
		}

		txtCCC.setText(propiedades.getProperty("CCC"));

		if (!propiedades.getProperty("OFICINA").trim().isEmpty()) {
			ResultSet oficinas = QualaRio.cMysql
					.consulta("select * from oficinas where codigo='" + propiedades.getProperty("OFICINA") + "'");
			try {
				// With no matching office, getString throws and the blank placeholder is selected
				// instead.
				oficinas.last();
				cbxOficina.setSelectedItem(oficinas.getString(1) + " " + oficinas.getString(2).trim());
			} catch (SQLException e) {
				cbxOficina.setSelectedItem(" ");
				e.printStackTrace();
			}
		} else {
			cbxOficina.setSelectedItem(" ");
		}

		ResultSet regimen = QualaRio.cMysql.consulta("select * from tchrgcot where codigo='" + tmpRegimen + "'");
		// Only the first two characters of ACTIVIDAD are looked up, the same width
		// grabarPropiedades stores.
		ResultSet cnae = QualaRio.cMysql.consulta("select * from tabccnae where codigo='"
				+ propiedades.getProperty("ACTIVIDAD").substring(0, 2) + "'");
		ResultSet firma = QualaRio.cMysql
				.consulta("select * from terfircb where codigo='" + propiedades.getProperty("FIRMA").trim() + "'");
		ResultSet tipoVias = QualaRio.cMysql
				.consulta("select * from tdgtpvia where tipo='" + propiedades.getProperty("TIPO_VIADS").trim() + "'");

		// The four lookups share one try, so the first one without a match skips every selection
		// after it.
		try {
			regimen.last();
			cnae.last();
			firma.last();
			tipoVias.last();
			cbxRegimen.setSelectedItem(regimen.getString(1) + " " + regimen.getString(2).trim());
			cbxActividad.setSelectedItem(cnae.getString(1) + " " + cnae.getString(2).trim());
			cbxFirma.setSelectedItem(firma.getString(1) + " " + firma.getString(2).trim());
			cbxTipoVia.setSelectedItem(tipoVias.getString(1) + " " + tipoVias.getString(2).trim());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// An empty work-centre street type, or one without a match, leaves cbxTipoVia2 on its
		// current item.
		if (!propiedades.getProperty("TIPO_VIACT").isEmpty()) {
			ResultSet tipoVias1 = QualaRio.cMysql
					.consulta("select * from tdgtpvia where tipo='" + propiedades.getProperty("TIPO_VIACT").trim() + "'");
			try {
				tipoVias1.last();
				cbxTipoVia2.setSelectedItem(tipoVias1.getString(1) + " " + tipoVias1.getString(2).trim());
			} catch (SQLException e) {
				cbxTipoVia2.setSelectedItem(cbxTipoVia2.getSelectedItem());
				e.printStackTrace();
			}
		} else
			cbxTipoVia2.setSelectedItem(cbxTipoVia2.getSelectedItem());
		if (!propiedades.getProperty("CODIGO_MUNICIPIODS").isEmpty()) {
			ResultSet municipios = QualaRio.cMysql
					.consulta("select * from tdpmunic where codigo='" + propiedades.getProperty("CODIGO_MUNICIPIODS").trim() + "'");
			try {
				municipios.first();
				cbxMunicipio.setSelectedItem(municipios.getString(1) + " " + municipios.getString(2).trim());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			// Index 1 is the first municipality after the blank placeholder.
			cbxMunicipio.setSelectedIndex(1);
		}
		if (!propiedades.getProperty("CODIGO_MUNICIPIOCT").isEmpty()) {
			ResultSet municipios = QualaRio.cMysql
					.consulta("select * from tdpmunic where codigo='" + propiedades.getProperty("CODIGO_MUNICIPIOCT").trim() + "'");
			try {
				municipios.first();
				cbxMunicipio2.setSelectedItem(municipios.getString(1) + " " + municipios.getString(2).trim());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			// An empty work-centre municipality copies the social-address selection, which is why
			// cbxMunicipio is set first.
			cbxMunicipio2.setSelectedItem(cbxMunicipio.getSelectedItem().toString());
		}

		cbxTipoDocumento.setSelectedItem(propiedades.getProperty("TIPO_DOCUMENTACION"));
		txtDocumento.setText(propiedades.getProperty("CIF_NIF"));
		txtNombre.setText(propiedades.getProperty("NOMBRE"));
		txtTelefono.setText(propiedades.getProperty("TELEFONO"));
		txtEmail.setText(propiedades.getProperty("EMAIL"));
		txtFax.setText(propiedades.getProperty("FAX"));
		txtConvenio.setText(propiedades.getProperty("CONVENIO"));
		txtClausulas.setText(propiedades.getProperty("CLAUSULAS"));
		txtDomicilioSocial.setText(propiedades.getProperty("VIADS"));
		txtNumeroDS.setText(propiedades.getProperty("NUMERODS"));
		txtPisoDS.setText(propiedades.getProperty("PISODS"));
		txtEscaleraDS.setText(propiedades.getProperty("ESCALERADS"));
		txtPuertaDS.setText(propiedades.getProperty("PUERTADS"));
		txtDomicilioCT.setText(propiedades.getProperty("VIACT"));
		txtNumeroCT.setText(propiedades.getProperty("NUMEROCT"));
		txtPisoCT.setText(propiedades.getProperty("PISOCT"));
		txtEscaleraCT.setText(propiedades.getProperty("ESCALERACT"));
		txtPuertaCT.setText(propiedades.getProperty("PUERTACT"));
		// Each empty work-centre part falls back to the matching social-address value, field by
		// field; for example PISOCT "" with PISODS "2" shows "2". propiedades is unchanged until
		// the next save.
		if (propiedades.getProperty("VIACT").isEmpty())
			txtDomicilioCT.setText(propiedades.getProperty("VIADS"));
		if (propiedades.getProperty("NUMEROCT").isEmpty())
			txtNumeroCT.setText(propiedades.getProperty("NUMERODS"));
		if (propiedades.getProperty("PISOCT").isEmpty())
			txtPisoCT.setText(propiedades.getProperty("PISODS"));
		if (propiedades.getProperty("ESCALERACT").isEmpty())
			txtEscaleraCT.setText(propiedades.getProperty("ESCALERADS"));
		if (propiedades.getProperty("PUERTACT").isEmpty())
			txtPuertaCT.setText(propiedades.getProperty("PUERTADS"));
		txtDniRep.setText(propiedades.getProperty("DNI"));
		txtNombreRep.setText(propiedades.getProperty("NOMBREREP"));
		txtCargoRep.setText(propiedades.getProperty("CARGOREP"));

	}

	private void iniciarComponentes() {

		tblTrabajadores.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseReleased(MouseEvent evt) {
				// A single click reloads the form from the selected worker's file, replacing any
				// unsaved edits on screen.
				if (evt.getClickCount() == 1) {
					completarDatosTrabajadores();
				}
			}
		});

		// These command strings are the case labels in actionPerformed; renaming one requires
		// renaming the other.
		btnSalir.setActionCommand("Salir");
		btnSalir.addActionListener(this);
		btnXMLEmpresa.setActionCommand("XML");
		btnXMLEmpresa.addActionListener(this);
		btnGrabar.setActionCommand("Grabar");
		btnGrabar.addActionListener(this);
		btnGrabarTrabajador.setActionCommand("Grabartrabajador");
		btnGrabarTrabajador.addActionListener(this);
		btnXmlTrabajador.setActionCommand("XMLtrabajador");
		btnXmlTrabajador.addActionListener(this);
		btnXmlTodosTrabajadores.setActionCommand("XMLtrabajadores");
		btnXmlTodosTrabajadores.addActionListener(this);
		btnXmlEmpTra.setActionCommand("XMLEmpresaTrabajadores");
		btnXmlEmpTra.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
		case "Salir":
			// Removes whichever tab the shared pane has selected, which is this form's tab while
			// its Salir button is being pressed.
			EntornoDatos.tbdPanelGestion.remove(EntornoDatos.tbdPanelGestion.getSelectedIndex());
			break;
		case "XML":
			// Saving first makes the XML match the form. If the save throws, the exception leaves
			// actionPerformed and no XML is built.
			grabarPropiedades();
			// Arguments follow the Empresa constructor's order; every key exists because
			// grabarPropiedades has just set them all.
			EntornoDatos.empresas = new Empresas(new Empresa(propiedades.getProperty("CCC").trim(),
					propiedades.getProperty("REGIMEN").trim(), propiedades.getProperty("TIPO_DOCUMENTACION").trim(),
					propiedades.getProperty("CIF_NIF").trim(), propiedades.getProperty("NOMBRE").trim(),
					propiedades.getProperty("TELEFONO").trim(), propiedades.getProperty("EMAIL").trim(),
					propiedades.getProperty("FAX").trim(), propiedades.getProperty("ACTIVIDAD").trim(),
					propiedades.getProperty("CONVENIO").trim(), propiedades.getProperty("OFICINA").trim(),
					propiedades.getProperty("CLAUSULAS").trim(), propiedades.getProperty("FIRMA").trim(),
					propiedades.getProperty("NUMERODS").trim(), propiedades.getProperty("ESCALERADS").trim(),
					propiedades.getProperty("PUERTADS").trim(), propiedades.getProperty("TIPO_VIADS").trim(),
					propiedades.getProperty("CODIGO_MUNICIPIODS").trim(), propiedades.getProperty("PISODS").trim(),
					propiedades.getProperty("VIADS").trim(), propiedades.getProperty("NUMEROCT").trim(),
					propiedades.getProperty("ESCALERACT").trim(), propiedades.getProperty("PUERTACT").trim(),
					propiedades.getProperty("TIPO_VIACT").trim(), propiedades.getProperty("CODIGO_MUNICIPIOCT").trim(),
					propiedades.getProperty("PISOCT").trim(), propiedades.getProperty("VIACT").trim(),
					propiedades.getProperty("DNI").trim(), propiedades.getProperty("NOMBREREP").trim(),
					propiedades.getProperty("CARGOREP").trim()));

			GenerarXMLEmpresa.generarXML();
			break;
		case "Grabar":
			grabarPropiedades();
			break;
		case "Grabartrabajador":
			try {
				// grabarPropiedadesTrabajador has already recorded an error message through
				// Errores before rethrowing, so only the stack trace is printed here.
				grabarPropiedadesTrabajador();
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
			break;
		case "XMLtrabajador":
			try {
				grabarPropiedadesTrabajador();
			} catch (Throwable e1) {
				e1.printStackTrace();
				break; // sin grabar no se genera el XML
			}
			// Replaces the worker list with a list holding only the worker shown in the form.
			trabajadoresL = new Trabajadores(new Trabajador(trabajadores.getProperty("NOMBRE").trim(),
					trabajadores.getProperty("PRIMER_APELLIDO").trim(),
					trabajadores.getProperty("SEGUNDO_APELLIDO").trim(),
					trabajadores.getProperty("FECHA_NACIMIENTO").trim(),
					trabajadores.getProperty("NUMERO_DOCUMENTO").trim(),
					trabajadores.getProperty("TIPO_DOCUMENTO").trim(), trabajadores.getProperty("SEXO").trim(),
					trabajadores.getProperty("TELEFONO").trim(), trabajadores.getProperty("NAF").trim(),
					trabajadores.getProperty("NACIONALIDAD").trim(), trabajadores.getProperty("PAIS").trim(),
					trabajadores.getProperty("ESTUDIOS").trim(), trabajadores.getProperty("NUMERO").trim(),
					trabajadores.getProperty("ESCALERA").trim(), trabajadores.getProperty("PUERTA").trim(),
					trabajadores.getProperty("TIPO_VIA").trim(), trabajadores.getProperty("CODIGO_MUNICIPIO").trim(),
					trabajadores.getProperty("PISO").trim(), trabajadores.getProperty("VIA").trim(),
					trabajadores.getProperty("DNI").trim(), trabajadores.getProperty("NOMBREREP").trim(),
					trabajadores.getProperty("PARENTESCO").trim()));
			GenerarXMLTrabajador.generarXMLTrabajador();
			break;
		case "XMLtrabajadores":
			// The question is asked only when estadoGeneral is "1"; choosing Cancelar or closing
			// the dialog skips generation.
			if(estadoGeneral.equals("1")) {
				Object[] opciones = { "Aceptar", "Cancelar" };
				int eleccion = JOptionPane.showOptionDialog(null,
						"Existen trabajadores con datos incompletos (rojo), ¿desea continuar con la generación del fichero XML",
						"Mensaje de confirmación", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
						opciones, null);
				if (eleccion == JOptionPane.YES_OPTION) {
					xmlTrabajadores();
				}
			}else {
				xmlTrabajadores();
			}
			break;
		case "XMLEmpresaTrabajadores":
			// Runs the company export and then the all-workers export as two new events with the
			// same id; if the company save throws, the second step never runs.
			actionPerformed(new ActionEvent(this, e.getID(), "XML"));
			actionPerformed(new ActionEvent(this, e.getID(), "XMLtrabajadores"));
			break;
		}
	}

	/**
	 * Builds a fresh worker list from the first row and appends every later row's worker, then
	 * generates the XML once. A later worker whose file is missing or unreadable is printed and
	 * left out.
	 */
	private void xmlTrabajadores() {
		try {
			// With no workers, first() returns false, getString then throws SQLException, and the
			// catch at the end means no XML is generated.
			Inicio.trabajadoresIden.first();

			try (FileInputStream fichero = new FileInputStream(
						QualaRio.ruta.trim().replace("/", "\\") + "\\zeussql\\yldgescontrata\\trabajador\\"
								+ Inicio.trabajadoresIden.getString(51).substring(0,2)
								+ Inicio.trabajadoresIden.getString(51).substring(3,11)
								+ Inicio.trabajadoresIden.getString(51).substring(12).trim()
								+ ".properties")) {
				trabajadores.load(fichero);
				trabajadoresL = new Trabajadores(new Trabajador(trabajadores.getProperty("NOMBRE").trim(),
						trabajadores.getProperty("PRIMER_APELLIDO").trim(),
						trabajadores.getProperty("SEGUNDO_APELLIDO").trim(),
						trabajadores.getProperty("FECHA_NACIMIENTO").trim(),
						trabajadores.getProperty("NUMERO_DOCUMENTO").trim(),
						trabajadores.getProperty("TIPO_DOCUMENTO").trim(), trabajadores.getProperty("SEXO").trim(),
						trabajadores.getProperty("TELEFONO").trim(), trabajadores.getProperty("NAF").trim(),
						trabajadores.getProperty("NACIONALIDAD").trim(), trabajadores.getProperty("PAIS").trim(),
						trabajadores.getProperty("ESTUDIOS").trim(), trabajadores.getProperty("NUMERO").trim(),
						trabajadores.getProperty("ESCALERA").trim(), trabajadores.getProperty("PUERTA").trim(),
						trabajadores.getProperty("TIPO_VIA").trim(), trabajadores.getProperty("CODIGO_MUNICIPIO").trim(),
						trabajadores.getProperty("PISO").trim(), trabajadores.getProperty("VIA").trim(),
						trabajadores.getProperty("DNI").trim(), trabajadores.getProperty("NOMBREREP").trim(),
						trabajadores.getProperty("PARENTESCO").trim()));
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// The cursor is already on row 1, so next() continues from row 2 and no worker is
			// added twice.
			while (Inicio.trabajadoresIden.next()) {

				try (FileInputStream fichero = new FileInputStream(QualaRio.ruta.trim().replace("/", "\\")
							+ "\\zeussql\\yldgescontrata\\trabajador\\" 
							+ Inicio.trabajadoresIden.getString(51).substring(0,2)
							+ Inicio.trabajadoresIden.getString(51).substring(3,11)
							+ Inicio.trabajadoresIden.getString(51).substring(12).trim()
							+ ".properties")) {
					trabajadores.load(fichero);
					trabajadoresL.add(new Trabajador(trabajadores.getProperty("NOMBRE").trim(),
							trabajadores.getProperty("PRIMER_APELLIDO").trim(),
							trabajadores.getProperty("SEGUNDO_APELLIDO").trim(),
							trabajadores.getProperty("FECHA_NACIMIENTO").trim(),
							trabajadores.getProperty("NUMERO_DOCUMENTO").trim(),
							trabajadores.getProperty("TIPO_DOCUMENTO").trim(), trabajadores.getProperty("SEXO").trim(),
							trabajadores.getProperty("TELEFONO").trim(), trabajadores.getProperty("NAF").trim(),
							trabajadores.getProperty("NACIONALIDAD").trim(), trabajadores.getProperty("PAIS").trim(),
							trabajadores.getProperty("ESTUDIOS").trim(), trabajadores.getProperty("NUMERO").trim(),
							trabajadores.getProperty("ESCALERA").trim(), trabajadores.getProperty("PUERTA").trim(),
							trabajadores.getProperty("TIPO_VIA").trim(),
							trabajadores.getProperty("CODIGO_MUNICIPIO").trim(), trabajadores.getProperty("PISO").trim(),
							trabajadores.getProperty("VIA").trim(), trabajadores.getProperty("DNI").trim(),
							trabajadores.getProperty("NOMBREREP").trim(),
							trabajadores.getProperty("PARENTESCO").trim()));
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			GenerarXMLTrabajador.generarXMLTrabajador();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void grabarPropiedades() {

		try {
			propiedades.setProperty("CCC", txtCCC.getText());
			// Codes are cut from the combo items by fixed width: REGIMEN 4, ACTIVIDAD 2, OFICINA
			// 7, FIRMA 1, TIPO_VIA 2 and municipality 5. A blank " " selection throws
			// StringIndexOutOfBoundsException, which is handled at the end.
			propiedades.setProperty("REGIMEN", cbxRegimen.getSelectedItem().toString().substring(0, 4));
			propiedades.setProperty("TIPO_DOCUMENTACION", cbxTipoDocumento.getSelectedItem().toString());
			propiedades.setProperty("CIF_NIF", txtDocumento.getText().trim());
			propiedades.setProperty("NOMBRE", txtNombre.getText().trim());
			// A phone number is kept only if, after trimming, it is not "0" and has at least 9
			// characters, and then only its first 9: "912345678 ext" is saved as "912345678",
			// while "12345" is saved as "".
			if (!txtTelefono.getText().trim().equals("0") && txtTelefono.getText().trim().length() >= 9) {
				propiedades.setProperty("TELEFONO", txtTelefono.getText().trim().substring(0, 9));
			} else {
				propiedades.setProperty("TELEFONO", "");
			}
			propiedades.setProperty("EMAIL", txtEmail.getText().trim());
			if (!txtFax.getText().trim().equals("0") && txtFax.getText().trim().length() >= 9) {
				propiedades.setProperty("FAX", txtFax.getText().trim().substring(0, 9));
			} else {
				propiedades.setProperty("FAX", "");
			}
			propiedades.setProperty("ACTIVIDAD", cbxActividad.getSelectedItem().toString().substring(0, 2));
			propiedades.setProperty("CONVENIO", txtConvenio.getText().trim());
			propiedades.setProperty("OFICINA", cbxOficina.getSelectedItem().toString().substring(0, 7));
			propiedades.setProperty("CLAUSULAS", txtClausulas.getText().trim());
			propiedades.setProperty("FIRMA", cbxFirma.getSelectedItem().toString().substring(0, 1));
			propiedades.setProperty("NUMERODS", txtNumeroDS.getText().trim());
			propiedades.setProperty("ESCALERADS", txtEscaleraDS.getText().trim());
			propiedades.setProperty("PUERTADS", txtPuertaDS.getText().trim());
			propiedades.setProperty("TIPO_VIADS", cbxTipoVia.getSelectedItem().toString().substring(0, 2));
			propiedades.setProperty("CODIGO_MUNICIPIODS", cbxMunicipio.getSelectedItem().toString().substring(0, 5));
			propiedades.setProperty("PISODS", txtPisoDS.getText().trim());
			propiedades.setProperty("VIADS", txtDomicilioSocial.getText().trim());
			propiedades.setProperty("NUMEROCT", txtNumeroCT.getText().trim());
			propiedades.setProperty("ESCALERACT", txtEscaleraCT.getText().trim());
			propiedades.setProperty("PUERTACT", txtPuertaCT.getText().trim());
			propiedades.setProperty("TIPO_VIACT", cbxTipoVia2.getSelectedItem().toString().substring(0, 2));
			propiedades.setProperty("CODIGO_MUNICIPIOCT", cbxMunicipio2.getSelectedItem().toString().substring(0, 5));
			propiedades.setProperty("PISOCT", txtPisoCT.getText().trim());
			propiedades.setProperty("VIACT", txtDomicilioCT.getText().trim());
			propiedades.setProperty("DNI", txtDniRep.getText().trim());
			propiedades.setProperty("NOMBREREP", txtNombreRep.getText().trim());
			propiedades.setProperty("CARGOREP", txtCargoRep.getText().trim());
			// ESTADO "0" is written only after every field above converted without throwing.
			propiedades.setProperty("ESTADO", "0");
			// The file in the empresas folder is named by the trimmed CCC; an IOException is only
			// printed, and propiedades is already updated in memory.
			try (FileWriter fichero = new FileWriter(QualaRio.ruta.trim().replace("/", "\\") + "\\zeussql\\yldgescontrata\\empresas\\"
								+ txtCCC.getText().trim() + ".properties")) {
				propiedades.store(fichero, null);

			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (Throwable e) {
			Errores.setError("Datos incompletos o erróneos ");
			throw e;
		}
	}

	private void grabarPropiedadesTrabajador() throws Throwable {

		try {
		// Two characters are taken, so "D D.N.I" is saved as "D " with its trailing space.
		trabajadores.setProperty("TIPO_DOCUMENTO", cbdTipoDocumentoTrabajador.getSelectedItem().toString().substring(0, 2));
		trabajadores.setProperty("NUMERO_DOCUMENTO", txtDocumentoTrabajador.getText().trim());
		trabajadores.setProperty("NOMBRE", txtNombreTrabajador.getText().trim());
		trabajadores.setProperty("PRIMER_APELLIDO", txtApellido1.getText().trim());
		trabajadores.setProperty("SEGUNDO_APELLIDO", txtApellido2.getText().trim());
		if (!txtTelefonoTrabajador.getText().trim().equals("0") && txtTelefonoTrabajador.getText().trim().length() >= 9) {
			trabajadores.setProperty("TELEFONO", txtTelefonoTrabajador.getText().trim().substring(0, 9));
		} else {
			trabajadores.setProperty("TELEFONO", "");
		}
		trabajadores.setProperty("SEXO", cbdSexo.getSelectedItem().toString().substring(0, 2));
		trabajadores.setProperty("NACIONALIDAD", cbdNacionalidad.getSelectedItem().toString().substring(0, 3));
		trabajadores.setProperty("PAIS", cbdPais.getSelectedItem().toString().substring(0, 3));
		trabajadores.setProperty("ESTUDIOS", cbdEstudios.getSelectedItem().toString().substring(0, 2));
		trabajadores.setProperty("NUMERO", txtNumeroTrabajador.getText().trim());
		trabajadores.setProperty("ESCALERA", txtEscaleraTrabajador.getText().trim());
		trabajadores.setProperty("PUERTA", txtPuertaTrabajador.getText().trim());
		trabajadores.setProperty("TIPO_VIA", cbdTipoViaTrabajador.getSelectedItem().toString().substring(0, 2));
		trabajadores.setProperty("CODIGO_MUNICIPIO", cbdMunicipioTrabajador.getSelectedItem().toString().substring(0, 5));
		trabajadores.setProperty("PISO", txtPisoTrabajador.getText().trim());
		// An empty street records an error, focuses the field and returns normally, so callers see
		// no exception. Keys set above are already changed in memory, but ESTADO and the file are
		// not written.
		if (!txtViaTrabajador.getText().trim().isEmpty()) {
			trabajadores.setProperty("VIA", txtViaTrabajador.getText().trim());
		} else {
			Errores.setError("El domicilio del trabajador no puede estar vacío ");
			txtViaTrabajador.requestFocus();
			return;
		}

		trabajadores.setProperty("ESTUDIOS", cbdEstudios.getSelectedItem().toString().substring(0, 2));
		trabajadores.setProperty("DNI", txtDniRepTrabajador.getText().trim());
		trabajadores.setProperty("NOMBREREP", txtNombreRepTrabajador.getText().trim());
		trabajadores.setProperty("PARENTESCO", txtParentesco.getText().trim());
		
		trabajadores.setProperty("FECHA_NACIMIENTO", Utilidades.obtenerFechas(txtFechaNacimiento));		
		trabajadores.setProperty("NAF",txtNaf.getText().trim());
		// "0" marks the worker complete, the value llenarTablaTrabajadores treats as not
		// incomplete.
		trabajadores.setProperty("ESTADO", "0");
		
		// The file name is the NAF field's text trimmed. An IOException is recorded through
		// Errores and not rethrown.
		try (FileWriter fichero = new FileWriter(QualaRio.ruta.trim().replace("/", "\\")
					+ "\\zeussql\\yldgescontrata\\trabajador\\" + txtNaf.getText().trim() + ".properties")) {
			trabajadores.store(fichero, null);
		} catch (IOException e1) {
			e1.printStackTrace();
			Errores.setError(e1.getMessage());
		}
		} catch (Throwable e) {
			// Any other failure, such as a blank combo selection hitting substring, is recorded
			// with its message and rethrown to the caller.
			Errores.setError("Datos incompletos o err\ufffdneos "+e.getMessage());
			throw e;
		}
	}
}
