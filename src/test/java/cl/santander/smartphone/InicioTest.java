/*
 * Checks start-up and the main flows before and after login: the tabs, login errors, logging in
 * through the bank tab or from home, the home map, settings and log off. The app helper starts the
 * main activity and a stub server, and the tests read session and client data from that server.
 * Once login has finished, Global holds the user and the product groups, and the tests compare
 * them with the views. The map test keeps feeding a fixed location until the distance text
 * appears.
 */
package cl.santander.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;

import com.actionbarsherlock.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Banco;

/** The app starts, logs in, shows the global position, the home map, settings, log off. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	@Rule
	public AppTestSupport app = new AppTestSupport();

	@Test
	public void arrancaConPestanasEInicio() {
		// The action bar must hold four tabs, in the order home, bank, locator, help.
		ActionBar bar = app.barra();
		assertEquals(4, bar.getTabCount());
		int[] nombres = { R.string.home, R.string.banca, R.string.localizador, R.string.ayuda };
		for (int i = 0; i < 4; i++)
			assertEquals(app.main.get().getString(nombres[i]), bar.getTabAt(i).getText());
		// The home tab is selected at start, showing the login button and the indicators button.
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertTrue(AppTestSupport.visible(app.main.get().findViewById(R.id.ly_home_buttonlogin)));
		assertTrue(AppTestSupport.visible(app.main.get().findViewById(R.id.btIndicadores)));
	}

	@Test
	public void entraDesdeBancaYListaLosProductosPorGrupo() {
		BancaActivity banca = app.entrarBanca();
		ExpandableListView lista = (ExpandableListView) banca.findViewById(R.id.elt_posicionglobal_lista);
		// Stub record of the test client, the expected source of the name and products.
		Banco.Cliente c = app.servidor.banco().cliente(AppTestSupport.RUT);

		assertTrue(Global.getInstance().m_bUserLogged);
		assertEquals(c.nombreCompleto(), Global.m_User.getNombre_usuario());
		List<String> numeros = new ArrayList<String>();
		// Groups 0 to 2 hold the client's products, and each group's child count must match the
		// list.
		for (int g = 0; g < 3; g++) {
			MatrizProductos grupo = Global.grupos.get(g);
			assertEquals(grupo.size(), lista.getExpandableListAdapter().getChildrenCount(g));
			for (int i = 0; i < grupo.size(); i++)
				numeros.add(grupo.get(i).getNumeroContrato());
		}
		List<String> delCliente = new ArrayList<String>();
		// Joined in group order, the app's contract numbers must equal the client's products in
		// exactly this order of product codes.
		for (Banco.Producto p : c.productos("CCC", "USE", "CCM", "LCR", "LUS", "TCR"))
			delCliente.add(p.numero);
		assertEquals(delCliente, numeros);
		// Builds the header view of group 0 to read the title shown for the accounts group.
		TextView titulo = (TextView) lista.getExpandableListAdapter().getGroupView(0, true, null, lista)
				.findViewById(R.id.tv_posgloballistatitulo_titulo);
		assertEquals(banca.getString(R.string.cuentas), titulo.getText().toString());
	}

	@Test
	public void campoVacioSeMarcaYAvisa() {
		app.pestana(1);
		// Pressing OK with an empty user field shows a dialog and opens no session on the server.
		app.main.get().findViewById(R.id.bt_OK).performClick();
		assertEquals(app.main.get().getString(R.string.err_login_no_text), AppTestSupport.textoDialogo());
		// The empty field's background is replaced with the red-border drawable.
		assertEquals(R.drawable.bordercolorred,
				shadowOf(app.main.get().findViewById(R.id.et_user).getBackground()).getCreatedFromResId());
		assertTrue(app.servidor.sesiones().isEmpty());
	}

	@Test
	public void pinErroneoMuestraElMensajeDelServidor() {
		app.pestana(1);
		// A wrong PIN; the server's own message is shown as it is, and the user stays logged out.
		app.escribirLogin(app.main.get(), AppTestSupport.RUT, "9999");
		assertEquals("RUT o clave incorrectos. Verifique sus datos e intente nuevamente.", AppTestSupport.textoDialogo());
		assertFalse(Global.getInstance().m_bUserLogged);
	}

	@Test
	public void entraDesdeInicioYVeSusCuentas() {
		app.entrarDesdeInicio(AppTestSupport.RUT, AppTestSupport.PIN);
		// Goes back to the home tab, where the logged-in home shows a pager with one page per
		// product.
		app.volverAMain(0);
		ViewPager vp = (ViewPager) app.main.get().findViewById(R.id.vp_home_cuentas);
		// The pager counts the products of groups 0 to 2 only.
		int total = Global.grupos.get(0).size() + Global.grupos.get(1).size() + Global.grupos.get(2).size();
		assertEquals(total, vp.getAdapter().getCount());
		TextView nombre = (TextView) vp.getChildAt(0).findViewById(R.id.tv_pageproducto_numero);
		assertEquals(Global.grupos.get(0).get(0).getNumeroContratoScreen(), nombre.getText().toString());
	}

	@Test
	public void mapaDeInicioMuestraLaOficinaMasCercana() throws Exception {
		// A GPS fix a few metres from a fixed point, with an accuracy of 5 m.
		LocationManager lm = (LocationManager) app.main.get().getSystemService(Context.LOCATION_SERVICE);
		Location aqui = new Location(LocationManager.GPS_PROVIDER);
		aqui.setLatitude(-33.4372);
		aqui.setLongitude(-70.6506);
		aqui.setAccuracy(5);
		TextView distancia = (TextView) app.main.get().findViewById(R.id.tv_hmap_distancia);
		app.idle(1000);
		// Tries up to 200 times, 50 ms apart, for about 10 s, until the distance text becomes
		// visible.
		for (int i = 0; i < 200 && !AppTestSupport.visible(distancia); i++) {
			// Each pass stamps the fix with the current wall time and elapsed time, so every fix
			// is sent as a new reading.
			aqui.setTime(System.currentTimeMillis());
			aqui.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(lm).simulateLocation(aqui);
			Thread.sleep(50);
			app.idle();
		}
		assertTrue(AppTestSupport.visible(distancia));
		// The text puts " a " between its parts; the message shows the whole text if the check
		// fails.
		assertTrue(distancia.getText().toString(), distancia.getText().toString().contains(" a "));
	}

	@Test
	public void ajustesGuardanElModoDeRuta() {
		shadowOf(app.main.get()).clickMenuItem(R.id.menu_settings);
		app.idle();
		// Choosing the driving option writes MODO_RUTA as true to the SETTINGS preferences right
		// away, with no OK pressed.
		AppTestSupport.dialogo().findViewById(R.id.rb_conduciendo).performClick();
		assertTrue(app.main.get().getSharedPreferences(Global.SETTINGS, Context.MODE_PRIVATE).getBoolean(Global.MODO_RUTA, false));
	}

	@Test
	public void desconectarTrasConfirmarCierraLaSesion() {
		app.entrarDesdeInicio(AppTestSupport.RUT, AppTestSupport.PIN);
		app.volverAMain(0);
		// Logging in opens exactly one session on the stub server.
		assertEquals(1, app.servidor.sesiones().size());

		shadowOf(app.main.get()).clickMenuItem(R.id.menu_logoff);
		app.idle();
		// Button 1 confirms the log-off dialog; the log-off runs in the background, so the test
		// waits 1 s.
		app.botonDialogo(1);
		app.idle(1000);

		assertTrue(app.servidor.sesiones().isEmpty());
		assertFalse(Global.getInstance().m_bUserLogged);
		assertTrue(AppTestSupport.visible(app.main.get().findViewById(R.id.ly_home_buttonlogin)));
	}
}
