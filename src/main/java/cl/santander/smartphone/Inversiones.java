/*
 * Shows the investments of one group as swipeable pages with a dot indicator, opening on a chosen
 * page. The data and start page come in through the two-argument constructor. After onCreateView
 * inflates the layout, onActivityCreated titles the action bar by group, applies fonts, enables
 * the options menu and then calls initComponents to wire the pager, adapter and indicator.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Inversiones.java
 * 
 * <b>Description :</b><br>
 * Clase contenedora que permite administrar inversiones.
 * 
 */
public class Inversiones extends SherlockFragment {

	/**
	 * The group of this object picks the action bar title, and the whole object feeds the page
	 * adapter.
	 */
	private MatrizInversiones inversiones;
	/**
	 * Page index handed to setCurrentItem; for example 0 opens the first page.
	 */
	private int id;

	FragmentManager fm;
	SherlockFragmentActivity fa;
	View root;

	InversionesPageAdapter pageAdapter;
	ViewPager vp_cuentas;
	CirclePageIndicator vpi_indicator;

	public Inversiones() {

	}

	public Inversiones(MatrizInversiones inversiones, int id) {

		this.inversiones = inversiones;
		this.id = id;
	}

	private void initComponents() {

		root = getView();
		// Views are found through the activity, which works because onActivityCreated runs after
		// onCreateView has inflated this layout.
		vp_cuentas = (ViewPager) fa.findViewById(R.id.vp_inversiones);
		vpi_indicator = (CirclePageIndicator) fa
				.findViewById(R.id.vpi_inversiones);

		pageAdapter = new InversionesPageAdapter(fa, inversiones);

		vp_cuentas.setAdapter(pageAdapter);
		// The indicator is bound only after the adapter is set, because the indicator reads the
		// pager's adapter when it is bound.
		vpi_indicator.setViewPager(vp_cuentas);
		vpi_indicator.setFillColor(0xFF555555);
		vpi_indicator.setPageColor(0xFFDDDDDD);

		vp_cuentas.setCurrentItem(id);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		root = getView();
		fa = getSherlockActivity();
		fm = fa.getSupportFragmentManager();

		// Each of the five known groups picks its own title string; any other group leaves the
		// action bar unchanged.
		if (inversiones.getGrupo().equals(Constant.GRUPO.INVERSIONES_FONDOS_MUTUOS)) {
			Utils.setActionBarMode(
					2, 
					fa.getSupportActionBar(),
					getString(R.string.ab_inversiones_fm)
				);
		}
		else if (inversiones.getGrupo().equals(Constant.GRUPO.INVERSIONES_AHR)) {
			Utils.setActionBarMode(
					2, 
					fa.getSupportActionBar(),
					getString(R.string.ab_inversiones_ahr)
				);
		}
		else if (inversiones.getGrupo().equals(Constant.GRUPO.INVERSIONES_DEP)) {
			Utils.setActionBarMode(
					2, 
					fa.getSupportActionBar(),
					getString(R.string.ab_inversiones_dep)
				);
		}
		else if (inversiones.getGrupo().equals(Constant.GRUPO.INVERSIONES_APV)) {
			Utils.setActionBarMode(
					2, 
					fa.getSupportActionBar(),
					getString(R.string.ab_inversiones_apv)
				);
		}
		else if (inversiones.getGrupo().equals(Constant.GRUPO.ACCIONES)) {
			Utils.setActionBarMode(
					2, 
					fa.getSupportActionBar(),
					getString(R.string.ab_inversiones_acciones)
				);
		}

		Utils.overrideFonts(fa.getApplicationContext(), root);
		setHasOptionsMenu(true);
		initComponents();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null) {
			return null;
		}

		return (inflater.inflate(R.layout.inversiones, container, false));

	}

	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {

		switch (item.getItemId()) {

		// MENU IZQUIERDA
		case android.R.id.home:

			// The home item goes to the activity's back handling and is still passed on to the
			// superclass.
			fa.onBackPressed();
			break;

		}

		return super.onOptionsItemSelected(item);
	}

}
