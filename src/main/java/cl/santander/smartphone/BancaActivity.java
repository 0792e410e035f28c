package cl.santander.smartphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cl.santander.santanderCL.ws.security.SecurityHeader;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Contenedor de la banca (ly_banca_contenedor) con las cuatro pestanas de la aplicacion. La raiz
 * es PosicionGlobal; elegir otra pestana vuelve a Main con el indice de esa pestana como
 * resultado.
 */
public class BancaActivity extends SherlockFragmentActivity implements ActionBar.TabListener {

	ActionBar menuBar;
	boolean first = true;

	public void initTabsMenu() {
		menuBar = getSupportActionBar();
		menuBar.addTab(menuBar.newTab().setText(getResources().getString(R.string.home)).setTabListener(this));
		menuBar.addTab(menuBar.newTab().setText(getResources().getString(R.string.banca)).setTabListener(this));
		menuBar.addTab(menuBar.newTab().setText(getResources().getString(R.string.localizador)).setTabListener(this));
		menuBar.addTab(menuBar.newTab().setText(getResources().getString(R.string.ayuda)).setTabListener(this));

		menuBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		menuBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.navigation_bar_image_no_logo));
		menuBar.setLogo(getResources().getDrawable(R.drawable.logoynombre_santander_blanco));
		menuBar.setDisplayUseLogoEnabled(true);
		menuBar.setIcon(new BitmapDrawable());
		menuBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sus fragmentos reciben los datos en el constructor: recreada por el sistema, la actividad
		// vuelve a la posicion global en vez de rehacerlos vacios.
		super.onCreate(null);

		if (Global.instancia == null) {
			finish();
			return;
		}

		setContentView(R.layout.banca_contenedor);
		initTabsMenu();
		// La primera seleccion (pestana 0, al activar el modo pestanas) se descarta.
		menuBar.selectTab(menuBar.getTabAt(1));
	}

	@Override
	public void onBackPressed() {
		// Con un comprobante en pantalla la tecla atras no hace nada.
		if (Global.NOBACK)
			return;
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else {
			// En la raiz: Main cierra la sesion y sale.
			setResult(-20);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		Runnable listener = new Runnable() {
			@Override
			public void run() {
				Global.getInstance().m_bUserLogged = false;
				setResult(Activity.RESULT_FIRST_USER);
				finish();
			}
		};
		String[] labels = { getResources().getString(R.string.ok) };
		Dialog dialog = Utils.getAlertDialog(this, getResources().getString(R.string.desconexion),
				getResources().getString(R.string.sesion_expirada), 1, labels, listener);
		SecurityHeader.getInstance().setDialog(dialog);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ImagenesCheque, abierta desde un fragmento: sesion expirada (53) o certificado (-3).
		if ((requestCode & 0xffff) == 5100 && (resultCode == 53 || resultCode == -3)) {
			setResult(resultCode == 53 ? 1 : 0);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		if (first) {
			first = false;
			return;
		}
		if (tab.getPosition() == 1) {
			FragmentManager fm = getSupportFragmentManager();
			if (fm.findFragmentById(R.id.ly_banca_contenedor) == null) {
				FragmentTransaction t = fm.beginTransaction();
				t.add(R.id.ly_banca_contenedor, new PosicionGlobal());
				t.commit();
			}
		} else {
			setResult(tab.getPosition());
			finish();
			overridePendingTransition(R.anim.nothing, R.anim.nothing);
		}
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}

}
