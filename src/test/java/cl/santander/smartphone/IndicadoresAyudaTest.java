/*
 * Checks the indicators screen, opened from the home screen without logging in, and the help tab's
 * call buttons and settings menu. fila() reads a row of the indicators table by its name and joins
 * its value and variation into one string for the assertions. The help test reads the dial intents
 * the activity starts and the last dialog shown.
 */
package cl.santander.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The financial indicators from Home (no login) and the Ayuda tab. */
@RunWith(RobolectricTestRunner.class)
public class IndicadoresAyudaTest {

	/**
	 * Each test starts the main activity fresh and without a session.
	 */
	@Rule
	public AppTestSupport app = new AppTestSupport();

	/** The table's rows (after its header) as "name value variation". */
	String fila(String nombre) {
		// The table is looked up on every call, because switching the list rebuilds its rows.
		TableLayout t = (TableLayout) app.main.get().findViewById(R.id.tl_tabla_indicadores);
		// Starts at 1 because child 0 is the header row.
		for (int i = 1; i < t.getChildCount(); i++) {
			TableRow r = (TableRow) t.getChildAt(i);
			if (((TextView) r.findViewById(R.id.tv_row_name)).getText().toString().equals(nombre))
				return nombre + " " + ((TextView) r.findViewById(R.id.tv_row_valor)).getText() + " "
						+ ((TextView) r.findViewById(R.id.tv_row_var)).getText();
		}
		// Returns null when no row has that name, which makes the equality check fail with a null.
		return null;
	}

	@Test
	public void indicadoresDesdeInicioYVuelveConAtras() {
		app.main.get().findViewById(R.id.btIndicadores).performClick();
		app.idle(100);
		// Global.indicadores is true while the indicators screen is showing and goes back to false
		// when it is left.
		assertTrue(Global.indicadores);
		// A row with no variation shows "-" in that column.
		assertEquals("UF $ 37.845,23 -", fila("UF"));
		assertEquals("IGPA $ 32.450,10 -0,12%", fila("IGPA"));
		assertTrue(((TextView) app.main.get().findViewById(R.id.tv_90dias_valor)).getText().toString().contains("1,35"));

		// The falling-shares button swaps the table's rows and hides the rates block.
		app.main.get().findViewById(R.id.bt_bajas).performClick();
		assertEquals("CENCOSUD $ 1.640,10 -2,88%", fila("CENCOSUD"));
		assertFalse(AppTestSupport.visible(app.main.get().findViewById(R.id.ly_tasas_captacion)));

		// The back key is sent straight to onKeyDown, the handler that closes the indicators
		// screen and restores the home buttons.
		app.main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.idle(100);
		assertFalse(Global.indicadores);
		assertTrue(AppTestSupport.visible(app.main.get().findViewById(R.id.btIndicadores)));
	}

	@Test
	public void ayudaLlamaAlNumeroDeCadaContacto() {
		// Tab 3 is the help tab.
		app.pestana(3);
		app.main.get().findViewById(R.id.bt_llamar_bloqueo1).performClick();
		// The buttons start ACTION_DIAL with a tel: URI, so the number is dialled but not called.
		Intent i = shadowOf(app.main.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, i.getAction());
		assertEquals("tel:800123456", i.getData().toString());

		// The second contact's number carries an international prefix.
		app.main.get().findViewById(R.id.ly_boton_visa_eeuu).performClick();
		assertEquals("tel:+18008472911", shadowOf(app.main.get()).getNextStartedActivity().getData().toString());

		shadowOf(app.main.get()).clickMenuItem(R.id.menu_settings);
		assertTrue(ShadowDialog.getLatestDialog() instanceof SettingsDialog);
	}
}
