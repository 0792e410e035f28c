/*
 * Checks one savings account end to end: its balances, its movements by date range, a deposit's
 * detail with its cheques, and a cheque's images. setUp logs in, opens the first product of the
 * first group and keeps the stub server's record for that contract. Tests then compare what the
 * screens list against that record. The helpers press buttons and fill the date dialogs, then call
 * app.idle() so queued main-thread work has run before any view is read. One test skips the
 * screens and parses a hand-built SOAP matrix directly.
 */
package cl.santander.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizCuentasAhorro;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.utils.Constant;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import stub.server.Banco;

/** An account's balances, its movements by date, a deposit's detail with its cheques, a cheque's images. */
@RunWith(RobolectricTestRunner.class)
public class CuentasTest {

	@Rule
	public AppTestSupport app = new AppTestSupport();
	/**
	 * Bank activity returned by the login; after recreate() it is stale, so code that runs after
	 * recreation must go through app.banca.get().
	 */
	BancaActivity banca;
	/**
	 * Stub server's copy of the opened account; its movements are the expected data for the list
	 * tests.
	 */
	Banco.Producto cuenta;

	@Before
	public void setUp() throws Exception {
		banca = app.entrarBanca();
		// Global.grupos is filled only once login has finished, so this lookup must come after
		// entrarBanca() and before the product is opened.
		cuenta = app.servidor.banco().producto(Global.grupos.get(0).get(0).getNumeroContrato());
		app.abrirProducto(0, 0);
	}

	@Test
	public void abreLaCuentaConSusSaldos() throws Exception {
		ViewPager vp = (ViewPager) banca.findViewById(R.id.vp_cuenta);
		// Page 0 of the account pager belongs to the product opened in setUp.
		LinearLayout pagina = (LinearLayout) vp.getChildAt(0);
		ItemProducto p = Global.grupos.get(0).get(0);
		assertEquals(p.getNumeroContratoScreen(), texto(pagina, R.id.tv_pageproducto_numero));
		// The amount is shown as pesos with dot thousands separators and no decimals.
		assertEquals("$1.523.450", texto(pagina, R.id.tv_pageproducto_quantity));
		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.bt_cuenta_ultimosmovs)));
		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.bt_cuenta_transferencia)));
		// el hilo del dialogo "conectando" termina al cerrarse el dialogo
		Thread hilo = ServicesManager.progress;
		// Waits at most 5 s, so a thread that never ends fails the next assertion instead of
		// hanging the test.
		hilo.join(5000);
		assertFalse(hilo.isAlive());
	}

	@Test
	public void losMovimientosDeAhorroLlevanSuPropioMonto() {
		SoapObject matriz = new SoapObject("", "MATRIZMOVIMIENTOSDEPOSITOS");
		// A row with a charge of "1500000" and a credit of "000"; the next row is the reverse, so
		// each row has exactly one non-zero side.
		matriz.addProperty("e", new SoapObject("", "e").addProperty("PEFECMOV-MR1", "2026-12-01").addProperty("PEDESCRI-MR1", "Giro")
				.addProperty("PEMOVCAR-MR1", "1500000").addProperty("PEMOVABO-MR1", "000"));
		matriz.addProperty("e", new SoapObject("", "e").addProperty("PEFECMOV-MR1", "2026-12-02").addProperty("PEDESCRI-MR1", "Deposito")
				.addProperty("PEMOVCAR-MR1", "000").addProperty("PEMOVABO-MR1", "2500000"));
		// The parser gives 15000.0 for "1500000", so it divides the raw field by 100; the type
		// follows whichever side is non-zero.
		MatrizCuentasAhorro ahorro = new MatrizCuentasAhorro(matriz, Constant.DIVISA);
		assertEquals(Constant.TIPO_MOVIMIENTO.CARGO, ahorro.get(0).getTipo());
		assertEquals(15000.0, ahorro.get(0).getImporte(), 0);
		assertEquals(Constant.TIPO_MOVIMIENTO.ABONO, ahorro.get(1).getTipo());
		assertEquals(25000.0, ahorro.get(1).getImporte(), 0);
	}

	@Test
	public void listaLosMovimientosDeUnRangoDeFechas() {
		abrirMovimientos();
		List<String> todos = new ArrayList<String>();
		for (Banco.Movimiento m : cuenta.movimientos)
			todos.add(m.glosa);
		// Before any filter is applied, the list holds as many entries as the stub has movements,
		// and every stub description appears in it.
		assertEquals(todos.size(), glosas().size());
		assertTrue(glosas().containsAll(todos));

		// Start and end dates are inclusive; the expected set below keeps every movement not
		// before the start day.
		buscar(LocalDate.now().minusDays(10), LocalDate.now());
		List<String> enRango = new ArrayList<String>();
		for (Banco.Movimiento m : cuenta.movimientos)
			if (!m.fecha.isBefore(LocalDate.now().minusDays(10)))
				enRango.add(m.glosa);
		// Guards against an empty range, which would let the size and containment checks pass with
		// nothing to compare.
		assertFalse(enRango.isEmpty());
		assertEquals(enRango.size(), glosas().size());
		assertTrue(glosas().containsAll(enRango));

		// With the charges filter on, every amount still listed shows a minus sign.
		banca.findViewById(R.id.bt_ultimosmov_cargos).performClick();
		for (ItemMovimiento m : app.movimientos())
			assertTrue(m.getImporteScreen().contains("-"));
	}

	@Test
	public void alRefrescarLosMovimientosLaListaCambiaEnElHiloDeLaPantalla() throws Exception {
		abrirMovimientos();
		ListView lista = (ListView) banca.findViewById(R.id.lv_ultimosmov);
		// Keeps the row-1 object so the test can tell when the adapter's data has been replaced.
		Object fila = lista.getAdapter().getItem(1);
		// Clicks row 0, which starts the reload on a background thread.
		lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
		// la tarea carga en otro hilo y deja en la cola de la pantalla lo que cambia la lista
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(20);
		// The change is already posted, but nothing has drained the main looper yet, so the old
		// item must still be there.
		assertSame(fila, lista.getAdapter().getItem(1));
		// Running the queued work on the main thread is what swaps the data, so the item differs
		// only after this call.
		app.idle();
		assertNotSame(fila, lista.getAdapter().getItem(1));
		assertEquals(cuenta.movimientos.size(), glosas().size());
	}

	@Test
	public void rechazaRangosDeMasDeTresMesesOInvertidos() {
		abrirMovimientos();
		// Count before the rejected searches; neither one may change the list.
		int antes = glosas().size();
		// A start date four months back is rejected as soon as it is chosen, before any end date
		// is asked for.
		elegir(LocalDate.now().minusMonths(4));
		assertEquals(Constant.ERROR_CONSULTA_FECHAS_RANGO, AppTestSupport.textoDialogo());
		// Closes the error dialog so the next search can open its own dialogs.
		app.botonDialogo(1);

		// The start date is later than the end date, which is the inverted case.
		buscar(LocalDate.now().minusDays(5), LocalDate.now().minusDays(10));
		assertEquals(Constant.ERROR_CONSULTA_FECHAS, AppTestSupport.textoDialogo());
		assertEquals(antes, glosas().size());
	}

	@Test
	public void abreElDetalleDeUnDepositoYPasaSusCheques() throws Exception {
		// The orientation sensor must exist before the detail opens, or the detail has nothing to
		// register with.
		SensorManager sm = (SensorManager) banca.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		abrirDeposito();
		// en pausa antes de los 2 s de su onResume, el detalle no vuelve a escuchar el sensor
		android.support.v4.app.Fragment detalle = banca.getSupportFragmentManager().findFragmentById(R.id.ly_banca_contenedor);
		// The detail goes to pause well inside the 2 s window that its onResume waits before
		// listening.
		app.banca.pause();
		// Sleeping 2.5 s goes past that window, so a registration that pause failed to cancel
		// would show up below.
		Thread.sleep(2500);
		assertFalse(shadowOf(sm).hasListener((SensorEventListener) detalle));
		app.banca.resume();
		assertTrue(AppTestSupport.visible(banca.findViewById(R.id.ll_det_mov_documentos)));
		ViewPager vp = (ViewPager) banca.findViewById(R.id.vp_movimientos_detalle_documentos);
		// la boleta de deposito que agrega la app y los dos cheques del archivo de datos
		assertEquals(3, vp.getAdapter().getCount());
		// A ViewPager creates only the current page and its neighbours by default, so page 2 has
		// not been built yet.
		assertFalse(enPaginas(vp, R.id.tv_cheque_serie).contains("000098117"));
		// Moving to page 2 builds it; the idle call lets that layout run.
		vp.setCurrentItem(2);
		app.idle();
		assertTrue(enPaginas(vp, R.id.tv_cheque_serie).contains("000098117"));
		assertTrue(enPaginas(vp, R.id.tv_cheque_banco).contains("Banco de Credito"));
		app.pulsar(R.id.rb_detalle_mov_split);
		// Splitting by zero people leaves the result empty; no division is shown.
		app.escribir(R.id.et_split_cuantos, "0");
		assertEquals("", app.texto(R.id.tv_split_result));

		// recreada por el sistema, la actividad no rehace el detalle sin sus datos: vuelve a la posicion global
		app.banca.recreate();
		app.idle();
		// recreate() makes a new activity instance, so this reads it through app.banca.get()
		// rather than the old field.
		assertTrue(app.banca.get().getSupportFragmentManager().findFragmentById(R.id.ly_banca_contenedor) instanceof PosicionGlobal);
	}

	@Test
	public void abreLasImagenesDeUnCheque() {
		SensorManager sm = (SensorManager) banca.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		abrirDeposito();
		ViewPager vp = (ViewPager) banca.findViewById(R.id.vp_movimientos_detalle_documentos);
		// Page 1 is the first cheque, because page 0 is the deposit slip the app adds.
		vp.setCurrentItem(1);
		app.idle();
		// Five orientation events with a third value of 80 make the detail start the image screen
		// for the cheque on show.
		for (int i = 0; i < 5; i++)
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[] { 0, 0, 80 }).build());
		// The detail starts the image screen for a result, so the request is read from the
		// for-result queue.
		ShadowActivity.IntentForResult pedido = shadowOf(banca).getNextStartedActivityForResult();
		assertEquals(ImagenesCheque.class.getName(), pedido.intent.getComponent().getClassName());
		assertEquals("004512301", Global.itemChequeVer.getSerieDocumento());

		// Builds the image activity from the captured intent; setup() runs it through create,
		// start and resume.
		ImagenesCheque imagenes = Robolectric.buildActivity(ImagenesCheque.class, pedido.intent).setup().get();
		ViewPager paginas = (ViewPager) imagenes.findViewById(R.id.vp_imagenes_cheque);
		// The image pager has two pages, front and back.
		assertEquals(2, paginas.getAdapter().getCount());
		assertEquals("004512301", Global.documentoVisto.getCheque());
		assertNotNull(Global.documentoVisto.getImagenFront());
		assertEquals(400, Global.documentoVisto.getImagenBack().getWidth());
		// The first page's ImageView must already hold a drawable once setup has finished.
		assertNotNull(((ImageView) ((LinearLayout) paginas.getChildAt(0)).getChildAt(0)).getDrawable());
	}

	/**
	 * Opens the movement list of the product that is currently open.
	 */
	void abrirMovimientos() {
		app.pulsar(R.id.bt_cuenta_ultimosmovs);
	}

	/**
	 * Scans the adapter and skips rows that are not ItemMovimiento. It clicks the first deposit
	 * with documents, with a null view, and fails the test if there is none.
	 */
	void abrirDeposito() {
		abrirMovimientos();
		ListView lista = (ListView) banca.findViewById(R.id.lv_ultimosmov);
		ListAdapter a = lista.getAdapter();
		for (int i = 0; i < a.getCount(); i++)
			if (a.getItem(i) instanceof ItemMovimiento && "Deposito con documentos".equals(((ItemMovimiento) a.getItem(i)).getDescripcion())) {
				lista.performItemClick(null, i, i);
				app.idle();
				return;
			}
		throw new AssertionError("sin deposito con documentos");
	}

	/**
	 * Descriptions from app.movimientos(), in list order, compared with the stub's descriptions.
	 */
	List<String> glosas() {
		List<String> l = new ArrayList<String>();
		for (ItemMovimiento m : app.movimientos())
			l.add(m.getDescripcion());
		return l;
	}

	/** Fecha desde y fecha hasta en los dos dialogos de fecha de la pantalla. */
	void buscar(LocalDate desde, LocalDate hasta) {
		elegir(desde);
		// Once the start date is accepted, the screen opens a second date dialog for the end date,
		// and this fetches it as the latest dialog.
		Dialog d = AppTestSupport.dialogo();
		((DatePicker) d.findViewById(R.id.dp_fecha_seleccionada)).updateDate(hasta.getYear(), hasta.getMonthValue() - 1, hasta.getDayOfMonth());
		d.findViewById(R.id.bt_seleccion_ok).performClick();
		app.idle();
	}

	/**
	 * Opens the date search and sets the start date. DatePicker months start at 0, so a LocalDate
	 * month value of 3 is passed as 2.
	 */
	void elegir(LocalDate desde) {
		banca.findViewById(R.id.bt_ultimosmov_findbydate).performClick();
		Dialog d = AppTestSupport.dialogo();
		((DatePicker) d.findViewById(R.id.dp_fecha_seleccionada)).updateDate(desde.getYear(), desde.getMonthValue() - 1, desde.getDayOfMonth());
		d.findViewById(R.id.bt_seleccion_ok).performClick();
		app.idle();
	}

	/** Textos de id en las paginas que el pager tiene creadas. */
	static List<String> enPaginas(ViewPager vp, int id) {
		List<String> l = new ArrayList<String>();
		// Only pages the pager has created are read, so the text of pages that are not built yet
		// is missing from the result.
		for (int i = 0; i < vp.getChildCount(); i++)
			l.add(texto(vp.getChildAt(i), id));
		return l;
	}

	/**
	 * The id must name a TextView inside raiz; a missing id makes findViewById return null and
	 * this throws.
	 */
	static String texto(android.view.View raiz, int id) {
		return ((TextView) raiz.findViewById(id)).getText().toString();
	}
}
