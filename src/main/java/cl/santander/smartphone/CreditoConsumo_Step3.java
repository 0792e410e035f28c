/*
 * Final wizard step: a read-only summary of the submitted amount, term, phone and email plus the
 * logged-in user's RUT and name. The parent creates it only after the request service succeeds,
 * passing the values it captured, and initComponents writes them into the summary views once the
 * activity exists. Its home button triggers the parent's Next button, which moves the parent
 * counter from 3 to 0 and unwinds the wizard.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class CreditoConsumo_Step3 extends SherlockFragment {

	private SherlockFragmentActivity sfa;
	private FragmentManager sfm;
	private CreditoConsumo fragmentoPadre;
	private View m_View;
	private String monto;
	private String plazo;
	private String celular;
	private String email;
	private TextView tv_resumen_monto;
	private TextView tv_resumen_plazo;
	private TextView tv_resumen_email;
	private TextView tv_resumen_celular;
	private TextView tv_resumen_rut;
	private TextView tv_resumen_nombre;

	public CreditoConsumo_Step3(){

	}

	/**
	 * Setting Global.NOBACK marks that the summary is showing; the parent's step 0 branch clears
	 * it again.
	 */
	public CreditoConsumo_Step3(CreditoConsumo padre, String monto, String plazo, String celular, String email){
		fragmentoPadre = padre;
		Global.NOBACK = true;
		this.monto = monto;
		this.plazo = plazo;
		this.celular = celular;
		this.email = email;
	}

	private void initComponents(){
		tv_resumen_monto = (TextView) sfa.findViewById(R.id.tv_resumen_credito_monto);
		tv_resumen_plazo = (TextView) sfa.findViewById(R.id.tv_resumen_credito_plazo);
		tv_resumen_email = (TextView) sfa.findViewById(R.id.tv_resumen_credito_email);
		tv_resumen_celular = (TextView) sfa.findViewById(R.id.tv_resumen_credito_celular);
		tv_resumen_rut = (TextView) sfa.findViewById(R.id.tv_resumen_credito_rut);
		tv_resumen_nombre = (TextView) sfa.findViewById(R.id.tv_resumen_credito_nombre);
		// The amount string is formatted as currency with Constant.DIVISA, while the term is shown
		// as entered.
		tv_resumen_monto.setText(cl.santander.santanderCL.utils.Utils.parseImporte(monto, Constant.DIVISA));
		tv_resumen_plazo.setText(this.plazo);
		tv_resumen_email.setText(email);
		tv_resumen_celular.setText(celular);
		tv_resumen_rut.setText(cl.santander.santanderCL.utils.Utils.parseRUT(Global.m_User.getRut_usuario()));
		tv_resumen_nombre.setText(Global.m_User.getNombre_usuario());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		// Mode 1 differs from the mode 2 used by the input steps.
		Utils.setActionBarMode(1, sfa.getSupportActionBar(),getResources().getString(R.string.ab_credito_consumo));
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

		m_View = inflater.inflate(R.layout.credito_consumo_step3, container, false);

		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Espacio para agregar mas botones a las opciones que se despliegan en
			// el actionbar.
			case android.R.id.home:
				// Instead of going back, the home button simulates a Next click, so the parent's
				// click handler runs setStep(0).
				fragmentoPadre.bt_Next.performClick();
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}
