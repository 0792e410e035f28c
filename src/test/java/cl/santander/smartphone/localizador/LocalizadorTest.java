/*
 * Runs the Localizador tab of Main under Robolectric, with GPS fixes fed from a background thread
 * and a Geocoder shadow that answers from a two-entry address list. setUp starts the app and the
 * feeding thread, and tearDown stops the thread before stopping the app. Each test opens the tab
 * through abrirLocalizador and waits for the searching dialog the screen raises from its own
 * thread. It then reads the list under the map, the overlays, the filter dialog, DetalleActivity
 * and its route. Some of the screen's work runs off the main thread, so the helpers poll for its
 * results instead of relying on idle alone.
 */
package cl.santander.smartphone.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cl.santander.santanderCL.famtec.android.maps.PointsBubblesOverlay;
import cl.santander.smartphone.AppTestSupport;
import cl.santander.smartphone.Global;
import cl.santander.smartphone.Main;
import cl.santander.smartphone.R;

import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Localizador tab with a location fix, its filters, another location, a detail and directions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalizadorTest.GeocoderDePrueba.class)
public class LocalizadorTest {

	/** Geocoder of the test (the platform's has no backend here): the addresses of DIRECCIONES, by text or nearest. */
	@Implements(Geocoder.class)
	public static class GeocoderDePrueba {
		@Implementation
		protected static boolean isPresent() {
			// Under this shadow, Geocoder.isPresent() answers true.
			return true;
		}

		@Implementation
		protected List<Address> getFromLocationName(String texto, int max) {
			// Matches a case-insensitive substring of the first address line. Locale.ROOT keeps
			// the lowering independent of the default locale. max is ignored, and no match gives
			// an empty list; "providencia" matches only the Providencia entry.
			List<Address> l = new ArrayList<Address>();
			for (Address a : DIRECCIONES)
				if (a.getAddressLine(0).toLowerCase(Locale.ROOT).contains(texto.toLowerCase(Locale.ROOT)))
					l.add(a);
			return l;
		}

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			// Picks the nearest entry by straight distance in degrees, starting from the first.
			// The strict < keeps the earlier entry on a tie, and the result always holds exactly
			// one address. The Catedral fix of setUp lies at distance 0 from the first entry.
			Address cerca = DIRECCIONES.get(0);
			for (Address a : DIRECCIONES)
				if (Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng) < Math.hypot(cerca.getLatitude() - lat, cerca.getLongitude() - lng))
					cerca = a;
			List<Address> l = new ArrayList<Address>();
			l.add(cerca);
			return l;
		}
	}

	/**
	 * This field must stay declared above the static block. Static initializers run in text order,
	 * and otherwise direccion would add to a null list.
	 */
	static final List<Address> DIRECCIONES = new ArrayList<Address>();

	static {
		direccion("Catedral 1000, Santiago", -33.4372, -70.6506);
		direccion("Av. Providencia 2124, Providencia", -33.4205, -70.6060);
	}

	static void direccion(String linea, double lat, double lng) {
		Address a = new Address(new Locale("es", "CL"));
		a.setAddressLine(0, linea);
		a.setAddressLine(1, "Chile");
		a.setLatitude(lat);
		a.setLongitude(lng);
		DIRECCIONES.add(a);
	}

	AppTestSupport app;
	Main main;
	LocationManager lm;
	Thread gps;

	/** The location service gets a fix at the Catedral address every 20 ms, from its own thread. */
	@Before
	public void setUp() throws Exception {
		app = AppTestSupport.arrancar();
		main = app.main.get();
		lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		// GPS is enabled here; sinUbicacionLaAppPideActivarla turns it off again along with the
		// network provider.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		final Location aqui = new Location(LocationManager.GPS_PROVIDER);
		aqui.setLatitude(-33.4372);
		aqui.setLongitude(-70.6506);
		// Uses the same coordinates as the Catedral address, so reverse geocoding lands on it.
		aqui.setAccuracy(5);
		gps = new Thread() {
			@Override
			public void run() {
				while (!isInterrupted()) {
					// The time stamps are renewed for every fix, so each one carries the current
					// time rather than the time of the first.
					aqui.setTime(System.currentTimeMillis());
					aqui.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
					shadowOf(lm).simulateLocation(aqui);
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						// When sleep throws it clears the interrupt flag, so the loop would never
						// see isInterrupted(); returning here ends the thread.
						return;
					}
				}
			}
		};
		gps.start();
	}

	@After
	public void tearDown() throws Exception {
		gps.interrupt();
		// join waits until no further fix can be simulated before the app is stopped.
		gps.join();
		app.detener();
	}

	/** Opens the tab and answers the app's "use your location?" question. */
	AlertDialog abrirLocalizador(boolean usarUbicacion) {
		app.pestana(2);
		AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
		// The first alert after opening tab 2 must be the usar_loc question, or the wrong dialog
		// would be answered.
		assertEquals(main.getString(R.string.usar_loc), shadowOf(pregunta).getMessage());
		// The button pressed depends on the argument. The dialog is returned so callers can tell
		// it apart from later alerts.
		pregunta.getButton(usarUbicacion ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		return pregunta;
	}

	/** Opens the tab with a fix at the Catedral address and lets the screen find it. */
	void localizar() throws Exception {
		abrirLocalizador(true);
		esperarDialogoDeBusqueda();
		app.idle(300);
	}

	/** The screen shows its "searching" dialog from a thread of its own, and goes on only once it is up. */
	void esperarDialogoDeBusqueda() throws InterruptedException {
		// Only dialogs shown after this count are considered.
		int antes = ShadowDialog.getShownDialogs().size();
		app.idle();
		// Polls up to 300 times at 10 ms, about 3 s. On timeout it returns without failing and
		// leaves the verdict to the test's own asserts.
		for (int i = 0; i < 300 && !buscando(antes); i++)
			Thread.sleep(10);
	}

	/** Robolectric lists a dialog before its show() runs: its window is read only once isShowing (decor built on its thread). */
	static boolean buscando(int desde) {
		// Copies the shown list so it is read as a snapshot while another thread may still add to
		// it.
		List<Dialog> l = new ArrayList<Dialog>(ShadowDialog.getShownDialogs());
		for (int i = desde; i < l.size(); i++)
			if (l.get(i).isShowing() && l.get(i).findViewById(R.id.tv_geocoding_dialog_text) != null)
				return true;
		return false;
	}

	void pulsar(int id) {
		main.findViewById(id).performClick();
		app.idle(300);
	}

	/** The list under the map: "name | distance" of each point, in order. */
	List<String> lista() {
		ListView lv = (ListView) main.findViewById(R.id.lv_oficinas_mapa);
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row view is built fresh from the adapter, so rows off screen are read too.
			View v = lv.getAdapter().getView(i, null, lv);
			// The distance text is read as the app formats it, such as 67.4 m.
			l.add(texto(v, R.id.tv_nombre) + " | " + texto(v, R.id.tv_distancia));
		}
		return l;
	}

	static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	PointsBubblesOverlay puntosDelMapa() {
		// Returns the first PointsBubblesOverlay on the static map, or null when none was added.
		for (Overlay o : Main.mapa.getOverlays())
			if (o instanceof PointsBubblesOverlay)
				return (PointsBubblesOverlay) o;
		return null;
	}

	ActivityController<DetalleActivity> detalleCtl;

	/** Clicks a point of the list under the map and starts the DetalleActivity the app asked for. */
	DetalleActivity detalle(int posicion) {
		ListView lv = (ListView) main.findViewById(R.id.lv_oficinas_mapa);
		lv.performItemClick(null, posicion, 0);
		app.idle(100);
		// The app asks for DetalleActivity with request code 6. Robolectric only records started
		// activities, so the test builds the activity itself from that intent.
		ShadowActivity.IntentForResult pedido = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(6, pedido.requestCode);
		// The controller is kept in detalleCtl so a test can later save the activity's state and
		// destroy it.
		detalleCtl = Robolectric.buildActivity(DetalleActivity.class, pedido.intent).setup();
		app.idle(100);
		return detalleCtl.get();
	}

	@Test
	public void veLasSucursalesYCajerosMasCercanosEnElMapaYEnLaLista() throws Exception {
		localizar();
		assertEquals("Catedral 1000, Santiago", texto(main.getWindow().getDecorView(), R.id.tv_direccion));
		// Before any category press the list holds only offers, led by Restaurante El Puerto.
		assertEquals("Restaurante El Puerto", lista().get(0).split(" \\| ")[0]);

		pulsar(R.id.bt_suc_caj);
		List<String> l = lista();
		// Once branches and cashiers are added there are 8 points, sorted by distance with 67.4 m,
		// 424.2 m and 613.0 m first; the map holds the same 8.
		assertEquals(8, l.size());
		assertEquals("Cajero Plaza de Armas | 67.4 m", l.get(0));
		assertEquals("Sucursal Centro | 424.2 m", l.get(1));
		assertEquals("Restaurante El Puerto | 613.0 m", l.get(2));
		assertEquals("Cine Plaza", l.get(7).split(" \\| ")[0]);
		assertEquals(8, puntosDelMapa().size());

		shadowOf(main).clickMenuItem(R.id.menu_list);
		app.idle(100);
		ExpandableListView elv = (ExpandableListView) main.findViewById(R.id.elv_lista_oficinas);
		// The menu's expandable list keeps the same order, so group 1 is Sucursal Centro, just as
		// row 1 is above.
		assertEquals(8, elv.getExpandableListAdapter().getGroupCount());
		View fila = elv.getExpandableListAdapter().getGroupView(1, false, null, elv);
		assertEquals("Sucursal Centro", texto(fila, R.id.tv_nombre));
	}

	@Test
	public void filtraSoloCajerosOSoloOfertas() throws Exception {
		localizar();
		for (String p : lista())
			assertTrue(p, p.startsWith("Restaurante") || p.startsWith("Tienda") || p.startsWith("Cine"));

		pulsar(R.id.bt_suc_caj);
		pulsar(R.id.bt_ofertas);
		pulsar(R.id.bt_filtros);
		ListView filtros = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_filtros);
		// The filter dialog offers 2 entries. Clicking the first and accepting leaves the 3
		// cashiers and marks the filter button selected.
		assertEquals(2, filtros.getAdapter().getCount());
		filtros.performItemClick(filtros.getAdapter().getView(0, null, filtros), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_filtros_aceptar).performClick();
		app.idle(300);

		List<String> l = lista();
		assertEquals(3, l.size());
		for (String p : l)
			assertTrue(p, p.startsWith("Cajero"));
		assertTrue(main.findViewById(R.id.bt_filtros).isSelected());
	}

	@Test
	public void buscaOtraUbicacionPorSuDireccion() throws Exception {
		abrirLocalizador(false);
		pulsar(R.id.bt_otra_loc);
		CustomOtraLocDialog d = (CustomOtraLocDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_otra_loc)).setText("providencia");
		// The results list gets its adapter only when the search ends, hence the poll of up to 500
		// times 20 ms.
		d.findViewById(R.id.bt_otra_loc_buscar).performClick();
		ListView encontradas = (ListView) d.findViewById(R.id.lv_otra_loc);
		for (int i = 0; i < 500 && encontradas.getAdapter() == null; i++) {
			Thread.sleep(20);
			app.idle();
		}
		// Only the Providencia address contains "providencia", so there is exactly one result.
		assertEquals(1, encontradas.getAdapter().getCount());
		encontradas.performItemClick(null, 0, 0);
		esperarDialogoDeBusqueda();
		app.idle(300);

		assertEquals("Av. Providencia 2124, Providencia", texto(main.getWindow().getDecorView(), R.id.tv_direccion));
		pulsar(R.id.bt_suc_caj);
		// From the Providencia fix the branch there lies at 0.0 m, followed by Tienda Moda Sur.
		assertEquals("Sucursal Providencia | 0.0 m", lista().get(0));
		assertEquals("Tienda Moda Sur", lista().get(1).split(" \\| ")[0]);
	}

	@Test
	public void abreElDetalleDeUnaSucursalYDeUnaOferta() throws Exception {
		localizar();
		pulsar(R.id.bt_suc_caj);

		// In the distance-sorted list, row 1 is Sucursal Centro and row 2 is Restaurante El
		// Puerto, matching the order checked in the first test.
		DetalleActivity sucursal = detalle(1);
		View v = sucursal.getWindow().getDecorView();
		assertEquals("Sucursal Centro", texto(v, R.id.tv_detalle_name_poi));
		assertEquals(sucursal.getString(R.string.dir) + " Bandera 140, Santiago", texto(v, R.id.tv_detalle_dir_poi));
		assertEquals(sucursal.getString(R.string.telf) + " 226472000", texto(v, R.id.tv_detalle_tel_poi));
		assertEquals("Lunes a viernes 9:00 a 14:00", texto(v, R.id.tv_detalle_descripcion));

		DetalleActivity oferta = detalle(2);
		v = oferta.getWindow().getDecorView();
		assertEquals("Restaurante El Puerto", texto(v, R.id.tv_detalle_name_poi));
		// The offer's 20% and its almuerzos label appear in the first and third star views of the
		// detail.
		assertEquals("20%", texto(v, R.id.tv_estrellita_1_det));
		assertEquals("almuerzos", texto(v, R.id.tv_estrellita_3_det));
		assertEquals(oferta.getString(R.string.telf) + " 226381234", texto(v, R.id.tv_detalle_tel_poi));
		assertTrue(texto(v, R.id.tv_detalle_descripcion).startsWith("Cocina chilena."));
	}

	@Test
	public void comoLlegarMuestraLaRutaYSusPasos() throws Exception {
		localizar();
		pulsar(R.id.bt_suc_caj);
		DetalleActivity d = detalle(1);
		d.findViewById(R.id.bt_detalle_poi_ruta).performClick();
		TextView distancia = (TextView) d.findViewById(R.id.tv_ruta_distancia);
		// Polls until the route distance has text. The view is looked up again each time, since it
		// may not exist until the route layout is shown.
		for (int i = 0; i < 500 && (distancia == null || distancia.getText().length() == 0); i++) {
			Thread.sleep(20);
			app.idle(100);
			distancia = (TextView) d.findViewById(R.id.tv_ruta_distancia);
		}
		assertTrue(Global.fromDirections);
		// walking (the default mode): 423 m south to the branch's latitude, then 37 m west
		assertEquals("460 m", distancia.getText().toString());
		assertEquals("6 min", ((TextView) d.findViewById(R.id.tv_ruta_tiempo)).getText().toString());

		d.findViewById(R.id.bt_empezar).performClick();
		// bt_empezar opens step 1 of 2. Whitespace in the description is collapsed so that only
		// the words are compared.
		assertEquals("Paso 1 de 2", ((TextView) d.findViewById(R.id.tv_numero_paso)).getText().toString());
		assertEquals("Dirígete al sur", ((TextView) d.findViewById(R.id.tv_descripcion_paso)).getText().toString().replaceAll("\\s+", " ").trim());
		assertEquals("423 m", ((TextView) d.findViewById(R.id.tv_ruta_indic_distancia)).getText().toString());
		d.findViewById(R.id.bt_next).performClick();
		assertEquals("Paso 2 de 2", ((TextView) d.findViewById(R.id.tv_numero_paso)).getText().toString());
		// The step distances 423 m and 37 m add up to the 460 m total.
		assertEquals("37 m", ((TextView) d.findViewById(R.id.tv_ruta_indic_distancia)).getText().toString());

		// destruida y rehecha por el sistema, la actividad vuelve al detalle del punto en vez de rehacer la ruta sin sus extremos
		Bundle estado = new Bundle();
		// State is saved before pause, stop and destroy, in the order the system uses. The new
		// instance is then built from the same intent and that bundle.
		detalleCtl.saveInstanceState(estado).pause().stop().destroy();
		d = Robolectric.buildActivity(DetalleActivity.class, d.getIntent()).setup(estado).get();
		app.idle(100);
		assertEquals("Sucursal Centro", texto(d.getWindow().getDecorView(), R.id.tv_detalle_name_poi));
	}

	@Test
	public void sinUbicacionLaAppPideActivarla() throws Exception {
		// The feeding thread is stopped first, so no fix reaches the app once both providers are
		// disabled.
		gps.interrupt();
		gps.join();
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		AlertDialog pregunta = abrirLocalizador(true);
		app.idle();
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		// A second alert, not the question just answered, must appear with the servicios_loc
		// message and the loc_auto_desactivada title.
		assertTrue(aviso != pregunta);
		assertEquals(main.getString(R.string.servicios_loc), shadowOf(aviso).getMessage());
		assertEquals(main.getString(R.string.loc_auto_desactivada), shadowOf(aviso).getTitle());
	}
}
