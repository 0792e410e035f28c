package cl.santander.smartphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import stub.server.Banco;
import stub.server.BankServer;

/**
 * Shared test helper: the backend stand-in in-process on a free port (reached through the JVM
 * proxy setting), the app started from its launcher with HOMOLOGACION, log in through the real
 * login screens, open a product of PosicionGlobal, work BancaActivity's screen, read the dialog on
 * screen. The UI runs on the test thread; the service calls block it while the stand-in answers on
 * its own threads. As a @Rule it starts the app before each test and closes it after.
 */
public class AppTestSupport extends ExternalResource {

	/** A customer of stubs/server/banco.txt. */
	public static final String RUT = "12345678-5";
	public static final String PIN = "1234";

	public BankServer servidor;
	public SeleccionaEntorno selector;
	public ActivityController<Main> main;
	public ActivityController<BancaActivity> banca;

	/** Starts the stand-in and the app: SeleccionaEntorno, HOMOLOGACION, Main on its home tab. */
	public static AppTestSupport arrancar() throws Exception {
		AppTestSupport app = new AppTestSupport();
		app.before();
		return app;
	}

	@Override
	protected void before() throws Exception {
		procesoNuevo();
		servidor = BankServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servidor.port()));

		selector = Robolectric.buildActivity(SeleccionaEntorno.class).setup().get();
		selector.findViewById(R.id.bt_desarrollo).performClick();
		Intent i = shadowOf(selector).getNextStartedActivity();
		main = Robolectric.buildActivity(Main.class, i).setup();
		idle(100);
	}

	@Override
	protected void after() {
		detener();
	}

	/** Closes the app as the system would (HomeMap's search stops in onPause) and the stand-in. */
	public void detener() {
		try {
			if (banca != null && !banca.get().isFinishing())
				banca.pause().stop().destroy();
			main.pause().stop().destroy();
		} finally {
			servidor.stop();
			procesoNuevo();
		}
	}

	/** Runs what the main looper has due after ms more milliseconds. */
	public void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public ActionBar barra() {
		return main.get().getSupportActionBar();
	}

	public void pestana(int i) {
		barra().selectTab(barra().getTabAt(i));
		idle(100);
	}

	/** Fills the login form on screen (HomeLogin2) and presses its button. */
	public void escribirLogin(SherlockFragmentActivity a, String rut, String pin) {
		((EditText) a.findViewById(R.id.et_user)).setText(rut);
		((EditText) a.findViewById(R.id.et_passwd)).setText(pin);
		a.findViewById(R.id.bt_OK).performClick();
		idle();
	}

	/** Banca tab, log in: BancaActivity with its PosicionGlobal loaded. */
	public BancaActivity entrarBanca(String rut, String pin) {
		pestana(1);
		escribirLogin(main.get(), rut, pin);
		return abrirBanca();
	}

	public BancaActivity entrarBanca() {
		return entrarBanca(RUT, PIN);
	}

	/** Home's login flip, log in: the app goes on to Banca as it does after any login. */
	public BancaActivity entrarDesdeInicio(String rut, String pin) {
		main.get().findViewById(R.id.ly_home_buttonlogin).performClick();
		idle(500);
		escribirLogin(main.get(), rut, pin);
		return abrirBanca();
	}

	/** Starts the BancaActivity Main was asked for and lets PosicionGlobal load. */
	public BancaActivity abrirBanca() {
		ShadowActivity.IntentForResult pedido = shadowOf(main.get()).peekNextStartedActivityForResult();
		banca = Robolectric.buildActivity(BancaActivity.class, pedido.intent).setup();
		idle(100);
		return banca.get();
	}

	/** In BancaActivity, another tab: BancaActivity finishes and Main gets its result. */
	public void volverAMain(int tab) {
		ActionBar b = banca.get().getSupportActionBar();
		b.selectTab(b.getTabAt(tab));
		ShadowActivity.IntentForResult pedido = shadowOf(main.get()).getNextStartedActivityForResult();
		shadowOf(main.get()).receiveResult(pedido.intent, shadowOf(banca.get()).getResultCode(), null);
		idle(100);
	}

	/** Clicks a product (group, child) of PosicionGlobal's list. */
	public void abrirProducto(int grupo, int hijo) {
		ExpandableListView lista = (ExpandableListView) banca.get().findViewById(R.id.elt_posicionglobal_lista);
		int pos = lista.getFlatListPosition(ExpandableListView.getPackedPositionForChild(grupo, hijo));
		lista.performItemClick(null, pos, hijo);
		idle(100);
	}

	/** Text of a TextView on BancaActivity's screen. */
	public String texto(int id) {
		return ((TextView) banca.get().findViewById(id)).getText().toString();
	}

	/** Types into a field of BancaActivity as the user does (focus, then text) and lets its watchers run. */
	public void escribir(int id, String s) {
		EditText e = (EditText) banca.get().findViewById(id);
		e.requestFocus();
		e.setText(s);
		idle(1100);
	}

	/** Presses a button of BancaActivity and lets what it starts run. */
	public void pulsar(int id) {
		banca.get().findViewById(id).performClick();
		idle(100);
	}

	/** Chooses the option with that text in a Spinner of BancaActivity (after its first, the prompt). */
	public void elegir(int spinner, String opcion) {
		Spinner s = (Spinner) banca.get().findViewById(spinner);
		for (int i = 1; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).equals(opcion))
				s.setSelection(i);
		idle();
	}

	/**
	 * Answers the coordinate challenge on screen from the card of RUT's customer: fields et_<p>_1..3
	 * for labels tv_<p>_coord1..3; a wrong value if !bien.
	 */
	public void coordenadas(String p, boolean bien) {
		Banco.Cliente c = servidor.banco().cliente(RUT);
		for (int i = 1; i <= 3; i++) {
			String v = c.coordenadas.get(texto(id("tv_" + p + "_coord" + i)));
			escribir(id("et_" + p + "_" + i), bien ? v : v.equals("00") ? "01" : "00");
		}
	}

	int id(String nombre) {
		return banca.get().getResources().getIdentifier(nombre, "id", banca.get().getPackageName());
	}

	/** The movements of Ultimos_Movimientos' list on screen, without its section rows. */
	public List<ItemMovimiento> movimientos() {
		List<ItemMovimiento> l = new ArrayList<ItemMovimiento>();
		ListAdapter a = ((ListView) banca.get().findViewById(R.id.lv_ultimosmov)).getAdapter();
		for (int i = 0; i < a.getCount(); i++)
			if (a.getItem(i) instanceof ItemMovimiento && ((ItemMovimiento) a.getItem(i)).getTipo() != Constant.TIPO_MOVIMIENTO.SECCION)
				l.add((ItemMovimiento) a.getItem(i));
		return l;
	}

	public static Dialog dialogo() {
		return ShadowDialog.getLatestDialog();
	}

	/** Text of the app's alert on screen (Utils.getAlertDialog). */
	public static String textoDialogo() {
		return ((TextView) dialogo().findViewById(R.id.tv_aspectoalert_description)).getText().toString();
	}

	/** Presses a button of the app's alert on screen (1 or 2). */
	public void botonDialogo(int n) {
		dialogo().findViewById(n == 1 ? R.id.bt_aspectoalert : R.id.bt_aspectoalert_dos).performClick();
		idle();
	}

	public static boolean visible(View v) {
		return v != null && v.isShown();
	}

	/**
	 * What a new process holds (the tests share one): Global as its class sets it up, no session
	 * token or cookie. Run before and after each test.
	 */
	static void procesoNuevo() {
		for (Class<?> c : new Class<?>[] { Global.class, SecurityHeader.class, CommunicationWS.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					try {
						f.set(null, f.getType() == boolean.class ? Boolean.FALSE : f.getType() == int.class ? Integer.valueOf(0) : null);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		Global.m_User = new DatosPersonalesUsuario();
		Global.idPulsado = -1;
		Global.mapKey = "";
	}
}
