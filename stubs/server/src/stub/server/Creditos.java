/*
 * Stand-in for the bank's backend (not the bank's code): the consumer credit request.
 * CreditosConsumoDatos gives the session customer's e-mail and mobile from the data file;
 * CreditosConsumoSolicitud checks the amount and term and records the request (kept as a
 * "solicitud_credito" record: numero|rut|monto|plazo|email|celular|nombre) with its number.
 */
package stub.server;

public final class Creditos {
	private Creditos() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_consulta_email_celu_clte", "ConsultaEmailCeluClte", true, Creditos::datos);
		s.soap("ws_solicita_credito_consumo_movil", "SolicitaCreditoConsumoMovil", true, Creditos::solicitud);
	}

	/** NUMDOCUMENTO: RUT de 11; debe ser el de la sesion. */
	static Object datos(Peticion p) {
		Banco.Cliente c = p.cliente();
		if (p.campo("NUMDOCUMENTO") == null || !c.rut11.equals(Banco.rut11(p.campo("NUMDOCUMENTO"))))
			return Soap.error("01", "No fue posible obtener sus datos de contacto.");
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("EMAIL", c.email).con("NUMCELULAR", c.celular);
		return out;
	}

	/** MONTOSOLICITADO en pesos (puede traer puntos de miles), PLAZO en meses (12 a 60), EMAIL, NUMCELULAR. */
	static Object solicitud(Peticion p) {
		Banco.Cliente c = p.cliente();
		if (p.campo("NUMDOCUMENTO") == null || !c.rut11.equals(Banco.rut11(p.campo("NUMDOCUMENTO"))))
			return Soap.error("01", "El RUT no corresponde al cliente conectado.");
		long monto;
		int plazo;
		try {
			monto = Long.parseLong(p.campo("MONTOSOLICITADO").replace(".", ""));
			plazo = Integer.parseInt(p.campo("PLAZO"));
		} catch (Exception e) {
			return Soap.error("02", "Monto o plazo no validos.");
		}
		if (monto < 5000 || monto > 999999999)
			return Soap.error("03", "El monto solicitado esta fuera de los limites permitidos.");
		if (plazo < 12 || plazo > 60)
			return Soap.error("04", "El plazo debe estar entre 12 y 60 meses.");
		if (p.campo("EMAIL") == null || p.campo("NUMCELULAR") == null)
			return Soap.error("05", "Debe indicar un e-mail y un celular de contacto.");
		String numero = String.valueOf(1000 + p.banco.registros("solicitud_credito").size() + 1);
		p.banco.registros("solicitud_credito").add(new String[] { "solicitud_credito", numero, c.rut11, String.valueOf(monto),
				String.valueOf(plazo), p.campo("EMAIL"), p.campo("NUMCELULAR"), p.campo("NOMCLIENTE") });
		String mensaje = "Solicitud N° " + numero + " recibida. Un ejecutivo lo contactara.";
		return Soap.info(Soap.OK, mensaje, mensaje);
	}
}
