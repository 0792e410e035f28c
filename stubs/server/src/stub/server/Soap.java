/*
 * Stand-in for the bank's backend (not the bank's code): helpers that build the SOAP 1.1 replies
 * the app's parsers read (OUTPUT > INFO / ESCALARES / MATRICES) and format values the way they
 * expect (implied decimals, dates).
 */
package stub.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class Soap {
	public static final String OK = "00";

	private Soap() {
	}

	/** OUTPUT con INFO de exito; se le agregan ESCALARES y MATRICES con hijo(...). */
	public static Nodo ok() {
		return info(OK, "OK", "Operacion exitosa");
	}

	/** OUTPUT con INFO de error de negocio: la app muestra el mensaje al usuario. */
	public static Nodo error(String codigo, String mensaje) {
		return info(codigo, mensaje, mensaje);
	}

	static Nodo info(String codigo, String deserr, String mensaje) {
		Nodo out = new Nodo("respuesta").agregar("OUTPUT");
		out.hijo("INFO").con("CODERR", codigo).con("DESERR", deserr).con("MSGUSUARIO", mensaje);
		return out;
	}

	/** Una fila nueva de OUTPUT > MATRICES > matriz (la matriz existe aunque quede sin filas). */
	public static Nodo fila(Nodo output, String matriz) {
		return matriz(output, matriz).agregar("e");
	}

	public static Nodo matriz(Nodo output, String matriz) {
		return output.hijo("MATRICES").hijo(matriz);
	}

	public static String sobre(Nodo cuerpo) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\"><soapenv:Body>");
		cuerpo.escribir(sb);
		return sb.append("</soapenv:Body></soapenv:Envelope>").toString();
	}

	public static String falla(String mensaje) {
		Nodo f = new Nodo("soapenv:Fault").con("faultcode", "soapenv:Server").con("faultstring", mensaje);
		return sobre(f);
	}

	/** Centesimos como entero con 2 decimales implicitos ("12345600"), '-' final si es negativo. */
	public static String centesimos(long valor) {
		return implicito(BigDecimal.valueOf(valor, 2), 2);
	}

	/** valor con n decimales implicitos, al menos n+1 digitos, '-' final si es negativo. */
	public static String implicito(BigDecimal valor, int decimales) {
		String d = valor.abs().movePointRight(decimales).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString();
		while (d.length() < decimales + 1)
			d = "0" + d;
		return valor.signum() < 0 ? d + "-" : d;
	}

	public static String fecha(LocalDate fecha, String patron) {
		return fecha.format(DateTimeFormatter.ofPattern(patron));
	}
}
