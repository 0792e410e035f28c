/*
 * Turns the child elements of a SOAP response into a list of ItemIPF entries that can be read by
 * index, counted or extended. Only children that are SoapObject instances are parsed. A child
 * whose ItemIPF constructor throws is dropped silently, so size can be smaller than
 * getPropertyCount.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemIPF;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizConsultaIPF {

	private ArrayList<ItemIPF> movimientos;

	public MatrizConsultaIPF() {
		movimientos = new ArrayList<ItemIPF>();
	}

	public MatrizConsultaIPF(SoapObject matriz) {
		// With a null matriz the list stays null: isEmpty then returns true, and add, get and size
		// throw NullPointerException.
		if (matriz != null) {
			movimientos = new ArrayList<ItemIPF>(matriz.getPropertyCount());

			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if (obj != null && obj instanceof SoapObject) {
					try {
						ItemIPF itemMovimiento = new ItemIPF(
								(SoapObject) obj);
						movimientos.add(itemMovimiento);
					} catch (Exception e) {

					}
				}

			}
		}		
	}

	public void add(ItemIPF itemMovimiento) {
		movimientos.add(itemMovimiento);
	}

	public ItemIPF get(int index) {
		return movimientos.get(index);

	}

	public ArrayList<ItemIPF> getDepositos() {
		return movimientos;
	}

	/**
	 * Checks only for a null list, so a response that gave zero valid items still returns false;
	 * use size for that case.
	 */
	public boolean isEmpty() {
		if (movimientos == null)
			return true;
		else
			return false;
	}

	public int size() {
		return movimientos.size();
	}
}
