/*
 * Login block whose layout and behavior hinge on one flag fixed in onCreateView: with an open
 * session and loaded products it shows a pager of the client's products, otherwise a login button.
 * onActivityCreated reads that flag, relying on the lifecycle running onCreateView first.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Bloque de acceso del inicio: sin sesion, el boton que gira hacia el formulario de acceso
 * (HomeLogin2); con sesion, las cuentas del cliente, y al pulsar una se abre en Banca.
 */
public class HomeLogin extends SherlockFragment {

	SherlockFragmentActivity sfa;
	boolean logueado;

	public HomeLogin() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();

		if (logueado) {
			final ViewPager vp = (ViewPager) getView().findViewById(R.id.vp_home_cuentas);
			CirclePageIndicator vpi = (CirclePageIndicator) getView().findViewById(R.id.vpi_home_cuentas);
			// unificarProductos joins groups 0 to 2, so pager positions are flat indexes over
			// accounts, credit lines and cards.
			ProductosPageAdapter adapter = new ProductosPageAdapter(sfa, Utils.unificarProductos());
			adapter.setClickListener(new Runnable() {
				@Override
				public void run() {
					// The current page is that flat index; selecting tab 1 then lets the banking
					// side open that product.
					Global.idPulsado = vp.getCurrentItem();
					ActionBar bar = sfa.getSupportActionBar();
					bar.selectTab(bar.getTabAt(1));
				}
			});
			vp.setAdapter(adapter);
			vpi.setViewPager(vp);
		} else {
			getView().findViewById(R.id.ly_home_buttonlogin).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					// Rotate animations play as the login button is swapped for the form in the
					// same slot.
					ft.setCustomAnimations(R.anim.rotatie_out, R.anim.rotatie_in, R.anim.rotatie_in, R.anim.rotatie_out);
					ft.replace(R.id.fragmento_login, new HomeLogin2(false));
					ft.commit();
				}
			});
		}
		Utils.overrideFonts(sfa, getView());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}
		// Requiring grupos non-null keeps the product layout from being chosen before products are
		// loaded, since unificarProductos reads Global.grupos.
		logueado = Global.getInstance().m_bUserLogged && Global.grupos != null;
		return inflater.inflate(logueado ? R.layout.home_cuentas : R.layout.home_login, container, false);
	}

}
