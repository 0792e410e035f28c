/*
 * Ends the session. If the active operations set gives a logout URL, it sends an empty POST there
 * and logs the reply. It then clears SecurityHeader, and getResult reports whether no phSession is
 * left.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

public class LogOut implements IBusiness{
	
	/**
	 * There are no parameters to set, so execute can run without calling this first.
	 */
	public void init()
	{
		
	}

    @Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception 
	{	
		CommunicationWS cWS;
		IOperations ops;
		
		ops = Utils.getOperations(Entorno.getInstance().getValue());
		
		if(ops.getLOGOUT() != "")
		{
			// This constructor takes only the URL, so no namespace or method name is set for the
			// POST.
			cWS = new CommunicationWS(ops.getLOGOUT());
			cWS.setHasSecurityHeader(true);
			// The body is the empty string; the reply is only logged and never checked.
			String respuesta = cWS.callURLPost("");
			AppLog.d("RESPUESTA LOGOUT:" + respuesta);
		}
		
		// Reached only when the POST returns or is skipped; an exception from callURLPost
		// propagates before the header is cleared.
		SecurityHeader.getInstance().clear();
	}
  
    /**
     * True when SecurityHeader holds no phSession, false otherwise.
     */
    public boolean getResult() {
    	if(SecurityHeader.getInstance().getPhSession() == null)
    		return true;
    	else
    		return false;
	}
}
