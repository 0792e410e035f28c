/*
 * Builds the user's APV contracts from a SOAP response as a list of ItemInversion, held in a
 * MatrizInversiones that every accessor delegates to. Each SoapObject child is parsed into an
 * ItemAPV and then mapped to a generic ItemInversion in group INVERSIONES_APV.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemAPV;
import cl.santander.santanderCL.data.response.ItemInversion;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Matriz de contratos de APV del usuario
 * @see {@link ItemAPV}
 */
public class MatrizAPV {
	MatrizInversiones inversiones;

	public MatrizAPV(SoapObject soapObj, Constant.GRUPO grupo) {
		ItemAPV item;
		ItemInversion inversion;
		Object property;

		// With a null soapObj the list stays null. isEmpty then returns true, while add, get, size
		// and getAPV throw NullPointerException.
		if (soapObj != null) {
			inversiones = new MatrizInversiones(soapObj.getPropertyCount());
			for (int i = 0; i < soapObj.getPropertyCount(); i++) {
				property = soapObj.getProperty(i);
				if (property != null && property instanceof SoapObject)
					try {

						item = new ItemAPV((SoapObject) property);

						// Copies the account type, the peso balance and the fund description. The
						// description comes from entry 9 of Constant.DESC_PRODUCTO and the
						// currency is Constant.DIVISA.
						inversion = new ItemInversion(
								Constant.DESC_PRODUCTO[9], "",
								item.getTipoCuenta(),
								item.getSaldoPesos(),
								Constant.DIVISA, item.getDescFondo(),
								Constant.GRUPO.INVERSIONES_APV);
						inversiones.add(inversion);
					} catch (Exception e) {
						AppLog.e("ItemAPV:" + e.getMessage());
					}
			}

		}

	}

	public void add(ItemInversion item) {
		inversiones.add(item);
	}

	public ItemInversion get(int i) {
		return inversiones.get(i);
	}

	public ArrayList<ItemInversion> getAPV() {
		return inversiones.getInversiones();
	}

	public MatrizInversiones getInversiones() {
		return inversiones;
	}

	public boolean isEmpty() {
		if (inversiones == null)
			return true;
		return false;
	}

	public int size() {
		return inversiones.size();
	}

}
