/*
 * Builds a branch search request from a position, a radius, a record count and a filter. It
 * converts the numbers to strings and the coordinates to a fixed digit format, then getProperty
 * and getPropertyInfo expose the nine values by index.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputBuscarSucursal extends RequestBase {
	String entidad;
	String lng;
	String lat;
	String radio;
	String indRellamada;
	String claveRellenado;
	String msgid;
	String registros;
	String filtro;

	/**
	 * Leaves every field null; only the other constructor fills in values.
	 */
	public InputBuscarSucursal(){

	}

	/**
	 * indRellamada and claveRellenado are not set here, so indexes 4 and 5 return null.
	 */
	public InputBuscarSucursal(double latitude, double longitude, int radio, String msgId, int registros, String filtro){
		super();
        lng = parseLatLng(longitude);
        lat = parseLatLng(latitude);
		this.radio = String.valueOf(radio);
		this.msgid = msgId;
        this.entidad = Constant.ENTIDAD;
		this.registros = String.valueOf(registros);
		this.filtro = filtro;
	}

    // Formats a coordinate as zero-padded integer digits followed by its decimals,
    // with a trailing '-' when the value is negative.
    private String parseLatLng(double originalValue){

        String newValue;
        // The cast truncates toward zero. For example, -33.45 gives -33, whose digits "33" become
        // "033" after being padded to three characters.
        int illusionNO = (int) originalValue;
        double illusionN = illusionNO;

        String parteEnterasNO = String.valueOf(illusionNO).replace("-","");

        String parteEnteras = parteEnterasNO;

        if(parteEnterasNO.length()<3) {
            parteEnteras = Utils.rellenarPorIzq(parteEnterasNO, 3, "0");
        }

        // Drops the leading "0." of the unsigned fraction as printed by String.valueOf.
        String parteDecimales = String.valueOf(Math.abs(originalValue - illusionN)).substring(2);


        // Continuing the example, the fraction prints as about 0.45000000000000284, which leaves
        // more than nine digits, so it is cut to "450000000" and the result is "033450000000-". A
        // whole value such as 70.0 leaves "0", which is padded to nine zeros, giving
        // "070000000000".
        if(parteDecimales.length()<=9){
            parteDecimales = Utils.rellenarPorDcha(parteDecimales, 9, "0");
            newValue = parteEnteras + parteDecimales;
        } else {
            newValue = parteEnteras + parteDecimales.substring(0,9);
        }

        if(illusionNO<0){
            newValue = newValue +"-";
        }

        return newValue;

    }

    @Override
	public Object getProperty(int index) {
		switch (index){
		case 0:
			return entidad;
		case 1:
			return lng;
		case 2:
			return lat;
		case 3:
			return radio;
		case 4:
			return indRellamada;
		case 5:
			return claveRellenado;
		case 6:
			return msgid;
		case 7:
			return registros;
		case 8:
			return filtro;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 9;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ENTIDAD";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VALOR_LONGITUD";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "VALOR_LATITUD";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "RADIO_BUSQUEDA";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "IND-RELLAMADO";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CLAVE-DE-RELLAMADO";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MSGID";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CANT_REGS";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SERVICIO";
			break;
		}
	}

}
