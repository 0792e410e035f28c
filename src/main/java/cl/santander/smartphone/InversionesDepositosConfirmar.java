/*
 * Shows the confirmation screen for a time deposit investment. It displays the simulated deposit
 * figures, a pager of accounts to charge, three coordinate challenge fields and an email field.
 * Data arrives only through the two-argument constructor and is bound to the views in
 * onActivityCreated, through initComponents and then rellenaDatos. The confirm button stays
 * disabled until focus has moved past the third coordinate field. Confirmar reads and clears the
 * coordinates, calls the confirm service with the account currently shown in the pager, and on
 * success swaps in the report fragment. Any other outcome shows a dialog whose button either
 * fetches a fresh challenge through RecargaDesafioCoordenadas or, for certificate errors, logs the
 * user off.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cl.santander.santanderCL.data.DatosSimularDeposito;
import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoAceptarResponse;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoConfirmarResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

public class InversionesDepositosConfirmar extends SherlockFragment {
	SherlockFragmentActivity activity;
	DatosSimularDeposito datosSimulacion;
	Button bt_confirmar;
	MatrizProductos cuentas;
	FragmentManager fragmentManager;
	SherlockFragment fragment;
	View m_View;
	/**
	 * The tarj_coord values label which card coordinates the user must type;
	 * RecargaDesafioCoordenadas overwrites them, together with fecha_inversion and numero_tarjeta,
	 * whenever a new challenge is fetched.
	 */
	String tarj_coord1, tarj_coord2, tarj_coord3, fecha_inversion, numero_tarjeta;

	TextView tv_coord1, tv_coord2, tv_coord3, tv_instrucciones, tv_tipo_deposito, tv_tipo_reajuste, tv_monto_invertir, tv_monto_cobrar, tv_plazo, tv_fecha_vencimiento, tv_fecha_inversion,
	tv_tasa, tv_intereses, tv_label_cobrar, tv_label_intereses, tv_tasa_texto;

	ViewPager vp_cuentas;
	CirclePageIndicator vpi_cuentas;
	EditText et_coord1, et_coord2, et_coord3, et_email;
	private ProductosPageAdapter pageAdapterOrigen;

	public InversionesDepositosConfirmar(){
		super();
	}

	/**
	 * Takes the challenge from the accept response. The investment date comes from the response
	 * only when the simulation's isIndicadorInversion is true, and otherwise from the simulation's
	 * own description. RecargaDesafioCoordenadas repeats this same choice.
	 */
	public InversionesDepositosConfirmar(DatosSimularDeposito datosSimulacion, Inversion_DepositoAPlazoAceptarResponse respuesta) {
		super();
		this.datosSimulacion = datosSimulacion;
		this.tarj_coord1 = respuesta.getCoordenada1();
		this.tarj_coord2 = respuesta.getCoordenada2();
		this.tarj_coord3 = respuesta.getCoordenada3();

		if(this.datosSimulacion.isIndicadorInversion()) {
			this.fecha_inversion = respuesta.getFechaInversion();
		} else {
			this.fecha_inversion = this.datosSimulacion.getDescripcionFechaInversion();
		}

		this.numero_tarjeta = respuesta.getNumeroTarjera();
		this.cuentas = respuesta.getCaptaciones();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Without a parent container there is nowhere to attach the layout, so no view is created.
		if(container == null){
			return null;
		}

		m_View = inflater.inflate(R.layout.inversiones_depositos_plazo_confirmar, container, false);

		return m_View;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = getSherlockActivity();
		fragmentManager = activity.getSupportFragmentManager();
		// The data only comes through the constructor, so an instance recreated by the system
		// has nothing to show and leaves the screen.
		if(datosSimulacion == null || cuentas == null) {
			fragmentManager.popBackStack();
			return;
		}
		Utils.setActionBarMode(2, activity.getSupportActionBar(), getResources().getString(R.string.ab_dep_plazo_conf_inv));
		// Needed so that onOptionsItemSelected receives the action bar home item.
		setHasOptionsMenu(true);
		Utils.overrideFonts(activity.getApplicationContext(), m_View);

		initComponents();
		rellenaDatos(fecha_inversion, numero_tarjeta);
	}

	/**
	 * Views are looked up through the activity rather than m_View, so this only finds them once
	 * the fragment's layout is attached, which is why it runs from onActivityCreated.
	 */
	private void initComponents() {
		tv_coord1 = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_coord1); 
		tv_coord2 = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_coord2); 
		tv_coord3 = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_coord3); 
		tv_instrucciones = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_instrucciones);
		tv_fecha_vencimiento = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_fecha_vencimiento);
		tv_fecha_inversion = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_fecha_inversion);
		tv_intereses = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_intereses_ganar);
		tv_monto_cobrar = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_monto_cobrar);
		tv_monto_invertir = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_monto);
		tv_plazo = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_plazo);
		tv_tasa = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_tasa); 
		tv_tipo_deposito = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_tipo_deposito);
		tv_tipo_reajuste = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_tipo_reajuste);
		tv_label_cobrar = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_label_monto);
		tv_label_intereses = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_label_intereses);
		tv_tasa_texto = (TextView)activity.findViewById(R.id.tv_inv_dep_conf_tasa_texto);

		et_email = (EditText)activity.findViewById(R.id.et_inv_dep_conf_email);
		bt_confirmar = (Button)activity.findViewById(R.id.bt_inv_dep_conf_confirmar);
		// Stays disabled until cambiafoco runs with the third coordinate field focused;
		// getCoords(2) disables it again after each attempt.
		bt_confirmar.setEnabled(false);

		bt_confirmar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Confirmar();
			}
		});

		vp_cuentas = (ViewPager)activity.findViewById(R.id.vp_inv_dep_conf_cargo);
		vpi_cuentas = (CirclePageIndicator)activity.findViewById(R.id.vpi_inv_dep_conf_cargo);
		vpi_cuentas.setFillColor(0xFF555555);
		vpi_cuentas.setPageColor(0xFFDDDDDD);

		// The page the pager shows when the button is pressed decides which entry of cuentas is
		// charged in Confirmar and passed to the report.
		pageAdapterOrigen = new ProductosPageAdapter(activity, cuentas);
		vp_cuentas.setAdapter(pageAdapterOrigen);
		vpi_cuentas.setViewPager(vp_cuentas);

		// Only the "UF" adjustment type swaps the rate caption; for any other type the layout's
		// default text stays.
		if(datosSimulacion.getTipoAjustes().equals("UF")) {
			tv_tasa_texto.setText(R.string.tasa_interes_anual);
		}

		et_coord1 = (EditText)activity.findViewById(R.id.et_inv_dep_conf_1);
		// Numeric raw input brings up a digit keyboard, while the password transformation masks
		// what is typed.
		et_coord1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord1.addTextChangedListener(new CustomTextWatcher());
		et_coord2 = (EditText)activity.findViewById(R.id.et_inv_dep_conf_2);
		et_coord2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord2.addTextChangedListener(new CustomTextWatcher());
		et_coord3 = (EditText)activity.findViewById(R.id.et_inv_dep_conf_3);
		et_coord3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord3.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord3.addTextChangedListener(new CustomTextWatcher());
	}

	/**
	 * Only sets text, so it can be called again after a new challenge without duplicating
	 * listeners or adapters.
	 */
	private void rellenaDatos(String fechaInversion, String numero) {
		tv_tipo_deposito.setText(datosSimulacion.getDescripcion());
		tv_tipo_reajuste.setText(datosSimulacion.getTipoAjustes());
		tv_monto_invertir.setText(datosSimulacion.getMontoAInvertirScreen());
		tv_monto_cobrar.setText(datosSimulacion.getMontoACobrar());
		tv_plazo.setText(datosSimulacion.getPlazo());
		tv_fecha_vencimiento.setText(datosSimulacion.getFechaVencimiento());
		tv_fecha_inversion.setText(fechaInversion);
		tv_tasa.setText(datosSimulacion.getTasaInteres());
		tv_intereses.setText(datosSimulacion.getInteresesAGanar());

		// The currency sign is appended after a space, so the labels read as the caption followed
		// by the sign.
		tv_label_cobrar.setText(getString(R.string.monto_a_cobrar) + " " + datosSimulacion.getSignoMoneda());
		tv_label_intereses.setText(getString(R.string.intereses_a_ganar) + " " + datosSimulacion.getSignoMoneda());

		// The card number is spliced between the two halves of the help text, each joined with a
		// single space.
		tv_instrucciones.setText(activity.getResources().getString(R.string.help_recarga_1) + " " +
			numero + " " + activity.getResources().getString(R.string.help_recarga_2));

		tv_coord1.setText(tarj_coord1);
		tv_coord2.setText(tarj_coord2);
		tv_coord3.setText(tarj_coord3);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				activity.onBackPressed();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs on the UI thread from the button click. r0 is shared by the null-response, SOAP and
	 * info error dialogs, so dismissing any of them requests a new challenge.
	 */
	private void Confirmar(){
		Runnable r0 = new Runnable() {
			@Override
			public void run() {
				RecargaDesafioCoordenadas();
			}
		};

		String[] sButTxt = {activity.getResources().getString(R.string.ok)};

		Inversion_DepositoAPlazoConfirmarResponse respuesta;
		// The calls must run in order 0, 1, 2: each call empties its field, and the last also
		// disables the button, so a failed attempt needs all three coordinates typed again.
		String coord1 = getCoords(0);
		String coord2 = getCoords(1);
		String coord3 = getCoords(2);
		String email = et_email.getText().toString();

		try{
			// The account is read from the pager's current item at the moment of the call.
			respuesta = ServicesManager.ConfirmarDepositoPlazo(activity, Global.m_User.getRut_usuario(), datosSimulacion, cuentas.get(vp_cuentas.getCurrentItem()), coord1, coord2, coord3,
				email);
			if (respuesta != null){
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.ly_banca_contenedor, new InversionesDepositosReport(datosSimulacion, respuesta, cuentas.get(vp_cuentas.getCurrentItem()), email));
				// Putting the transaction on the back stack lets Back return from the report to
				// this screen.
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}else{
				Utils.getAlertDialog(activity, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws),
					sButTxt.length, sButTxt, r0).show();
			}
		}catch(SoapFaultException ex){
			Utils.getAlertDialog(activity, getResources().getString(R.string.title_soap_exception), ex.getMessage(), sButTxt.length, sButTxt, r0).show();
		}catch(InfoException ex){
			Utils.getAlertDialog(activity, getResources().getString(R.string.title_info_exception), ex.getInfo().getMsgUsuario(), sButTxt.length,
				sButTxt, r0).show();
		}catch(CertificationException ex){
			// Errors raised while logging off are swallowed, so the local logged-in flag is
			// cleared and the first tab selected whether or not the service call succeeded.
			Runnable r_cert = new Runnable() {
				@Override
				public void run() {
					try{
						ServicesManager.LogOff(activity);
					}catch(SoapFaultException ex2){
					}catch(InfoException ex2){
					}catch(CertificationException ex2){
					}
					Global.getInstance().m_bUserLogged = false;
					activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(0));
				}
			};

			String[] but = new String[1];
			but[0] = getResources().getString(R.string.boton_salir_certificado);

			if(ex.isPublic()){
				Utils.getAlertDialog(activity, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico),
					1, but, r_cert).show();
			}else{
				Utils.getAlertDialog(activity, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado),
					1, but, r_cert).show();
			}
		}
	}

	/**
	 * Returns the text of field n and empties it. For example, getCoords(1) with "47" typed
	 * returns "47" and leaves the field blank. Any n outside 0 to 2 returns "" and touches
	 * nothing.
	 */
	public String getCoords(int n){
		switch(n){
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
				bt_confirmar.setEnabled(false);
				return coord3;
		}
		return "";
	}

	/**
	 * Moves focus one step along the chain 1 to 2 to 3. From the third field it hides the
	 * keyboard, enables the button and moves focus to the root view, so a later delayed call finds
	 * no coordinate field focused and does nothing.
	 */
	public void cambiafoco() {
		if (et_coord1.isFocused()) {
			et_coord2.requestFocus();
		} else if (et_coord2.isFocused()) {
			et_coord3.requestFocus();
		} else if (et_coord3.isFocused()) {
			// The call arrives a second after typing through a Handler, by which time the fragment
			// may already be detached from its activity.
			if (getActivity() == null)
				return;
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_coord3.getWindowToken(), 0);
			bt_confirmar.setEnabled(true);
			m_View.requestFocus();
		}
	}

	/**
	 * Calls the accept service again to obtain a new coordinate challenge and redraws the screen
	 * with it. Here every failure dialog goes back instead of retrying, so a failing service
	 * cannot loop the user through endless retry dialogs.
	 */
	private void RecargaDesafioCoordenadas(){

		final Runnable r0 = new Runnable() {

			@Override
			public void run() {
				activity.onBackPressed();
			}
		};

		String[] sButTxt = {activity.getResources().getString(R.string.ok)};

		Inversion_DepositoAPlazoAceptarResponse respuesta;

		try{

			respuesta = ServicesManager.AceptarDepositoPlazo(activity, Global.m_User.getRut_usuario(), datosSimulacion);

			if (respuesta != null){
				tarj_coord1 = respuesta.getCoordenada1();
				tarj_coord2 = respuesta.getCoordenada2();
				tarj_coord3 = respuesta.getCoordenada3();
				
				// Same choice of investment date as in the constructor, so a refreshed challenge
				// shows the date the same way.
				if(datosSimulacion.isIndicadorInversion()) {
					fecha_inversion = respuesta.getFechaInversion();
				} else {
					fecha_inversion = datosSimulacion.getDescripcionFechaInversion();
				}
				
				numero_tarjeta = respuesta.getNumeroTarjera();
				
				rellenaDatos(fecha_inversion, numero_tarjeta);
			}else{
				Utils.getAlertDialog(activity, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws),
					sButTxt.length, sButTxt, r0).show();
			}

		}catch(SoapFaultException ex){
			Utils.getAlertDialog(activity, getResources().getString(R.string.title_soap_exception), ex.getMessage(), sButTxt.length, sButTxt, r0).show();
		}catch(InfoException ex){
			Utils.getAlertDialog(activity, getResources().getString(R.string.title_info_exception), ex.getInfo().getMsgUsuario(), sButTxt.length,
				sButTxt, r0).show();
		}catch(CertificationException ex){
			Runnable r_cert = new Runnable() {
				@Override
				public void run() {
					try{
						ServicesManager.LogOff(activity);
					}catch(SoapFaultException ex2){
					}catch(InfoException ex2){
					}catch(CertificationException ex2){
					}
					Global.getInstance().m_bUserLogged = false;
					activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(0));
				}
			};

			String[] but = new String[1];
			but[0] = getResources().getString(R.string.boton_salir_certificado);

			if(ex.isPublic()){
				Utils.getAlertDialog(activity, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico),
					1, but, r_cert).show();
			}else{
				Utils.getAlertDialog(activity, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado),
					1, but, r_cert).show();
			}
		}
	}

	// Moves focus to the next coordinate field a second after two characters are typed
	private class CustomTextWatcher implements TextWatcher{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// start + count is the caret position after the edit. Typing a second digit into a
			// field holding one gives start 1 and count 1, so n is 2. Pasting two digits into an
			// empty field gives start 0 and count 2, so n is also 2.
			int n = start + count;
			if(n == 2) {
				// A Handler built without arguments uses the current thread's looper, here the UI
				// thread, so cambiafoco also runs there. Each edit that reaches two characters
				// posts its own callback and none is cancelled, so deleting and retyping the
				// second digit posts another.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						cambiafoco();
					}
				}, 1000);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	}
}
