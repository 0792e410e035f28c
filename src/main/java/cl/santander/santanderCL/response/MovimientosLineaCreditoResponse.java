/*
 * Parses a SOAP reply into formatted totals and a MatrizMovLineasCredito. Both parse methods read
 * OUTPUT/INFO into an Info. The one-argument form reads ESCALARES and then MATRICES, while the
 * three-argument form reads only one of them, chosen by its standby flag. The currency is shared
 * by the amount formatting and the matrix constructor, so in the one-argument form ESCALARES must
 * be read before MATRICES. Fields a call does not reach keep their earlier values.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizMovLineasCredito;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MovimientosLineaCreditoResponse implements ResponseBase
{
	

	/**
	 * The four amount fields hold text already formatted by Utils.parseImporte with 2 decimals,
	 * not the raw service values.
	 */
	String					chequeCargos			= null;
	String					depositoAbonos			= null;
	Info					info					= null;
	MatrizMovLineasCredito	movimientos				= null;
	String					saldoFinal				= null;
	String					saldoInicial			= null;

	public MovimientosLineaCreditoResponse()
	{	}
	
	/**
	 * @return the chequeCargos
	 */
	public String getChequeCargos()
	{
		return chequeCargos;
	}
	
	/**
	 * @return the depositoAbonos
	 */
	public String getDepositoAbonos()
	{
		return depositoAbonos;
	}
	
	/**
	 * @return the info
	 */
	public Info getInfo()
	{
		return info;
	}
	
	public ArrayList<ItemMovimiento> getMovimientos()
	{
		// Unlike MovSinFacturarResponse, this returns null when no matrix was parsed.
		return movimientos != null ? movimientos.getMovimientos() : null;
	}
	
	/**
	 * @return the saldoFinal
	 */
	public String getSaldoFinal()
	{
		return saldoFinal;
	}
	
	/**
	 * @return the saldoInicial
	 */
	public String getSaldoInicial()
	{
		return saldoInicial;
	}
	
	@Override
	public void parse(SoapObject soapResult) throws ErrorParseException
	{
		// Fallback currency, kept only when the reply has no ESCALARES node; otherwise it is
		// replaced by DIVISA-R-E.
		String divisa = Constant.DIVISA;
		
		// verificamos que el objeto no sea nulo
		if (soapResult != null)
		{
			// obtenemos el OUTPUT
			Object output = soapResult.getProperty("OUTPUT"); // [OUTPUT]
			if (output != null && output instanceof SoapObject)
			{
				Object tmp = ((SoapObject) output).getProperty("INFO"); // [INFO]
				if (tmp != null)
				{
					info = new Info((SoapObject) tmp);
				}
				// obtenemos los escalares
				tmp = ((SoapObject) output).getProperty("ESCALARES"); // [ESCALARES]
				if (tmp != null)
				{
					// The currency is read first because each amount below, and the matrix built
					// later, is formatted with it.
					divisa = Utils.translateSoapObject("DIVISA-R-E", (SoapObject) tmp);
					chequeCargos = Utils.parseImporte(Utils.translateSoapObject("CHEQCAR-R-E",
							(SoapObject) tmp), divisa, 2);
					depositoAbonos = Utils.parseImporte(Utils.translateSoapObject("DEPABON-R-E",
							(SoapObject) tmp), divisa, 2);
					saldoInicial = Utils.parseImporte(
							Utils.translateSoapObject("SALDOIN-R-E", (SoapObject) tmp), divisa, 2);
					saldoFinal = Utils.parseImporte(Utils.translateSoapObject("SALDFIN-R-E",
							(SoapObject) tmp), divisa, 2);
					
				}
				// obtenemos las matrices
				tmp = ((SoapObject) output).getProperty("MATRICES");
				if (tmp != null)
				{
					// The key here is MatrizMovimiento, singular, unlike the MatrizMovimientos key
					// read for unbilled movements.
					tmp = ((SoapObject) tmp).getProperty("MatrizMovimiento"); // [MATRIZ]
					if (tmp != null && tmp instanceof SoapObject)
					{
						// Receives the currency from ESCALARES when that node exists, else
						// Constant.DIVISA.
						movimientos = new MatrizMovLineasCredito((SoapObject) tmp, divisa);
					}
				}
			}
		}
	}

	/**
	 * 
	 * @param soapResult
	 * @param divisa
	 * @param standby
	 * @throws ErrorParseException
	 */
	public void parse(SoapObject soapResult, String divisa, boolean standby) throws ErrorParseException
	{
		// verificamos que el objeto no sea nulo
		if (soapResult != null)
		{
			// obtenemos el OUTPUT
			Object output = soapResult.getProperty("OUTPUT"); // [OUTPUT]
			if (output != null && output instanceof SoapObject)
			{
				Object tmp = ((SoapObject) output).getProperty("INFO"); // [INFO]
				if (tmp != null)
				{
					info = new Info((SoapObject) tmp);
				}
				// When standby is true, only the ESCALARES totals are read and movimientos is left
				// untouched; when false, only the matrix is read and the totals are left
				// untouched. In both cases the currency comes from the caller and DIVISA-R-E is
				// never read.
				if(standby)
				{
					// obtenemos los escalares
					tmp = ((SoapObject) output).getProperty("ESCALARES"); // [ESCALARES]
					if (tmp != null)
					{
						chequeCargos = Utils.parseImporte(Utils.translateSoapObject("CHEQCAR-R-E",
								(SoapObject) tmp), divisa, 2);
						depositoAbonos = Utils.parseImporte(Utils.translateSoapObject("DEPABON-R-E",
								(SoapObject) tmp), divisa, 2);
						saldoInicial = Utils.parseImporte(
								Utils.translateSoapObject("SALDOIN-R-E", (SoapObject) tmp), divisa, 2);
						saldoFinal = Utils.parseImporte(Utils.translateSoapObject("SALDFIN-R-E",
								(SoapObject) tmp), divisa, 2);
						
					}
				}
				else
				{
					// obtenemos las matrices
					tmp = ((SoapObject) output).getProperty("MATRICES");
					if (tmp != null)
					{
						tmp = ((SoapObject) tmp).getProperty("MatrizMovimiento"); // [MATRIZ]
						if (tmp != null && tmp instanceof SoapObject)
						{
							movimientos = new MatrizMovLineasCredito((SoapObject) tmp, divisa);
						}
					}
				}
			}
		}
	}
	
	/**
	 * @param chequeCargos the chequeCargos to set
	 */
	public void setChequeCargos(String chequeCargos)
	{
		this.chequeCargos = chequeCargos;
	}
	
	/**
	 * @param depositoAbonos the depositoAbonos to set
	 */
	public void setDepositoAbonos(String depositoAbonos)
	{
		this.depositoAbonos = depositoAbonos;
	}
	
	/**
	 * @param info the info to set
	 */
	public void setInfo(Info info)
	{
		this.info = info;
	}
	
	
	/**
	 * 
	 * @param movimientos
	 */
	public void setMovimientos(MatrizMovLineasCredito movimientos)
	{
		// Replaces the matrix that getMovimientos unwraps; passing null makes getMovimientos
		// return null.
		this.movimientos = movimientos;
	}
	
	/**
	 * @param saldoFinal the saldoFinal to set
	 */
	public void setSaldoFinal(String saldoFinal)
	{
		this.saldoFinal = saldoFinal;
	}
	
	/**
	 * @param saldoInicial the saldoInicial to set
	 */
	public void setSaldoInicial(String saldoInicial)
	{
		this.saldoInicial = saldoInicial;
	}

}
