/*
 * Drives the confirmation screen of a transfer to another person's account: it shows the source
 * and destination details and the amount, collects three coordinate digits, validates them with a
 * service call, optionally asks for a one-time code, and finally shows a report with the
 * transaction number. The fields form a small state machine: the button's click handler moves
 * `state` forward, and `changeState` shows one input panel at a time. Values returned by each
 * service call (the one-time-code transaction id, the channel code, the transaction number) are
 * stored in fields and read by the next step. `onCreateView` must inflate `m_View` before
 * `onActivityCreated` looks up the views and fills them.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.LimitesTransferencias;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Transf_Terceros_Valida_RealizarResponse;
import cl.santander.santanderCL.response.Transf_Terceros_Valida_SuperClaveResponse;
import cl.santander.santanderCL.response.Transf_Terceros_VerificaResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class TransferTercerosConfirm extends SherlockFragment {

	/**
	 * Screen phases, in the order the button advances through them: coordinate entry, then the
	 * one-time code (only when the service asks for it), then the final report.
	 */
	private static final int STATE_COORDENADAS = 0;
	private static final int STATE_CLAVE = 1;
	private static final int STATE_REPORT = 2;

	View m_View;
	SherlockFragmentActivity activity;
	FragmentManager fragmentManager;
	SherlockFragment fragment;
	
	TextView tv_monto;
	TextView tv_rut_origen;
	TextView tv_nombre_origen;
	TextView tv_banco_origen;
	TextView tv_tipo_origen;
	TextView tv_numcuenta_origen;
	
	TextView tv_rut_destino;
	TextView tv_nombre_destino;
	TextView tv_banco_destino;
	TextView tv_tipo_destino;
	TextView tv_numcuenta_destino;
	
	TextView tv_idtransaccion;
	TextView tv_clave_instrucciones;
	TextView tv_instrucciones;
	TextView tv_report_infomail;
	
	TextView tv_coord1;
	TextView tv_coord2;
	TextView tv_coord3;
	
	TextView tv_montoatransferir;
	
	EditText et_email_origen;
	EditText et_email_destino;
	EditText et_comentario;
	EditText et_clave;

	EditText et_coord3;
	EditText et_coord2;
	EditText et_coord1;
	Button bt_Confirmar;
	String rut;
	String nombre;
	String cuenta;
	String monto;
	String producto;
	ItemProducto itemOrigen;
	/**
	 * These hold the challenge labels passed in at construction. `validaSuperClave` overwrites
	 * them with the digits the user typed, and `desafioTerceros` replaces them with a fresh
	 * challenge.
	 */
	String coord_1;
	String coord_2;
	String coord_3;
	String email;
	String numeroTarjeta;
	
	LimitesTransferencias limitesTransferencias;
	
	String nombreBancoDestino;
	String nombreTipoCuentaDestino;
	String codBancoDestino;
	String codTipoCuentaDestino;
	
	/**
	 * `otpidtrx` comes from the coordinate validation and is sent back when the one-time code is
	 * validated; `idtrx` holds whichever transaction number the last successful call returned and
	 * is shown in the report.
	 */
	String otpidtrx;
	String idtrx;
	String codotp;
	String numeroTelefono;
	String valueTelf;
	/**
	 * Channel code from the coordinate validation; `changeState` compares it to choose the
	 * one-time-code instructions.
	 */
	private String codOpt;
	
	LinearLayout ll_coordenadas;
	LinearLayout ll_clave;
	LinearLayout ll_report;
	LinearLayout ll_idtransaccion;

	/**
	 * Starts at 0, which is STATE_COORDENADAS, so the first button press validates coordinates.
	 */
	int state;
	
	/**
	 * Set from the coordinate-validation response; false lets the flow skip the one-time-code
	 * step.
	 */
	boolean pedirOTP;

	/**
	 * Stores only what the screen displays and what the service calls need; nothing is checked or
	 * formatted here.
	 */
	public TransferTercerosConfirm(ItemProducto itemOrigen,String rutDestino,String nombreDestino,String cuentaDestino,String montoATransferir,String codigoProducto,String coordenada1,String coordenada2
			,String coordenada3,String emailDestino,String numTarjeta, String nombreBancoDesti, String nombreTipoCuentaDesti,String codigoBancoDest,
			String codigoTipoCuentaDest,LimitesTransferencias limites) {
		rut =rutDestino;
		nombre =nombreDestino;
		cuenta= cuentaDestino;
		monto= montoATransferir ;
		producto = codigoProducto;
		this.itemOrigen = itemOrigen;
		coord_1 = coordenada1;
		coord_2 = coordenada2;
		coord_3 = coordenada3;
		email = emailDestino;
		numeroTarjeta = numTarjeta;
		
		nombreBancoDestino = nombreBancoDesti;
		nombreTipoCuentaDestino = nombreTipoCuentaDesti;
		codBancoDestino = codigoBancoDest;
		codTipoCuentaDestino = codigoTipoCuentaDest;
		
		limitesTransferencias = limites;
	}

	/**
	 * The platform recreates fragments through the public no-argument constructor; on that path
	 * none of the transfer fields are set.
	 */
	public TransferTercerosConfirm() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The activity and fragment manager are cached here because the click handler and the
		// dialogs use `activity` long after this callback returns.
		fragment = this;
		activity = getSherlockActivity();
		fragmentManager = activity.getSupportFragmentManager();
		
		Utils.setActionBarMode(
				2,
				activity.getSupportActionBar(),
				getString(R.string.ab_transferencias));
		 
		setHasOptionsMenu(true);
		
		Utils.overrideFonts(activity.getApplicationContext(), m_View);
		
		// Looks up every view through the activity, so it has to run before any of the `setText`
		// calls below.
		initComponents();
		
		tv_monto.setText(cl.santander.santanderCL.utils.Utils.parseImporte(monto, Constant.DIVISA));
		tv_rut_origen.setText(cl.santander.santanderCL.utils.Utils.parseRUT(Global.m_User.getRut_usuario()));
		tv_nombre_origen.setText(Global.m_User.getNombre_usuario());
		tv_banco_origen.setText(getResources().getString(R.string.banco_santander));
		tv_tipo_origen.setText(Utils.getTipoProductoString(activity, itemOrigen.getTipo()));
		tv_numcuenta_origen.setText(itemOrigen.getNumeroContratoScreen());
		
		tv_rut_destino.setText(cl.santander.santanderCL.utils.Utils.parseRUT(rut));
		tv_nombre_destino.setText(nombre);
		tv_tipo_destino.setText(nombreTipoCuentaDestino);
		tv_banco_destino.setText(nombreBancoDestino);
		tv_numcuenta_destino.setText(cl.santander.santanderCL.utils.Utils.parseNumeroCuenta(cuenta));
		
		et_email_origen.setText(email);
		
		tv_coord1.setText(coord_1);
		tv_coord2.setText(coord_2);
		tv_coord3.setText(coord_3);
		
		// The button stays disabled until `cambiafoco` enables it, once the last coordinate field
		// or the code field has been filled.
		bt_Confirmar.setEnabled(false);
		bt_Confirmar.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Reads the field, so each press acts on the phase left by the previous press.
				switch (state) {
				case STATE_COORDENADAS:
					if(validaSuperClave()){
						// When the service does not require a one-time code, the transaction
						// number saved by `validaSuperClave` is already final, and the report is
						// shown directly.
						if(!pedirOTP)
							state = STATE_REPORT;
						else
							state = STATE_CLAVE;
						
						changeState(state);
					}
					break;
					
				case STATE_CLAVE:
					if(validaOTP()){
						state = STATE_REPORT;
						changeState(state);
					}
					break;
					
				// On the report the button leaves the flow with three back steps instead of one;
				// the home button in `onOptionsItemSelected` does the same.
				case STATE_REPORT:
					activity.onBackPressed();
					activity.onBackPressed();
					activity.onBackPressed();
					break;
				}
			}
		});

		
	}
	
	/**
	 * The parameter shadows the field; callers set `state` themselves before calling. Each case
	 * hides the other panels, so exactly one input panel is visible at a time.
	 */
	private void changeState(int state){
		switch (state) {
		case STATE_COORDENADAS:
			ll_coordenadas.setVisibility(View.VISIBLE);
			ll_clave.setVisibility(View.GONE);
			ll_report.setVisibility(View.GONE);
			ll_idtransaccion.setVisibility(View.GONE);
			// The instructions combine two string resources around the card number passed to the
			// constructor.
			tv_instrucciones.setText(activity.getResources().getString(R.string.help_recarga_1)
					+ " " + numeroTarjeta + " " + activity.getResources().getString(R.string.help_recarga_2));
			
			tv_montoatransferir.setText(getResources().getString(R.string.monto_a_transferir));
			
			break;
		case STATE_CLAVE:
			ll_coordenadas.setVisibility(View.GONE);
			ll_clave.setVisibility(View.VISIBLE);
			ll_report.setVisibility(View.GONE);
			ll_idtransaccion.setVisibility(View.GONE);
			
			// Only these two codes change the instructions text; any other value leaves the
			// previous text in place.
			if (codOpt.equals("000")) {//SMS
				tv_clave_instrucciones.setText(activity.getResources()
						.getString(R.string.help_clave_3_1)
						+ " "
						+numeroTelefono
						+ " "
						+ activity.getResources()
								.getString(R.string.help_clave_3_2));
			} else if (codOpt.equals("001")) {//EMAIL
				tv_clave_instrucciones.setText(activity.getResources()
						.getString(R.string.help_clave_3_1_mail)
						+ " "
						+ email + " "
						+ activity.getResources()
								.getString(R.string.help_clave_3_2));

			}

			tv_montoatransferir.setText(getResources().getString(R.string.monto_a_transferir));
			break;
		case STATE_REPORT:
			// The report switches the action bar mode away from the mode set in
			// `onActivityCreated` and turns the button into a way back out of the flow.
			Utils.setActionBarMode(
					1,
					activity.getSupportActionBar(),
					getString(R.string.ab_transferencias));
			ll_coordenadas.setVisibility(View.GONE);
			ll_clave.setVisibility(View.GONE);
			ll_report.setVisibility(View.VISIBLE);
			ll_idtransaccion.setVisibility(View.VISIBLE);
			tv_idtransaccion.setText(idtrx);
			
			// Both amount views have their tags cleared on the report.
			tv_montoatransferir.setTag("");
			tv_monto.setTag("");
			tv_montoatransferir.setText(getResources().getString(R.string.monto_transferido));
			bt_Confirmar.setText(activity.getResources().getString(R.string.volver_saldos));
			bt_Confirmar.setEnabled(true);
			tv_report_infomail.setText(getResources().getString(R.string.help_transfer_email_1) + " " + getString(R.string.help_transfer_email_2));
			break;
		
		}
	}
	
	/**
	 * Asks the verification service for a new coordinate challenge and shows the three new labels.
	 * It is the retry action behind the error dialogs of `validaSuperClave`, whose fields were
	 * already cleared by `getCoords`.
	 */
	private void desafioTerceros(){
		int importe=0;
		try{
			// Dots are removed before parsing, so "1.500" becomes 1500. A null or non-numeric
			// amount falls back to 0 through the catch block.
			importe = Integer.parseInt(monto.replace(".", ""));
		}catch(Exception e){
			importe=0;
		}
		
		try {
			Transf_Terceros_VerificaResponse respuesta = ServicesManager.transf_terceros_verifica(activity, Global.m_User.getRut_usuario(), itemOrigen.getNumeroContrato(), itemOrigen.getProducto(), 
					rut, cuenta, codBancoDestino, codTipoCuentaDestino, importe);
			// A null response leaves the old labels on screen and only shows the generic service
			// error.
			if (respuesta != null) {
				coord_1 = respuesta.getCoordenada1();
				coord_2 = respuesta.getCoordenada2();
				coord_3 = respuesta.getCoordenada3();
				tv_coord1.setText(coord_1);
				tv_coord2.setText(coord_2);
				tv_coord3.setText(coord_3);
			} else
				Utils.getAlertDialog(activity, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1,  new String[]{activity.getResources().getString(R.string.ok)}, null).show();
		}
		catch (SoapFaultException e) {
			Utils.getAlertDialog(activity, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1,  new String[]{activity.getResources().getString(R.string.ok)}, null).show();
		}
		catch (InfoException e) {
			Utils.getAlertDialog(activity, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1,  new String[]{activity.getResources().getString(R.string.ok)}, null).show();
		}
		catch (CertificationException ce) {
			// A certificate problem shows a title and text chosen by `isPublic()`, with a single
			// exit button whose action ends the session.
			Utils
			.getAlertDialog(
					activity,
					ce.isPublic() ? getResources()
							.getString(R.string.titulo_certificado_publico)
							: getResources()
									.getString(R.string.titulo_certificado_privado),
					ce.isPublic() ? getResources()
							.getString(R.string.contenido_certificado_publico)
							: getResources()
									.getString(R.string.contenido_certificado_privado),
					1,
					new String[] { getResources()
							.getString(R.string.boton_salir_certificado) },
					new Runnable() {

						@Override
						public void run() {
							// Logoff errors are swallowed, so the local logout below runs whether
							// or not the server call succeeds.
							try {
								ServicesManager.LogOff(activity);
							} catch (SoapFaultException e) {
							} catch (InfoException e) {
							} catch (CertificationException cee) {
							}
							// Clears the logged-in flag and switches to the first action-bar tab.
							Global.getInstance().m_bUserLogged = false;
							activity.getSupportActionBar().selectTab(
									activity.getSupportActionBar()
											.getTabAt(0));
						}
					}).show();
		}
	}
	
	/**
	 * Runs one second after a field reaches its length: it moves focus through the three
	 * coordinate fields in order. From the last coordinate field or the code field, it hides the
	 * keyboard and enables the button.
	 */
	public void cambiafoco(){	
		if(et_coord1.isFocused()){
			et_coord2.requestFocus();
		}
		else if(et_coord2.isFocused()){
			et_coord3.requestFocus();
		}
		else if(et_coord3.isFocused() || et_clave.isFocused()){
			// The delayed call can fire after the fragment has detached; without an activity there
			// is no input method service to reach.
			if (getActivity() == null)
				return;
			InputMethodManager imm = (InputMethodManager)getActivity().
					getSystemService(Context.INPUT_METHOD_SERVICE);
			// Focus moves to the root view after the keyboard is hidden, so the filled field no
			// longer holds focus.
			imm.hideSoftInputFromWindow(m_View.findFocus().getWindowToken(), 0);	
			bt_Confirmar.setEnabled(true);
			m_View.requestFocus();
		}
	}

	/**
	 * Reads a coordinate field and clears it in the same step, so each validation attempt needs
	 * fresh input. Index 2 also disables the button until `cambiafoco` enables it again. An index
	 * outside 0–2 returns an empty string.
	 */
	public String getCoords(int index) {
		switch (index) {
		case 0:
			String coord1 = et_coord1.getText().toString();
			et_coord1.setText("");
			return coord1;
		case 1:
			String coord2 = et_coord2.getText().toString();
			et_coord2.setText("");
			return coord2;
		case 2:
			String coord3 = et_coord3.getText().toString();
			et_coord3.setText("");
			// Clearing a field fires `onTextChanged` with start 0 and count 0; 0 is not 2, so
			// clearing does not move focus.
			bt_Confirmar.setEnabled(false);
			return coord3;

		default:
			return "";
		}
	}

	/**
	 * Views are found through `activity.findViewById`, so the fragment's layout must already be
	 * attached to the activity's view hierarchy.
	 */
	public void initComponents() {
		tv_report_infomail = (TextView) activity.findViewById(R.id.tv_transfer_terceros_report_infoemail);
		bt_Confirmar = (Button) activity.findViewById(R.id.bt_transfer_terceros_confirm);
		tv_monto = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_monto);
		
		tv_rut_origen = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_rut_o);
		tv_nombre_origen = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_nombre_o);
		tv_tipo_origen = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_tipoc_o);
		tv_numcuenta_origen = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_ncuenta_o);
		tv_banco_origen = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_banco_o);
		
		tv_rut_destino = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_rut_d);
		tv_nombre_destino = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_nombre_d);
		tv_tipo_destino = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_tipoc_d);
		tv_numcuenta_destino = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_ncuenta_d);
		tv_banco_destino = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_banco_d);
		
		tv_idtransaccion = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_idtransaccion);
		tv_clave_instrucciones = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_clave_instrucciones);
		tv_instrucciones = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_instrucciones);
		tv_montoatransferir = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_montoatransferir);
		
		et_email_origen = (EditText) activity.findViewById(R.id.et_transfer_terceros_confirm_email);
		et_email_destino = (EditText) activity.findViewById(R.id.et_transfer_terceros_confirm_destinatario);
		et_comentario = (EditText) activity.findViewById(R.id.et_transfer_terceros_confirm_comentario);
		et_clave = (EditText) activity.findViewById(R.id.et_transfer_terceros_confirm_clave);
		// The code field takes digits and is masked like a password, the same as the coordinate
		// fields below.
		et_clave.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_clave.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		ll_coordenadas = (LinearLayout) activity.findViewById(R.id.ly_transfer_terceros_coordenadas);
		ll_clave = (LinearLayout) activity.findViewById(R.id.ly_transfer_terceros_clave);
		ll_report = (LinearLayout) activity.findViewById(R.id.ly_transfer_terceros_report);
		ll_idtransaccion = (LinearLayout) activity.findViewById(R.id.ly_transfer_terceros_idtransaccion);
		
		tv_coord1 = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_coord1);
		tv_coord2 = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_coord2);
		tv_coord3 = (TextView) activity.findViewById(R.id.tv_transfer_terceros_confirm_coord3);
		
		// Called before the coordinate fields are looked up; this case only touches the panels and
		// text views found above.
		changeState(STATE_COORDENADAS);
		
		et_coord1 = (EditText) activity.findViewById(R.id.et_transfer_terceros_confirm_1);
		et_coord1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord1.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		// Each field gets its own watcher, but every watcher checks the focus of `et_clave`, not
		// the field it is attached to.
		et_coord1.addTextChangedListener(new CustomTextWatcher());

		et_coord2 = (EditText) activity.findViewById(R.id.et_transfer_terceros_confirm_2);
		et_coord2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord2.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		et_coord2.addTextChangedListener(new CustomTextWatcher());

		et_coord3 = (EditText) activity.findViewById(R.id.et_transfer_terceros_confirm_3);
		et_coord3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord3.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		et_coord3.addTextChangedListener(new CustomTextWatcher());

		et_clave.addTextChangedListener(new CustomTextWatcher());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a parent container no view is inflated and `m_View` stays unset.
		if (container == null) {
			return null;
		}
		
		m_View = inflater.inflate(R.layout.transfer_terceros_confirm, container, false);
		return m_View;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()) {
	        case android.R.id.home:
	        	// Only the report phase exits with three back steps; in any other phase home acts
	        	// as a single back press.
	        	if (state==STATE_REPORT){
	        	activity.onBackPressed();
				activity.onBackPressed();
				activity.onBackPressed();
	        	}
	        	else
	        		activity.onBackPressed();
	            break;
        }
        return super.onOptionsItemSelected(item);
	}

	/**
	 * Moves focus forward once a field holds enough characters, using a one-second delay so the
	 * last digit stays visible before focus changes.
	 */
	private class CustomTextWatcher implements TextWatcher{

		public CustomTextWatcher() {
		}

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
			if (!et_clave.isFocused()){
				// `start + count` is the end of the changed range. Typing the second digit gives 1
				// + 1 = 2, which schedules the move to the next field. A two-character paste at
				// start 0 also gives 2.
				if (start + count == 2) {
					new Handler().postDelayed(new Runnable() {
						public void run() {
							cambiafoco();
						}
					}, 1000);
				}
			}else if(et_clave.isFocused()){
				// The code field uses length 6 for the same check, for example start 5 plus count
				// 1. The new Handler posts to the main thread's looper, where `onTextChanged`
				// runs.
				if (start + count == 6) {
					new Handler().postDelayed(new Runnable() {
						public void run() {
							cambiafoco();
						}
					}, 1000);
					return;
				}
			}

		}

	}

	/**
	 * Reads and clears the three coordinates, then sends them with the emails, comment,
	 * destination data, limits and amount to the validation service. It returns true only when a
	 * response arrives, after saving the fields the next phase needs. On any failure it shows a
	 * dialog and returns false, so the click handler leaves `state` unchanged.
	 */
	public boolean validaSuperClave() {

		String[] bt = new String[] { activity
				.getResources().getString(R.string.ok) };
		
		int importe = 0;
		try {
			importe = Integer.parseInt(monto.replace(".", ""));
		} catch (Exception e) {
			importe = 0;
		}
		
		try {
			// The order matters: `getCoords(2)` disables the button, so the user must retype all
			// three digits before pressing again.
			coord_1 = getCoords(0);
			coord_2 = getCoords(1);
			coord_3 = getCoords(2);
			
			Transf_Terceros_Valida_SuperClaveResponse response = ServicesManager.transf_terceros_validasuperclave(activity, Global.m_User.getRut_usuario(), itemOrigen.getNumeroContrato(), 
					itemOrigen.getProducto(), et_email_origen.getEditableText().toString(), rut, cuenta, producto, codBancoDestino, nombre, et_email_destino.getEditableText().toString(), 
					et_comentario.getEditableText().toString(), coord_1, coord_2, coord_3, limitesTransferencias, importe);

			if (response != null) {
				// Both `codotp` and `codOpt` are filled from the same response value.
				pedirOTP = response.peditOTP();
				otpidtrx = response.getOtpIdtrx();
				codotp = response.getOtpCodotp();
				numeroTelefono = response.getNumeroTelefonoScreen();
				valueTelf = response.getNumeroTelefono();
				codOpt = response.getOtpCodotp();
				idtrx = response.getNumeroTransacion();
				return true;
			} else {
				// The OK action of this dialog and the next two requests a new challenge, because
				// the entered digits have already been consumed.
				Utils.getAlertDialog(
						activity,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws),
						1,
						bt,
						new Runnable() {

							@Override
							public void run() {
								// Runs from the dialog callback, after `validaSuperClave` has
								// already returned false.
								desafioTerceros();
							}
						}).show();
				return false;
			}
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(
					activity,
					getResources().getString(R.string.title_soap_exception),
					e.getMessage(),
					1,
					bt,
					new Runnable() {

						@Override
						public void run() {
							desafioTerceros();
						}
					}).show();
			return false;
		} catch (InfoException e) {
			Utils.getAlertDialog(
					activity,
					getResources().getString(R.string.title_info_exception),
					e.getInfo().getMsgUsuario(),
					1,
					bt,
					new Runnable() {

						@Override
						public void run() {
							desafioTerceros();
						}
					}).show();
			return false;
		} catch (CertificationException ce) {
			Utils
			.getAlertDialog(
					activity,
					ce.isPublic() ? getResources()
							.getString(R.string.titulo_certificado_publico)
							: getResources()
									.getString(R.string.titulo_certificado_privado),
					ce.isPublic() ? getResources()
							.getString(R.string.contenido_certificado_publico)
							: getResources()
									.getString(R.string.contenido_certificado_privado),
					1,
					new String[] { getResources()
							.getString(R.string.boton_salir_certificado) },
					new Runnable() {

						@Override
						public void run() {
							try {
								ServicesManager.LogOff(activity);
							} catch (SoapFaultException e) {
							} catch (InfoException e) {
							} catch (CertificationException cee) {
							}
							Global.getInstance().m_bUserLogged = false;
							activity.getSupportActionBar().selectTab(
									activity.getSupportActionBar()
											.getTabAt(0));
						}
					}).show();

		return false;
		} 
		}
	
	/**
	 * Sends the typed code together with `otpidtrx` from the earlier validation. It needs
	 * `validaSuperClave` to have succeeded first. Its error dialogs have no retry action, so a
	 * failure keeps the screen in the code phase with the typed code still present.
	 */
	public boolean validaOTP() {

		String[] bt = new String[] { activity
				.getResources().getString(R.string.ok) };
		int importe = 0;
		try {
			importe = Integer.parseInt(monto.replace(".", ""));
		} catch (Exception e) {
			importe = 0;
		}
		
		try {
			
			// The amount is sent again, parsed the same way as in `validaSuperClave`.
			Transf_Terceros_Valida_RealizarResponse response = ServicesManager.transf_terceros_validaOTP(activity, Global.m_User.getRut_usuario(), itemOrigen.getNumeroContrato(), itemOrigen.getProducto(), 
					et_email_origen.getEditableText().toString(), rut, cuenta, producto, codBancoDestino, nombre, et_email_destino.getEditableText().toString(), et_comentario.getEditableText().toString(), otpidtrx, et_clave.getEditableText().toString(), importe);
			if (response != null) {
				// The final transaction number replaces the one saved during coordinate
				// validation, and the report shows this one.
				idtrx = response.getNumeroTransaccion();
				return true;
			} else {
				// A null response counts as a failure and shows the generic service error.
				Utils.getAlertDialog(
						activity,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws),
						1,
						bt,
						null).show();
				return false;
			}
		}catch (SoapFaultException e) {
			Utils.getAlertDialog(
					activity,
					getResources().getString(R.string.title_soap_exception),
					e.getMessage(),
					1,
					bt,
					null).show();
			return false;
		} catch (InfoException e) {
			Utils.getAlertDialog(
					activity,
					getResources().getString(R.string.title_info_exception),
					e.getInfo().getMsgUsuario(),
					1,
					bt,
					null).show();
			return false;
		} catch (CertificationException ce) {
			// Same session-ending certificate handling as in the other two service calls.
			Utils
			.getAlertDialog(
					activity,
					ce.isPublic() ? getResources()
							.getString(R.string.titulo_certificado_publico)
							: getResources()
									.getString(R.string.titulo_certificado_privado),
					ce.isPublic() ? getResources()
							.getString(R.string.contenido_certificado_publico)
							: getResources()
									.getString(R.string.contenido_certificado_privado),
					1,
					new String[] { getResources()
							.getString(R.string.boton_salir_certificado) },
					new Runnable() {

						@Override
						public void run() {
							try {
								ServicesManager.LogOff(activity);
							} catch (SoapFaultException e) {
							} catch (InfoException e) {
							} catch (CertificationException cee) {
							}
							Global.getInstance().m_bUserLogged = false;
							activity.getSupportActionBar().selectTab(
									activity.getSupportActionBar()
											.getTabAt(0));
						}
					}).show();

		return false;
		} 
		}
}
