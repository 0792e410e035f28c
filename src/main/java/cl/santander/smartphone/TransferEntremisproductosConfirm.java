/*
 * Shows a confirmation screen for a transfer between two products, then turns the same view into a
 * receipt once the transfer succeeds. The origin, destination and amount come in through the
 * constructor, and onActivityCreated binds the widgets and fills them in the key-entry state.
 * Typing four characters into the key field enables the confirm button. Its click calls the
 * transfer service through entreMisProductos and, on success, sets the state field to STATE_REPORT
 * and redraws the screen. In the report state, both the button and the home action leave by
 * calling onBackPressed three times.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Transf_MisProductosResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class TransferEntremisproductosConfirm extends SherlockFragment {
	
	SherlockFragmentActivity sfa;
	SherlockFragment sf;
	FragmentManager sfm;
	
	View m_View;
	
	TextView tv_monto;
	TextView tv_origen_tipocuenta;
	TextView tv_origen_numerocuenta;
	TextView tv_origen_saldo;
	TextView tv_destino_tipocuenta;
	TextView tv_destino_numerocuenta;
	TextView tv_destino_saldo;
	TextView tv_titulo_monto;
	TextView tv_report_infomail;
	
	EditText et_clave;
	
	LinearLayout ll_clave;
	LinearLayout ll_comprobante;
	
	Button btConfirm;
	
	String monto;
	/**
	 * Current screen mode, read by the button and the home action. Its default of 0 equals
	 * STATE_CLAVE, so onActivityCreated needs no assignment before calling
	 * changeState(STATE_CLAVE).
	 */
	int state;
	
	ItemProducto origen;
	ItemProducto destino;
	
	private static final int STATE_CLAVE = 0;
	private static final int STATE_REPORT = 1;
	

	public TransferEntremisproductosConfirm(){
		
	}
	/**
	 * changeState and entreMisProductos dereference origen, destino and monto, so this constructor
	 * must be the one used before the fragment is shown.
	 */
	public TransferEntremisproductosConfirm(ItemProducto io, ItemProducto id, String monto){
		origen=io;
		destino=id;
		this.monto=monto;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	// With no parent container there is nothing to inflate into, so no view is created.
    	if (container == null) {
    		return null;
    	}
		m_View = inflater.inflate(R.layout.transfer_productos_confirm, container, false);
		return m_View;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sf = this;
		sfa = this.getSherlockActivity();
		//Cabecera y mensaje para usurio
		Utils.setActionBarMode(2, sfa.getSupportActionBar(),getString(R.string.ab_transferencias));
		this.setHasOptionsMenu(true);
		sfm = sfa.getSupportFragmentManager();
    	//Tipografia fuentes
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);

		// The widgets are looked up through the activity's findViewById, so this must run once the
		// fragment view is attached, as it is in onActivityCreated. changeState then relies on
		// those bound widgets.
		initComponents();
		
		changeState(STATE_CLAVE);
    }
	/**
	 * Watches the key field and, once an edit ends at the fourth character, schedules cambiafoco
	 * one second later.
	 */
	private class CustomTextWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {		
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {		
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// start+count is the end of the changed span. Typing the fourth character (start 3,
			// count 1) or pasting four characters at once (start 0, count 4) both give 4.
			if(start+count ==4){
				// The Handler is created on the thread running the text callbacks, so cambiafoco
				// runs on that same thread after the delay.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						
						cambiafoco();
						
					}
				}, 1000);
			}
		}		
	}
	public void cambiafoco(){
		// Acts only while the key field still has focus, so a delayed call after the user has
		// moved on does nothing. The activity check covers a fragment detached during the
		// one-second wait.
		if(et_clave.isFocused()){
	        if (getActivity() == null)
	        	return;
	        InputMethodManager in = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(et_clave.getWindowToken(), 0);
	        // In the key state this is the only place the confirm button gets enabled, since
	        // changeState(STATE_CLAVE) starts it disabled.
	        btConfirm.setEnabled(true);
	        m_View.requestFocus();
		}
	}
	
	public void initComponents(){
		tv_monto = (TextView) sfa.findViewById(R.id.tv_transfer_productos_confirm_monto);
		tv_origen_tipocuenta = (TextView) sfa.findViewById(R.id.tv_transfer_productos_confirm_tipo_o);
		tv_origen_numerocuenta = (TextView) sfa.findViewById(R.id.tv_transfer_productos_confirm_numcuenta_o);
		tv_origen_saldo = (TextView) sfa.findViewById(R.id.tv_transfer_productos_confirm_saldo_o);
		tv_destino_tipocuenta = (TextView) sfa.findViewById(R.id.tv_transfer_productos_confirm_tipo_d);
		tv_destino_numerocuenta = (TextView) sfa.findViewById(R.id.tv_transfer_productos_confirm_numcuenta_d);
		tv_destino_saldo = (TextView) sfa.findViewById(R.id.tv_transfer_productos_confirm_saldo_d);
		
		et_clave =(EditText) sfa.findViewById(R.id.et_transfer_productos_confirm_clave);
		
		ll_clave =(LinearLayout) sfa.findViewById(R.id.ll_transfer_productos_confirm_clave);
		ll_comprobante =(LinearLayout) sfa.findViewById(R.id.ll_transfer_productos_confirm_comprobante);
		
		tv_titulo_monto = (TextView) sfa.findViewById(R.id.tv_transfer_productos_confirm_titulomonto);
		tv_report_infomail = (TextView) sfa.findViewById(R.id.tv_transfer_productos_report_infoemail);
		et_clave.addTextChangedListener(new CustomTextWatcher());
		
		
		btConfirm = (Button) sfa.findViewById(R.id.bt_transfer_productos_confirm_confirmar);
		btConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The same button confirms the transfer in the key state and leaves the receipt in
				// the report state.
				switch (state) {
				case STATE_CLAVE:
					// The state advances only when the service call returned a response. Otherwise
					// a dialog has been shown and the user stays in the key state to retry.
					if(entreMisProductos()){
						state = STATE_REPORT;
						changeState(state);
					}
					break;
				case STATE_REPORT:
					// Three back steps in one click, matching the home action in
					// onOptionsItemSelected for the report state.
					sfa.onBackPressed();
					sfa.onBackPressed();
					sfa.onBackPressed();
				default:
					break;
				}
				
			}
		});
	}
	
	private void changeState(int state){
		String destino_numero_cuenta;
		String origen_numero_cuenta;
		switch (state) {
		case STATE_CLAVE:
			// The amount string is formatted for display with the currency constant, while
			// entreMisProductos parses the same string separately.
			tv_monto.setText(cl.santander.santanderCL.utils.Utils.parseImporte(monto, Constant.DIVISA));
    		// Credit cards are shown by their PAN getter and every other product type by its
    		// contract number getter, for both origin and destination.
    		if(origen.getTipo()==Constant.PRODUCTOS.TARJETA_CREDITO){
    			origen_numero_cuenta=origen.getNumeroPanScreen();
    		}
    		else{
    			origen_numero_cuenta=origen.getNumeroContratoScreen();
    		}
    		
    		if(destino.getTipo()==Constant.PRODUCTOS.TARJETA_CREDITO){
    			destino_numero_cuenta=destino.getNumeroPanScreen();
    		}
    		else{
    			destino_numero_cuenta=destino.getNumeroContratoScreen();
    		}
			

			tv_origen_tipocuenta.setText(Utils.getTipoProductoString(sfa, origen.getTipo()));
			tv_origen_numerocuenta.setText(origen_numero_cuenta);
			tv_origen_saldo.setText(origen.getMontoDisponibleScreen());
			
			tv_destino_tipocuenta.setText(Utils.getTipoProductoString(sfa, destino.getTipo()));
			tv_destino_numerocuenta.setText(destino_numero_cuenta);
			tv_destino_saldo.setText(destino.getMontoDisponibleScreen());
			
			// The receipt panel stays hidden until the report state, and the button stays disabled
			// until cambiafoco enables it.
			ll_comprobante.setVisibility(View.GONE);
			
			btConfirm.setEnabled(false);
			break;
		case STATE_REPORT:
			// Report mode switches the action bar to mode 1 with the same title, hides the key
			// entry and shows the receipt panel.
			Utils.setActionBarMode(1, sfa.getSupportActionBar(),getString(R.string.ab_transferencias));
			this.setHasOptionsMenu(false);
			this.setHasOptionsMenu(true);
			ll_clave.setVisibility(View.GONE);
			ll_comprobante.setVisibility(View.VISIBLE);
			
			btConfirm.setText(sfa.getResources().getString(R.string.volver_saldos));
			btConfirm.setEnabled(true);
			tv_titulo_monto.setText(sfa.getResources().getString(R.string.monto_transferido));
			
			// The email notice joins two string resources with a space.
			String rte = getResources().getString(R.string.help_transfer_email_1)+" "+getString(R.string.help_transfer_email_2);
			tv_report_infomail.setText(rte);
			
		default:
			break;
		}
	}
	
	public boolean entreMisProductos(){
		// r stays null unless the service call returns, and a null result leads to the generic
		// error dialog below.
		Transf_MisProductosResponse r = null;
		int monto_integer;
		final String[] buttons = new String[1];
		buttons[0] = sfa.getResources().getString(R.string.ok);
		try {
			try{
				// Dots are removed before parsing, so "12.500" becomes 12500. A null or still
				// unparseable amount sends 0 instead.
				monto_integer = Integer.parseInt(monto.replace(".", ""));
			}catch(Exception nfe){
				monto_integer = 0;
			}
			// The global user's RUT and the typed key are sent along with both products and the
			// whole-number amount.
			r = ServicesManager.tranf_entremisproductos(sfa, origen, destino, monto_integer, Global.m_User.getRut_usuario(), et_clave.getEditableText().toString());
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1, buttons, null).show();
			return false;
		} catch (InfoException e) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1, buttons, null).show();
			return false;
		} catch (CertificationException e) {
			final CertificationException ce = e;
			// Callback handed to the dialog. It logs off while ignoring any error from that call,
			// marks the user as logged out and selects the first action bar tab.
			Runnable run_ok = new Runnable() {
				@Override
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e1) {	
					} catch (InfoException e1) {
					} catch (CertificationException e1) {}
					Global.getInstance().m_bUserLogged=false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String[] buttons_ce = new String[1];
			buttons_ce[0] = getResources().getString(R.string.boton_salir_certificado);
			// The public and private certificate cases differ only in dialog title and text, and
			// both share the exit button and callback.
			if(ce.isPublic())
			{
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, buttons_ce, run_ok).show();
			}
			else
			{
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, buttons_ce, run_ok).show();
			}
			return false;
		}
		// On success the account numbers and balances are replaced with those in the response, so
		// the receipt shows the values the service returned.
		if (r != null){
			tv_origen_numerocuenta.setText(r.getNumCuentaOrigenScreen());
			tv_origen_saldo.setText(r.getSaldoCuentaOrigenScreen());
			
			tv_destino_numerocuenta.setText(r.getNumCuentaDestinoScreen());
			tv_destino_saldo.setText(r.getSaldoCuentaDestinoScreen());
			
			return true;
		}else{
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, buttons, null).show();
			return false;
		}
		
	}
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// In the report state the home action unwinds three steps like the button does;
			// otherwise it goes back one step.
			if(state==STATE_REPORT){
				sfa.onBackPressed();
				sfa.onBackPressed();
				sfa.onBackPressed();
			}else
				sfa.onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
