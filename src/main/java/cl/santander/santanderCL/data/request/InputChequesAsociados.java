/*
 * Packs the four constructor arguments into a request that getProperty returns by index 0 to 3 and
 * getPropertyInfo names as string elements. The index order in both switches must match so that
 * each value goes out under its own name.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputChequesAsociados extends RequestBase{
	String cuenta;
	String divisa;
	String numeroMovimiento;
	String msgid;

	public InputChequesAsociados(String cuenta, String divisa, String numeroMovimiento, String msgId){
		super();
		this.cuenta = cuenta;
		this.divisa = divisa;
		this.numeroMovimiento = numeroMovimiento;
		this.msgid = msgId;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return cuenta;
		case 1:
			return divisa;
		case 2:
			return numeroMovimiento;
		case 3:
			return msgid;		
		}
		// Indexes outside 0 to 3 return null, in line with the count of 4.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Element names differ from the field names; for example, numeroMovimiento is sent as
		// NROMOVIMIENTO and cuenta as NROCUENTA.
		switch (index) {

		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NROCUENTA";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "DIVISA";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NROMOVIMIENTO";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MSGID";
			break;
		}
	}

	public String getCuenta() {
		return cuenta;
	}

	public String getDivisa() {
		return divisa;
	}

	public String getNumeroMovimiento() {
		return numeroMovimiento;
	}

	public String getMsgid() {
		return msgid;
	}
	

}
