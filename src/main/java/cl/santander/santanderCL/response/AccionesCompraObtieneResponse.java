/*
 * Reads a SOAP reply under OUTPUT into client data and a share matrix, which getters expose
 * afterwards. INFO becomes an Info object. ESCALARES supplies the classification flag, custody
 * account, phone and mail. MATRIZACCIONES under MATRICES becomes a MatrizAccionesCompra. parse
 * must run before the getters.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizAccionesCompra;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class AccionesCompraObtieneResponse implements ResponseBase
{
	Info info;
    String clienteClasificado;
    String cuentaCustodia;
    String telefono;
    String mail;
    MatrizAccionesCompra acciones;
	
	public void parse(SoapObject response) throws ErrorParseException
	{
		if(response != null)
		{
			Object output = response.getProperty("OUTPUT");
			if(output != null)
			{
				Object info = ((SoapObject)output).getProperty("INFO");
				if(info != null)
				{
					this.info = new Info((SoapObject)info);
				}
				
				Object escalares = ((SoapObject)output).getProperty("ESCALARES");
				if(escalares != null)
				{
					this.clienteClasificado = Utils.translateSoapObject("CLI_CALIFICADO", (SoapObject) escalares);
					this.cuentaCustodia = Utils.translateSoapObject("CUENTA_CUSTODIA", (SoapObject) escalares);
					this.telefono = Utils.translateSoapObject("TELEFONO", (SoapObject) escalares);
					// The mail field is read from the key spelled EMIAL.
					this.mail = Utils.translateSoapObject("EMIAL", (SoapObject) escalares);
				}
				else
				{
					// An empty string stands in when ESCALARES is missing, so isClienteClasificado
					// can compare it without a null.
					this.clienteClasificado = "";
				}
				
				Object matrices = ((SoapObject)output).getProperty("MATRICES");
				if(matrices != null)
				{
					Object acciones = ((SoapObject)matrices).getProperty("MATRIZACCIONES");
					if(acciones != null && acciones instanceof SoapObject)
					{
						this.acciones = new MatrizAccionesCompra((SoapObject) acciones);
					}
				}
			}
		}
	}

	public Info getInfo()
	{
		return info;
	}
	
	public String getClienteClasificado()
	{
		return clienteClasificado;
	}
	
	/**
	 * Only the exact text "NO" yields false. Any other value, including the empty string set when
	 * ESCALARES is missing, counts as classified.
	 */
	public boolean isClienteClasificado()
	{
		if(clienteClasificado.equals("NO"))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public String getCuentaCustodia()
	{
		return cuentaCustodia;
	}
	
	/**
	 * Returns the stored value unchanged, the same as getCuentaCustodia.
	 */
	public String getCuentaCustodiaScreen()
	{
		return cuentaCustodia;
	}
	
	public String getTelefono()
	{
		return telefono;
	}

	public String getMail()
	{
		return mail;
	}
	
	public MatrizAccionesCompra getAcciones()
	{
		return acciones;
	}
}
