/*
 * Second wizard step: shows the logged-in user's formatted RUT and name and asks for a phone
 * number and email, which the parent reads through getCelular and getEmail. When its
 * activity-created callback runs, it looks up the views on the host activity and then prefills
 * both fields from the consumer credit data service for the user's RUT. Service errors are
 * reported with the same dialogs as the parent's request call, including logging off on a
 * certificate error.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.CreditosConsumoDatosResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class CreditoConsumo_Step2 extends SherlockFragment {

	private EditText et_credito_consumo_celular;
	private EditText et_credito_consumo_email;
	private SherlockFragmentActivity sfa;
	private FragmentManager sfm;
	private CreditoConsumo fragmentoPadre;
	private View m_View;
	private TextView tv_rut_user;
	private TextView tv_nombre_user;


	public CreditoConsumo_Step2(){

	}

	public CreditoConsumo_Step2(CreditoConsumo padre){
		fragmentoPadre = padre;
	}

	/**
	 * Must run before rellenaDatosCreditoConsumo, which writes into the two EditText fields found
	 * here.
	 */
	private void initComponents(){
		et_credito_consumo_celular = (EditText) sfa.findViewById(R.id.et_credito_consumo_celular);
		et_credito_consumo_email = (EditText) sfa.findViewById(R.id.et_credito_consumo_email);
		tv_nombre_user = (TextView) sfa.findViewById(R.id.tv_nombre_cliente);
		tv_rut_user = (TextView) sfa.findViewById(R.id.tv_rut_number);
		tv_rut_user.setText(cl.santander.santanderCL.utils.Utils.parseRUT(Global.m_User.getRut_usuario()));
		tv_nombre_user.setText(Global.m_User.getNombre_usuario());
	}
	
	/**
	 * Fetches the stored contact data for the user. A non-null response overwrites whatever the
	 * phone and email fields hold, and a null one shows a generic service error dialog. Because
	 * onActivityCreated calls this every time it runs, values typed earlier are replaced then.
	 */
	private void rellenaDatosCreditoConsumo(){
		try {
			CreditosConsumoDatosResponse salida = ServicesManager.DatosCreditoConsumo(sfa, Global.m_User.getRut_usuario());
			if (salida != null) {
				et_credito_consumo_email.setText(salida.getEmail());
				et_credito_consumo_celular.setText(salida.getNumTelefono());
			}else{
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1,
						new String[]{sfa.getResources().getString(R.string.ok)}, null).show();
			}
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1,
					new String[]{sfa.getResources().getString(R.string.ok)}, null).show();
		} catch (InfoException e) {

			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1,
					new String[]{sfa.getResources().getString(R.string.ok)}, null).show();
		} catch (CertificationException e) {
			// The certificate dialog's button logs off, ignores any log-off failure, clears the
			// logged-in flag and switches to the first tab.
			Runnable action = new Runnable() {

				@Override
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e) {
					} catch (InfoException e) {
					} catch (CertificationException e) {
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			if (e.isPublic()) {
				Utils.getAlertDialog(sfa,
						getResources().getString(R.string.titulo_certificado_publico),
						getResources().getString(R.string.contenido_certificado_publico), 1,
						new String[]{getResources().getString(R.string.boton_salir_certificado)}, action).show();
			} else {
				Utils.getAlertDialog(sfa,
						getResources().getString(R.string.titulo_certificado_privado),
						getResources().getString(R.string.contenido_certificado_privado), 1,
						new String[]{getResources().getString(R.string.boton_salir_certificado)}, action).show();
			}
		}
	}
	
	/**
	 * Returns the phone text as typed, without trimming; the parent checks its length and dots.
	 */
	public String getCelular(){
		return this.et_credito_consumo_celular.getText().toString();
	}
	
	public String getEmail(){
		return this.et_credito_consumo_email.getText().toString();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		// Mode 2 matches step 1, while the summary step uses mode 1.
		Utils.setActionBarMode(2, sfa.getSupportActionBar(),getResources().getString(R.string.ab_credito_consumo));
		setHasOptionsMenu(true);

		initComponents();
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		// Called last, so the fields exist and fonts are applied before the service response fills
		// them.
		rellenaDatosCreditoConsumo();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}

		m_View = inflater.inflate(R.layout.credito_consumo_step2, container, false);

		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Espacio para agregar mas botones a las opciones que se despliegan en
		// el actionbar.
		case android.R.id.home:
			// The home button acts as a system back press.
			sfa.onBackPressed();
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}


}
