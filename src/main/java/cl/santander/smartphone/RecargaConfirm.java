/*
 * Shows the confirmation step of a mobile top-up. It fills in the chosen account, phone and
 * amount, asks the server for a three-coordinate challenge, and collects the three answers in
 * masked numeric fields. When Global.m_bCallInitialWSRecarga is set, onActivityCreated posts
 * desafioRecarga, which writes the requested coordinates and card number into the labels. Each
 * answer field moves focus on one second after it reaches two characters, and leaving the third
 * field enables Confirmar. Pressing it copies and clears the answers into coord_1..coord_3 and
 * calls RealizarRecargaMovil, which opens RecargaReport on success and otherwise shows a dialog
 * that re-requests the challenge or logs the user off.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.PagoRecargaResponse;
import cl.santander.santanderCL.response.RecargaPedirDesafioResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class RecargaConfirm extends SherlockFragment {

	private InputMethodManager input;
	View m_View;
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	/**
	 * Set only by the two-argument constructor; initScreen reads both, so the screen has to be
	 * created through that constructor before it is shown.
	 */
	DataRecarga m_Data;
	ItemProducto m_itemProducto;
	
	TextView tv_subtitle;
	TextView tv_cuentac;
	TextView tv_saldoc;
	TextView tv_saldod;
	TextView tv_celular;
	TextView tv_monto;
	
	TextView tv_coord1;
	TextView tv_coord2;
	TextView tv_coord3;
	TextView tv_instrucciones;
	
	EditText et_coord1;
	EditText et_coord2;
	EditText et_coord3;
	
	Button bt_Confirmar;
	
	public RecargaConfirm(){
		
	}
	
	public RecargaConfirm(ItemProducto itemProducto, DataRecarga mData){
		m_Data = mData;
		m_itemProducto = itemProducto;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container no layout is inflated, m_View stays null, and the fragment has
		// no view.
		if (container == null) {
			return null;
		}
			
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		m_View =  inflater.inflate(R.layout.recarga_confirm,container, false);
		
		return m_View;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The views are looked up through the activity, which finds them because the fragment's
		// view is already attached when onActivityCreated runs.
		sfa = getSherlockActivity();	
		sfm = sfa.getSupportFragmentManager();
		Utils.setActionBarMode(2, sfa.getSupportActionBar(), getString(R.string.ab_recarga_de_celulares));
		setHasOptionsMenu(true);
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		
		bt_Confirmar = (Button) sfa.findViewById(R.id.bt_recarga_confirm_confirmar);
		// Starts disabled; only cambiafoco enables it, once focus leaves the third answer field.
		bt_Confirmar.setEnabled(false);
		bt_Confirmar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The answers are read into the coord fields before RealizarRecargaMovil sends
				// them. getCoords also empties each field, and the third call disables the button
				// again, so a retry needs all three answers typed anew.
				coord_1 = getCoords(0);
				coord_2 = getCoords(1);
				coord_3 = getCoords(2);
				RealizarRecargaMovil();
				
			}
		});
		initScreen();
			
		// Posted to the view's message queue, so the challenge request runs on a later pass of the
		// UI thread after this setup has returned.
		if(Global.m_bCallInitialWSRecarga){
			getView().postDelayed(new Runnable() {
	    		@Override
	    		public void run(){
	    			desafioRecarga();
	    		}
	    	}, 50);
		}
		
	}
	
	public void initScreen(){
		tv_subtitle = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_subtitle);
		tv_cuentac = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_cc);
		tv_saldoc = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_saldo_c);
		tv_saldod = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_saldo_d);
		tv_celular = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_phone);
		tv_monto =  (TextView) sfa.findViewById(R.id.tv_recarga_confirm_monto);
		
		tv_coord1 = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_coord1);
		tv_coord2 = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_coord2);
		tv_coord3 = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_coord3);
		tv_instrucciones = (TextView) sfa.findViewById(R.id.tv_recarga_confirm_instrucciones);
		
		tv_cuentac.setText(m_itemProducto.getNumeroContratoScreen());
		tv_saldoc.setText(m_itemProducto.getCupoScreen());
		tv_saldod.setText(m_itemProducto.getMontoDisponibleScreen());
		tv_celular.setText(m_Data.phone);
		// The amount is turned into a string by concatenation and then formatted with the currency
		// constant.
		tv_monto.setText(cl.santander.santanderCL.utils.Utils.parseImporte(""+m_Data.montoValue, Constant.DIVISA));
		tv_subtitle.setText(getResources().getString(R.string.prepago_y_cuenta) + " " + m_Data.itemOperador.getNombre());

		et_coord1 = (EditText) sfa.findViewById(R.id.et_recarga_confirm_1);
		// Opens a numeric keyboard while the password transform shows the digits as dots; the
		// masking does not change the text that getCoords reads back.
		et_coord1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    	et_coord1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord1.addTextChangedListener(new CustomTextWatcher());

		
		et_coord2 = (EditText) sfa.findViewById(R.id.et_recarga_confirm_2);
		et_coord2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    	et_coord2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord2.addTextChangedListener(new CustomTextWatcher());

		et_coord3 = (EditText) sfa.findViewById(R.id.et_recarga_confirm_3);
		et_coord3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    	et_coord3.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord3.addTextChangedListener(new CustomTextWatcher());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			sfa.onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Returns the text of the field at position 0, 1 or 2 and empties that field; any other
	 * position returns an empty string and touches nothing. For example, position 2 with "47"
	 * typed returns "47", clears the third field and disables Confirmar.
	 */
	public String getCoords(int position){
		switch (position) {
		case 0:
			String returnData = et_coord1.getText().toString();
			et_coord1.setText("");
			
			return returnData;
		
		case 1:
			returnData = et_coord2.getText().toString();
			et_coord2.setText("");
			
			return returnData;
		case 2:
			returnData = et_coord3.getText().toString();
			et_coord3.setText("");
			bt_Confirmar.setEnabled(false);
			
			return returnData;
		default:
			return "";
		}
	}
	
	/**
	 * Requests the challenge for the logged user. It fills the three coordinate labels and builds
	 * the instructions from two string resources around the card number. A null response or a SOAP
	 * or info exception shows an Ok dialog with no follow-up action. A certification exception
	 * shows an exit dialog that logs the user off.
	 */
	public void desafioRecarga(){
		String[] buttonsDialog = new String[1];
		buttonsDialog[0] = "Ok";
		
		try {
			RecargaPedirDesafioResponse response = ServicesManager.RecargaPedirDesafio(getActivity(), Global.m_User.getRut_usuario());
			if (response != null) {
				tv_coord1.setText(response.getCoordenada1());
				tv_coord2.setText(response.getCoordenada2());
				tv_coord3.setText(response.getCoordenada3());
				
				tv_instrucciones.setText(getResources().getString(R.string.help_recarga_1) + " " + response.getNumeroTarjeta() + " " + getResources().getString(R.string.help_recarga_2));
			} else {
				Utils.getAlertDialog(
						sfa, 
						getResources().getString(R.string.title_error_exception), 
						getResources().getString(R.string.error_generico_ws), 
						1, 
						buttonsDialog, 
						null).show();

			}
		} catch (SoapFaultException s) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), s.getMessage(), 1, buttonsDialog, null).show();
		}catch (InfoException i) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), i.getMessage(), 1, buttonsDialog, null).show();
		} catch (CertificationException ce) {
			// Errors from LogOff are swallowed so that the local logout still happens: the logged
			// flag is cleared and the first action bar tab is selected.
			Runnable r = new Runnable() {
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException s) {
					} catch (InfoException i) {
					} catch (CertificationException ce) {
					}
					
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String[] bnText = new String[1];
			bnText[0] = getResources().getString(R.string.boton_salir_certificado);
			// The certificate kind only picks which title and content strings the exit dialog
			// shows; the action r is the same in both cases.
			if (ce.isPublic()) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, bnText, r).show();
			} else {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, bnText, r).show();
			}
		}
	}
	
	/**
	 * Written by the Confirmar click handler just before RealizarRecargaMovil runs, so they keep
	 * the answers after the input fields have been cleared.
	 */
	String coord_1, coord_2, coord_3;
	
	/**
	 * Sends the operator, product, phone, email, amount and the three answers. On a non-null
	 * response it replaces ly_banca_contenedor with the receipt and adds the transaction to the
	 * back stack. Every failure except a certification error shows a dialog whose Ok runs
	 * menuOptionSelected.
	 */
	public void RealizarRecargaMovil(){

		PagoRecargaResponse response;
		String[] buttonsDialog = new String[1];
		buttonsDialog[0] = "Ok";
		// On error, request a new challenge
		Runnable menuOptionSelected = new Runnable() {
			
			@Override
			public void run() {
				desafioRecarga();
				
			}
		};
		try {
			response = ServicesManager.RecargaPagar(getActivity(), Global.m_User.getRut_usuario(), m_Data.itemOperador,m_itemProducto, m_Data.phone, m_Data.email, m_Data.montoValue, coord_1, coord_2, coord_3);
			if (response != null) {
				
				FragmentTransaction ft = sfm.beginTransaction();
				// Constructing RecargaReport sets Global.NOBACK as a side effect.
				ft.replace(R.id.ly_banca_contenedor, new RecargaReport(m_itemProducto, m_Data, response));
				ft.addToBackStack(null);
				ft.commit();
			} else {
				Utils.getAlertDialog(
						sfa, 
						getResources().getString(R.string.title_error_exception), 
						getResources().getString(R.string.error_generico_ws), 
						1, 
						buttonsDialog,
						menuOptionSelected).show();

			}
		} catch (SoapFaultException s) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), s.getMessage(), 1, buttonsDialog, menuOptionSelected).show();
		}catch (InfoException i) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), i.getMessage(), 1, buttonsDialog, menuOptionSelected).show();
		} catch (CertificationException ce) {
			Runnable r = new Runnable() {
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException s) {
					} catch (InfoException i) {
					} catch (CertificationException ce) {
					}
					
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String[] bnText = new String[1];
			bnText[0] = getResources().getString(R.string.boton_salir_certificado);
			if (ce.isPublic()) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, bnText, r).show();
			} else {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, bnText, r).show();
			}
		} 
	
	}
	/**
	 * Each answer field gets its own instance, and only onTextChanged does anything.
	 */
	private class CustomTextWatcher implements TextWatcher{

		public CustomTextWatcher() {
			
		}

		public void afterTextChanged(Editable s) {
			
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		// Moves to the next field once two characters have been entered
		public void onTextChanged(CharSequence s, int start, int before,final int count) {
			// Typing a second digit into an empty field gives start 1 + count 1 = 2, and a
			// two-character paste at start 0 gives 0 + 2 = 2; both schedule a move. A third digit
			// gives 2 + 1 = 3 and does not.
			if ((start+count) == 2) {
				// The Handler is created on the UI thread where text changes arrive. cambiafoco
				// runs one second later and acts on whichever field has focus at that moment, not
				// on the field that fired.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						cambiafoco();						
					}
				}, 1000);
			}
		}
		
	}
	/**
	 * Advances focus from field 1 to 2 and from 2 to 3. From field 3 it hides the keyboard,
	 * enables Confirmar and moves focus to the root view. If no answer field has focus, it does
	 * nothing.
	 */
	public void cambiafoco(){
			if(et_coord1.isFocused())
				et_coord2.requestFocus();
			else if(et_coord2.isFocused())
				et_coord3.requestFocus();
			else if(et_coord3.isFocused()){
				// The fragment may have been detached during the one-second delay; in that case
				// getActivity is null, and the method returns before the system service lookup.
				if (getActivity() == null)
					return;
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_coord3.getWindowToken(), 0);
				bt_Confirmar.setEnabled(true);
				m_View.requestFocus();
			}
	}
}
