/*
 * Drives the banking screen through bill payment and mobile top-up flows, then checks both what
 * the screen shows and what the test server's bank records afterwards. Each test starts from
 * setUp, which enters the banking activity and opens product (0, 0). abrirCuentaAPagar and recarga
 * then walk a flow up to its coordinate challenge, which app.coordenadas answers right or wrong.
 * Balances are read from the server product before and after each flow. An amount typed on screen
 * comes off that balance at 100 times its value, so 5000 in a top-up lowers saldo by 500000.
 */
package cl.santander.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Banco;

/** Bill payments and mobile top-ups from an account, through the coordinate card. */
@RunWith(RobolectricTestRunner.class)
public class PagosTest {
	/**
	 * Account number whose server-side balance the tests compare before and after each flow.
	 */
	static final String CUENTA = "000070123456";

	@Rule
	public AppTestSupport app = new AppTestSupport();
	BancaActivity banca;
	Banco.Cliente cliente;
	Banco.Producto cuenta;

	@Before
	public void setUp() throws Exception {
		banca = app.entrarBanca();
		cliente = app.servidor.banco().cliente(AppTestSupport.RUT);
		cuenta = app.servidor.banco().producto(CUENTA);
		// The first press in every test assumes this product screen is already open.
		app.abrirProducto(0, 0);
	}

	/** The bill list of PagoOnline, then the bill at that row. */
	void abrirCuentaAPagar(int fila) {
		app.pulsar(R.id.bt_cuenta_pagonline);
		ListView lista = (ListView) banca.findViewById(R.id.lv_pago_online);
		// Position and id are both the row, and no row view is passed; app.idle(100) then lets the
		// bill screen load before anything is read.
		lista.performItemClick(null, fila, fila);
		app.idle(100);
	}

	String[] suscripcion(int i) {
		// Rows of the server's subscription records. Column 10 holds the status the tests read:
		// PENDIENTE before payment and PAGADO after.
		return app.servidor.banco().registros("suscripcion").get(i);
	}

	@Test
	public void pagaUnaCuentaPendienteYQuedaPagada() {
		long saldo = cuenta.saldo;
		abrirCuentaAPagar(0);
		assertEquals("Aguas del Valle", app.texto(R.id.tv_pago_pagar_empresa));
		app.pulsar(R.id.bt_realizar_pago_pay);
		app.idle(1000);
		app.coordenadas("pago_confirm", true);
		app.pulsar(R.id.bt_pago_confirm_confirmarPago);

		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.tv_pago_online_report_num_transaccion)));
		assertTrue(app.texto(R.id.tv_pago_online_report_num_transaccion).length() > 0);
		assertEquals("PAGADO", suscripcion(0)[10]);
		// The bill's amount, as the server keeps it, comes off the account, so the balance check
		// is exact.
		assertEquals(saldo - 1845000, cuenta.saldo);

		// The list again: the same bill now opens as already paid.
		app.pulsar(R.id.bt_pago_online_report_volver);
		// Reopening the product and the same bill must now land on the paid screen, checked only
		// through its back button.
		app.abrirProducto(0, 0);
		abrirCuentaAPagar(0);
		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.bt_pago_pagado_volver)));
	}

	@Test
	public void coordenadaErradaEnElPagoConElMensajeDelBanco() {
		long saldo = cuenta.saldo;
		abrirCuentaAPagar(1);
		app.pulsar(R.id.bt_realizar_pago_pay);
		app.idle(1000);
		app.coordenadas("pago_confirm", false);
		app.pulsar(R.id.bt_pago_confirm_confirmarPago);

		assertEquals("Las coordenadas ingresadas son incorrectas.", AppTestSupport.textoDialogo());
		// Row 1 stays PENDIENTE and the balance is unchanged, so a rejected challenge moves no
		// money.
		assertEquals("PENDIENTE", suscripcion(1)[10]);
		assertEquals(saldo, cuenta.saldo);
	}

	/** Recarga with its form filled for the operator: number, amount, e-mail. */
	void recarga(String operador, String numero, String monto) {
		app.pulsar(R.id.bt_cuenta_recargamovil);
		app.idle(100);
		app.elegir(R.id.sp_recarga, operador);
		app.escribir(R.id.et_recarga_form_numero, numero);
		app.escribir(R.id.et_recarga_form_monto, monto);
		// The e-mail comes from the client record fetched in setUp, so this helper can only run
		// after setUp.
		app.escribir(R.id.et_recarga_form_email, cliente.email);
		app.pulsar(R.id.bt_recarga_aceptar);
	}

	@Test
	public void recargaUnCelularConDesafioYComprobante() {
		long saldo = cuenta.saldo;
		recarga("Movistar", "87654321", "5000");
		app.idle(1000);
		app.coordenadas("recarga_confirm", true);
		app.pulsar(R.id.bt_recarga_confirm_confirmar);

		String[] r = app.servidor.banco().registros("recarga").get(0);
		assertEquals("87654321", r[2]);
		// Column 5 of the first top-up record is the transaction code the receipt must show, and
		// column 2 is the phone number.
		assertEquals(r[5], app.texto(R.id.tv_recarga_report_codigo_transaccion));
		// 5000 typed comes off as 500000, because balances are held at 100 times the amount typed.
		assertEquals(saldo - 500000, cuenta.saldo);
	}

	@Test
	public void montoFueraDelRangoDelOperadorConElMensajeDeLaApp() {
		recarga("Movistar", "87654321", "500");
		// The app itself rejects 500 for Movistar, so the dialog carries the app's own string and
		// the server records no top-up.
		assertEquals(banca.getString(R.string.err_monto_movistar), AppTestSupport.textoDialogo());
		assertTrue(app.servidor.banco().registros("recarga").isEmpty());
	}
}
