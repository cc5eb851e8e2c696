/*
 * Holds the address Empresa keeps as domicilio_Centro, as seven mutable strings with no checks.
 * XMLEmpresa maps these fields by their exact names to NUMERO, ESCALERA, PUERTA, TIPO_VIA,
 * CODIGO_MUNICIPIO, PISO and VIA, so renaming a field changes the XML.
 */
package com.qualario.xml;

public class DomicilioCentro {
    private String numero;
    private String escalera;
    private String puerta;
    private String tipo_Via;
    private String codigo_municipio;
    private String piso;
    private String via;

   /**
    * Empresa passes its Ct arguments in this order: numero, escalera, puerta, tipo de via,
    * municipio, piso, via; all are strings, so a swapped pair still compiles.
    */
   public DomicilioCentro(String numero, String escalera, String puerta, String tipoVia, String municipio, String piso, String via){
        this.numero=numero;
        this.escalera=escalera;
        this.puerta=puerta;
        this.tipo_Via=tipoVia;
        this.codigo_municipio=municipio;
        this.piso=piso;
        this.via=via;

    }
    public String getNumero() {
        return numero;
    }

	public void setNumero(String numero) {
	    this.numero = numero;
	}

   	public String getEscalera() {
        return escalera;
    }

	public void setEscalera(String escalera) {
	    this.escalera = escalera;
	}

	public String getPuerta() {
        return puerta;
    }

	public void setPuerta(String puerta) {
	    this.puerta = puerta;
	}

	public String getTipo_Via() {
        return tipo_Via;
    }

	public void setTipo_Via(String tipo_Via) {
	    this.tipo_Via = tipo_Via;
	}

	public String getCodigo_municipio() {
	    return codigo_municipio;
	}

	public void setCodigo_municipio(String codigo_municipio) {
	    this.codigo_municipio = codigo_municipio;
	}

	public String getPiso() {
	    return piso;
	}

	public void setPiso(String piso) {
	    this.piso = piso;
	}

	public String getVia() {
	    return via;
	}

	public void setVia(String via) {
	    this.via = via;
	}
}
