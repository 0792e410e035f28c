/*
 * Stand-in for the bank's backend (not the bank's code): CruceProductoOnline, the customer's
 * products by group with balances (global position); it issues the MSGID later calls echo.
 */
package stub.server;

public final class PosicionGlobal {
	private PosicionGlobal() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_cruce_producto_online", "Mvld_HS_PNJPE338", true, PosicionGlobal::cruceProducto);
	}

	static Object cruceProducto(Peticion p) {
		Banco.Cliente c = p.cliente();
		String documento = p.campo("NUMERODOCUMENTO");
		if (documento != null && !Banco.rut11(documento).equals(c.rut11))
			return Soap.error("01", "El documento consultado no corresponde al cliente conectado.");
		p.sesion.msgid = Sesion.codigo(20);
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("NUMEROPERSONA", c.datos.getOrDefault("persona", c.rut11.substring(0, 10)))
				.con("TIPODOCUMENTO", "R").con("NUMERODOCUMENTO", c.rut11).con("TIPOPERSONA", "F")
				.con("APELLIDOPATERNO", c.paterno).con("APELLIDOMATERNO", c.materno).con("NOMBREPERSONA", c.nombres)
				.con("NOMBREFANTASIA", "").con("MSGID", p.sesion.msgid).con("SEGMENTO", p.sesion.segmento)
				.con("PERFIL", c.perfil);
		matriz(out, "MATRIZCAPTACIONES", c, true, "CCC", "USE", "CCM", "AHR", "DEP");
		matriz(out, "MATRIZACTIVOS", c, false, "LCR", "LUS", "TCR");
		Soap.matriz(out, "MATRIZPASIVOS");
		return out;
	}

	/**
	 * Cuentas: CUPO lleva el saldo contable (disponible + retenido) y NUMEROPAN "L" + la linea de
	 * sobregiro; lineas y tarjetas: CUPO el autorizado, MONTOUTILIZADO lo usado, NUMEROPAN el PAN;
	 * ahorro: MONTOUTILIZADO el saldo, que la app muestra como saldo disponible.
	 */
	static void matriz(Nodo out, String nombre, Banco.Cliente c, boolean captaciones, String... tipos) {
		Soap.matriz(out, nombre);
		for (Banco.Producto p : c.productos(tipos)) {
			boolean cuenta = p.cupo == 0;
			String pan = p.tipo.equals("TCR") ? p.dato("pan", "")
					: "CCC USE AHR".contains(p.tipo) ? "L" + Soap.centesimos(Banco.centesimos(p.dato("linea", "0"))) : "";
			Soap.fila(out, nombre).con("AGRUPACIONCOMERCIAL", p.tipo).con("MONTODISPONIBLE", Soap.centesimos(p.saldo))
					.con("MONTOUTILIZADO", Soap.centesimos(p.tipo.equals("AHR") ? p.saldo : p.utilizado())).con("NUMEROCONTRATO", p.numero)
					.con("PRODUCTO", p.dato("producto", "00")).con("SUBPRODUCTO", p.dato("subproducto", "0000"))
					.con("GLOSACORTA", p.dato("glosa", "")).con("CUPO",
							Soap.centesimos(cuenta ? p.saldo + Banco.centesimos(p.dato("retenido", "0")) : p.cupo))
					.con("GLOSAESTADO", "VIGENTE").con("ESTADOOPERACION", "A").con("ESTADORELACION", "A")
					.con("CODIGOMONEDA", p.moneda).con("NUMEROPAN", pan)
					.con(captaciones ? "OFICINACONTRATO" : "OFICINA", p.dato("oficina", "0001"));
		}
	}
}
