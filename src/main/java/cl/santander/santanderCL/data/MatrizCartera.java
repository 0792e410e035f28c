/*
 * Parses the user's portfolio entries (ItemCartera) from the children of a SOAP response, or
 * starts with an empty list when the no-argument constructor is used. Children that are not
 * SoapObject, or that throw while parsing, are skipped without logging.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemCartera;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Lista de la cartera del usuario
 */
public class MatrizCartera {
	ArrayList<ItemCartera> cartera;

	public MatrizCartera() {
		cartera = new ArrayList<ItemCartera>();
	}

	public MatrizCartera(SoapObject soapObj) {
		ItemCartera item;
		Object property;

		// For example, 3 children where one is a plain value and one throws give a list of size 1.
		// A null soapObj leaves the list null, which isEmpty reports as true.
		if (soapObj != null) {
			cartera = new ArrayList<ItemCartera>(soapObj.getPropertyCount());
			for (int i = 0; i < soapObj.getPropertyCount(); i++) {
				property = soapObj.getProperty(i);
				if (property != null && property instanceof SoapObject)
					try {
						item = new ItemCartera((SoapObject) property);
						cartera.add(item);
					} catch (Exception e) {
						// elemento invalido: se omite
					}
			}

		}

	}

	public void add(ItemCartera item) {
		cartera.add(item);
	}

	public ItemCartera get(int i) {
		return cartera.get(i);
	}

	public ArrayList<ItemCartera> getCartera() {
		return cartera;
	}

	public boolean isEmpty() {
		if (cartera == null)
			return true;
		return false;
	}

	public int size() {
		return cartera.size();
	}

}
