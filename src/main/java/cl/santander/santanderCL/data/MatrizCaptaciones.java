/*
 * Parses the user's deposit accounts (ItemCaptacion) from the children of a SOAP response and
 * stamps each one with the currency the caller passes. Children that are not SoapObject, or that
 * fail to parse, are dropped without a log entry, so size can be lower than the property count.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemCaptacion;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Matriz de captaciones del usuario
 * @see {@link ItemCaptacion}
 */
public class MatrizCaptaciones {
	private ArrayList<ItemCaptacion> captaciones;

	public MatrizCaptaciones() {
		captaciones = new ArrayList<ItemCaptacion>();
	}

	public MatrizCaptaciones(SoapObject soapObj, String divisa) {
		ItemCaptacion item;
		Object property;

		// A null soapObj leaves the list null. isEmpty then returns true, while add, get and size
		// throw NullPointerException.
		if (soapObj != null) {
			captaciones = new ArrayList<ItemCaptacion>(
					soapObj.getPropertyCount());
			for (int i = 0; i < soapObj.getPropertyCount(); i++) {
				property = soapObj.getProperty(i);
				if (property != null && property instanceof SoapObject)
					try {
						item = new ItemCaptacion((SoapObject) property);
						// Every item kept gets the same divisa, including null if null was passed.
						item.setDivisa(divisa);
						captaciones.add(item);
					} catch (Exception e) {
						// elemento invalido: se omite
					}
			}

		}

	}

	public void add(ItemCaptacion item) {
		captaciones.add(item);
	}

	public ItemCaptacion get(int i) {
		return captaciones.get(i);
	}

	public ArrayList<ItemCaptacion> getCaptaciones() {
		return captaciones;
	}

	public boolean isEmpty() {
		if (captaciones == null)
			return true;
		return false;
	}

	public int size() {
		return captaciones.size();
	}

}
