/*
 * Reads a subscription-list reply: an optional INFO block and the MatrizSuscripciones node under
 * MATRICES, each kept only if present. The setters let a caller set both fields without parsing.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizSuscripciones;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

public class ListaSuscripcionesResponse implements ResponseBase
{

	MatrizSuscripciones suscripciones;
	Info info;

//****************************************************************
	public Info getInfo()
	{
		return info;
	}
//	    ****************************************************************
	public MatrizSuscripciones getSuscripciones() {
		return suscripciones;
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
                // Leemos los datos de la matriz
                // *******************************************************************
                soapAux = ((SoapObject)pseoOutput).getProperty("MATRICES");
                if(soapAux != null)
                {
                	// Unlike the upper-case keys used elsewhere, this node name is mixed case, so
                	// the lookup must match it exactly.
                	Object pseoaux = ((SoapObject)soapAux).getProperty("MatrizSuscripciones");
                	// A missing node or one that is not a SoapObject leaves suscripciones
                	// unchanged, which is null on a fresh object.
                	if(pseoaux != null && pseoaux instanceof SoapObject)
                	{
                      suscripciones = new MatrizSuscripciones((SoapObject)pseoaux);
                	}
                }

                // *******************************************************************
            }
        }
    }
	public void setInfo(Info info) {
		this.info = info;
	}
	public void setSuscripciones(MatrizSuscripciones suscripciones) {
		this.suscripciones = suscripciones;
	}
}
