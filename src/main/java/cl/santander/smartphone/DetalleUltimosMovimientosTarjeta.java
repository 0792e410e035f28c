/*
 * Shows the details of one card transaction and lets the user either mail those details or split
 * the amount among several people through a mail app chooser. The constructor supplies the account
 * and transaction, onCreateView inflates the layout, and onActivityCreated then sets up the action
 * bar, finds the views, fills in the text and, when the transaction has cheques, loads them from a
 * service into a paged view. The transaction's strings are copied into fields once and then reused
 * by both mail builders. The page listener records the visible cheque in idCheque, and the
 * orientation sensor handler reads it to open that cheque's images after the device is tilted five
 * times.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as its own page-change listener for the cheque pager and as a sensor listener whose tilt
 * readings open the selected cheque's images.
 */
public class DetalleUltimosMovimientosTarjeta extends SherlockFragment implements ViewPager.OnPageChangeListener, SensorEventListener
{
	/**
	 * Set in onActivityCreated. Every view lookup, system service and dialog in this class goes
	 * through this activity.
	 */
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	View m_View;
	
	private TextView tv_tarjeta_tipo_producto;
	private TextView tv_tarjeta_numero_producto;
	private TextView tv_tarjeta_detalle_mov_fecha;
	private TextView tv_tarjeta_detalle_mov_monto;
	private TextView tv_tarjeta_detalle_mov_nombre_comercio;
	private TextView tv_tarjeta_detalle_mov_tipo_transaccion;
	private TextView tv_tarjeta_detalle_mov_rubro_comercio;
	private TextView tv_tarjeta_detalle_mov_ciudad;
	private TextView tv_tarjeta_detalle_mov_tipo_beneficiario;
	
	private RadioButton rb_mail;
	private RadioButton rb_split;
	private LinearLayout ly_mail;
	private LinearLayout ly_split;
	private EditText et_cuantos_split;
	private TextView tv_cuanto_split;
	private Button bt_aceptar;
	private EditText et_mail;
	private EditText et_mails_split;
	
	/**
	 * Copied from mMovimiento by rellenaDatosMovimiento and then read by sendMail and sendSplit,
	 * so the mail text matches what is on screen.
	 */
	String descripcion;
	String num_mov;
	String observacion;
	String referencia;
	String monto;
	int m_tipo_cuenta;
	String nombre_comercio;
	String tipo_transaccion;
	String rubro_comercio;
	String ciudad;
	String tipo_beneficiario;
	
	ViewPager vp_pager;
	CirclePageIndicator vpi_indicator;
	private LinearLayout ll_documentos;
	private ChequesPageAdapter pageAdapter; 
	private MatrizChequesAsociados documentosAsociados;
	
	/**
	 * Index of the cheque currently shown in the pager. It is reset to 0 when the pager is built
	 * and is read by the sensor handler.
	 */
	private int idCheque;
	private ItemProducto mCuenta;
	private ItemMovimiento mMovimiento;
	
	/**
	 * Leaves mCuenta and mMovimiento null, and onActivityCreated dereferences both.
	 */
	public DetalleUltimosMovimientosTarjeta(){}
	
	/**
	 * The only place the account, the transaction and the account type are set, so the fragment
	 * has to be created through this constructor to display anything.
	 */
	public DetalleUltimosMovimientosTarjeta(ItemProducto i_Cuenta, ItemMovimiento mMov, int m_Tipo_Cuenta)
	{
		mCuenta = i_Cuenta;
		mMovimiento = mMov;
		m_tipo_cuenta = m_Tipo_Cuenta;		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// The activity and fragment manager are only available once the activity exists, which is
		// why setup happens here and not in the constructor.
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		
		// actualizamos la action bar para el modo ultimos movimientos
		Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_movimientos_tarjeta_detalle));
		setHasOptionsMenu(true);
		
		//Establecemos el tipo de letra
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		// Order matters: the views must be found before rellenaDatosMovimiento writes into them,
		// and the cheque pager needs ll_documentos, which initComponents finds.
		initComponents();
		rellenaDatosMovimiento();
		
		if(mMovimiento.tieneCheques()){
			initPageAdapter();
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With no container there is nothing to attach to, so no view is created and m_View stays
		// null.
		if (container == null) {
			return null;
		}
		m_View = inflater.inflate(R.layout.ultimos_movimientos_detalle_tarjeta, container, false);
		return m_View;
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		// The home (up) icon behaves like the back button. The superclass result is still returned
		// for every item.
		switch (item.getItemId()) {
		case android.R.id.home:
		{
			sfa.onBackPressed();
			break;
		}
		default: break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	
	private void initComponents(){
		// Views are looked up through the activity, not m_View. This works because the inflated
		// layout is attached by the time onActivityCreated runs.
		ll_documentos = (LinearLayout) sfa.findViewById(R.id.ll_det_mov_documentos);
		vp_pager   = (ViewPager) sfa.findViewById(R.id.vp_movimientos_detalle_documentos);
		vpi_indicator = (CirclePageIndicator) sfa.findViewById(R.id.vpi_movimientos_detalle_documentos);
		
		tv_tarjeta_tipo_producto = (TextView) sfa.findViewById(R.id.tv_tarjeta_tipo_producto);
		
		tv_tarjeta_numero_producto = (TextView) sfa.findViewById(R.id.tv_tarjeta_numero_producto);
		tv_tarjeta_detalle_mov_fecha = (TextView) sfa.findViewById(R.id.tv_tarjeta_detalle_mov_fecha);
		tv_tarjeta_detalle_mov_monto = (TextView) sfa.findViewById(R.id.tv_tarjeta_detalle_mov_monto);
		tv_tarjeta_detalle_mov_nombre_comercio = (TextView) sfa.findViewById(R.id.tv_tarjeta_detalle_mov_nombre_comercio);
		tv_tarjeta_detalle_mov_tipo_transaccion = (TextView) sfa.findViewById(R.id.tv_tarjeta_detalle_mov_tipo_transaccion);
		tv_tarjeta_detalle_mov_rubro_comercio = (TextView) sfa.findViewById(R.id.tv_tarjeta_detalle_mov_rubro_comercio);
		tv_tarjeta_detalle_mov_ciudad = (TextView) sfa.findViewById(R.id.tv_tarjeta_detalle_mov_ciudad);
		tv_tarjeta_detalle_mov_tipo_beneficiario = (TextView) sfa.findViewById(R.id.tv_tarjeta_detalle_mov_tipo_beneficiario);
		
		rb_mail  = (RadioButton) sfa.findViewById(R.id.rb_detalle_mov_mail);
		rb_split = (RadioButton) sfa.findViewById(R.id.rb_detalle_mov_split);
		rb_mail.setOnCheckedChangeListener(new MyCheckedChangeListener());
		rb_split.setOnCheckedChangeListener(new MyCheckedChangeListener());
		ly_mail = (LinearLayout) sfa.findViewById(R.id.ly_contenido_rb_mail);
		ly_split = (LinearLayout) sfa.findViewById(R.id.ly_contenido_rb_split);
		bt_aceptar = (Button) sfa.findViewById(R.id.bt_detalle_mov_aceptar);
		bt_aceptar.setOnClickListener(new MyOnClickListener());
		// Accept stays disabled until one of the two radio buttons changes state.
		bt_aceptar.setEnabled(false);
		bt_aceptar.setClickable(false);
		
		et_cuantos_split = (EditText) sfa.findViewById(R.id.et_split_cuantos);
		et_cuantos_split.addTextChangedListener(new myTextChanger());
		
		et_mail = (EditText) sfa.findViewById(R.id.et_detalle_mov_mail);
		
		et_mails_split = (EditText) sfa.findViewById(R.id.et_detalle_mov_mail_split);
		
		tv_cuanto_split = (TextView) sfa.findViewById(R.id.tv_split_result);		
	}
	
	/**
	 * Copies the transaction fields into members and writes the card and transaction data into the
	 * text views.
	 */
	private void rellenaDatosMovimiento()
	{
		descripcion = mMovimiento.getDescripcion();
		num_mov = mMovimiento.getNumeroMov();
		observacion = mMovimiento.getObservacion();
		referencia = mMovimiento.getReferencia();
		monto = mMovimiento.getImporteScreen();
		
		nombre_comercio = mMovimiento.getComercio();
		// The transaction-type label shows the same description value stored in descripcion.
		tipo_transaccion = mMovimiento.getDescripcion();
		rubro_comercio = mMovimiento.getDescripcionRubro();
		ciudad = mMovimiento.getCiudad();
		tipo_beneficiario = mMovimiento.getTipobeneficiario();
		
		tv_tarjeta_tipo_producto.setText(mCuenta.getDescripcion());
		tv_tarjeta_numero_producto.setText(mCuenta.getNumeroContratoScreen());
		
		
		Date fecha = mMovimiento.getFecha(); 
		// Shows day/first three letters of the month in upper case/year. getMonth is zero-based
		// and is passed straight to the helper, and getYear counts from 1900, hence the addition.
		String sDate= fecha.getDate() + "/" + Utils.getDisplayNameForMonth(fecha.getMonth()).substring(0, 3).toUpperCase() + "/" + (1900+fecha.getYear());
		tv_tarjeta_detalle_mov_fecha.setText(sDate);
		
		tv_tarjeta_detalle_mov_monto.setText(monto);
		
		tv_tarjeta_detalle_mov_nombre_comercio.setText(nombre_comercio);
		tv_tarjeta_detalle_mov_tipo_transaccion.setText(tipo_transaccion);
		tv_tarjeta_detalle_mov_rubro_comercio.setText(rubro_comercio);
		tv_tarjeta_detalle_mov_ciudad.setText(ciudad);
		tv_tarjeta_detalle_mov_tipo_beneficiario.setText(tipo_beneficiario);		
	}
	
	/**
	 * Handles the accept button by sending one of two mails, depending on which radio button is
	 * checked.
	 */
	private class MyOnClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			InputMethodManager imm = (InputMethodManager)sfa.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before the chooser opens. The token of et_mail serves
			// because every field here is in the same window.
			imm.hideSoftInputFromWindow(et_mail.getWindowToken(), 0);
			
			// si mail esta chequeado lanzamos la app para el envio del mail
			if(rb_mail.isChecked()){
				sendMail();
			}			// si split esta chequeado lanzamos la app para el envio del mail
			else if(rb_split.isChecked()){
				sendSplit();
			}
		}
		
		/**
		 * Builds a single-recipient mail from et_mail with the holder name, date and any non-blank
		 * transaction fields, then opens the app chooser.
		 */
		private void sendMail(){
			String m_Mail = et_mail.getText().toString();
			
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// The message/rfc822 type asks for apps that handle mail.
			emailIntent.setType("message/rfc822");
			
			String[] to = { m_Mail};
			
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.asunto_mail));
			//Concatenamos los datos de la transaccion:
			StringBuilder sb = new StringBuilder();
			
			sb.append(getString(R.string.body_mail_1));
			sb.append(getString(R.string.body_mail_titular));
			sb.append(" "+Global.m_User.getNombre_usuario());
			// Each optional field is appended, with its label, only when it is non-null and not
			// blank after trimming, so an empty field leaves no dangling label.
			if(monto != null && !monto.trim().equals("")){		
				sb.append(getString(R.string.body_mail_monto));
				sb.append(" "+monto);
			}
			sb.append(getString(R.string.body_mail_fecha)); 
		
			Date fecha = mMovimiento.getFecha();
			//le damos formato a fecha capitalizando el mes.
			String monthCapitalized = Utils.getDisplayNameForMonth(fecha.getMonth()).toLowerCase();
			// Whatever case the helper returns, this leaves only the first letter in upper case.
			// charAt(0) throws if the helper returns an empty string.
			monthCapitalized = String.valueOf(monthCapitalized.charAt(0)).toUpperCase() + monthCapitalized.substring(1, monthCapitalized.length());
			String sDate= fecha.getDate() + " de " + monthCapitalized + " "+ (1900+fecha.getYear());
			sb.append(" "+sDate);	
		
			
			if(num_mov != null && !num_mov.trim().equals("")){		
				sb.append(getString(R.string.body_mail_num_mov));
				sb.append(" "+num_mov);
			}
			if(descripcion != null && !descripcion.trim().equals("")){		
				sb.append(getString(R.string.body_mail_descripcion));
				sb.append(" "+descripcion);
			}
			
			if(observacion != null && !observacion.trim().equals("")){		
				sb.append(getString(R.string.body_mail_observacion));
				sb.append(" "+observacion);
			}
			
			if(referencia != null && !referencia.trim().equals("")){		
				sb.append(getString(R.string.body_mail_referencia));
				sb.append(" "+referencia);
			}						
			
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
			// createChooser makes the user pick the mail app every time instead of using a
			// default.
			DetalleUltimosMovimientosTarjeta.this.startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.seleccione_app_mail))); 
		}
		
		/**
		 * Builds a mail to every address from getMails with the same transaction data plus the
		 * number of people and, when available, the amount per person.
		 */
		private void sendSplit(){
			
			String[] to = getMails();
			
			
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.asunt_split));
			//Concatenamos los datos de la transaccion:
			StringBuilder sb = new StringBuilder();
			
			sb.append(getString(R.string.body_split_1));
			sb.append(getString(R.string.body_split_titular) + " "+Global.m_User.getNombre_usuario());
			
			if(monto != null && !monto.trim().equals("")){		
				sb.append(getString(R.string.body_split_monto));
				sb.append(" "+monto);
			}
			sb.append(getString(R.string.body_split_fecha)); 
		
			Date fecha = mMovimiento.getFecha();
			
			//le damos formato a fecha capitalizando el mes.
			String monthCapitalized = Utils.getDisplayNameForMonth(fecha.getMonth()).toLowerCase();
			monthCapitalized = String.valueOf(monthCapitalized.charAt(0)).toUpperCase() + monthCapitalized.substring(1, monthCapitalized.length());
			String sDate= fecha.getDate() + " de " + monthCapitalized + " "+ (1900+fecha.getYear());
			sb.append(" "+sDate);
			if(num_mov != null && !num_mov.trim().equals("")){		
				sb.append(getString(R.string.body_mail_num_mov));
				sb.append(" "+num_mov);
			}

			if(descripcion != null && !descripcion.trim().equals("")){		
				sb.append(getString(R.string.body_mail_descripcion));
				sb.append(" "+descripcion);
			}
			if(observacion != null && !observacion.trim().equals("")){		
				sb.append(getString(R.string.body_mail_observacion));
				sb.append(" "+observacion);
			}
			if(referencia != null && !referencia.trim().equals("")){		
				sb.append(getString(R.string.body_mail_referencia));
				sb.append(" "+referencia);
			}	
			
			String cuantos = et_cuantos_split.getText().toString();
			// A blank count is reported as 1 person. Any other text is sent exactly as typed, even
			// if it is not a number.
			if(cuantos.trim().equals("")){
				sb.append(getString(R.string.body_split_personas));
				sb.append(" "+1);
			}
			else{
				sb.append(getString(R.string.body_split_personas));
				sb.append(" "+et_cuantos_split.getText().toString());
			}
			// The per-person line is left out when the count was 0, because onTextChanged then
			// empties tv_cuanto_split.
			if(!tv_cuanto_split.getText().toString().trim().equals("")){
				sb.append(getString(R.string.body_split_monto_persona));
				sb.append(" "+tv_cuanto_split.getText().toString());
			}

			
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
			DetalleUltimosMovimientosTarjeta.this.startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.seleccione_app_mail))); 
		}
		
		//Metodo que devuelve un String[] con los mails introducidos
		private String[] getMails(){
			
			//Pillamos el String con todos los mails
			String mails = et_mails_split.getText().toString();
			
			//Lista donde iremos aniadiendo los mails
		
			ArrayList<String> list = new ArrayList<String>();
			
		 
			//Creamos las variables que necesitaremos
			int fin = 0;
			int inicio = 0;
			int len = mails.length();
			
			String sub = "";
			//Pillamos la primera posicion del primer ;
			fin = mails.indexOf(";", 0);
			
			//El Bucle coge la subcadena que va del inicio hasta cada ; y
			//el nuevo inicio es la posicion siguiente a ese ;
			while(fin !=-1){
				
				
				sub = mails.substring(inicio,fin);
				list.add(sub); 
					
				
				inicio=fin+1;
				fin = mails.indexOf(';',inicio);
				
				
				
			}
			
			//La ultima subcadena va del inicio hasta el final
			sub = mails.substring(inicio,len);
			// The tail is always added, so empty input gives one empty string and a trailing ';'
			// gives an empty last address.
			list.add(sub);
			
			
			// Copies the list into an array because EXTRA_EMAIL expects String[].
			String[] to = new String[list.size()];
			
			
			for (int i = 0;i<list.size();i++){
				to[i]= list.get(i);
			}
			return to;
		}
		
	}
	
	
	/**
	 * Makes the two radio buttons exclusive and shows the input panel that belongs to the checked
	 * one.
	 */
	private class MyCheckedChangeListener implements OnCheckedChangeListener
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{			
			// Any state change, including a button being unchecked, enables accept.
			bt_aceptar.setEnabled(true);
			bt_aceptar.setClickable(true);
			
			// Unchecking events do nothing else. Both panels are hidden first so that only the
			// chosen one ends up visible.
			if(isChecked){
				
				ly_mail.setVisibility(View.GONE);
				ly_split.setVisibility(View.GONE);
				
				// setChecked on the other button fires this listener again, but with isChecked
				// false for it, so only the enable calls repeat.
				if (buttonView.equals(rb_mail)){					
					
					rb_mail.setChecked(true);
					rb_mail.setButtonDrawable(R.drawable.bt_radio_pressed);
					rb_split.setChecked(false);
					rb_split.setButtonDrawable(R.drawable.bt_radio);
					
					ly_mail.setVisibility(View.VISIBLE);
					et_mail.clearFocus();
					
				}
				else if(buttonView.equals(rb_split)){
					rb_mail.setChecked(false);
					rb_mail.setButtonDrawable(R.drawable.bt_radio);
					rb_split.setChecked(true);
					rb_split.setButtonDrawable(R.drawable.bt_radio_pressed);
					
					ly_split.setVisibility(View.VISIBLE);
					et_cuantos_split.clearFocus();
					et_mails_split.clearFocus();
				}				
			}
		}
	}
	
	/**
	 * Recomputes the per-person amount on every edit of the split count. The before and after
	 * callbacks are not needed.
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
			int items = 0;
			
			String number = et_cuantos_split.getText().toString();
			try{
		
				// The field is read directly rather than from s, so it reflects the full current
				// text.
				items = Integer.parseInt(number);
			}
			catch (Exception e){
				// Unparsable text, including an empty field, is treated as one person, so the full
				// amount is shown.
				items = 1;
			}
			// 0 people clears the result instead of dividing by zero.
			if(items == 0){
				tv_cuanto_split.setText("");
				return;
			}

			
			
			double importe = mMovimiento.getImporte();
			// Math.abs keeps a negative count from flipping the sign. For example, an amount of
			// 30000 with "-3" or "3" gives 10000.
			double importe_split = importe / Math.abs(items);
			String symbol = Constant.DIVISA;
			// Currency defaults to Constant.DIVISA. If the screen amount mentions both codes, EUR
			// wins because it is checked last.
			if(mMovimiento.getImporteScreen().contains("USD")){
				symbol = "USD";
			}
			if(mMovimiento.getImporteScreen().contains("EUR")){
				symbol = "EUR";
			}
			
			
			
			// The quotient is converted to a string and formatted with the chosen currency symbol.
			String result = cl.santander.santanderCL.utils.Utils.parseImporte(importe_split+"",symbol);
			
			
			
			tv_cuanto_split.setText(result);
			
			
		}
		
	}
	
	
	/**
	 * Fetches the cheques for this account and transaction into documentosAsociados. On a null
	 * response or any handled error, the documents section is hidden and the field keeps its
	 * previous value.
	 */
	private void cargaDocumentos(){
		String[] opciones = new String[1];
		opciones[0] = sfa.getResources().getString(R.string.ok);
		
		try {
			ChequesAsociadosResponse response = ServicesManager.ChequesAsociados(sfa, mCuenta,mMovimiento);
			
			// Only a non-null response sets documentosAsociados.
			if (response != null)
				documentosAsociados = response.getCheques();
			else{
				ll_documentos.setVisibility(View.GONE);
			}
				
			
		} 
		catch (SoapFaultException e) {
			// Service faults and informative errors show a one-button dialog with the message and
			// hide the section.
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1, opciones, null).show();
			ll_documentos.setVisibility(View.GONE);
		} catch (InfoException e) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1, opciones, null).show();
			ll_documentos.setVisibility(View.GONE);
		} 
		catch (CertificationException e)
		{
            //salta la excepcion de certificado, mensaje para salir del dispositivo.
            final Runnable logOffAction = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // Failures of the remote logout are ignored, so the local logged-out state
                        // and tab reset below still happen.
                        ServicesManager.LogOff(sfa);
                    }
                    catch (SoapFaultException e)
                    {
                    }
                    catch (InfoException e)
                    {
                    }
                    catch (CertificationException e)
                    {
                    	
                    }
                    //Cerramos el menu principal.
                    Global.getInstance().m_bUserLogged = false;
                    // Returns the user to the first action-bar tab after clearing the logged-in
                    // flag.
                    sfa.getSupportActionBar().selectTab( sfa.getSupportActionBar().getTabAt(0) );
                }
            };
            String[] opcionesSalir = new String[1];
            opcionesSalir[0] = getResources().getString(R.string.boton_salir_certificado);
            
            // Public and private certificate errors use different texts, but both dialogs run the
            // same logout action when their button is pressed.
            if(e.isPublic()){//si es publico mensaje y opcion
                Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 
                            1, opcionesSalir, logOffAction).show();
            }else{//si es privado su mensaje y opcion
                Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 
                            1, opcionesSalir, logOffAction).show();
            }
		}
	}
	
	/**
	 * Loads the cheques and, if there are any, shows them in the pager with a dot indicator.
	 * Otherwise the section is hidden.
	 */
	public void initPageAdapter()
	{
		
		cargaDocumentos();
		
		// Guards both the null left by a failed load and an empty list.
		if(documentosAsociados != null && documentosAsociados.size()>0){
			ll_documentos.setVisibility(View.VISIBLE);
			vpi_indicator = (CirclePageIndicator) sfa.findViewById(R.id.vpi_movimientos_detalle_documentos);
			vp_pager = (ViewPager) sfa.findViewById(R.id.vp_movimientos_detalle_documentos);
	
			// The adapter receives the activity and the loaded cheque list.
			pageAdapter = new ChequesPageAdapter(sfa, documentosAsociados);
			
	
			vp_pager.setAdapter(pageAdapter);
	
			vpi_indicator.setViewPager(vp_pager);
			// Opaque dark grey for the current page dot and opaque light grey for the others.
			vpi_indicator.setFillColor(0xFF555555);
			vpi_indicator.setPageColor(0xFFDDDDDD);
			// Starts on the first cheque, so the tilt gesture opens cheque 0 until the user
			// swipes.
			idCheque = 0;
			vpi_indicator.setCurrentItem(idCheque);
			// The listener goes on the indicator because the indicator is bound to the pager
			// through setViewPager and forwards page events to it.
			vpi_indicator.setOnPageChangeListener(this);
		}
		else 
			ll_documentos.setVisibility(View.GONE);
	}



	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Clears the globally stored viewed document and records the new index for the sensor
		// handler.
		Global.documentoVisto = null;
		   idCheque = arg0;
		  
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
	}
	@Override
	public void onResume() { 
	    super.onResume();
	    
	  
	    Thread thread = new Thread(new Runnable() {

	        @Override
	        public void run() {
	            try {
	                Thread.sleep(2000);
	            } catch (InterruptedException ex) {                    
	                ex.printStackTrace();
	            }

	        }
	    });
	    thread.start(); 
	  
	     
	}

	
	/**
	 * Counts tilted orientation readings. It is reset only after reaching five, so the readings
	 * don't have to be consecutive.
	 */
	int sensor = 0;
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Serializes the counter update and the launch on this fragment's monitor.
		synchronized (this) {
		    switch (event.sensor.getType()) {
		      case Sensor.TYPE_ORIENTATION:
		      
		                  // For TYPE_ORIENTATION, values[2] is the roll angle in degrees. A
		                  // reading beyond 60 in either direction counts as tilted.
		                  float z = event.values[2];
		                  
		                  // tras cinco lecturas inclinadas se abren las imagenes del cheque
		                  if(z<-60 || z>60){
		                	  sensor++;
		                	  // On the fifth tilted reading the counter goes back to 0, so each
		                	  // launch needs five new readings.
		                	  if(sensor == 5){
		                		  sensor = 0;
		                		  
		                		  
		                		// This calls the fragment's own onPause, which here only runs the
		                		// superclass method.
		                		onPause();
		                		Intent intent = new Intent(sfa, ImagenesCheque.class);
		                		// The selected cheque and the account are handed to ImagenesCheque
		                		// through Global, which requires that documentosAsociados is
		                		// loaded and idCheque is within its range.
		                		Global.itemChequeVer = documentosAsociados.get(idCheque);
		                		Global.cuentaChequeVer = mCuenta;
		                		
		     					 // Request code 5100 is passed with the launch.
		     					 startActivityForResult(intent,5100);
		                		  
		                		  
		                	  }
		                  }
		                        
		              break;              
		      
		      
		      default:
		        break;
		    }
		}
		
	}
	
		
}
