/*
 * Plain list of ItemMovimiento filled through add, with no SOAP parsing.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemMovimiento;

import java.util.ArrayList;

public class MatrizMovimientos {

	ArrayList<ItemMovimiento> movimientos;

	public MatrizMovimientos() {
		movimientos = new ArrayList<ItemMovimiento>();
	}

	public void add(ItemMovimiento itemMovimiento) {
		movimientos.add(itemMovimiento);

	}

	public ItemMovimiento get(int index) {
		return movimientos.get(index);

	}

	public ArrayList<ItemMovimiento> getMatriz() {
		return movimientos;
	}

	/**
	 * Always false here, because the constructor creates the list.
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
