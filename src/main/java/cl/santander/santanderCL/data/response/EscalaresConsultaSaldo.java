/*
 * Copies thirty-seven text values out of a ksoap2 SoapObject reply, looking each one up by element
 * name through Utils.translateSoapObject. Callers then read or overwrite the values through
 * getters and setters. Only the SoapObject constructor pulls values from a reply. The no-argument
 * constructor leaves every field null, so an instance can be filled through the setters instead.
 * No value is parsed or converted: callers get the text the helper returned.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class EscalaresConsultaSaldo {

	/**
	 * Field names mirror their element names in lower case, with hyphens turned into underscores.
	 * For example, pesaltot_s_r1 is read from PESALTOT-S-R1.
	 */
	String pectacli_r1;
	String pedivisa_r1;	
	String peproduc_r1;
	String pesubpro_r1;
	String pesaltot_r1;
	/**
	 * Many values come in pairs: a base element, and the same name with -S inserted before -R1
	 * (PESALTOT-R1 and PESALTOT-S-R1). Each member of a pair is stored separately, and nothing
	 * here combines them.
	 */
	String pesaltot_s_r1;
	String peretmp_r1;
	String peretmp_s_r1;
	String peretdoco_r1;
	String peretdoco_s_r1;
	String peretop_r1;
	String peretop_s_r1;
	String pesodisp_r1;
	String pesodisp_s_r1;
	String pedisp_r1;
	String pedisp_s_r1;
	String pemontlca_r1;
	String pemontlca_s_r1;
	String pemontlcaesp_r1;
	String pemontlcaesp_s_r1;
	String penumultcart_r1;
	/**
	 * This field, the next two, and pefechacont and pefechaoper below have no -R1 suffix. Their
	 * lookup keys are read without it too.
	 */
	String pefecultcart;
	String pefecultabon;
	String pefecultcar;
	String peultabon_r1;
	String peultabon_s_r1;
	String peultcar_r1;
	String peultcar_s_r1;
	String peindestado_r1;
	String pefechacont;
	String pefechaoper;
	/**
	 * The five numbered values, PENUMCHEQU1-R1 to PENUMCHEQU5-R1, are kept as separate fields
	 * rather than an array. Each has its own lookup, getter and setter.
	 */
	String penumchequ1_r1;
	String penumchequ2_r1;
	String penumchequ3_r1;
	String penumchequ4_r1;
	String penumchequ5_r1;
	/**
	 * Unlike every other field, its name drops the suffix that its key keeps: it is read from
	 * MSGID-R1.
	 */
	String msgid;

	
	/**
	 * Leaves all fields null, so an instance can be filled one value at a time through the
	 * setters.
	 */
	public EscalaresConsultaSaldo(){
		
	}
	/**
	 * Each field is looked up by name rather than position, so reordering these assignments does
	 * not change which value a field receives.
	 */
	public EscalaresConsultaSaldo(SoapObject soapObject) {
		super();
		
		// A null reply skips every lookup and leaves all fields null, the same state as the
		// no-argument constructor.
		if (null != soapObject) {
			
			// Keys must match the reply's element names exactly, in upper case with hyphens. A
			// misspelled key is not caught at compile time; it only changes what the helper is
			// asked for.
			this.pectacli_r1 = Utils.translateSoapObject("PECTACLI-R1", soapObject);
			this.pedivisa_r1 = Utils.translateSoapObject("PEDIVISA-R1", soapObject);	
			this.peproduc_r1 = Utils.translateSoapObject("PEPRODUC-R1", soapObject);
			this.pesubpro_r1 = Utils.translateSoapObject("PESUBPRO-R1", soapObject);
			this.pesaltot_r1 = Utils.translateSoapObject("PESALTOT-R1", soapObject);
			this.pesaltot_s_r1 = Utils.translateSoapObject("PESALTOT-S-R1", soapObject);
			this.peretmp_r1 = Utils.translateSoapObject("PERETMP-R1", soapObject);
			this.peretmp_s_r1 = Utils.translateSoapObject("PERETMP-S-R1", soapObject);
			this.peretdoco_r1 = Utils.translateSoapObject("PERETDOCO-R1", soapObject);
			this.peretdoco_s_r1 = Utils.translateSoapObject("PERETDOCO-S-R1", soapObject);
			this.peretop_r1 = Utils.translateSoapObject("PERETOP-R1", soapObject);
			this.peretop_s_r1 = Utils.translateSoapObject("PERETOP-S-R1", soapObject);
			this.pesodisp_r1 = Utils.translateSoapObject("PESODISP-R1", soapObject);
			this.pesodisp_s_r1 = Utils.translateSoapObject("PESODISP-S-R1", soapObject);
			this.pedisp_r1 = Utils.translateSoapObject("PEDISP-R1", soapObject);
			this.pedisp_s_r1 = Utils.translateSoapObject("PEDISP-S-R1", soapObject);
			this.pemontlca_r1 = Utils.translateSoapObject("PEMONTLCA-R1", soapObject);
			this.pemontlca_s_r1 = Utils.translateSoapObject("PEMONTLCA-S-R1", soapObject);
			this.pemontlcaesp_r1 = Utils.translateSoapObject("PEMONTLCAESP-R1", soapObject);
			this.pemontlcaesp_s_r1 = Utils.translateSoapObject("PEMONTLCAESP-S-R1", soapObject);
			this.penumultcart_r1 = Utils.translateSoapObject("PENUMULTCART-R1", soapObject);
			this.pefecultcart = Utils.translateSoapObject("PEFECULTCART", soapObject);
			this.pefecultabon = Utils.translateSoapObject("PEFECULTABON", soapObject);
			this.pefecultcar = Utils.translateSoapObject("PEFECULTCAR", soapObject);
			this.peultabon_r1 = Utils.translateSoapObject("PEULTABON-R1", soapObject);
			this.peultabon_s_r1 = Utils.translateSoapObject("PEULTABON-S-R1", soapObject);
			this.peultcar_r1 = Utils.translateSoapObject("PEULTCAR-R1", soapObject);
			this.peultcar_s_r1 = Utils.translateSoapObject("PEULTCAR-S-R1", soapObject);
			this.peindestado_r1 = Utils.translateSoapObject("PEINDESTADO-R1", soapObject);
			this.pefechacont = Utils.translateSoapObject("PEFECHACONT", soapObject);
			this.pefechaoper = Utils.translateSoapObject("PEFECHAOPER", soapObject);
			this.penumchequ1_r1 = Utils.translateSoapObject("PENUMCHEQU1-R1", soapObject);
			this.penumchequ2_r1 = Utils.translateSoapObject("PENUMCHEQU2-R1", soapObject);
			this.penumchequ3_r1 = Utils.translateSoapObject("PENUMCHEQU3-R1", soapObject);
			this.penumchequ4_r1 = Utils.translateSoapObject("PENUMCHEQU4-R1", soapObject);
			this.penumchequ5_r1 = Utils.translateSoapObject("PENUMCHEQU5-R1", soapObject);
			this.msgid= Utils.translateSoapObject("MSGID-R1", soapObject);
		}
	}

	/**
	 * Getters and setters are ordered alphabetically by field name, not in the constructor's
	 * lookup order. Each getter returns the stored text unchanged, and returns null when the
	 * object was built without a reply and the field has not been set since.
	 */
	public String getPectacli_r1() {
		return pectacli_r1;
	}

	public String getPedisp_r1() {
		return pedisp_r1;
	}

	public String getPedisp_s_r1() {
		return pedisp_s_r1;
	}

	public String getPedivisa_r1() {
		return pedivisa_r1;
	}

	public String getPefechacont() {
		return pefechacont;
	}

	public String getPefechaoper() {
		return pefechaoper;
	}

	public String getPefecultabon() {
		return pefecultabon;
	}

	public String getPefecultcar() {
		return pefecultcar;
	}

	public String getPefecultcart() {
		return pefecultcart;
	}

	public String getPeindestado_r1() {
		return peindestado_r1;
	}

	public String getPemontlca_r1() {
		return pemontlca_r1;
	}

	public String getPemontlca_s_r1() {
		return pemontlca_s_r1;
	}

	public String getPemontlcaesp_r1() {
		return pemontlcaesp_r1;
	}

	public String getPemontlcaesp_s_r1() {
		return pemontlcaesp_s_r1;
	}

	/**
	 * The five numbered getters return independent values. None falls back to another when its own
	 * field is null.
	 */
	public String getPenumchequ1_r1() {
		return penumchequ1_r1;
	}

	public String getPenumchequ2_r1() {
		return penumchequ2_r1;
	}

	public String getPenumchequ3_r1() {
		return penumchequ3_r1;
	}

	public String getPenumchequ4_r1() {
		return penumchequ4_r1;
	}

	public String getPenumchequ5_r1() {
		return penumchequ5_r1;
	}

	public String getPenumultcart_r1() {
		return penumultcart_r1;
	}

	public String getPeproduc_r1() {
		return peproduc_r1;
	}

	public String getPeretdoco_r1() {
		return peretdoco_r1;
	}

	public String getPeretdoco_s_r1() {
		return peretdoco_s_r1;
	}

	public String getPeretmp_r1() {
		return peretmp_r1;
	}

	public String getPeretmp_s_r1() {
		return peretmp_s_r1;
	}

	public String getPeretop_r1() {
		return peretop_r1;
	}

	public String getPeretop_s_r1() {
		return peretop_s_r1;
	}

	/**
	 * The two members of a pair have separate getters. The PESALTOT-R1 value comes back only from
	 * getPesaltot_r1, and the PESALTOT-S-R1 value only from getPesaltot_s_r1.
	 */
	public String getPesaltot_r1() {
		return pesaltot_r1;
	}

	public String getPesaltot_s_r1() {
		return pesaltot_s_r1;
	}

	public String getPesodisp_r1() {
		return pesodisp_r1;
	}

	public String getPesodisp_s_r1() {
		return pesodisp_s_r1;
	}

	public String getPesubpro_r1() {
		return pesubpro_r1;
	}

	public String getPeultabon_r1() {
		return peultabon_r1;
	}

	public String getPeultabon_s_r1() {
		return peultabon_s_r1;
	}

	public String getPeultcar_r1() {
		return peultcar_r1;
	}

	public String getPeultcar_s_r1() {
		return peultcar_s_r1;
	}

	/**
	 * Each setter overwrites one field without validation, so null or empty text is stored as
	 * given. Setters can adjust values after construction, or fill an instance made with the
	 * no-argument constructor.
	 */
	public void setPectacli_r1(String pectacli_r1) {
		this.pectacli_r1 = pectacli_r1;
	}

	public void setPedisp_r1(String pedisp_r1) {
		this.pedisp_r1 = pedisp_r1;
	}

	public void setPedisp_s_r1(String pedisp_s_r1) {
		this.pedisp_s_r1 = pedisp_s_r1;
	}

	public void setPedivisa_r1(String pedivisa_r1) {
		this.pedivisa_r1 = pedivisa_r1;
	}

	public void setPefechacont(String pefechacont) {
		this.pefechacont = pefechacont;
	}

	public void setPefechaoper(String pefechaoper) {
		this.pefechaoper = pefechaoper;
	}

	public void setPefecultabon(String pefecultabon) {
		this.pefecultabon = pefecultabon;
	}

	public void setPefecultcar(String pefecultcar) {
		this.pefecultcar = pefecultcar;
	}

	public void setPefecultcart(String pefecultcart) {
		this.pefecultcart = pefecultcart;
	}

	public void setPeindestado_r1(String peindestado_r1) {
		this.peindestado_r1 = peindestado_r1;
	}

	public void setPemontlca_r1(String pemontlca_r1) {
		this.pemontlca_r1 = pemontlca_r1;
	}

	public void setPemontlca_s_r1(String pemontlca_s_r1) {
		this.pemontlca_s_r1 = pemontlca_s_r1;
	}

	public void setPemontlcaesp_r1(String pemontlcaesp_r1) {
		this.pemontlcaesp_r1 = pemontlcaesp_r1;
	}

	public void setPemontlcaesp_s_r1(String pemontlcaesp_s_r1) {
		this.pemontlcaesp_s_r1 = pemontlcaesp_s_r1;
	}

	public void setPenumchequ1_r1(String penumchequ1_r1) {
		this.penumchequ1_r1 = penumchequ1_r1;
	}

	public void setPenumchequ2_r1(String penumchequ2_r1) {
		this.penumchequ2_r1 = penumchequ2_r1;
	}

	public void setPenumchequ3_r1(String penumchequ3_r1) {
		this.penumchequ3_r1 = penumchequ3_r1;
	}

	public void setPenumchequ4_r1(String penumchequ4_r1) {
		this.penumchequ4_r1 = penumchequ4_r1;
	}

	public void setPenumchequ5_r1(String penumchequ5_r1) {
		this.penumchequ5_r1 = penumchequ5_r1;
	}

	public void setPenumultcart_r1(String penumultcart_r1) {
		this.penumultcart_r1 = penumultcart_r1;
	}

	public void setPeproduc_r1(String peproduc_r1) {
		this.peproduc_r1 = peproduc_r1;
	}

	public void setPeretdoco_r1(String peretdoco_r1) {
		this.peretdoco_r1 = peretdoco_r1;
	}

	public void setPeretdoco_s_r1(String peretdoco_s_r1) {
		this.peretdoco_s_r1 = peretdoco_s_r1;
	}

	public void setPeretmp_r1(String peretmp_r1) {
		this.peretmp_r1 = peretmp_r1;
	}

	public void setPeretmp_s_r1(String peretmp_s_r1) {
		this.peretmp_s_r1 = peretmp_s_r1;
	}

	public void setPeretop_r1(String peretop_r1) {
		this.peretop_r1 = peretop_r1;
	}

	public void setPeretop_s_r1(String peretop_s_r1) {
		this.peretop_s_r1 = peretop_s_r1;
	}

	public void setPesaltot_r1(String pesaltot_r1) {
		this.pesaltot_r1 = pesaltot_r1;
	}

	public void setPesaltot_s_r1(String pesaltot_s_r1) {
		this.pesaltot_s_r1 = pesaltot_s_r1;
	}

	public void setPesodisp_r1(String pesodisp_r1) {
		this.pesodisp_r1 = pesodisp_r1;
	}

	public void setPesodisp_s_r1(String pesodisp_s_r1) {
		this.pesodisp_s_r1 = pesodisp_s_r1;
	}

	public void setPesubpro_r1(String pesubpro_r1) {
		this.pesubpro_r1 = pesubpro_r1;
	}

	public void setPeultabon_r1(String peultabon_r1) {
		this.peultabon_r1 = peultabon_r1;
	}

	public void setPeultabon_s_r1(String peultabon_s_r1) {
		this.peultabon_s_r1 = peultabon_s_r1;
	}

	public void setPeultcar_r1(String peultcar_r1) {
		this.peultcar_r1 = peultcar_r1;
	}

	/**
	 * Like every setter here, it changes only its own field, so its pair peultcar_r1 keeps its
	 * current value.
	 */
	public void setPeultcar_s_r1(String peultcar_s_r1) {
		this.peultcar_s_r1 = peultcar_s_r1;
	}

}
