/*
 * Wraps the user's shares in a MatrizInversiones of ItemInversion, grouped as ACCIONES when built
 * from a SOAP response. Each SoapObject child becomes an ItemAccion, whose share count, market
 * value and description are copied into an ItemInversion with currency "CLP".
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemAccion;
import cl.santander.santanderCL.data.response.ItemInversion;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Matriz de acciones del usuario
 * @see {@link ItemAccion}
 */
public class MatrizAcciones {
	MatrizInversiones acciones;

	public MatrizAcciones() {
		acciones = new MatrizInversiones();
	}

	public MatrizAcciones(SoapObject soapObj) {
		ItemAccion item;
		ItemInversion inversion;
		Object property;
		if (soapObj != null) {
			acciones = new MatrizInversiones(soapObj.getPropertyCount());
			// Only this path calls setGrupo. The no-argument constructor and a null response do
			// not.
			acciones.setGrupo(Constant.GRUPO.ACCIONES);
			for (int i = 0; i < soapObj.getPropertyCount(); i++) {
				property = soapObj.getProperty(i);
				if (property != null && property instanceof SoapObject)
					try {
						item = new ItemAccion((SoapObject) property);

						inversion = new ItemInversion(
								Constant.DESC_PRODUCTO[10], "",
								item.getNumeroAcciones(),
								item.getValorMercado(),
								"CLP", item.getDescripcion(),
								Constant.GRUPO.ACCIONES);
						acciones.add(inversion);
					} catch (Exception e) {
						AppLog.e("ItemAccion:" + e.getMessage());
					}
			}

		}
		else {
			// A null response gives an empty list, not null, so later calls to add, get and size
			// still work.
			acciones = new MatrizInversiones();
		}
	}

	public void add(ItemInversion item) {
		acciones.add(item);
	}

	public ItemInversion get(int i) {
		return acciones.get(i);
	}

	public ArrayList<ItemInversion> getAPV() {
		return acciones.getInversiones();
	}

	public MatrizInversiones getAcciones() {
		return acciones;
	}

	public boolean isEmpty() {
		// Both constructors create the list, so this returns false for any object built by them,
		// even when it holds no items.
		if (acciones == null)
			return true;
		return false;
	}

	public int size() {
		return acciones.size();
	}

}
