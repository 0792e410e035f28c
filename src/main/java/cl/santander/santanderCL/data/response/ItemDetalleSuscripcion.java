/*
 * Holds one subscription document read from a SOAP node and answers, from its status code, whether
 * it is paid and which message to show. Company, description, CVN, coordinates and segment never
 * come from the node; callers fill them through setters. The no-argument constructor leaves every
 * field null.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * Clase que modela el detalle de un documento de una suscripción y su estado de pago.
 */

@SuppressWarnings("serial")
public class ItemDetalleSuscripcion implements Serializable {

	String idDocumento;
	String tipoDocumento;
	String empresa;
	String idCliente;
	String monto;
	String fechaVencimiento;
	String nroFolio;
	String codStatus;
	String descStatus;
	String descripcion;
	String fechaPago;
	String numCVN;
	String coordenada1;
	String coordenada2;
	String coordenada3;
	String segmento;

	public ItemDetalleSuscripcion() {

	}

	public ItemDetalleSuscripcion(SoapObject sobj) {
		if (sobj != null) {
			idCliente = Utils.translateSoapObject("IDCLIENTE", sobj);
			idDocumento = Utils.translateSoapObject("IDDOCUMENTO", sobj);
			monto = Utils.translateSoapObject("MONTO", sobj);
			fechaVencimiento = Utils.translateSoapObject("FECHAVENCIMIENTO",
					sobj);
			nroFolio = Utils.translateSoapObject("NROFOLIO", sobj);
			codStatus = Utils.translateSoapObject("CODSTATUS", sobj);
			descStatus = Utils.translateSoapObject("DESCSTATUS", sobj);
			tipoDocumento = Utils.translateSoapObject("TIPODOCUMENTO", sobj);
			// The payment date is the current date in dd/MM/yyyy, taken when the object is built,
			// not a value from the response.
			fechaPago = Utils.parseFecha(new Date(), "dd/MM/yyyy");
		}
	}

	/**
	 * Both "PAGADO" and "C2" count as paid; any other code, or null, does not. The status is
	 * logged on every call.
	 */
	public boolean estaPagada() {
		boolean pagada = false;
		AppLog.d("==============> codStatus:" + codStatus);
		if (codStatus != null) {
			if (codStatus.equals("PAGADO")) {
				pagada = true;
			} else {
				if (codStatus.equals("C2")) {
					pagada = true;
				}
			}
		}
		return pagada;
	}

	public String getCodStatus() {
		return codStatus;
	}

	public String getCoordenada1() {
		return coordenada1;
	}

	public String getCoordenada2() {
		return coordenada2;
	}

	public String getCoordenada3() {
		return coordenada3;
	}

	public String getDescStatus() {
		return descStatus;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getEmpresa() {
		return empresa;
	}

	public String getFechaPago() {
		return fechaPago;
	}

	public String getFechaVencimiento() {
		return fechaVencimiento;
	}

	public String getIdCliente() {
		return idCliente;
	}

	public String getIdDocumento() {
		return idDocumento;
	}

	/**
	 * Picks the message by status: "PAGADO" gives the already-paid text, "C2" the no-debt text,
	 * and any other non-empty code the try-later text. A null or empty code gives an empty string.
	 * A "C2" document is therefore reported as paid by estaPagada while its message says no debt
	 * exists.
	 */
	public String getMensaje() {
		if (codStatus != null) {
			if (codStatus.equals("PAGADO"))
				return "Estimado Cliente, la deuda que está consultando se encuentra pagada.";
			else if (codStatus.equals("C2"))
				return "Estimado Cliente, no existe deuda asociada a este número de servicio.";
			else if (!codStatus.equals(""))
				return "Estimado Cliente, en estos momentos no es posible atenderlo. Por favor, vuelva a intentarlo más tarde."; 
		}

		return "";
	}

	public String getMonto() {
		return monto;
	}
	
	/**
	 * Formats the amount with Constant.DIVISA and argument 0, where ItemDeposito passes 2.
	 */
	public String getMontoScreen() {
		return Utils.parseImporte(monto, Constant.DIVISA,0);
	}

	public String getNroFolio() {
		return nroFolio;
	}

	public String getNumCVN() {
		return numCVN;
	}

	public String getSegmento() {
		return segmento;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setCoordenada1(String coordenada1) {
		this.coordenada1 = coordenada1;
	}

	public void setCoordenada2(String coordenada2) {
		this.coordenada2 = coordenada2;
	}

	public void setCoordenada3(String coordenada3) {
		this.coordenada3 = coordenada3;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public void setNumCVN(String numCVN) {
		this.numCVN = numCVN;
	}

	public void setSegmento(String segmento) {
		this.segmento = segmento;
	}

}
