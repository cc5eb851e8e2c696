/*
 * Animates a JProgressBar while other code loads data. run() raises the bar value by one, going
 * back to 1 after passing 100, and sleeps value milliseconds between steps. When
 * CargaDatosEmpresas.Job.band reads true, the loop sets the bar to 100 and stops.
 */
package com.qualario.comunes;

import com.qualario.gestion.CargaDatosEmpresas;

import javax.swing.JProgressBar;

/**
 * Clase general para el control de los process barrar
 *
 */
public class jcThread implements Runnable{

    private JProgressBar jProgressBar;
    private int i=1;
    private int value=50;
    
    public jcThread(JProgressBar jProgressBar, int value, boolean band) {
        this.jProgressBar=jProgressBar;
        this.value = value;
    }
    
    @Override
    public void run() {    
        
        i=1;
	while (!CargaDatosEmpresas.Job.band) {
            i = (i>100) ? 1 : i+1;
            jProgressBar.setValue(i);
            jProgressBar.repaint();
            try {
                    Thread.sleep(value);// Cargando ...
            } catch (InterruptedException e) {
                System.err.println(e.getMessage());
            }
            if(CargaDatosEmpresas.Job.band){
                jProgressBar.setValue(100);
                System.out.println("Trabajo finalizado...");
                break;
            }
        }
    }
}
