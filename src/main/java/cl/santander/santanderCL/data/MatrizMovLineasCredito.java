/*
 * Converts SOAP credit-line movements into generic ItemMovimiento entries tagged with the account
 * number. Items lacking a date or a movement number are dropped. Parse errors are logged and
 * skipped.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemMovLineaCredito;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.utils.AppLog;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizMovLineasCredito {

	private ArrayList<ItemMovimiento> movimientos;

	public MatrizMovLineasCredito() {
		movimientos = new ArrayList<ItemMovimiento>();
	}

	/**
	 * A null matriz leaves the list null, so isEmpty returns true and size, get and add throw
	 * NullPointerException.
	 */
	public MatrizMovLineasCredito(SoapObject matriz, String numeroCCC) {
		if(matriz != null)
		{
			// The list starts with default capacity, not presized to getPropertyCount.
			movimientos = new ArrayList<ItemMovimiento>();

			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if(obj!=null && obj instanceof SoapObject)
				{
					try {
						ItemMovLineaCredito itemLS = new ItemMovLineaCredito((SoapObject) obj);
						
						//Agregar solo movimientos con fecha y numero de movimiento
						if (itemLS.getFecha() != null && itemLS.getNumeroMovimiento() != null) {
							// Type, number and reference come from the credit-line item;
							// observations and slip number are empty strings, and the cheque and
							// slip flags are false.
							ItemMovimiento itemMov = new ItemMovimiento(
									itemLS.getFecha(), 
									itemLS.getImporte(), 
									itemLS.getDescripcion(), 
									itemLS.getTipo(), 
									itemLS.getNumeroMovimiento(), 
									itemLS.getReferencia(), 
									"",false,numeroCCC,false,"");
							
							movimientos.add(itemMov); 
						}
					} catch (Exception e) {
						// Only the message is logged; the loop moves on to the next child.
						AppLog.e("Error parseo Mov Linea Cr\u017ddito:"+e.getMessage());
					}
				}	
			}
		}	
	}	

	public void add(ItemMovimiento itemMovimiento) {
		movimientos.add(itemMovimiento);
	}

	public ItemMovimiento get(int index) {
		return movimientos.get(index);
	}

	public ArrayList<ItemMovimiento> getMovimientos() {
		return movimientos;
	}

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
