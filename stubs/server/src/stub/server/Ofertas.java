/*
 * Stand-in for the offers service (servicio.php, not its code): getCategorias,
 * getOfertasImperdibles and getDetalleOfertasImperdibles from the "categoria" and "oferta" records
 * of the data file, in the rpc/encoded shape the app's parsers read (direct children "error" and
 * a list, both SOAP-encoded arrays), and each category's icon as a small PNG of its colour.
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Ofertas {
	static final String HOST = "http://servicios.promociones.example";

	private Ofertas() {
	}

	static void registrar(BankServer s) {
		s.soap("servicio", "getCategorias", false, Ofertas::categorias);
		s.soap("servicio", "getOfertasImperdibles", false, Ofertas::ofertas);
		s.soap("servicio", "getDetalleOfertasImperdibles", false, Ofertas::detalle);
		for (String[] c : s.banco().registros("categoria")) {
			final String color = c[3];
			s.http(icono(c[1]), false, p -> png(color));
		}
	}

	static String icono(String idCat) {
		return "/iconos/categoria" + idCat + ".png";
	}

	/** categoria|idCat|nombre|color RRGGBB */
	static Object categorias(Peticion p) {
		Nodo r = respuesta("0", "OK");
		Nodo lista = arreglo(r, "listaCategorias", "tns:Categoria", p.banco.registros("categoria").size());
		for (String[] c : p.banco.registros("categoria"))
			lista.agregar("item").con("idCat", c[1]).con("nombre", c[2]).con("urlIcono", HOST + icono(c[1]));
		return r;
	}

	/**
	 * lat, lng (grados), cantidad, categorias (ids; todas si no viene ninguna): las ofertas mas
	 * cercanas primero, con su distancia en metros.
	 */
	static Object ofertas(Peticion p) {
		double lat, lng;
		try {
			lat = Double.parseDouble(p.campo("lat"));
			lng = Double.parseDouble(p.campo("lng"));
		} catch (Exception e) {
			return respuesta("1", "Ubicacion no valida");
		}
		List<String> categorias = new ArrayList<String>();
		ids(p.xml(), categorias);
		List<Object[]> cerca = new ArrayList<Object[]>();
		for (String[] o : p.banco.registros("oferta"))
			if (categorias.isEmpty() || categorias.contains(o[1]))
				cerca.add(new Object[] { Localizador.distancia(lat, lng, Double.parseDouble(o[5]), Double.parseDouble(o[6])), o });
		cerca.sort(Comparator.comparingDouble(o -> (Double) o[0]));
		cerca = cerca.subList(0, Math.min(Localizador.entero(p.campo("cantidad"), 20), cerca.size()));
		Nodo r = respuesta("0", "OK");
		Nodo lista = arreglo(r, "listaImperdibles", "tns:Imperdible", cerca.size());
		for (Object[] c : cerca) {
			String[] o = (String[]) c[1];
			lista.agregar("item").con("idCategoria", o[1]).con("idComercio", o[2]).con("nombre", o[3]).con("direccion", o[4])
					.con("urlIcono", HOST + icono(o[1])).con("lat", o[5]).con("lng", o[6]).con("descOferta", o[7])
					.con("distancia", String.format(Locale.ROOT, "%.0f", (Double) c[0]));
		}
		return r;
	}

	/** Los ids de "categorias", sea un elemento con un hijo por id o un elemento repetido por id. */
	static void ids(Nodo n, List<String> ids) {
		if (n.nombre.equals("categorias") && !n.nulo) {
			if (n.hijos.isEmpty() && n.texto != null && !n.texto.trim().isEmpty())
				ids.add(n.texto.trim());
			for (Nodo h : n.hijos)
				if (h.texto != null && !h.texto.trim().isEmpty())
					ids.add(h.texto.trim());
			return;
		}
		for (Nodo h : n.hijos)
			ids(h, ids);
	}

	/** idComercio: el detalle de esa oferta, o el error del servicio si no existe. */
	static Object detalle(Peticion p) {
		String id = p.campo("idComercio");
		for (String[] o : p.banco.registros("oferta"))
			if (o[2].equals(id)) {
				Nodo r = respuesta("0", "OK");
				arreglo(r, "detalleOferta", "tns:DetalleOferta", 1).agregar("item").con("horario", o[8]).con("telefono", o[9])
						.con("urlComercio", o[10]).con("mail", o[11]).con("descComercio", o[12]).con("descOferta", o[7]);
				return r;
			}
		return respuesta("2", "La oferta ya no esta vigente");
	}

	static Nodo respuesta(String codigo, String descripcion) {
		Nodo r = new Nodo("respuesta");
		arreglo(r, "error", "tns:Error", 1).agregar("item").con("codError", codigo).con("descError", descripcion);
		return r;
	}

	static Nodo arreglo(Nodo padre, String nombre, String tipo, int largo) {
		Nodo a = padre.agregar(nombre);
		a.atributos = "xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"" + tipo + "[" + largo + "]\"";
		return a;
	}

	/** Un PNG de 24x24 de un solo color (RRGGBB). */
	static Respuesta png(String color) {
		int rgb = Integer.parseInt(color, 16), lado = 24;
		ByteArrayOutputStream filas = new ByteArrayOutputStream();
		for (int y = 0; y < lado; y++) {
			filas.write(0);
			for (int x = 0; x < lado; x++) {
				filas.write(rgb >> 16);
				filas.write(rgb >> 8);
				filas.write(rgb);
			}
		}
		Deflater d = new Deflater();
		d.setInput(filas.toByteArray());
		d.finish();
		byte[] buf = new byte[4096];
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		while (!d.finished())
			z.write(buf, 0, d.deflate(buf));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		trozo(png, "IHDR", ByteBuffer.allocate(13).putInt(lado).putInt(lado).put((byte) 8).put((byte) 2).put((byte) 0)
				.put((byte) 0).put((byte) 0).array());
		trozo(png, "IDAT", z.toByteArray());
		trozo(png, "IEND", new byte[0]);
		Respuesta r = new Respuesta(200, "image/png", null);
		r.bytes = png.toByteArray();
		return r;
	}

	private static void trozo(ByteArrayOutputStream out, String tipo, byte[] datos) {
		CRC32 crc = new CRC32();
		crc.update(tipo.getBytes());
		crc.update(datos);
		out.writeBytes(ByteBuffer.allocate(4).putInt(datos.length).array());
		out.writeBytes(tipo.getBytes());
		out.writeBytes(datos);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
