/*
 * Stand-in for the bank's backend (not the bank's code): IndicadoresEconomicos (public), the day's
 * economic indicators and the shares that rose and fell most, from the "indicador", "alza" and
 * "baja" records of the data file.
 */
package stub.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public final class Indicadores {
	private Indicadores() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_indicadores_financieros", "IndicadoresFinancieros", false, Indicadores::indicadores);
	}

	/** FECHA de la peticion (dd-MM-yyyy, hoy si falta) es la fecha base de los indicadores. */
	static Object indicadores(Peticion p) {
		LocalDate hoy;
		try {
			hoy = LocalDate.parse(p.campo("FECHA"), DateTimeFormatter.ofPattern("dd-MM-yyyy"));
		} catch (Exception e) {
			hoy = LocalDate.now();
		}
		Map<String, String[]> ind = new HashMap<String, String[]>();
		for (String[] f : p.banco.registros("indicador"))
			ind.put(f[1], f);
		for (String clave : new String[] { "IPSA", "IGPA", "UF", "IVP", "DOLARACUERDO", "DOLAROBS", "IPC", "UTM", "TASA30", "TASA90" })
			if (!ind.containsKey(clave))
				return Soap.error("01", "Indicadores no disponibles para la fecha " + Soap.fecha(hoy, "dd/MM/yyyy") + ".");
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("FECHA", Soap.fecha(hoy, "dd/MM/yyyy"))
				.con("FECHABASEIPSA", fecha(ind.get("IPSA"), hoy, "dd/MM/yyyy")).con("VALORIPSA", decimales(ind.get("IPSA"), 2))
				.con("VARDIARIAIPSA", ind.get("IPSA")[4])
				.con("FECHABASEIGPA", fecha(ind.get("IGPA"), hoy, "dd/MM/yyyy")).con("VALORIGPA", decimales(ind.get("IGPA"), 2))
				.con("VARDIARIAIGPA", ind.get("IGPA")[4])
				.con("VALORUF", decimales(ind.get("UF"), 5)).con("VALORIVP", decimales(ind.get("IVP"), 2))
				.con("VALORDOLARACUERDO", decimales(ind.get("DOLARACUERDO"), 5)).con("VALDOLOBS", decimales(ind.get("DOLAROBS"), 5))
				.con("FECHAIPC", fecha(ind.get("IPC"), hoy, "yyyy-MM-dd")).con("VALIPC", decimales(ind.get("IPC"), 2))
				.con("FECHAUTM", fecha(ind.get("UTM"), hoy, "yyyy-MM-dd")).con("VALUTM", decimales(ind.get("UTM"), 2))
				.con("VALTASA30", decimales(ind.get("TASA30"), 8)).con("VALTASA90", decimales(ind.get("TASA90"), 8));
		Soap.matriz(out, "MATRIZDETALLEALZAS");
		for (String[] f : p.banco.registros("alza"))
			Soap.fila(out, "MATRIZDETALLEALZAS").con("NEMOALZA", f[1]).con("PRECIOALZA", Soap.implicito(new BigDecimal(f[2]), 2))
					.con("VARALZA", f[3]);
		Soap.matriz(out, "MATRIZDETALLEBAJAS");
		for (String[] f : p.banco.registros("baja"))
			Soap.fila(out, "MATRIZDETALLEBAJAS").con("NEMOBAJA", f[1]).con("PRECIOBAJA", Soap.implicito(new BigDecimal(f[2]), 2))
					.con("VARBAJA", f[3]);
		return out;
	}

	static String decimales(String[] f, int n) {
		return Soap.implicito(new BigDecimal(f[2]), n);
	}

	/** Campo fecha del registro: "yyyy-MM-dd" o "-N" dias antes de la fecha base. */
	static String fecha(String[] f, LocalDate base, String patron) {
		String s = f.length > 3 && !f[3].isEmpty() ? f[3] : "0";
		LocalDate d = s.matches("[-+]?\\d+") ? base.plusDays(Long.parseLong(s)) : LocalDate.parse(s);
		return Soap.fecha(d, patron);
	}
}
