/*
 * Runs a three-stage confirmation screen for a transfer: the user types three coordinate values,
 * then a key, and then sees a report with the new balance and a code. The constructor stores the
 * amount, account and identity data. onActivityCreated binds the views and wires the confirm
 * button, which moves the field state from STATE_COORDENADAS to STATE_CLAVE3 to STATE_REPORT only
 * when the matching service call returns a non-null result. supergiroVerificar stores idtrx,
 * datossupergiros and the notification data, and supergiroRealizar later sends them along with the
 * key. CustomTextWatcher and cambiafoco move focus between the inputs and enable the button once
 * input reaches the expected length.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.DatosSupergiros;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Transf_Supergiro_IngresoResponse;
import cl.santander.santanderCL.response.Transf_Supergiro_RealizarResponse;
import cl.santander.santanderCL.response.Transf_Supergiro_VerificarResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The fields hold two kinds of data: widget references looked up in initComponents, and transfer
 * data from the constructor. Service responses are written back into the same data fields, so
 * later stages read what earlier stages stored.
 */
public class TransferSupergirosConfirm extends SherlockFragment {

	Button bt_Confirmar;
	TextView tv_monto, tv_tipocuenta, tv_numcuenta, tv_saldo, tv_report_code,
			tv_nombre, tv_rutOri, tv_rutDest, tv_clave_instrucciones,
			tv_confirm_instrucciones, tv_coord1, tv_coord2, tv_coord3, tv_banco_origen;
	EditText et_clave, et_coord1,et_coord2, et_coord3;

	LinearLayout ll_numerocuenta, ll_tipocuenta, ll_clave, ll_coordenadas,
			ll_report, ll_saldo,ll_nombre,ll_rut;

	/**
	 * The value of STATE_COORDENADAS is 0, which is the default of the int field state, so the
	 * flow begins in the coordinates stage without an explicit assignment.
	 */
	private final static int STATE_CLAVE3 = 1;
	private final static int STATE_COORDENADAS = 0;
	private static final int STATE_REPORT = 2;

	SherlockFragmentActivity sfa;
	SherlockFragment sf;
	FragmentManager sfm;
	View m_View;

	private Constant.TIPO_DE_NOTIFICACION codOpt;
	private String email;

	int state;
	/**
	 * coordenada1 to coordenada3 are the labels shown next to the inputs, while coord_1 to coord_3
	 * are the values the user typed. numeroTelefono, email, idtrx, nuevoSaldo and codigoSupergiro
	 * are filled only from service responses.
	 */
	String monto, nuevoSaldo, numeroTarjeta, coordenada1, coordenada2,
			coordenada3, segmento, codigoSupergiro, nompersona, tipocuenta, cuenta, banco, 
			rutOri, rutOriScreen, rutDest, rutDestScreen, numeroTelefono, coord_1, coord_2, coord_3, idtrx;
	int montoInt;
	DatosSupergiros datossupergiros;
	ItemProducto origen;

	/**
	 * This constructor leaves every transfer field null and montoInt at zero; only the other
	 * constructor supplies the data that the screen shows and the services receive.
	 */
	public TransferSupergirosConfirm() {

	}

	/**
	 * The fields come in display and raw pairs: monto and rutDestScreen are only shown, while
	 * montoInt and rutDest are sent to the services. rutOriScreen is shown, and the calls below
	 * take the user's own value from Global.m_User.
	 */
	public TransferSupergirosConfirm(ItemProducto origen, String monto,
			int montoInt, String rutOri, String rutOriScreen, String rutDest, String rutDestScreen,
			String numeroTarjeta, String coordenada1, String coordenada2,
			String coordenada3, String segmento, String nompersona,
			String tipocuenta, String cuenta, String banco) {
		this.monto = monto;
		this.montoInt = montoInt;
		this.rutOri = rutOri;
		this.rutOriScreen = rutOriScreen;
		this.rutDest = rutDest;
		this.rutDestScreen = rutDestScreen;
		this.origen = origen;
		this.numeroTarjeta = numeroTarjeta;
		this.coordenada1 = coordenada1;
		this.coordenada2 = coordenada2;
		this.coordenada3 = coordenada3;
		this.segmento = segmento;
		this.nompersona = nompersona;
		this.tipocuenta = tipocuenta;
		this.cuenta = cuenta;
		this.banco = banco;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sf = this;
		sfa = getSherlockActivity();
		// sfa is assigned here, and every other method reads it, so none of them may run before
		// onActivityCreated.
		sfm = sfa.getSupportFragmentManager();

		Utils.setActionBarMode(2, sfa.getSupportActionBar(),
				getString(R.string.ab_transferencias));
		setHasOptionsMenu(true);

		// m_View comes from onCreateView and is null when that method got no container.
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);

		// initComponents finds views through the activity, so the fragment's layout must already
		// be attached; it also shows the coordinates stage.
		initComponents();
		
		tv_monto.setText(monto);
		tv_rutDest.setText(rutDestScreen);
		tv_tipocuenta.setText(tipocuenta);
		tv_numcuenta.setText(cl.santander.santanderCL.utils.Utils.parseNumeroCuenta(cuenta));

		// The button stays disabled until cambiafoco enables it after the last coordinate or the
		// key has been typed.
		bt_Confirmar.setEnabled(false);

		bt_Confirmar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (state) {
				case STATE_COORDENADAS:
					// The three getCoords calls read and clear the inputs, and the last call
					// disables the button. If verification then fails, the stage stays the same
					// with empty inputs, and the user must type again to re-enable the button.
					coord_1 = getCoords(0);
					coord_2 = getCoords(1);
					coord_3 = getCoords(2);
					if (supergiroVerificar()) {
						state = STATE_CLAVE3;
						changeState(state);
					}
					break;
				case STATE_CLAVE3:
					if (supergiroRealizar()) {
						state = STATE_REPORT;
						changeState(state);
					}
					break;
				case STATE_REPORT:
					// Triggers the activity's back handling three times, leaving this screen and
					// stepping back two further levels.
					sfa.onBackPressed();
					sfa.onBackPressed();
					sfa.onBackPressed();
					break;
				default:
					break;
				}

			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning null when there is no container means m_View stays null.
		if (container == null) {
			return null;
		}

		m_View = inflater.inflate(R.layout.transfer_supergiros_confirm,
				container, false);
		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// In the report stage the home button matches the confirm button's triple back; in any
			// other stage it steps back once. The super call runs in both cases.
			if (state == STATE_REPORT) {
				sfa.onBackPressed();
				sfa.onBackPressed();
				sfa.onBackPressed();
			} else {
				sfa.onBackPressed();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The parameter shadows the field; the method only changes visibility and texts and never
	 * writes the state field.
	 */
	private void changeState(int state) {
		switch (state) {
		case STATE_COORDENADAS:
			ll_clave.setVisibility(View.GONE);
			ll_report.setVisibility(View.GONE);
			ll_saldo.setVisibility(View.GONE);
			ll_coordenadas.setVisibility(View.VISIBLE);
			// The instruction text is the card number placed between two string resources.
			tv_confirm_instrucciones.setText(sfa.getResources().getString(
					R.string.help_recarga_1)
					+ " "
					+ numeroTarjeta
					+ " "
					+ sfa.getResources().getString(R.string.help_recarga_2));
			tv_nombre.setText(nompersona);
			tv_rutOri.setText(rutOriScreen);
			tv_banco_origen.setText(banco);
			tv_coord1.setText(coordenada1);
			tv_coord2.setText(coordenada2);
			tv_coord3.setText(coordenada3);
			// Print coords
			bt_Confirmar
					.setText(sfa.getResources().getString(R.string.confirmar));
			break;
		case STATE_CLAVE3:
			ll_clave.setVisibility(View.VISIBLE);
			ll_report.setVisibility(View.GONE);
			ll_coordenadas.setVisibility(View.GONE);
			bt_Confirmar
					.setText(sfa.getResources().getString(R.string.confirmar));
			// SMS and SIN_TIPO both show the phone number, and EMAIL shows the address. Any other
			// value, including null, leaves the instruction text unchanged.
			if ((this.codOpt == Constant.TIPO_DE_NOTIFICACION.SMS) | (this.codOpt == Constant.TIPO_DE_NOTIFICACION.SIN_TIPO)) {
				tv_clave_instrucciones.setText(sfa.getResources().getString(R.string.help_clave_3_1) + " " + numeroTelefono + " " + sfa.getResources().getString(R.string.help_clave_3_2));
				// Print clave3 sms
			} else if (this.codOpt == Constant.TIPO_DE_NOTIFICACION.EMAIL) {
				tv_clave_instrucciones.setText(sfa.getResources().getString(R.string.help_clave_3_1_mail) + " " + email + " " + sfa.getResources().getString(R.string.help_clave_3_2));
				// Print clave3 mail
			}

			break;
		case STATE_REPORT:
			// Mode 1 replaces the mode 2 set in onActivityCreated, changing the action bar for the
			// report.
			Utils.setActionBarMode(1, sfa.getSupportActionBar(),
					this.getString(R.string.ab_transferencias));
			ll_clave.setVisibility(View.GONE);
			ll_nombre.setVisibility(View.GONE);
			ll_rut.setVisibility(View.GONE);
			ll_report.setVisibility(View.VISIBLE);
			ll_saldo.setVisibility(View.VISIBLE);
			ll_numerocuenta.setVisibility(View.VISIBLE);
			tv_saldo.setText(nuevoSaldo);
			ll_coordenadas.setVisibility(View.GONE);
			tv_report_code.setText(codigoSupergiro);
			bt_Confirmar.setText(sfa.getResources().getString(
					R.string.volver_saldos));
			// The button is enabled directly because the report stage needs no input; its click
			// now goes back.
			bt_Confirmar.setEnabled(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Every lookup goes through sfa.findViewById, which searches the whole activity hierarchy, so
	 * these ids must be unique across views attached to the activity.
	 */
	private void initComponents() {
		bt_Confirmar = (Button) sfa
				.findViewById(R.id.bt_transfer_supergiros_confirm);
		tv_monto = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_monto);
		tv_tipocuenta = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_tipoc);
		tv_numcuenta = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_ncuenta);
		tv_saldo = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_saldo);
		tv_nombre = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_nombre);
		tv_rutDest = (TextView) sfa.findViewById(R.id.tv_transfer_supergiros_confirm_rut_dest);
		tv_rutOri = (TextView) sfa.findViewById(R.id.tv_transfer_supergiros_confirm_rut);
		ll_clave = (LinearLayout) sfa
				.findViewById(R.id.ll_transfer_supergiros_confirm_clave);
		ll_coordenadas = (LinearLayout) sfa
				.findViewById(R.id.ll_transfer_supergiros_confirm_coordenadas);
		ll_report = (LinearLayout) sfa
				.findViewById(R.id.ll_transfer_supergiros_confirm_report);
		et_clave = (EditText) sfa
				.findViewById(R.id.et_transfer_supergiros_confirm_clave);
		tv_confirm_instrucciones = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_instrucciones);
		tv_coord1 = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_coord1);
		tv_coord2 = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_coord2);
		tv_coord3 = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_confirm_coord3);
		tv_clave_instrucciones = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_clave3_instrucciones);
		tv_report_code = (TextView) sfa
				.findViewById(R.id.tv_transfer_supergiros_report_code);
		ll_nombre = (LinearLayout) sfa.findViewById(R.id.ly_transfer_supergiros_nombre);
		ll_rut = (LinearLayout) sfa.findViewById(R.id.ly_transfer_supergiros_rut);
		ll_tipocuenta = (LinearLayout) sfa.findViewById(R.id.ly_transfer_supergiros_tipocuenta);
		ll_saldo = (LinearLayout) sfa.findViewById(R.id.ly_transfer_supergiros_saldo);
		ll_numerocuenta = (LinearLayout) sfa.findViewById(R.id.ly_transfer_supergiros_numerocuenta);
		tv_banco_origen = (TextView) sfa.findViewById(R.id.tv_transfer_supergiros_confirm_banco);

		// This comes before the coordinate EditTexts are looked up; the STATE_COORDENADAS branch
		// touches only text views and layouts, not those inputs.
		changeState(STATE_COORDENADAS);
		
		et_coord1 = (EditText) sfa.findViewById(R.id.et_transfer_supergiros_confirm_1);
		// A numeric raw input type together with the password transformation gives a numeric
		// keyboard while masking the typed digits.
		et_coord1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord1.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		// Each input gets its own watcher instance, but the watcher decides which field it serves
		// by checking focus, not by which instance was called.
		et_coord1.addTextChangedListener(new CustomTextWatcher());
		
		et_coord2 = (EditText) sfa.findViewById(R.id.et_transfer_supergiros_confirm_2);
		et_coord2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord2.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		et_coord2.addTextChangedListener(new CustomTextWatcher());
		
		et_coord3 = (EditText) sfa.findViewById(R.id.et_transfer_supergiros_confirm_3);
		et_coord3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord3.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		et_coord3.addTextChangedListener(new CustomTextWatcher());
		
		et_clave.addTextChangedListener(new CustomTextWatcher());
	}

	/**
	 * Calls the service on the caller's thread with the typed coordinates. It returns true only
	 * for a non-null result; every other path shows a dialog and returns false. For a null result,
	 * a SOAP fault or an info exception, the dialog's action is desafioSuperGiro, which fetches
	 * new coordinate labels.
	 */
	private boolean supergiroVerificar() {
		final String[] buttons = new String[] { sfa.getResources().getString(
				R.string.ok) };
		Runnable action = new Runnable() {
			@Override
			public void run() {
				desafioSuperGiro();
			}
		};
		try {
			Transf_Supergiro_VerificarResponse result = ServicesManager
					.supergiroVerificar(sfa, origen, Global.m_User
							.getNombre_usuario(), Global.m_User.getRut_usuario(), rutDest, montoInt, coord_1,
							coord_2, coord_3);
			if (result != null) {
				// These values feed later steps: numeroTelefono, email and codOpt set the
				// STATE_CLAVE3 instructions, and datossupergiros with idtrx are required by
				// supergiroRealizar.
				numeroTelefono = result.getNumeroTelefonoScreen();
				email = result.getMail();
				codOpt = result.getTipoNotificacion();
				datossupergiros = result.getDatosSupergiros();
				idtrx = result.getIdtrx();
				return true;
			} else {
				Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception), 
						getResources().getString(R.string.error_generico_ws),
						1, buttons, action).show();
				return false;
			}
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception),
					e.getMessage(), 1, buttons, action).show();
		} catch (InfoException e) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception),
					e.getInfo().getMsgUsuario(), 1, buttons, action).show();
		} catch (CertificationException e) {
			// Logs off and swallows any exception from LogOff so the local logout still happens.
			// It then clears the logged-in flag and selects the first tab.
			Runnable loff = new Runnable() {
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException | InfoException | CertificationException e) {

					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(
							sfa.getSupportActionBar().getTabAt(0));
				}
			};
			final String[] myButtons = new String[] { getResources().getString(
					R.string.boton_salir_certificado) };
			// isPublic only chooses the title and content pair; both dialogs use the same exit
			// button and logoff action.
			if (e.isPublic())
				Utils.getAlertDialog(
						sfa,
						getResources().getString(
								R.string.titulo_certificado_publico),
						getResources().getString(
								R.string.contenido_certificado_publico), 1,
						myButtons, loff).show();
			else
				Utils.getAlertDialog(
						sfa,
						getResources().getString(
								R.string.titulo_certificado_privado),
						getResources().getString(
								R.string.contenido_certificado_privado), 1,
						myButtons, loff).show();
		}
		return false;
	}

	/**
	 * Asks for a new coordinate challenge, stores the three labels and shows them. It does not
	 * change state, so the user stays in the coordinates stage. Its own error dialogs pass a null
	 * action, so a failure here does not start another request.
	 */
	private void desafioSuperGiro() {
		final String[] buttons = new String[] { sfa.getResources().getString(
				R.string.ok) };
		
		try {
			Transf_Supergiro_IngresoResponse result = ServicesManager
					.supergiroIngreso(sfa, origen, Global.m_User
							.getRut_usuario(), rutDest, montoInt);
			if (result != null) {
				// Storing the labels in the fields as well as the views means a later
				// changeState(STATE_COORDENADAS) would show the new values.
				coordenada1 = result.getCoordenada1();
				coordenada2 = result.getCoordenada2();
				coordenada3 = result.getCoordenada3();
				tv_coord1.setText(coordenada1);
				tv_coord2.setText(coordenada2);
				tv_coord3.setText(coordenada3);
			} else {
				Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws), 1,
						buttons, null).show();
				return;
			}
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception),
					e.getMessage(), 1, buttons, null).show();
			return;
		} catch (InfoException e) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception),
					e.getInfo().getMsgUsuario(), 1, buttons, null).show();
			return;
		} catch (CertificationException e) {
			Runnable loff = new Runnable() {
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException | InfoException | CertificationException e) {

					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(
							sfa.getSupportActionBar().getTabAt(0));
				}
			};
			final String[] myButtons = new String[] { getResources().getString(
					R.string.boton_salir_certificado) };
			if (e.isPublic())
				Utils.getAlertDialog(
						sfa,
						getResources().getString(R.string.titulo_certificado_publico),
						getResources().getString(R.string.contenido_certificado_publico),
						1, myButtons, loff).show();
			else
				Utils.getAlertDialog(
						sfa,
						getResources().getString(R.string.titulo_certificado_privado),
						getResources().getString(R.string.contenido_certificado_privado),
						1, myButtons, loff).show();
			return;
		}
	}

	/**
	 * Sends the typed key together with datossupergiros and idtrx, which are set only by a
	 * successful supergiroVerificar; the click handler reaches this only after that success. On
	 * success it stores the new balance and the code used by the report stage.
	 */
	private boolean supergiroRealizar() {
		final String[] buttons = new String[] { sfa.getResources().getString(
				R.string.ok) };
		try {
			Transf_Supergiro_RealizarResponse result = ServicesManager
					.supergiroRealizar(sfa, origen, datossupergiros, idtrx, et_clave.getEditableText()
							.toString(), rutDest, Global.m_User
							.getRut_usuario(), montoInt);
			if (result != null) {
				nuevoSaldo = result.getNuevoSaldoScreen();
				codigoSupergiro = result.getClaveTransf();
				return true;
			} else {
				Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws), 1,
						buttons, null).show();
				return false;
			}
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception),
					e.getMessage(), 1, buttons, null).show();
		} catch (InfoException e) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception),
					e.getInfo().getMsgUsuario(), 1, buttons, null).show();
		} catch (CertificationException e) {
			Runnable loff = new Runnable() {
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException | InfoException | CertificationException e) {

					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(
							sfa.getSupportActionBar().getTabAt(0));
				}
			};
			final String[] myButtons = new String[] { getResources().getString(
					R.string.boton_salir_certificado) };
			if (e.isPublic())
				Utils.getAlertDialog(
						sfa,
						getResources().getString(
								R.string.titulo_certificado_publico),
						getResources().getString(
								R.string.contenido_certificado_publico), 1,
						myButtons, loff).show();
			else
				Utils.getAlertDialog(
						sfa,
						getResources().getString(
								R.string.titulo_certificado_privado),
						getResources().getString(
								R.string.contenido_certificado_privado), 1,
						myButtons, loff).show();
		}
		return false;
	}

	/**
	 * Moves focus along the chain coord1, coord2, coord3. When coord3 or the key field has focus,
	 * it hides the keyboard, enables the confirm button and gives focus to the root view. If none
	 * of these fields has focus, it does nothing.
	 */
	public void cambiafoco() {

		if (et_coord1.isFocused()) {
			et_coord2.requestFocus();
		} else {
			if(et_coord2.isFocused()){
				et_coord3.requestFocus();
			}
			else{
				if (et_coord3.isFocused() || et_clave.isFocused()) {
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The focused view's window token is read before focus moves to m_View.
					imm.hideSoftInputFromWindow(m_View.findFocus()
							.getWindowToken(), 0);
					bt_Confirmar.setEnabled(true);
					m_View.requestFocus();
				}
			}
		}
	}

	/**
	 * Schedules cambiafoco once a field's length reaches its threshold. start + count equals the
	 * new length only when typing at the end: typing a second digit gives start 1 and count 1, so
	 * 2; pasting two digits into an empty field gives start 0 and count 2, so also 2.
	 */
	private class CustomTextWatcher implements TextWatcher {
		public CustomTextWatcher() {
			// default constructor
		}

		public void afterTextChanged(final Editable s) {
			// do nothing
		}

		public void beforeTextChanged(final CharSequence s, final int start,
				final int count, final int after) {
			// do nothing
		}

		public void onTextChanged(final CharSequence s, final int start,
				final int before, final int count) {
			// The key field uses a threshold of 6, so typing its sixth character at the end gives
			// start 5 and count 1, which adds to 6.
			if(et_clave.isFocused()){
				if(start + count == 6){
					(new Handler()).postDelayed(new Runnable() {
						public void run() {
						cambiafoco();
						}
						}, 1000);
				}
			}
			else {
				// Any field without focus on the key uses the coordinate threshold of 2, which
				// includes the case where nothing is focused.
				if(start + count == 2){
					(new Handler()).postDelayed(new Runnable() {
					public void run() {
					cambiafoco();
					}
					}, 1000);
				} else {
					return;
				}
			}	
		}
	}

	/**
	 * Returns the text of one coordinate input and clears it; an index outside 0 to 2 returns an
	 * empty string. Only index 2 disables the button, so calling the indexes in the order 0, 1, 2,
	 * as the click handler does, disables it once all three are read.
	 */
	public String getCoords(int index) {
		switch (index) {
		case 0:
			String coord_1 = et_coord1.getText().toString();
			et_coord1.setText("");
			return coord_1;
		case 1:
			String coord_2 = et_coord2.getText().toString();
			et_coord2.setText("");
			return coord_2;
		case 2:
			String coord_3 = et_coord3.getText().toString();
			et_coord3.setText("");
			bt_Confirmar.setEnabled(false);
			return coord_3;
		}
		return "";

	}
}
