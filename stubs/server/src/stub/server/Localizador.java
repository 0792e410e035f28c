/*
 * Stand-in for the bank's backend (not the bank's code): BuscarSucursales (public), the branches
 * and ATMs of the data file ("sucursal" records) within the search radius, nearest first, with
 * their distance in metres.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Localizador {
	private Localizador() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_consulta_georeferenciacion", "ConsultaGeoreferenciacion", false, Localizador::sucursales);
	}

	/** SERVICIO: SUC (sucursales), CAJ (cajeros) o SYC (ambos); CANT_REGS: cuantas; RADIO_BUSQUEDA en metros. */
	static Object sucursales(Peticion p) {
		double lat, lng;
		try {
			lat = coordenada(p.campo("VALOR_LATITUD"));
			lng = coordenada(p.campo("VALOR_LONGITUD"));
		} catch (Exception e) {
			return Soap.error("01", "No se pudo determinar su ubicacion.");
		}
		String servicio = p.campo("SERVICIO") == null ? "SYC" : p.campo("SERVICIO");
		int cantidad = entero(p.campo("CANT_REGS"), 20), radio = entero(p.campo("RADIO_BUSQUEDA"), 0);
		List<Object[]> cerca = new ArrayList<Object[]>();
		for (String[] f : p.banco.registros("sucursal")) {
			double d = distancia(lat, lng, Double.parseDouble(f[4]), Double.parseDouble(f[5]));
			if ((servicio.equals("SYC") || servicio.equals(f[1])) && (radio <= 0 || d <= radio))
				cerca.add(new Object[] { d, f });
		}
		cerca.sort(Comparator.comparingDouble(o -> (Double) o[0]));
		Nodo out = Soap.ok();
		Soap.matriz(out, "MATRIZ-GEOREFERENCIA");
		for (Object[] o : cerca.subList(0, Math.min(cantidad, cerca.size()))) {
			String[] f = (String[]) o[1];
			Soap.fila(out, "MATRIZ-GEOREFERENCIA").con("NOMBRE-CAJERO", f[2]).con("DIRECCION", f[3]).con("TIPO-SERVICIO", f[1])
					.con("DISTANCIA", String.format(java.util.Locale.ROOT, "%.1f", (Double) o[0])).con("VALOR-LONGITUD", f[5])
					.con("VALOR-LATITUD", f[4]).con("ESTABLECIMIENTO", f[6]).con("GLOSA-HORARIO", f[7].replace(';', '|'))
					.con("PREFIJO-TELEFONICO", f[8]).con("NUM-TEL-AGENTE-MOVIL", f[9]);
		}
		return out;
	}

	/** Formato de la app: 3 digitos enteros, los decimales, y '-' final si es negativa ("033448900000-"). */
	static double coordenada(String s) {
		boolean negativa = s.endsWith("-");
		String d = negativa ? s.substring(0, s.length() - 1) : s;
		double v = Double.parseDouble(d.substring(0, 3) + "." + d.substring(3));
		return negativa ? -v : v;
	}

	static int entero(String s, int porDefecto) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return porDefecto;
		}
	}

	/** Metros entre dos puntos (haversine). */
	static double distancia(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
