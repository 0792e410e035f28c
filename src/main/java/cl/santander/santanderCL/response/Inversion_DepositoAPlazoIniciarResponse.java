/*
 * Reads the opening reply of the time-deposit flow. It takes the INFO block, a single VALOR-UF
 * scalar and the MATRIZ-CONSULTA table of existing investments. Each part is optional: if a
 * section is missing, its field stays null, and getInversiones can then return null.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizConsultaInversiones;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Inversion_DepositoAPlazoIniciarResponse implements ResponseBase
{
	
	Info info;
	MatrizConsultaInversiones inversiones;
	String valorUF;

//****************************************************************
		public Info getInfo()
		{
			return info;
		}
//	    ****************************************************************
		public MatrizConsultaInversiones getInversiones() {
			return inversiones;
		}
		
		public String getValorUF() {
			return valorUF;
		}
		
		public String getValorUFScreen() {
			// Formats the raw UF value with the arguments 5 and 5. Any exception from
			// parseCantidad reaches the caller, because there is no fallback here.
			return Utils.parseCantidad(valorUF, 5, 5);
		}
//****************************************************************
	    @Override
	    public void parse(SoapObject response) throws ErrorParseException
	    {
	        // Leemos el OUTPUT
	        Object pseoOutput = null;
	        if(response != null)
	            pseoOutput = response.getProperty("OUTPUT");

	        if(pseoOutput != null)
	        {
	            if(pseoOutput instanceof SoapObject)
	            {
	                // ******************************************************************
	                // Leemos la info
	                // ******************************************************************
	                Object soapAux = ((SoapObject)pseoOutput).getProperty("INFO");
	                if(soapAux != null)
	                    info = new Info((SoapObject)soapAux);
	                // ******************************************************************

	                // *******************************************************************
	                // Leemos los escalares
	                // *******************************************************************
	                soapAux = ((SoapObject)pseoOutput).getProperty("ESCALARES");
	                if(soapAux != null)
	                {
	                	// Stored exactly as sent. Formatting happens only in getValorUFScreen.
	                	valorUF = Utils.translateSoapObject("VALOR-UF", (SoapObject)soapAux);
	                }
	                // *******************************************************************
	                
	                // *******************************************************************
	                // Leemos los datos de la matriz
	                // *******************************************************************
	                soapAux = ((SoapObject)pseoOutput).getProperty("MATRICES");
	                if(soapAux != null)
	                {
	                	Object pseoaux = ((SoapObject)soapAux).getProperty("MATRIZ-CONSULTA");
	                	// The instanceof check also covers null, so inversiones is built only from
	                	// a real node.
	                	if(pseoaux != null && pseoaux instanceof SoapObject)
	                	{
	                	  inversiones = new MatrizConsultaInversiones((SoapObject)pseoaux);
	                	}

	  	            }
	                // *******************************************************************

	            }	          	            
	        }
	    }
	}
