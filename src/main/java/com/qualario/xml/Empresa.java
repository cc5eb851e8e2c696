/*
 * Holds one company record for XML export and import. Flat constructor arguments become a nested
 * DomicilioSocial and DomicilioCentro, plus a Representante when a DNI is given. XMLEmpresa maps
 * each field by its exact Java name to an uppercase tag, so field names cannot change without
 * changing that mapping. XStream fills fields directly when reading, so the constructor's checks
 * apply only to objects built in code.
 */
package com.qualario.xml;

public class Empresa {
	private String ccc;
	private String regimen;
    private String tipoDocumentacion;
    private String documento;
    private String nombre;
    private String telefono;
    private String email;
    private String fax;
    private String actividad;
    private String convenio;
    private String oficina;
    private String clausulas;
	private String firma;
	/**
	 * The names domicilio_Social, domicilio_Centro and representante appear as strings in
	 * XMLEmpresa's aliasField calls.
	 */
	private DomicilioSocial domicilio_Social;
    private DomicilioCentro domicilio_Centro;
    private Representante representante;

   /**
    * Arguments ending in Ds fill the DomicilioSocial and those ending in Ct the DomicilioCentro,
    * each as numero, escalera, puerta, tipo de via, municipio, piso, via. telefono and dniRep must
    * not be null, since trim is called on them.
    */
   public Empresa(String ccc,String regimen, String tipoDocumentacion, String documento, String nombre, String telefono, String email, 
    		String fax, String actividad, String convenio, String oficina, String clausulas, String firma,
    		String numeroDs, String escaleraDs, String puertaDs, String TipoViaDs, String municipioDs, String pisoDs, String viaDs,
    		String numeroCt, String escaleraCt, String puertaCt, String TipoViaCt, String municipioCt, String pisoCt, String viaCt, 
    		String dniRep, String nombreRep, String cargoRep){
        this.ccc=ccc;
    	this.regimen = regimen;
        this.tipoDocumentacion=tipoDocumentacion;
        this.documento=documento;
        this.nombre=nombre;
        // The phone is kept only if it is 9 characters once trimmed, and it is stored trimmed.
        // For example, " 912345678 " is stored as "912345678", while "91234567" leaves the field
        // null.
        if (!telefono.trim().isEmpty() && telefono.trim().length() == 9){
        	this.telefono=telefono.trim();
        }
        this.email=email;
        this.fax=fax;
        this.actividad=actividad;
        this.convenio=convenio;
        this.oficina=oficina;
        this.clausulas=clausulas;
        this.firma = firma;
        this.domicilio_Social=new DomicilioSocial(numeroDs, escaleraDs, puertaDs, TipoViaDs, municipioDs, pisoDs, viaDs);
        this.domicilio_Centro=new DomicilioCentro(numeroCt, escaleraCt, puertaCt, TipoViaCt, municipioCt, pisoCt, viaCt);
        // A blank or all-space DNI leaves representante null, so no REPRESENTANTE element is
        // written and nombreRep and cargoRep are dropped.
        if(!dniRep.trim().isEmpty()){
        	this.representante = new Representante(dniRep,nombreRep,cargoRep);
        }
    }
  
   	public String getRegimen() {
		return regimen;
	}

	public void setRegimen(String regimen) {
		this.regimen = regimen;
	}
    
  	public String getTipoDocumentacion() {
        return tipoDocumentacion;
    }

	public void setTipoDocumentacion(String tipoDocumentacion) {
	    this.tipoDocumentacion = tipoDocumentacion;
	}

	public String getDocumento() {
        return documento;
    }

	public void setDocumento(String documento) {
	    this.documento = documento;
	}

	public String getNombre() {
        return nombre;
    }

	public void setNombre(String nombre) {
	    this.nombre = nombre;
	}

	public String getTelefono() {
        return telefono;
    }

	/**
	 * Unlike the constructor, this stores the value as given, without the 9-character check or
	 * trimming.
	 */
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getEmail() {
        return email;
    }

	public void setEmail(String email) {
	    this.email = email;
	}

	public String getFax() {
	    return fax;
	}

	public void setFax(String fax) {
	    this.fax = fax;
	}

	public String getActividad() {
	    return actividad;
	}

	public void setActividad(String actividad) {
	    this.actividad = actividad;
	}

	public String getConvenio() {
	    return convenio;
	}

	public void setConvenio(String convenio) {
	    this.convenio = convenio;
	}

	public String getOficina() {
	    return oficina;
	}

	public void setOficina(String oficina) {
	    this.oficina = oficina;
	}


	public String getClausulas() {
	    return clausulas;
	}

	public void setClausulas(String clausulas) {
	    this.clausulas = clausulas;
	}

	public String getFirma() {
	    return firma;
	}

	public void setFirma(String firma) {
	    this.firma = firma;
	}

	public DomicilioSocial getDomicilioSocial() {
	    return domicilio_Social;
	}

	public void setDomicilioSocial(final DomicilioSocial domicilioSocial) {
	    this.domicilio_Social = domicilioSocial;
	}

	public void setCcc(String ccc) {
		this.ccc = ccc;
	}

	public String getCcc() {
		return ccc;
	}

	/**
	 * Returns null when the record was built without a representative DNI.
	 */
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

}
