/*
 * Plain container of ItemInversion entries with an optional grupo tag; items are added one at a
 * time, for example by MatrizFondosMutuos.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemInversion;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;

public class MatrizInversiones {
	
	/**
	 * Atributos
	 */
	Constant.GRUPO grupo;
	
	/**
	 * Created by both constructors, so it is never null.
	 */
	ArrayList<ItemInversion> inversiones;
	
	double totalInversiones;
	
	public MatrizInversiones() {
		inversiones = new ArrayList<ItemInversion>();
	}

	/**
	 * cantidad only presizes the list's capacity; the list starts with zero items.
	 */
	public MatrizInversiones(int cantidad) {
		inversiones = new ArrayList<ItemInversion>(cantidad);
	}
	
	public void add(ItemInversion itemInversion) {
		inversiones.add(itemInversion);
	}
	
	public ItemInversion get(int index) {
		return inversiones.get(index);
	}
	
	public Constant.GRUPO getGrupo() {
		return grupo;
	}
	
	public ArrayList<ItemInversion> getInversiones() {
		return inversiones;
	}
	
	public String getTotalInversiones() {
		return "";
	}
	
	public boolean isEmpty() {
		if (inversiones == null)
			return true;
		else
			return false;
	}
	
	/**
	 * Stores the tag only and does not change the grupo of items already added.
	 */
	public void setGrupo(Constant.GRUPO grupo) {
		this.grupo = grupo;				
	}
	
	public int size() {
		return inversiones.size();
	}

}
