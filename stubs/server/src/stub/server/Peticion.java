/*
 * Stand-in for the bank's backend (not the bank's code): one HTTP request as the app sends it
 * through the proxy setting, with its cookies, form parameters, SOAP fields and session.
 */
package stub.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Peticion {
	public final BankServer servidor;
	public final Banco banco;
	public final String metodo, ruta, cuerpo;
	/** Ultimo tramo del SOAPAction (el metodo), "" si no vino. */
	public final String accion;
	/** Cabeceras con el nombre en minusculas. */
	public final Map<String, String> cabeceras;
	public final Map<String, String> cookies = new LinkedHashMap<String, String>();
	/** Parametros de la query y del formulario. */
	public final Map<String, String> parametros = new LinkedHashMap<String, String>();
	/** La sesion de la cookie PD-H-SESSION-ID (o PD-S-), null si no hay una viva. */
	public Sesion sesion;
	private Nodo xml;

	Peticion(BankServer servidor, String metodo, String ruta, String query, Map<String, String> cabeceras, String cuerpo) {
		this.servidor = servidor;
		this.banco = servidor.banco();
		this.metodo = metodo;
		this.ruta = ruta;
		this.cabeceras = cabeceras;
		this.cuerpo = cuerpo;
		String a = cabeceras.getOrDefault("soapaction", "").replace("\"", "").trim();
		this.accion = a.substring(Math.max(a.lastIndexOf('/'), a.lastIndexOf(':')) + 1);
		// Cookie indulgente: se corta en ';', se ignoran Path/Domain y los trozos sin '='
		for (String c : cabeceras.getOrDefault("cookie", "").split(";")) {
			int i = c.indexOf('=');
			String nombre = i > 0 ? c.substring(0, i).trim() : "";
			if (i > 0 && !nombre.equalsIgnoreCase("path") && !nombre.equalsIgnoreCase("domain"))
				cookies.put(nombre, c.substring(i + 1).trim());
		}
		formulario(query);
		if (cabeceras.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded"))
			formulario(cuerpo);
	}

	private void formulario(String s) {
		if (s == null)
			return;
		for (String par : s.split("&")) {
			int i = par.indexOf('=');
			if (i > 0)
				parametros.put(decodificar(par.substring(0, i)), decodificar(par.substring(i + 1)));
		}
	}

	private static String decodificar(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	public String parametro(String nombre) {
		return parametros.get(nombre);
	}

	/** El cuerpo SOAP leido con tolerancia. */
	public Nodo xml() {
		if (xml == null)
			xml = Nodo.leer(cuerpo == null ? "" : cuerpo);
		return xml;
	}

	/** Texto del primer campo con ese nombre local en el cuerpo; null si falta, es nulo o vacio. */
	public String campo(String nombre) {
		return xml().valor(nombre);
	}

	public Nodo nodo(String nombre) {
		return xml().buscar(nombre);
	}

	/** El cliente de la sesion (null en llamadas publicas sin sesion). */
	public Banco.Cliente cliente() {
		return sesion == null ? null : sesion.cliente;
	}

	static String texto(byte[] b) {
		return new String(b, StandardCharsets.UTF_8);
	}
}
