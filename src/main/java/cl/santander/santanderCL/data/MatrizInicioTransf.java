/*
 * Parses SoapObject children of a SOAP response into ItemInicioTransf entries kept in a list.
 * Children whose constructor throws are skipped silently.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemInicioTransf;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizInicioTransf {
	
	ArrayList<ItemInicioTransf> inicio;
	
	public MatrizInicioTransf(SoapObject matriz) {
		if(matriz != null)
		{
			inicio = new ArrayList<ItemInicioTransf>(matriz.getPropertyCount());
			for(int i=0; i<matriz.getPropertyCount(); i++)
			{
				Object obj = matriz.getProperty(i);
				
				if(obj != null && obj instanceof SoapObject)
				{
					try {
						ItemInicioTransf itf = new ItemInicioTransf((SoapObject) obj);
						inicio.add(itf);
					} catch (Exception e) {
					}
					
				}
			}
		}else{
			// A null response yields an empty list rather than null, so add, get and size stay
			// usable and isEmpty returns false.
			inicio = new ArrayList<ItemInicioTransf>();
		}
	}
	
	public void add(ItemInicioTransf itemInicioTransf) {
		inicio.add(itemInicioTransf);
	}
	
	public ItemInicioTransf get(int index) {
		return inicio.get(index);
	}
	
	public ArrayList<ItemInicioTransf> getTransferencias() {
		return inicio;
	}
	
	/**
	 * Never true for objects built by this constructor, since both branches create a list.
	 */
	public boolean isEmpty() {
		if (inicio == null)
			return true;
		else
			return false;
	}

	public int size() {
		return inicio.size();
	}
}
