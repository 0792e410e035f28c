package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizDepositos;
import cl.santander.santanderCL.data.response.EscalaresMovLineaCreditoCC;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * This class does not implement ResponseBase, because parse needs the currency passed in along
 * with the SOAP result.
 */
public class MovLineaCreditoCCResponse
{
	
	private Info                    info       = null;
	private EscalaresMovLineaCreditoCC      escalares  = null;
	private MatrizDepositos          depositos   = null;

	public MovLineaCreditoCCResponse()
	{ }

	/**
	 * @return the escalares
	 */
	public EscalaresMovLineaCreditoCC getEscalares()
	{
		return escalares;
	}

	/**
	 * @return the info
	 */
	public Info getInfo()
	{
		return info;
	}

	/**
	 * @return the movimientos
	 */
	public ArrayList<ItemMovimiento> getMovimientos()
	{
		// Returns null rather than an empty list when no deposit matrix was parsed, so callers
		// must check for null.
		return depositos != null ? depositos.getMovimientos() : null;
	}
	
	/**
	 * 
	 * @param soapResult
	 * @param divisa
	 * @throws ErrorParseException
	 */
	public void parse(SoapObject soapResult, String divisa) throws ErrorParseException
	{
		// verificamos que el objeto no sea nulo
		if (soapResult != null)
		{
			Object output = soapResult.getProperty("OUTPUT"); // [OUTPUT]
			//si el objeto no es nulo parseamos
			if (output != null && output instanceof SoapObject)
			{
				// Each node is read only if present, so a missing node keeps whatever value the
				// field held before this call.
				Object tmp = ((SoapObject) output).getProperty("INFO"); // [INFO]
				if (tmp != null)
				{
					info = new Info( (SoapObject) tmp);
				}
				// si el objeto ESCALARES no es nulo parseamos
				tmp = ((SoapObject) output).getProperty("ESCALARES"); // [ESCALARES]
				if (tmp != null)
				{
					escalares = new EscalaresMovLineaCreditoCC((SoapObject) tmp);
				}
				
				//verificamos que el objeto MATRICES no sea nulo
				tmp = ((SoapObject) output).getProperty("MATRICES"); // [MATRICES]
				if (tmp != null)
				{
					tmp = ((SoapObject) tmp).getProperty("MATRIZMOVIMIENTOSDEPOSITOS"); 
					if (tmp != null && tmp instanceof SoapObject)
					{
						// The caller's divisa goes straight to the matrix; no currency is read
						// from ESCALARES here.
						depositos = new MatrizDepositos((SoapObject) tmp, divisa);
					}
				}
			}
		}
	}

	/**
	 * @param escalares the escalares to set
	 */
	public void setEscalares(EscalaresMovLineaCreditoCC escalares)
	{
		this.escalares = escalares;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(Info info)
	{
		this.info = info;
	}
}
