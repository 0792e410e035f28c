/*
 * Walks the three-step consumer credit form that BancaActivity opens from the global position,
 * with AppTestSupport as a rule so each test starts logged in on a new server. The successful path
 * checks the summary on step 3 and the request the server recorded. The other tests enter an
 * amount, a term or an email that the app itself refuses, then check its alert, the step the form
 * stays on and, where asserted, that no request was recorded.
 */
package cl.santander.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cl.santander.santanderCL.utils.Constant;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consumer credit request from the global position, with the app's own checks. */
@RunWith(RobolectricTestRunner.class)
public class CreditoConsumoTest {

	@Rule
	public AppTestSupport app = new AppTestSupport();
	BancaActivity banca;

	@Before
	public void setUp() throws Exception {
		// JUnit rules run before @Before methods, so the app is already started when this logs in.
		banca = app.entrarBanca();
		// Opens the credit form from its entry on PosicionGlobal; the idle lets the screen change
		// run.
		banca.findViewById(R.id.ll_posglobal_creditoconsumo).performClick();
		app.idle(100);
	}

	/** Step 1 with the amount and term, on to step 2 (the customer's contact data from the stand-in). */
	void datosDelCredito(String monto, String plazo) {
		((EditText) banca.findViewById(R.id.et_credito_consumo_monto)).setText(monto);
		((EditText) banca.findViewById(R.id.et_credito_consumo_plazo)).setText(plazo);
		siguiente();
	}

	void siguiente() {
		app.pulsar(R.id.bt_credito_consumo_next);
	}

	List<String[]> solicitudes() {
		// One String array per request the server logged under solicitud_credito.
		return app.servidor.banco().registros("solicitud_credito");
	}

	@Test
	public void solicitaUnCreditoYQuedaRegistradoConSuNumero() {
		datosDelCredito("1500000", "24");
		assertEquals("mjrojas@correo.example.cl", app.texto(R.id.et_credito_consumo_email));
		assertEquals("912345678", app.texto(R.id.et_credito_consumo_celular));
		((EditText) banca.findViewById(R.id.et_credito_consumo_celular)).setText("998877665");
		siguiente();

		assertEquals(banca.getString(R.string.credito_title_3), app.texto(R.id.tv_credito_consumo_title));
		assertEquals("$1.500.000", app.texto(R.id.tv_resumen_credito_monto));
		assertEquals("24", app.texto(R.id.tv_resumen_credito_plazo));
		assertEquals("998877665", app.texto(R.id.tv_resumen_credito_celular));
		assertEquals(1, solicitudes().size());
		// Fields by position: 1 is the number the server gave the request and 2 is the RUT padded
		// to eleven digits, followed by amount, term, email and the edited mobile number.
		String[] s = solicitudes().get(0);
		assertEquals("1001", s[1]);
		assertEquals("00123456785", s[2]);
		assertEquals("1500000", s[3]);
		assertEquals("24", s[4]);
		assertEquals("mjrojas@correo.example.cl", s[5]);
		assertEquals("998877665", s[6]);
		assertEquals(1, app.servidor.banco().registros("solicitud_credito").size());
		assertTrue(Global.NOBACK);
	}

	@Test
	public void montoBajoOSobreLosLimitesNoLlegaAlBanco() {
		// An amount of 4999 still passes step 1; the limit is only checked on the second
		// siguiente, which leaves the form on step 2.
		datosDelCredito("4999", "24");
		siguiente();
		assertEquals(Constant.ERROR_CREDITO_CONSUMO_INF, AppTestSupport.textoDialogo());
		app.botonDialogo(1);
		assertEquals(banca.getString(R.string.credito_title_2), app.texto(R.id.tv_credito_consumo_title));

		// Going back returns to step 1 so that datosDelCredito can fill the amount again.
		banca.onBackPressed();
		app.idle(100);
		// 1000000000 is above the upper limit, and neither refused amount leaves a request on the
		// server.
		datosDelCredito("1000000000", "24");
		siguiente();
		assertEquals(Constant.ERROR_CREDITO_CONSUMO_SUP, AppTestSupport.textoDialogo());
		assertTrue(solicitudes().isEmpty());
	}

	@Test
	public void plazoFueraDeRangoNoAvanza() {
		// A term of 61 is refused on step 1 already, unlike an amount that is out of range.
		datosDelCredito("1500000", "61");
		assertEquals(banca.getString(R.string.validacion_plazo), AppTestSupport.textoDialogo());
		assertEquals(banca.getString(R.string.credito_title_1), app.texto(R.id.tv_credito_consumo_title));
	}

	@Test
	public void emailMaloNoLlegaAlBanco() {
		datosDelCredito("1500000", "24");
		((EditText) banca.findViewById(R.id.et_credito_consumo_email)).setText("mjrojas@correo");
		siguiente();
		assertEquals(banca.getString(R.string.validacion_mail), AppTestSupport.textoDialogo());
		assertEquals(banca.getString(R.string.credito_title_2), app.texto(R.id.tv_credito_consumo_title));
		assertTrue(solicitudes().isEmpty());
	}
}
