package com.qualario.gestion;

import com.qualario.inicio.QualaRio;
import com.qualario.xml.XMLTrabajador;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

public class GenerarXMLTrabajador {

/**
 * Serializes DatosEmpresa.trabajadoresL and replaces every "__" with "_" across the whole text,
 * data values included.
 */
public static void generarXMLTrabajador() {

     // Genera la estructura xml de los trabajadores
    
	String xml = XMLTrabajador.toXML(DatosEmpresa.trabajadoresL);

     // Pasa los "__" que salían a "_"
     String xmlModificado = xml.replace("__", "_"); 
     
     System.out.println (xmlModificado);
    	 
         PrintWriter pw = null;
         //Crea ficheros de salidas para guardar los datos
		try {
			// Forward slashes in ruta become backslashes before the folder and file name are
			// appended.
			pw = new PrintWriter(QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\Trabajadores.xml");
			 JOptionPane.showMessageDialog(null,"Fichero "+QualaRio.ruta.trim().replace("/", "\\")+"\\zeussql\\yldgescontrata\\Trabajadores.xml creado correctamente");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// On failure the user sees the exception text, and nothing is written.
			JOptionPane.showMessageDialog(null,e.getMessage());
			return;
		}

        pw.println(xmlModificado);
        pw.close();
        
    }
}
