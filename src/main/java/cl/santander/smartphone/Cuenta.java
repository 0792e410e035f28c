/*
 * Shows the accounts from Global.grupos.get(0) in a paged carousel with a dot indicator and four
 * action buttons. Each button replaces the contents of ly_banca_contenedor with another screen for
 * the account currently shown. onActivityCreated wires everything in order: it caches the activity
 * and fragment manager, builds the pager, finds the buttons and finally sets their visibility for
 * the starting page. After that, each page change re-runs updateButtonsLocked, which decides
 * visibility from the selected account's currency, the profile in Global.m_User and the number of
 * accounts.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

public class Cuenta extends SherlockFragment{
	
	/**
	 * Account list shown by the pager; the constructor that takes an id fills it, and the
	 * no-argument constructor leaves it null.
	 */
	MatrizProductos cuentas;
	ViewPager vp_pager;
	CirclePageIndicator vpi_indicator;
	ProductosPageAdapter pageAdapter;
	/**
	 * Index of the account page shown first; it also sets the button visibility for that first
	 * page.
	 */
	int id;
	Button bt_ultimosMovs;
	SherlockFragmentActivity sfa;
	Button bt_transferencia;
	FragmentManager sfm;
	Button bt_pagoOnline;
	Button bt_recarga;
	
	
	/**
	 * Takes the starting page index and reads the first shared group once, when the fragment is
	 * constructed.
	 */
	public Cuenta(int id){
		
		this.cuentas = Global.grupos.get(0);
		this.id = id;
	}
	
	public Cuenta(){
		
	}
	
	
	/**
	 * Looks up the pager and indicator through the activity, so sfa must already be set and the
	 * fragment's layout attached; that is why onActivityCreated assigns sfa before calling this.
	 */
	public void initPageAdapter(){
		
		vpi_indicator = (CirclePageIndicator) sfa.findViewById(R.id.vpi_cuenta);
		vp_pager = (ViewPager) sfa.findViewById(R.id.vp_cuenta);
		pageAdapter = new ProductosPageAdapter(sfa,cuentas);
		vp_pager.setAdapter(pageAdapter);
		vpi_indicator.setViewPager(vp_pager);
		// Opaque dark grey for the current-page dot, opaque light grey for the other dots.
		vpi_indicator.setFillColor(0xFF555555);
		vpi_indicator.setPageColor(0xFFDDDDDD);
		// Moving the indicator to id also moves the bound pager to that account.
		vpi_indicator.setCurrentItem(id);
		// Page events arrive through the indicator, which is bound to the pager above; each
		// selected page recomputes which buttons are shown.
		vpi_indicator.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				updateButtonsLocked(arg0);
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
				
			}
		});
		
	}
	
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_operaciones_cuenta));
		setHasOptionsMenu(true);
		initPageAdapter();
		bt_ultimosMovs = (Button) sfa.findViewById(R.id.bt_cuenta_ultimosmovs);
		bt_ultimosMovs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				FragmentTransaction ft = sfm.beginTransaction();
				// The pager's current index tells the next screen which account was chosen, and
				// addToBackStack lets Back return to this carousel.
				ft.replace(R.id.ly_banca_contenedor, new Ultimos_Movimientos(cuentas,vp_pager.getCurrentItem(),0));
				ft.addToBackStack(null);
				ft.commit();
				
			}
		});
		
		bt_transferencia = (Button) sfa.findViewById(R.id.bt_cuenta_transferencia);
		bt_transferencia.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new Transferencias(0,vp_pager.getCurrentItem()));
				ft.addToBackStack(null);
				ft.commit();
				
				
			}
		});
		
		bt_pagoOnline = (Button) sfa.findViewById(R.id.bt_cuenta_pagonline);
		bt_pagoOnline.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The shared flag is set before the screen is created. Unlike the other buttons,
				// this one stores the chosen account in the list through setSelected and passes
				// the whole list.
				Global.m_bCallInitialWSPagoOnline = true;
				
				FragmentTransaction ft = sfm.beginTransaction();
				cuentas.setSelected(vp_pager.getCurrentItem());
				ft.replace(R.id.ly_banca_contenedor, new PagoOnline(cuentas));
				ft.addToBackStack(null);
				ft.commit();
			}
		});
		
		bt_recarga = (Button) sfa.findViewById(R.id.bt_cuenta_recargamovil);
		bt_recarga.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Clears any recharge data held in Global before opening a recharge for the
				// current account.
				Global.m_bCallInitialWSRecarga = true;
				Global.m_DataRecarga = null;
				
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new Recarga(cuentas,vp_pager.getCurrentItem()));
				ft.addToBackStack(null);
				ft.commit();
			}
		});
		
		// Must come after all four buttons are found, because updateButtonsLocked touches each of
		// them and would fail on a null field.
		updateButtonsLocked(id);
		
		
		
		
		
		
	}
	
	
	
	
	
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		
		// Only the Home item is handled, by running the activity's back behaviour; every item
		// still goes on to the superclass, whose result is returned.
		switch (item.getItemId()) {
		case android.R.id.home:
			sfa.onBackPressed();
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Nothing is inflated without a container; attachToRoot is false because the fragment
		// manager adds the view itself.
		return container == null ? null : inflater.inflate(R.layout.cuenta, container,false);
		
	}
	
	/**
	 * Shows every button first, so buttons hidden for a previous page do not stay hidden, then
	 * hides them by rule. Example: a PERFIL2 user with one account in the Constant.DIVISA currency
	 * sees last movements, payment and recharge but no transfer. An account in any other currency
	 * shows only last movements.
	 */
	public void updateButtonsLocked(int position){
		
		
		bt_ultimosMovs.setVisibility(View.VISIBLE);
    	bt_transferencia.setVisibility(View.VISIBLE);
    	bt_pagoOnline.setVisibility(View.VISIBLE);
    	bt_recarga.setVisibility(View.VISIBLE);
    	
    	if (!(cuentas.get(position).getCodigoMoneda().equals(Constant.DIVISA)) || Global.m_User.getPerfil() == Constant.PERFIL.PERFIL3){
        	
    		bt_transferencia.setVisibility(View.GONE);
    		bt_pagoOnline.setVisibility(View.GONE);
    		bt_recarga.setVisibility(View.GONE);
        }
    	
    	int inversiones = Global.grupos.get(2).size();
        int creditos = Global.grupos.get(1).size();
    	
		// This local int shadows the field of the same name, which is why the right side uses
		// this.cuentas.
		int cuentas = this.cuentas.size();
		
		if(Global.m_User.getPerfil() == Constant.PERFIL.PERFIL2 && cuentas <= 1){
			bt_transferencia.setVisibility(View.GONE);
		}
    	
		
	}
	
	
	
	

}
