/*
 * Holds fifteen string values of a request, covering the client's and the recipient's account
 * data, two amounts and a challenge value. It exposes them by index through the getPropertyCount,
 * getProperty and getPropertyInfo methods that ksoap2 serialization reads. The constructor sets
 * every field once. The two switch statements and the count of 15 must describe the same 0–14
 * ordering, because one index gives both the value and its XML element name. The plain getters
 * return the same values to Java code. Nothing is checked, converted or formatted here.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/*
 * Input para validacion de clave superclave
 */

public class InputTransf_Terceros_Valida_SuperClave extends RequestBase {
	
	/**
	 * Declaration order matches the index order used by getProperty. The fields are
	 * package-visible and only the constructor assigns them in this class.
	 */
	String rutCliente;
	String cuentaCliente;
	String codProductoCliente;
	String emailCliente;
	String rutDestinatario;
	String cuentaDestino;
	String codProductoDestinatario;
	String codBancoDestinatario;
	String nombreDestinatario;
	String emailDestinatario;
	String comentarioMail;
	String desafio;
	/**
	 * Both amounts are kept as the caller's text and sent unchanged as MONTO-MAX-TRANSF and
	 * MONTO-TRANSFERIR, so any number formatting must happen before construction.
	 */
	String montoMaximo;
	String montoTransferir;
	String msgid;

	/**
	 * Parameters follow the same 0–14 order as the serialized properties. All fifteen are String,
	 * so swapping two arguments still compiles and sends values under the wrong element names.
	 * Null arguments are stored as given.
	 */
	public InputTransf_Terceros_Valida_SuperClave( String rutCliente,
			String cuentaCliente, String codProductoCliente, String emailCliente,
			String rutDestinatario, String cuentaDestino,
			String codProductoDestinatario, String codBancoDestinatario,
			String nombreDestinatario, String emailDestinatario,
			String comentarioMail, String desafio, String montoMaximo,
			String montoTransferir, String msgid) {
		super();
		this.rutCliente = rutCliente;
		this.cuentaCliente = cuentaCliente;
		this.codProductoCliente = codProductoCliente;
		this.emailCliente = emailCliente;
		this.rutDestinatario = rutDestinatario;
		this.cuentaDestino = cuentaDestino;
		this.codProductoDestinatario = codProductoDestinatario;
		this.codBancoDestinatario = codBancoDestinatario;
		this.nombreDestinatario = nombreDestinatario;
		this.emailDestinatario = emailDestinatario;
		this.comentarioMail = comentarioMail;
		this.desafio = desafio;
		this.montoMaximo = montoMaximo;
		this.montoTransferir = montoTransferir;
		this.msgid = msgid;
	}

	public String getCodBancoDestinatario() {
		return codBancoDestinatario;
	}

	public String getCodProductoCliente() {
		return codProductoCliente;
	}

	public String getCodProductoDestinatario() {
		return codProductoDestinatario;
	}

	public String getComentarioMail() {
		return comentarioMail;
	}

	public String getCuentaCliente() {
		return cuentaCliente;
	}

	public String getCuentaDestino() {
		return cuentaDestino;
	}

	public String getDesafio() {
		return desafio;
	}

	public String getEmailCliente() {
		return emailCliente;
	}

	public String getEmailDestinatario() {
		return emailDestinatario;
	}

	public String getMontoMaximo() {
		return montoMaximo;
	}

	public String getMontoTransferir() {
		return montoTransferir;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getNombreDestinatario() {
		return nombreDestinatario;
	}

	/**
	 * Maps an index to its field, for example 11 to desafio, which getPropertyInfo names
	 * MATRIZ-DESAFIO. Any index outside 0–14 matches no case, and the method returns null.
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
			result = codProductoCliente;
			break;	

		case 3:
			result = emailCliente;
			break;	
			
		case 4:
			result = rutDestinatario;
			break;	
			
		case 5:
			result = cuentaDestino;
			break;	
			
		case 6:
			result = codProductoDestinatario;
			break;	
			
		case 7:
			result = codBancoDestinatario;
			break;	
			
		case 8:
			result = nombreDestinatario;
			break;	
			
		case 9:
			result = emailDestinatario;
			break;	

		case 10:
			result = comentarioMail;
			break;	
			
		case 11:
			result = desafio;
			break;	

		case 12:
			result = montoMaximo;
			break;	

		case 13:
			result = montoTransferir;
			break;	

		case 14:
			result = msgid;
			break;	

		}

		return result;
	}

	/**
	 * Must equal the number of cases in both switches. Raising it without adding cases would give
	 * indexes for which getProperty returns null and getPropertyInfo leaves info untouched.
	 */
	@Override
	public int getPropertyCount() {
		return 15;
	}

	/**
	 * Sets the type and element name for one index, and ignores the properties table. Every index
	 * is typed as a string. Wire names differ from field names in places: codProductoCliente is
	 * sent as PRODUCTO-CUENTA-CLIENTE, codBancoDestinatario as BANCO-DESTINATARIO, and
	 * comentarioMail as COMENTARIO-EMAIL. Renaming a field therefore leaves the message unchanged.
	 * An index outside 0–14 changes nothing in info.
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
			info.name = "EMAIL-CLIENTE";
			break;	
			
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "RUT-DESTINATARIO";
			break;	
			
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CUENTA-DESTINATARIO";
			break;	
			
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PRODUCTO-CUENTA-DESTINATARIO";
			break;	
			
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BANCO-DESTINATARIO";
			break;	
			
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NOMBRE-DESTINATARIO";
			break;	
			
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "EMAIL-DESTINATARIO";
			break;	
			
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "COMENTARIO-EMAIL";
			break;	

		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MATRIZ-DESAFIO";
			break;	

		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MONTO-MAX-TRANSF";
			break;	

		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MONTO-TRANSFERIR";
			break;	

		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MSGID";
			break;	
		}

	}

	public String getRutCliente() {
		return rutCliente;
	}

	public String getRutDestinatario() {
		return rutDestinatario;
	}
}
