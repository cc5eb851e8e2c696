/*
 * Holds program-wide constants: display texts, a version string, and file paths built from the
 * working directory when the class is loaded.
 */
package com.qualario.comunes;

public class Constantes {
    public static final String VERSION = "1.0";
    public static final String RUTAPROGRAMA = System.getProperty("user.dir");
    /**
     * These paths use Windows backslash separators under the working folder.
     */
    public static final String LOGO = System.getProperty("user.dir") + "\\iconos\\logo.png";
    public static final String NOMBREPROGRAMA = "QualaRio";
    public static final String LINEATITULO1 = "Exportación datos";
    public static final String LINEATITULO2 = "ZEUSSQL a GESCONTRATA";
    public static final String LOGOCABECERA = System.getProperty("user.dir") + "\\iconos\\logoCabecera.jpg";

    public static final String SERVIDORMYSQL = "";
}
