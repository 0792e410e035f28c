/*
 * Stand-in for the bank's backend (not the bank's code). The app reaches it through the JVM proxy
 * setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT) in the HOMOLOGACION environment, so it
 * answers the absolute-URI requests a proxy receives. Plain JDK sockets: the JDK's own HTTP server
 * rewrites header names ("Set-cookie"), and the app looks up exactly "Set-Cookie".
 *
 * Routes: a SOAP operation by its service (URL path) and method (SOAPAction); a plain request
 * (login form, logout, GET) by its URL path. Each area registers its operations with one line in
 * the constructor.
 */
package stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BankServer {

	/** Una operacion: devuelve un Nodo (respuesta SOAP: se escribe su raiz en el sobre) o una Respuesta. */
	public interface Operacion {
		Object atender(Peticion p) throws Exception;
	}

	static class Ruta {
		final boolean privada;
		final Operacion operacion;

		Ruta(boolean privada, Operacion operacion) {
			this.privada = privada;
			this.operacion = operacion;
		}
	}

	private final Banco banco;
	private final Map<String, Ruta> rutas = new HashMap<String, Ruta>();
	private final Map<String, Sesion> sesiones = new ConcurrentHashMap<String, Sesion>();
	private ServerSocket socket;
	private ExecutorService hilos;

	BankServer(Banco banco) {
		this.banco = banco;
		Acceso.registrar(this);
		PosicionGlobal.registrar(this);
		Indicadores.registrar(this);
		Localizador.registrar(this);
		Cuentas.registrar(this);
		LineasTarjetas.registrar(this);
		Transferencias.registrar(this);
		Pagos.registrar(this);
		Inversiones.registrar(this);
		Acciones.registrar(this);
		Ofertas.registrar(this);
		Rutas.registrar(this);
		Creditos.registrar(this);
	}

	/** Arranca con stubs/server/banco.txt (o la propiedad banco.datos); port 0 = uno libre. */
	public static BankServer start(int port) throws IOException {
		return start(port, Paths.get(System.getProperty("banco.datos", "stubs/server/banco.txt")));
	}

	public static BankServer start(int port, Path datos) throws IOException {
		BankServer s = new BankServer(Banco.cargar(datos));
		s.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		s.hilos = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "banco-stub");
			t.setDaemon(true);
			return t;
		});
		s.hilos.execute(s::aceptar);
		return s;
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void stop() {
		try {
			socket.close();
		} catch (IOException e) {
		}
		hilos.shutdownNow();
	}

	public Banco banco() {
		return banco;
	}

	/** Sesiones vivas por id (el valor de PD-H-SESSION-ID). */
	public Map<String, Sesion> sesiones() {
		return sesiones;
	}

	public Sesion abrirSesion(Banco.Cliente cliente) {
		Sesion s = new Sesion(cliente);
		sesiones.put(s.id, s);
		return s;
	}

	/** servicio: el tramo de la URL antes del primer '.' (ws_cruce_producto_online); metodo: el final del SOAPAction. */
	public void soap(String servicio, String metodo, boolean privada, Operacion op) {
		rutas.put(servicio + "#" + metodo, new Ruta(privada, op));
	}

	/** ruta: el path de la URL (/lgnMovil/EAIMovil/login.do). */
	public void http(String ruta, boolean privada, Operacion op) {
		rutas.put(ruta, new Ruta(privada, op));
	}

	private void aceptar() {
		while (!socket.isClosed()) {
			try {
				Socket s = socket.accept();
				hilos.execute(() -> conexion(s));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void conexion(Socket so) {
		try (Socket s = so) {
			s.setSoTimeout(60000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			String[] inicio = linea(in).split(" ");
			if (inicio.length < 2)
				return;
			Map<String, String> cab = new HashMap<String, String>();
			for (String l = linea(in); !l.isEmpty(); l = linea(in)) {
				int i = l.indexOf(':');
				if (i > 0)
					cab.merge(l.substring(0, i).trim().toLowerCase(), l.substring(i + 1).trim(), (a, b) -> a + ";" + b);
			}
			String cuerpo = Peticion.texto(cuerpo(in, cab));
			String destino = inicio[1].replaceFirst("^[a-zA-Z]+://[^/]*", "");
			int q = destino.indexOf('?');
			Respuesta r = despachar(new Peticion(this, inicio[0], q < 0 ? destino : destino.substring(0, q),
					q < 0 ? null : destino.substring(q + 1), cab, cuerpo));
			escribir(s.getOutputStream(), r);
		} catch (IOException e) {
			// conexion cortada por el cliente
		}
	}

	Respuesta despachar(Peticion p) {
		String tramo = p.ruta.substring(p.ruta.lastIndexOf('/') + 1);
		String servicio = tramo.indexOf('.') < 0 ? tramo : tramo.substring(0, tramo.indexOf('.'));
		Ruta ruta = rutas.get(servicio + "#" + p.accion);
		if (ruta == null)
			ruta = rutas.get(p.ruta);
		if (ruta == null)
			return new Respuesta(500, "text/xml; charset=utf-8", Soap.falla("Operacion no disponible: " + p.ruta + " " + p.accion));
		String id = p.cookies.containsKey("PD-H-SESSION-ID") ? p.cookies.get("PD-H-SESSION-ID") : p.cookies.get("PD-S-SESSION-ID");
		p.sesion = id == null ? null : sesiones.get(id);
		if (ruta.privada && p.sesion == null)
			return Respuesta.sesionExpirada();
		try {
			Object r;
			synchronized (banco) {
				r = ruta.operacion.atender(p);
			}
			if (r instanceof Respuesta)
				return (Respuesta) r;
			Nodo raiz = ((Nodo) r).raiz();
			if (raiz.nombre.equals("respuesta"))
				raiz.nombre = (p.accion.isEmpty() ? servicio : p.accion) + "Response";
			return new Respuesta(200, "text/xml; charset=utf-8", Soap.sobre(raiz));
		} catch (Exception e) {
			e.printStackTrace();
			return new Respuesta(500, "text/xml; charset=utf-8", Soap.falla(String.valueOf(e)));
		}
	}

	private static String linea(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read())
			if (c != '\r')
				b.write(c);
		return b.toString("ISO-8859-1");
	}

	private static byte[] cuerpo(InputStream in, Map<String, String> cab) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if (cab.getOrDefault("transfer-encoding", "").equalsIgnoreCase("chunked")) {
			for (int n = Integer.parseInt(linea(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(linea(in).split(";")[0].trim(), 16)) {
				b.write(in.readNBytes(n));
				linea(in);
			}
			while (!linea(in).isEmpty())
				;
		} else if (cab.containsKey("content-length"))
			b.write(in.readNBytes(Integer.parseInt(cab.get("content-length").split(";")[0].trim())));
		return b.toByteArray();
	}

	private static void escribir(OutputStream out, Respuesta r) throws IOException {
		byte[] cuerpo = r.bytes != null ? r.bytes : (r.cuerpo == null ? "" : r.cuerpo).getBytes(StandardCharsets.UTF_8);
		StringBuilder h = new StringBuilder("HTTP/1.1 ").append(r.estado).append(r.estado == 200 ? " OK" : " Error").append("\r\n");
		h.append("Content-Type: ").append(r.tipo).append("\r\n");
		h.append("Content-Length: ").append(cuerpo.length).append("\r\n");
		for (String c : r.cookies)
			h.append("Set-Cookie: ").append(c).append("\r\n");
		h.append("Connection: close\r\n\r\n");
		out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
		out.write(cuerpo);
		out.flush();
	}

	/** java stub.server.BankServer PORT [archivo de datos] */
	public static void main(String[] args) throws IOException, InterruptedException {
		BankServer s = args.length > 1 ? start(Integer.parseInt(args[0]), Paths.get(args[1])) : start(Integer.parseInt(args[0]));
		System.out.println("Banco de prueba escuchando en 127.0.0.1:" + s.port() + " (" + s.banco.clientes.size() + " clientes)");
		Thread.currentThread().join();
	}
}
