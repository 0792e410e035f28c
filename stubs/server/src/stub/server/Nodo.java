/*
 * Stand-in for the bank's backend (not the bank's code): a small XML tree used to read the app's
 * SOAP requests tolerantly (local names, prefixes and attributes ignored, element names that
 * contain '/') and to build the replies.
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;

public class Nodo {
	public String nombre;
	/** Atributos escritos tal cual en la etiqueta de apertura (p. ej. xsi:type="SOAP-ENC:Array"). */
	public String atributos;
	public String texto;
	public boolean nulo;
	public Nodo padre;
	public final List<Nodo> hijos = new ArrayList<Nodo>();

	public Nodo(String nombre) {
		this.nombre = nombre;
	}

	/** Hijo con ese nombre; lo crea si no existe (para ESCALARES, MATRICES, MATRIZxxx). */
	public Nodo hijo(String nombre) {
		for (Nodo h : hijos)
			if (h.nombre.equals(nombre))
				return h;
		return agregar(nombre);
	}

	/** Hijo nuevo siempre (para las filas de una matriz). */
	public Nodo agregar(String nombre) {
		Nodo h = new Nodo(nombre);
		h.padre = this;
		hijos.add(h);
		return h;
	}

	/** Agrega una hoja de texto y devuelve este nodo, para encadenar. null se escribe vacio. */
	public Nodo con(String nombre, Object valor) {
		agregar(nombre).texto = valor == null ? "" : String.valueOf(valor);
		return this;
	}

	public Nodo raiz() {
		Nodo n = this;
		while (n.padre != null)
			n = n.padre;
		return n;
	}

	/** Primer descendiente (o este) con ese nombre local, en profundidad. */
	public Nodo buscar(String nombre) {
		if (this.nombre.equals(nombre))
			return this;
		for (Nodo h : hijos) {
			Nodo n = h.buscar(nombre);
			if (n != null)
				return n;
		}
		return null;
	}

	/** Texto de una hoja; null si falta, es nula o esta vacia. */
	public String valor(String nombre) {
		Nodo n = buscar(nombre);
		if (n == null || n.nulo || !n.hijos.isEmpty() || n.texto == null || n.texto.trim().isEmpty())
			return null;
		return n.texto.trim();
	}

	public void escribir(StringBuilder sb) {
		sb.append('<').append(nombre).append(atributos == null ? "" : " " + atributos).append('>');
		if (hijos.isEmpty())
			escapar(sb, texto == null ? "" : texto);
		else
			for (Nodo h : hijos)
				h.escribir(sb);
		sb.append("</").append(nombre).append('>');
	}

	public static void escapar(StringBuilder sb, String s) {
		for (char c : s.toCharArray())
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
	}

	/**
	 * Lee un documento con tolerancia: nombres locales (sin prefijo), atributos ignorados salvo
	 * i:null / xsi:nil, nombres con '/' en medio aceptados. Devuelve una raiz artificial "#".
	 */
	public static Nodo leer(String xml) {
		Nodo raiz = new Nodo("#"), actual = raiz;
		int i = 0, n = xml.length();
		StringBuilder texto = new StringBuilder();
		while (i < n) {
			char c = xml.charAt(i);
			if (c != '<') {
				texto.append(c);
				i++;
				continue;
			}
			if (xml.startsWith("<![CDATA[", i)) {
				int f = xml.indexOf("]]>", i);
				f = f < 0 ? n : f;
				texto.append(xml, i + 9, f);
				i = f + 3;
				continue;
			}
			if (xml.startsWith("<!--", i) || xml.startsWith("<?", i) || xml.startsWith("<!", i)) {
				int f = xml.indexOf(xml.startsWith("<!--", i) ? "-->" : ">", i);
				i = f < 0 ? n : f + (xml.startsWith("<!--", i) ? 3 : 1);
				continue;
			}
			int f = xml.indexOf('>', i);
			if (f < 0)
				break;
			String tag = xml.substring(i + 1, f).trim();
			i = f + 1;
			if (tag.startsWith("/")) {
				if (actual.texto == null && actual.hijos.isEmpty())
					actual.texto = desescapar(texto.toString());
				texto.setLength(0);
				if (actual.padre != null)
					actual = actual.padre;
				continue;
			}
			texto.setLength(0);
			boolean vacio = tag.endsWith("/");
			if (vacio)
				tag = tag.substring(0, tag.length() - 1).trim();
			int e = 0;
			while (e < tag.length() && !Character.isWhitespace(tag.charAt(e)))
				e++;
			String nombre = tag.substring(0, e), atributos = tag.substring(e);
			Nodo nuevo = actual.agregar(nombre.substring(nombre.indexOf(':') + 1));
			nuevo.nulo = atributos.matches("(?s).*(:null|:nil)\\s*=\\s*[\"']true[\"'].*");
			if (!vacio)
				actual = nuevo;
		}
		return raiz;
	}

	static String desescapar(String s) {
		if (s.indexOf('&') < 0)
			return s;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int f = c == '&' ? s.indexOf(';', i) : -1;
			if (f < 0) {
				sb.append(c);
				continue;
			}
			String ent = s.substring(i + 1, f);
			if (ent.equals("lt")) sb.append('<');
			else if (ent.equals("gt")) sb.append('>');
			else if (ent.equals("amp")) sb.append('&');
			else if (ent.equals("quot")) sb.append('"');
			else if (ent.equals("apos")) sb.append('\'');
			else if (ent.startsWith("#x")) sb.appendCodePoint(Integer.parseInt(ent.substring(2), 16));
			else if (ent.startsWith("#")) sb.appendCodePoint(Integer.parseInt(ent.substring(1)));
			else sb.append('&').append(ent).append(';');
			i = f;
		}
		return sb.toString();
	}
}
