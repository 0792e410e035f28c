/*
 * Runs a step-by-step stock purchase form. Once the activity exists, it binds the views, fetches
 * the buyable stocks and customer data from the service, and shows each next input (stock, amount
 * or quantity, price type, number of days) as the earlier choice is made. The choices live in
 * fields shared by the listeners. Pressing continue checks the limit price and asks the risk
 * service. If there is no risk, or the user accepts the warning, the container is replaced by a
 * validation fragment built from those fields. Service failures show alert dialogs, and a
 * certification error logs the user off and returns to the first tab.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizAccionesCompra;
import cl.santander.santanderCL.data.response.ItemAccionCompra;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.AccionesCompraObtieneResponse;
import cl.santander.santanderCL.response.AccionesCompraRiesgoResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class InversionesAccionesCompraSolicitud extends SherlockFragment {
	
	/**
	 * Price type chosen in the price spinner: position 1 sets L, which needs a limit price
	 * (checked in comprobarDatos), and any later position sets M.
	 */
	enum TIPOS_PRECIO{
		M,L
	} 
	
	/**
	 * MONTO=1
	 * CANTIDAD=2
	 */
	public static final int MONTO=1, CANTIDAD=2;
	/**
	 * Set in onActivityCreated; every view lookup, dialog and service call goes through it, so
	 * nothing here may run before that callback.
	 */
	SherlockFragmentActivity sfa;
	SherlockFragment sf;
	FragmentManager sfm;
	View m_View;
	EditText et_cantidad_acciones,et_monto_acciones,et_monto_limite;
	LinearLayout ly_datos_accion,ly_monto_o_cantidad, ly_cantidad, ly_monto, 
				ly_numero_dias, ly_input_precio_limite, ly_continuar,ly_tipo_precio,ly_tipo_accion;
	Spinner sp_monto_o_cantidad,sp_numero_dias,sp_tipo_precio;
	Button bt_tipo_accion,bt_continuar;
	TextView tv_precio_actual;
	/**
	 * The stock list, custody account, client classification, mail and phone are filled from the
	 * purchase service response and later passed to the risk call or the validation fragment.
	 */
	private MatrizAccionesCompra acciones_disponibles;
	private ItemAccionCompra accionSeleccionada;
	/**
	 * Null while the price spinner shows its placeholder row.
	 */
	TIPOS_PRECIO tipo_precio;
	/**
	 * numero_dias holds the days spinner position (1 upward) or -1 for the placeholder;
	 * monto_o_cantidad is 0, MONTO or CANTIDAD, following the amount/quantity spinner.
	 */
	private int numero_dias,monto_o_cantidad;
	private String cuenta_custodia, clienteClasificado,email,telf;
	
	/**
	 * Calls the service synchronously with the logged-in user's RUT. On a response it stores the
	 * data and wires the stock picker; a null response or a SOAP or info exception shows a
	 * one-button dialog whose action leaves the screen.
	 */
	private void SolicitaAccionesACompra() {
		
		
		// Leaves the form through the activity's back handling, because the form cannot work
		// without the stock list.
		final Runnable volver = new Runnable() {
			@Override
			public void run() {
				sfa.onBackPressed();
			}
				};
				
		final String[]opciones = {sfa.getResources().getString(R.string.ok)};
		
		
		try {
			AccionesCompraObtieneResponse objResponse = ServicesManager.AccionesCompraObtener(sfa, Global.m_User.getRut_usuario());
			if(objResponse!=null){
				 acciones_disponibles=objResponse.getAcciones();
				 cuenta_custodia=objResponse.getCuentaCustodia();
				clienteClasificado=objResponse.getClienteClasificado();
				email = objResponse.getMail();
				telf=objResponse.getTelefono();
				loadSpinnerAcciones();
			}else{
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1 , opciones, volver).show();
			}	
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1 , opciones, volver).show();
		} catch (InfoException e) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1 , opciones, volver).show();
		} catch (CertificationException e) {
			// Logoff failures are swallowed, so the logged-in flag is still cleared and the first
			// tab is still selected when the logoff call throws.
			final Runnable cerrarSesion = new Runnable() {
				@Override
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e1) {

					} catch (InfoException e1) {

					} catch (CertificationException e1) {

					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};

			String opcionesCertificado[] = new String[1];
			opcionesCertificado[0] = getResources().getString(R.string.boton_salir_certificado);

			// Public and private certificate errors differ only in their texts; both dialogs use
			// the same exit action.
			if (e.isPublic())
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, opcionesCertificado, cerrarSesion).show();
			else
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, opcionesCertificado, cerrarSesion).show();
		}
	
		
	}
	/**
	 * Sends the selected stock's name and the client classification to the risk service. It runs
	 * only from the continue button, which becomes visible only after a stock, mode, price type
	 * and day count are chosen, so accionSeleccionada is set by then.
	 */
	private void TieneRiesgo() {
		
		final String[]opciones = {sfa.getResources().getString(R.string.continuar),sfa.getResources().getString(R.string.cancelar)};
		
		
		try {
			AccionesCompraRiesgoResponse objResponse = ServicesManager.AccionesCompraRiesgo(sfa, Global.m_User.getRut_usuario(),clienteClasificado,accionSeleccionada.getNombreAccion());
			if(objResponse!=null){
				final Runnable continua = new Runnable() {
					@Override
					public void run() {
						FragmentTransaction fr = sfm.beginTransaction();
						InversionesAccionesCompraValidar vali;
						// In amount mode the amount text is passed, otherwise the quantity text;
						// the limit text is always passed, even for price type M.
						if(monto_o_cantidad==MONTO){
						vali = new InversionesAccionesCompraValidar(accionSeleccionada,cuenta_custodia,monto_o_cantidad,tipo_precio,numero_dias,et_monto_acciones.getText().toString(),et_monto_limite.getText().toString(),email,telf);
						}else{
							vali = new InversionesAccionesCompraValidar(accionSeleccionada,cuenta_custodia,monto_o_cantidad,tipo_precio,numero_dias,et_cantidad_acciones.getText().toString(),et_monto_limite.getText().toString(),email,telf);	
						}
						fr.replace(R.id.ly_banca_contenedor, vali);
						// Adding to the back stack lets back return to this form with its choices.
						fr.addToBackStack(null);
						fr.commit();

					}
				};
				if(objResponse.isTieneRiesgo()){
					final Runnable volver = new Runnable() {
						@Override
						public void run() {
							sfa.onBackPressed();
						}
					};
					// Continue and cancel are paired with continua and volver; continua is the
					// same path taken straight away when no risk is reported.
					Utils.getAlertDialog(sfa, getString(R.string.atencion),getString(R.string.tiene_riesgo), 2, opciones, continua,volver).show();
				}else{
					continua.run();
				}
			}else{
				// Unlike the loading errors, these dialogs pass a null action instead of leaving
				// the screen.
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1 , opciones, null).show();
			}	
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1 , opciones, null).show();
		} catch (InfoException e) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1 , opciones, null).show();
		}catch (CertificationException e) {
			final Runnable cerrarSesion = new Runnable() {
				@Override
				public void run() {
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e1) {

					} catch (InfoException e1) {

					} catch (CertificationException e1) {

					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};

			String opcionesCertificado[] = new String[1];
			opcionesCertificado[0] = getResources().getString(R.string.boton_salir_certificado);

			if (e.isPublic())
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, opcionesCertificado, cerrarSesion).show();
			else
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, opcionesCertificado, cerrarSesion).show();
		}
	
		
	}
	
	/**
	 * Applies only to price type L and rejects a limit that is blank, unparseable or zero. For
	 * example, "0.00" parses to 0 and fails, while "12,5" makes parseDouble throw and also fails.
	 * For type M it always returns true.
	 */
	private boolean comprobarDatos(){
		boolean result= true;

		if(tipo_precio.equals(TIPOS_PRECIO.L)){
			if(et_monto_limite.getText().toString().trim().equals("")){
				result=false;
			}else{
				try{
					String s = et_monto_limite.getText().toString().trim();

						double aux = Double.valueOf(Double.parseDouble(s));    				
						if(aux == 0)
							result=false;
				}catch (Exception e) {
					result=false;
					
				}
			
			}
		}
	
		
		// Every failure cause shows the same limit-price error message.
		if(!result){
			final String[] opciones = { getString(R.string.ok) };
			Utils.getAlertDialog(sfa, getString(R.string.title_error_exception), getString(R.string.title_error_monto_limite), 1, opciones, null).show();
		}
		return result;
	}
	private void initComponents() {
		ly_cantidad = (LinearLayout)sfa.findViewById(R.id.ly_cantidad_comprar);
		ly_continuar= (LinearLayout)sfa.findViewById(R.id.ly_inv_acc_compra_continuar);
		ly_datos_accion= (LinearLayout)sfa.findViewById(R.id.ly_datos_accion_compra);
		ly_input_precio_limite= (LinearLayout)sfa.findViewById(R.id.ly_input_precio_limite_si_monto);
		ly_monto= (LinearLayout)sfa.findViewById(R.id.ly_monto_comprar);
		ly_monto_o_cantidad= (LinearLayout)sfa.findViewById(R.id.ly_monto_o_cantidad_comprar_accion);
		ly_numero_dias= (LinearLayout)sfa.findViewById(R.id.ly_numero_dias_compra);
		ly_tipo_accion= (LinearLayout)sfa.findViewById(R.id.ly_tipo_accion_compra);
		ly_tipo_precio = (LinearLayout)sfa.findViewById(R.id.ly_tipo_precio_compra);
		
		
		
		tv_precio_actual= (TextView)sfa.findViewById(R.id.tv_inv_acc_compra_precio_actual);
		et_cantidad_acciones= (EditText)sfa.findViewById(R.id.et_inv_acc_compra_cantidad_acciones);
		et_monto_acciones= (EditText)sfa.findViewById(R.id.et_inv_acc_compra_monto_acciones);
		et_monto_limite= (EditText)sfa.findViewById(R.id.et_inv_acc_compra_monto_limite);
		bt_tipo_accion= (Button)sfa.findViewById(R.id.bt_inv_acc_compra_tipo_accion);
		bt_continuar= (Button)sfa.findViewById(R.id.bt_inv_acc_compra_continuar);
		sp_monto_o_cantidad=(Spinner)sfa.findViewById(R.id.sp_inv_acc_compra_monto_cantidad_acciones);
		sp_numero_dias=(Spinner)sfa.findViewById(R.id.sp_inv_acc_compra_numero_dias);
		sp_tipo_precio=(Spinner)sfa.findViewById(R.id.sp_inv_acc_compra_tipo_precio);
		
		// Continue first checks the form, and only then makes the risk service call.
		bt_continuar.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(comprobarDatos()){
					TieneRiesgo();
				}
			}
			
		});
	}

	/**
	 * The chosen button opens a stock list dialog. When the user picks an item, the dialog's
	 * runnable stores it and fills the stock details, which starts the rest of the form.
	 */
	private void loadSpinnerAcciones(){
		final CustomListaAccionesCompraDialog clacd = new CustomListaAccionesCompraDialog(sfa, true, null, acciones_disponibles);
		clacd.setRunnable(new Runnable() {

			@Override
			public void run() {
				
				accionSeleccionada = clacd.getItemSelected();
				rellenaDatosAccion();
			}
		});
		bt_tipo_accion.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				clacd.show();
				
			}
			
		});
	}
	/**
	 * Position 0 is a placeholder and hides continue. Any other position is stored directly as the
	 * day count; for example, position 3 gives numero_dias 3 and shows continue.
	 */
	private void loadSpinnerDias() {
		ArrayAdapter<String> arrayAdapterDias = new ArrayAdapter<String>(sfa.getApplicationContext(),
				R.layout.spinner_row,getResources().getStringArray(R.array.seleccione_numero_dias));
		arrayAdapterDias.setDropDownViewResource(R.layout.spinner_row);
		sp_numero_dias.setAdapter(arrayAdapterDias);
		
		sp_numero_dias.setOnItemSelectedListener(new OnItemSelectedListener(){



			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(arg2!=0){
					numero_dias=arg2;
					ly_continuar.setVisibility(View.VISIBLE);
				}
				else{
					numero_dias=-1;
					ly_continuar.setVisibility(View.GONE);
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}	
		});	
	}
	/**
	 * Position 0 resets the mode to 0 and hides every later section. Position 1 selects amount,
	 * and any higher position selects quantity, each showing only its own input.
	 */
	private void loadSpinnerMontoCantidad() {
		ArrayAdapter<String> arrayAdapterMontoCantidad = new ArrayAdapter<String>(sfa.getApplicationContext(),
				R.layout.spinner_row,getResources().getStringArray(R.array.seleccione_monto_o_cantidad));
		arrayAdapterMontoCantidad.setDropDownViewResource(R.layout.spinner_row);
		sp_monto_o_cantidad.setAdapter(arrayAdapterMontoCantidad);
		
		 sp_monto_o_cantidad.setOnItemSelectedListener(new OnItemSelectedListener(){


				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					switch(arg2){
						case 0:
							monto_o_cantidad=0;
							ly_continuar.setVisibility(View.GONE);
							
							ly_cantidad.setVisibility(View.GONE);
							ly_monto.setVisibility(View.GONE);
							ly_tipo_precio.setVisibility(View.GONE);
							ly_numero_dias.setVisibility(View.GONE);
							ly_input_precio_limite.setVisibility(View.GONE);
							break;
						case 1:
							monto_o_cantidad=MONTO;
							ly_monto.setVisibility(View.VISIBLE);
							ly_cantidad.setVisibility(View.GONE);
							
							break;
						default:
							monto_o_cantidad=CANTIDAD;
							ly_cantidad.setVisibility(View.VISIBLE);
							ly_monto.setVisibility(View.GONE);
							break;	
					}
					if(arg2!=0){	
						ly_tipo_precio.setVisibility(View.VISIBLE);
						
						// The price spinner is rebuilt on every non-placeholder choice, so its
						// lock in amount mode always matches the current mode.
						loadSpinnerPrecios();
					}
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}	
			});	
	}

	/**
	 * Sets the price-type adapter and listener, then applies the amount-mode rule below. Each
	 * later choice reveals the days spinner and rebuilds it.
	 */
	private void loadSpinnerPrecios() {
		ArrayAdapter<String> arrayAdapterPrecios = new ArrayAdapter<String>(sfa.getApplicationContext(),
				R.layout.spinner_row,getResources().getStringArray(R.array.tipos_precio_acciones_compra));
		arrayAdapterPrecios.setDropDownViewResource(R.layout.spinner_row);
		sp_tipo_precio.setAdapter(arrayAdapterPrecios);

		sp_tipo_precio.setOnItemSelectedListener(new OnItemSelectedListener(){



			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				switch (arg2) {
				case 0:
					tipo_precio= null;
					ly_continuar.setVisibility(View.GONE);
					ly_input_precio_limite.setVisibility(View.GONE);
					ly_numero_dias.setVisibility(View.GONE);
					break;
				case 1:
					// Position 1 is type L, the only one that shows the limit input.
					ly_input_precio_limite.setVisibility(View.VISIBLE);
					tipo_precio = TIPOS_PRECIO.L;
					break;

				default:
					ly_input_precio_limite.setVisibility(View.GONE);
					tipo_precio = TIPOS_PRECIO.M;
					break;
				}
				if(arg2!=0){
					ly_numero_dias.setVisibility(View.VISIBLE);
					// The days spinner is rebuilt after each non-placeholder price choice, so it
					// appears only once a price type exists.
					loadSpinnerDias();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}	
		});	
		// Buying by amount forces a limit price
		if(monto_o_cantidad==MONTO){
			// Selecting position 1 lets the listener above set type L and show the limit input;
			// disabling the spinner keeps the user from switching to M.
			sp_tipo_precio.setSelection(1);
			sp_tipo_precio.setEnabled(false);
		}else{
			// Re-enabled here, so switching back from amount to quantity frees the price type
			// again.
			sp_tipo_precio.setEnabled(true);
		}
	}
	
	/**
	 * Runs after each pick in the stock dialog: it shows the current price and puts the stock name
	 * on the button, then rebuilds the amount/quantity step for that stock.
	 */
	private void rellenaDatosAccion() {
		ly_datos_accion.setVisibility(View.VISIBLE);
		tv_precio_actual.setText(accionSeleccionada.getPrecioActualScreen());
		bt_tipo_accion.setText(accionSeleccionada.getNombreAccion());
		ly_monto_o_cantidad.setVisibility(View.VISIBLE);
		loadSpinnerMontoCantidad();
	}
	
	/**
	 * sfa must be set first, because everything after it uses sfa. initComponents must run before
	 * SolicitaAccionesACompra, because loading the stocks attaches a listener to bt_tipo_accion,
	 * which that lookup provides.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();

		sfm = sfa.getSupportFragmentManager();
		Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_dep_plazo_inv));
		
		setHasOptionsMenu(true);

		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		
		initComponents();
		SolicitaAccionesACompra();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With no container there is no view to inflate, and m_View stays null.
		if (container == null) {
			return null;
		}
		m_View = inflater.inflate(R.layout.inversiones_acciones_compra_formulario,container, false); 
		return m_View;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {

		// The home button behaves like the back button.
		case android.R.id.home:
			sfa.onBackPressed();
			break;

		default:
			break;
		}

		// The superclass is still called even after home is handled, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

}
