/*
 * Shared contract of the operation classes. execute runs the prepared service call and reports
 * failures through the declared exceptions.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;

public interface IBusiness {

	public void execute() throws SoapFaultException,
	InfoException, Exception, CertificationException;
}
