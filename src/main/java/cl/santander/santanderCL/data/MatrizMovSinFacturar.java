package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemMovSinFacturar;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.utils.AppLog;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Unbilled card movements as ItemMovimiento for the given account number.
 */
public class MatrizMovSinFacturar {

	private ArrayList<ItemMovimiento> movimientos;

	public MatrizMovSinFacturar() {
		movimientos = new ArrayList<ItemMovimiento>();
	}

	/**
	 * A parse failure is logged and the property is skipped. A null args leaves the list null.
	 */
	public MatrizMovSinFacturar(SoapObject args, String numeroCCC) {
		if(args != null)
		{
			movimientos = new ArrayList<ItemMovimiento>();

			for (int i = 0; i < args.getPropertyCount(); i++) {
				Object obj = args.getProperty(i);
				if(obj!=null && obj instanceof SoapObject)
				{
					try {
						ItemMovSinFacturar itemtd = new ItemMovSinFacturar((SoapObject) obj);
						
						// los movimientos de debe se muestran con importe negativo
						if (itemtd.getIndicadorDebeHaber() != null && itemtd.getIndicadorDebeHaber().equals("D")){
							// The minus sign is added only when the amount has no "-" anywhere, so
							// an already negative debit keeps a single sign. A null amount is
							// left as it is.
							if(itemtd.getImporte() != null && itemtd.getImporte().indexOf("-")==-1){
								itemtd.setImporte("-"+itemtd.getImporte());						
							}
						}
						//Agregar Movimientos sin facturar
						ItemMovimiento itemMov = new ItemMovimiento(itemtd,numeroCCC);
						
						movimientos.add(itemMov); 
					} catch (Exception e) {
						AppLog.e("Error parseo MatrizMovSinFacturar:"+e.getMessage());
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
	 * True only when no list exists. A zero-item list returns false.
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
