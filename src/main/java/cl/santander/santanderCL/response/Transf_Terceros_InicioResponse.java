/*
 * Parses the start-screen data for third-party transfers: the Info block, the limits for other
 * banks and for the same bank, and the matrix of source accounts. parse fills
 * LimitesTransferencias from ESCALARES, converting the amounts, and builds MatrizInicioTransf from
 * MATRICES/MATRIZ-CAPTACIONES. getInicio returns an empty list when that matrix was absent.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.LimitesTransferencias;
import cl.santander.santanderCL.data.MatrizInicioTransf;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemInicioTransf;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class Transf_Terceros_InicioResponse implements ResponseBase{
	
	Info info;
	
	MatrizInicioTransf captaciones;
	
	LimitesTransferencias limites;
	
	public Info getInfo() {
		return info;
	}

	/**
	 * Returning a new empty list instead of null lets callers iterate without checks when
	 * MATRIZ-CAPTACIONES was absent.
	 */
	public ArrayList<ItemInicioTransf> getInicio() {
		if (captaciones != null)
			return captaciones.getTransferencias();
		else
			return new ArrayList<ItemInicioTransf>();
	}

	public LimitesTransferencias getLimitesTransferencias() {
		return limites;
	}

	@Override
	public void parse(SoapObject jsonEntrada) throws ErrorParseException	{
		if (jsonEntrada != null) {
			Object obj = null;
	
			obj = jsonEntrada.getProperty("OUTPUT");
			if((obj != null) && (obj instanceof SoapObject)) 
			{
				Object objInfo = ((SoapObject) obj).getProperty("INFO");
				if(objInfo != null){
					info = new Info((SoapObject) objInfo);
				}
	
				Object objEscalares = ((SoapObject) obj).getProperty("ESCALARES");
				if(objEscalares != null){
					// A new LimitesTransferencias is created whenever ESCALARES exists, even if
					// both limit values are empty; in that case no setter runs here.
					limites = new LimitesTransferencias();
					// Un monto 0 usa el limite por defecto; si no, el valor viene en centavos
					String valor = Utils.translateSoapObject("MONTO-MAXIMO-OTROS-BCOS", (SoapObject)objEscalares);
					if (valor != null && !valor.equals("")){
						// For example, "150000000" parses to 150000000.0 and is divided by 100,
						// giving 1500000.0. "0" is replaced by LIMITE_TRANSF_OTROS_BANCOS. A
						// non-numeric value makes parseDouble throw NumberFormatException out of
						// parse.
						limites.setOtrosBancos(Double.parseDouble(valor));
						if (limites.getOtrosBancos() == 0){
							limites.setOtrosBancos(Constant.LIMITE_TRANSF_OTROS_BANCOS);
						}else{
							limites.setOtrosBancos(limites.getOtrosBancos()/100);
						}
					}
					valor = Utils.translateSoapObject("MONTO-MAXIMO-MISMO-BCO", (SoapObject)objEscalares);
					if (valor != null && !valor.equals("")){
						// The same rule applies to the same-bank limit, which falls back to
						// LIMITE_TRANSF_MISMO_BANCO on zero.
						limites.setMismoBanco(Double.parseDouble(valor));
						if (limites.getMismoBanco() == 0){
							limites.setMismoBanco(Constant.LIMITE_TRANSF_MISMO_BANCO);
						}else{
							limites.setMismoBanco(limites.getMismoBanco()/100);
						}

					}
				}
				
				Object objMatrices = ((SoapObject) obj).getProperty("MATRICES");
  				if(objMatrices  != null) 
  				{
  					Object objMatrizCaptaciones = ((SoapObject) objMatrices).getProperty("MATRIZ-CAPTACIONES");
  					if((objMatrizCaptaciones != null) && (objMatrizCaptaciones instanceof SoapObject))
  						captaciones = new MatrizInicioTransf((SoapObject)objMatrizCaptaciones);
  				}

			}
		}
	}
}
