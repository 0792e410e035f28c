/*
 * Drives the Login, CruceProductoOnline and LogOut operations against an in-process BankServer and
 * checks both what the app parsed and what the server recorded. Each test gets a new server on a
 * free port, reached through the JVM http proxy properties, and a cleared SecurityHeader
 * singleton, which carries the session token and cookie from one operation to the next. The tests
 * log in first so that the later private calls run on the session Login leaves in that header.
 */
package cl.santander.santanderCL.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.response.CruceProductoOnlineResponse;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Acceso;
import stub.server.Banco;
import stub.server.BankServer;
import stub.server.Sesion;

/**
 * Login, CruceProductoOnline and LogOut (HOMOLOGACION) against the backend stand-in on 127.0.0.1,
 * reached through the JVM proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SesionBancoTest {

	BankServer banco;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server take any free port, and port() reports the one it got, so the
		// proxy port can only be set after start.
		banco = BankServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + banco.port());
		// HOMOLOGACION selects the address the operations send to, and the proxy properties above
		// route those requests to the local server.
		Entorno.getInstance().setValue(Constant.ENTORNO.HOMOLOGACION);
		// The singleton outlives each test, so it is cleared both here and in tearDown to keep one
		// test's token or cookie out of the next.
		SecurityHeader.getInstance().clear();
	}

	@After
	public void tearDown() {
		SecurityHeader.getInstance().clear();
		banco.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Runs the real Login operation synchronously; a rejected PIN comes out of execute as an
	 * InfoException.
	 */
	void login(String rut, int pin) throws Exception {
		Login login = new Login();
		login.init(rut, pin);
		login.execute();
	}

	/**
	 * Contract numbers in the order the app parsed them, so the assertions below check both
	 * content and order against the server's products.
	 */
	static List<String> numeros(MatrizProductos m) {
		List<String> l = new ArrayList<String>();
		for (ItemProducto p : m.getMatriz())
			l.add(p.getNumeroContrato());
		return l;
	}

	static List<String> numeros(List<Banco.Producto> productos) {
		List<String> l = new ArrayList<String>();
		for (Banco.Producto p : productos)
			l.add(p.numero);
		return l;
	}

	@Test
	public void loginAbreSesionYCruceDevuelveLosProductosDelCliente() throws Exception {
		login("123456785", 1234);

		// Exactly one open session shows that the login reached the server; the RUT 123456785 is
		// stored zero-padded to eleven digits as 00123456785.
		assertEquals(1, banco.sesiones().size());
		Sesion sesion = banco.sesiones().values().iterator().next();
		assertEquals("00123456785", sesion.cliente.rut11);

		CruceProductoOnline cruce = new CruceProductoOnline();
		cruce.init("123456785");
		cruce.execute();
		CruceProductoOnlineResponse r = cruce.getResult();

		// The server keys its customers by the hyphenated form 12345678-5 of the same RUT.
		Banco.Cliente cliente = banco.banco().cliente("12345678-5");
		assertEquals("Maria Jose Rojas Soto", r.getNombreApellidos());
		// The product codes passed choose which of the customer's server products each group of
		// the reply must hold, in the same order.
		assertEquals(numeros(cliente.productos("CCC", "USE", "CCM")), numeros(r.getCuentas()));
		assertEquals(numeros(cliente.productos("LCR", "LUS")), numeros(r.getLineasCreditos()));
		assertEquals(numeros(cliente.productos("TCR")), numeros(r.getTarjetas()));
		assertEquals(1, r.getInversionesCuentasAhorro().getInversiones().size());
		assertEquals("$1.523.450", r.getCuentas().get(0).getMontoDisponibleScreen());
		// The msgid the server issued for the session becomes the binary security token, so later
		// calls carry the id the server gave.
		assertNotNull(sesion.msgid);
		assertEquals(sesion.msgid, SecurityHeader.getInstance().getBinarySecurityToken());
	}

	@Test
	public void pinErradoTerminaEnInfoExceptionConElMensajeDelBanco() throws Exception {
		try {
			login("123456785", 9999);
			fail("login con PIN errado aceptado");
		} catch (InfoException e) {
			// The server's rejection text reaches the user unchanged, and no session may be left
			// open after a failed login.
			assertEquals(Acceso.RECHAZO, e.getInfo().getMsgUsuario());
		}
		assertTrue(banco.sesiones().isEmpty());
	}

	@Test
	public void trasLogoutUnaLlamadaPrivadaEsSesionTerminada() throws Exception {
		login("154321098", 4321);
		// The cookie is kept before LogOut so that it can be put back once the app has dropped it.
		String cookie = SecurityHeader.getInstance().getPhSession();
		new LogOut().execute();
		assertTrue(banco.sesiones().isEmpty());

		// The app itself drops its cookie on logout; a client still holding it finds the session ended.
		SecurityHeader.getInstance().setPhSession(cookie);
		// The Dialog registered in SecurityHeader is the one the app shows when the server reports
		// an ended session, so isShowing proves the app detected it.
		Dialog sesionTerminada = new Dialog(RuntimeEnvironment.getApplication());
		SecurityHeader.getInstance().setDialog(sesionTerminada);
		CruceProductoOnline cruce = new CruceProductoOnline();
		cruce.init("154321098");
		try {
			cruce.execute();
		} catch (Exception e) {
			// the unparsed reply has no INFO
		}
		assertTrue(sesionTerminada.isShowing());
		assertEquals(null, cruce.getResult().getInfo());
	}
}
