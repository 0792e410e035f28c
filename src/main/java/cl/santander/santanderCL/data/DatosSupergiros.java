/*
 * Collects the fields of one Supergiros operation, for the charge side (Cargo) and the credit side
 * (Abono), and turns them into one string separated by ";". The constructor sets every field to ""
 * and Moneda to Constant.DIVISA. initSupergiros then overwrites a subset of the fields, and
 * getValue logs each field before joining all 17 in a fixed order.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;

/**
 * Datos de una operacion de Supergiros, serializados separados por ";"
 */
public class DatosSupergiros {
	String RutCargo, NomCltCargo, GroupIDGCargo, CtaCargo, CodProdCargo,
			CodSubProdCargo, RutAbono, NomCltAbono, CtaAbono, CodProdAbono,
			CodSubProdAbono, CodBcoAbono, MailAbono, Monto, Moneda,
			rutCargoFormat, OrigenBanco;

	/**
	 * These starting values matter because getValue writes every field, and initSupergiros does
	 * not touch NomCltAbono, CtaAbono, CodProdAbono, CodSubProdAbono, CodBcoAbono or Moneda.
	 */
	public DatosSupergiros() {
		RutCargo = "";
		NomCltCargo = "";
		GroupIDGCargo = "";
		CtaCargo = "";
		CodProdCargo = "";
		CodSubProdCargo = "";

		RutAbono = "";
		NomCltAbono = "";
		CtaAbono = "";
		CodProdAbono = "";
		CodSubProdAbono = "";
		CodBcoAbono = "";
		MailAbono = "";
		Monto = "";
		Moneda = Constant.DIVISA;
		rutCargoFormat = "";
		OrigenBanco = "";
	}

	public String getValue() {
		StringBuffer sb = new StringBuffer();

		AppLog.d("RutCargo:" + RutCargo);
		AppLog.d("NomCltCargo:" + NomCltCargo);
		AppLog.d("GroupIDGCargo:" + GroupIDGCargo);
		AppLog.d("CtaCargo:" + CtaCargo);
		AppLog.d("CodProdCargo:" + CodProdCargo);
		AppLog.d("CodSubProdCargo:" + CodSubProdCargo);

		AppLog.d("RutAbono:" + RutAbono);
		AppLog.d("NomCltAbono:" + NomCltAbono);
		AppLog.d("CtaAbono:" + CtaAbono);
		AppLog.d("CodProdAbono:" + CodProdAbono);
		AppLog.d("CodSubProdAbono:" + CodSubProdAbono);
		AppLog.d("CodBcoAbono:" + CodBcoAbono);
		AppLog.d("MailAbono:" + MailAbono);
		AppLog.d("Monto:" + Monto);
		AppLog.d("Moneda:" + Moneda);
		AppLog.d("rutCargoFormat:" + rutCargoFormat);
		AppLog.d("OrigenBanco:" + OrigenBanco);

		// The append order fixes the position of each field: 17 fields, 16 separators and no
		// trailing ";". On a freshly built object the result is 14 ";" characters, then the Moneda
		// value, then ";;". A null field is written as the text "null", for example when
		// initSupergiros received a null argument.
		sb.append(RutCargo);
		sb.append(";");
		sb.append(NomCltCargo);
		sb.append(";");
		sb.append(GroupIDGCargo);
		sb.append(";");
		sb.append(CtaCargo);
		sb.append(";");
		sb.append(CodProdCargo);
		sb.append(";");
		sb.append(CodSubProdCargo);
		sb.append(";");

		sb.append(RutAbono);
		sb.append(";");
		sb.append(NomCltAbono);
		sb.append(";");
		sb.append(CtaAbono);
		sb.append(";");
		sb.append(CodProdAbono);
		sb.append(";");
		sb.append(CodSubProdAbono);
		sb.append(";");
		sb.append(CodBcoAbono);
		sb.append(";");
		sb.append(MailAbono);
		sb.append(";");
		sb.append(Monto);
		sb.append(";");
		sb.append(Moneda);
		sb.append(";");

		sb.append(rutCargoFormat);
		sb.append(";");
		sb.append(OrigenBanco);

		return sb.toString();
	}

	public void initSupergiros(String rutCargo, String nomCltCargo,
			String groupIDGCargo, String ctaCargo, String codProdCargo,
			String codSubProdCargo, String rutAbono, String mailAbono,
			String monto, String rutCargoFormat, String origenBanco) {

		RutCargo = rutCargo;
		NomCltCargo = nomCltCargo;
		GroupIDGCargo = groupIDGCargo;
		CtaCargo = ctaCargo;
		CodProdCargo = codProdCargo;
		CodSubProdCargo = codSubProdCargo;

		RutAbono = rutAbono;
		MailAbono = mailAbono;
		Monto = monto;
		this.rutCargoFormat = rutCargoFormat;
		OrigenBanco = origenBanco;
	}

}
