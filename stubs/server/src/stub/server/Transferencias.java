/*
 * Stand-in for the bank's backend (not the bank's code): transfers between the customer's own
 * products, to third parties (coordinate card, then a one-time key) and supergiros (coordinate
 * card, one-time key, cash-withdrawal code). Moves the balances of the products it holds, records
 * the movements and the recipients (record kind "destinatario" of banco.txt).
 * The one-time keys go to the customer's phone in the real service; here they are printed on the
 * server's output and kept in the session (datos "otp").
 */
package stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class Transferencias {
	/** Codigos de este banco en BANCO-DESTINATARIO: las cuentas de sus clientes reciben el abono. */
	static final String[] BANCOS_PROPIOS = { "0035", "0037" };

	private Transferencias() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_transferencias_entre_misproductos", "TransEntreMisProductos", true, Transferencias::misProductos);
		s.soap("ws_transferencias_a_terceros_inicio", "Transferencias_a_Terceros_Inicio", true, Transferencias::tercerosInicio);
		s.soap("ws_consulta_ultimos_destinatarios", "Consulta_Ultimos_Destinatarios", true, Transferencias::ultimosDestinatarios);
		s.soap("ws_transferencias_a_terceros_verifica", "Transferencias_a_Terceros_Verifica", true, Transferencias::tercerosVerifica);
		s.soap("ws_transferencias_a_terceros_val_super_clave", "Transferencias_a_Terceros_Val_Super_Clave", true, Transferencias::tercerosSuperClave);
		s.soap("ws_transferencias_a_terceros_valida_otp", "Transferencias_a_Terceros_Valida_OTP", true, Transferencias::tercerosOtp);
		s.soap("ws_ingreso_super_giro", "IngresoSuperGiro", true, Transferencias::supergiroIngreso);
		s.soap("ws_verifica_super_giro", "VerificaSuperGiro", true, Transferencias::supergiroVerificar);
		s.soap("ws_realiza_super_giro", "RealizaSuperGiro", true, Transferencias::supergiroRealizar);
	}

	/** Producto del cliente conectado con ese numero, o null. */
	static Banco.Producto propio(Peticion p, String numero) {
		Banco.Producto prod = p.banco.producto(numero);
		return prod != null && prod.cliente == p.cliente() ? prod : null;
	}

	/** Entero de un campo ("000000001500000" -> 1500000); -1 si falta o no es un numero. */
	static long numero(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	static Nodo saldoInsuficiente() {
		return Soap.error("10", "Saldo insuficiente en la cuenta de cargo.");
	}

	static String enmascarar(String celular) {
		return celular.length() <= 4 ? celular : "XXXX" + celular.substring(celular.length() - 4);
	}

	/** Emite una clave de un uso para el flujo: la "envia" al celular y la guarda en la sesion. */
	static String enviarOtp(Peticion p, String flujo) {
		String idtrx = Sesion.codigo(12), clave = String.valueOf(100000 + Sesion.AZAR.nextInt(900000));
		p.sesion.datos.put(flujo + ".idtrx", idtrx);
		p.sesion.datos.put(flujo + ".otp", clave);
		p.sesion.datos.put("otp", clave);
		System.out.println("SMS a " + p.cliente().celular + ": su clave de un uso es " + clave);
		return idtrx;
	}

	/** true si idtrx y clave son los emitidos para el flujo; los consume. */
	static boolean otpValida(Peticion p, String flujo, String idtrx, String clave) {
		Object id = p.sesion.datos.remove(flujo + ".idtrx"), otp = p.sesion.datos.remove(flujo + ".otp");
		return id != null && id.equals(idtrx) && otp != null && otp.equals(clave);
	}

	// --- entre mis productos -------------------------------------------------------------------

	static Object misProductos(Peticion p) {
		Banco.Producto origen = propio(p, p.campo("NUMCUENTAORIGEN")), destino = propio(p, p.campo("NUMCUENTADESTINO"));
		long monto = numero(p.campo("MONTOTRANS"));
		if (origen == null || destino == null || origen == destino)
			return Soap.error("01", "Los productos indicados no corresponden al cliente.");
		if (!p.cliente().pin.equals(p.campo("PIN")))
			return Soap.error("02", "La clave ingresada es incorrecta.");
		if (monto <= 0)
			return Soap.error("03", "El monto a transferir debe ser mayor a cero.");
		if (origen.saldo < monto * 100)
			return saldoInsuficiente();
		origen.mover(-monto * 100, "Transferencia a " + destino.numero);
		destino.mover(monto * 100, "Transferencia desde " + origen.numero);
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUMCUENTAORIGEN", origen.numero).con("SLDCUENTAORIGEN", Soap.centesimos(origen.saldo))
				.con("NUMCUENTADESTINO", destino.numero).con("SLDCUENTADESTINO", Soap.centesimos(destino.saldo))
				.con("MONTOTRANS", Soap.centesimos(monto * 100));
		return out;
	}

	// --- a terceros ----------------------------------------------------------------------------

	static Object tercerosInicio(Peticion p) {
		Banco.Cliente c = p.cliente();
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("MONTO-MAXIMO-OTROS-BCOS", Soap.centesimos(Banco.centesimos(c.datos.getOrDefault("limiteOtrosBancos", "0"))))
				.con("MONTO-MAXIMO-MISMO-BCO", Soap.centesimos(Banco.centesimos(c.datos.getOrDefault("limiteMismoBanco", "0"))));
		Soap.matriz(out, "MATRIZ-CAPTACIONES");
		for (Banco.Producto prod : c.productos("CCC", "USE", "CCM", "AHR"))
			Soap.fila(out, "MATRIZ-CAPTACIONES").con("PRODUCTO", prod.dato("producto", "00")).con("NUMERO-CONTRATO", prod.numero)
					.con("MONTO-DISPONIBLE", Soap.centesimos(prod.saldo)).con("NUMERO-PAM", "");
		return out;
	}

	/** Destinatarios del cliente, el mas reciente primero, sin repetir rut + cuenta + banco. */
	static Object ultimosDestinatarios(Peticion p) {
		Nodo out = Soap.ok();
		Soap.matriz(out, "MATRIZ-ULTIMOS-DESTINATARIOS");
		List<String> vistos = new ArrayList<String>();
		List<String[]> l = p.banco.registros("destinatario");
		for (int i = l.size() - 1; i >= 0; i--) {
			String[] d = l.get(i);
			String clave = Banco.rut11(d[2]) + "|" + d[3] + "|" + d[4];
			if (!Banco.rut11(d[1]).equals(p.cliente().rut11) || vistos.contains(clave))
				continue;
			vistos.add(clave);
			Soap.fila(out, "MATRIZ-ULTIMOS-DESTINATARIOS").con("RUT-CLIENTE", Banco.rut11(d[2])).con("NUMERO-CUENTA", d[3])
					.con("FECHA-TEF", Soap.fecha(Banco.fecha(d[6]), "dd/MM/yyyy")).con("NOMBRE-CLIENTE", d[5])
					.con("CODIGO-BANCO-CCA", d[4]).con("NUMERO-PAM", "");
		}
		return out;
	}

	/** La cuenta de destino si es de un cliente de este banco, o null. */
	static Banco.Producto cuentaDestino(Peticion p, String banco, String cuenta) {
		for (String b : BANCOS_PROPIOS)
			if (b.equals(banco)) {
				Banco.Producto prod = p.banco.producto(cuenta);
				return prod != null && prod.cupo == 0 ? prod : null;
			}
		return null;
	}

	static Object tercerosVerifica(Peticion p) {
		Banco.Cliente c = p.cliente();
		Banco.Producto origen = propio(p, p.campo("CUENTA-CLIENTE"));
		long monto = numero(p.campo("MONTO-TRANSFERIR"));
		if (origen == null)
			return Soap.error("01", "La cuenta de cargo no corresponde al cliente.");
		if (monto <= 0)
			return Soap.error("03", "El monto a transferir debe ser mayor a cero.");
		if (origen.saldo < monto * 100)
			return saldoInsuficiente();
		Banco.Producto destino = cuentaDestino(p, p.campo("BANCO-DESTINATARIO"), p.campo("CUENTA-DESTINATARIO"));
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("MATRIZDESAFIO", p.sesion.desafiar("terceros")).con("NOMBRE-CLIENTE", c.nombreCompleto())
				.con("NOMBRE-DESTINATARIO-MB", destino == null ? "" : destino.cliente.nombreCompleto())
				.con("PRODUCTO-CUENTA-DESTINATARIO", destino == null ? "" : destino.dato("producto", "00"))
				.con("E-MAIL", c.email).con("NUMEROTARJETA", c.tarjeta).con("MSGID", p.sesion.msgid);
		return out;
	}

	static Object tercerosSuperClave(Peticion p) {
		Banco.Producto origen = propio(p, p.campo("CUENTA-CLIENTE"));
		long monto = numero(p.campo("MONTO-TRANSFERIR"));
		if (origen == null)
			return Soap.error("01", "La cuenta de cargo no corresponde al cliente.");
		if (!p.sesion.responde("terceros", p.campo("MATRIZ-DESAFIO")))
			return Soap.error("05", "Las coordenadas ingresadas son incorrectas.");
		if (monto <= 0 || origen.saldo < monto)
			return saldoInsuficiente();
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUMERO-TRANSACCION", "").con("NRO_CELULAR", enmascarar(p.cliente().celular))
				.con("OTP-IDTRX", enviarOtp(p, "terceros")).con("OTP-CODOTP", "000").con("MSGID", p.sesion.msgid);
		return out;
	}

	static Object tercerosOtp(Peticion p) {
		Banco.Producto origen = propio(p, p.campo("CUENTA-CLIENTE"));
		long monto = numero(p.campo("MONTO-TRANSFERIR"));
		if (origen == null)
			return Soap.error("01", "La cuenta de cargo no corresponde al cliente.");
		if (!otpValida(p, "terceros", p.campo("OTP-IDTRX"), p.campo("OTP-CODOTP")))
			return Soap.error("06", "La clave de un uso es incorrecta.");
		if (monto <= 0 || origen.saldo < monto)
			return saldoInsuficiente();
		String rut = p.campo("RUT-DESTINATARIO"), cuenta = p.campo("CUENTA-DESTINATARIO"), banco = p.campo("BANCO-DESTINATARIO");
		String nombre = p.campo("NOMBRE-DESTINATARIO");
		origen.mover(-monto, "Transferencia a " + (nombre == null ? rut : nombre));
		Banco.Producto destino = cuentaDestino(p, banco, cuenta);
		if (destino != null)
			destino.mover(monto, "Transferencia de " + p.cliente().nombreCompleto());
		p.banco.registros("destinatario").add(new String[] { "destinatario", p.cliente().rut11, Banco.rut11(rut), cuenta,
				banco, nombre == null ? "" : nombre, LocalDate.now().toString() });
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUMERO-TRANSACCION", Sesion.codigo(10));
		return out;
	}

	// --- supergiros ----------------------------------------------------------------------------

	static Object supergiroIngreso(Peticion p) {
		Banco.Producto origen = propio(p, p.campo("CUENTA"));
		long monto = numero(p.campo("MONTO"));
		if (origen == null)
			return Soap.error("01", "La cuenta de cargo no corresponde al cliente.");
		if (monto <= 0 || monto > 200000 || monto % 5000 != 0)
			return Soap.error("03", "El monto debe estar entre $5.000 y $200.000, en multiplos de $5.000.");
		if (origen.saldo < monto * 100)
			return saldoInsuficiente();
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUMEROTARJETA", p.cliente().tarjeta).con("MATRIZDESAFIO", p.sesion.desafiar("supergiro"))
				.con("SEGMENTO", p.sesion.segmento).con("NOMPERSONA", p.cliente().nombreCompleto())
				.con("TIPOCUENTA", p.campo("TIPOCUENTA")).con("CUENTA", origen.numero).con("BANCO", p.campo("BANCO"))
				.con("MONTO", monto);
		return out;
	}

	static Object supergiroVerificar(Peticion p) {
		if (!p.sesion.responde("supergiro", p.campo("MATRIZDESAFIO")))
			return Soap.error("05", "Las coordenadas ingresadas son incorrectas.");
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("RESULTADO", "OK").con("NUMCEL", enmascarar(p.cliente().celular)).con("EMAIL", p.cliente().email)
				.con("MSGID", p.sesion.msgid).con("IDTRX", enviarOtp(p, "supergiro")).con("COD", "000");
		return out;
	}

	static Object supergiroRealizar(Peticion p) {
		Banco.Producto origen = propio(p, p.campo("CUENTA"));
		long monto = numero(p.campo("MONTO"));
		if (origen == null)
			return Soap.error("01", "La cuenta de cargo no corresponde al cliente.");
		if (!otpValida(p, "supergiro", p.campo("IDTRX"), p.campo("CODOTP")))
			return Soap.error("06", "La clave de un uso es incorrecta.");
		if (monto <= 0 || origen.saldo < monto * 100)
			return saldoInsuficiente();
		String clave = String.valueOf(10000000 + Sesion.AZAR.nextInt(90000000));
		origen.mover(-monto * 100, "Supergiro a " + p.campo("NUMDOCBENEF"));
		p.banco.registros("supergiro").add(new String[] { "supergiro", p.cliente().rut11, p.campo("NUMDOCBENEF"),
				String.valueOf(monto), clave, LocalDate.now().toString() });
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUEVO_SALDO", Soap.centesimos(origen.saldo)).con("COD", "00").con("CLAVE_TRANSFER", clave);
		return out;
	}
}
