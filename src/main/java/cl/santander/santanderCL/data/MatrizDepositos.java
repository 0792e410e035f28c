/*
 * Parses each SoapObject child of a SOAP response as an ItemDeposito and copies its fields into a
 * generic ItemMovimiento tagged with the account number passed in. The resulting list can be read
 * by index, as a whole or by count. A child that fails to parse is logged and skipped, so later
 * children are still processed.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemDeposito;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.utils.AppLog;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizDepositos {

	private ArrayList<ItemMovimiento> movimientos;

	public MatrizDepositos() {
		movimientos = new ArrayList<ItemMovimiento>();
	}

	/**
	 * With a null matriz the list is never created: isEmpty returns true, and add, get and size
	 * throw NullPointerException.
	 */
	public MatrizDepositos(SoapObject matriz, String numeroCCC) {
		if (matriz != null) {
			movimientos = new ArrayList<ItemMovimiento>(matriz.getPropertyCount());
			
			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if(obj!=null && obj instanceof SoapObject)
				{
					try {
						ItemDeposito itemDeposito = new ItemDeposito((SoapObject)obj);
						// The deposit's own movement type, movement number, reference, notes,
						// cheque and slip flags and slip number are all carried over, unlike the
						// savings conversion, which fixes most of them.
						ItemMovimiento itemMovimiento = new ItemMovimiento(
								itemDeposito.getFechaOperacion(),
								itemDeposito.getImporte(),
								itemDeposito.getDescripcion(),
								itemDeposito.getTipoMovimiento(),
								itemDeposito.getNumeroMovimiento(),
								itemDeposito.getReferencia(),
								itemDeposito.getObservaciones(),
								itemDeposito.tieneCheques(),
								numeroCCC,
								itemDeposito.tieneBoleta(),
								itemDeposito.getNumPapeleta()); 
						movimientos.add(itemMovimiento);
					} catch (Exception e) {
						// Only the exception message is logged; the failing item is not added.
						AppLog.e("Error parseo MatrizDepositos:"+e.getMessage());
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

	/**
	 * Distinguishes only a null list (null response) from a created one; zero parsed items still
	 * gives false.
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
