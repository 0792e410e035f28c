/*
 * Builds a list of ItemInvDepositoPlazo entries from the SoapObject children of a SOAP response
 * and exposes it by index, as a whole and by count. Children that are not SoapObject, and children
 * whose item constructor throws, are skipped without a trace.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemInvDepositoPlazo;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizConsultaInversiones {
	
	private ArrayList<ItemInvDepositoPlazo> inversionesDepositos;
	
	public MatrizConsultaInversiones() {
		inversionesDepositos = new ArrayList<ItemInvDepositoPlazo>();
	}
	
	public MatrizConsultaInversiones(SoapObject matriz)
	{
		// A null matriz leaves the list null, so getDepositos returns null and add, get and size
		// throw NullPointerException.
		if (matriz != null) {
			inversionesDepositos = new ArrayList<ItemInvDepositoPlazo>(matriz.getPropertyCount());	
			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if(obj!=null && obj instanceof SoapObject)
				{
					try {
						ItemInvDepositoPlazo itemMovimiento = new ItemInvDepositoPlazo((SoapObject)obj);
						inversionesDepositos.add(itemMovimiento);
					} catch (Exception e) {}
				}
			}
		}
	}
	
	public void add(ItemInvDepositoPlazo itemMovimiento) {
		inversionesDepositos.add(itemMovimiento);
	}
	
	public ItemInvDepositoPlazo get(int indice) {
		return inversionesDepositos.get(indice);
	}
	
	/**
	 * Returns the field itself, so changes the caller makes to the list show up in this object.
	 */
	public ArrayList<ItemInvDepositoPlazo> getDepositos() {
		return inversionesDepositos;
	}
	
	public int size() {
		return inversionesDepositos.size();
	}
}
