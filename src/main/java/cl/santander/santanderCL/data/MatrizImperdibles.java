/*
 * Builds a list of ItemImperdible offers from SOAP children, given either as a Vector or as a
 * SoapObject. Each item receives the same pesos and uf values. Both constructors skip entries that
 * are not SoapObject or whose parsing throws, without logging.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemImperdible;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class MatrizImperdibles {

	private ArrayList<ItemImperdible> ofertas;

	public MatrizImperdibles() {
		ofertas = new ArrayList<ItemImperdible>();
	}

	/**
	 * Reads the elements of a plain Vector with get(i) rather than SOAP properties; otherwise it
	 * behaves the same as the SoapObject constructor.
	 */
	public MatrizImperdibles(Vector matriz, double pesos, double uf) {
		if (matriz != null) {
			ofertas = new ArrayList<ItemImperdible>(matriz.size());

			for (int i = 0; i < matriz.size(); i++) {
				Object obj = matriz.get(i);
				if (obj != null && obj instanceof SoapObject) {
					try {
						ItemImperdible itemImperdible = new ItemImperdible(
								(SoapObject) obj, pesos, uf);
						ofertas.add(itemImperdible);
					} catch (Exception e) {

					}
				}
			}
		}
	}
	
	/**
	 * A null matriz, in either constructor, leaves ofertas null.
	 */
	public MatrizImperdibles(SoapObject matriz, double pesos, double uf) {
		if (matriz != null) {
			ofertas = new ArrayList<ItemImperdible>(matriz.getPropertyCount());

			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if (obj != null && obj instanceof SoapObject) {
					try {
						// pesos and uf are passed unchanged to every item.
						ItemImperdible itemImperdible = new ItemImperdible(
								(SoapObject) obj, pesos, uf);
						ofertas.add(itemImperdible);
					} catch (Exception e) {

					}
				}
			}
		}
	}

	public void add(ItemImperdible itemMovimiento) {
		ofertas.add(itemMovimiento);
	}

	public ItemImperdible get(int index) {
		return ofertas.get(index);

	}

	public ArrayList<ItemImperdible> getImperdibles() {
		return ofertas;
	}

	/**
	 * True only when ofertas is null; an empty list gives false.
	 */
	public boolean isEmpty() {
		if (ofertas == null)
			return true;
		else
			return false;
	}

	public int size() {
		return ofertas.size();
	}
}
