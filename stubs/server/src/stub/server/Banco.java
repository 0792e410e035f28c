/*
 * Stand-in for the bank's backend (not the bank's code): the in-memory state (customers, their
 * coordinate cards, products with balances and dated movements, and any other record kind),
 * loaded from the line-based data file stubs/server/banco.txt.
 */
package stub.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Banco {
	/** Clientes por RUT de 11 caracteres (digitos + DV, ceros a la izquierda). */
	public final Map<String, Cliente> clientes = new LinkedHashMap<String, Cliente>();
	/** Productos por numero (contrato, cuenta, deposito...). */
	public final Map<String, Producto> productos = new LinkedHashMap<String, Producto>();
	/** Cada linea del archivo por su tipo (primer campo), incluidos los tipos que el cargador no conoce. */
	public final Map<String, List<String[]>> registros = new LinkedHashMap<String, List<String[]>>();

	public static Banco cargar(Path archivo) throws IOException {
		Banco b = new Banco();
		int linea = 0;
		for (String l : Files.readAllLines(archivo, StandardCharsets.UTF_8)) {
			linea++;
			if (l.trim().isEmpty() || l.trim().startsWith("#"))
				continue;
			String[] f = l.split("\\|", -1);
			for (int i = 0; i < f.length; i++)
				f[i] = f[i].trim();
			try {
				b.cargarLinea(f);
			} catch (RuntimeException e) {
				throw new IOException(archivo + ":" + linea + ": " + e, e);
			}
		}
		return b;
	}

	void cargarLinea(String[] f) {
		registros(f[0]).add(f);
		if (f[0].equals("cliente")) {
			Cliente c = new Cliente(f);
			clientes.put(c.rut11, c);
		} else if (f[0].equals("tarjeta")) {
			Cliente c = clienteExistente(f[1]);
			c.tarjeta = f[2];
			for (int i = 3; i < f.length; i++) {
				String fila = f[i].substring(0, f[i].indexOf('='));
				String[] v = f[i].substring(f[i].indexOf('=') + 1).trim().split("\\s+");
				for (int j = 0; j < v.length; j++)
					c.coordenadas.put(fila + (j + 1), v[j]);
			}
		} else if (f[0].equals("producto")) {
			Producto p = new Producto(clienteExistente(f[1]), f);
			productos.put(p.numero, p);
			p.cliente.productos.add(p);
		} else if (f[0].equals("movimiento")) {
			Producto p = productos.get(f[1]);
			if (p == null)
				throw new IllegalArgumentException("producto desconocido " + f[1]);
			Movimiento m = new Movimiento(p, fecha(f[2]), centesimos(f[3]), f[4]);
			datos(f, 5, m.datos);
			p.movimientos.add(m);
		}
	}

	public List<String[]> registros(String tipo) {
		List<String[]> l = registros.get(tipo);
		if (l == null)
			registros.put(tipo, l = new ArrayList<String[]>());
		return l;
	}

	/** El cliente de un RUT en cualquier forma (12.345.678-5, 123456785, 00123456785), o null. */
	public Cliente cliente(String rut) {
		return rut == null ? null : clientes.get(rut11(rut));
	}

	Cliente clienteExistente(String rut) {
		Cliente c = cliente(rut);
		if (c == null)
			throw new IllegalArgumentException("cliente desconocido " + rut);
		return c;
	}

	public Producto producto(String numero) {
		return numero == null ? null : productos.get(numero.trim());
	}

	/** RUT sin puntos ni guion, DV en mayuscula, relleno con ceros a 11 caracteres. */
	public static String rut11(String rut) {
		String r = rut.replace(".", "").replace("-", "").trim().toUpperCase();
		while (r.length() < 11)
			r = "0" + r;
		return r;
	}

	/** Fecha "yyyy-MM-dd", o "-N" dias antes de hoy (asi los datos no envejecen), o "hoy". */
	public static LocalDate fecha(String s) {
		if (s.equals("hoy") || s.equals("0"))
			return LocalDate.now();
		if (s.startsWith("-") || s.startsWith("+"))
			return LocalDate.now().plusDays(Long.parseLong(s));
		return LocalDate.parse(s);
	}

	/** Importe decimal en unidades de la moneda ("1523450", "2350.75", "-120") a centesimos. */
	public static long centesimos(String s) {
		return s == null || s.isEmpty() ? 0 : new BigDecimal(s).movePointRight(2).longValueExact();
	}

	/** Campos "clave=valor" desde la posicion desde. */
	static void datos(String[] f, int desde, Map<String, String> destino) {
		for (int i = desde; i < f.length; i++)
			if (f[i].indexOf('=') > 0)
				destino.put(f[i].substring(0, f[i].indexOf('=')).trim(), f[i].substring(f[i].indexOf('=') + 1).trim());
	}

	public static class Cliente {
		public final String rut, rut11, pin, nombres, paterno, materno, email, celular, perfil, segmento;
		public String tarjeta;
		/** Tarjeta de coordenadas: "A1" -> "37". */
		public final Map<String, String> coordenadas = new LinkedHashMap<String, String>();
		public final List<Producto> productos = new ArrayList<Producto>();
		public final Map<String, String> datos = new LinkedHashMap<String, String>();

		Cliente(String[] f) {
			rut = f[1];
			rut11 = rut11(f[1]);
			pin = f[2];
			nombres = f[3];
			paterno = f[4];
			materno = f[5];
			email = f[6];
			celular = f[7];
			perfil = f[8];
			segmento = f[9];
			datos(f, 10, datos);
		}

		public String nombreCompleto() {
			return nombres + " " + paterno + " " + materno;
		}

		/** Productos de este cliente de los tipos dados (CCC, USE, CCM, LCR, LUS, TCR, DEP, AHR, FMU, APV, ACC...). */
		public List<Producto> productos(String... tipos) {
			List<Producto> l = new ArrayList<Producto>();
			for (Producto p : productos)
				for (String t : tipos)
					if (p.tipo.equals(t))
						l.add(p);
			return l;
		}
	}

	public static class Producto {
		public final Cliente cliente;
		public final String tipo, numero, moneda;
		/** Saldo disponible en centesimos (en lineas y tarjetas, el cupo disponible). */
		public long saldo;
		/** Cupo autorizado en centesimos (lineas y tarjetas); 0 en los demas. */
		public long cupo;
		public final Map<String, String> datos = new LinkedHashMap<String, String>();
		public final List<Movimiento> movimientos = new ArrayList<Movimiento>();

		Producto(Cliente cliente, String[] f) {
			this.cliente = cliente;
			tipo = f[2];
			numero = f[3];
			moneda = f[4];
			saldo = centesimos(f[5]);
			cupo = centesimos(f[6]);
			datos(f, 7, datos);
		}

		public String dato(String clave, String porDefecto) {
			String v = datos.get(clave);
			return v == null ? porDefecto : v;
		}

		/** Cupo utilizado (lineas y tarjetas). */
		public long utilizado() {
			return cupo > 0 ? cupo - saldo : 0;
		}

		/** Abona (importe > 0) o carga (importe < 0) hoy, ajusta el saldo y deja el movimiento. */
		public Movimiento mover(long importe, String glosa) {
			saldo += importe;
			Movimiento m = new Movimiento(this, LocalDate.now(), importe, glosa);
			movimientos.add(m);
			return m;
		}
	}

	public static class Movimiento {
		public final Producto producto;
		/** Correlativo dentro del producto (NUMMOV). */
		public final int numero;
		public final LocalDate fecha;
		/** Centesimos: positivo abono, negativo cargo. */
		public final long importe;
		public final String glosa;
		public final Map<String, String> datos = new LinkedHashMap<String, String>();

		Movimiento(Producto producto, LocalDate fecha, long importe, String glosa) {
			this.producto = producto;
			this.numero = producto.movimientos.size() + 1;
			this.fecha = fecha;
			this.importe = importe;
			this.glosa = glosa;
		}
	}
}
