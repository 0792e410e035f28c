/*
 * Collects a prepaid phone top-up. The user swipes to a source account, picks an operator from a
 * list fetched from the service, and fills in phone number, amount and email. The entry form is
 * inflated once and attached under the operator spinner only while a real operator is chosen. Each
 * operator either supplies fixed amounts, shown in a second spinner, or leaves the amount as free
 * text. On accept, validaCampos checks the fields. Only after they pass is the data stored in
 * Global.m_DataRecarga and passed, with the chosen account, to the confirmation fragment.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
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

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemOperadora;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class Recarga extends SherlockFragment {

	//Members
	ViewPager vp_pager;
	CirclePageIndicator vpi_indicator;
	ProductosPageAdapter pageAdapter;
	MatrizProductos cuentas;
	/**
	 * Index of the account page shown first in the pager.
	 */
	int id;
	View m_FormView;
	/**
	 * True while m_FormView is a child of m_RecargaFormLayout; it prevents adding the same view
	 * twice, which Android rejects because a view can have only one parent.
	 */
	boolean m_bFormVisible;
	/**
	 * True when the current operator has a fixed amount list; tells the accept handler to read the
	 * amount spinner rather than the text field.
	 */
	boolean m_bInputModeSpinner;
	/**
	 * Index into m_Operadoras, not a spinner position, of the chosen operator; set by
	 * setInputMonto.
	 */
	int m_iCurrentOperador;
	
	//Buttons
	Button bt_Aceptar;
	
	//Widgets
	TextView tv_instrucciones;
	EditText et_Numero;
	EditText et_Monto;
	EditText et_Email;
	Spinner m_SpinnerOperadores;
	Spinner m_SpinnerMontoRecarga;
	LinearLayout m_RecargaFormLayout;
	
	//Operadoras
	ArrayList<ItemOperadora> m_Operadoras;
	
	//Managers
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	
	public Recarga(){
		super();
	}
	
	public Recarga(MatrizProductos cuentas, int id){
		this.cuentas=cuentas;
		this.id = id;
	}
	
	private void initForm() {
		
		m_SpinnerOperadores=(Spinner)sfa.findViewById(R.id.sp_recarga);
		
		m_RecargaFormLayout = (LinearLayout) sfa.findViewById(R.id.layout_data_recarga);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so the operator spinner listener can attach and detach it.
		m_FormView = inflater.inflate(R.layout.recarga_form, null);
		
		et_Numero = (EditText) m_FormView.findViewById(R.id.et_recarga_form_numero);
		et_Monto = (EditText) m_FormView.findViewById(R.id.et_recarga_form_monto);
		et_Email = (EditText) m_FormView.findViewById(R.id.et_recarga_form_email);
		tv_instrucciones=(TextView) m_FormView.findViewById(R.id.tv_recarga_form_instrucciones1);
		m_SpinnerMontoRecarga=(Spinner)m_FormView.findViewById(R.id.sp_recarga_form_montos);
		
		//Overriding fonts
		et_Numero.setTypeface(Utils.tf_normal);
		et_Monto.setTypeface(Utils.tf_normal);
		et_Email.setTypeface(Utils.tf_normal);
		((TextView)m_FormView.findViewById(R.id.tv_recarga_form_numero)).setTypeface(Utils.tf_bold);
		((TextView)m_FormView.findViewById(R.id.tv_recarga_form_monto)).setTypeface(Utils.tf_bold);
		((TextView)m_FormView.findViewById(R.id.tv_recarga_form_mail)).setTypeface(Utils.tf_bold);
		tv_instrucciones.setTypeface(Utils.tf_bold);
		((TextView)m_FormView.findViewById(R.id.tv_recarga_form_instrucciones2)).setTypeface(Utils.tf_normal);
		((TextView)m_FormView.findViewById(R.id.tv_recarga_form_instrucciones3)).setTypeface(Utils.tf_normal);

		// The form starts detached.
		m_bFormVisible = false;
	}

	public void initPageAdapter(){
		vpi_indicator = (CirclePageIndicator)sfa.findViewById(R.id.vpi_recarga);
		vp_pager = (ViewPager)sfa.findViewById(R.id.vp_recarga);
		pageAdapter = new ProductosPageAdapter(sfa,cuentas);
		
		vp_pager.setAdapter(pageAdapter);
        vpi_indicator.setViewPager(vp_pager);
        vpi_indicator.setFillColor(0xff555555);
        vpi_indicator.setPageColor(0xffdddddd);
        vpi_indicator.setCurrentItem(id);
	}
	
	public void initSpinner(){
		
		List<String> list = new ArrayList<String>();
		// The placeholder comes first, so spinner position p maps to m_Operadoras index p - 1.
		list.add(getString(R.string.seleccione_operador));
		for(int i =0; i < this.m_Operadoras.size();i++){
			ItemOperadora item = m_Operadoras.get(i);
			list.add(item.getNombre());
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, list);
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        m_SpinnerOperadores.setAdapter(adapter);
        m_SpinnerOperadores.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Position 0 is the "select operator" placeholder
				int i = position -1;
				
				// Position 3 selects m_Operadoras.get(2); position 0 gives -1, which detaches the
				// form and hides the accept button.
				if(i != -1){
					
					if(!m_bFormVisible){
						m_RecargaFormLayout.addView(m_FormView);
						bt_Aceptar.setVisibility(Button.VISIBLE);
						m_bFormVisible = true;
					}
					
					tv_instrucciones.setText(getResources().getString(R.string.inst_recarga1) + " " + m_Operadoras.get(i).getNombre());
					
					// Refreshes the amount widgets and records the operator index for the accept
					// handler.
					setInputMonto(i);
					
				}else{
					m_bFormVisible=false;
					bt_Aceptar.setVisibility(Button.INVISIBLE);
					m_RecargaFormLayout.removeView(m_FormView);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
        
	}
	
	public void loadOperadoras() {
		
		try {
			// Runs on the UI thread, posted from onActivityCreated; a null result is treated as a
			// generic service failure.
			ArrayList<ItemOperadora> list = ServicesManager.RecargaGetListaOperadores(getActivity());
			
			if(list != null){
				// The spinner is built only on success, so on any failure it stays empty and the
				// form never appears.
				this.m_Operadoras = list;
				this.initSpinner();
			}
			else{
				Runnable listener;
				Dialog dialog = null;
	        	String[] aux = new String[1];
    			aux[0]="Ok";
				
				listener= null;
				dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, aux, listener);
	            dialog.show();
				
			}
		} catch (SoapFaultException ex) { // fallo el servicio
			
			Runnable listener = null;
			Dialog dialog = null;	        	
	        String[] aux = new String[1];
			aux[0]="Ok";
				
			dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.title_soap_exception), ex.getMessage(), 1, aux, listener);
			dialog.show();
	        
		} catch (InfoException ex) { // fallo el servicio
			
			Runnable listener = null;
			Dialog dialog = null;	        	
	        String[] aux = new String[1];
			aux[0]="Ok";
				
			dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.title_info_exception), ex.getMessage(), 1, aux, listener);
			dialog.show();
	        
		} catch (CertificationException e) {
        	
        	// Runs when the dialog's button is pressed: logs off while ignoring any error, marks
        	// the user as logged out and switches to the first tab.
        	final Runnable listener = new Runnable() {
    			@Override
    			public void run() {
    				try {
						ServicesManager.LogOff(sfa); //no me importa si lanza excepcion, el usuario dice adios
					} catch (SoapFaultException ex1) {
					} catch (InfoException ex2) {
					} catch (CertificationException e1) {}
					
    				Global.getInstance().m_bUserLogged=false; 
    				sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
    		};
				
        	Dialog dialog = null;
    			
        	String[] aux = new String[1];
    		aux[0]=this.getResources().getString(R.string.boton_salir_certificado);
    			
        	// Only the title and text differ between the public and private certificate cases;
        	// both use the same exit button and listener.
        	if(e.isPublic()){
				dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.titulo_certificado_publico),getResources().getString(R.string.contenido_certificado_publico), 1, aux, listener);
	   	        dialog.show();
    		}else{
   	        	dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.titulo_certificado_privado),getResources().getString(R.string.contenido_certificado_privado), 1, aux, listener);
   	        	dialog.show();
       		}
		}

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		Utils.setActionBarMode(2,sfa.getSupportActionBar(), getString(R.string.ab_recarga_de_celulares));
		this.setHasOptionsMenu(true);
		
		bt_Aceptar=(Button)sfa.findViewById(R.id.bt_recarga_aceptar);
		bt_Aceptar.setTypeface(Utils.tf_black);   
		// Hidden until an operator is chosen.
		bt_Aceptar.setVisibility(Button.INVISIBLE);
		
		bt_Aceptar.setOnClickListener(new OnClickListener() {
       	 	
       		@Override
			public void onClick(View v) {
       			
       			String strNumero = et_Numero.getText().toString();
       			String strMonto;
       			
       			// Spinner mode is set by setInputMonto for operators with fixed amounts.
       			if(m_bInputModeSpinner)
       				strMonto=m_SpinnerMontoRecarga.getSelectedItem().toString();
       			else
       				strMonto = et_Monto.getText().toString();
       			
       			strMonto=strMonto.trim();
       			
       			String strCorreo = et_Email.getText().toString();
       			// Display text of the chosen operator entry; validaCampos matches operator names
       			// against it.
       			String strOperador = m_SpinnerOperadores.getSelectedItem().toString();
       			
       			if (validaCampos(strNumero, strMonto, strCorreo, strOperador)){
       				
       				// Uses the same dot stripping as validaCampos, so this parse has already
       				// succeeded there; "5.000" gives 5000.
       				int iValue = Integer.parseInt(strMonto.replace(".", ""));
       				
       				// Stored globally as well as passed to the confirmation fragment.
       				Global.m_DataRecarga=new DataRecarga(m_Operadoras.get(m_iCurrentOperador),strNumero, strMonto, iValue, strCorreo);
       				
       				FragmentTransaction ft = sfm.beginTransaction();
       				// The account is taken from the pager's current page at click time.
       				Fragment f = new RecargaConfirm(cuentas.get(vp_pager.getCurrentItem()), Global.m_DataRecarga);
       				ft.replace(R.id.ly_banca_contenedor, f);
       				ft.addToBackStack(null);
       				ft.commit();
       			}
			}
       	});
        
        // Must run before any operator selection, since the spinner listener uses m_FormView and
        // its widgets.
        initForm();
        
        initPageAdapter();
        
        // The 50 ms post lets onActivityCreated return before the service call and its dialogs;
        // when the flag is false no operators are loaded.
        if(Global.m_bCallInitialWSRecarga){
        	
            getView().postDelayed(new Runnable() {
				public void run() {				
					loadOperadoras();
				}}, 50);
        }        
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// No view is created when there is no container.
		if (container == null) {
            return null;
        }
		return inflater.inflate(R.layout.recarga, container, false);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		// Up acts as back, and the item still reaches the superclass.
		case android.R.id.home:
			sfa.onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * index is an m_Operadoras index, already shifted past the placeholder by the caller.
	 */
	public void setInputMonto(int index){
		this.m_iCurrentOperador=index;
		ItemOperadora operadora=m_Operadoras.get(index); 
		String[] montos = operadora.getMontos();
		
		// With no fixed amounts the entry is free text, cleared so a previous operator's amount is
		// not kept.
		if(montos==null){
			et_Monto.setVisibility(EditText.VISIBLE);
			m_SpinnerMontoRecarga.setVisibility(Spinner.GONE);
			et_Monto.setText("");
			this.m_bInputModeSpinner=false;
		}else{
			// The fixed amounts replace the spinner's items on every operator change.
			this.m_bInputModeSpinner=true;
			et_Monto.setVisibility(EditText.GONE);
			m_SpinnerMontoRecarga.setVisibility(Spinner.VISIBLE);			
			
			List<String> list = new ArrayList<String>();			
			for(int i =0; i < montos.length;i++){
				list.add(montos[i]);
			}
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, list);
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
			m_SpinnerMontoRecarga.setAdapter(adapter);
			// The listener does nothing; the selected amount is read when accept is pressed.
			m_SpinnerMontoRecarga.setOnItemSelectedListener(new OnItemSelectedListener() {
	
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long _id) {
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, so at most one dialog appears; true means
	 * every check passed.
	 */
	public boolean validaCampos(String strNumero, String strMonto, String strCorreo, String strOperador){
		boolean valido = true;
		String[] aux;
		
		// Only the length is checked: exactly 8 characters, whether digits or not.
		if (strNumero.length() != 8){
			aux = new String[1];
			aux[0]="Ok";
			Runnable listener;
			Dialog dialog = null;
			listener= null;
			dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.atencion), getResources().getString(R.string.err_celular), 1, aux, listener);
			dialog.show();
			valido = false;
		}
		else{
			int monto;

			try{
				// Dots are removed as thousands separators, so "10.000" becomes 10000; empty,
				// non-numeric or out-of-int-range input lands in the catch.
				monto=Integer.parseInt(strMonto.replace(".", ""));
			}catch(Exception ex){
				aux = new String[1];
				aux[0]="Ok";
				Runnable listener;
				Dialog dialog = null;
				listener= null;
				dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.atencion), getResources().getString(R.string.err_monto), 1, aux, listener);
				dialog.show();
				return false;
			}
			
			if(monto==0){
				aux = new String[1];
				aux[0]="Ok";
				Runnable listener;
				Dialog dialog = null;
				listener= null;
				dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.atencion), getResources().getString(R.string.err_monto), 1, aux, listener);
				dialog.show();
				return false;
			}
			
			// Inclusive ranges apply only to two operator names matched exactly: 500 fails for the
			// first, and 1200 fails for the second but passes the first; other operators only need
			// a non-zero amount.
			if (strOperador.equals("Movistar")){
				if (monto < 1000 || monto > 20000){
					aux = new String[1];
					aux[0]="Ok";
					Runnable listener;
					Dialog dialog = null;
					listener= null;
					dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.atencion), getResources().getString(R.string.err_monto_movistar), 1, aux, listener);
					dialog.show();
					return false;
				}
			}
			else if (strOperador.equals("Movistar (Banda Ancha)")){
				if (monto < 1500 || monto > 20000){
					aux = new String[1];
					aux[0]="Ok";
					Runnable listener;
					Dialog dialog = null;
					listener= null;
					dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.atencion), getResources().getString(R.string.err_monto_movistar_bandaAncha), 1, aux, listener);
					dialog.show();
					return false;
				}
			}
			
			// Reached only when the number and amount have passed.
			if(!Utils.checkEmail(strCorreo)){
				aux = new String[1];
				aux[0]="Ok";
				Runnable listener;
				Dialog dialog = null;
				listener= null;
				dialog = Utils.getAlertDialog(this.sfa, getResources().getString(R.string.atencion), getResources().getString(R.string.err_email), 1, aux, listener);
				dialog.show();
				valido = false;						
			}
		}
		
		return valido;
	}
	
}
