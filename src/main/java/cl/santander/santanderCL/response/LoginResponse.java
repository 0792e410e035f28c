/*
 * Reads a login reply into an Info and an EscalaresLogin built from ESCALARES. getCuenta and
 * getNombre pass through to the scalars and return null until a parse has found that section.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.EscalaresLogin;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

public class LoginResponse implements ResponseBase
{
    private Info info;
    private EscalaresLogin escalares;
    
  //****************************************************************
	public Info getInfo()
	{
		return info;
	}
//	    ****************************************************************
	public String getCuenta()
	{
		String cuenta = null;
		// A null check here instead of an exception, so screens can ask for the account before or
		// after a failed login.
		if(escalares != null)
			cuenta = escalares.getCuenta();
		return cuenta;
	}
	public String getNombre() {
		String nombre = null;
		if(escalares != null)
			nombre = escalares.getNom();
		return nombre;
	}
//****************************************************************
  @Override
  public void parse(SoapObject response) throws ErrorParseException {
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
              // The whole ESCALARES node goes to EscalaresLogin, which extracts the individual
              // values itself.
              if(soapAux != null)
              	escalares = new EscalaresLogin((SoapObject)soapAux);
              
	      }
      }
  }
  
  public void setInfo(Info info) {
		this.info = info;
	}
  
}
