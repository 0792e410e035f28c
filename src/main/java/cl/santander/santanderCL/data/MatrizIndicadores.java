/*
 * Holds ItemIndicador entries parsed from a SOAP response, each built with the same indicator type
 * and date. It can also be created empty, or with a preset capacity, and filled through add. Parse
 * failures are logged and the entry is skipped.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemIndicador;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class MatrizIndicadores {

	ArrayList<ItemIndicador> indicadores;

	public MatrizIndicadores() {
		indicadores = new ArrayList<ItemIndicador>();
	}

	/**
	 * size is only the initial capacity; the list starts with zero items.
	 */
	public MatrizIndicadores(int size) {
		indicadores = new ArrayList<ItemIndicador>(size);
	}

	/**
	 * tipoIndicador and fechaIndicador apply to every child; a null matriz leaves the list null.
	 */
	public MatrizIndicadores(SoapObject matriz, Constant.TIPO_INDICADOR_ECONOMICO tipoIndicador, Date fechaIndicador) {
		if (matriz != null) {
			indicadores = new ArrayList<ItemIndicador>(matriz.getPropertyCount());
			
			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if(obj!=null && obj instanceof SoapObject)
				{
					try {
						ItemIndicador itemIndicador = new ItemIndicador((SoapObject)obj, tipoIndicador, fechaIndicador);
						indicadores.add(itemIndicador);
					} catch (Exception e) {
						// Logs the whole exception, unlike the other parsers here, which log only
						// its message or nothing.
						AppLog.e(e);
					}
				}
			}
		}
	}

	public void add(ItemIndicador itemIndicador) {
		indicadores.add(itemIndicador);
	}

	public ItemIndicador get(int index) {
		return indicadores.get(index);
	}

	public ArrayList<ItemIndicador> getMatriz() {
		return indicadores;
	}

	/**
	 * Returns true only when the list is null, that is, when the SOAP constructor got a null
	 * matriz.
	 */
	public boolean isEmpty() {
		if (indicadores == null)
			return true;
		else
			return false;
	}

	public int size() {
		return indicadores.size();
	}

}
