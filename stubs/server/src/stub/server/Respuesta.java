/*
 * Stand-in for the bank's backend (not the bank's code): an HTTP reply (status, type, body and
 * the Set-Cookie values, sent with that exact header name, never gzipped).
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;

public class Respuesta {
	public int estado = 200;
	public String tipo = "text/plain; charset=utf-8";
	public String cuerpo;
	public final List<String> cookies = new ArrayList<String>();

	public Respuesta(int estado, String tipo, String cuerpo) {
		this.estado = estado;
		this.tipo = tipo;
		this.cuerpo = cuerpo;
	}

	public static Respuesta texto(String cuerpo) {
		return new Respuesta(200, "text/plain; charset=utf-8", cuerpo);
	}

	/** Lo que recibe una llamada privada sin sesion viva: la app lo toma como sesion expirada. */
	public static Respuesta sesionExpirada() {
		return texto("Sesion expirada o inexistente");
	}
}
