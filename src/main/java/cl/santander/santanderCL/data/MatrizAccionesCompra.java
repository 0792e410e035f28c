/*
 * Holds the user's share purchases as a list of ItemAccionCompra. The list either starts empty
 * with a given capacity or is parsed from the children of a SOAP response. Each SoapObject child
 * is parsed on its own: one that throws is logged and left out, and a null response gives an empty
 * list.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemAccionCompra;
import cl.santander.santanderCL.utils.AppLog;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Lista de compras de acciones del usuario
 * 
 */
public class MatrizAccionesCompra {
	ArrayList<ItemAccionCompra> acciones;

	/**
	 * n is only the initial capacity. The list starts with zero items.
	 */
	public MatrizAccionesCompra(int n) {
		acciones = new ArrayList<ItemAccionCompra>(n);
	}

	public MatrizAccionesCompra(SoapObject soapObj) {

		ItemAccionCompra item;
		Object property;

		if (soapObj != null) {
			acciones = new ArrayList<ItemAccionCompra>(
					soapObj.getPropertyCount());
			for (int i = 0; i < soapObj.getPropertyCount(); i++) {
				property = soapObj.getProperty(i);
				if (property != null && property instanceof SoapObject)
					try {
						item = new ItemAccionCompra((SoapObject) property);
						acciones.add(item);
					} catch (Exception e) {
						AppLog.e("ItemAccionCompra:" + e.getMessage());
					}
			}

		}
		else {
			acciones = new ArrayList<ItemAccionCompra>(0);
		}
	}

	public void add(ItemAccionCompra item) {
		acciones.add(item);
	}

	public ItemAccionCompra get(int i) {
		return acciones.get(i);
	}

	public ArrayList<ItemAccionCompra> getAccionesCompra() {
		return acciones;
	}

	public boolean isEmpty() {
		// Both constructors create the list, so this returns false for any object they build.
		if (acciones == null)
			return true;
		return false;
	}

	public int size() {
		return acciones.size();
	}

}
