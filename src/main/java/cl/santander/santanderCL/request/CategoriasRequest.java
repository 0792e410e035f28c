/*
 * ksoap2 request body with a single property: index 0 yields the ratio string, written under the
 * name ratio with the string type.
 */
package cl.santander.santanderCL.request;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Request with one string property, ratio (the screen density ordinal).
 */
public class CategoriasRequest extends RequestBase {

	String ratio;

	public CategoriasRequest(String ratio) {
		this.ratio = ratio;
	}

	public Object getProperty(int pos) {
		switch (pos) {
			case 0:
				return this.ratio;
		}
		// Any other index gives null, and getPropertyInfo leaves info untouched for it.
		return null;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int pos, Hashtable hashtable, PropertyInfo info) {
		switch (pos) {
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ratio";
				break;
		}
	}
}
