/*
 * Bundles five string values and one list of strings as six indexed properties for ksoap2-style
 * serialization. The constructor fills every field and turns the int record limit into text.
 * getProperty and getPropertyInfo must list the same order, 0 through 5, so that each name pairs
 * with its value.
 */
package cl.santander.santanderCL.request;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class OfertasImperdiblesRequest extends RequestBase {

    //--------------------------------------------------
    //Parametros
    //--------------------------------------------------
	String lat, lng, radio, totalRegistros, ratio;
	/**
	 * Stored as passed, not copied, so later changes to the caller's list show up in what
	 * getProperty(5) returns.
	 */
	ArrayList<String> categorias;

	//--------------------------------------------------
    //Constructor
    //--------------------------------------------------

    public OfertasImperdiblesRequest(String lat, String lng, String radio, ArrayList<String> categorias, String ratio, int totalRegistros) {
        this.lat = lat;
        this.lng = lng;
        this.radio = radio;
        this.categorias = categorias;
        this.ratio = ratio;
        // Concatenating with an empty string turns the int into text; for example, 20 becomes
        // "20".
        this.totalRegistros = totalRegistros + "";
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public Object getProperty(int pos) {
        switch (pos) {
            case 0:
                // The order here differs from the constructor's parameters: the record limit comes
                // first and the list comes last.
                return this.totalRegistros;
            case 1:
                return this.ratio;
            case 2:
                return this.lat;
            case 3:
                return this.lng;
            case 4:
                return this.radio;
            case 5:
                return this.categorias;
        }
        // Indexes outside 0 to 5 yield null.
        return null;
    }

    public int getPropertyCount() {
		return 6;
	}

	public void getPropertyInfo(int pos, Hashtable hashtable, PropertyInfo info)
    {
		switch (pos)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			// The field totalRegistros is sent under the name cantidad, not under its own name.
			info.name = "cantidad";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ratio";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "lat";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "lng";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "radio";
			break;
		case 5:
			// The list is described with a vector type rather than an object or string type, and
			// it also gets an item name.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.NameItem = "idCat";
			info.name = "categorias";
			break;
		}
	}

	public String getRadio() {
		return radio;
	}

	public String getTotalRegistros() {
		return totalRegistros;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setRadio(String radio) {
		this.radio = radio;
	}
}
