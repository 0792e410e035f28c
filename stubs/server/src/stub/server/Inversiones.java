/*
 * Stand-in for the bank's backend (not the bank's code): the customer's investments (time deposits,
 * mutual funds, APV), the time deposit products with their rates by term (simulate, open) and the
 * collection of a due deposit. State: the DEP/FMU/APV products of the data file and the records
 * dap_producto (section "Inversiones" of banco.txt).
 */
package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;

public final class Inversiones {
	static final String SIN_DEPOSITOS = "No presenta inversiones de este tipo.";
	static final String SIN_VENCIDOS = "No tiene depósitos a plazo vencidos para cobrar.";
	static final String NO_VENCIDO = "El depósito aún no vence; podrá cobrarlo desde su fecha de vencimiento.";
	static final String DESAFIO_MALO = "Las coordenadas ingresadas no son correctas.";
	static final String SIN_SALDO = "La cuenta de cargo no tiene saldo disponible suficiente.";
	static final String CUENTA_MALA = "La cuenta seleccionada no pertenece al cliente.";
	static final String FECHA = "dd/MM/yyyy";

	private Inversiones() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_mvld_fmukx058", "FMUKX058", true, Inversiones::fondosMutuos);
		s.soap("ws_mvld_apvkx002", "APVKX002", true, Inversiones::apv);
		s.soap("ws_deposito_a_plazo", "DepositoPlazo", true, Inversiones::depositos);
		s.soap("ws_deposito_a_plazo_iniciar_inversion", "Deposito_a_Plazo_Inicio", true, Inversiones::iniciar);
		s.soap("ws_deposito_a_plazo_simular_inversion", "Deposito_a_Plazo_Simular", true, Inversiones::simular);
		s.soap("ws_deposito_a_plazo_aceptar_inversion", "Deposito_a_Plazo_Aceptar_Inversion", true, Inversiones::aceptar);
		s.soap("ws_deposito_a_plazo_confirmar_inversion", "Deposito_a_Plazo_Confirmar_Inversion", true, Inversiones::confirmar);
		s.soap("ws_deposito_a_plazo_iniciar_cobro", "Deposito_a_Plazo_Iniciar_Cobro", true, Inversiones::inicioCobro);
		s.soap("ws_deposito_a_plazo_aceptar_cobro", "Deposito_a_Plazo_Aceptar_Cobro", true, Inversiones::aceptarCobro);
		s.soap("ws_deposito_a_plazo_confirmar_cobro", "Deposito_a_Plazo_Confirmar_Cobro", true, Inversiones::confirmarCobro);
	}

	// ----------------------------------------------------------------------------------- consultas

	static Object fondosMutuos(Peticion p) {
		Nodo out = Soap.ok();
		Soap.matriz(out, "MATRIZFONDOS");
		for (Banco.Producto f : p.cliente().productos("FMU"))
			Soap.fila(out, "MATRIZFONDOS").con("GLOSAFONDO", f.dato("glosa", f.numero)).con("MONEDA", f.dato("moneda", "$"))
					.con("SALDO", Soap.centesimos(f.saldo));
		return out;
	}

	static Object apv(Peticion p) {
		Nodo out = Soap.ok();
		Soap.matriz(out, "MATRIZSALDOS");
		for (Banco.Producto a : p.cliente().productos("APV"))
			Soap.fila(out, "MATRIZSALDOS").con("DESCFONDO", a.dato("glosa", a.numero)).con("SALDOPESOS", a.saldo / 100)
					.con("SALDOCUOTAS", a.dato("cuotas", "0")).con("VALORCUOTAS", a.dato("valorcuota", "0"))
					.con("FECHAVALORCUOTA", Soap.fecha(LocalDate.now(), FECHA)).con("TIPOCUENTA", a.dato("tipocuenta", "APV"));
		return out;
	}

	/** Saldo y monto al vencimiento: pesos enteros; en UF, con 2 decimales implicitos. */
	static Object depositos(Peticion p) {
		Nodo out = Soap.ok();
		Soap.matriz(out, "MATRIZDEPOSITO");
		for (Banco.Producto d : p.cliente().productos("DEP")) {
			boolean uf = d.moneda.equals("UF");
			Soap.fila(out, "MATRIZDEPOSITO").con("CCC", d.numero)
					.con("SALDO", uf ? Soap.centesimos(d.saldo) : String.valueOf(d.saldo / 100))
					.con("MONTO-VTO", uf ? Soap.implicito(alVencimiento(d), 2) : alVencimiento(d).setScale(0, RoundingMode.DOWN).toPlainString())
					.con("DIVISA-GLS", uf ? "UF" : "PESOS").con("PRODUCTO-GLS", d.dato("glosa", "Deposito a plazo"))
					.con("DIVISA", uf ? "UF" : "CLP");
		}
		return out;
	}

	// --------------------------------------------------------------------------- abrir un deposito

	/** Los productos en el orden del archivo: la app toma [0] fijo pesos, [1] renovable, [2] fijo UF. */
	static Object iniciar(Peticion p) {
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("VALOR-UF", Soap.implicito(valorUF(p.banco), 5));
		Soap.matriz(out, "MATRIZ-CONSULTA");
		for (String[] r : p.banco.registros("dap_producto"))
			Soap.fila(out, "MATRIZ-CONSULTA").con("SUB-PRODUCTO", r[1]).con("DIVISA", r[2])
					.con("INDICADOR-RENOVACION-AUTOMATICA", r[3]).con("INDICADOR-REAJUSTABILIDAD", r[4]).con("UNIDAD-REAJUSTE", r[5]);
		return out;
	}

	/** Una simulacion: producto, plazo, monto en pesos, capital en la moneda del deposito, tasa e intereses. */
	static class Simulacion {
		String[] producto;
		int plazo;
		long pesos;
		BigDecimal capital, tasa, intereses;
		LocalDate inversion, vencimiento;
		boolean hoy;

		boolean uf() {
			return !producto[5].isEmpty();
		}
	}

	/** Comprueba el plazo y el monto contra el producto y calcula; un rechazo es un mensaje de error. */
	static Object simulacion(Banco banco, String subProducto, String plazo, String monto) {
		String[] prod = null;
		for (String[] r : banco.registros("dap_producto"))
			if (r[1].equals(subProducto))
				prod = r;
		if (prod == null)
			return "El producto de depósito solicitado no existe.";
		Simulacion s = new Simulacion();
		s.producto = prod;
		try {
			s.plazo = Integer.parseInt(plazo.trim());
			s.pesos = Long.parseLong(monto.trim());
		} catch (RuntimeException e) {
			return "El monto y el plazo deben ser numéricos.";
		}
		if (s.plazo < Integer.parseInt(prod[7]) || s.plazo > Integer.parseInt(prod[8]))
			return "Para " + prod[6] + " el plazo debe estar entre " + prod[7] + " y " + prod[8] + " días.";
		if (s.pesos < Long.parseLong(prod[9]) || s.pesos > Long.parseLong(prod[10]))
			return "Para " + prod[6] + " el monto debe estar entre $" + prod[9] + " y $" + prod[10] + ".";
		s.tasa = tasa(prod[11], s.plazo);
		if (s.tasa == null)
			return "No hay tasa vigente para un plazo de " + s.plazo + " días.";
		s.capital = s.uf() ? BigDecimal.valueOf(s.pesos).divide(valorUF(banco), 2, RoundingMode.HALF_UP) : BigDecimal.valueOf(s.pesos);
		s.intereses = intereses(s.capital, s.tasa, s.plazo, s.uf());
		// Se invierte hoy en dia habil; el fin de semana queda como solicitud para el lunes
		s.inversion = LocalDate.now();
		while (s.inversion.getDayOfWeek() == DayOfWeek.SATURDAY || s.inversion.getDayOfWeek() == DayOfWeek.SUNDAY)
			s.inversion = s.inversion.plusDays(1);
		s.hoy = s.inversion.equals(LocalDate.now());
		s.vencimiento = s.inversion.plusDays(s.plazo);
		return s;
	}

	static Object simular(Peticion p) {
		Object r = simulacion(p.banco, p.campo("SUB-PRODUCTO"), nz(p.campo("PLAZO")), nz(p.campo("MONTO-INVERSION")));
		if (r instanceof String)
			return Soap.error("16", (String) r);
		Simulacion s = (Simulacion) r;
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("DESCRIPCION-SUB-PRODUCTO", s.producto[6]).con("PLAZO", String.format("%03d", s.plazo))
				.con("INDICADOR_INVERSION", s.hoy ? "SI" : "NO")
				.con("DESCRIPCION_FECHA_INVERSION", Soap.fecha(s.inversion, FECHA)).con("FECHA_INVERSION", Soap.fecha(s.inversion, "yyyyMMdd"))
				.con("SIGNO_MONEDA", s.uf() ? "UF" : "$").con("TIPO-INTERES", Soap.implicito(s.tasa, 5))
				.con("INTERESES-PENDIENTES", Soap.implicito(s.intereses, 4))
				.con("SALDO-TOTAL", Soap.implicito(s.capital.add(s.intereses), 4))
				.con("FECHA-VENCIMIENTO", Soap.fecha(s.vencimiento, FECHA));
		return out;
	}

	static Object aceptar(Peticion p) {
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("FECHA-INVERSION", Soap.fecha(LocalDate.now(), FECHA))
				.con("NUMERO-TARJETA", p.cliente().tarjeta).con("MATRIZ-DESAFIO", p.sesion.desafiar("dap_inversion"));
		Soap.matriz(out, "MATRIZ-CAPTACIONES");
		for (Banco.Producto c : cuentasPesos(p.cliente()))
			Soap.fila(out, "MATRIZ-CAPTACIONES").con("NUMERO-CONTRATO", c.numero).con("PRODUCTO", c.dato("producto", "00"))
					.con("MONTO-DISPONIBLE", Soap.centesimos(c.saldo)).con("NUMERO-PAM", "").con("CUPO", Soap.centesimos(c.saldo));
		return out;
	}

	/** Abre el deposito: lo calcula de nuevo desde el producto, carga la cuenta y lo deja entre los depositos. */
	static Object confirmar(Peticion p) {
		Banco.Cliente c = p.cliente();
		if (!p.sesion.responde("dap_inversion", p.campo("MATRIZ-DESAFIO")))
			return Soap.error("16", DESAFIO_MALO);
		Banco.Producto cuenta = p.banco.producto(p.campo("CUENTA-CLIENTE"));
		if (cuenta == null || cuenta.cliente != c)
			return Soap.error("16", CUENTA_MALA);
		Object r = simulacion(p.banco, p.campo("SUB-PRODUCTO"), nz(p.campo("PLAZO")), nz(p.campo("MONTO-INVERSION")));
		if (r instanceof String)
			return Soap.error("16", (String) r);
		Simulacion s = (Simulacion) r;
		if (cuenta.saldo < s.pesos * 100)
			return Soap.error("16", SIN_SALDO);
		String numero = nuevoNumero(p.banco, "2015");
		cuenta.mover(-s.pesos * 100, "Inversion deposito a plazo " + numero);
		p.banco.cargarLinea(new String[] { "producto", c.rut, "DEP", numero, s.uf() ? "UF" : "CLP", s.capital.toPlainString(), "0",
				"subproducto=" + s.producto[1], "glosa=" + s.producto[6], "alta=" + s.inversion, "plazo=" + s.plazo,
				"tasa=" + s.tasa.toPlainString(), "vencimiento=" + s.vencimiento });
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUMERO-DEPOSITO", numero).con("NOMBRE-CLIENTE", c.nombreCompleto())
				.con("DIVISA", s.uf() ? "UF" : "CLP").con("FECHA-ALTA", Soap.fecha(s.inversion, FECHA))
				.con("FECHA-PROXIMO-VCTO", Soap.fecha(s.vencimiento, FECHA))
				.con("SALDO-PAGAR", Soap.implicito(s.capital.add(s.intereses), 4)).con("INTERES-PENDIENTE", Soap.implicito(s.intereses, 4))
				.con("INTERES-EFECTIVO", Soap.implicito(s.tasa, 5)).con("TIPO-DEPOSITO", s.producto[6])
				.con("SIGNO_MONEDA", s.uf() ? "(UF)" : "$");
		return out;
	}

	// --------------------------------------------------------------------------- cobrar un deposito

	static Object inicioCobro(Peticion p) {
		Nodo out = Soap.ok();
		Soap.matriz(out, "MATRIZ_CONSULTA_IPF");
		int n = 0;
		for (Banco.Producto d : p.cliente().productos("DEP"))
			if (vencido(d)) {
				n++;
				Soap.fila(out, "MATRIZ_CONSULTA_IPF").con("COBRABLE", "SI").con("NUMERO_DEPOSITO", d.numero)
						.con("DESCRIPCION_TIPO_DEPOSITO", d.dato("glosa", "Deposito a plazo")).con("NUMERO_OPERACION", d.numero);
			}
		return n == 0 ? Soap.error("16", SIN_VENCIDOS) : out;
	}

	static Object aceptarCobro(Peticion p) {
		Banco.Producto d = deposito(p);
		if (d == null)
			return Soap.error("16", SIN_DEPOSITOS);
		if (!vencido(d))
			return Soap.error("16", NO_VENCIDO);
		Nodo out = Soap.ok();
		detalle(out.hijo("ESCALARES"), d).con("BIS57", d.dato("bis57", "N")).con("NUMERO_TARJETA", p.cliente().tarjeta)
				.con("DESCRIPCION_MONEDA", d.moneda.equals("UF") ? "UF" : "PESOS")
				.con("MONTO_INVERSION", monto(d, BigDecimal.valueOf(d.saldo, 2))).con("FECHA_VENCIMIENTO", Soap.fecha(vencimiento(d), FECHA))
				.con("MONTO_A_COBRAR", monto(d, alVencimiento(d))).con("MATRIZ_DESAFIO", p.sesion.desafiar("dap_cobro"));
		PosicionGlobal.matriz(out, "MATRIZ-CAPTACIONES", p.cliente(), true, "CCC", "CCM");
		return out;
	}

	/** Cobra: abona a la cuenta capital mas intereses (en pesos) y cierra el deposito. */
	static Object confirmarCobro(Peticion p) {
		Banco.Cliente c = p.cliente();
		Banco.Producto d = deposito(p);
		if (d == null)
			return Soap.error("16", SIN_DEPOSITOS);
		if (!vencido(d))
			return Soap.error("16", NO_VENCIDO);
		if (!p.sesion.responde("dap_cobro", p.campo("MATRIZ_DESAFIO")))
			return Soap.error("16", DESAFIO_MALO);
		Banco.Producto cuenta = p.banco.producto(p.campo("CUENTA_ABONO"));
		if (cuenta == null || cuenta.cliente != c)
			return Soap.error("16", CUENTA_MALA);
		BigDecimal total = alVencimiento(d), capital = BigDecimal.valueOf(d.saldo, 2);
		BigDecimal pesos = d.moneda.equals("UF") ? total.multiply(valorUF(p.banco)) : total;
		cuenta.mover(pesos.movePointRight(2).setScale(0, RoundingMode.DOWN).longValue(), "Cobro deposito a plazo " + d.numero);
		p.banco.productos.remove(d.numero);
		c.productos.remove(d);
		Nodo out = Soap.ok();
		detalle(out.hijo("ESCALARES"), d).con("INTENTOS_FALLIDOS_RESTANTES", "3").con("NOMBRE_CLIENTE", c.nombreCompleto())
				.con("CUENTA_ABONO", cuenta.numero).con("DESCRIPCION_TIPO_REAJUSTE", d.moneda.equals("UF") ? "UF" : "PESOS")
				.con("MONTO_INVERTIDO", monto(d, capital)).con("MONTO_COBRADO", monto(d, total))
				.con("INTERESES_GANADOS", monto(d, total.subtract(capital))).con("FECHA_COBRO", Soap.fecha(LocalDate.now(), FECHA));
		return out;
	}

	/** Campos comunes del detalle de un deposito, ya como texto de pantalla. */
	static Nodo detalle(Nodo esc, Banco.Producto d) {
		return esc.con("NUMERO_DEPOSITO", d.numero).con("DESCRIPCION_TIPO_DEPOSITO", d.dato("glosa", "Deposito a plazo"))
				.con("PLAZO", d.dato("plazo", "0")).con("TASA_INTERES", d.dato("tasa", "0").replace('.', ',') + " %")
				.con("FECHA_INVERSION", Soap.fecha(Banco.fecha(d.dato("alta", "0")), FECHA))
				.con("SIMBOLO_TIPO_REAJUSTE", d.moneda.equals("UF") ? "UF" : "$");
	}

	// ------------------------------------------------------------------------------------- calculo

	/** Tasa del tramo de plazo: "7-29=0.30;30-89=0.42" (por 30 dias en pesos, anual en UF). */
	static BigDecimal tasa(String tramos, int plazo) {
		for (String t : tramos.split(";")) {
			String[] rango = t.substring(0, t.indexOf('=')).split("-");
			if (plazo >= Integer.parseInt(rango[0].trim()) && plazo <= Integer.parseInt(rango[1].trim()))
				return new BigDecimal(t.substring(t.indexOf('=') + 1).trim());
		}
		return null;
	}

	/** Interes simple: en pesos la tasa es por 30 dias (entero); en UF es anual, base 360 (4 decimales). */
	static BigDecimal intereses(BigDecimal capital, BigDecimal tasa, int plazo, boolean uf) {
		BigDecimal i = capital.multiply(tasa).multiply(BigDecimal.valueOf(plazo)).divide(BigDecimal.valueOf(uf ? 36000 : 3000), 10,
				RoundingMode.HALF_UP);
		return i.setScale(uf ? 4 : 0, RoundingMode.DOWN);
	}

	static BigDecimal alVencimiento(Banco.Producto d) {
		BigDecimal capital = BigDecimal.valueOf(d.saldo, 2);
		boolean uf = d.moneda.equals("UF");
		return capital.add(intereses(capital, new BigDecimal(d.dato("tasa", "0")), Integer.parseInt(d.dato("plazo", "0")), uf));
	}

	static LocalDate vencimiento(Banco.Producto d) {
		return Banco.fecha(d.dato("vencimiento", "0"));
	}

	static boolean vencido(Banco.Producto d) {
		return !vencimiento(d).isAfter(LocalDate.now());
	}

	static String monto(Banco.Producto d, BigDecimal v) {
		if (d.moneda.equals("UF"))
			return "UF " + v.setScale(4, RoundingMode.DOWN).toPlainString().replace('.', ',');
		return "$ " + String.format(new java.util.Locale("es", "CL"), "%,d", v.setScale(0, RoundingMode.DOWN).longValue());
	}

	static BigDecimal valorUF(Banco b) {
		for (String[] r : b.registros("indicador"))
			if (r[1].equals("UF"))
				return new BigDecimal(r[2]);
		return BigDecimal.ONE;
	}

	static Banco.Producto deposito(Peticion p) {
		Banco.Producto d = p.banco.producto(p.campo("NUMERO_OPERACION"));
		return d == null || d.cliente != p.cliente() || !d.tipo.equals("DEP") ? null : d;
	}

	/** Cuentas en pesos del cliente, para cargar o abonar (corriente y vista). */
	static java.util.List<Banco.Producto> cuentasPesos(Banco.Cliente c) {
		return c.productos("CCC", "CCM");
	}

	static String nuevoNumero(Banco b, String prefijo) {
		long n = 1;
		for (String k : b.productos.keySet())
			if (k.startsWith(prefijo) && k.length() == 12)
				n = Math.max(n, Long.parseLong(k.substring(prefijo.length())) + 1);
		return prefijo + String.format("%08d", n);
	}

	static String nz(String s) {
		return s == null ? "" : s;
	}
}
