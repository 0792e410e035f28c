/*
 * Shows a form for a transfer to a third party and keeps an outside accept button enabled only
 * while it is complete. After the activity is created, the fragment wires text watchers to the
 * inputs. It fetches banks and account types from ServicesManager and, if that works, fills both
 * spinners behind a placeholder row and hooks the recent-recipients button. Service failures
 * become alert dialogs, and a certificate failure offers a logout. The public getters read the
 * form back, mapping a spinner position p to list index p-1.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import cl.santander.santanderCL.data.response.ItemBanco;
import cl.santander.santanderCL.data.response.ItemTipoCuenta;
import cl.santander.santanderCL.data.response.ItemUltTransf;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Transf_Terceros_BancosTipoCuentaResponse;
import cl.santander.santanderCL.response.Transf_Terceros_Ultimas_TransfResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

public class TransferTerceros extends SherlockFragment {
	
	SherlockFragmentActivity activity;
	SherlockFragment fragment;
	/**
	 * Created again on each successful click of the recipients button, so it always shows the
	 * latest fetched list.
	 */
	CustomUltimosDestinatarios ultimosDestinatariosDialog;
	FragmentManager fragmentManager;
	View m_View;
	
	Button bt_destinatarios;
	Spinner sp_banco;
	Spinner sp_tipocuenta;
    /**
     * Filled by getDataBancosCuentas; entry i is shown at spinner position i+1 because position 0
     * holds the "Banco" placeholder.
     */
    ArrayList<ItemBanco> bancosdestinatarios;
    ArrayList<ItemTipoCuenta> tiposcuentasdestinatarios;
    ArrayList<ItemUltTransf> ultimas_transferencias;
    /**
     * Owned by the caller; it stays null with the no-arg constructor, and cambiaEstadoBoton then
     * changes nothing.
     */
    private Button bt_aceptar;
    
    EditText et_rut;
	EditText et_nombre;
	EditText et_cuenta;
	EditText et_monto;
	
	public TransferTerceros(){
		
	}
	
	public TransferTerceros(Button bt_aceptar){
		super();
		this.bt_aceptar = bt_aceptar;
	}
	
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
         // With no container there is no view, and m_View stays null.
         if (container == null) {
        	 return null;
         }
         
         m_View = inflater.inflate(R.layout.transfer_terceros, container, false);
         
         return m_View;
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		

		fragment = this;
		activity = this.getSherlockActivity();
		// The three activity fields must be set before initComponents, which looks up views
		// through activity.
		fragmentManager = activity.getSupportFragmentManager();

		Utils.overrideFonts(activity.getApplicationContext(), m_View);
		
		initComponents();
		// The spinners and the recipients button are only set up when the bank and account-type
		// lists arrived; otherwise they stay empty and the accept button can never become enabled.
		if(getDataBancosCuentas()){
			loadBancosyTiposdeCuentas();
			loadUltimosDestinatarios();
		}
	}
	
	/**
	 * Views are found through the activity, so the inflated layout must already be attached. Every
	 * watcher calls cambiaEstadoBoton, which reads all six views, so they must all be assigned
	 * before any text changes.
	 */
	private void initComponents(){
		
		et_rut = (EditText)activity.findViewById(R.id.et_transfer_terceros_rut);
		et_rut.addTextChangedListener(new TextWatcher() {   
		    
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				Editable rut = et_rut.getText();
				String rut_limpio = Utils.checkRut(rut);
				
				// setText inside onTextChanged runs this watcher again; this check skips a further
				// setText when the text already equals what checkRut returns.
				if(!rut.toString().equals(rut_limpio)){
					
					et_rut.setText(rut_limpio);
					// Moves the cursor to the end, since replacing the text would otherwise leave
					// it at the start.
					et_rut.setSelection(et_rut.getText().toString().length());
				}
				cambiaEstadoBoton();
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		et_nombre = (EditText)activity.findViewById(R.id.et_transfer_terceros_nombre);
		et_cuenta = (EditText)activity.findViewById(R.id.et_transfer_terceros_cuenta);
		et_monto = (EditText)activity.findViewById(R.id.et_transfer_terceros_monto);
		bt_destinatarios = (Button)activity.findViewById(R.id.bt_transfer_terceros_destinatarios);
		sp_banco = (Spinner)activity.findViewById(R.id.sp_transfer_terceros_banco);
		sp_tipocuenta = (Spinner)activity.findViewById(R.id.sp_transfer_terceros_tipocuenta);
		
		et_nombre.addTextChangedListener(new TextWatcher() {   
			    
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				Editable nombre = et_nombre.getText();
				String nombre_limpio = Utils.checkNombre(nombre);
				
				if(!nombre.toString().equals(nombre_limpio)){
					
					et_nombre.setText(nombre_limpio);
					et_nombre.setSelection(et_nombre.getText().toString().length());
				}
				cambiaEstadoBoton();
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		// A single shared watcher is enough for account and amount, because they need no cleaning,
		// only a state refresh.
		TextWatcher m_checkTextChanged = new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				cambiaEstadoBoton();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		};
		
		et_cuenta.addTextChangedListener(m_checkTextChanged);
		et_monto.addTextChangedListener(m_checkTextChanged);
	}
	
	/**
	 * Enables the button only if all four text fields have non-blank text and both spinners sit on
	 * a real entry. Position 0 is the placeholder and INVALID_POSITION means nothing is selected.
	 * For example, a filled form with the bank left on "Banco" keeps the button disabled.
	 */
	private void cambiaEstadoBoton(){

		boolean bActive = true;
		
		if(et_cuenta.getText().toString().trim().equals("")) bActive = false;
		if(et_monto.getText().toString().trim().equals("")) bActive = false;
		if(et_nombre.getText().toString().trim().equals("")) bActive = false;
		if(et_rut.getText().toString().trim().equals("")) bActive = false;
		if(sp_banco.getSelectedItemPosition()==0 || sp_banco.getSelectedItemPosition()==AdapterView.INVALID_POSITION) bActive = false;
		if(sp_tipocuenta.getSelectedItemPosition()==0 || sp_tipocuenta.getSelectedItemPosition()==AdapterView.INVALID_POSITION) bActive = false;
		
		if(bt_aceptar != null) bt_aceptar.setEnabled(bActive);
	}
	
	/**
	 * Returns true only when the service gives a non-null response, which also fills both lists. A
	 * null response or a SOAP, info or certificate exception shows a dialog and returns false,
	 * leaving the lists unchanged.
	 */
	private boolean getDataBancosCuentas(){
		String[] buttonsLabels = new String[1];
		buttonsLabels[0] = activity.getResources().getString(R.string.ok);
		
		try {
			Transf_Terceros_BancosTipoCuentaResponse response = ServicesManager.transf_terceros_bancostipocuenta(activity);
			
			if(response != null){
				bancosdestinatarios = response.getBancos();
				tiposcuentasdestinatarios = response.getTipoCuenta();
				return true;
			}
			else {
				
				Utils.getAlertDialog(activity,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws),
						1,
						buttonsLabels,
						null).show();
			}
		} catch (SoapFaultException sfe) {

			
			Utils.getAlertDialog(activity,
					getResources().getString(R.string.title_soap_exception),
					sfe.getMessage(),
					1,
					buttonsLabels,
					null).show();

		} catch (InfoException ie) {


			Utils.getAlertDialog(activity,
					getResources().getString(R.string.title_info_exception),
					ie.getInfo().getMsgUsuario(),
					1,
					buttonsLabels,
					null).show();
			
		} catch (CertificationException e) {

			// Runs when the user confirms the certificate dialog. Any logoff error is ignored, so
			// the user is always marked as logged out and sent to the first tab.
			Runnable onOk = new Runnable() {

				@Override
				public void run() {

					// Invocamos el LogOff
					try {
						ServicesManager.LogOff(activity);
					} catch (SoapFaultException sfe) {
					} catch (InfoException ie) {
					} catch (CertificationException ce) {
					}

					Global gbl = Global.getInstance();
					gbl.m_bUserLogged = false;

					activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(0));

				}
			};

			String[] buttonslabels = new String[1];
			buttonslabels[0] = getResources().getString(R.string.boton_salir_certificado);

			String title = "";
			String msg = "";
			// The public or private flag of the exception only selects which pair of title and
			// message resources is shown.
			if(e.isPublic()){

				title = getResources().getString(R.string.titulo_certificado_publico);
				msg = getResources().getString(R.string.contenido_certificado_publico);
			}
			else{

				title = getResources().getString(R.string.titulo_certificado_privado);
				msg = getResources().getString(R.string.contenido_certificado_privado);
			}

			Utils.getAlertDialog(activity, title, msg, 1, buttonslabels, onOk).show();

		}
		
		return false;
	}
	
	/**
	 * Each spinner gets its placeholder first, so list index i appears at position i+1. For
	 * example, banks [A, B] give ["Banco", A, B], and choosing B at position 2 maps back to index
	 * 1.
	 */
	private void loadBancosyTiposdeCuentas(){
		
		ArrayList<String> list_bancos = new ArrayList<String>();
		list_bancos.add("Banco");
		for(int i=0; i<bancosdestinatarios.size(); i++){
			list_bancos.add(bancosdestinatarios.get(i).getNombre());
		}
		
		ArrayAdapter<String> adaptador1 = new ArrayAdapter<String>(activity.getApplicationContext(),R.layout.spinner_row,list_bancos);
		adaptador1.setDropDownViewResource(R.layout.spinner_row);
		sp_banco.setAdapter(adaptador1);
		
		sp_banco.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				
				cambiaEstadoBoton();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}

		});
		
		ArrayList<String> list_tipocuentas = new ArrayList<String>();
		list_tipocuentas.add("Tipo de cuenta");
		for(int i=0; i<tiposcuentasdestinatarios.size(); i++){
			list_tipocuentas.add(tiposcuentasdestinatarios.get(i).getNombre());
		}
		
		ArrayAdapter<String> adaptador2 = new ArrayAdapter<String>(activity.getApplicationContext(),R.layout.spinner_row,list_tipocuentas);
		adaptador2.setDropDownViewResource(R.layout.spinner_row);
		sp_tipocuenta.setAdapter(adaptador2);
		
		sp_tipocuenta.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				
				cambiaEstadoBoton();
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}

		});
	}
	
	/**
	 * Follows the same outcome pattern as getDataBancosCuentas, but fetches the logged-in user's
	 * recent transfers into ultimas_transferencias.
	 */
	private boolean getUltimosDestinatarios(){
		String[] buttonsLabels = new String[1];
		buttonsLabels[0] = activity.getResources().getString(R.string.ok);
		
		try {
			Transf_Terceros_Ultimas_TransfResponse response = ServicesManager.transf_terceros_ultimas_transf(activity, Global.m_User.getRut_usuario());
			
			if(response != null){
				ultimas_transferencias = response.getUltTransf();
				return true;
			}
			else {
				
				Utils.getAlertDialog(activity,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws),
						1,
						buttonsLabels,
						null).show();
			}
		} catch (SoapFaultException sfe) {

			
			Utils.getAlertDialog(activity,
					getResources().getString(R.string.title_soap_exception),
					sfe.getMessage(),
					1,
					buttonsLabels,
					null).show();

		} catch (InfoException ie) {


			Utils.getAlertDialog(activity,
					getResources().getString(R.string.title_info_exception),
					ie.getInfo().getMsgUsuario(),
					1,
					buttonsLabels,
					null).show();
			
		} catch (CertificationException e) {

			Runnable onOk = new Runnable() {

				@Override
				public void run() {

					// Invocamos el LogOff
					try {
						ServicesManager.LogOff(activity);
					} catch (SoapFaultException sfe) {
					} catch (InfoException ie) {
					} catch (CertificationException ce) {
					}

					Global gbl = Global.getInstance();
					gbl.m_bUserLogged = false;

					activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(0));

				}
			};

			String[] buttonslabels = new String[1];
			buttonslabels[0] = getResources().getString(R.string.boton_salir_certificado);

			String title = "";
			String msg = "";
			if(e.isPublic()){

				title = getResources().getString(R.string.titulo_certificado_publico);
				msg = getResources().getString(R.string.contenido_certificado_publico);
			}
			else{

				title = getResources().getString(R.string.titulo_certificado_privado);
				msg = getResources().getString(R.string.contenido_certificado_privado);
			}

			Utils.getAlertDialog(activity, title, msg, 1, buttonslabels, onOk).show();

		}
		
		return false;
	}
	
	private void loadUltimosDestinatarios(){
		bt_destinatarios.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The recent transfers are fetched again on every click. If that fails, the error
				// dialog has already been shown and no list opens.
				if(getUltimosDestinatarios()){
					
					ultimosDestinatariosDialog = new CustomUltimosDestinatarios(activity, true, ultimas_transferencias);
					
					Runnable runnable = new Runnable() {
						
						@Override
						public void run() {
							
							// Runs once the dialog reports a selection. Each setText fires the
							// field watchers, and the spinner change below fires onItemSelected,
							// so the accept button is refreshed without an explicit call.
							ItemUltTransf destinatario = ultimosDestinatariosDialog.getItemSelected();
							
							et_rut.setText(destinatario.getRutCliente());
							et_nombre.setText(destinatario.getNombreCliente());
							et_cuenta.setText(destinatario.getNumeroCuenta());
							
							int id_banco = Integer.parseInt(destinatario.getCodigoBanco());
							
							boolean bFound = false;
							int i=0;
							// This is a linear search for the bank whose numeric id equals the
							// recipient's bank code. The loop stops with i on the match, so a
							// match at index 2 selects spinner position 3. If no bank matches, the
							// bank spinner keeps its current choice, and the account type is never
							// touched here.
							while(i<bancosdestinatarios.size() && !bFound){
								if(bancosdestinatarios.get(i).getId()==id_banco){
									bFound = true;
								}
								else
									i++;
							}
							
							// La posición 0 del spinner es el texto "Banco"
							if(bFound){
								sp_banco.setSelection(i+1);
							}
							
						}
					};
					
					ultimosDestinatariosDialog.setRunnableOnItemSelection(runnable);
					
					ultimosDestinatariosDialog.show();
				}
			}
		});
	}
	
	public String getRut(){
		return et_rut.getEditableText().toString();
	}
	
	public String getNombre(){
		return et_nombre.getEditableText().toString();
	}
	
	public String getCuenta(){
		return et_cuenta.getEditableText().toString();
	}
	
	public String getMonto(){
		return et_monto.getEditableText().toString();
	}
	
	/**
	 * The placeholder is recognised by its text, not its position. Any other selection at position
	 * p returns the entry at index p-1.
	 */
	public String getNameTipoCuenta(){
		
		if(((String) sp_tipocuenta.getSelectedItem()).equals("Tipo de cuenta")){
			return "";
		}
		else
			return tiposcuentasdestinatarios.get(sp_tipocuenta.getSelectedItemPosition()-1).getNombre();
	}
	
	public String getCodTipoCuenta(){
		
		if(((String) sp_tipocuenta.getSelectedItem()).equals("Tipo de cuenta")){
			return "";
		}
		else
			return tiposcuentasdestinatarios.get(sp_tipocuenta.getSelectedItemPosition()-1).getId();
	}
	
	
	public String getNameBanco(){
		
		if(((String) sp_banco.getSelectedItem()).equals("Banco")){
			return "";
		}
		else
			return bancosdestinatarios.get(sp_banco.getSelectedItemPosition()-1).getNombre();
	}
	
	/**
	 * Returns the bank's code field, not the numeric id used to match recent recipients.
	 */
	public String getCodBanco(){
		
		if(((String) sp_banco.getSelectedItem()).equals("Banco")){
			return "";
		}
		else
			return bancosdestinatarios.get(sp_banco.getSelectedItemPosition()-1).getIdCode();
	}
	
}
