/*
 * Checks investments: the consolidated list, opening and collecting time deposits, and buying and
 * selling shares, against the stub bank's balances. setUp logs in, and each test opens a child of
 * group 3 of the global position through abrirInversion(). Helpers fill each form through its
 * spinners and text fields, then answer the coordinates step. The tests then read the receipt
 * views and the stub's products. The stub keeps money and share holdings in hundredths, so a
 * deposit of 1.000.000 shows up as a saldo of 100000000.
 */
package cl.santander.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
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

/** Investments, time deposits opened and collected, shares bought and sold. */
@RunWith(RobolectricTestRunner.class)
public class InversionesTest {

	/**
	 * The account that deposits and share trades draw from and pay into; each test compares its
	 * stub saldo before and after.
	 */
	static final String CUENTA = "000070123456";

	@Rule
	public AppTestSupport app = new AppTestSupport();
	BancaActivity banca;
	/**
	 * The stub bank, read directly so balances can be checked without going through the app.
	 */
	Banco banco;

	@Before
	public void setUp() throws Exception {
		banca = app.entrarBanca();
		banco = app.servidor.banco();
	}

	@Test
	public void consolidadoYDetalleDeUnProducto() {
		// Opens the consolidated view; group 3 of its list holds deposits and group 4 holds
		// shares.
		abrirInversion(PosicionGlobal.INV_CONSOLIDADO);
		ExpandableListView lista = (ExpandableListView) banca.findViewById(R.id.elt_consolidado_inversiones_lista);
		lista.expandGroup(3);
		lista.expandGroup(4);
		app.idle(100);
		// Each child is read as type, title and amount, with "-" wherever the child view has no
		// such field.
		assertEquals("-|2-015-00-12345-6|$5.082.500|; -|2-015-00-12345-7|351,93 UF|; -|2-015-00-12345-8|$2.008.000|; ", hijos(lista, 3));
		assertEquals("LAN|-|$4.225.000|; COPEC|-|$854.400|; ", hijos(lista, 4));

		// The packed position of child (3, 1) is turned into the flat list position that
		// performItemClick expects.
		lista.performItemClick(null, lista.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 1)), 1);
		app.idle(100);
		ViewPager pager = (ViewPager) banca.findViewById(R.id.vp_inversiones);
		// The detail pager opens on the clicked child's index, 1.
		assertEquals(1, pager.getCurrentItem());
		View pagina = null;
		// Finds the page by contract number among the pages created, and does not rely on child
		// order.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((TextView) pager.getChildAt(i).findViewById(R.id.tv_pageproducto_numero)).getText().toString().equals("2-015-00-12345-7"))
				pagina = pager.getChildAt(i);
		assertEquals("351,93 UF", ((TextView) pagina.findViewById(R.id.tv_pageproducto_quantity)).getText().toString());
	}

	@Test
	public void simulaYAbreUnDeposito() {
		// The account's saldo in hundredths, taken before the deposit is opened.
		long saldo = banco.producto(CUENTA).saldo;
		formularioDeposito(1, 2, "1000000", "30");
		// 1.000.000 a 30 dias al 0,40 % mensual del producto fijo en pesos
		assertEquals("4.000", app.texto(R.id.tv_inv_dep_sim_intereses_ganar));
		assertEquals("1.004.000", app.texto(R.id.tv_inv_dep_sim_monto_cobrar));
		// Presses whichever of the two invest buttons the simulation shows.
		app.pulsar(visible(R.id.bt_inv_dep_sim_invertir_ahora) ? R.id.bt_inv_dep_sim_invertir_ahora : R.id.bt_inv_dep_sim_solicitar);
		// A confirmation dialog may appear; if it is showing, button 1 accepts it.
		if (AppTestSupport.dialogo() != null && AppTestSupport.dialogo().isShowing())
			app.botonDialogo(1);
		app.coordenadas("inv_dep_conf", true);
		app.pulsar(R.id.bt_inv_dep_conf_confirmar);

		// The receipt's deposit number is the stub's key for the new product.
		String numero = app.texto(R.id.tv_inv_dep_rep_numero_deposito);
		Banco.Producto deposito = banco.producto(numero);
		// 1.000.000 is stored as 100000000, and the same amount is taken from the account.
		assertEquals(100000000L, deposito.saldo);
		assertEquals(saldo - 100000000L, banco.producto(CUENTA).saldo);
		assertEquals("1.004.000", app.texto(R.id.tv_inv_dep_rep_monto_cobrar));
		app.pulsar(R.id.bt_inv_dep_rep_volver);
		abrirInversion(PosicionGlobal.INV_CONSOLIDADO);
		ExpandableListView lista = (ExpandableListView) banca.findViewById(R.id.elt_consolidado_inversiones_lista);
		lista.expandGroup(3);
		app.idle(100);
		// The new deposit shows in the consolidated list with its amount at maturity, 1.004.000.
		assertTrue(hijos(lista, 3).contains("2-015-00-65432-2|$1.004.000|"));
	}

	@Test
	public void renovableQuedaEnPesosAunqueAntesSeSimuloEnUf() {
		// Runs a simulation with adjustment 1 first, so the next form starts with that choice.
		formularioDeposito(1, 1, "1000000", "30");
		banca.onBackPressed();
		app.idle(100);
		elegir(R.id.sp_tipo_deposito, 2);
		// Choosing deposit type 2 moves the adjustment spinner to position 2 by itself.
		assertEquals(2, ((Spinner) banca.findViewById(R.id.sp_tipo_reajuste)).getSelectedItemPosition());
	}

	@Test
	public void plazoFueraDeRangoDaElMensajeDeLaApp() {
		// A 5-day term is below the peso fixed product's range, and the app rejects it before
		// calling the bank.
		formularioDeposito(1, 2, "1000000", "5");
		assertEquals(Constant.ERROR_FIJO_PESOS_PLAZO, AppTestSupport.textoDialogo());
	}

	@Test
	public void montoQueElProductoNoAceptaLoRechazaElBanco() {
		long saldo = banco.producto(CUENTA).saldo;
		formularioDeposito(2, 2, "300000000", "60");
		// The app passes 300.000.000 on, the bank rejects it with its own range message, and the
		// account does not change.
		assertEquals("Para Deposito Renovable Pesos el monto debe estar entre $5000 y $200000000.", AppTestSupport.textoDialogo());
		assertEquals(saldo, banco.producto(CUENTA).saldo);
	}

	@Test
	public void cobraUnDepositoVencido() {
		long saldo = banco.producto(CUENTA).saldo;
		abrirInversion(PosicionGlobal.INV_DEPOSITOS);
		// Collect lists due deposits; the first one shown is number 201500123458.
		app.pulsar(R.id.bt_cobrar);
		assertEquals("201500123458", app.texto(R.id.tv_page_dap_cobro_n_deposito));
		app.pulsar(R.id.bt_inv_dap_cobrar_lista_aceptar);
		assertEquals("$ 2.008.000", app.texto(R.id.tv_inv_dep_cobrar_conf_monto_cobrar));
		app.coordenadas("inv_dep_cobrar_conf", true);
		app.pulsar(R.id.bt_inv_dep_cobrar_conf_confirmar);
		assertEquals("$ 2.008.000", app.texto(R.id.tv_inv_dep_cobrar_rep_monto_cobrado));
		assertEquals("$ 8.000", app.texto(R.id.tv_inv_dep_cobrar_rep_intereses_ganados));
		// 2.008.000 collected, which is 200800000 in hundredths, is added to the account, and the
		// deposit disappears from the stub.
		assertEquals(saldo + 200800000L, banco.producto(CUENTA).saldo);
		assertNull(banco.producto("201500123458"));
	}

	@Test
	public void compraAccionesYCreceLaCartera() {
		long saldo = banco.producto(CUENTA).saldo;
		// Buys 20 shares, stopping on the validation screen.
		compra("20");
		// 20 LAN a 8.450 = 169.000, mas comision 845 y derechos 84
		assertEquals("$169.929 (Incluye Comisiones y considera precio límite o precio actual referencial informado)",
				app.texto(R.id.tv_inv_acc_compra_val_monto_pagar));
		app.pulsar(R.id.bt_inv_acc_compra_val_confirmar);
		assertEquals("20", app.texto(R.id.tv_inv_acc_compra_rep_cantidad_acciones));
		assertEquals("LAN", app.texto(R.id.tv_inv_acc_compra_rep_accion));
		// The holding goes from 50000 to 52000, which is 500 plus 20 shares in hundredths.
		assertEquals(52000L, banco.producto("LAN").saldo);
		// The total to pay, 169.929, is 16992900 in hundredths and is taken from the account.
		assertEquals(saldo - 16992900L, banco.producto(CUENTA).saldo);
	}

	@Test
	public void compraBajoElMinimoDaElMensajeDeLaApp() {
		// 10 shares are below the app's purchase minimum, so the error comes from the app and the
		// holding stays at 50000.
		compra("10");
		app.pulsar(R.id.bt_inv_acc_compra_val_confirmar);
		assertEquals(Constant.ERROR_COMPRA_ACCIONES_LIMITE_INFERIOR, AppTestSupport.textoDialogo());
		assertEquals(50000L, banco.producto("LAN").saldo);
	}

	@Test
	public void precioLimiteVacioNoAvanza() {
		abrirInversion(PosicionGlobal.INV_ACCIONES);
		app.pulsar(R.id.bt_vender);
		// Price type 1 is a limit price, which needs a limit field left empty here.
		elegir(R.id.sp_inv_acc_tipo_accion, 1);
		((EditText) banca.findViewById(R.id.et_inv_acc_cantidad_acciones)).setText("10");
		elegir(R.id.sp_inv_acc_tipo_precio, 1);
		elegir(R.id.sp_inv_acc_numero_dias, 1);
		app.pulsar(R.id.bt_inv_acc_continuar);
		assertEquals(banca.getString(R.string.title_error_monto_limite), AppTestSupport.textoDialogo());
		// No validation screen was built, so its value view does not exist.
		assertNull(banca.findViewById(R.id.tv_inv_acc_val_valor));
	}

	@Test
	public void vendeAccionesYBajaLaTenencia() {
		long saldo = banco.producto(CUENTA).saldo;
		// Sells 100 of the 500 shares held, which takes the holding from 50000 to 40000.
		venta("100");
		assertEquals("100", app.texto(R.id.tv_inv_acc_rep_cantidad_acciones));
		assertEquals(40000L, banco.producto("LAN").saldo);
		// 845.000 menos comision 4.225, derechos 422 e IVA 883
		assertEquals(saldo + 83947000L, banco.producto(CUENTA).saldo);
	}

	@Test
	public void venderMasDeLoQueTieneLoRechazaElBanco() {
		// 600 is more than the 500 held, so the bank rejects it and the holding stays at 50000.
		venta("600");
		assertEquals("La cantidad a vender supera las 500 acciones de LAN que tiene en custodia.", AppTestSupport.textoDialogo());
		assertEquals(50000L, banco.producto("LAN").saldo);
	}

	/** Investments, shares, buy: LAN by quantity at market price, up to the validation screen answered. */
	void compra(String cantidad) {
		abrirInversion(PosicionGlobal.INV_ACCIONES);
		app.pulsar(R.id.bt_comprar);
		app.pulsar(R.id.bt_inv_acc_compra_tipo_accion);
		((ListView) AppTestSupport.dialogo().findViewById(R.id.lv_lista_acciones)).performItemClick(null, 0, 0);
		app.idle(100);
		// Position 2 buys by quantity; on the price spinner, position 2 is the market price.
		elegir(R.id.sp_inv_acc_compra_monto_cantidad_acciones, 2);
		((EditText) banca.findViewById(R.id.et_inv_acc_compra_cantidad_acciones)).setText(cantidad);
		elegir(R.id.sp_inv_acc_compra_tipo_precio, 2);
		elegir(R.id.sp_inv_acc_compra_numero_dias, 1);
		app.pulsar(R.id.bt_inv_acc_compra_continuar);
		((CheckBox) banca.findViewById(R.id.cb_inv_acc_compra_val_terminos_condiciones)).setChecked(true);
		// The terms box is ticked before the coordinates step; each test presses confirm itself.
		app.coordenadas("inv_acc_compra_val", true);
	}

	/** Investments, shares, sell: LAN by quantity at market price, the validation answered and confirmed. */
	void venta(String cantidad) {
		abrirInversion(PosicionGlobal.INV_ACCIONES);
		app.pulsar(R.id.bt_vender);
		// On the sell form, position 1 of the share spinner is the share held in custody.
		elegir(R.id.sp_inv_acc_tipo_accion, 1);
		((EditText) banca.findViewById(R.id.et_inv_acc_cantidad_acciones)).setText(cantidad);
		elegir(R.id.sp_inv_acc_tipo_precio, 2);
		elegir(R.id.sp_inv_acc_numero_dias, 1);
		app.pulsar(R.id.bt_inv_acc_continuar);
		((CheckBox) banca.findViewById(R.id.cb_inv_acc_val_terminos_condiciones)).setChecked(true);
		app.coordenadas("inv_acc_val", true);
		// Confirms, so the sale reaches the bank and the receipt or the bank's error is showing
		// when this returns.
		app.pulsar(R.id.bt_inv_acc_val_confirmar);
	}

	/**
	 * Builds each child view through the adapter, whether or not the group is expanded on screen.
	 */
	String hijos(ExpandableListView lista, int g) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lista.getExpandableListAdapter().getChildrenCount(g); i++) {
			View v = lista.getExpandableListAdapter().getChildView(g, i, false, null, lista);
			for (int id : new int[] { R.id.tv_posgloballistadescripcion_tipocuenta, R.id.tv_posgloballistadescripcion_titulo, R.id.tv_posgloballistadescripcion_dinero }) {
				TextView t = (TextView) v.findViewById(id);
				sb.append(t == null ? "-" : t.getText()).append("|");
			}
			sb.append("; ");
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------------------------- apoyo

	/** Global position, investments, time deposits, invest: the form filled and simulated. */
	void formularioDeposito(int tipo, int reajuste, String monto, String plazo) {
		// Ends on the simulation result or, if the app or bank rejects the data, on an error
		// dialog.
		abrirInversion(PosicionGlobal.INV_DEPOSITOS);
		app.pulsar(R.id.bt_invertir);
		elegir(R.id.sp_tipo_deposito, tipo);
		elegir(R.id.sp_tipo_reajuste, reajuste);
		((EditText) banca.findViewById(R.id.et_inv_dep_monto_invertir)).setText(monto);
		((EditText) banca.findViewById(R.id.et_inv_dep_plazo)).setText(plazo);
		app.pulsar(R.id.bt_inv_dep_simular);
	}

	/**
	 * Group 3 of the global position must be expanded before abrirProducto can reach its children.
	 */
	void abrirInversion(int hijo) {
		app.idle(100);
		((ExpandableListView) banca.findViewById(R.id.elt_posicionglobal_lista)).expandGroup(3);
		app.idle(100);
		app.abrirProducto(3, hijo);
	}

	/**
	 * Spinner selection callbacks go through the main looper, so idling lets the screen react
	 * before the next field is set.
	 */
	void elegir(int spinner, int posicion) {
		((Spinner) banca.findViewById(spinner)).setSelection(posicion);
		app.idle(100);
	}

	/**
	 * Looks the view up in the stored bank activity; returns the helper's answer for a missing
	 * view too.
	 */
	boolean visible(int vista) {
		return AppTestSupport.visible(banca.findViewById(vista));
	}
}
