/*
 * Holds the associated cheques as a list of ItemChequeAsociado. The list is either parsed from the
 * children of a SOAP response or filled one item at a time after the no-argument constructor.
 * Children that are not SoapObject, or that throw while parsing, are skipped without a log entry.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemChequeAsociado;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Matriz de cheques asociados
 * 
 * @see {@link ItemChequeAsociado}
 */
public class MatrizChequesAsociados {
	private ArrayList<ItemChequeAsociado> cheques;

	public MatrizChequesAsociados() {
		cheques = new ArrayList<ItemChequeAsociado>();
	}

	public MatrizChequesAsociados(SoapObject soapObj) {
		ItemChequeAsociado item;
		Object property;

		// A null soapObj leaves the list null. isEmpty is then true, and the other methods throw
		// NullPointerException.
		if (soapObj != null) {
			cheques = new ArrayList<ItemChequeAsociado>(
					soapObj.getPropertyCount());
			for (int i = 0; i < soapObj.getPropertyCount(); i++) {
				property = soapObj.getProperty(i);
				if (property != null && property instanceof SoapObject)
					try {
						item = new ItemChequeAsociado((SoapObject) property);
						cheques.add(item);
					} catch (Exception e) {
						// elemento invalido: se omite
					}
			}

		}
	}

	public void add(ItemChequeAsociado item) {
		cheques.add(item);
	}

	public ItemChequeAsociado get(int i) {
		return cheques.get(i);
	}

	/**
	 * Returns the internal list itself, not a copy, so any change made through it also shows in
	 * get and size.
	 */
	public ArrayList<ItemChequeAsociado> getDetalle() {
		return cheques;
	}

	public boolean isEmpty() {
		if (cheques == null)
			return true;
		return false;
	}

	public int size() {
		return cheques.size();
	}
}
