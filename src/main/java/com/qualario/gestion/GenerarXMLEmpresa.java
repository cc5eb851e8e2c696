package com.qualario.gestion;

import com.qualario.inicio.EntornoDatos;
import com.qualario.inicio.QualaRio;
import com.qualario.xml.XMLEmpresa;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

/**
* <p>Genera un archivo xml con informacion relativa a las entidades empresariales.</p>
*/
public class GenerarXMLEmpresa {

/**
 * The "__" replacement applies to the whole text, data values included: "a__b" becomes "a_b" and
 * "___" becomes "__".
 */
public static void generarXML() {

     // Genera la estructura xml de las entidades empresariales
     
	String xml = XMLEmpresa.toXML(EntornoDatos.empresas);

     // Pasa los "__" que salían en los ficheros XML a "_"
     String xmlModificado = xml.replace("__", "_"); 
     
     System.out.println (xmlModificado);
    	 
         PrintWriter pw = null;
         //Crear ficheros de salidas para guardar los datos
		try {
			// Forward slashes in ruta become backslashes, so the path is always built in Windows
			// form.
			pw = new PrintWriter(QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\Empresas.xml");
			 // Shown as soon as the file opens, before the XML is written.
			 JOptionPane.showMessageDialog(null,"Fichero "+QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\Empresas.xml creado correctamente");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// If opening failed, the user is told why and nothing is written.
			JOptionPane.showMessageDialog(null,e.getMessage());
			return;
		}

        pw.println(xmlModificado);
        pw.close();
        
    }
}
