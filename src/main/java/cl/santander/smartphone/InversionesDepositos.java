/*
 * Shows the term-deposit menu, whose two buttons each replace the fragment in the shared container
 * ly_banca_contenedor with either the invest or the cash-in screen. Each replacement is added to
 * the back stack, so Back returns to this menu. onCreateView only inflates the layout and keeps
 * its root. onActivityCreated must set sfa and sfm before initComponents runs, because both button
 * listeners use them.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class InversionesDepositos extends SherlockFragment {
	
	SherlockFragment sf;
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	View m_View;
	
	Button bt_invertir;
	Button bt_cobrar;

	public InversionesDepositos(){
		
	}
	
	public InversionesDepositos(int position){

	}
	
	/**
	 * Buttons are found through the activity rather than m_View; this works because by
	 * onActivityCreated the fragment's view is already attached to the activity's hierarchy.
	 */
	private void initComponents() {
		bt_invertir = (Button) sfa.findViewById(R.id.bt_invertir);
		bt_cobrar = (Button) sfa.findViewById(R.id.bt_cobrar);
				
		
		bt_invertir.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTransaction ft = sfm.beginTransaction();
				Fragment frag;
				frag = new InversionesDepositosInvertir();
				ft.replace(R.id.ly_banca_contenedor, frag);
				// A null back-stack name is enough here; the entry exists only so Back or the home
				// icon can pop to this menu.
				ft.addToBackStack(null);
				ft.commit();
			}
		});
		
		
		bt_cobrar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FragmentTransaction ft = sfm.beginTransaction();
				Fragment frag;
				frag = new InversionesDepositosCobrar();
				ft.replace(R.id.ly_banca_contenedor, frag);
				ft.addToBackStack(null);
				ft.commit();
			}
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		
		// Returning from a simulation: go straight back to the investment form
		if (Global.volverSimular) {
			// The flag is cleared before redirecting so the jump to the invest form happens once,
			// and a later return to this screen shows the menu instead.
			Global.volverSimular = false;

			FragmentTransaction ft = sfm.beginTransaction();
			Fragment frag;
			frag = new InversionesDepositosInvertir();
			ft.replace(R.id.ly_banca_contenedor, frag);
			ft.addToBackStack(null);
			ft.commit();
		}
		
		String ab_title = getResources().getString(R.string.ab_dep_plazo);
		Utils.setActionBarMode(2, sfa.getSupportActionBar(), ab_title);
	    setHasOptionsMenu(true);
	    
	    Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		initComponents();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no container there is nothing to attach to, so no view is built and m_View stays
		// null.
		if (container == null) {
			return null;
		}

		m_View = inflater.inflate(R.layout.inversiones_depositos_plazo, container, false);
		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home icon behaves like the Back key, popping the entry pushed when this screen was
		// opened.
		case android.R.id.home:
			sfa.onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
