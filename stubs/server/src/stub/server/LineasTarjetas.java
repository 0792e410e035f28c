/*
 * Stand-in for the bank's backend (not the bank's code): a credit line's movements and summary
 * (ConsMovLineaCredito), a card's unbilled movements by currency (TDC_Movimientos_por_Facturar)
 * and its statement (estadoCuenta): a small PDF written from the movements billed up to the
 * card's last billing date ("facturacion" record of the data file).
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class LineasTarjetas {
	private LineasTarjetas() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_consulta_mov_linea_credito", "ConsMovLineaCredito", true, LineasTarjetas::movimientosLinea);
		s.soap("ws_tdc_movimientos_por_facturar", "TDC_Movimientos_por_Facturar", true, LineasTarjetas::sinFacturar);
		s.soap("WsEstCtaService", "estadoCuenta", true, LineasTarjetas::estadoCuenta);
	}

	/**
	 * Movimientos de la linea NROCTACTE y el resumen de los ultimos 30 dias: cargos, abonos y el
	 * saldo de la linea (menos lo utilizado) al inicio y al final.
	 */
	static Object movimientosLinea(Peticion p) {
		Banco.Producto linea = Cuentas.propio(p, p.campo("NROCTACTE"));
		if (linea == null)
			return Soap.error("01", "La linea consultada no corresponde al cliente.");
		LocalDate inicio = LocalDate.now().minusDays(30);
		long cargos = 0, abonos = 0;
		Nodo out = Soap.ok();
		Soap.matriz(out, "MatrizMovimiento");
		for (Banco.Movimiento m : Cuentas.recientes(linea)) {
			Soap.fila(out, "MatrizMovimiento").con("IMPORTE-R-M", Soap.centesimos(m.importe)).con("FECHVAL-R-M", Soap.fecha(m.fecha, "yyyy-MM-dd"))
					.con("CODAMP-R-M", m.glosa).con("CARGABO-R-M", m.importe < 0 ? "D" : "H").con("NUMMOV-R-M", m.numero)
					.con("CODIGO-R-M", m.datos.getOrDefault("codigo", ""));
			if (m.fecha.isAfter(inicio)) {
				if (m.importe < 0)
					cargos += m.importe;
				else
					abonos += m.importe;
			}
		}
		long saldoFinal = -linea.utilizado();
		out.hijo("ESCALARES").con("CHEQCAR-R-E", Soap.centesimos(cargos)).con("DEPABON-R-E", Soap.centesimos(abonos))
				.con("SALDOIN-R-E", Soap.centesimos(saldoFinal - cargos - abonos)).con("SALDFIN-R-E", Soap.centesimos(saldoFinal))
				.con("DIVISA-R-E", linea.moneda);
		return out;
	}

	/** La fecha de la ultima facturacion de la tarjeta (registro facturacion|numero|fecha), o null. */
	static LocalDate facturacion(Banco banco, Banco.Producto tarjeta) {
		for (String[] f : banco.registros("facturacion"))
			if (f[1].equals(tarjeta.numero))
				return Banco.fecha(f[2]);
		return null;
	}

	/** Moneda de un movimiento de tarjeta: el extra moneda, o la del producto. */
	static String moneda(Banco.Movimiento m) {
		return m.datos.getOrDefault("moneda", m.producto.moneda);
	}

	/** Movimientos de CUENTA en MONEDA posteriores a la ultima facturacion. */
	static Object sinFacturar(Peticion p) {
		Banco.Producto tarjeta = Cuentas.propio(p, p.campo("CUENTA"));
		if (tarjeta == null)
			return Soap.error("01", "La tarjeta consultada no corresponde al cliente.");
		String moneda = p.campo("MONEDA") == null ? tarjeta.moneda : p.campo("MONEDA");
		LocalDate corte = facturacion(p.banco, tarjeta);
		Nodo out = Soap.ok();
		Soap.matriz(out, "MatrizMovimientos");
		for (Banco.Movimiento m : Cuentas.recientes(tarjeta))
			if ((corte == null || m.fecha.isAfter(corte)) && moneda(m).equals(moneda))
				Soap.fila(out, "MatrizMovimientos").con("Descripcion", m.glosa).con("Comercio", m.datos.getOrDefault("comercio", ""))
						.con("Importe", moneda.equals("USD") ? Soap.centesimos(Math.abs(m.importe)) : pesos(Math.abs(m.importe)))
						.con("DescripcionRubro", m.datos.getOrDefault("rubro", "")).con("Ciudad", m.datos.getOrDefault("ciudad", ""))
						.con("TipoBen", m.datos.getOrDefault("beneficiario", "Titular")).con("Fecha", Soap.fecha(m.fecha, "dd/MM/yyyy"))
						.con("IndicadorDebeHaber", m.importe < 0 ? "D" : "H");
		return out;
	}

	/** Centesimos de peso como se muestran: "189.900". */
	static String pesos(long centesimos) {
		return String.format("%,d", centesimos / 100).replace(',', '.');
	}

	/**
	 * Estado de cuenta de la tarjeta strCuenta del cliente strRut: un PDF con los movimientos en
	 * strMoneda hasta la ultima facturacion, en Base64 (escalares.imgNbs64).
	 */
	static Object estadoCuenta(Peticion p) {
		Banco.Producto tarjeta = Cuentas.propio(p, p.campo("strCuenta"));
		String rut = p.campo("strRut");
		if (tarjeta == null || rut == null || !Banco.rut11(rut).equals(p.cliente().rut11))
			return estado("01", "La tarjeta consultada no corresponde al cliente.", null);
		LocalDate corte = facturacion(p.banco, tarjeta);
		String moneda = p.campo("strMoneda") == null ? tarjeta.moneda : p.campo("strMoneda");
		List<String> lineas = new ArrayList<String>();
		long total = 0;
		if (corte != null)
			for (Banco.Movimiento m : tarjeta.movimientos)
				if (!m.fecha.isAfter(corte) && moneda(m).equals(moneda)) {
					lineas.add(Soap.fecha(m.fecha, "dd/MM/yyyy") + "  " + m.datos.getOrDefault("comercio", m.glosa) + "  "
							+ m.datos.getOrDefault("ciudad", "") + "  " + monto(-m.importe, moneda));
					total -= m.importe;
				}
		if (lineas.isEmpty())
			return estado("02", "No existe estado de cuenta facturado para esta tarjeta.", null);
		String pan = tarjeta.dato("pan", tarjeta.numero);
		lineas.add(0, "Estado de cuenta " + tarjeta.dato("glosa", "Tarjeta de credito") + " **** " + pan.substring(pan.length() - 4));
		lineas.add(1, "Titular: " + p.cliente().nombreCompleto());
		lineas.add(2, "Facturado al " + Soap.fecha(corte, "dd/MM/yyyy") + " (" + moneda + ")");
		lineas.add(3, "");
		lineas.add("");
		lineas.add("Total facturado: " + monto(total, moneda));
		return estado("00", "OK", Base64.getEncoder().encodeToString(pdf(lineas)));
	}

	static String monto(long centesimos, String moneda) {
		return moneda.equals("USD") ? "USD " + BigDecimal.valueOf(centesimos, 2).toPlainString() : "$ " + pesos(centesimos);
	}

	/** La respuesta de estadoCuenta: su primer hijo lleva info y escalares (nombres en minuscula). */
	static Nodo estado(String codigo, String mensaje, String pdf) {
		Nodo r = new Nodo("respuesta").agregar("return");
		r.hijo("info").con("codErr", codigo).con("desErr", mensaje).con("msgUsuario", mensaje);
		if (pdf != null)
			r.hijo("escalares").con("imgNbs64", pdf);
		return r;
	}

	/** Un PDF de una pagina con las lineas en Helvetica. */
	static byte[] pdf(List<String> lineas) {
		StringBuilder txt = new StringBuilder("BT /F1 10 Tf 14 TL 40 800 Td\n");
		for (String l : lineas) {
			txt.append('(');
			for (char c : l.toCharArray()) {
				if (c == '(' || c == ')' || c == '\\')
					txt.append('\\');
				txt.append(c < 256 ? c : '?');
			}
			txt.append(") Tj T*\n");
		}
		byte[] contenido = txt.append("ET").toString().getBytes(StandardCharsets.ISO_8859_1);
		String[] objetos = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
				"<< /Length " + contenido.length + " >>\nstream\n" };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<Integer> posiciones = new ArrayList<Integer>();
		escribir(out, "%PDF-1.4\n");
		for (int i = 0; i < objetos.length; i++) {
			posiciones.add(out.size());
			escribir(out, (i + 1) + " 0 obj\n" + objetos[i]);
			if (i == objetos.length - 1) {
				out.write(contenido, 0, contenido.length);
				escribir(out, "\nendstream");
			}
			escribir(out, "\nendobj\n");
		}
		int xref = out.size();
		escribir(out, "xref\n0 " + (objetos.length + 1) + "\n0000000000 65535 f \n");
		for (int o : posiciones)
			escribir(out, String.format("%010d 00000 n \n", o));
		escribir(out, "trailer\n<< /Size " + (objetos.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
		return out.toByteArray();
	}

	static void escribir(ByteArrayOutputStream out, String s) {
		byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
		out.write(b, 0, b.length);
	}
}
