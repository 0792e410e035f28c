/*
 * A placeholder operation: init and execute do nothing and contact no service.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Transf_Terceros_BancosTipoCuentaResponse;

public class Transf_Terceros_BancosTipoCuenta implements IBusiness {

	public void init(){
		
	}
	
	@Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception {

	}
	
	/**
	 * Each call builds a new response with its no-argument constructor, so nothing from execute
	 * reaches callers.
	 */
	public Transf_Terceros_BancosTipoCuentaResponse getResult(){		
		return new Transf_Terceros_BancosTipoCuentaResponse();
	}

}
