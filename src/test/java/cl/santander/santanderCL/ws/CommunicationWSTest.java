/*
 * Runs IndicadoresEconomicos end to end through the app's SOAP stack against a JDK HttpServer on
 * the loopback interface, so the request and the reply are both checked. responder checks the
 * path, the SOAPAction header and the INPUT fields of each request, then answers with a canned
 * reply chosen by modo. A failed check becomes a SOAP fault that names the problem, so a wrong
 * request makes the operation throw. Each test sets modo before ejecutar and covers one case: a
 * parsed success, a fault surfacing as SoapFaultException, or a non-zero CODERR surfacing as
 * InfoException.
 */
package cl.santander.santanderCL.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cl.santander.santanderCL.data.response.ItemIndicador;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.operations.IndicadoresEconomicos;
import cl.santander.santanderCL.response.IndicadoresEconomicosResponse;
import cl.santander.santanderCL.utils.Constant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * IndicadoresEconomicos through CommunicationWS and HttpTransportSE, with the HOMOLOGACION address
 * sent through the JVM proxy setting to an endpoint on 127.0.0.1 that checks the request it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationWSTest {

	/**
	 * This namespace is used both to read the null flag on MSGID and to mark MATRIZDETALLEBAJAS as
	 * nil.
	 */
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	HttpServer server;
	/** What the endpoint answers once the request checks out: "ok", "fault" or "info". */
	String modo;

	@Before
	public void setUp() throws IOException {
		// Port 0 binds any free port and a backlog of 0 takes the system default; getAddress then
		// reports the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path is routed to responder, which rejects a wrong path itself so the request can
		// be answered with a fault.
		server.createContext("/", this::responder);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		Entorno.getInstance().setValue(Constant.ENTORNO.HOMOLOGACION);
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Works in three steps: check the request, choose a body from error or modo, then wrap that
	 * body in the envelope. The checks run in order and the first one that fails sets error. The
	 * ok branch reads FECHA from the already parsed doc, so it can only run after every check has
	 * passed.
	 */
	void responder(HttpExchange ex) throws IOException {
		String body;
		int status = 200;
		try {
			String error = null;
			Document doc = null;
			if (!ex.getRequestURI().getPath().equals("/pubMovil/mvldpublic/services/ws_indicadores_financieros.ws_indicadores_financierosHttpEndpoint"))
				error = "ruta " + ex.getRequestURI();
			else if (!"http://com.isban.eai.hub.mn/Mvld_HS_Consulta_Indices_Financieros/IndicadoresFinancieros".equals(ex.getRequestHeaders().getFirst("SOAPAction")))
				error = "SOAPAction " + ex.getRequestHeaders().getFirst("SOAPAction");
			else {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// Namespace awareness is needed for getElementsByTagNameNS with the wildcard
				// namespace to match prefixed elements.
				dbf.setNamespaceAware(true);
				doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes()));
				Element input = (Element) doc.getElementsByTagNameNS("*", "INPUT").item(0);
				// INPUT must sit directly under IndicadoresFinancierosRequest. It must then carry
				// USUARIO-ALT USRPRUEBA and CANAL-ID 003, and its MSGID must have xsi:null set to
				// true.
				if (input == null || !"IndicadoresFinancierosRequest".equals(input.getParentNode().getLocalName()))
					error = "sin INPUT en IndicadoresFinancierosRequest";
				else if (!"USRPRUEBA".equals(campo(input, "USUARIO-ALT")) || !"003".equals(campo(input, "CANAL-ID"))
						|| !"true".equals(((Element) input.getElementsByTagNameNS("*", "MSGID").item(0)).getAttributeNS(XSI, "null")))
					error = "INPUT " + input.getTextContent();
			}
			// A failed check wins over modo and always answers status 500. Without a failed check,
			// fault mode sends the faultstring that faultLlegaComoSoapFaultException expects.
			if (error != null || modo.equals("fault")) {
				status = 500;
				body = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
						+ (error != null ? error : "Servicio no disponible") + "</faultstring></soapenv:Fault>";
			} else if (modo.equals("info")) {
				// CODERR 01 under status 200 makes execute throw an InfoException whose message is
				// MSGUSUARIO, as codigoDeErrorLlegaComoInfoException checks.
				body = "<r><OUTPUT><INFO><CODERR>01</CODERR><DESERR>SIN DATOS</DESERR>"
						+ "<MSGUSUARIO>Indicadores no disponibles</MSGUSUARIO></INFO></OUTPUT></r>";
			} else {
				// The IPSA base date is the day the request asked for.
				String fecha = campo((Element) doc.getElementsByTagNameNS("*", "INPUT").item(0), "FECHA").replace('-', '/');
				// Values are raw service figures: indicadoresLlegaYSeLee expects VARDIARIAIPSA
				// 1.25 to read as 1,25% and VALTASA30 150000000 to read as 1,50%.
				// MATRIZDETALLEALZAS holds one entry.
				body = "<r xmlns=\"http://com.isban.eai.hub.mn/\"><OUTPUT><INFO><CODERR>00</CODERR><DESERR>OK</DESERR><MSGUSUARIO/></INFO>"
						+ "<ESCALARES><FECHA>" + fecha + "</FECHA><FECHABASEIPSA>" + fecha + "</FECHABASEIPSA>"
						+ "<VALORIPSA>4,123.45</VALORIPSA><VARDIARIAIPSA>1.25</VARDIARIAIPSA>"
						+ "<FECHABASEIGPA>" + fecha + "</FECHABASEIGPA><VALORIGPA>20123.00</VALORIGPA><VARDIARIAIGPA>-0.5</VARDIARIAIGPA>"
						+ "<VALORUF>3712345678</VALORUF><VALORIVP>3845612</VALORIVP><VALORDOLARACUERDO>95012000</VALORDOLARACUERDO>"
						+ "<VALDOLOBS>94500000</VALDOLOBS><FECHAIPC>2024-05-01</FECHAIPC><VALIPC>030</VALIPC>"
						+ "<FECHAUTM>2024-05-01</FECHAUTM><VALUTM>6543200</VALUTM>"
						+ "<VALTASA30>150000000</VALTASA30><VALTASA90>275000000</VALTASA90></ESCALARES>"
						+ "<MATRICES><MATRIZDETALLEALZAS><e><NEMOALZA>COBRE</NEMOALZA><PRECIOALZA>123450</PRECIOALZA><VARALZA>2.5</VARALZA></e></MATRIZDETALLEALZAS>"
						+ "<MATRIZDETALLEBAJAS xmlns:xsi=\"" + XSI + "\" xsi:nil=\"true\"/></MATRICES></OUTPUT></r>";
			}
		} catch (Exception e) {
			// Any exception while checking, such as an unparsable body or a missing element,
			// becomes a Client fault that carries the exception text.
			status = 500;
			body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + e + "</faultstring></soapenv:Fault>";
		}
		// Every reply, fault or not, gets the same envelope in UTF-8; the byte length, not the
		// string length, is sent next as the content length.
		byte[] out = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/><soapenv:Body>"
				+ body + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		// Closing the response body ends the exchange, and try-with-resources closes it even if
		// the write throws.
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/**
	 * Returns the text of the first descendant with that local name in any namespace. A missing
	 * element throws a NullPointerException, which responder turns into a Client fault.
	 */
	static String campo(Element padre, String nombre) {
		return padre.getElementsByTagNameNS("*", nombre).item(0).getTextContent();
	}

	/**
	 * The operation needs init before execute. execute blocks and throws on a fault or an error
	 * code, so getResult is only read after a successful call.
	 */
	IndicadoresEconomicos ejecutar() throws Exception {
		IndicadoresEconomicos op = new IndicadoresEconomicos();
		op.init();
		op.execute();
		return op;
	}

	@Test
	public void indicadoresLlegaYSeLee() throws Exception {
		modo = "ok";
		IndicadoresEconomicosResponse r = ejecutar().getResult();

		assertEquals("00", r.getInfo().getCodError());
		ItemIndicador ipsa = r.getIndicadoresDia().get(0);
		assertEquals("IPSA", ipsa.getIndicador());
		// The reply echoes the request's FECHA, so this checks that the app sent today's date and
		// parsed it back.
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), new SimpleDateFormat("dd-MM-yyyy").format(ipsa.getFecha()));
		assertEquals("1,25%", ipsa.getVariacion());
		assertEquals("$ 37.123,46", r.getIndicadoresDia().get(2).getValor());
		assertEquals("1,50%", r.getTasaCapatacion30());
		assertEquals(1, r.getIndicadoresAlza().size());
		assertEquals("COBRE", r.getIndicadoresAlza().get(0).getIndicador());
		// The nil MATRIZDETALLEBAJAS must come out as an empty list, not as null.
		assertEquals(0, r.getIndicadoresBaja().size());
	}

	@Test
	public void faultLlegaComoSoapFaultException() throws Exception {
		modo = "fault";
		try {
			ejecutar();
			fail();
		} catch (SoapFaultException e) {
			// faultstring is taken straight from the Fault element of the reply.
			assertEquals("Servicio no disponible", e.getFault().faultstring);
		}
	}

	@Test
	public void codigoDeErrorLlegaComoInfoException() throws Exception {
		modo = "info";
		try {
			ejecutar();
			fail();
		} catch (InfoException e) {
			assertEquals("01", e.getInfo().getCodError());
			assertEquals("Indicadores no disponibles", e.getMessage());
		}
	}
}
