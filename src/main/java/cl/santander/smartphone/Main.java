/*
 * Hosts the app's four top-level tabs, each backed by a MyTabListener that shows one fragment
 * class, and turns the result codes of child activities into tab changes. onCreate starts the
 * Carga screen and ends the process when Global.instancia is null; otherwise it builds the tabs.
 * Leaving the app, by pressing back outside the Global.indicadores case or by result code -20,
 * logs the user off when logged in, ignores service errors and ends the process with System.exit.
 */
package cl.santander.smartphone;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.smartphone.localizador.Localizador;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.google.android.maps.MapView;

/**
 * Clase donde se cargan todas las pestanas del menu, segun las pestanas mi main
 * llama a una clase, esta clase es un
 * {@link com.actionbarsherlock.app.SherlockFragment}.
 * 
 */

public class Main extends SherlockFragmentActivity {

	ActionBar menuBar;
	/**
	 * Static, so it outlives this activity instance; it is replaced each time initTabsMenu runs.
	 */
	public static MapView mapa;

	/**
	 * Tab order fixes the indices used with getTabAt elsewhere: 0 home, 1 banca, 2 localizador, 3
	 * ayuda. The listeners get no tag and no arguments.
	 */
	public void initTabsMenu() {

		menuBar = getSupportActionBar();

		// tab de home
		menuBar.addTab(menuBar
				.newTab()
				.setText(getResources().getString(R.string.home))
				.setTabListener(
						new MyTabListener<>(this, null,
								HomeRaiz.class, null)));

		// tab de banca
		menuBar.addTab(menuBar
				.newTab()
				.setText(getResources().getString(R.string.banca))
				.setTabListener(
						new MyTabListener<>(this, null,
								Banca.class, null)));

		// tab de Localizador
		menuBar.addTab(menuBar
				.newTab()
				.setText(getResources().getString(R.string.localizador))
				.setTabListener(
						new MyTabListener<>(this, null,
								Localizador.class, null)));

		// tab de Ayuda
		menuBar.addTab(menuBar
				.newTab()
				.setText(getResources().getString(R.string.ayuda))
				.setTabListener(
						new MyTabListener<>(this, null,
								Ayuda.class, null)));

		menuBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Cambiar fondo de barra
		menuBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.navigation_bar_image_no_logo));

		// Cambiar logo de esquina
		menuBar.setLogo(getResources().getDrawable(
				R.drawable.logoynombre_santander_blanco));
		menuBar.setDisplayUseLogoEnabled(true);

		menuBar.setIcon(new BitmapDrawable());

		menuBar.setDisplayShowTitleEnabled(false);

		// seteo del key api para google maps
		mapa = new MapView(this, Global.mapKey);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Selecting tab 3 before tab 1 makes the banca selection a real change of tab, so its
		// listener's onTabSelected runs even when banca was already current.
		if (requestCode == 5100
				&& resultCode == 53) {

			menuBar.selectTab(menuBar.getTabAt(3));
			menuBar.selectTab(menuBar.getTabAt(1));
		} else if (requestCode == 5100
				&& resultCode == -3) {
			menuBar.selectTab(menuBar.getTabAt(0));
		}

		// Cierra la aplicacion
		if (resultCode == -20) {

			// Runs for any request code, and logoff failures are ignored so that the app still
			// closes.
			try {
				if (Global.getInstance().m_bUserLogged)
					ServicesManager.LogOff(this);
			} catch (SoapFaultException f) {
			} catch (InfoException i) {
			} catch (CertificationException c) {
			}

			this.finish();

			System.exit(0);
			return;
		}

		// resultCode is used directly as a tab index here and for request 6, so it must lie
		// between 0 and 3.
		if (requestCode == 1) {

			menuBar.selectTab(menuBar.getTabAt(3));
			menuBar.selectTab(menuBar.getTabAt(resultCode));
		}

		if (requestCode == 6) {

			// A result equal to the request code, 6, leaves the current tab unchanged.
			if (resultCode != requestCode) {
				menuBar.selectTab(menuBar.getTabAt(resultCode));
			}
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onBackPressed() {

		// While Global.indicadores is set, back puts Home into ly_home_raiz and clears the flag
		// instead of closing the app; MyTabListener also clears the flag on every tab selection.
		if (!Global.indicadores) {
			/*
			 * Cerrar Sesión del Usuario cada vez que se salga de la aplicación,
			 * si el usuario está logeado
			 **/
			try {
				if (Global.getInstance().m_bUserLogged)
					ServicesManager.LogOff(this);
			} catch (SoapFaultException f) {
			} catch (InfoException i) {
			} catch (CertificationException c) {
			}

			this.finish();

			System.exit(0);

			super.onBackPressed();
		} else {

			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.ly_home_raiz, new Home());
			ft.commit();
			Global.indicadores = false;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Sin datos cargados se vuelve a la pantalla de carga y se sale

		if (Global.instancia == null) {

			// Without Global.instancia the tabs are never built; Carga is started instead and this
			// process ends.
			this.getIntent().setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			Intent carga = new Intent(this, Carga.class);
			carga.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			this.startActivity(carga);
			finish();
			System.exit(0);

		} else {

			initTabsMenu();

			// The update check runs only when Utils.HOCKEY is 1, and onResume checks for crashes
			// under the same condition.
			if (Utils.HOCKEY == 1) {

				Utils.HAPP_checkUpdates(this);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is handled here only while Global.indicadores is set; otherwise the default
		// key handling applies.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:
				if (Global.indicadores) {
					onBackPressed();
					return true;
				}
				break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {

		super.onLowMemory();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	@Override
	protected void onResume() {

		super.onResume();
		
		if (Utils.HOCKEY == 1) {

			Utils.HAPP_checkCrashes(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
