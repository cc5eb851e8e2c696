/*
 * Static helpers shared by the Swing screens: they fill, clear and edit JTables, filter keys typed
 * into text fields, convert date strings between yyyy-MM-dd and dd/MM/yyyy, build dates in the
 * current month, and send images and deletions to the database through QualaRio.cMysql. The table
 * helpers cast the table's model to DefaultTableModel. The llenarTablaFija, llenarTablaFijaColores
 * and llenarTablaConImagen methods install a fresh model first. The other table helpers edit the
 * model the table already holds. Database work runs only while cMysql reports a connection, and
 * failures are passed to Errores.
 */
package com.qualario.comunes;

import com.toedter.calendar.JDateChooser;
import com.qualario.inicio.QualaRio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class Utilidades {
    /**
     * Image path of the row being written by llenarTablaConImagen. It is static, so every caller
     * shares it, and each row overwrites it.
     */
    static String rutaImagen;

    
    public Utilidades(){
        
    }
    
    /**
     * Asks for confirmation and, on Aceptar, deletes the selected record both in the database and
     * in the table. Column 0 of the selected row and valorClaveSec pick the record in tablaBd
     * through the columns clave and claveSecundaria. The first column of that record becomes the
     * value of clavePrincipal, which is passed to cMysql.guardar with the code "3" and a null
     * condition. A usuarios record whose fourth column is Administrador is kept, and a message is
     * shown instead.
     */
    public static void borrar(String mensaje, JTable tabla, String clave, String tablaBd, String clavePrincipal, String claveSecundaria, String valorClaveSec) {
            Object[] opciones = {"Aceptar", "Cancelar"};
            int eleccion = JOptionPane.showOptionDialog(null, mensaje, "Mensaje de confirmaci\ufffdn", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opciones, null);
            
            
            //Elecci\ufffdn de dialogo
            if(eleccion == JOptionPane.YES_OPTION){
                
                // getValueAt reads in view coordinates, so the view index is kept as it is for the
                // query. removeRow needs a model index, hence convertRowIndexToModel at removal,
                // so a sorted table loses the row the user actually selected.
                int tmp_lineaSeleccionada = tabla.getSelectedRow();
                DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
                // A selected row of -1 means nothing is selected; then nothing is queried or
                // removed.
                if(tabla.getSelectedRow()>=0){
                    try{   
                        if(QualaRio.cMysql.estaConectado()){
                            //Los valores se escapan antes de concatenarlos en la consulta
                            ResultSet consulta = QualaRio.cMysql.consulta("select * from " + tablaBd + " where " + clave + " = '" + tabla.getValueAt(tmp_lineaSeleccionada, 0).toString().replace("\\", "\\\\").replace("'", "''") + "' and " + claveSecundaria + " = '" + String.valueOf(valorClaveSec).replace("\\", "\\\\").replace("'", "''") + "'");
                            String[] vector_campos = new String[]{clavePrincipal};
                            String[] vector_datos = new String[]{Integer.toString(consulta.getInt(1))};
                            String condicion = null;
                            if(tablaBd.equals("usuarios") && consulta.getString(4).equals("Administrador")){                                
                                    JOptionPane.showMessageDialog(null, "No se puede borrar el usuario administrador");
                            }else{
                                QualaRio.cMysql.guardar(tablaBd, vector_campos, vector_datos, condicion, "3");
                                // The row leaves the table only after the database steps above
                                // complete; an SQLException anywhere in the try skips this line.
                                modelo.removeRow(tabla.convertRowIndexToModel(tmp_lineaSeleccionada));
                            }
                        }
                    }catch(SQLException ex){
                        Errores.setErrorSQL(ex.getErrorCode(), ex.getMessage());
                    }
                }
            }	
    }  
    
    /**
     * Turns null into an empty string so callers can concatenate or compare without a null check;
     * any other value, including "", is returned unchanged.
     */
    public static String comprobarNull(String dato){
	if(dato!=null){
            return dato;
	}else{
            return "";	
	}
    }
    
    /**
     * Removes the row the user sees selected, mapping its view index to the model index so that a
     * sorted table drops the right row.
     */
    public static void borrarElementoTabla(JTable tabla){
        
        int tmp_lineaSeleccionada = tabla.getSelectedRow();
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        modelo.removeRow(tabla.convertRowIndexToModel(tmp_lineaSeleccionada));
    }
    
    public static void borrarTabla(JTable tabla){
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        // The count is read once, and row 0 is removed that many times, because each removal
        // shifts the remaining rows up; removing by the loop index would skip every second row.
        int filas = tabla.getRowCount();
        for(int i = 0; filas > i; i++){
            modelo.removeRow(0);
        }
    }
    
    /**
     * Appends valor as one row after any rows already in the table's current DefaultTableModel.
     */
    public static void addElementoTabla(JTable tabla, String[] cabecera, Object[] valor){
       
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        modelo.addRow(valor);
       
        
    }
    
    public static void addElementoTablaVector(JTable tabla, String[] cabecera, Vector valor){
        final DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
       
        // Headers are reset to cabecera on every call before the row is added.
        // setColumnIdentifiers also sets the model's column count to the header count, so existing
        // rows are cut or padded to match.
        modelo.setColumnIdentifiers(cabecera);
        modelo.addRow(valor);
    }


       
    /**
     * Replaces the table's model with a new one whose headers are resMd and whose rows are the
     * first col entries of each t_consulta row. It then turns on the row sorter, locks each column
     * to its width in anchoColumnas, and gives each header a MyRenderer built with a light blue
     * background, black text and bold Tahoma 12.
     */
    public static void llenarTablaFija(JTable tabla, String[][] t_consulta, String[] resMd, int col, Integer[] anchoColumnas){
        System.out.println("Llenamos la tabla");
        DefaultTableModel t_tabla = new DefaultTableModel();
        t_tabla.setColumnIdentifiers(resMd);

        // One buffer is reused for every row. addRow copies its values into the model, so
        // overwriting the buffer for the next row leaves earlier rows intact. Each t_consulta row
        // needs at least col entries, or arraycopy throws.
        Object[] fila = new Object[col];
        for(String[] t_consulta1 : t_consulta) {
            System.arraycopy(t_consulta1, 0, fila, 0, col);
            t_tabla.addRow(fila);
        }       
        tabla.setModel(t_tabla);
        tabla.setDropMode(DropMode.ON);
        tabla.setAutoCreateRowSorter(true);
        TableColumnModel columna = tabla.getColumnModel();
        for(int i=0;i<col;i++){
            // Equal max, min and preferred widths fix the column so the user cannot resize it. col
            // must not exceed resMd's length or anchoColumnas's length, or getColumn or the array
            // access throws.
            columna.getColumn(i).setMaxWidth(anchoColumnas[i]);
            columna.getColumn(i).setMinWidth(anchoColumnas[i]);
            columna.getColumn(i).setPreferredWidth(anchoColumnas[i]);
            columna.getColumn(i).setHeaderRenderer(new MyRenderer(new Color(204, 204, 255), Color.BLACK, new Font("Tahoma", Font.BOLD, 12)));
        }                
    }        
    
    //llenado con color de fila    
    public static void llenarTablaFijaColores(JTable tabla, String[][] t_consulta, String[] resMd, int col, Integer[] anchoColumnas){
        System.out.println("Llenamos la tabla");
        DefaultTableModel t_tabla = new DefaultTableModel();
        t_tabla.setColumnIdentifiers(resMd);

        Object[] fila = new Object[col];
        for(String[] t_consulta1 : t_consulta) {
            System.arraycopy(t_consulta1, 0, fila, 0, col);
            t_tabla.addRow(fila);
        }       
                
        tabla.setModel(t_tabla);
        tabla.setDropMode(DropMode.ON);
        tabla.setAutoCreateRowSorter(true);
        // The only difference from llenarTablaFija: FormatoTabla becomes the default renderer for
        // Object cells. That covers every cell here, because DefaultTableModel reports Object as
        // each column's class.
        tabla.setDefaultRenderer(Object.class, new FormatoTabla());
        
        TableColumnModel columna = tabla.getColumnModel();
        for(int i=0;i<col;i++){
            columna.getColumn(i).setMaxWidth(anchoColumnas[i]);
            columna.getColumn(i).setMinWidth(anchoColumnas[i]);
            columna.getColumn(i).setPreferredWidth(anchoColumnas[i]);
            columna.getColumn(i).setHeaderRenderer(new MyRenderer(new Color(204, 204, 255), Color.BLACK, new Font("Tahoma", Font.BOLD, 12)));
        }                
    }
  
    
    /**
     * Appends rows to the existing model without touching headers, widths or renderers. setModel
     * at the end is handed the model the table already holds.
     */
    public static void llenarTablaElemento(JTable tabla, String[][] t_consulta, int col){
       
        DefaultTableModel t_tabla = (DefaultTableModel) tabla.getModel();
        
        Object[] fila = new Object[col];
        
        for(String[] t_consulta1 : t_consulta) {
            System.arraycopy(t_consulta1, 0, fila, 0, col);

            t_tabla.addRow(fila);
            
        }       
        tabla.setModel(t_tabla);
    }
    
    /**
     * Metodo que cambia el tama\ufffdo de un icono para cualquier JLabel o AbstractButton
     * @param i_original : icono original
     * @param anchoBoton : anchura del boton
     * @param altoboton : altura del boton
     * */ 
    public static Icon escalar(ImageIcon i_original, int anchoBoton, int altoboton) {
        
        // If either size is negative, getScaledInstance keeps the aspect ratio from the other
        // size.
        return new ImageIcon(i_original.getImage().getScaledInstance(anchoBoton, altoboton, Image.SCALE_DEFAULT));
    }
    
    /**
     * Validamos los caracteres que se pueden introducir en un textField
     * @param evt evento
     * @param campo n\ufffdmero de caracteres que se ha introducido
     * @param longitud Longitud del campo
     * @param tipo Tipo de dato (alfab\ufffdtico, num\ufffdrico, hora, fecha)
     * */ 
    public static void validarCampos(KeyEvent evt, int campo, int longitud, String tipo){
      // In every case, the KeyEvent is consumed with a beep when the character is outside the
      // allowed set or when campo has already reached longitud; consuming stops the character
      // reaching the field. The first two cases accept letters or digits plus control keys. Hora
      // accepts digits and ':', and Fecha accepts digits and '/'. Any other tipo only limits
      // length. For example, with longitud 5 and campo 5, a digit typed in the isDigit case is
      // consumed.
      switch (tipo) {
          case "Alfab\ufffdtico":
              if(!Character.isAlphabetic(evt.getKeyChar()) && !Character.isISOControl(evt.getKeyChar())){
                  System.out.println("g");
                            Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                        }
                    if(campo>=longitud){
                        Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                    }
              break;
          case "Num\ufffdrico":
              if(!Character.isDigit(evt.getKeyChar()) && !Character.isISOControl(evt.getKeyChar())){
                            Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                        }
                    if(campo>=longitud){
                        Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                    }
              break;
          case "Hora":
              System.out.println(evt.getKeyChar());
              if(!Character.isDigit(evt.getKeyChar()) && evt.getKeyChar()!=':'){
                            Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                        }
                    if(campo>=longitud){
                        Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                    }
              break;
          case "Fecha":
              if(!Character.isDigit(evt.getKeyChar()) && evt.getKeyChar()!='/'){
                            Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                        }
                    if(campo>=longitud){
                        Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                    }
              break;
          default:
              if(campo>=longitud){
                        Toolkit.getDefaultToolkit().beep();
                            evt.consume();
                    }
              break;
      }  
    }
    
    /***
     * M\ufffdtodo que formatea las fechas recibidas de mysql. 
     * @param fecha Recibe la fecha desde Mysql 
     */
    public static String formatoFecha(String fecha){
        
        // Reads yyyy-MM-dd by fixed positions: indexes 0 to 3 are the year, 5 and 6 the month, and
        // everything from index 8 on is the day. The result is dd/MM/yyyy, so the input must end
        // right after the day.
        String anno = fecha.substring(0,4);
        String mes = fecha.substring(5,7);
        String dia = fecha.substring(8);
        
        return dia+"/"+mes+"/"+anno;
    }
    
    public static String revertirFecha(String fecha){
        
        // Inverse of formatoFecha: reads dd/MM/yyyy by fixed positions with any one-character
        // separators and returns yyyy-MM-dd. Input shorter than 6 characters throws
        // StringIndexOutOfBoundsException.
        String dia = fecha.substring(0,2);
        String mes = fecha.substring(3,5);
        String anno = fecha.substring(6);
        
        return anno+"-"+mes+"-"+dia;
    }

    /**
     * Normalises a typed date by its length to a '-'-separated form and returns null for any other
     * length. Eight characters with a non-digit at index 2 are read as dd?MM?yy, with "20" put
     * before the year. Eight digits are read as ddMMyyyy. Six characters are ddMMyy, also given
     * "20", so ddMMyy becomes dd-MM-20yy. Ten characters are read as dd?MM?yyyy.
     */
    public String validarFecha(String fecha){
        String fechaCompleta = null;
        //Extraigo los datos en caso de que no sean digitos
        if((fecha.length()==8) && !Character.isDigit(fecha.charAt(2))){
            String dia = fecha.substring(0,2);
            String mes = fecha.substring(3,5);
            String anno = "20"+fecha.substring(6);
        
            fechaCompleta = dia+"-"+mes+"-"+anno;
        }
        //Extraigo los datos en caso de que sean digitos
        if((fecha.length()==8) && Character.isDigit(fecha.charAt(2))){
            String dia = fecha.substring(0,2);
            String mes = fecha.substring(2,4);
            String anno = fecha.substring(4);
        
            fechaCompleta = dia+"-"+mes+"-"+anno;
        }
        
        if(fecha.length()==6){
            String dia = fecha.substring(0,2);
            String mes = fecha.substring(2,4);
            String anno = "20"+fecha.substring(4);
        
            fechaCompleta = dia+"-"+mes+"-"+anno;
        }
        
        if(fecha.length()==10){
            String dia = fecha.substring(0,2);
            String mes = fecha.substring(3,5);
            String anno = fecha.substring(6);
        
            fechaCompleta = dia+"-"+mes+"-"+anno;
        }

        return fechaCompleta;
    }
   
    /**
     * Draws the icon into an RGB BufferedImage, writes it as JPEG to img.jpg in the working
     * directory, then streams that file and its byte length to cMysql.guardarImagen for the row
     * where clave equals valorClave. The image must be fully loaded, because getWidth(null)
     * returns -1 otherwise and the BufferedImage constructor rejects it. TYPE_INT_RGB drops alpha,
     * which JPEG cannot hold.
     */
    public void guardarImagen(Icon icono, String campo, String valorClave, String tabla, String clave){
        try {
        
            Image imagen = iconToImage(icono);
            
            BufferedImage bimage = new BufferedImage(imagen.getWidth(null), imagen.getHeight(null), BufferedImage.TYPE_INT_RGB);
            Graphics2D g2 = bimage.createGraphics();
            g2.drawImage(imagen, 0, 0, null);
            g2.dispose();
            ImageIO.write(bimage, "jpg", new File("img.jpg"));
            
            File file = new File("img.jpg");
            FileInputStream fis = new FileInputStream(file);
            if(QualaRio.cMysql.estaConectado()) QualaRio.cMysql.guardarImagen(fis, tabla, campo, clave, valorClave, 1, file.length());
        
        } catch (IOException ex) {
            Errores.setError(ex.getMessage());
            Logger.getLogger(Utilidades.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    //Metodo para transformar un icono en una imagen
    private Image iconToImage(Icon icon) {
        // An ImageIcon already holds an Image. Any other Icon is painted onto a new RGB image of
        // the icon's size, with a null component passed to paintIcon.
        if (icon instanceof ImageIcon) {
            
            return ((ImageIcon)icon).getImage();
        
        }else  { 
            
            BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
            icon.paintIcon(null, image.getGraphics(), 0, 0);
            
            return image;
            
        }
    }
    
    /**
     * Installs a new model with headers resMd and sets ImageRenderer on column columnaImagen
     * before any rows are added. Column 0 of each result row goes through rutaImagen into fila[0],
     * and the other columns up to col are copied as they are. Widths are only preferred here, so
     * the user can still resize columns. Column 0 of each row must not be null, since isEmpty is
     * called on it.
     */
    public static void llenarTablaConImagen(JTable tabla, String[][] t_consulta, String[] resMd, int col, Integer[] anchoColumnas, Integer columnaImagen){
        DefaultTableModel t_tabla = new DefaultTableModel();
        t_tabla.setColumnIdentifiers(resMd);
        tabla.setModel(t_tabla);
        TableColumnModel columna = tabla.getColumnModel();
        columna.getColumn(columnaImagen).setCellRenderer(new ImageRenderer());

        Object[] fila = new Object[col];

        System.out.println("Paso 1");
        for(int i=0; i<t_consulta.length; i++) {
            if(!t_consulta[i][0].isEmpty()){
                rutaImagen = t_consulta[i][0];
                System.out.println("Paso 2");
            }else{
                rutaImagen = "";
                System.out.println("Paso 3");
            }
            fila[0] = rutaImagen;

            for(int j=1;j<col;j++){
                fila[j]= t_consulta[i][j];
                System.out.println("Paso 4");
            }
            t_tabla.addRow(fila);
            System.out.println("Paso 5");
        }                
        for(int i=0;i<col;i++){
            columna.getColumn(i).setPreferredWidth(anchoColumnas[i]);
        }                
    }

    /**
     * Shows each cell by loading its value, taken as an image file path, through Toolkit and
     * setting it as the icon of one JLabel. The value must not be null, since toString is called
     * on it.
     */
    public static class ImageRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * One label is returned for every cell. JTable paints with it at once before asking for the
	 * next cell, which is the usual pattern for Swing renderers.
	 */
	JLabel lbl = new JLabel();
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
                       
                    
                    if(value.toString().isEmpty()){
                        lbl.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(value.toString())));
                        System.out.println("Paso 7");
                    }else{
                        lbl.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(value.toString())));
                        System.out.println("Paso 8");
                    }
			
			return lbl;                        
		}
                
	}
    
    public static String obtenerFechaActual(){
        DecimalFormat conceros = new DecimalFormat("00");
        
        Date fechaHoraActual = new Date();

        Calendar fecha = new GregorianCalendar();
        
        fecha.setTime(fechaHoraActual);

        // Today's date in the default time zone. The day is zero-padded by hand and the month with
        // the "00" pattern, both to two digits. Calendar.MONTH counts from 0, hence the +1.
        String dia = (fecha.get(Calendar.DAY_OF_MONTH)>9) ? ""+fecha.get(Calendar.DAY_OF_MONTH) : "0"+fecha.get(Calendar.DAY_OF_MONTH);

        String mes = conceros.format((fecha.get(Calendar.MONTH)+1));

        String anio = (fecha.get(Calendar.YEAR)>9) ? ""+fecha.get(Calendar.YEAR) : "0"+fecha.get(Calendar.YEAR);

        return dia+"/"+mes+"/"+anio;    
    }
    
    //Obtenemos el ultimo dia del mes
    public static String obtenerUltimoDiaMes(){
        DecimalFormat conceros = new DecimalFormat("00");
        
        Date fechaHoraActual = new Date();

        Calendar fecha = new GregorianCalendar();
        
        fecha.setTime(fechaHoraActual);
        
        // getActualMaximum gives the length of the current month, counting leap years, for example
        // 29 for February in a leap year. The value is 28 to 31, so it needs no padding.
        String dia = String.valueOf(fecha.getActualMaximum(Calendar.DAY_OF_MONTH));

        String mes = conceros.format((fecha.get(Calendar.MONTH)+1));

        String anio = (fecha.get(Calendar.YEAR)>9) ? ""+fecha.get(Calendar.YEAR) : "0"+fecha.get(Calendar.YEAR);

        return dia+"/"+mes+"/"+anio;    
    }
    
    //Obtenemos el dia 15 del mes
    public static String obtenerDia15(){
        DecimalFormat conceros = new DecimalFormat("00");
        
        Date fechaHoraActual = new Date();

        Calendar fecha = new GregorianCalendar();
        
        fecha.setTime(fechaHoraActual);

        // The result is always the 15th of the current month, in dd/MM/yyyy form.
        String dia = "15";

        String mes = conceros.format((fecha.get(Calendar.MONTH)+1));

        String anio = (fecha.get(Calendar.YEAR)>9) ? ""+fecha.get(Calendar.YEAR) : "0"+fecha.get(Calendar.YEAR);

        return dia+"/"+mes+"/"+anio;    
    }
    
    /**
     * Builds ten random capital letters. nextDouble()*26 lies in [0,26), so adding 65 gives a
     * value from 65 up to just under 91, and the cast truncates it to a code from 'A' to 'Z'.
     */
    public static String obtenerNombreFichero(){
        Random rnd = new Random();
        String cadena = "";
        char n;
        
        for(int i=0;i<10;i++){
            n = (char)((rnd.nextDouble()*26)+65);
            cadena+=n;
        }
        return cadena;
    }
    
    /**
     * Parses fecha as dd/MM/yyyy, adds dias days (a negative value subtracts) and formats the
     * result back. Adding to DAY_OF_YEAR rolls into the following months and years: day 30 of
     * month 12 plus 5 gives day 04 of month 01 of the next year. An empty dias or an unparsable
     * fecha returns "". A dias that is not an integer throws NumberFormatException out of the
     * method.
     */
    public static String sumarDiasFecha(String fecha, String dias){
        if(!dias.isEmpty()){
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy"); 
            Date date=null;
            try {

                date = formatter.parse(fecha);
                
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(dias));
                
                return formatter.format(calendar.getTime());
            } catch (ParseException e) {
                Errores.setError(e.getMessage());
                e.printStackTrace();
                return "";
            }
        }else{
            return "";
        }
        
    }
    
    //M\ufffdtodo que obtiene una fecha de un Jdatechooser y la formatea
    public static String obtenerFechas(JDateChooser dateChooser){
        // Returns the chooser's date as dd/MM/yyyy with the day and month zero-padded, or "" when
        // no date is picked. getCalendar is read only after getDate has shown that a date is set.
        DecimalFormat conceros = new DecimalFormat("00");
        
        if(dateChooser.getDate()!=null){
            int dia = dateChooser.getCalendar().get(Calendar.DAY_OF_MONTH);
            int mes = dateChooser.getCalendar().get(Calendar.MONTH) + 1;
            int anno = dateChooser.getCalendar().get(Calendar.YEAR);
        
            return conceros.format(dia)+"/"+conceros.format(mes)+"/"+anno;
        }else{
            return "";
        }
        
    }
}
