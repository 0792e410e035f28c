/*
 * Stand-in for the directions service the app asks for a route (not its code): answers
 * /maps/api/directions/json with the JSON its parser reads. The route is computed from the two
 * coordinates: first along the meridian to the destination's latitude, then along the parallel to
 * its longitude, with each step's distance (haversine), a duration at 30 km/h driving or 5 km/h
 * walking (mode=walking), and its points as an encoded polyline.
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the public directions service, which routes along roads, accepts addresses and requires
 * an API key, this stub takes only "lat,lng" pairs (anything else gives INVALID_REQUEST), reads no
 * key, and builds a single leg of at most two straight steps at a fixed speed.
 */
public final class Rutas {
	private Rutas() {
	}

	static void registrar(BankServer s) {
		s.http("/maps/api/directions/json", false, Rutas::ruta);
	}

	static Object ruta(Peticion p) {
		double[] o, d;
		try {
			o = punto(p.parametro("origin"));
			d = punto(p.parametro("destination"));
		} catch (Exception e) {
			return json("{\"status\":\"INVALID_REQUEST\",\"routes\":[]}");
		}
		boolean pie = "walking".equals(p.parametro("mode"));
		double velocidad = (pie ? 5 : 30) / 3.6;
		double[] esquina = { d[0], o[1] };
		List<String> pasos = new ArrayList<String>();
		double total = 0;
		if (o[0] != d[0]) {
			double m = Localizador.distancia(o[0], o[1], esquina[0], esquina[1]);
			pasos.add(paso(o, esquina, m, velocidad, "Dirígete al <b>" + (d[0] > o[0] ? "norte" : "sur") + "</b>"));
			total += m;
		}
		if (o[1] != d[1]) {
			double m = Localizador.distancia(esquina[0], esquina[1], d[0], d[1]);
			pasos.add(paso(esquina, d, m, velocidad, (pasos.isEmpty() ? "Dirígete al " : "Gira hacia el ") + "<b>"
					+ (d[1] > o[1] ? "este" : "oeste") + "</b>"));
			total += m;
		}
		if (pasos.isEmpty())
			return json("{\"status\":\"ZERO_RESULTS\",\"routes\":[]}");
		// The route carries only its legs, without the overview_polyline and bounds that the
		// public service also returns for each route.
		StringBuilder sb = new StringBuilder("{\"status\":\"OK\",\"routes\":[{\"legs\":[{");
		sb.append("\"distance\":").append(medida(total)).append(',');
		sb.append("\"duration\":").append(duracion(total / velocidad)).append(',');
		sb.append("\"start_address\":\"").append(texto(o)).append("\",\"end_address\":\"").append(texto(d)).append("\",");
		sb.append("\"start_location\":").append(ubicacion(o)).append(",\"end_location\":").append(ubicacion(d)).append(',');
		sb.append("\"steps\":[").append(String.join(",", pasos)).append("]}]}]}");
		return json(sb.toString());
	}

	static String paso(double[] desde, double[] hasta, double metros, double velocidad, String instruccion) {
		return "{\"distance\":" + medida(metros) + ",\"duration\":" + duracion(metros / velocidad) + ",\"html_instructions\":\""
				+ instruccion.replace("\"", "\\\"") + "\",\"start_location\":" + ubicacion(desde) + ",\"end_location\":"
				+ ubicacion(hasta) + ",\"polyline\":{\"points\":\"" + polilinea(desde, hasta).replace("\\", "\\\\") + "\"}}";
	}

	static double[] punto(String s) {
		String[] f = s.split(",");
		return new double[] { Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()) };
	}

	static String medida(double metros) {
		long m = Math.round(metros);
		String t = m < 1000 ? m + " m" : String.format(Locale.ROOT, "%.1f km", m / 1000.0).replace('.', ',');
		return "{\"value\":" + m + ",\"text\":\"" + t + "\"}";
	}

	static String duracion(double segundos) {
		long min = Math.max(1, Math.round(segundos / 60));
		String t = min < 60 ? min + " min" : (min / 60) + " h " + (min % 60) + " min";
		return "{\"value\":" + Math.round(segundos) + ",\"text\":\"" + t + "\"}";
	}

	static String ubicacion(double[] p) {
		return String.format(Locale.ROOT, "{\"lat\":%.6f,\"lng\":%.6f}", p[0], p[1]);
	}

	static String texto(double[] p) {
		return String.format(Locale.ROOT, "%.5f, %.5f", p[0], p[1]);
	}

	/** Polilinea codificada (1e-5 grados, deltas, signo en zigzag, trozos de 5 bits + 63). */
	static String polilinea(double[]... puntos) {
		StringBuilder sb = new StringBuilder();
		long lat0 = 0, lng0 = 0;
		for (double[] p : puntos) {
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			codificar(lat - lat0, sb);
			codificar(lng - lng0, sb);
			lat0 = lat;
			lng0 = lng;
		}
		return sb.toString();
	}

	private static void codificar(long v, StringBuilder sb) {
		v = v < 0 ? ~(v << 1) : v << 1;
		while (v >= 0x20) {
			sb.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		sb.append((char) (v + 63));
	}

	static Respuesta json(String cuerpo) {
		return new Respuesta(200, "application/json; charset=utf-8", cuerpo);
	}
}
