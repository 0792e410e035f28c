/*
 * Stand-in for the bank's backend (not the bank's code): bill payments of the customer's subscribed
 * bills (record kind "suscripcion" of banco.txt) and mobile top-ups (kept as record kind "recarga"),
 * each through the coordinate-card challenge; the paying account is debited.
 */
package stub.server;

import java.time.LocalDateTime;

public final class Pagos {
	// Campos de un registro "suscripcion"
	static final int RUT = 1, CODEFT = 2, NUMCVN = 3, EMPRESA = 4, DESCRIPCION = 5, IDCLIENTE = 6, EMAIL = 7, MONTO = 8,
			VENCIMIENTO = 9, ESTADO = 10, FOLIO = 11;

	private Pagos() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_lista_suscripciones_cliente", "SuscripcionesCliente", true, Pagos::listaSuscripciones);
		s.soap("ws_consulta_deuda_valida_tarjcoordenadas", "InformacionDeuda", true, Pagos::detalleSuscripcion);
		s.soap("ws_valida_coordenadas_pagodeuda", "ValidaTarjetaCoordenadasPagoDeuda", true, Pagos::pagoSuscripcion);
		s.soap("ws_valida_clte_tarjeta_coordenadas", "ValidaClteTarjetaCoordenadas", true, Pagos::pedirDesafio);
		s.soap("ws_pago_recarga_celular", "Pago_Recarga_Celular", true, Pagos::pagoRecarga);
	}

	/** La cuenta del cliente conectado con ese numero, o null. */
	static Banco.Producto cuenta(Peticion p, String numero) {
		Banco.Producto prod = p.banco.producto(numero);
		return prod != null && prod.cliente == p.cliente() ? prod : null;
	}

	/** La suscripcion del cliente por convenio (CODEFT), numero de convenio e identificador, o null. */
	static String[] suscripcion(Peticion p, String codeft, String numcvn, String idCliente) {
		for (String[] s : p.banco.registros("suscripcion"))
			if (Banco.rut11(s[RUT]).equals(p.cliente().rut11) && s[CODEFT].equals(codeft) && s[NUMCVN].equals(numcvn)
					&& (idCliente == null || s[IDCLIENTE].equals(idCliente)))
				return s;
		return null;
	}

	static Object listaSuscripciones(Peticion p) {
		Nodo out = Soap.ok();
		Soap.matriz(out, "MatrizSuscripciones");
		for (String[] s : p.banco.registros("suscripcion"))
			if (Banco.rut11(s[RUT]).equals(p.cliente().rut11))
				Soap.fila(out, "MatrizSuscripciones").con("GLSSCC", s[DESCRIPCION]).con("NOMCNV", s[EMPRESA])
						.con("NUMCVN", s[NUMCVN]).con("CODEFT", s[CODEFT]).con("DATID1", s[IDCLIENTE]).con("GLSEML", s[EMAIL]);
		return out;
	}

	static Object detalleSuscripcion(Peticion p) {
		String[] s = suscripcion(p, p.campo("IDCONVENIO1"), p.campo("IDFCONV"), p.campo("IDCLIENTE1"));
		if (s == null)
			return Soap.error("01", "No se encontró la cuenta a pagar.");
		boolean pagada = s[ESTADO].equals("PAGADO");
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("MATRIZDESAFIO", p.sesion.desafiar("pago")).con("SEGMENTO", p.sesion.segmento);
		Soap.fila(out, "MATRIZINFODEUDA").con("IDCLIENTE", s[IDCLIENTE]).con("IDDOCUMENTO", s[FOLIO]).con("MONTO", s[MONTO])
				.con("FECHAVENCIMIENTO", Soap.fecha(Banco.fecha(s[VENCIMIENTO]), "dd/MM/yyyy")).con("NROFOLIO", s[FOLIO])
				.con("CODSTATUS", pagada ? "PAGADO" : "").con("DESCSTATUS", pagada ? "Pagada" : "Pendiente").con("TIPODOCUMENTO", "001");
		return out;
	}

	static Object pagoSuscripcion(Peticion p) {
		String[] s = suscripcion(p, p.campo("IDFCONV"), p.campo("NUMCONV"), p.campo("DATID01"));
		Banco.Producto cuenta = cuenta(p, p.campo("CTTCGO"));
		if (s == null || cuenta == null)
			return Soap.error("01", "No se encontró la cuenta a pagar.");
		if (!p.sesion.responde("pago", p.campo("MATRIZDESAFIO")))
			return Soap.error("05", "Las coordenadas ingresadas son incorrectas.");
		if (s[ESTADO].equals("PAGADO"))
			return Soap.error("07", "La cuenta ya se encuentra pagada.");
		long monto = Banco.centesimos(s[MONTO]);
		if (cuenta.saldo < monto)
			return Transferencias.saldoInsuficiente();
		cuenta.mover(-monto, "Pago " + s[EMPRESA]);
		s[ESTADO] = "PAGADO";
		LocalDateTime ahora = LocalDateTime.now();
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("FECHA-PAGO", Soap.fecha(ahora.toLocalDate(), "dd/MM/yyyy"))
				.con("HORA-PAGO", ahora.toLocalTime().withNano(0).toString());
		Soap.fila(out, "MatrizPagoDeuda").con("CODNOR", Sesion.codigo(10));
		return out;
	}

	/** RecargaPedirDesafio y PedirDesafioSuscripcion: la misma direccion y el mismo mensaje. */
	static Object pedirDesafio(Peticion p) {
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUMEROTARJETA", p.cliente().tarjeta).con("SEGMENTO", p.sesion.segmento)
				.con("MATRIZDESAFIO", p.sesion.desafiar("recarga"));
		return out;
	}

	static Object pagoRecarga(Peticion p) {
		Banco.Producto cuenta = cuenta(p, p.campo("NROCUENTA"));
		long monto = Transferencias.numero(p.campo("MONTO1"));
		if (cuenta == null)
			return Soap.error("01", "La cuenta de cargo no corresponde al cliente.");
		if (!p.sesion.responde("recarga", p.campo("MATRIZDESAFIO")))
			return Soap.error("05", "Las coordenadas ingresadas son incorrectas.");
		if (monto <= 0 || cuenta.saldo < monto)
			return Transferencias.saldoInsuficiente();
		String codigo = Sesion.codigo(10), celular = p.campo("NROCELULAR");
		cuenta.mover(-monto, "Recarga celular " + celular);
		p.banco.registros("recarga").add(new String[] { "recarga", p.cliente().rut11, celular, p.campo("IDCONVENIO1"),
				String.valueOf(monto / 100), codigo });
		LocalDateTime ahora = LocalDateTime.now();
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("CODIGOTRANSACCION", codigo)
				.con("FECHA_TRANSACCION", Soap.fecha(ahora.toLocalDate(), "dd/MM/yyyy"))
				.con("HORA_TRANSACCION", ahora.toLocalTime().withNano(0).toString());
		return out;
	}
}
