package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemDepositoPlazo;
import cl.santander.santanderCL.data.response.ItemInversion;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Time deposits as ItemInversion entries, held in a MatrizInversiones tagged with the given grupo.
 */
public class MatrizDepositosPlazo {
	
	/**
	 * Atributos
	 */
	private MatrizInversiones inversiones;

	public MatrizDepositosPlazo() {
		inversiones = new MatrizInversiones();
	}
	
	/**
	 * A null matriz leaves inversiones null. isEmpty() then returns true, and add, get and size
	 * throw NullPointerException.
	 */
	public MatrizDepositosPlazo(SoapObject matriz, Constant.GRUPO grupo) {
		if (matriz != null) {
			inversiones = new MatrizInversiones(matriz.getPropertyCount());
			inversiones.setGrupo(grupo);
			
			for (int i = 0; i < matriz.getPropertyCount(); i++) {
				Object obj = matriz.getProperty(i);
				if(obj!=null && obj instanceof SoapObject)
				{
					try {
						// The balance filter below compares the exact formatted display strings
						// "-" and "$ 0".
						ItemDepositoPlazo itemDireccion = new ItemDepositoPlazo((SoapObject)obj);
						
						// solo se agregan los que tienen saldo
						if (itemDireccion.getSaldo()!=null &&
							!itemDireccion.getSaldoScreen().equals("-") && 
							!itemDireccion.getSaldoScreen().equals("$ 0")) {
							
							// The sixth argument, which carries the fund description in
							// MatrizFondosMutuos, is empty for deposits.
							inversiones.add(new ItemInversion(
									itemDireccion.getProducto(), 
									itemDireccion.getCccScreen(), 
									itemDireccion.getSaldoScreen(), 
									itemDireccion.getMonto_vtoScreen(), 
									itemDireccion.getDivisa(), "", grupo));
						}
						
					} catch (Exception e) {}
				}
			}
		}
	}

	public void add(ItemInversion itemDepositoPlazo) {
		inversiones.add(itemDepositoPlazo);
	}

	public ItemInversion get(int index) {
		return inversiones.get(index);
	}

	public ArrayList<ItemInversion> getDepositos() {
		return inversiones.getInversiones();
	}
	
	public MatrizInversiones getInversiones() {
		return inversiones;
	}

	/**
	 * True when no container exists or it holds zero items.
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
