/*
 * Holds the inputs for one phone recharge: operator, phone number, email, and the amount both as
 * text and as an int. Only classes in this package can construct it.
 */
package cl.santander.smartphone;

import cl.santander.santanderCL.data.response.ItemOperadora;

public class DataRecarga {
	public ItemOperadora itemOperador;
	public String phone;
	public String monto;
	public int montoValue;
	public String email;
	
	DataRecarga(ItemOperadora itemOperador, String phone, String monto, int montoValue, String email){
		
		this.itemOperador = itemOperador;
		this.phone = phone;
		this.monto = monto;
		this.montoValue = montoValue;
		this.email = email;
	}

}
