/*
 * Wraps a MatrizInversiones that holds one ItemInversion per mutual-fund entry in a SOAP response,
 * tagged with the given grupo. Each SoapObject child is parsed as an ItemFondo. Only its balance,
 * currency and fund description are kept, under the fixed label "Fondo Mutuo".
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemFondo;
import cl.santander.santanderCL.data.response.ItemInversion;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizFondosMutuos {
	
	MatrizInversiones inversiones;
	
	public MatrizFondosMutuos(SoapObject matriz, Constant.GRUPO grupo) {
		if (matriz != null) {
			// The grupo is stored on the container as well as on each item.
			inversiones = new MatrizInversiones(matriz.getPropertyCount());
			inversiones.setGrupo(grupo);
			
			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if (obj != null && obj instanceof SoapObject) {
					// There is no try/catch here, so an exception from ItemFondo stops the
					// constructor instead of skipping the entry.
					ItemFondo itemFondo = new ItemFondo((SoapObject)obj);
					inversiones.add(new ItemInversion(
							"Fondo Mutuo", "", "", itemFondo.getSaldo(), itemFondo.getMoneda(), itemFondo.getGlosaFondo(), grupo));
				}
			}
		} else {
			// A null response still gets an empty container, so add, get and size work; its grupo
			// stays null.
			inversiones = new MatrizInversiones(0);
		}
	}

	public void add(ItemInversion itemDepositoPlazo) {
		inversiones.add(itemDepositoPlazo);
	}

	public ItemInversion get(int index) {
		return inversiones.get(index);
	}

	public ArrayList<ItemInversion> getFondosMutuos() {
		return inversiones.getInversiones();
	}
	
	public MatrizInversiones getInversiones() {
		return inversiones;
	}

	/**
	 * Unlike the other list wrappers, this also treats a container with zero items as empty.
	 */
	public boolean isEmpty() {
		if (inversiones == null || inversiones.size() == 0)
			return true;
		else
			return false;
	}

	public int size() {
		return inversiones.size();
	}
}
