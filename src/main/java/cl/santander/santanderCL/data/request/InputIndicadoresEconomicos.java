/*
 * Builds a four-field economic-indicators request for a given date and message id, adding the
 * alternate user from the current environment and the channel constant. The fields are exposed by
 * index for ksoap2-style serialization, and nothing can be changed after construction.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputIndicadoresEconomicos extends RequestBase {


	String usuarioAlt;
	String fecha;
	String canalId;
	String msgId;
	
	public InputIndicadoresEconomicos(String fecha, String msgId) {
		
		// Read once from Entorno here, so the request keeps the environment that was active at
		// construction.
		this.usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
		this.canalId = Constant.CANAL;		
		this.msgId = msgId;		
		this.fecha = fecha;
		
	}
	
	public String getCanalId() {
		return canalId;
	}
	
	public String getFecha() {
		return fecha;
	}
	
	public String getMsgId() {
		return msgId;
	}
	
	/**
	 * Wire order puts the alternate user first and the date second, then the channel and the
	 * message id. This differs from the constructor's (fecha, msgId) order. Other indices give
	 * null.
	 */
	public Object getProperty(int i) {
        switch (i) {
            case 0:
                return this.usuarioAlt;
            case 1:
                return this.fecha;
            case 2:
                return this.canalId;
            case 3:
                return this.msgId;
        } 
        
        return null;
    }
	
	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
		
		switch (i) {
			case  0 :
	            propertyInfo.type = propertyInfo.STRING_CLASS;
	            propertyInfo.name = "USUARIO-ALT";
	            break;
			case  1 :
	            propertyInfo.type = propertyInfo.STRING_CLASS;
	            propertyInfo.name = "FECHA";
	            break;
			case  2 :
	            propertyInfo.type = propertyInfo.STRING_CLASS;
	            propertyInfo.name = "CANAL-ID";
	            break;
			case  3 :        
	            propertyInfo.type = propertyInfo.STRING_CLASS;
	            propertyInfo.name = "MSGID";
	            break;
		}
	}

	public String getUsuarioAlt() {
		return usuarioAlt;
	}

}
