/*
 * Carries five strings for an account-statement request (rut, entity code, alternate centre,
 * currency and account) and lists them by index for ksoap2-style serialization. They can be given
 * all at once to the five-argument constructor, or set one by one through the setters after the
 * no-argument constructor. Values are read only when getProperty is called, so any setter call
 * made before sending takes effect.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputEstadoDeCuenta extends RequestBase{

	String        strRut;
    String      strCodEnt;
    String     strCentAlt;
    String       strMoneda;
    String       strCuenta;

    /**
     * Leaves all five fields null, and each then serializes as null unless its setter is called
     * first.
     */
    public InputEstadoDeCuenta() {
        super();
    }

    public InputEstadoDeCuenta(String strRut, String strCodEnt, String strCentAlt, String strMoneda, String strCuenta) {
        super();

        this.strRut = strRut;
        this.strCodEnt = strCodEnt;
        this.strCentAlt = strCentAlt;
        this.strMoneda = strMoneda;
        this.strCuenta = strCuenta;
    }

	@Override
    public Object getProperty(int i) {
        // Each case returns directly, so no break is needed. Any index outside 0..4 reaches the
        // final null.
        switch (i) {
        // < est:strRut
        case 0:
            return strRut;
        // < est:strCodEnt
        case 1:
            return strCodEnt;
        // < est:strCentAlt
        case 2:
            return strCentAlt;
        // < est:strMoneda
        case 3:
            return strMoneda;
        // < est:strCuenta
        case 4:
            return strCuenta;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
        // < est:strRut
        case 0: {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "est:strRut";
            break;
        }
        case 1: {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "est:strCodEnt";
            break;
        }
        case 2: {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "est:strCentAlt";
            break;
        }
        case 3: {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "est:strMoneda";
            break;
        }
        case 4: {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "est:strCuenta";
            break;
        }
        }
    }

	
    public String getStrCentAlt() {
		return strCentAlt;
	}

	public String getStrCodEnt() {
		return strCodEnt;
	}

	public String getStrCuenta() {
		return strCuenta;
	}

	public String getStrMoneda() {
		return strMoneda;
	}

	public String getStrRut() {
		return strRut;
	}

	public void setStrCentAlt(String strCentAlt) {
		this.strCentAlt = strCentAlt;
	}

	public void setStrCodEnt(String strCodEnt) {
		this.strCodEnt = strCodEnt;
	}

	public void setStrCuenta(String strCuenta) {
		this.strCuenta = strCuenta;
	}

	public void setStrMoneda(String strMoneda) {
		this.strMoneda = strMoneda;
	}

	public void setStrRut(String strRut) {
		this.strRut = strRut;
	}

	
}
