/*
 * Converts the SOAP children describing savings account activity into generic ItemMovimiento
 * entries tagged with the given account number. Each child is first parsed as an ItemAhorro, and
 * its movement type decides which amount is kept. Entries that are neither a charge nor a credit,
 * and entries whose parsing throws, are left out, so the list may hold fewer items than the
 * response has children.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemAhorro;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizCuentasAhorro {

	private ArrayList<ItemMovimiento> movimientos;

	public MatrizCuentasAhorro() {
		movimientos = new ArrayList<ItemMovimiento>();
	}

	/**
	 * numeroCCC is copied into every movement built here; a null matriz leaves the list null, so
	 * only isEmpty is usable afterwards.
	 */
	public MatrizCuentasAhorro(SoapObject matriz, String numeroCCC) {
		if (matriz != null) {
			movimientos = new ArrayList<ItemMovimiento>(matriz.getPropertyCount());
			
			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if(obj!=null && obj instanceof SoapObject)
				{
					try {
						ItemAhorro itemMovimiento = new ItemAhorro((SoapObject)obj);
						
						
						// Switching on a null enum throws NullPointerException, which the catch
						// below swallows, so an item with no type is dropped.
						switch (itemMovimiento.getTipoMovimiento()) {
						case CARGO:
							// A charge keeps getCargo as its amount; reference fields stay null
							// and both flags are false.
							movimientos.add(new ItemMovimiento(
											itemMovimiento.getFecha(), 
											itemMovimiento.getCargo(), 
											itemMovimiento.getDescripcion(), Constant.TIPO_MOVIMIENTO.CARGO, 
											null, null, null,
											false, numeroCCC, false, "")); 
							break;
							
						case ABONO:
							// A credit takes getAbono instead of getCargo, with every other
							// argument the same as in the charge branch.
							movimientos.add(new ItemMovimiento(
											itemMovimiento.getFecha(), 
											itemMovimiento.getAbono(), 
											itemMovimiento.getDescripcion(), Constant.TIPO_MOVIMIENTO.ABONO, 
											null, null, null, 
											false, numeroCCC, false, "")); 
							break;
						// Any other movement type adds nothing.
						default:
							break;
						
						}
						
					} catch (Exception e) {}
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
	 * Returns true only for a null list, meaning the object was built from a null response; an
	 * empty list gives false.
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
