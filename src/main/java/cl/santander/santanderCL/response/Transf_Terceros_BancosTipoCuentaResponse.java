/*
 * Builds a fixed in-memory list of banks and account types for the third-party transfer screens,
 * without reading any SOAP reply. The constructor fills both holders once, and the getters return
 * the lists that MatrizBancos and MatrizTipoCuenta hand out.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizBancos;
import cl.santander.santanderCL.data.MatrizTipoCuenta;
import cl.santander.santanderCL.data.response.ItemBanco;
import cl.santander.santanderCL.data.response.ItemTipoCuenta;

import java.util.ArrayList;

public class Transf_Terceros_BancosTipoCuentaResponse {
	
	MatrizBancos bancos = new MatrizBancos(); 
	MatrizTipoCuenta tipoCuenta;
	
	/**
	 * Entries are added in this order, each pairing a four-digit code string with a display name.
	 * Adding a bank means one more add call here.
	 */
	public Transf_Terceros_BancosTipoCuentaResponse(){
		bancos.add(new ItemBanco("0001","Banco de Chile / Edwards-Citi"));
		bancos.add(new ItemBanco("0009","Banco Internacional"));
		bancos.add(new ItemBanco("0012","Banco Estado"));
		bancos.add(new ItemBanco("0014","Scotiabank"));
		bancos.add(new ItemBanco("0016","Banco Crédito e Inversiones"));
		bancos.add(new ItemBanco("0027","Corpbanca"));
		bancos.add(new ItemBanco("0028","Banco BICE"));
		bancos.add(new ItemBanco("0031","HSBC Bank"));
		bancos.add(new ItemBanco("0035","Banco Santander"));
		bancos.add(new ItemBanco("0037","Banco Santander Banefe"));
		bancos.add(new ItemBanco("0039","Banco Itaú"));
		bancos.add(new ItemBanco("0049","Banco Security"));
		bancos.add(new ItemBanco("0051","Banco Falabella"));
		bancos.add(new ItemBanco("0053","Banco Ripley"));
		bancos.add(new ItemBanco("0054","Rabobank"));
		bancos.add(new ItemBanco("0055","Banco Consorcio"));
		bancos.add(new ItemBanco("0057","Banco Paris"));
		bancos.add(new ItemBanco("0504","Banco BBVA"));
		bancos.add(new ItemBanco("0507","Banco del Desarrollo"));	
		
		// The account types use the codes "1" to "4", in the same code-then-name form as the
		// banks.
		tipoCuenta = new MatrizTipoCuenta();
		tipoCuenta.add(new ItemTipoCuenta("1","Cuenta Corriente"));
		tipoCuenta.add(new ItemTipoCuenta("2","Cuenta Vista"));
		tipoCuenta.add(new ItemTipoCuenta("3","Chequera Electrónica"));
		tipoCuenta.add(new ItemTipoCuenta("4","Cuenta de Ahorro"));
	}
	
	public ArrayList<ItemBanco> getBancos() {
		return bancos.getBancos();
	}
	
	public ArrayList<ItemTipoCuenta> getTipoCuenta() {
		return tipoCuenta.getTipoCuentas();
	}


}
