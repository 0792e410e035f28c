/*
 * Drives the confirmation step of a share sale. It asks the service for sale details (contact
 * data, fee rates, debit accounts), shows the estimated fees and net proceeds, and collects three
 * card coordinates before confirming. onActivityCreated binds the views in initComponents, then
 * Validar fetches data and rellenaDatos fills the screen. Coordinate typing moves focus through
 * CustomTextWatcher and cambiafoco; the confirm button calls Confirmar, which on success swaps in
 * the report fragment and otherwise fetches a fresh coordinate challenge through
 * RecargaDesafioCoordenadas. The service response, coordinate labels, accounts and computed net
 * amount are shared across these methods.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemCartera;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.AccionesVentaSolicitudResponse;
import cl.santander.santanderCL.response.AccionesVentaValidaResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * All service calls below run directly on the calling thread, which is the UI thread here, since
 * they come from lifecycle and click callbacks.
 */
public class InversionesAccionesVentaValidar extends SherlockFragment{
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	ViewPager vp_cuentas;
	private ProductosPageAdapter pageAdapterOrigen;
	CirclePageIndicator vpi_cuentas;
	ItemCartera carteraSeleccionada;
	TextView tv_coord1,tv_coord2,tv_coord3,tv_instrucciones,tv_cantidad_acciones,tv_comision_corredora,tv_derecho_bolsa,tv_gasto_total_estimado,tv_iva,tv_monto_estimado_recibir,tv_monto_vender_estimado,tv_tipo_precio,tv_precio,tv_valor;
	/**
	 * precioDB is the per-share price, shown with two decimals and sent to the service.
	 * precioFinal is the estimated sale amount that every fee in rellenaDatos is multiplied from.
	 */
	double precioDB,precioFinal;
	String cantidadAcciones;
	EditText et_coord1,et_coord2,et_coord3,et_email,et_telefono;
	String tarj_coord1,tarj_coord2,tarj_coord3;
	CheckBox cb_terminos_condiciones;
	Button bt_confirmar,bt_terminos;
	View m_View;
	InversionesAccionesVentaSolicitud.TIPOS_PRECIO tipo_precio;
	/**
	 * Mirrors the terms checkbox so cambiafoco can decide whether to enable the confirm button.
	 */
	boolean condiciones_aceptadas;
	
	private String email;
	/**
	 * iva, comision and derechos hold numeric text that rellenaDatos parses as multipliers; email
	 * and celular only prefill the contact fields.
	 */
	private String iva;
	private String comision;
	private String derechos;
	private String gastos;
	private String celular;
	/**
	 * Net amount computed in rellenaDatos; it stays 0 until that method has run, and Confirmar
	 * sends it as text.
	 */
	private double recibirFinal;
	/**
	 * Debit accounts from the validation response; the ViewPager page index picks which one
	 * Confirmar uses.
	 */
	private MatrizProductos cuentas;
	int numeroDias;
	/**
	 * Replaced whenever RecargaDesafioCoordenadas gets a new response, so the coordinate labels
	 * and card number always come from the latest challenge.
	 */
	AccionesVentaSolicitudResponse datosVenta;
	SherlockFragment sf;

	/**
	 * The response must be non-null, because its three challenge coordinates are read right away.
	 */
	public InversionesAccionesVentaValidar(AccionesVentaSolicitudResponse accionesVentaSolicitudResponse, ItemCartera carteraSeleccionada, InversionesAccionesVentaSolicitud.TIPOS_PRECIO tipo_precio, double precioDB, double precio, int numeroDias, String acciones) {
		datosVenta = accionesVentaSolicitudResponse;
		this.carteraSeleccionada=carteraSeleccionada;
		precioFinal=precio;
		this.numeroDias=numeroDias;
		this.cantidadAcciones=acciones;
		this.tipo_precio=tipo_precio;
		this.precioDB=precioDB;
		tarj_coord1=datosVenta.getCoordenada1();
		tarj_coord2=datosVenta.getCoordenada2();
		tarj_coord3=datosVenta.getCoordenada3();
	}

	/**
	 * Leaves every sale field unset; only the other constructor supplies the data the later steps
	 * read.
	 */
	public InversionesAccionesVentaValidar() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container the fragment has no view, so nothing is inflated.
		if (container == null) {
			return null;
		}

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		m_View = inflater.inflate(R.layout.inversiones_acciones_venta_validar,container, false);
		return m_View;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up through the activity, which works because the fragment view is
		// attached by this point. initComponents must run before Validar, since rellenaDatos
		// writes into those views.
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		Utils.setActionBarMode(2, sfa.getSupportActionBar(),getResources().getString(R.string.ab_dep_plazo_conf_inv));
		setHasOptionsMenu(true);
		Utils.overrideFonts(sfa.getApplicationContext(),this.m_View);
		initComponents();
		Validar();
	}
	
	/**
	 * getCoords is called in order 0, 1, 2 and clears each field, disabling the button after the
	 * third. A retry therefore needs all three digits entered again. If the service returns null
	 * or raises a SOAP or info error, the dialog's OK button loads a new challenge. On a
	 * certification error the user is logged off (logoff errors are ignored), marked as logged
	 * out, and sent to the first tab.
	 */
	private void Confirmar()
	{
		final Runnable rCoordenadas = new Runnable(){public void run(){RecargaDesafioCoordenadas();}};
		String[] botones = new String[1];
		botones[0] = sfa.getResources().getString(R.string.ok);

		String coord1=getCoords(0);
		String coord2=getCoords(1);
		String coord3=getCoords(2);
		String nEmail=et_email.getText().toString();
		String nFono=et_telefono.getText().toString();
		try
		{
			// Numbers are turned into text by string concatenation, so 1500.0 is sent as "1500.0"
			// and a day count of 3 as "3".
			if(ServicesManager.AccionesVentaConfirmarr(sfa, cuentas.get(vp_cuentas.getCurrentItem()), coord1, coord2, coord3, datosVenta.getCuentaCustodia(), carteraSeleccionada.getCuentaNemo(), cantidadAcciones, precioDB+"", recibirFinal+"", tipo_precio.toString(), numeroDias+"", Global.m_User.getRut_usuario(),nFono,nEmail) != null)
			{
				// addToBackStack lets Back return from the report to this screen.
				FragmentTransaction ft =sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new InversionesAccionesVentaReport(precioDB,precioFinal,recibirFinal,cantidadAcciones,carteraSeleccionada.getCuentaNemoScreen(),tipo_precio,cuentas.get(vp_cuentas.getCurrentItem()).getNumeroContratoScreen()));
				ft.addToBackStack(null);
				ft.commit();
			}
			else
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, botones, rCoordenadas).show();
		}
		catch (SoapFaultException e)
		{
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1, botones, rCoordenadas).show();
		}
		catch (InfoException e) 
		{
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1, botones, rCoordenadas).show();
		}
		catch (CertificationException c) 
		{
			final Runnable runnable_onAceptar = new Runnable() {
				public void run() {
					try {ServicesManager.LogOff(sfa);} 
					catch (SoapFaultException e1) {}
					catch (InfoException e1) {}
					catch (CertificationException c) {}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};	
			String[] btText = new String[1];
			btText[0] = getResources().getString(R.string.boton_salir_certificado);
			// The public or private certificate case only changes the dialog's title and message;
			// both share the same exit action.
			if(c.isPublic()){
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, btText, runnable_onAceptar).show();
			}
			else{
				Utils.getAlertDialog(sfa ,getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado) , 1, btText, runnable_onAceptar).show();
			}
		}
	}
	/**
	 * Asks for a fresh sale request, copies its three coordinates and calls rellenaDatos again,
	 * which also recomputes fees and rebuilds the account pager. Any failure here shows a dialog
	 * whose OK leaves the screen through onBackPressed.
	 */
	private void RecargaDesafioCoordenadas()
 	{
 		final Runnable ValidarData = new Runnable() {public void run() {sfa.onBackPressed();}};
 		String[] botones = new String[1];
 		botones[0] = sfa.getResources().getString(R.string.ok);
 		try {
 			AccionesVentaSolicitudResponse resp = ServicesManager.AccionesVentaSolicitud(sfa,Global.m_User.getRut_usuario());
 			if(resp != null)
 			{
 				datosVenta=resp;
 				tarj_coord1=datosVenta.getCoordenada1();
 				tarj_coord2=datosVenta.getCoordenada2();
 				tarj_coord3=datosVenta.getCoordenada3();
 				rellenaDatos();
 			}
 			else
 				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, botones, ValidarData).show();
 		}
 		catch (SoapFaultException e)
 		{
 			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1, botones, ValidarData).show();
 		}
 		catch (InfoException e) 
 		{
 			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1, botones, ValidarData).show();
 		}
 		catch (CertificationException c) 
 		{
 			final Runnable runnable_onAceptar = new Runnable() {
 				public void run() {
 					try {ServicesManager.LogOff(sfa);} 
 					catch (SoapFaultException e1) {}
 					catch (InfoException e1) {}
 					catch (CertificationException c) {}
 					Global.getInstance().m_bUserLogged = false;
 					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
 				}
 			};	
 			String[] btText = new String[1];
 			btText[0] = getResources().getString(R.string.boton_salir_certificado);
 			if(c.isPublic()){
 				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, btText, runnable_onAceptar).show();
 			}
 			else{
 				Utils.getAlertDialog(sfa ,getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado) , 1, btText, runnable_onAceptar).show();
 			}
 		}
 	}
	
	/**
	 * Fetches validation data for the custody account taken from the sale response. On success it
	 * stores the contact fields, fee rates and accounts, then fills the screen. A null response or
	 * error shows a dialog whose OK goes back, because the screen cannot work without this data.
	 */
	private void Validar() 
	{
		final Runnable ValidarData = new Runnable() {public void run() {sfa.onBackPressed();}};
		String[] botones = new String[1];
		botones[0] = sfa.getResources().getString(R.string.ok);
		try {
			AccionesVentaValidaResponse resp = ServicesManager.AccionesVentaValidar(sfa,Global.m_User.getRut_usuario(),datosVenta.getCuentaCustodia());
			if(resp != null)
			{
				email = resp.getEmail();
				iva= resp.getIva();
				comision= resp.getnComision();
				derechos= resp.getnDerechos();
				gastos= resp.getnGastos();
				celular= resp.getNumCelular();
				cuentas= resp.getCaptaciones();
				rellenaDatos();
			}
			else
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, botones, ValidarData).show();
		}
		catch (SoapFaultException e)
		{
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1, botones, ValidarData).show();
		}
		catch (InfoException e) 
		{
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1, botones, ValidarData).show();
		}
		catch (CertificationException c) 
		{
			final Runnable runnable_onAceptar = new Runnable() {
				public void run() {
					try {ServicesManager.LogOff(sfa);} 
					catch (SoapFaultException e1) {}
					catch (InfoException e1) {}
					catch (CertificationException c) {}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};	
			String[] btText = new String[1];
			btText[0] = getResources().getString(R.string.boton_salir_certificado);
			if(c.isPublic()){
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, btText, runnable_onAceptar).show();
			}
			else{
				Utils.getAlertDialog(sfa ,getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado) , 1, btText, runnable_onAceptar).show();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case android.R.id.home:sfa.onBackPressed();break;
			default:break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Every view must exist in the inflated layout; a missing id would leave a null field and fail
	 * at the first listener set on it.
	 */
	private void initComponents() {
		tv_coord1 = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_coord1);
		tv_coord2 = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_coord2);
		tv_coord3 = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_coord3);
		tv_instrucciones = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_instrucciones);
		tv_cantidad_acciones = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_cantidad_acciones);
		tv_comision_corredora = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_comision_corredora);
		tv_derecho_bolsa = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_derecho_bolsa);
		tv_gasto_total_estimado = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_gasto_total_estimado);
		tv_iva = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_iva);
		tv_monto_estimado_recibir = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_monto_estimado_recibir);
		tv_monto_vender_estimado = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_monto_vender_estimado);
		tv_tipo_precio = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_tipo_precio);
		tv_precio = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_precio);
		tv_valor = (TextView)sfa.findViewById(R.id.tv_inv_acc_val_valor);
		et_email= (EditText)sfa.findViewById(R.id.et_inv_acc_val_mail);
		et_telefono=(EditText)sfa.findViewById(R.id.et_inv_acc_val_celular);
		bt_confirmar=(Button)sfa.findViewById(R.id.bt_inv_acc_val_confirmar);
		vp_cuentas= (ViewPager)sfa.findViewById(R.id.vp_inv_acc_val_cargo);
		vpi_cuentas= (CirclePageIndicator)sfa.findViewById(R.id.vpi_inv_acc_val_cargo);
		cb_terminos_condiciones = (CheckBox)sfa.findViewById(R.id.cb_inv_acc_val_terminos_condiciones);
		// Records the choice. The confirm button is enabled in cambiafoco, after the third
		// coordinate is entered, if this flag is already set, or here once all three coordinates
		// are filled.
		cb_terminos_condiciones.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					condiciones_aceptadas=true;
				}
				else
					condiciones_aceptadas=false;
				bt_confirmar.setEnabled(isChecked && et_coord1.length() == 2 && et_coord2.length() == 2 && et_coord3.length() == 2);
			}
		});
        vpi_cuentas.setFillColor(0xFF555555); 
        vpi_cuentas.setPageColor(0xFFDDDDDD);
        
		bt_terminos=(Button)sfa.findViewById(R.id.bt_inv_acc_val_terminos);
    	// A new dialog is built on each click. The body text is read as HTML, and the dialog is
    	// cancelable so Back dismisses it.
    	bt_terminos.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog = new Dialog(sfa);
				//quitamos el titulo
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				//decoramos el layout y lo asignamos
				dialog.setContentView(R.layout.informacion_legal_dialog);
				dialog.setCancelable(true);
				//rellenamos los componentes
				((TextView)dialog.findViewById(R.id.tv_info_legal)).setText(sfa.getResources().getString(R.string.terminos_y_condiciones_title));
				((TextView)dialog.findViewById(R.id.tv_texto_informacion)).setText(Html.fromHtml(sfa.getResources().getString(R.string.terminos_y_condiciones_text)));
				//lanzamos el dialog
				dialog.show();
			}
		});
		
		// Starts disabled; only the checkbox listener or cambiafoco can enable it, and only with
		// the terms accepted.
		bt_confirmar.setEnabled(false);
		bt_confirmar.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {Confirmar();}
		});

		// entrada numerica y oculta para las coordenadas
		et_coord1=(EditText)sfa.findViewById(R.id.et_inv_acc_val_1);
		// A numeric keyboard comes up; the password transformation masks the digits.
		et_coord1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord1.addTextChangedListener(new CustomTextWatcher());
		
		et_coord2=(EditText)sfa.findViewById(R.id.et_inv_acc_val_2);
		et_coord2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord2.addTextChangedListener(new CustomTextWatcher());
		
		et_coord3=(EditText)sfa.findViewById(R.id.et_inv_acc_val_3);
		et_coord3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord3.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord3.addTextChangedListener(new CustomTextWatcher());
	}

	/**
	 * One instance is attached to each coordinate field. It fires once an edit ends at the second
	 * character. For example, typing the second digit gives start=1, count=1, so 1+1=2, and
	 * pasting "12" into an empty field gives 0+2=2. A deletion has count 0, so it never triggers.
	 */
	private class CustomTextWatcher implements TextWatcher 
	{
		public void afterTextChanged(Editable s) {}
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// al completar dos digitos se pasa a la siguiente coordenada
			if(start+count==2)
			{
		   		// The Handler binds to the current (UI) thread, and cambiafoco runs one second
		   		// later, so focus moves after a short pause instead of in the middle of an edit.
		   		Handler handler = new Handler();
           		Runnable r = new Runnable() {
		     			public void run() {
		     			cambiafoco();
		     			}
		     	};
		     	handler.postDelayed(r, 1000);
			}
		}
	}

	/**
	 * Worked example: precioFinal 1000000 with comision "0.005" gives 5000, and derechos "0.001"
	 * gives 1000. With iva "0.19", VAT is (5000+1000)*0.19 = 1140. Total costs are 7140, and
	 * recibirFinal is 1000000-7140 = 992860. If a rate is null or not a number, parseDouble
	 * throws, that label shows "-", and the term stays 0 in the totals.
	 */
	private void rellenaDatos() 
	{
		tv_cantidad_acciones.setText(cl.santander.santanderCL.utils.Utils.parseImporte(cantidadAcciones,0));	
		tv_coord1.setText(tarj_coord1);
		tv_coord2.setText(tarj_coord2);
		tv_coord3.setText(tarj_coord3);
		tv_valor.setText(carteraSeleccionada.getCuentaNemoScreen());
		tv_monto_vender_estimado.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(precioFinal + "", Constant.DIVISA, 0));
		tv_cantidad_acciones.setText(cl.santander.santanderCL.utils.Utils.parseImporte(cantidadAcciones,0));
		// L selects entry 1 of the price-type array and any other type selects entry 2; entry 0 is
		// not used here.
		if(tipo_precio==InversionesAccionesVentaSolicitud.TIPOS_PRECIO.L)
				tv_tipo_precio.setText(getResources().getStringArray(R.array.tipos_precio_acciones)[1]);
		else
				tv_tipo_precio.setText(getResources().getStringArray(R.array.tipos_precio_acciones)[2]);
		tv_precio.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(precioDB+"", Constant.DIVISA, 2));
		
		//comision
		double nGastos = 0;
		double nComision=0;
		double nDerechos=0;
		double nIva=0;
		try{
			nComision= (Double.parseDouble(comision)*precioFinal);
			tv_comision_corredora.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(nComision + "", Constant.DIVISA, 0));
		}catch (Exception e) {tv_comision_corredora.setText("-");}
		//Derecho
		try{
			nDerechos=(Double.parseDouble(derechos)*precioFinal);
			tv_derecho_bolsa.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(nDerechos + "", Constant.DIVISA, 0));
		}catch (Exception e) {tv_derecho_bolsa.setText("-");}
		//IVA
		try{
			nIva=((nComision+nDerechos)*Double.parseDouble(iva));
			tv_iva.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(nIva + "", Constant.DIVISA, 0));
		}catch (Exception e) {tv_iva.setText("-");}
		
		//GASTOS TOTAL
		nGastos=(nComision+nDerechos+nIva);
		try{
			tv_gasto_total_estimado.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(nGastos + "", Constant.DIVISA, 0));}catch (Exception e) {tv_gasto_total_estimado.setText("-");}
		//MONTO ESTIMADO
		try{
			recibirFinal=precioFinal-nGastos;
			tv_monto_estimado_recibir.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(recibirFinal + "", Constant.DIVISA, 0)+ " (Incluye Comisiones y considera precio límite o precio actual referencial informado)");}catch (Exception e) {tv_monto_estimado_recibir.setText("-");}
		
		// The adapter is rebuilt on every call, so a refreshed challenge also shows the current
		// account list.
		pageAdapterOrigen = new ProductosPageAdapter(sfa, cuentas);
		vp_cuentas.setAdapter(pageAdapterOrigen);
        vpi_cuentas.setViewPager(vp_cuentas);
		
		et_email.setText(email);
		et_telefono.setText(celular);
		tv_instrucciones.setText(sfa.getResources().getString(R.string.help_recarga_1)+" "+datosVenta.getNumeroTarjetaScreen()+" "+sfa.getResources().getString(R.string.help_recarga_2));
	}
	
	/**
	 * Acts on whichever coordinate field has focus when the delayed call runs; if none has focus,
	 * nothing happens. From the third field it hides the keyboard and moves focus to the root
	 * view. The confirm button is enabled only if the terms are already accepted; otherwise the
	 * checkbox listener enables it later.
	 */
	public void cambiafoco() 
	{
		//cambio el foco cuando ingreso info en las coordenadas
		if(et_coord1.isFocused())
			et_coord2.requestFocus();
		else if(et_coord2.isFocused())
			et_coord3.requestFocus();
		else if(et_coord3.isFocused())
		{
			//cierro el teclado
			if (getActivity() == null)
				return;
			// Checked for null first because the one-second delay can outlast the fragment's
			// attachment to its activity.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_coord3.getWindowToken(), 0);
			
			//activo el boton confirmar si estan todos listos
			if(condiciones_aceptadas)
				bt_confirmar.setEnabled(true);
			m_View.requestFocus();
		}
	}
	
	/**
	 * Returns the typed coordinate and clears its field, so each value can be read only once. A
	 * position outside 0 to 2 returns an empty string and clears nothing.
	 */
	public String getCoords(int pos)
	{
		String s = "";
		switch(pos){
		case 0:
			s = et_coord1.getText().toString();
			et_coord1.setText("");
			break;
		case 1:
			s = et_coord2.getText().toString();
			et_coord2.setText("");
			break;
		case 2:
			s = et_coord3.getText().toString();
			et_coord3.setText("");
			// Clearing the last field also disables the confirm button, so it cannot be pressed
			// again until new coordinates are entered.
			bt_confirmar.setEnabled(false);
			break;
		}
		return s; 
	}
}
