package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Clase que muestra la informacion acerca del producto Linea de Credito,
 * obteniendo los datos de una matriz de productos. Se divide en tres pestanas
 * (Resumen,Ultimos movimientos y Transferencia).
 * 
 */

public class LineaCredito extends SherlockFragment {

	MatrizProductos lineas;
	ProductosPageAdapter pageAdapter;
	ViewPager vp_pager;
	CirclePageIndicator vpi_indicator;
	int id;

	Button bt_resumen, bt_ultimosmovs, bt_transferencia;

	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	View m_View;

	public LineaCredito() {

	}

	public LineaCredito(int position) {

		lineas = Global.grupos.get(1);
		this.id = position;
	}

	/*
	 * Metodos Auxiliares
	 */

	public void initPageAdapter() {

		// Views are looked up through the activity, so this must run after the fragment view is
		// attached and after sfa is set, as onActivityCreated does.
		vpi_indicator = (CirclePageIndicator) sfa
				.findViewById(R.id.vpi_lineacredito);
		vp_pager = (ViewPager) sfa.findViewById(R.id.vp_lineacredito);

		pageAdapter = new ProductosPageAdapter(this.sfa, lineas);
		vp_pager.setAdapter(pageAdapter);

		// The indicator must be bound to the pager before setCurrentItem is called on it.
		vpi_indicator.setViewPager(vp_pager);
		vpi_indicator.setFillColor(-11184811);
		vpi_indicator.setPageColor(-2236963);
		// The listener is attached after this call, so this initial selection never runs
		// updateButtonsLocked. onActivityCreated runs it for this page once the buttons exist.
		vpi_indicator.setCurrentItem(id);

		// The page listener goes on the indicator because the indicator takes the pager's own
		// listener slot when bound. A listener set directly on vp_pager would displace it.
		vpi_indicator.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int id) {

				// Here id is the page index, not the field.
				updateButtonsLocked(id);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/*
	 * Metodos Base (Android API Ciclo de vida)
	 */

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();

		Utils.setActionBarMode(
				ActionBar.NAVIGATION_MODE_TABS,
				sfa.getSupportActionBar(),
				getResources().getString(R.string.ab_operaciones_linea));
		setHasOptionsMenu(true);

		// m_View is null when onCreateView got no container.
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);

		// updateButtonsLocked uses bt_transferencia, which is assigned below. No page change may
		// be handled before that.
		initPageAdapter();

		bt_resumen = (Button) sfa
				.findViewById(R.id.bt_lineacredito_resumen);

		bt_resumen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each button replaces the banking container with a new screen for the current
				// page. It goes on the back stack so back returns here.
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new LineaCreditoResumen(
						lineas, vp_pager.getCurrentItem()));
				ft.addToBackStack(null);
				ft.commit();
			}
		});

		bt_ultimosmovs = (Button) sfa
				.findViewById(R.id.bt_lineacredito_ultimosmovs);

		bt_ultimosmovs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new Ultimos_Movimientos(
						lineas, vp_pager.getCurrentItem(), 1));
				ft.addToBackStack(null);
				ft.commit();
			}
		});

		bt_transferencia = (Button) sfa
				.findViewById(R.id.bt_lineacredito_transferencia);
		updateButtonsLocked(vp_pager.getCurrentItem());

		bt_transferencia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new Transferencias(
						2, vp_pager.getCurrentItem()));
				ft.addToBackStack(null);
				ft.commit();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null) {
			return null;
		} else {
			m_View = inflater.inflate(R.layout.linea_credito, container, false);
			return m_View;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			sfa.onBackPressed();
			break;
		default:
			break;
		}
		return(super.onOptionsItemSelected(item));

	}

	/**
	 * Metodo que deshabilita el boton transferir si la moneda de la linea de
	 * credito no es {@link Constant#DIVISA} o segun el perfil del usuario
	 * 
	 * @param id
	 *            de la cuenta.
	 */
	public void updateButtonsLocked(int id) {

		// Reset to visible first so a page that hid the button does not keep it hidden for the
		// next page.
		bt_transferencia.setVisibility(View.VISIBLE);

		// A null currency code would throw here. PERFIL3 hides the button whatever the currency.
		if (!lineas.get(id).getCodigoMoneda().equals(Constant.DIVISA)
				|| (Global.m_User.getPerfil() == Constant.PERFIL.PERFIL3))
			bt_transferencia.setVisibility(View.GONE);

		/*
		 * Deshabilita la transferencia a una LDC si no existe otra cuenta
		 * destinataria a la cual transferir
		 */
		int Ldc = Global.grupos.get(2).size(); // Tarjeta Credito
		int aux = Global.grupos.get(1).size(); // Linea Credito
		int Scc = Global.grupos.get(0).size(); // Corriente y Ahorro

		// Hides when all three groups together hold at most one product,
		// e.g. 0 + 1 + 0 = 1.
		if (Ldc + aux + Scc <= 1) {

			bt_transferencia.setVisibility(View.GONE);
		}

	}
}
