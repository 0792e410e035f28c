/*
 * Runs the confirmation step for cashing a time deposit. On creation it asks the service for the
 * deposit's data, three coordinate labels and the accounts the payout can go to, then shows them.
 * The user types three numeric codes; each field moves focus to the next on its own, and after the
 * third the confirm button is enabled. Confirming sends the codes, the account shown in the pager
 * and an email to the service. On success it swaps in the report fragment; on failure a dialog
 * offers to fetch new coordinates. Service errors and certificate errors share one dialog pattern
 * in both service calls.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemIPF;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoAceptarResponse;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoConfirmarResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.viewpagerindicator.CirclePageIndicator;

public class InversionesDepositosCobrarConfirmar extends SherlockFragment{

	/**
	 * Full response from the accept call, kept so rellenaDatos can read the deposit fields after
	 * the call returns.
	 */
	private Cobro_DepositoAPlazoAceptarResponse datos_deposito;
	View m_View;
	FragmentManager sfm;
    SherlockFragmentActivity sfa;	 
    SherlockFragment sf;
	ViewPager vp_cuentas;
	CirclePageIndicator vpi_cuentas;
	private ProductosPageAdapter pageAdapterOrigen;
	/**
	 * Coordinate labels returned by the accept call, shown beside the three input fields; they are
	 * replaced each time a new challenge is requested.
	 */
	String tarj_coord1,tarj_coord2,tarj_coord3;
	TextView	tv_coord1,tv_coord2,tv_coord3,	tv_instrucciones,
				tv_fecha_vencimiento,tv_fecha_inversion,tv_monto_cobrar,
				tv_plazo,tv_tasa,tv_tipo_deposito,tv_moneda,
				tv_monto_invertido,tv_num_deposito,tv_invertido_label,tv_cobrar_label;
	EditText	et_coord1,et_coord2,et_coord3,et_email;
	Button bt_confirmar;
	/**
	 * Accounts from the accept response; the pager page index picks the one sent on confirm, so
	 * this list and the pager adapter must stay in step.
	 */
	MatrizProductos cuentas;
	/**
	 * Deposit chosen on the previous screen; stays null when the no-argument constructor is used,
	 * which AceptarCobro_RecargaDesafio treats as an error.
	 */
	ItemIPF deposito_cobrar;	
	
	public InversionesDepositosCobrarConfirmar()
	{}
	
	public InversionesDepositosCobrarConfirmar(ItemIPF deposito_cobrar)
	{  this.deposito_cobrar = deposito_cobrar;  }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
	  if (container == null) {
          return null;
      }
	  // The view is not attached here; initComponents looks views up through the activity, so it
	  // must run after this, in onActivityCreated.
	  m_View = inflater.inflate(R.layout.inversiones_depositos_plazo_cobrar_confirmar, container, false);
      return m_View;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sfa = (SherlockFragmentActivity) getSherlockActivity();  
        sfm = sfa.getSupportFragmentManager();
        Utils.setActionBarMode(2,sfa.getSupportActionBar(),getResources().getString(R.string.ab_dep_plazo_conf_inv));
        setHasOptionsMenu(true);
        Utils.overrideFonts(sfa.getApplicationContext(), m_View);
        initComponents();
        // The report screen sets this flag to true, so when this screen is shown again from the
        // back stack it skips a new accept request.
        if(!Global.volverSaldos)
        	AceptarCobro_RecargaDesafio();
	}
	
	/**
	 * Binds views, colours the page indicator and sets up the three masked numeric code fields,
	 * each with its own watcher that advances focus.
	 */
	private void initComponents()
	{
		tv_coord1 = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_coord1);
		tv_coord2= (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_coord2); 
		tv_coord3= (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_coord3);
		tv_instrucciones= (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_instrucciones);
		tv_fecha_vencimiento= (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_fecha_vencimiento);
		tv_fecha_inversion= (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_fecha_inversion);
		tv_monto_cobrar= (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_monto_cobrar);
		tv_plazo= (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_plazo);
		tv_tasa= (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_tasa_interes);
		tv_tipo_deposito = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_tipo_deposito);
		tv_moneda = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_moneda);
		tv_monto_invertido = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_monto_invertido);
		tv_num_deposito = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_num_deposito);
		tv_invertido_label = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_label_invertido);
		tv_cobrar_label = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_conf_label_cobrar);
		et_email = (EditText) sfa.findViewById(R.id.et_inv_dep_cobrar_conf_email);
		bt_confirmar = (Button) sfa.findViewById(R.id.bt_inv_dep_cobrar_conf_confirmar);
		vp_cuentas = (ViewPager) sfa.findViewById(R.id.vp_inv_dep_cobrar_conf_abono);
		vpi_cuentas = (CirclePageIndicator) sfa.findViewById(R.id.vpi_inv_dep_cobrar_conf_abono);
		vpi_cuentas.setFillColor(0xFF555555);
		vpi_cuentas.setPageColor(0xFFDDDDDD);
		// Stays disabled until cambiafoco leaves the third code field, and is disabled again when
		// getCoords(2) clears that field.
		bt_confirmar.setEnabled(false);
		
		bt_confirmar.setOnClickListener(new View.OnClickListener() {  			
			@Override
			public void onClick(View v) {
				Confirmar();
			}
		});
		
		et_coord1 = (EditText) sfa.findViewById(R.id.et_inv_dep_cobrar_conf_1);
		et_coord1.setRawInputType(InputType.TYPE_CLASS_NUMBER);    
		et_coord1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord1.addTextChangedListener(new CustomTextWatcher());
		et_coord2 = (EditText) sfa.findViewById(R.id.et_inv_dep_cobrar_conf_2); 
		et_coord2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord2.addTextChangedListener(new CustomTextWatcher());
		et_coord3 = (EditText) sfa.findViewById(R.id.et_inv_dep_cobrar_conf_3);
		et_coord3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord3.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord3.addTextChangedListener(new CustomTextWatcher());
	}
	
	/**
	 * Asks the service to start the cashing operation and fills the screen from the reply. The
	 * call is made inline and its result used directly. A null deposit or a null reply shows a
	 * generic error whose OK button goes back a screen, as do service and info errors.
	 */
	private void AceptarCobro_RecargaDesafio()
	   {	      
	      Runnable run = new Runnable()
	      {     public void run() {  sfa.onBackPressed();     }   };	      	     
	      String[] strings = new String[] { sfa.getResources().getString(R.string.ok) };  
	      if (deposito_cobrar == null)
	      {   Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception),
	                               getResources().getString(R.string.error_generico_ws), 1,
	                               strings, run).show();
	          return;
	      }
	           
	      try
	      {
	    	  // The operation number of the chosen deposit and the logged-in user's RUT identify
	    	  // the request.
	    	  Cobro_DepositoAPlazoAceptarResponse cdapar = ServicesManager.DAP_AceptarCobro(sfa, Global.m_User.getRut_usuario(), deposito_cobrar.getNumeroOperacion());
	    	  if (cdapar!=null){
	    		  tarj_coord1 = cdapar.getCoordenada1();
		    	  tarj_coord2 = cdapar.getCoordenada2();
		    	  tarj_coord3 = cdapar.getCoordenada3();
		    	  cuentas = cdapar.getListaDepositos();
		    	  // Every field above is set before rellenaDatos, which reads all of them.
		    	  datos_deposito = cdapar;
	    		  rellenaDatos();
	    	  }
	    	  else{
	    		  Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), 
							   getResources().getString(R.string.error_generico_ws), 1,
							   strings, run).show();
	    	  }
	    		  
	      }
	      catch (SoapFaultException se)
	      {    Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), se.getMessage(),
	                                1, strings, run).show();
	      }
	      catch (InfoException infoe)
	      {  Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), infoe.getInfo().getMsgUsuario(),
	                               1, strings, run).show();
	      }
	      catch (CertificationException certe)
	      { 
	         // Certificate failure: the button logs off, ignoring any error from the log-off call,
	         // marks the user as logged out and selects the first action-bar tab.
	         Runnable run1 = new Runnable()
	         {  public void run()
			    {
	               try {   ServicesManager.LogOff(sfa);  }
	               catch (SoapFaultException e) {}
	               catch (InfoException e) {}
	               catch (CertificationException e) {}
	               Global.getInstance().m_bUserLogged = false;  
	               sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
			    }
	         };
	         // Replaces the OK label, so only certificate dialogs use the exit-certificate text.
	         strings = new String[] { getResources().getString(R.string.boton_salir_certificado) };

	         if (certe.isPublic())
	            Utils.getAlertDialog(sfa,getResources().getString(R.string.titulo_certificado_publico),
	                                   getResources().getString(R.string.contenido_certificado_publico), 1,
				                       strings, run1).show();
	         else  Utils.getAlertDialog(sfa,getResources().getString(R.string.titulo_certificado_privado),
	        		                     getResources().getString(R.string.contenido_certificado_privado), 1,
	        		                     strings, run1).show();
	      }

	}
	
	/**
	 * Sends the typed codes for confirmation. Unlike the accept step, the OK action of every error
	 * dialog here calls AceptarCobro_RecargaDesafio, which fetches new coordinates and redraws the
	 * screen.
	 */
	private void Confirmar()
	{
		Runnable run = new Runnable()
	      {     public void run() {  AceptarCobro_RecargaDesafio();     }   };	      	     
	      String[] strings = new String[] { sfa.getResources().getString(R.string.ok) };  
	           
	      try
	      {
	    	  // getCoords clears each field as it reads it, so the codes are gone before the
	    	  // service answers, whatever the outcome.
	    	  String coord1 = getCoords(0);
	    	  String coord2 = getCoords(1);
	    	  String coord3 = getCoords(2);
	    	  String email = et_email.getText().toString();
	    	  // The payout account is the page currently visible in the pager, e.g. page 1 sends
	    	  // the number of the second account in the list.
	    	  Cobro_DepositoAPlazoConfirmarResponse cdapcr = 
	    			  ServicesManager.DAP_ConfirmarCobro(
	    					  sfa,Global.m_User.getRut_usuario(), deposito_cobrar.getNumeroOperacion(), coord1, coord2, coord3,
	    					  cuentas.get(vp_cuentas.getCurrentItem()).getNumeroContrato(), email);
	    	  if (cdapcr!=null){
	    		  FragmentTransaction ft = sfm.beginTransaction();
	  			  Fragment frag =  new InversionesDepositosCobrarReport(cdapcr, email);	
	  			  // Added to the back stack so the report's back button can unwind this
	  			  // transaction with popBackStack.
	  			  ft.replace(R.id.ly_banca_contenedor, frag);
	  			  ft.addToBackStack(null);
	  			  ft.commit();
	    	  }
	    	  else{
	    		  Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), 
							   getResources().getString(R.string.error_generico_ws), 1,
							   strings, run).show();
	    	  }
	    		  
	      }
	      catch (SoapFaultException se)
	      {    Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), se.getMessage(),
	                                1, strings, run).show();
	      }
	      catch (InfoException infoe)
	      {  Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), infoe.getInfo().getMsgUsuario(),
	                               1, strings, run).show();
	      }
	      catch (CertificationException certe)
	      { 
	         Runnable run1 = new Runnable()
	         {  public void run()
			    {
	               try {   ServicesManager.LogOff(sfa);  }
	               catch (SoapFaultException e) {}
	               catch (InfoException e) {}
	               catch (CertificationException e) {}
	               Global.getInstance().m_bUserLogged = false;  
	               sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
			    }
	         };
	         strings = new String[] { getResources().getString(R.string.boton_salir_certificado) };

	         if (certe.isPublic())
	            Utils.getAlertDialog(sfa,getResources().getString(R.string.titulo_certificado_publico),
	                                   getResources().getString(R.string.contenido_certificado_publico), 1,
				                       strings, run1).show();
	         else  Utils.getAlertDialog(sfa,getResources().getString(R.string.titulo_certificado_privado),
	        		                     getResources().getString(R.string.contenido_certificado_privado), 1,
	        		                     strings, run1).show();
	      }
	      
	}
	
	/**
	 * Binds the account pager and fills the deposit fields. Amount labels get the adjustment
	 * symbol appended after a space. The instructions place the card number between two help
	 * strings.
	 */
	private void rellenaDatos()
	{
		pageAdapterOrigen = new ProductosPageAdapter(sfa, cuentas);
    	vp_cuentas.setAdapter(pageAdapterOrigen);
    	vpi_cuentas.setViewPager(vp_cuentas);
    	
    	tv_tipo_deposito.setText(datos_deposito.getDescripcionDeposito());
    	tv_monto_cobrar.setText(datos_deposito.getMontoACobrar());
    	tv_plazo.setText(datos_deposito.getPlazo());
    	tv_fecha_vencimiento.setText(datos_deposito.getFechaVencimiento());
    	tv_fecha_inversion.setText(datos_deposito.getFechaInversion());
    	tv_tasa.setText(datos_deposito.getTasaInteres());
    	tv_moneda.setText(datos_deposito.getDescripcionMoneda());
    	tv_monto_invertido.setText(datos_deposito.getMontoInversion());
    	tv_num_deposito.setText(datos_deposito.getNumeroDeposito());
    	tv_cobrar_label.setText(getString(R.string.monto_a_cobrar)+" "+datos_deposito.getSimboloTipoReajuste());
    	tv_invertido_label.setText(getString(R.string.monto_invertido)+" "+datos_deposito.getSimboloTipoReajuste());
		tv_instrucciones.setText(sfa.getResources().getString(R.string.help_recarga_1)+" "+
												datos_deposito.getNumeroTarjeta()+" "
				+sfa.getResources().getString(R.string.help_recarga_2));
    	tv_coord1.setText(tarj_coord1);
    	tv_coord2.setText(tarj_coord2);
    	tv_coord3.setText(tarj_coord3);
    	// Only the value "S" shows the extra notice; its dialog has no action, so it only closes.
    	if(datos_deposito.getBis57().equals("S")){
    		String ok = getString(R.string.ok);
    		String[]strs = new String[]{ok};
    		Utils.getAlertDialog(sfa,
 					getString(R.string.atencion),
 					getString(R.string.bis57),
 					1, strs, null).show();
    	}
	}
	
	/**
	 * Advances focus through the code fields in order 1, 2, 3. On the third it hides the keyboard,
	 * enables confirm and moves focus to the root view, so another delayed call finds no field
	 * focused and does nothing.
	 */
	public void cambiafoco()
	{
		if (et_coord1.isFocused()){
			et_coord2.requestFocus();
		}
		else if(et_coord2.isFocused()){
			et_coord3.requestFocus();
		}
		else if(et_coord3.isFocused()){			
			// The call runs 1000 ms after a keystroke, so the fragment may already be detached;
			// without an activity there is no input service to use.
			if (getActivity() == null)
				return;
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_coord3.getWindowToken(), 0);
			bt_confirmar.setEnabled(true);
			m_View.requestFocus();
		}				
	}
	
	/**
	 * Returns the text of field 0, 1 or 2 and empties that field; any other index returns an empty
	 * string. Clearing field 2 also disables confirm.
	 */
	public String getCoords(int field)
	{
		String coord = "";
		switch (field) 
		{
		case 0:
			coord = et_coord1.getText().toString();
			et_coord1.setText("");
			break;
		case 1:
			coord = et_coord2.getText().toString();
			et_coord2.setText("");
			break;
		case 2:
			coord = et_coord3.getText().toString();
			et_coord3.setText("");
			bt_confirmar.setEnabled(false);
			break;
		default:
			break;
		}
		return coord;
	}
	
	/**
	 * Watches one code field and schedules cambiafoco when the text reaches two characters.
	 */
	private class CustomTextWatcher implements TextWatcher {

		public CustomTextWatcher(){
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
				// start+count is where the change ends. Typing the second digit gives start 1,
				// count 1, so 1+1 = 2 and focus moves. Clearing in getCoords gives start 0, count
				// 0, so nothing is scheduled.
				if(start+count==2){
					//espera antes de pasar al siguiente campo de coordenada
					new Handler().postDelayed(new Runnable() {
		                @Override
		                public void run() {
		                	cambiafoco();
		                }
		        }, 1000);
					 
				}
			}
	
	}
	
	@Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

        switch (item.getItemId()) {

        // The home button acts as back; the item still goes to the superclass afterwards.
        case android.R.id.home:
			sfa.onBackPressed();
			break; 

        default:
			break;
		}
        return super.onOptionsItemSelected(item);
    }
}
