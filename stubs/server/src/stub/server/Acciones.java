/*
 * Stand-in for the bank's backend (not the bank's code): the customer's shares in custody and the
 * buy and sell orders. State: the ACC products of the data file (saldo = number of shares) and the
 * records instrumento, inversionista and corretaje (section "Acciones" of banco.txt). An order is
 * priced from quantity and price type, checked against cash and holdings, and on confirmation moves
 * the shares and the cash at once.
 */
package stub.server;

import java.math.BigDecimal;
import java.util.List;

public final class Acciones {
	static final String MINIMO = "El monto mínimo para realizar una compra de acciones es de $100.000.";
	static final String MAXIMO = "El monto máximo para realizar una compra de acciones es de $50.000.000.";
	static final long MONTO_MINIMO = 100000, MONTO_MAXIMO = 50000000;

	private Acciones() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_consolidado_acciones", "ConsolidadoAcciones", true, Acciones::custodia);
		s.soap("ws_acciones_compras_obtiene", "ObtieneCompraAcciones", true, Acciones::obtieneCompra);
		s.soap("ws_acciones_compra_riesgo", "RiesgoCompraAcciones", true, Acciones::riesgo);
		s.soap("ws_acciones_compras_confirma", "ConfirmaCompraAcciones", true, Acciones::confirmaCompra);
		s.soap("ws_acciones_compras_valida", "ValidaCompraAcciones", true, Acciones::validaCompra);
		s.soap("ws_acciones_ventas_solicita", "SolicitaVentaAcciones", true, Acciones::solicitaVenta);
		s.soap("ws_acciones_ventas_valida", "ValidaVentaAcciones", true, Acciones::validaVenta);
		s.soap("ws_acciones_ventas_confirma", "ConfirmaVentaAcciones", true, Acciones::confirmaVenta);
	}

	static Object custodia(Peticion p) {
		Nodo out = Soap.ok();
		Soap.matriz(out, "MATRIZCUSTODIA");
		for (Banco.Producto a : p.cliente().productos("ACC"))
			Soap.fila(out, "MATRIZCUSTODIA").con("CARTERA_CUENTA_NEMO", nemo(a)).con("CARTERA_CUENTA_CANTIDAD", cantidad(a))
					.con("CARTERA_VALORIZADA_MERCADO", cantidad(a) * precio(p.banco, nemo(a)));
		return out;
	}

	// --------------------------------------------------------------------------------------- compra

	static Object obtieneCompra(Peticion p) {
		Banco.Cliente c = p.cliente();
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("CLI_CALIFICADO", inversionista(p.banco, c)[3]).con("CUENTA_CUSTODIA", inversionista(p.banco, c)[2])
				.con("TELEFONO", c.celular).con("EMIAL", c.email);
		Soap.matriz(out, "MATRIZACCIONES");
		for (String[] i : p.banco.registros("instrumento"))
			Soap.fila(out, "MATRIZACCIONES").con("ACCION", i[1]).con("PRECIO_ACTUAL", i[2]).con("PRECIO_MIN", i[3]).con("PRECIO_MAX", i[4]);
		return out;
	}

	/** Riesgoso: un instrumento marcado de riesgo para un cliente no calificado. */
	static Object riesgo(Peticion p) {
		String[] i = instrumento(p.banco, p.campo("INSTRUMENTO"));
		if (i == null)
			return Soap.error("16", "El instrumento solicitado no se transa.");
		boolean calificado = "SI".equals(inversionista(p.banco, p.cliente())[3]);
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("TIENERIESGO", i[5].equals("S") && !calificado ? "SI" : "NO");
		return out;
	}

	static Object confirmaCompra(Peticion p) {
		String[] t = corretaje(p.banco);
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NCOMISION", t[1]).con("NDERECHOS", t[2]).con("NGASTOS", t[3])
				.con("NUMEROTARJETA", p.cliente().tarjeta).con("MATRIZDESAFIO", p.sesion.desafiar("acciones_compra"));
		PosicionGlobal.matriz(out, "MATRIZCAPTACIONES", p.cliente(), true, "CCC", "CCM");
		return out;
	}

	/** La orden de compra: cantidad por precio (limite o actual), mas comision y derechos, cargado a la cuenta. */
	static Object validaCompra(Peticion p) {
		Banco.Cliente c = p.cliente();
		if (!p.sesion.responde("acciones_compra", p.campo("MATRIZDESAFIO")))
			return Soap.error("16", Inversiones.DESAFIO_MALO);
		String[] ins = instrumento(p.banco, p.campo("NEMOTECNICO"));
		if (ins == null)
			return Soap.error("16", "El instrumento solicitado no se transa.");
		long cantidad;
		double precio;
		try {
			cantidad = Long.parseLong(Inversiones.nz(p.campo("CANTIDAD")).trim());
			precio = "L".equals(p.campo("TIPO_PRECIO")) ? Double.parseDouble(p.campo("PRECIO")) : Double.parseDouble(ins[2]);
		} catch (RuntimeException e) {
			return Soap.error("16", "La cantidad y el precio de la orden deben ser numéricos.");
		}
		if (cantidad <= 0)
			return Soap.error("16", "La cantidad de acciones debe ser mayor a cero.");
		if (precio < Double.parseDouble(ins[3]) || precio > Double.parseDouble(ins[4]))
			return Soap.error("16", "El precio de " + ins[1] + " debe estar entre $" + ins[3] + " y $" + ins[4] + ".");
		long monto = (long) (cantidad * precio);
		if (monto < MONTO_MINIMO)
			return Soap.error("16", MINIMO);
		if (monto > MONTO_MAXIMO)
			return Soap.error("16", MAXIMO);
		String[] t = corretaje(p.banco);
		long total = monto + (long) (monto * Double.parseDouble(t[1])) + (long) (monto * Double.parseDouble(t[2]));
		Banco.Producto cuenta = p.banco.producto(p.campo("CUENTA"));
		if (cuenta == null || cuenta.cliente != c)
			return Soap.error("16", Inversiones.CUENTA_MALA);
		if (cuenta.saldo < total * 100)
			return Soap.error("16", "El monto de la compra ($" + total + " con comisiones) supera el saldo disponible de la cuenta.");
		String orden = String.valueOf(100000 + p.banco.registros("orden").size() + 1);
		p.banco.registros("orden").add(new String[] { "orden", orden, c.rut, "C", ins[1], String.valueOf(cantidad), String.valueOf(precio) });
		cuenta.mover(-total * 100, "Compra acciones " + ins[1] + " orden " + orden);
		Banco.Producto tenencia = tenencia(c, ins[1]);
		if (tenencia == null)
			p.banco.cargarLinea(new String[] { "producto", c.rut, "ACC", numeroTenencia(p.banco, c, ins[1]), "CLP", String.valueOf(cantidad), "0",
					"custodia=" + inversionista(p.banco, c)[2], "nemo=" + ins[1] });
		else
			tenencia.saldo += cantidad * 100;
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("MSGID", p.sesion.msgid).con("NUMERO_ORDEN", orden);
		return out;
	}

	// ---------------------------------------------------------------------------------------- venta

	static Object solicitaVenta(Peticion p) {
		Banco.Cliente c = p.cliente();
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("CUENTA_CUSTODIA", inversionista(p.banco, c)[2]).con("NUMEROTARJETA", c.tarjeta)
				.con("MATRIZDESAFIO", p.sesion.desafiar("acciones_venta"));
		Soap.matriz(out, "MATRIZCARTERA");
		for (Banco.Producto a : c.productos("ACC"))
			Soap.fila(out, "MATRIZCARTERA").con("CARTERA_CUENTA_NEMO", nemo(a)).con("PRECIO_MERCADO", precio(p.banco, nemo(a)))
					.con("CARTERA_CUENTA_CANTIDAD", cantidad(a)).con("CARTERA_VALORIZADA_MERCADO", cantidad(a) * precio(p.banco, nemo(a)));
		return out;
	}

	static Object validaVenta(Peticion p) {
		Banco.Cliente c = p.cliente();
		String[] t = corretaje(p.banco);
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NCOMISION", t[1]).con("NDERECHOS", t[2]).con("NGASTOS", t[3]).con("NUMCELULAR", c.celular)
				.con("EMAIL", c.email).con("IVA", t[4]);
		PosicionGlobal.matriz(out, "MATRIZCAPTACIONES", c, true, "CCC", "CCM");
		return out;
	}

	/** La orden de venta: no mas que lo que hay en custodia; abona el monto menos comision, derechos e IVA. */
	static Object confirmaVenta(Peticion p) {
		Banco.Cliente c = p.cliente();
		if (!p.sesion.responde("acciones_venta", p.campo("MATRIZDESAFIO")))
			return Soap.error("16", Inversiones.DESAFIO_MALO);
		String nemo = Inversiones.nz(p.campo("NEMOTECNICO"));
		Banco.Producto tenencia = tenencia(c, nemo);
		long cantidad;
		double precio;
		try {
			cantidad = Long.parseLong(Inversiones.nz(p.campo("CANTIDAD")).trim());
			precio = Double.parseDouble(p.campo("PRECIO"));
		} catch (RuntimeException e) {
			return Soap.error("16", "La cantidad y el precio de la orden deben ser numéricos.");
		}
		if (cantidad <= 0 || precio <= 0)
			return Soap.error("16", "La cantidad y el precio de la venta deben ser mayores a cero.");
		if (tenencia == null || cantidad > cantidad(tenencia))
			return Soap.error("16", "La cantidad a vender supera las " + (tenencia == null ? 0 : cantidad(tenencia)) + " acciones de " + nemo
					+ " que tiene en custodia.");
		Banco.Producto cuenta = p.banco.producto(p.campo("CUENTA"));
		if (cuenta == null || cuenta.cliente != c)
			return Soap.error("16", Inversiones.CUENTA_MALA);
		String[] t = corretaje(p.banco);
		long monto = (long) (cantidad * precio);
		double gastos = monto * Double.parseDouble(t[1]) + monto * Double.parseDouble(t[2]);
		long neto = monto - (long) (gastos + gastos * Double.parseDouble(t[4]));
		String orden = String.valueOf(100000 + p.banco.registros("orden").size() + 1);
		p.banco.registros("orden").add(new String[] { "orden", orden, c.rut, "V", nemo, String.valueOf(cantidad), String.valueOf(precio) });
		tenencia.saldo -= cantidad * 100;
		if (tenencia.saldo == 0) {
			p.banco.productos.remove(tenencia.numero);
			c.productos.remove(tenencia);
		}
		cuenta.mover(neto * 100, "Venta acciones " + nemo + " orden " + orden);
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUMERO_ORDEN", orden);
		return out;
	}

	// -------------------------------------------------------------------------------------- apoyo

	static String nemo(Banco.Producto a) {
		return a.dato("nemo", a.numero);
	}

	/** En ACC el saldo es la cantidad de acciones. */
	static long cantidad(Banco.Producto a) {
		return a.saldo / 100;
	}

	static Banco.Producto tenencia(Banco.Cliente c, String nemo) {
		for (Banco.Producto a : c.productos("ACC"))
			if (nemo(a).equals(nemo))
				return a;
		return null;
	}

	static String numeroTenencia(Banco b, Banco.Cliente c, String nemo) {
		return b.producto(nemo) == null ? nemo : inversionista(b, c)[2] + "-" + nemo;
	}

	static String[] instrumento(Banco b, String nemo) {
		for (String[] i : b.registros("instrumento"))
			if (i[1].equals(nemo))
				return i;
		return null;
	}

	static long precio(Banco b, String nemo) {
		String[] i = instrumento(b, nemo);
		return i == null ? 0 : new BigDecimal(i[2]).longValue();
	}

	/** inversionista|rut|cuenta custodia|calificado (SI/NO); sin registro, una custodia por RUT y no calificado. */
	static String[] inversionista(Banco b, Banco.Cliente c) {
		for (String[] i : b.registros("inversionista"))
			if (Banco.rut11(i[1]).equals(c.rut11))
				return i;
		return new String[] { "inversionista", c.rut, "CUS" + c.rut11.substring(3), "NO" };
	}

	/** corretaje|comision|derechos de bolsa|gastos|iva (fracciones del monto). */
	static String[] corretaje(Banco b) {
		List<String[]> l = b.registros("corretaje");
		return l.isEmpty() ? new String[] { "corretaje", "0", "0", "0", "0" } : l.get(0);
	}
}
