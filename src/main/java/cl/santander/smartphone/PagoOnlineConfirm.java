/*
 * Confirms one subscription payment from the chosen product. It shows the account, balance,
 * payment detail and three challenge coordinate labels, then collects one masked numeric answer
 * per label. A text watcher on each field moves focus forward one second after input. The third
 * field's step hides the keyboard and enables the confirm button. The click reads and clears the
 * three fields into coord_1..coord_3 and calls realizarPago, which sends the payment and, on a
 * response, opens PagoOnlineReport on the back stack. On a null response or a SOAP or info fault,
 * the dialog's action calls desafioDetallePago, which re-fetches the detail so fresh coordinate
 * labels appear for a new attempt.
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

import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.data.response.ItemSuscripcion;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.PagoSuscripcionResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class PagoOnlineConfirm extends SherlockFragment{
    
    SherlockFragmentActivity sfa;
    FragmentManager sfm;
    
    /**
     * Replaced by desafioDetallePago on a retry, so the next realizarPago sends the re-fetched
     * detail. A null re-fetch leaves this field null.
     */
    ItemDetalleSuscripcion m_ItemDetalleSuscripcion;
    ItemSuscripcion m_ItemSuscripcion;
    ItemProducto m_ItemProducto;

    View m_View;
    
    TextView tv_cc;
    TextView tv_saldo_disp;
    TextView tv_empresa;
    TextView tv_desc;
    TextView tv_idcliente;
    TextView tv_fecha_pago;
    TextView tv_a_pagar;
    TextView tv_fechav;
    TextView tv_coord1;
    TextView tv_coord2;
    TextView tv_coord3;
    
    
    
    EditText et_coord1;
    EditText et_coord2;
    EditText et_coord3;
    
    Button m_BtConfirm;
    
    /**
     * Filled by the confirm click just before realizarPago reads them; they hold the values from
     * the last submission.
     */
    String coord_1;
    String coord_2;
    String coord_3;
    
    /**
     * Leaves all three items null, which makes onActivityCreated pop the back stack instead of
     * building the screen.
     */
    public PagoOnlineConfirm(){
    	
    }
    
    public PagoOnlineConfirm( ItemSuscripcion itemSuscripcion,
    		ItemDetalleSuscripcion itemDetalleSuscripcion,
    		ItemProducto itemProducto){
    	
    	m_ItemSuscripcion = itemSuscripcion;
    	m_ItemDetalleSuscripcion = itemDetalleSuscripcion;
    	m_ItemProducto = itemProducto;
    }
    
    /**
     * Only the coordinate labels are refreshed; the other detail fields on screen keep their first
     * values. Its only caller in this class is the retry action in realizarPago.
     */
    private void desafioDetallePago(){
		String[] botones = new String[1];
		
    	botones[0] = getString(R.string.ok);
    	
    	try {
    	m_ItemDetalleSuscripcion = ServicesManager.detalleSuscripcion(getActivity(),
				Global.m_User.getRut_usuario(),
				m_ItemSuscripcion);
			
			if(m_ItemDetalleSuscripcion != null){
				tv_coord1.setText(m_ItemDetalleSuscripcion.getCoordenada1());
				tv_coord2.setText(m_ItemDetalleSuscripcion.getCoordenada2());
				tv_coord3.setText(m_ItemDetalleSuscripcion.getCoordenada3());
			}else{
				Utils.getAlertDialog(sfa, 
						getResources().getString(R.string.title_error_exception), 
						getResources().getString(R.string.error_generico_ws), 
						1, 
						botones, 
						null).show();
			}
		} catch (SoapFaultException sfe) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception), 
					sfe.getMessage(), 
					1, 
					botones, 
					null).show();
		} catch (InfoException ie) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception), 
					ie.getMessage(), 
					1, 
					botones, 
					null).show();
		} catch (CertificationException e) {
			Runnable accionSalir = new Runnable() {
				public void run() {
					//cerramos sesion
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException sfe) {
						
					} catch (InfoException ie) {
						
					} catch (CertificationException ce) {
						
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};

			
			String[] botonesCertificado = new String[1];
			String titulo = "";
			String mensaje = "";
			
			botonesCertificado[0] = getResources().getString(R.string.boton_salir_certificado);
			
			if(e.isPublic()){
				titulo = getResources().getString(R.string.titulo_certificado_publico);
				mensaje = getResources().getString(R.string.contenido_certificado_publico);
			}else{
				titulo = getResources().getString(R.string.titulo_certificado_privado);
				mensaje = getResources().getString(R.string.contenido_certificado_privado);
			}
			
			Utils.getAlertDialog(sfa,
					titulo, 
					mensaje, 
					1, 
					botonesCertificado, 
					accionSalir).show();
		}
    }
    
	/**
	 * Example: typing a second digit into an empty field gives start 1, count 1, sum 2, so focus
	 * advance is scheduled. Clearing a two-digit field with setText("") gives start 0, count 0, so
	 * nothing happens. Deleting the third character of "123" gives start 2, count 0, which also
	 * schedules an advance.
	 */
	private class CustomTextWatcher implements TextWatcher {
		public CustomTextWatcher(){

		}
		
		public void afterTextChanged(Editable s) {
			
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(start+count==2){
				// The Handler attaches to the looper of the thread delivering text events. When
				// the delay ends, cambiafoco checks which field has focus at that moment, not when
				// the key was typed.
				Handler handler=new Handler();
			    handler.postDelayed(new Runnable(){
			                @Override
			                public void run() {
			                    cambiafoco();
			                }
			            },1000); 
			}
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    
		}
	}
	
	/**
	 * Advances from whichever field holds focus when it runs, and does nothing if none of the
	 * three does. Only the third field's step enables m_BtConfirm.
	 */
	public void cambiafoco(){
		if(et_coord1.isFocused()){ 
			et_coord2.requestFocus();
		}
		else if(et_coord2.isFocused()){
			et_coord3.requestFocus();
		}
		else if(et_coord3.isFocused()){
			// The delayed call can arrive after the fragment has left its activity. It returns
			// early then, so the button stays disabled.
			if (getActivity() == null)
				return;
			((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_coord3.getWindowToken(), 0);
			m_BtConfirm.setEnabled(true);
			// Moving focus to the root view takes it off the third field, so a later delayed call
			// from that field does not repeat this step.
			m_View.requestFocus();
		}
	}
	
    /**
     * Returns a field's text and clears it, so the masked answers stay on screen only until
     * submission. Index 2 also disables the confirm button, and any index outside 0–2 returns an
     * empty string.
     */
    public String getCoords(int i){
    	String coord_temp;
    	switch(i){
			case 0:
				coord_temp = et_coord1.getText().toString();
				et_coord1.setText("");
				return coord_temp;
			case 1:
				coord_temp = et_coord2.getText().toString();
				et_coord2.setText("");
				return coord_temp;
			case 2:
				coord_temp = et_coord3.getText().toString();
				et_coord3.setText("");
				m_BtConfirm.setEnabled(false);
				return coord_temp;
    	}
		return "";
    }
    
    /**
     * Needs m_ItemProducto and m_ItemDetalleSuscripcion non-null; the guard in onActivityCreated
     * ensures that before the call.
     */
    public void initScreen(){
    	tv_cc = (TextView)sfa.findViewById(R.id.tv_pago_confirm_cc);
    	tv_saldo_disp = (TextView)sfa.findViewById(R.id.tv_pago_confirm_saldo_disponible);
    	tv_empresa = (TextView)sfa.findViewById(R.id.tv_pago_confirm_empresa);
    	tv_desc = (TextView)sfa.findViewById(R.id.tv_pago_confirm_desc);
    	tv_idcliente = (TextView)sfa.findViewById(R.id.tv_pago_confirm_idcliente);
    	tv_fecha_pago = (TextView)sfa.findViewById(R.id.tv_pago_confirm_fecha_pago);
    	tv_a_pagar = (TextView)sfa.findViewById(R.id.tv_pago_confirm_cantidad);
    	tv_fechav = (TextView)sfa.findViewById(R.id.tv_pago_confirm_fecha_vencimiento);
    	tv_coord1 = (TextView)sfa.findViewById(R.id.tv_pago_confirm_coord1);
    	tv_coord2 = (TextView)sfa.findViewById(R.id.tv_pago_confirm_coord2);
    	tv_coord3 = (TextView)sfa.findViewById(R.id.tv_pago_confirm_coord3);
    	
    	tv_cc.setText(m_ItemProducto.getNumeroContratoScreen());
    	tv_saldo_disp.setText(m_ItemProducto.getMontoDisponibleScreen());
    	tv_empresa.setText(m_ItemDetalleSuscripcion.getEmpresa());
    	tv_desc.setText(m_ItemDetalleSuscripcion.getDescripcion());
    	tv_idcliente.setText(m_ItemDetalleSuscripcion.getIdCliente());
    	tv_fecha_pago.setText(m_ItemDetalleSuscripcion.getFechaPago());
    	tv_a_pagar.setText(m_ItemDetalleSuscripcion.getMontoScreen());
    	tv_fechav.setText(m_ItemDetalleSuscripcion.getFechaVencimiento());
    	tv_coord1.setText(m_ItemDetalleSuscripcion.getCoordenada1());
    	tv_coord2.setText(m_ItemDetalleSuscripcion.getCoordenada2());
    	tv_coord3.setText(m_ItemDetalleSuscripcion.getCoordenada3());

    	
    	et_coord1 = (EditText)sfa.findViewById(R.id.et_pago_confirm_1);
		// setRawInputType changes only the keyboard type, so the masking is set separately on the
		// next line. Each field gets its own watcher instance.
		et_coord1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord1.addTextChangedListener(new CustomTextWatcher());
		
    	et_coord2 = (EditText)sfa.findViewById(R.id.et_pago_confirm_2);
    	et_coord2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    	et_coord2.setTransformationMethod(PasswordTransformationMethod.getInstance());
    	et_coord2.addTextChangedListener(new CustomTextWatcher());
    	
    	et_coord3 = (EditText)sfa.findViewById(R.id.et_pago_confirm_3);
    	et_coord3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    	et_coord3.setTransformationMethod(PasswordTransformationMethod.getInstance());
    	et_coord3.addTextChangedListener(new CustomTextWatcher());
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        sfa = getSherlockActivity();
        sfm = sfa.getSupportFragmentManager();
        // Without a product or detail there is nothing to show or pay, so the screen removes
        // itself from the back stack.
        if(m_ItemProducto == null || m_ItemDetalleSuscripcion == null){
            sfm.popBackStack();
            return;
        }
        Utils.setActionBarMode(2, sfa.getSupportActionBar(), getString(R.string.ab_resumen_pagos_en_linea));
        
        setHasOptionsMenu(true);

		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		
        initScreen();

        m_BtConfirm = (Button)sfa.findViewById(R.id.bt_pago_confirm_confirmarPago);
        // Stays disabled until cambiafoco handles the third field.
        m_BtConfirm.setEnabled(false);
        m_BtConfirm.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	// Called in order 0, 1, 2: the last call disables the button, so another
            	// submission needs the third field to be filled again.
            	coord_1 = getCoords(0);
            	coord_2 = getCoords(1);
            	coord_3 = getCoords(2);
                realizarPago();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        m_View = inflater.inflate(R.layout.pago_online_confirm, container, false);
        return m_View;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                sfa.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Sends the user's RUT and name, the subscription, detail, product and the three coordinates.
     * A certificate fault gets the logout dialog, like the other screens, with no retry.
     */
    public void realizarPago(){
    	PagoSuscripcionResponse pagoSuscr = null;
		String[] botones = new String[1];
		
    	botones[0] = getString(R.string.ok);

		// The retry does not resend the payment. It only fetches a new challenge, and because
		// getCoords has already cleared the fields, the user must type all three answers again.
		Runnable reintentarDesafio = new Runnable() {
			public void run() {
				desafioDetallePago();
			}
		};

    	try {
			pagoSuscr = ServicesManager.PagoSuscripcion(
					getActivity(),
					Global.m_User.getRut_usuario(),
					m_ItemSuscripcion,
					m_ItemDetalleSuscripcion,
					m_ItemProducto,
					coord_1,
					coord_2,
					coord_3,
					Global.m_User.getNombre_usuario());
			if(pagoSuscr != null){
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor,new PagoOnlineReport(
						m_ItemDetalleSuscripcion,
						m_ItemProducto,
						pagoSuscr));
				ft.addToBackStack(null);
				ft.commit();
			}else{
				Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception), 
						getResources().getString(R.string.error_generico_ws), 
						1, 
						botones, 
						reintentarDesafio).show();
			}
		} catch (SoapFaultException sfe) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception), 
					sfe.getMessage(), 
					1, 
					botones, 
					reintentarDesafio).show();
		} catch (InfoException ie) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception), 
					ie.getMessage(), 
					1, 
					botones, 
					reintentarDesafio).show();
		} catch (CertificationException e) {
			Runnable accionSalir = new Runnable() {
				public void run() {
					//cerramos sesion
					try {
						// Logoff faults are ignored so the logged-in flag is cleared and the first
						// tab selected in every case.
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException sfe) {
						
					} catch (InfoException ie) {
						
					} catch (CertificationException ce) {
						
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};

			
			String[] botonesCertificado = new String[1];
			String titulo = "";
			String mensaje = "";
			
			botonesCertificado[0] = getResources().getString(R.string.boton_salir_certificado);
			
			if(e.isPublic()){
				titulo = getResources().getString(R.string.titulo_certificado_publico);
				mensaje = getResources().getString(R.string.contenido_certificado_publico);
			}else{
				titulo = getResources().getString(R.string.titulo_certificado_privado);
				mensaje = getResources().getString(R.string.contenido_certificado_privado);
			}
			
			Utils.getAlertDialog(sfa,
					titulo, 
					mensaje, 
					1, 
					botonesCertificado, 
					accionSalir).show();
		}
    }
}
