/*
 * Stand-in for the bank's backend (not the bank's code): one logged-in session (opened by the
 * login form POST, ended by the logout), with the MSGID token, the segment and the coordinate
 * challenges issued to it.
 */
package stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sesion {
	static final SecureRandom AZAR = new SecureRandom();

	public final String id;
	public final Banco.Cliente cliente;
	/** Token emitido por CruceProductoOnline (ESCALARES.MSGID); null antes. */
	public String msgid;
	public String segmento;
	/** Desafios emitidos por flujo: flujo -> "A1;C4;F2". */
	public final Map<String, String> desafios = new HashMap<String, String>();
	/** Lo que cada area quiera recordar entre pasos (simulaciones, OTP...). */
	public final Map<String, Object> datos = new HashMap<String, Object>();

	Sesion(Banco.Cliente cliente) {
		this.id = Sesion.codigo(24);
		this.cliente = cliente;
		this.segmento = cliente.segmento;
	}

	public static String codigo(int largo) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < largo)
			sb.append(Integer.toHexString(AZAR.nextInt(16)).toUpperCase());
		return sb.toString();
	}

	/** Emite tres coordenadas distintas de la tarjeta del cliente para el flujo ("A1;C4;F2"). */
	public String desafiar(String flujo) {
		List<String> etiquetas = new ArrayList<String>(cliente.coordenadas.keySet());
		Collections.shuffle(etiquetas, AZAR);
		String desafio = String.join(";", etiquetas.subList(0, 3));
		desafios.put(flujo, desafio);
		return desafio;
	}

	/** true si respuesta ("v1;v2;v3") contesta el ultimo desafio del flujo; el desafio se consume. */
	public boolean responde(String flujo, String respuesta) {
		String desafio = desafios.remove(flujo);
		if (desafio == null || respuesta == null)
			return false;
		String[] e = desafio.split(";"), v = respuesta.split(";");
		if (v.length != e.length)
			return false;
		for (int i = 0; i < e.length; i++)
			if (!v[i].trim().equals(cliente.coordenadas.get(e[i])))
				return false;
		return true;
	}
}
