/*
 * Holds nine string values for a transfer between a client account and a recipient account, and
 * exposes them by index for ksoap2 serialization. getProperty and getPropertyInfo share one 0–8
 * ordering, and getPropertyCount bounds it. The class has no getters, so outside its package the
 * values can be read only through getProperty.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputTransf_Terceros_Verifica extends RequestBase {

	String rutCliente;
	String cuentaCliente;
	String codProducto;
	String rutDestinatario;
	String cuentaDestino;
	String codBancoDestino;
	String tipoCuenta;
	String monto;
	String msgid;

	
	/**
	 * Parameter order equals index order 0–8. Every parameter is a String, so swapped arguments
	 * still compile.
	 */
	public InputTransf_Terceros_Verifica(String rutCliente,
			String cuentaCliente, String codProducto, String rutDestinatario,
			String cuentaDestino, String codBancoDestino, String tipoCuenta,
			String monto, String msgid) {
		super();
		this.rutCliente = rutCliente;
		this.cuentaCliente = cuentaCliente;
		this.codProducto = codProducto;
		this.rutDestinatario = rutDestinatario;
		this.cuentaDestino = cuentaDestino;
		this.codBancoDestino = codBancoDestino;
		this.tipoCuenta = tipoCuenta;
		this.monto = monto;
		this.msgid = msgid;
	}


	/**
	 * Index 7, for example, returns monto. Any index outside 0–8 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index){
		case 0:
			result = rutCliente;
			break;

		case 1:
			result = cuentaCliente;
			break;	

		case 2:
			result = codProducto;
			break;	

		case 3:
			result = rutDestinatario;
			break;	
			
		case 4:
			result = cuentaDestino;
			break;	
			
		case 5:
			result = codBancoDestino;
			break;	
			
		case 6:
			result = tipoCuenta;
			break;	
			
		case 7:
			result = monto;
			break;	
			
		case 8:
			result = msgid;
			break;	
			

		}

		return result;	}


	/**
	 * Must match the nine cases in each switch, or the extra indexes serialize as null with no
	 * name set.
	 */
	@Override
	public int getPropertyCount() {
		return 9;
	}


	/**
	 * tipoCuenta is sent as TIPO-CUENTA-DESTINATARIO and codProducto as PRODUCTO-CUENTA-CLIENTE.
	 * The properties table is ignored, and an unmatched index leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index){

		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "RUT-CLIENTE";
			break;	

		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CUENTA-CLIENTE";
			break;	

		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PRODUCTO-CUENTA-CLIENTE";
			break;	

		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "RUT-DESTINATARIO";
			break;	
			
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CUENTA-DESTINATARIO";
			break;	
			
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BANCO-DESTINATARIO";
			break;	
			
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TIPO-CUENTA-DESTINATARIO";
			break;	
			
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MONTO-TRANSFERIR";
			break;	

		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MSGID";
			break;	
			
			
		}

	}

}
