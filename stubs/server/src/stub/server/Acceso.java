/*
 * Stand-in for the bank's backend (not the bank's code): the login form POST (RUT and 4-digit PIN
 * checked against the customers of the data file; a good one opens a session and sets its
 * cookies) and the logout, which ends the session.
 */
package stub.server;

public final class Acceso {
	public static final String RECHAZO = "RUT o clave incorrectos. Verifique sus datos e intente nuevamente.";

	private Acceso() {
	}

	static void registrar(BankServer s) {
		s.http("/lgnMovil/EAIMovil/login.do", false, Acceso::login);
		s.http("/pkmslogout", false, Acceso::logout);
	}

	/** canal, user (RUT de 11), pwd (PIN de 4). Un rechazo lleva "MSGUSUARIO=<mensaje>" en el cuerpo. */
	static Object login(Peticion p) {
		String user = p.parametro("user"), pwd = p.parametro("pwd");
		Banco.Cliente c = user == null ? null : p.banco.cliente(user);
		if (c == null || pwd == null || !c.pin.equals(pwd))
			return Respuesta.texto("ERROR LOGIN MSGUSUARIO=" + RECHAZO);
		Sesion s = p.servidor.abrirSesion(c);
		Respuesta r = Respuesta.texto("<html><body>Bienvenido " + c.nombres + "</body></html>");
		r.tipo = "text/html; charset=utf-8";
		r.cookies.add("PD_STATEFUL_" + Sesion.codigo(8) + "=" + Sesion.codigo(16) + "; Path=/");
		r.cookies.add("PD-H-SESSION-ID=" + s.id + "; Path=/");
		return r;
	}

	static Object logout(Peticion p) {
		if (p.sesion != null)
			p.servidor.sesiones().remove(p.sesion.id);
		return Respuesta.texto("Desconectado");
	}
}
