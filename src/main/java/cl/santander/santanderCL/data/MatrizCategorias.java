/*
 * Builds a list of ItemCategoria from either a Vector or a SoapObject. Both constructors follow
 * the same rule: each element that is a SoapObject and parses is kept, and the rest are dropped
 * without a log entry. The no-argument constructor starts with an empty list for add.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemCategoria;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * Matriz de categorias
 * 
 * @see {@link ItemCategoria}
 */
public class MatrizCategorias {
	private ArrayList<ItemCategoria> categorias;

	public MatrizCategorias() {
		categorias = new ArrayList<ItemCategoria>();
	}

	/**
	 * The Vector is raw, so each element is checked on its own. An element that is not a
	 * SoapObject is ignored rather than cast.
	 */
	public MatrizCategorias(Vector vector) {
		ItemCategoria item;
		Object property;

		// A null vector leaves the list null, just as a null soapObj does in the other
		// constructor. isEmpty then returns true, while get, add and size throw
		// NullPointerException.
		if (vector != null) {
			categorias = new ArrayList<ItemCategoria>(vector.size());
			for (int i = 0; i < vector.size(); i++) {
				property = vector.get(i);
				if (property != null && property instanceof SoapObject)
					try {
						item = new ItemCategoria((SoapObject) property);

						categorias.add(item);
					} catch (Exception e) {
						// elemento invalido: se omite
					}
			}

		}
	}

	public MatrizCategorias(SoapObject soapObj) {
		ItemCategoria item;
		Object property;

		if (soapObj != null) {
			categorias = new ArrayList<ItemCategoria>(soapObj.getPropertyCount());
			for (int i = 0; i < soapObj.getPropertyCount(); i++) {
				property = soapObj.getProperty(i);
				if (property != null && property instanceof SoapObject)
					try {
						item = new ItemCategoria((SoapObject) property);

						categorias.add(item);
					} catch (Exception e) {
						// elemento invalido: se omite
					}
			}

		}
	}

	public void add(ItemCategoria item) {
		categorias.add(item);
	}

	public ItemCategoria get(int i) {
		return categorias.get(i);
	}

	public ArrayList<ItemCategoria> getCategorias() {
		return categorias;
	}

	public boolean isEmpty() {
		if (categorias == null)
			return true;
		return false;
	}

	public int size() {
		return categorias.size();
	}
}
