/*
 * A movement as shown on screen. It is built from separate values, from a minimal
 * date/description/type triple, or from an ItemMovSinFacturar plus a currency code. The full
 * constructors keep the original amount text, a formatted screen string and a numeric double
 * derived through Utils. The getters only read these fields back.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * Clase que encapsula un item de movimiento
 *
 */
public class ItemMovimiento implements Serializable {

	String ciudad, comercio, descripcion, descripcionRubro, divisa;
	Date fecha; 
	
	/**
	 * Numeric amount for calculations; it stays 0 for constructors that receive no amount.
	 */
	double importe;
	String importeScreen,importeOrigen, numeroMov, numeroPapeleta,referencia, observacion,tipobeneficiario;
	Constant.TIPO_MOVIMIENTO tipo;
	boolean tieneBoleta = false;
	boolean tieneCheques = false;

	public ItemMovimiento() {
		tieneBoleta = false;
	}

	public ItemMovimiento(Date fecha, String importeOrigen,
			String descripcion, Constant.TIPO_MOVIMIENTO tipo, String numeroMov,
			String referencia, String observacion, boolean tieneCheques,
			String divisa, boolean tieneBoleta, String numeroPapeleta) {

		// Set to false here, then overwritten with the argument at the end, so the final value is
		// always the tieneBoleta parameter.
		this.tieneBoleta = false;
		this.numeroPapeleta = numeroPapeleta;
		this.fecha = fecha;
		this.descripcion = descripcion;
		this.importeOrigen = importeOrigen;
		// ajuste de importe con divisa
		this.importeScreen = Utils.parseImporte(importeOrigen, divisa, 2); 
		this.importe = Utils.convertirImporteADouble(importeOrigen, 2);
		this.tipo = tipo;
		this.numeroMov = numeroMov;
		this.referencia = referencia;
		this.observacion = observacion;
		this.tieneCheques = tieneCheques;
		this.divisa = divisa;
		this.tieneBoleta = tieneBoleta;

	}

	/**
	 * Leaves amounts, numbers and references unset: importe is 0 and those string fields are null.
	 */
	public ItemMovimiento(Date fecha, String descripcion, Constant.TIPO_MOVIMIENTO tipo) {
		this.tieneBoleta = false;
		this.fecha = fecha;
		this.descripcion = descripcion;
		this.tipo = tipo;
	}

	/**
	 * divisa must not be null.
	 */
	public ItemMovimiento(ItemMovSinFacturar item, String divisa) {
		this.tieneBoleta = false;
		this.ciudad = item.getCiudad();
		this.descripcionRubro = item.getDescripcionRubro();
		this.descripcion = item.getDescripcion();
		this.comercio = item.getComercio();
		this.tipobeneficiario = item.getTipoBen();
		 
		// Throws NullPointerException if the item has no IndicadorDebeHaber. "D" gives CARGO;
		// anything else gives ABONO.
		if (item.getIndicadorDebeHaber().equals("D")) {
			this.tipo = Constant.TIPO_MOVIMIENTO.CARGO;
		} else {
			this.tipo = Constant.TIPO_MOVIMIENTO.ABONO;
		}
			
		this.fecha = item.getFechaScreen();
		this.numeroPapeleta = "";

		fecha = item.getFechaScreen();

		importeOrigen = item.getImporte();
		// USD amounts are formatted with two decimals and get the currency symbol in front. Every
		// other currency shows the received text with only the symbol prefixed.
		if (divisa.equals("USD")) {
			importeScreen = Utils.parseImporte(item.getImporte(), divisa, 2);
			this.importeScreen = Utils.getSimboloDivisa(divisa) + importeScreen;
			this.importe = Utils.convertirImporteADouble(item.getImporte(), 2);
		} else {
			// Removing the thousands dots means the conversion with zero decimals receives
			// "-188000" for the example below.
			this.importeScreen = Utils.getSimboloDivisa(divisa) + item.getImporte();
			// los pesos llegan como se muestran ("-188.000")
			this.importe = Utils.convertirImporteADouble(item.getImporte().replace(".", ""), 0);
		}
		
		// Fields that an unbilled movement lacks are set to empty strings or false instead of
		// being left null.
		this.numeroMov = "";
		this.referencia = "";
		this.observacion = "";
		this.tieneCheques = false;
		this.divisa = divisa;
		this.tieneBoleta = false;
	}

	public String getCiudad() {
		return ciudad;
	}

	public String getComercio() {
		return comercio;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getDescripcionRubro() {
		return descripcionRubro;
	}

	public Date getFecha() {
		return fecha;
	}

	public double getImporte() {
		return importe;
	}

	public String getImporteScreen() {
		return importeScreen;
	}

	public String getNumeroMov() {
		return numeroMov;
	}

	public String getNumeroPapeleta() {
		return numeroPapeleta;
	}

	public String getObservacion() {
		return observacion;
	}

	public String getReferencia() {
		return referencia;
	}

	public Constant.TIPO_MOVIMIENTO getTipo() {
		return tipo;
	}

	public String getTipobeneficiario() {
		return tipobeneficiario;
	}

	public boolean tieneBoleta() {
		return tieneBoleta;
	}

	public boolean tieneCheques() {
		return tieneCheques;
	}
}
