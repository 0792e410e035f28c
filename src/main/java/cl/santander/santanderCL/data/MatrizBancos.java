/*
 * Keeps a list of ItemBanco that is filled through add. The constructor creates the list empty, so
 * isEmpty returns false and size returns 0 until items are added.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemBanco;

import java.util.ArrayList;

public class MatrizBancos {
	ArrayList<ItemBanco> bancos;

	public MatrizBancos() {
		bancos = new ArrayList<ItemBanco>();
	}

	public void add(ItemBanco item) {
		bancos.add(item);
	}

	public ItemBanco get(int i) {
		return bancos.get(i);
	}

	public ArrayList<ItemBanco> getBancos() {
		return bancos;
	}

	public boolean isEmpty() {
		if (bancos == null)
			return true;
		return false;
	}

	public int size() {
		return bancos.size();
	}

}
