package cl.santander.smartphone;

import android.os.Bundle;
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

public class InversionesAcciones extends SherlockFragment {

	View m_View; // MONITOREAMOS instancia a la vista
	SherlockFragment sf; // MONITOREAMOS instancia a SherlockFragment
	FragmentManager sfm; // MONITOREAMOS instancia al SherlockFragmentManager
	SherlockFragmentActivity sfa; // MONITOREAMOS instancia a
									// SherlockFragmentActivity

	Button bt_comprar, bt_vender;

	/**
	 * ********************************************MONITOREAMOS************
	 * INICIALIZAMOS COMPONENTES VISUALES
	 * *********************************************
	 */

	private void initComponents() {
		bt_comprar = (Button) sfa.findViewById(R.id.bt_comprar);
		bt_vender = (Button) sfa.findViewById(R.id.bt_vender);

		// Each click builds a new request fragment in place of the current content of
		// ly_banca_contenedor. addToBackStack lets back return to this screen.
		bt_comprar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor,
						new InversionesAccionesCompraSolicitud());
				ft.addToBackStack(null);
				ft.commit();
			}
		});

		bt_vender.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor,
						new InversionesAccionesVentaSolicitud());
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

		Utils.setActionBarMode(2,
				sfa.getSupportActionBar(), getResources().getString(
						R.string.ab_acciones));
		// Establece la opcion de menu del fragment para que pueda ser capturada
		// la opcion home del ActionBar en su momento
		setHasOptionsMenu(true);

		// m_View is null if onCreateView got no container.
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		// Must run after sfa and sfm are assigned. The lookups use sfa and the click listeners use
		// sfm.
		initComponents();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/**
		 * MONITOREAMOS si el container que recibimos es nulo ? retornamos null
		 * y sino inflamos la vista
		 */
		if (container == null) {
			return null;
		}
		m_View = inflater.inflate(
				R.layout.inversiones_acciones, container, false);

		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {
		/**
		 * MONITOREAMOS si el menu del ActionBar es presionado ? lo capturamos
		 * y realizamos el BackPressed
		 */
		switch (item.getItemId()) {
		// MENU IZQUIERDA
		case android.R.id.home:
			// The action bar home button behaves like the system back button and undoes the last
			// back-stack transaction.
			sfa.onBackPressed(); // RECUPERAMOS VISTA PREVIA
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
