/*
 * Collects ItemDetalleSuscripcion entries parsed from the SoapObject children of a SOAP response
 * into a list for indexed reading and counting. Non-SoapObject children are ignored. A child whose
 * constructor throws is discarded silently.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizDetalleSuscripcion {


	private ArrayList<ItemDetalleSuscripcion> detalle;

	public MatrizDetalleSuscripcion() {
		detalle = new ArrayList<ItemDetalleSuscripcion>();
	}

	/**
	 * A null matriz leaves the list null; callers must check isEmpty before size, get or add.
	 */
	public MatrizDetalleSuscripcion(SoapObject matriz) {
		if (matriz != null) {
			detalle = new ArrayList<ItemDetalleSuscripcion>(matriz.getPropertyCount());

			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if (obj != null && obj instanceof SoapObject) {
					try {
						ItemDetalleSuscripcion itemMovimiento = new ItemDetalleSuscripcion(
								(SoapObject) obj);
						detalle.add(itemMovimiento);
					} catch (Exception e) {

					}
				}

			}
		}		
	}

	public void add(ItemDetalleSuscripcion itemDetalleSuscripcion) {
		detalle.add(itemDetalleSuscripcion);
	}

	public ItemDetalleSuscripcion get(int index) {
		return detalle.get(index);

	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	public ArrayList<ItemDetalleSuscripcion> getDetalles() {
		return detalle;
	}

	/**
	 * True only when the list was never created; a list with zero items yields false.
	 */
	public boolean isEmpty() {
		if (detalle == null)
			return true;
		else
			return false;
	}

	public int size() {
		return detalle.size();
	}
}
