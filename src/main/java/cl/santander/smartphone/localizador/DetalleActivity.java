/*
 * Shows the detail of a selected point under a four-tab action bar. The third tab (index 2) hosts
 * the detail fragment, and every other tab closes the activity. onCreate reads the point, position
 * and offer from Global fields, builds the tabs and selects index 2. onTabSelected then adds a
 * DetallePoi fragment built from those values. Leaving sets a result code: the tab index for the
 * other tabs, and 6 for back.
 */
package cl.santander.smartphone.localizador;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import cl.santander.santanderCL.data.response.ItemOferta;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.smartphone.Global;
import cl.santander.smartphone.R;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

public class DetalleActivity 	extends 	SherlockFragmentActivity
								implements 	ActionBar.TabListener {
	ItemOferta desc_oferta;
	ItemPOI poi;
	FragmentManager fmg;
	FragmentActivity fa;
	
	GeoPosition pos_actual;
	
	ActionBar menuBar;
    PagerAdapter pageAdapter;
	ViewPager pager;
	boolean first = true;
			
	/**
	 * Everything comes from shared Global fields, not from the intent, so they must be set before
	 * this activity starts.
	 */
	private void recogeDatos() {
		poi = Global.poi_seleccionado;
		pos_actual = Global.pos_seleccionado;
		desc_oferta = Global.oferta_seleccionado;
	}
	
	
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
		// An empty BitmapDrawable blanks the icon so that only the logo shows.
		menuBar.setIcon(new BitmapDrawable());
		menuBar.setDisplayShowTitleEnabled(false);
	}
	
	@Override
	public void onBackPressed() {
		// Result 6 marks a back press, which is distinct from the tab indexes 0, 1 and 3 set in
		// onTabSelected.
		this.setResult(6);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sus fragmentos reciben los datos en el constructor: rehecha por el sistema, la actividad
		// vuelve al detalle del punto en vez de rehacerlos vacios.
		super.onCreate(null);

		// When Global.instancia is null the activity closes at once, before any layout or tab is
		// set up.
		if(Global.instancia == null) {
			this.getIntent().setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			this.finish();
			return;
		}
		
		setContentView(R.layout.detalle_poi_contenedor);
		
		fa = this;
		fmg = this.getSupportFragmentManager();

		recogeDatos();
		initTabsMenu();
		// Index 2 is the third tab, whose selection adds the detail fragment.
		menuBar.selectTab(menuBar.getTabAt(2));
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) { 
		
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		
		// The first selection callback is dropped. The fragment is added only on a later selection
		// of index 2, such as the one onCreate makes.
		if (first) {
			first = false;
			return;
		} 
		
		if (tab.getPosition() == 2) {
			FragmentManager fm = fmg;
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			
			Fragment poi_fragment = new DetallePoi(poi,desc_oferta, pos_actual);

			fragmentTransaction.add(R.id.ly_detalle_poi_contenedor,poi_fragment);	
			// commitAllowingStateLoss commits even after the activity state has been saved,
			// instead of throwing.
			fragmentTransaction.commitAllowingStateLoss();
		} else {
			// The chosen tab's index (0, 1 or 3) becomes the result code before the activity
			// finishes without animation.
			fa.setResult(tab.getPosition());
			fa.getIntent().setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			fa.finish();
			fa.overridePendingTransition(R.anim.nothing, R.anim.nothing);
		}
		
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {

	}
	
}
