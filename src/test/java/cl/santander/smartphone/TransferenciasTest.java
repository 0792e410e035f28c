/*
 * Walks the transfer screen through three kinds of transfer: between own products, to third
 * parties and supergiros. It then checks the screen, the app's global position and the test
 * server's balances and records. setUp enters the banking activity, opens product (0, 0) and
 * presses its transfer button, so each test starts on the transfer form. The third-party and
 * supergiro flows answer a coordinate challenge and then a one-time key, which otp() reads from
 * the server session. Amounts typed on screen move balances at 100 times their value, as 100000
 * moving 10000000 shows.
 */
package cl.santander.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cl.santander.santanderCL.utils.Constant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Banco;

/** Transfers between own products, to third parties and supergiros, from an account. */
@RunWith(RobolectricTestRunner.class)
public class TransferenciasTest {

	@Rule
	public AppTestSupport app = new AppTestSupport();
	BancaActivity banca;

	@Before
	public void setUp() throws Exception {
		banca = app.entrarBanca();
		app.abrirProducto(0, 0);
		banca.findViewById(R.id.bt_cuenta_transferencia).performClick();
		app.idle(100);
	}

	String otp() {
		// Takes the "otp" entry of the first session the server holds. It relies on a session
		// existing, since an empty map would make next() throw.
		return (String) app.servidor.sesiones().values().iterator().next().datos.get("otp");
	}

	/** The third-party form filled and accepted: TransferTercerosConfirm with its challenge. */
	void aTerceros(String rut, String nombre, String banco, String cuenta, String monto) {
		app.pulsar(R.id.bt_transferencias_terceros);
		app.escribir(R.id.et_transfer_terceros_rut, rut);
		app.escribir(R.id.et_transfer_terceros_nombre, nombre);
		app.escribir(R.id.et_transfer_terceros_cuenta, cuenta);
		app.escribir(R.id.et_transfer_terceros_monto, monto);
		app.elegir(R.id.sp_transfer_terceros_banco, banco);
		((Spinner) banca.findViewById(R.id.sp_transfer_terceros_tipocuenta)).setSelection(1);
		app.idle();
		app.pulsar(R.id.bt_transferencias_aceptar);
	}

	/** Destination page of the own-products form holding that product. */
	void destino(String numero) {
		ViewPager vp = (ViewPager) banca.findViewById(R.id.vp_transferencias_destino);
		TransferEntremisproductos f = (TransferEntremisproductos) banca.getSupportFragmentManager().findFragmentById(R.id.ft_destino);
		for (int i = 0; i < f.productosDestino.size(); i++)
			if (f.productosDestino.get(i).getNumeroContrato().equals(numero))
				vp.setCurrentItem(i);
		app.idle();
	}

	@Test
	public void entreMisProductosMueveAmbosSaldos() {
		Banco.Producto origen = app.servidor.banco().producto("000070123456"), destino = app.servidor.banco().producto("007012345678");
		long saldoOrigen = origen.saldo, saldoDestino = destino.saldo;
		destino("007012345678");
		app.escribir(R.id.et_transferenciasentreproductos_monto, "100000");
		banca.findViewById(R.id.bt_transferencias_aceptar).performClick();
		app.idle(100);
		app.escribir(R.id.et_transfer_productos_confirm_clave, AppTestSupport.PIN);
		banca.findViewById(R.id.bt_transfer_productos_confirm_confirmar).performClick();
		app.idle(100);

		// 100000 typed becomes 10000000 on both sides: debited from the origin and credited to the
		// destination.
		assertEquals(saldoOrigen - 10000000, origen.saldo);
		assertEquals(saldoDestino + 10000000, destino.saldo);
		// The confirmation shows each new balance formatted by the app's parseImporte with two
		// decimals, so the expected text is built the same way.
		assertEquals(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf(origen.saldo), Constant.DIVISA, 2),
				app.texto(R.id.tv_transfer_productos_confirm_saldo_o));
		assertEquals(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf(destino.saldo), Constant.DIVISA, 2),
				app.texto(R.id.tv_transfer_productos_confirm_saldo_d));
		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.ll_transfer_productos_confirm_comprobante)));
		// The origin's newest movement is last in its list and names the destination number.
		assertEquals("Transferencia a 007012345678", origen.movimientos.get(origen.movimientos.size() - 1).glosa);

		// Back to the balances: the global position shows the new balance of both accounts.
		app.pulsar(R.id.bt_transfer_productos_confirm_confirmar);
		// disponible compares the raw balance digits, not formatted text, with the app's
		// MONTODISPONIBLE.
		assertEquals(String.valueOf(origen.saldo), disponible("000070123456"));
		assertEquals(String.valueOf(destino.saldo), disponible("007012345678"));
	}

	@Test
	public void desdeLaCuentaVistaLaQuitaDeLosDestinos() {
		ViewPager origen = (ViewPager) banca.findViewById(R.id.vp_transferencias_origen);
		origen.setCurrentItem(1);
		app.idle();
		TransferEntremisproductos f = (TransferEntremisproductos) banca.getSupportFragmentManager().findFragmentById(R.id.ft_destino);
		StringBuilder destinos = new StringBuilder();
		for (int i = 0; i < f.productosDestino.size(); i++)
			destinos.append(f.productosDestino.get(i).getNumeroContrato()).append(' ');
		// These are the destinations after choosing origin page 1, in the pager's order. Each
		// number is followed by a space, hence the trailing one.
		assertEquals("000070123456 000081234567 000090123456 ", destinos.toString());
	}

	/** MONTODISPONIBLE of the account in the app's global position. */
	static String disponible(String numero) {
		for (int i = 0; i < Global.grupos.get(0).size(); i++)
			if (Global.grupos.get(0).get(i).getNumeroContrato().equals(numero))
				return Global.grupos.get(0).get(i).getMontoDisponible();
		// Returns null when group 0 holds no product with that number, so a failing assert then
		// shows null.
		return null;
	}

	@Test
	public void aTercerosConDesafioYClaveDeUnUso() {
		Banco.Producto origen = app.servidor.banco().producto("000070123456");
		long saldo = origen.saldo;
		// "50.000" is typed with a thousands point and debits 5000000, on the same 100 scale.
		aTerceros("111111111", "Ana Diaz", "Banco Estado", "123456789", "50.000");
		app.coordenadas("transfer_terceros_confirm", true);
		app.pulsar(R.id.bt_transfer_terceros_confirm);
		// The first press answers the coordinates and reveals the one-time key field; the second
		// press, with the key, makes the transfer.
		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.ly_transfer_terceros_clave)));
		app.escribir(R.id.et_transfer_terceros_confirm_clave, otp());
		app.pulsar(R.id.bt_transfer_terceros_confirm);

		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.ly_transfer_terceros_report)));
		assertFalse(app.texto(R.id.tv_transfer_terceros_confirm_idtransaccion).isEmpty());
		assertEquals(saldo - 5000000, origen.saldo);

		// Back to the balances, then to the form again: the new recipient heads the recent list.
		app.pulsar(R.id.bt_transfer_terceros_confirm);
		app.abrirProducto(0, 0);
		app.pulsar(R.id.bt_cuenta_transferencia);
		app.pulsar(R.id.bt_transferencias_terceros);
		app.pulsar(R.id.bt_transfer_terceros_destinatarios);
		Dialog d = AppTestSupport.dialogo();
		ListView lista = (ListView) d.findViewById(R.id.lv_ultimos);
		// Row 0 of the recent-recipients list is built fresh through the adapter, not read from
		// the screen, and must carry the name just used.
		TextView nombre = (TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.tv_ultimosdestinatarios_nombre);
		assertEquals("Ana Diaz", nombre.getText().toString());
	}

	@Test
	public void coordenadaErradaRechazadaConElMensajeDelBanco() {
		long saldo = app.servidor.banco().producto("000070123456").saldo;
		aTerceros("154321098", "Juan Munoz", "Banco Security", "000070654321", "20000");
		app.coordenadas("transfer_terceros_confirm", false);
		app.pulsar(R.id.bt_transfer_terceros_confirm);

		assertEquals("Las coordenadas ingresadas son incorrectas.", AppTestSupport.textoDialogo());
		// The coordinates layout stays visible and the origin balance is untouched after the
		// bank's rejection.
		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.ly_transfer_terceros_coordenadas)));
		assertEquals(saldo, app.servidor.banco().producto("000070123456").saldo);
	}

	@Test
	public void montoSobreElSaldoOBajoElMinimoConLosMensajesDeLaApp() {
		destino("007012345678");
		app.escribir(R.id.et_transferenciasentreproductos_monto, "99999999");
		app.pulsar(R.id.bt_transferencias_aceptar);
		app.escribir(R.id.et_transfer_productos_confirm_clave, AppTestSupport.PIN);
		app.pulsar(R.id.bt_transfer_productos_confirm_confirmar);
		// 99999999 is over the origin balance; once the key is typed and confirmed, the app's own
		// constant text comes back.
		assertEquals(Constant.ERROR_TRANSF_ENTRE_MIS_PRODUCTOS_SALDO, AppTestSupport.textoDialogo());
		// The error dialog is closed through its button 1 before the back press.
		app.botonDialogo(1);

		banca.onBackPressed();
		app.idle(100);
		aTerceros("154321098", "Juan Munoz", "Banco Security", "000070654321", "1500");
		// The app refuses 1500 to a third party with its limit message, before any challenge is
		// shown.
		assertEquals(Constant.ERROR_TRANSF_TERCEROS_LIMITE_2000, AppTestSupport.textoDialogo());
	}

	@Test
	public void supergiroConSuComprobante() {
		Banco.Producto origen = app.servidor.banco().producto("000070123456");
		long saldo = origen.saldo;
		app.pulsar(R.id.bt_transferencias_supergiros);
		app.escribir(R.id.et_transfer_supergiros_monto, "15000");
		app.escribir(R.id.et_transfer_supergiros_rut, "154321098");
		app.pulsar(R.id.bt_transferencias_aceptar);
		app.coordenadas("transfer_supergiros_confirm", true);
		app.pulsar(R.id.bt_transfer_supergiros_confirm);
		app.escribir(R.id.et_transfer_supergiros_confirm_clave, otp());
		app.pulsar(R.id.bt_transfer_supergiros_confirm);

		String[] giro = app.servidor.banco().registros("supergiro").get(0);
		// Column 4 of the first supergiro record is the code the receipt shows, and 15000 typed
		// takes 1500000 off the balance.
		assertEquals(giro[4], app.texto(R.id.tv_transfer_supergiros_report_code));
		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.ll_transfer_supergiros_confirm_report)));
		assertEquals(saldo - 1500000, origen.saldo);
	}
}
