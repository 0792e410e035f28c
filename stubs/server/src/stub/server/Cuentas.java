/*
 * Stand-in for the bank's backend (not the bank's code): the accounts' movements
 * (ConsultaMvtoDepoDocCta, ConsultaSaldoCtaVista), the documents of a deposit
 * (CartolaExplicativa, from the "documento" records of the data file) and a cheque's front and
 * back images (ConsultaCheque, small PNGs drawn from the cheque's data).
 */
package stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

public final class Cuentas {
	private Cuentas() {
	}

	static void registrar(BankServer s) {
		s.soap("ws_consulta_mvto_depo_doc_cta", "ConsultaMvtoDepoDocCta", true, Cuentas::movimientos);
		s.soap("ws_consulta_mvto_depo_doc_cta", "ConsultaSaldoCtaVista", true, Cuentas::movimientosCtaVista);
		s.soap("ws_cartola_explicativa", "CartolaExplicativa", true, Cuentas::documentos);
		s.soap("ws_consulta_cheque", "ConsultaCheque", true, Cuentas::cheque);
	}

	/** El producto de ese numero si es del cliente conectado; si no, null. */
	static Banco.Producto propio(Peticion p, String numero) {
		Banco.Producto producto = p.banco.producto(numero);
		return producto != null && producto.cliente == p.cliente() ? producto : null;
	}

	/**
	 * Movimientos de CODCTACTE entre FECHADESDE y FECHAHASTA (yyyyMMdd); sin fechas, los ultimos
	 * REGRECUPERAR. Del mas reciente al mas antiguo.
	 */
	static Object movimientos(Peticion p) {
		Banco.Producto cuenta = propio(p, p.campo("CODCTACTE"));
		if (cuenta == null)
			return Soap.error("01", "La cuenta consultada no corresponde al cliente.");
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMdd");
		String desde = p.campo("FECHADESDE"), hasta = p.campo("FECHAHASTA");
		LocalDate d = desde == null ? null : LocalDate.parse(desde, f), h = hasta == null ? null : LocalDate.parse(hasta, f);
		if (d != null && h != null && d.isAfter(h))
			return Soap.error("02", "La fecha desde no puede ser posterior a la fecha hasta.");
		int maximo = p.campo("REGRECUPERAR") == null ? 40 : Integer.parseInt(p.campo("REGRECUPERAR"));
		List<Banco.Movimiento> lista = new ArrayList<Banco.Movimiento>();
		for (Banco.Movimiento m : recientes(cuenta))
			if ((d == null || !m.fecha.isBefore(d)) && (h == null || !m.fecha.isAfter(h)) && (d != null || lista.size() < maximo))
				lista.add(m);
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("CCC", cuenta.numero).con("DIVISA", cuenta.moneda).con("FECDESDE", desde).con("FECHASTA", hasta)
				.con("INFORMADOS", lista.size()).con("MSGID", p.sesion.msgid);
		Soap.matriz(out, "MATRIZMOVIMIENTOSDEPOSITOS");
		for (Banco.Movimiento m : lista)
			Soap.fila(out, "MATRIZMOVIMIENTOSDEPOSITOS").con("IMPORTE", Soap.centesimos(m.importe)).con("FECHCONTA", Soap.fecha(m.fecha, "yyyyMMdd"))
					.con("INDCARGABO", m.importe < 0 ? "D" : "H").con("OBSERVA", m.datos.getOrDefault("observacion", ""))
					.con("NUMMOV", m.numero).con("CODIGOAMP", m.glosa).con("REFER-MVTO", m.datos.getOrDefault("codigo", ""))
					.con("NUM-PAPELETA", m.datos.getOrDefault("cheque", "")).con("CHEQUE", m.datos.getOrDefault("cheque", ""))
					.con("CODIGO", m.datos.getOrDefault("codigo", ""));
		return out;
	}

	/** Movimientos de NUMERO_CUENTA con el saldo contable al que lleva cada uno. */
	static Object movimientosCtaVista(Peticion p) {
		Banco.Producto cuenta = propio(p, p.campo("NUMERO_CUENTA"));
		if (cuenta == null)
			return Soap.error("01", "La cuenta consultada no corresponde al cliente.");
		Nodo out = Soap.ok();
		Soap.matriz(out, "MATRIZMOVIMIENTOSDEPOSITOS");
		long saldo = cuenta.saldo;
		for (Banco.Movimiento m : recientes(cuenta)) {
			Soap.fila(out, "MATRIZMOVIMIENTOSDEPOSITOS").con("PEFECMOV-MR1", Soap.fecha(m.fecha, "yyyy-MM-dd")).con("PEDESCRI-MR1", m.glosa)
					.con("PEMOVCAR-MR1", Soap.centesimos(m.importe < 0 ? -m.importe : 0))
					.con("PEMOVABO-MR1", Soap.centesimos(m.importe > 0 ? m.importe : 0)).con("PESALCON-MR1", Soap.centesimos(saldo));
			saldo -= m.importe;
		}
		return out;
	}

	static List<Banco.Movimiento> recientes(Banco.Producto producto) {
		List<Banco.Movimiento> l = new ArrayList<Banco.Movimiento>(producto.movimientos);
		l.sort((a, b) -> b.fecha.compareTo(a.fecha) != 0 ? b.fecha.compareTo(a.fecha) : b.numero - a.numero);
		return l;
	}

	/**
	 * Documentos del movimiento NROMOVIMIENTO de NROCUENTA: los registros "documento" de su
	 * papeleta, o el cheque mismo si el movimiento es un cheque sin registros.
	 */
	static Object documentos(Peticion p) {
		Banco.Producto cuenta = propio(p, p.campo("NROCUENTA"));
		if (cuenta == null)
			return Soap.error("01", "La cuenta consultada no corresponde al cliente.");
		Banco.Movimiento mov = null;
		for (Banco.Movimiento m : cuenta.movimientos)
			if (String.valueOf(m.numero).equals(p.campo("NROMOVIMIENTO")))
				mov = m;
		if (mov == null || mov.datos.get("cheque") == null)
			return Soap.error("03", "El movimiento no tiene documentos asociados.");
		Nodo out = Soap.ok();
		out.hijo("ESCALARES").con("CUENTADEPOS", cuenta.numero).con("MONTODOCUMENTO", Math.abs(mov.importe) / 100)
				.con("FECHAMOVIMIENTO", Soap.fecha(mov.fecha, "yyyy-MM-dd"));
		Soap.matriz(out, "MATRIZCARTOLA");
		for (String[] d : documentos(p.banco, mov))
			Soap.fila(out, "MATRIZCARTOLA").con("FECHAMOVTO", Soap.fecha(mov.fecha, "yyyy-MM-dd"))
					.con("MONTODOCUM", Soap.centesimos(Banco.centesimos(d[5]))).con("SERIEDOCUM", d[4]).con("CUENTACORRIENTE", d[6])
					.con("DESCRIPCIONBANCO", d[7]).con("TIPODOCTO", d[3]);
		return out;
	}

	/**
	 * Los cheques de la papeleta del movimiento (registros documento|cuenta|papeleta|tipo|serie|
	 * monto|cuenta corriente|banco); la boleta misma la agrega la app. Un cheque girado por el
	 * cliente (sin registros) es su unico documento.
	 */
	static List<String[]> documentos(Banco banco, Banco.Movimiento mov) {
		List<String[]> l = new ArrayList<String[]>();
		String cuenta = mov.producto.numero, papeleta = mov.datos.get("cheque");
		for (String[] d : banco.registros("documento"))
			if (d[1].equals(cuenta) && d[2].equals(papeleta))
				l.add(d);
		if (l.isEmpty() && papeleta != null && !mov.datos.getOrDefault("codigo", "").matches("45[123]"))
			l.add(new String[] { "documento", cuenta, papeleta, "1", papeleta, String.valueOf(Math.abs(mov.importe) / 100.0), cuenta,
					"Banco de prueba" });
		return l;
	}

	/** El cheque de serie CHEQUE girado contra CCC, de un documento de las cuentas del cliente, con sus imagenes. */
	static Object cheque(Peticion p) throws Exception {
		String serie = p.campo("CHEQUE"), ccc = p.campo("CCC");
		for (Banco.Producto cuenta : p.cliente().productos)
			for (Banco.Movimiento m : cuenta.movimientos) {
				for (String[] d : documentos(p.banco, m))
					if (d[4].equals(serie) && d[6].equals(ccc)) {
						long monto = Banco.centesimos(d[5]);
						Nodo out = Soap.ok();
						out.hijo("ESCALARES").con("CHEQUE", serie).con("ESTADO", "P").con("CODIGOSUC", cuenta.dato("oficina", "0001"))
								.con("CODIGOEMPCANJE", "01").con("GLOSAEMPCANJE", d[7]).con("IMPORTE", Soap.centesimos(monto))
								.con("IMGNBS64INV", imagen(new String[] { d[7], "Cheque N " + serie, "Cuenta " + ccc,
										"Monto $ " + String.format("%,d", monto / 100).replace(',', '.'), Soap.fecha(m.fecha, "dd/MM/yyyy") }))
								.con("IMGNBS64REV", imagen(new String[] { "Endoso", "Depositado en cuenta " + cuenta.numero,
										Soap.fecha(m.fecha, "dd/MM/yyyy") }));
						return out;
					}
			}
		return Soap.error("04", "No se encontro la imagen del cheque solicitado.");
	}

	/** Un PNG pequeno con las lineas de texto, en Base64. */
	static String imagen(String[] lineas) throws Exception {
		BufferedImage img = new BufferedImage(400, 180, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xF5F0DC));
		g.fillRect(0, 0, 400, 180);
		g.setColor(Color.DARK_GRAY);
		g.drawRect(4, 4, 391, 171);
		for (int i = 0; i < lineas.length; i++)
			g.drawString(lineas[i], 16, 30 + i * 28);
		g.dispose();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return Base64.getEncoder().encodeToString(b.toByteArray());
	}
}
