/*
 * First wizard step: holds the amount and term text fields that the parent reads through getMonto
 * and getPlazo when moving to step 2. Each time its activity-created callback runs, it resets the
 * parent's header to step 1, sets the action bar mode and title, and looks up its fields on the
 * host activity.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class CreditoConsumo_Step1 extends SherlockFragment {
	
	EditText et_credito_consumo_monto;
	EditText et_credito_consumo_plazo;
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	CreditoConsumo fragmentoPadre;
	View m_View;



	public CreditoConsumo_Step1(){

	}
	
	/**
	 * The wizard builds this step with its parent; the no-argument form leaves fragmentoPadre
	 * unset.
	 */
	public CreditoConsumo_Step1(CreditoConsumo padre){
		fragmentoPadre = padre;
	}

	private void initComponents(){
		et_credito_consumo_monto = (EditText) sfa.findViewById(R.id.et_credito_consumo_monto);
		et_credito_consumo_plazo = (EditText) sfa.findViewById(R.id.et_credito_consumo_plazo);
	}
	
	/**
	 * Reads the current text. It is valid only after onActivityCreated has looked up the field.
	 */
	public String getMonto(){
		return this.et_credito_consumo_monto.getText().toString();
	}
	
	public String getPlazo(){
		return this.et_credito_consumo_plazo.getText().toString();
	}

	@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			fragmentoPadre.refreshStep(this);
			sfa = getSherlockActivity();
			sfm = sfa.getSupportFragmentManager();
			Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_credito_consumo));
			setHasOptionsMenu(true);

			initComponents();
			Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}

		m_View = inflater.inflate(R.layout.credito_consumo_step1, container, false);

		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Espacio para agregar mas botones a las opciones que se despliegan en
		// el actionbar.
		case android.R.id.home:
			// The home button acts as a system back press. The default branch follows, since there
			// is no break.
			sfa.onBackPressed();
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
}
