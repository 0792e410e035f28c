/*
 * Holds one bank product row (account, card or contract) for display, built from a SOAP item, from
 * explicit values, or as a section header that carries only a literal. The SOAP constructor reads
 * each field by key. For four fields it tries a second, underscore spelling when the first key
 * gives null, and it picks the office key by the matrix kind. Type and group are never read from
 * SOAP: callers assign them with setTipo and setGrupo, and getDescripcion and getNumeroPanScreen
 * branch on that type. The Screen getters turn raw strings into display text through Utils,
 * formatting UF amounts with Constant.DIVISA.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class ItemProducto implements Serializable
{
	String	glosaEstado, estadoOperacion, agrupacionComercial, numeroPan, glosaCorta, codigoMoneda,
			estadoRelacion, montoDisponible, numeroContrato, producto, cupo, oficinaContrato,
			literal, subProducto, montoUtilizado;

	/**
	 * Starts as true, and only setNacional changes it; no constructor touches it.
	 */
	boolean					nacional	= true;
	Constant.PRODUCTOS				tipo;
	Constant.GRUPO					grupo;

	/**
	 * Builds a header-only item: because literal is set, getDescripcion returns it and ignores
	 * every other field.
	 */
	public ItemProducto(String literalSeccion)
	{
		literal = literalSeccion;
	}

	public ItemProducto(String numContrato, String productoNombre, String importeDisponible,
			String codMoneda, String numPan, Constant.PRODUCTOS tipoProducto, String cupoTarjeta)
	{
		numeroContrato = numContrato;
		producto = productoNombre;
		montoDisponible = importeDisponible;
		codigoMoneda = codMoneda;
		numeroPan = numPan;
		cupo = cupoTarjeta;
		tipo = tipoProducto;
	}

	/**
	 * Keys that come back null leave their fields null. For the four fields with two spellings,
	 * the second is read only when the first is null, so a missing AGRUPACIONCOMERCIAL falls back
	 * to AGRUPACION_COMERCIAL.
	 */
	public ItemProducto(SoapObject item, Constant.TIPO_MATRIZ matriz)
	{
		if (item != null)
		{
			agrupacionComercial = Utils.translateSoapObject("AGRUPACIONCOMERCIAL", item);
			if (agrupacionComercial == null)
				agrupacionComercial = Utils.translateSoapObject("AGRUPACION_COMERCIAL", item);

			montoDisponible = Utils.translateSoapObject("MONTODISPONIBLE", item);
			if (montoDisponible == null)
				montoDisponible = Utils.translateSoapObject("MONTO_DISPONIBLE", item);

			montoUtilizado = Utils.translateSoapObject("MONTOUTILIZADO", item);

			numeroContrato = Utils.translateSoapObject("NUMEROCONTRATO", item);
			if (numeroContrato == null)
				numeroContrato = Utils.translateSoapObject("NUMERO_CONTRATO", item);

			producto = Utils.translateSoapObject("PRODUCTO", item);
			subProducto = Utils.translateSoapObject("SUBPRODUCTO", item);
			glosaCorta = Utils.translateSoapObject("GLOSACORTA", item);
			cupo = Utils.translateSoapObject("CUPO", item);
			glosaEstado = Utils.translateSoapObject("GLOSAESTADO", item);
			estadoOperacion = Utils.translateSoapObject("ESTADOOPERACION", item);
			estadoRelacion = Utils.translateSoapObject("ESTADORELACION", item);

			codigoMoneda = Utils.translateSoapObject("CODIGOMONEDA", item);
			if (codigoMoneda == null)
				codigoMoneda = Utils.translateSoapObject("CODIGO_MONEDA", item);

			numeroPan = Utils.translateSoapObject("NUMEROPAN", item);
			if (numeroPan == null)
				numeroPan = Utils.translateSoapObject("NUMERO_PAM", item);

			// ACTIVOS and PASIVOS read the office from OFICINA and CAPTACIONES from
			// OFICINACONTRATO; any other matrix leaves oficinaContrato null.
			switch (matriz)
			{
				case ACTIVOS:
				case PASIVOS:
					oficinaContrato = Utils.translateSoapObject("OFICINA", item);
					break;
				case CAPTACIONES:
					oficinaContrato = Utils.translateSoapObject("OFICINACONTRATO", item);
					break;
				default:
					// Do Nothing
					break;
			}
		}
	}

	public String getAgrupacionComercial()
	{
		return agrupacionComercial;
	}

	public String getCodigoMoneda()
	{
		return codigoMoneda;
	}

	public String getCupo()
	{
		return cupo;
	}

	public String getCupoScreen()
	{
		// UF amounts are formatted with Constant.DIVISA instead of the UF code itself, while any
		// other currency code is passed through as is, always with two decimals; the other Screen
		// amount getters follow the same rule.
		return codigoMoneda.equals("UF") ? Utils.parseImporte(cupo, Constant.DIVISA, 2) :

		Utils.parseImporte(cupo, codigoMoneda, 2);
	}

	/**
	 * Checked in order: a literal wins, a missing type gives "-", credit cards show glosaCorta,
	 * and any other type indexes DESC_PRODUCTO by its enum ordinal, so that array must follow the
	 * order of Constant.PRODUCTOS.
	 */
	public String getDescripcion()
	{
		if (literal != null)
			return literal;
		else if (tipo == null)
			return "-";
		else if (tipo == Constant.PRODUCTOS.TARJETA_CREDITO)
			return glosaCorta;
		else
			return Constant.DESC_PRODUCTO[tipo.ordinal()];
	}

	public String getGlosaCorta()
	{
		return glosaCorta;
	}

	public Constant.GRUPO getGrupo()
	{
		return grupo;
	}

	public String getMontoDisponible()
	{
		return montoDisponible;
	}

	public String getMontoDisponibleScreen()
	{
		return codigoMoneda.equals("UF") ? Utils.parseImporte(montoDisponible, Constant.DIVISA, 2) :

		Utils.parseImporte(montoDisponible, codigoMoneda, 2);
	}

	public String getMontoUtilizado()
	{
		return montoUtilizado;
	}

	public String getMontoUtilizadoScreen()
	{
		return codigoMoneda.equals("UF") ? Utils.parseImporte(montoUtilizado, Constant.DIVISA, 2) :

		Utils.parseImporte(montoUtilizado, codigoMoneda, 2);
	}

	public String getNumeroContrato()
	{
		return numeroContrato;
	}

	public String getNumeroContratoScreen()
	{
		return Utils.parseNumeroCuenta(numeroContrato);
	}

	public String getNumeroPan()
	{
		return numeroPan;
	}

	public String getNumeroPanScreen()
	{

		// For checking, dollar checking and savings accounts, numeroPan is shown as an amount: "L"
		// characters are removed and the rest is formatted the same way as
		// getMontoDisponibleScreen.
		if (tipo != null)
			switch (tipo)
			{
				case CUENTA_CORRIENTE:
				case CUENTA_CORRIENTE_DOLARES:
				case CUENTA_AHORRO:

					String num = numeroPan.replace("L", "");
					return codigoMoneda.equals("UF") ? Utils.parseImporte(num, Constant.DIVISA, 2)
							: Utils.parseImporte(num, codigoMoneda, 2);

				// Other types fall through to the masked form below, so "1234567890123456" becomes
				// "XXXX-3456", and a null or empty value gives an empty string.
				default:

					break;
			}
		// Only the last four digits are shown
		return numeroPan == null || numeroPan.equals(Constant.CADENAVACIA) ? Constant.CADENAVACIA : "XXXX-" + numeroPan.substring(numeroPan.length() - 4);
	}

	public String getOficinaContrato()
	{
		return oficinaContrato;
	}

	public String getProducto()
	{
		return producto;
	}

	public String getSubProducto()
	{
		return subProducto;
	}

	public Constant.PRODUCTOS getTipo()
	{
		return tipo;
	}

	public boolean isNacional()
	{
		return nacional;
	}

	public void setGrupo(Constant.GRUPO grp)
	{
		grupo = grp;
	}

	public void setMontoUtilizado(String montoUtilizado)
	{
		this.montoUtilizado = montoUtilizado;
	}

	public void setNacional(boolean represent)
	{
		this.nacional = represent;
	}

	public void setNumeroContrato(String numeroContrato)
	{
		this.numeroContrato = numeroContrato;
	}

	public void setTipo(Constant.PRODUCTOS type)
	{
		this.tipo = type;
	}
}
