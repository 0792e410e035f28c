/*
 * Carries a received SoapFault as a checked exception whose message is the fault's faultstring.
 */
package cl.santander.santanderCL.exceptions;

import org.ksoap2.SoapFault;

/**
 * SOAP Fault received as the reply body.
 */
public class SoapFaultException extends Exception {

	private static final long serialVersionUID = 1L;

	SoapFault fault;

	public SoapFaultException(SoapFault fault) {
		// A null fault throws NullPointerException here, before the field is set.
		super(fault.faultstring);
		this.fault = fault;
	}

	public SoapFault getFault() {
		return fault;
	}
}
