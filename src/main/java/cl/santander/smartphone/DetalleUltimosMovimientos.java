/*
 * Shows the detail of one account movement and lets the user share it by e-mail, either as a plain
 * summary or as a split among several people, and pages through any cheques linked to it. The
 * movement and account arrive through the three-argument constructor. onCreateView inflates the
 * layout, then onActivityCreated looks up the views, fills them, and, when the movement has
 * cheques, fetches them from ServicesManager into a ViewPager. While cheques are shown, an
 * orientation-sensor listener counts strong tilts and then opens ImagenesCheque, handing over the
 * current cheque and account through Global statics.
 */
package cl.santander.smartphone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizChequesAsociados;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.ChequesAsociadosResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own page-change listener, to track the visible cheque, and as its own sensor
 * listener, to detect the tilt gesture.
 */
public class DetalleUltimosMovimientos extends SherlockFragment implements ViewPager.OnPageChangeListener, SensorEventListener
{
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	private SensorManager sensorManager;

	/**
	 * Stays null when the movement has no cheques or the service call fails; initPageAdapter,
	 * onResume and onSensorChanged all check or depend on it.
	 */
	private MatrizChequesAsociados documentosAsociados;
	/**
	 * Only assigned inside initPageAdapter, so onResume re-registers it only under the same
	 * non-empty cheque condition.
	 */
	private Sensor sensorOrientacion;
	private LinearLayout ll_documentos;
	private TextView tv_tipo_producto;
	private TextView tv_numero_producto;
	private TextView tv_importe_mov;
	private TextView tv_fecha_mov;
	private TextView tv_numero_mov;
	private TextView tv_desc_mov;
	private TextView tv_observacion_mov;
	private TextView tv_ref_mov;

	private RadioButton rb_mail;
	private RadioButton rb_split;

	private LinearLayout ly_mail;
	private LinearLayout ly_split;

	private Button bt_aceptar;
	
	private EditText et_cuantos_split;
	private EditText et_mail;
	private EditText et_mails_split;
	
	private TextView tv_cuanto_split;
	
	// Inicializo el contador de imagen
	private int idCheque;
	ViewPager vp_pager;
	CirclePageIndicator vpi_indicator;
	private ChequesPageAdapter pageAdapter;

	/**
	 * Movement and account being shown; every lifecycle method below reads them, so the
	 * no-argument constructor leaves a fragment that relies on them being set some other way.
	 */
	private ItemMovimiento mMovimiento;
	private ItemProducto mCuenta;
	
	// Vista del fragmento
	View m_View;
	
	// Atributos para el detalle del mail
	String monto;
	String num_mov;
	String descripcion;
	String observacion;
	String referencia;

	/**
	 * Selects the action bar title in onActivityCreated; a value other than TIPO_CUENTAS or
	 * TIPO_LINEAS leaves the title untouched.
	 */
	int m_tipo_cuenta;
	
	public static final int TIPO_CUENTAS = 0;
	public static final int TIPO_LINEAS = 1;
	
	/**
	 * Counts tilted orientation readings; reset to 0 each time it reaches 5 and the cheque viewer
	 * opens.
	 */
	int sensor = 0;

	public DetalleUltimosMovimientos(ItemProducto cuenta, ItemMovimiento movimiento, int tipo_cuenta)
	{
		mCuenta = cuenta;
		mMovimiento = movimiento;

		m_tipo_cuenta = tipo_cuenta;
	}
	
	/**
	 * Android recreates fragments through a public no-argument constructor; this one sets none of
	 * the fields.
	 */
	public DetalleUltimosMovimientos()
	{}
	
	private void cargaDocumentos()
	{
		// One-button label array shared by the SOAP and info error dialogs.
		final String[] Botones = new String[1];
		Botones[0] = sfa.getResources().getString(R.string.ok);

		try
		{
			// Runs the service call on the calling thread; on any of the three caught failures
			// documentosAsociados keeps its previous value, so initPageAdapter then hides the
			// cheque block.
			ChequesAsociadosResponse response = ServicesManager.ChequesAsociados(sfa, mCuenta, mMovimiento);
			if (response!=null)
			{
				documentosAsociados = response.getCheques();
			}
			else
			{
				// A null response also hides the cheque section; when it is not null, visibility
				// is decided afterwards in initPageAdapter.
				ll_documentos.setVisibility(View.GONE);
			}
		}
		catch (SoapFaultException sfe)
		{
			AlertDialog alerta = Utils.getAlertDialog(sfa, this.getResources().getString(R.string.title_soap_exception),
					sfe.getMessage(), 1, Botones, null);
			alerta.show();

			ll_documentos.setVisibility(View.GONE);
		}
		catch (InfoException ie) // Propia nuestra
		{
			AlertDialog alerta = Utils.getAlertDialog(sfa, this.getResources().getString(R.string.title_info_exception),
					ie.getInfo().getMsgUsuario(), 1, Botones, null);
			alerta.show();

			ll_documentos.setVisibility(View.GONE);
		}
		catch (CertificationException ce) // Propia nuestra
		{
			String[] BotonesCert = new String[1];
			BotonesCert[0] = this.getResources().getString(R.string.boton_salir_certificado);

			// Runs when the certificate dialog button is pressed: it tries to log off and ignores
			// any failure, marks the user as logged out and returns to the first action bar tab.
			Runnable Accion = new Runnable()
			{
				public void run()
				{
					// Hacemos Logoff

					try
					{
						ServicesManager.LogOff(sfa);
					}
					catch (SoapFaultException sfe)
					{
					}
					catch (InfoException ie)
					{
					}
					catch (CertificationException ce)
					{
					}

					Global.getInstance().m_bUserLogged = false;

					ActionBar.Tab tabInicio = sfa.getSupportActionBar().getTabAt(0);

					sfa.getSupportActionBar().selectTab(tabInicio);

				}
			};

			// Public and private certificate cases differ only in the dialog title and text; both
			// use the same logoff action.
			if (ce.isPublic())
			{
				AlertDialog alerta = Utils.getAlertDialog(sfa, this.getResources().getString(R.string.titulo_certificado_publico),
						this.getResources().getString(R.string.contenido_certificado_publico), 1, BotonesCert, Accion);

				alerta.show();
			}
			else
			{
				AlertDialog alerta = Utils.getAlertDialog(sfa, this.getResources().getString(R.string.titulo_certificado_privado),
						this.getResources().getString(R.string.contenido_certificado_privado), 1, BotonesCert, Accion);

				alerta.show();
			}

		}
	}

	/**
	 * Uses sfa.findViewById, so it must run after the fragment view is attached to the activity,
	 * which is why it is called from onActivityCreated and not from onCreateView.
	 */
	private void initComponents()
	{
		ll_documentos = (LinearLayout) sfa.findViewById(R.id.ll_det_mov_documentos);
		vp_pager = (ViewPager) sfa.findViewById(R.id.vp_movimientos_detalle_documentos);
		vpi_indicator = (CirclePageIndicator) sfa.findViewById(R.id.vpi_movimientos_detalle_documentos);
		tv_tipo_producto = (TextView) sfa.findViewById(R.id.tv_tipo_producto);
		tv_numero_producto = (TextView) sfa.findViewById(R.id.tv_numero_producto);
		tv_importe_mov = (TextView) sfa.findViewById(R.id.tv_detalle_mov_importe);
		tv_fecha_mov = (TextView) sfa.findViewById(R.id.tv_detalle_mov_fecha);
		tv_numero_mov = (TextView) sfa.findViewById(R.id.tv_detalle_mov_numero);
		tv_desc_mov = (TextView) sfa.findViewById(R.id.tv_detalle_mov_descripcion);
		tv_observacion_mov = (TextView) sfa.findViewById(R.id.tv_detalle_mov_observacion);
		tv_ref_mov = (TextView) sfa.findViewById(R.id.tv_detalle_mov_referencia);

		rb_mail = (RadioButton) sfa.findViewById(R.id.rb_detalle_mov_mail);
		rb_split = (RadioButton) sfa.findViewById(R.id.rb_detalle_mov_split);
		rb_mail.setOnCheckedChangeListener(new MyCheckedChangeListener());
		rb_split.setOnCheckedChangeListener(new MyCheckedChangeListener());

		ly_mail = (LinearLayout) sfa.findViewById(R.id.ly_contenido_rb_mail);
		ly_split = (LinearLayout) sfa.findViewById(R.id.ly_contenido_rb_split);

		bt_aceptar = (Button) sfa.findViewById(R.id.bt_detalle_mov_aceptar);
		bt_aceptar.setOnClickListener(new MyOnClickListener());
		// The accept button starts disabled; it is enabled only once a radio button changes state.
		bt_aceptar.setEnabled(false);
		bt_aceptar.setClickable(false);
		
		et_cuantos_split = (EditText) sfa.findViewById(R.id.et_split_cuantos);
		// Recomputes the per-person amount on every edit of the people count.
		et_cuantos_split.addTextChangedListener(new myTextChanger());
		
		et_mail = (EditText) sfa.findViewById(R.id.et_detalle_mov_mail);
		et_mails_split = (EditText) sfa.findViewById(R.id.et_detalle_mov_mail_split);
		
		tv_cuanto_split = (TextView) sfa.findViewById(R.id.tv_split_result);
	}

	/**
	 * Must run after initComponents, because it writes into the looked-up views, and before any
	 * send, since it fills the string fields the e-mail builders read.
	 */
	private void rellenaDatosMovimiento()
	{
		descripcion = mMovimiento.getDescripcion();
		num_mov = mMovimiento.getNumeroMov();
		monto = mMovimiento.getImporteScreen();
		observacion = mMovimiento.getObservacion();
		referencia = mMovimiento.getReferencia();
		// Primer cuadro
		// Regilla tipo de producto y número del cuadro
		tv_tipo_producto.setText(mCuenta.getDescripcion());
		tv_numero_producto.setText(mCuenta.getNumeroContratoScreen());

		tv_importe_mov.setText(monto);

		Date fecha = mMovimiento.getFecha();
		// Date's day, zero-based month and years-since-1900 accessors are used, so 1900 is added
		// back; the month name is cut to its first three letters and upper-cased, which requires a
		// name of at least three characters.
		String stringFecha = fecha.getDate() + "/" + Utils.getDisplayNameForMonth(fecha.getMonth()).substring(0, 3).toUpperCase() + "/" + (1900 + fecha.getYear());

		tv_fecha_mov.setText(stringFecha);
		tv_desc_mov.setText(descripcion);
		tv_numero_mov.setText(num_mov);
		tv_observacion_mov.setText(observacion);
		tv_ref_mov.setText(referencia);
	}

	/**
	 * Shows the cheque block only when the lookup returned at least one cheque; otherwise it is
	 * hidden and the sensor is never registered.
	 */
	public void initPageAdapter()
	{
		// Cargamos documentos
		cargaDocumentos();

		if (documentosAsociados != null && documentosAsociados.size() > 0)
		{
			ll_documentos.setVisibility(View.VISIBLE);

			vpi_indicator = (CirclePageIndicator) sfa.findViewById(R.id.vpi_movimientos_detalle_documentos);
			vp_pager = (ViewPager) sfa.findViewById(R.id.vp_movimientos_detalle_documentos);

			pageAdapter = new ChequesPageAdapter(sfa, documentosAsociados);

			vp_pager.setAdapter(pageAdapter);
			vpi_indicator.setViewPager(vp_pager);
			vpi_indicator.setFillColor(0xff555555);
			vpi_indicator.setPageColor(0xffDDDDDD);

			// Starts on the first cheque so idCheque matches the page the indicator shows.
			idCheque = 0;
			vpi_indicator.setCurrentItem(idCheque);
			// The listener is set on the indicator rather than directly on the pager.
			vpi_indicator.setOnPageChangeListener(this);

			// Registramos el sensor de orientacion para cuando se lleven
			// cargados datos
			sensorOrientacion = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			// Tilt detection is only active while cheques are on screen; onPause removes it and
			// onResume adds it back.
			sensorManager.registerListener(this, sensorOrientacion, SensorManager.SENSOR_DELAY_UI);
		}
		else
		{
			ll_documentos.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor changedSensor, int accuracy)
	{
		
	}

	/**
	 * One instance is attached to each of the two radio buttons and keeps them mutually exclusive
	 * by hand. Calling setChecked(false) on the other button fires this listener again with
	 * isChecked false, which only re-enables the accept button.
	 */
	private class MyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
	{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			// Activamos los botones de aceptar
			
			bt_aceptar.setEnabled(true);
			bt_aceptar.setClickable(true);
			
			// On a check, both panels are hidden first so that only the panel of the chosen option
			// ends up visible.
			if (isChecked)
			{
				ly_mail.setVisibility(View.GONE);
				ly_split.setVisibility(View.GONE);

				if (buttonView.equals(rb_mail))
				{
					// Establecemos cual esta chequeado (Mail)
					rb_mail.setChecked(true);
					rb_mail.setButtonDrawable(R.drawable.bt_radio_pressed);

					// Desactivamos el chequeo split
					rb_split.setChecked(false);
					rb_split.setButtonDrawable(R.drawable.bt_radio);

					// Si el que esta chequeado es Mail, mostramos los componentes mail
					ly_mail.setVisibility(View.VISIBLE);
					
					// Limpiar el foco
					et_mail.clearFocus();
				}
				else if (buttonView.equals(rb_split))
				{
					// Desactivamos el chequeo mail
					rb_mail.setChecked(false);
					rb_mail.setButtonDrawable(R.drawable.bt_radio);

					// Establecemos cual esta chequeado (Split)
					rb_split.setChecked(true);
					rb_split.setButtonDrawable(R.drawable.bt_radio_pressed);

					// Si el que esta chequeado es Split, mostramos los componentes split
					ly_split.setVisibility(View.VISIBLE);
					
					et_cuantos_split.clearFocus();
					et_mails_split.clearFocus();
				}
			}
		}
	}
	
	/**
	 * Handles the accept button and builds an ACTION_SEND chooser for whichever option is checked.
	 */
	private class MyOnClickListener implements View.OnClickListener
	{
		// Separa los destinatarios escritos con ';'
		private String[] getMails()
		{
			List<String> arr = new ArrayList<String>();
			
			String mails = et_mails_split.getText().toString();
			
			int i = 0;
			int j = mails.indexOf(";", i);
			while(j != -1)
			{
				arr.add(mails.substring(i, j));
				i = j + 1;
				j = mails.indexOf(";", i);
			}
			arr.add(mails.substring(i, mails.length()));
			
			String[] res = new String[arr.size()];
			for(int x = 0; x < arr.size(); x++)
				res[x] = arr.get(x);
			
			return res;
		}
		
		/**
		 * The subject and body come from string resources. The holder name and date are always
		 * added; amount, number, description, observation and reference are each added only when
		 * non-null and not blank.
		 */
		private void sendMail()
		{
			String mail = et_mail.getText().toString();
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			// The message/rfc822 type narrows the chooser toward mail apps.
			intent.setType("message/rfc822");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]
			{ mail });

			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.asunto_mail));

			StringBuilder emailText = new StringBuilder();
			emailText.append(getString(R.string.body_mail_1));
			// Pintar el titular
			emailText.append(getString(R.string.body_mail_titular));

			emailText.append(" " + Global.m_User.getNombre_usuario());

			// Pintar el monto
			if (monto != null && !monto.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_monto));
				emailText.append(" " + monto);
			}

			// Pintar la fecha
			emailText.append(getString(R.string.body_mail_fecha));

			Date fecha = mMovimiento.getFecha();
			final String mes = Utils.getDisplayNameForMonth(fecha.getMonth()).toLowerCase();
			// Builds "day de Month year" from the lower-cased month name, with its first letter
			// upper-cased again.
			String stringFecha = fecha.getDate() + " de " + (mes.charAt(0) + "").toUpperCase() + mes.substring(1, mes.length()) + " " + (1900 + fecha.getYear());

			emailText.append(" " + stringFecha);

			// Numero del movimiento
			if (num_mov != null && !num_mov.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_num_mov));
				emailText.append(" " + num_mov);
			}

			// Ahora la descripcion
			if (descripcion != null && !descripcion.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_descripcion));
				emailText.append(" " + descripcion);
			}

			// Ahora la observacion
			if (observacion != null && !observacion.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_observacion));
				emailText.append(" " + observacion);
			}

			// Ahora la referencia
			if (referencia != null && !referencia.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_referencia));
				emailText.append(" " + referencia);
			}

			intent.putExtra(android.content.Intent.EXTRA_TEXT, emailText.toString());
			startActivity(Intent.createChooser(intent, getResources().getString(R.string.seleccione_app_mail)));
		}

		/**
		 * Builds the same movement summary as sendMail under split-specific subject, intro,
		 * holder, amount and date labels, with the sendMail labels for number, description,
		 * observation and reference, then appends the people count and share per person.
		 */
		private void sendSplit()
		{
			String[] mails = getMails();
			
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("message/rfc822");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, mails);

			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.asunt_split));

			StringBuilder emailText = new StringBuilder();
			emailText.append(getString(R.string.body_split_1));
			// Pintar el titular
			emailText.append(getString(R.string.body_split_titular) + " " + Global.m_User.getNombre_usuario());

			// Pintar el monto
			if (monto != null && !monto.trim().equals(""))
			{
				emailText.append(getString(R.string.body_split_monto));
				emailText.append(" " + monto);
			}
			// Pintar la fecha
			emailText.append(getString(R.string.body_split_fecha));

			Date fecha = mMovimiento.getFecha();
			final String mes = Utils.getDisplayNameForMonth(fecha.getMonth()).toLowerCase();
			String stringFecha = fecha.getDate() + " de " + (mes.charAt(0) + "").toUpperCase() + mes.substring(1, mes.length()) + " " + (1900 + fecha.getYear());

			emailText.append(" " + stringFecha);
			
			// Numero del movimiento
			if (num_mov != null && !num_mov.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_num_mov));
				emailText.append(" " + num_mov);
			}

			// Ahora la descripcion
			if (descripcion != null && !descripcion.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_descripcion));
				emailText.append(" " + descripcion);
			}

			// Ahora la observacion
			if (observacion != null && !observacion.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_observacion));
				emailText.append(" " + observacion);
			}

			// Ahora la referencia
			if (referencia != null && !referencia.trim().equals(""))
			{
				emailText.append(getString(R.string.body_mail_referencia));
				emailText.append(" " + referencia);
			}
			
			// A blank people count is written as 1, matching the default onTextChanged uses when
			// parsing fails.
			if (et_cuantos_split.getText().toString().trim().equals(""))
			{
				emailText.append(getString(R.string.body_split_personas));
				emailText.append(" 1");
			}
			else
			{
				emailText.append(getString(R.string.body_split_personas));
				emailText.append(" " + et_cuantos_split.getText().toString());
			}

			// The share line is left out when the result view is blank, which happens when the
			// count entered is 0.
			if (!tv_cuanto_split.getText().toString().trim().equals(""))
			{
				emailText.append(getString(R.string.body_split_monto_persona));
				emailText.append(" " + tv_cuanto_split.getText().toString());
			}

			intent.putExtra(android.content.Intent.EXTRA_TEXT, emailText.toString());
			startActivity(Intent.createChooser(intent, getResources().getString(R.string.seleccione_app_mail)));
		}
		
		@Override
		public void onClick(View v)
		{
			InputMethodManager imm = (InputMethodManager)sfa.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Any view's token in the same window serves to close the soft keyboard, so et_mail is
			// used even for the split option.
			imm.hideSoftInputFromWindow(et_mail.getWindowToken(), 0);
			
			// If neither option is checked nothing is sent.
			if (rb_mail.isChecked())
				sendMail();
			else if (rb_split.isChecked())
				sendSplit();
		}
	}
	
	/**
	 * Only onTextChanged does work; it rereads the whole field rather than using the changed
	 * range.
	 */
	private class myTextChanger implements TextWatcher
	{

		@Override
		public void afterTextChanged(Editable s)
		{
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			String cantidad = et_cuantos_split.getText().toString();
			// Text that does not parse, such as an empty field, "abc" or a value beyond int range,
			// leaves the count at 1, so the full amount is shown.
			int can = 1;
			try
			{
				can = Integer.parseInt(cantidad);
			}
			catch (Exception e) {}
			if (can == 0) {
				tv_cuanto_split.setText("");
				return;
			}
			
			// Divides by the absolute count, so "-4" and "4" both divide by 4; for example an
			// amount of 30000 with count 3 gives 10000.0, which is then formatted.
			double treinta = mMovimiento.getImporte()/Math.abs(can);
			// saco el CurrencySign
			String currencySign = Constant.DIVISA;
			// The currency sign is inferred from the displayed amount text, otherwise the default;
			// EUR is tested last, so it wins if both codes appear.
			if (mMovimiento.getImporteScreen().contains("USD"))
				currencySign = "USD";
			if (mMovimiento.getImporteScreen().contains("EUR"))
				currencySign = "EUR";
				
			
			String result = cl.santander.santanderCL.utils.Utils.parseImporte(treinta + "", currencySign);
			tv_cuanto_split.setText(result);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstance)
	{
		super.onActivityCreated(savedInstance);

		// The activity, fragment manager and sensor service are taken here because every later
		// step needs them.
		sfa = this.getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		sensorManager = (SensorManager) sfa.getSystemService(Context.SENSOR_SERVICE);

		if (m_tipo_cuenta == TIPO_CUENTAS)
		{
			Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_movimientos_cc_detalle));
		}
		else if (m_tipo_cuenta == TIPO_LINEAS)
		{
			Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_movimientos_linea_detalle));

		}

		setHasOptionsMenu(true);

		// m_View is the view returned by onCreateView, so fonts are applied to this fragment's
		// layout only.
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);

		initComponents();
		rellenaDatosMovimiento();

		// Si tiene documentos
		if (mMovimiento.tieneCheques())
			initPageAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		/********************************************************************/
		// Inflate the layout for this fragment
		/********************************************************************/
		if (container == null)
		{
			return null;
		}

		m_View = inflater.inflate(R.layout.ultimos_movimientos_detalle, container, false);

		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{

		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			sfa.onBackPressed();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	/**
	 * Clears the shared Global.documentoVisto whenever the page changes and remembers the new
	 * index for the tilt handler.
	 */
	@Override
	public void onPageSelected(int selectedItem)
	{
		// Cambiar la imagen cargada
		Global.documentoVisto = null;
		this.idCheque = selectedItem;
	}

	/**
	 * Unregistering here stops tilt readings while the screen is not in front.
	 */
	@Override
	public void onPause()
	{
		// Desregistramos el sensor
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Re-registers the listener 2 seconds after resuming, on a background thread. This lets
		// the device be brought level on return before readings count again. It re-registers only
		// when cheques were loaded and the screen has not been paused in the meantime.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					Thread.sleep(2000);

				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}

				if (documentosAsociados != null && documentosAsociados.size() > 0 && isResumed())
					sensorManager.registerListener(DetalleUltimosMovimientos.this, sensorOrientacion, SensorManager.SENSOR_DELAY_UI);
			}
		}).start();
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Locks on the fragment while updating the tilt counter.
		synchronized (this)
		{
			switch (event.sensor.getType())
			{
			case Sensor.TYPE_ORIENTATION:
				// Comprobamos el giro del dispositivo (values[2])
				float valueZ = event.values[2];
				if (valueZ < -60 || valueZ > 60)
				{
					sensor ++;
					if (sensor == 5)
					{
						sensor = 0;
						// onPause is called directly to unregister the listener before starting
						// the viewer, so no further readings count until onResume re-registers it.
						onPause();
						// Passes the current cheque and account to ImagenesCheque through Global
						// statics rather than Intent extras.
						Global.itemChequeVer = documentosAsociados.get(idCheque);
						Global.cuentaChequeVer = mCuenta;
						Intent i = new Intent(sfa, ImagenesCheque.class);

						startActivityForResult(i, 5100);
					}
				}

				break;
			}
		}
	}
}
