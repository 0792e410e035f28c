/*
 * Shows the input screen for a supergiro transfer, with amount and RUT fields and labels for the
 * maximum amount and the sending cost. It exposes the typed text through getMonto and getRut.
 * onActivityCreated binds the widgets through the activity and then fills the labels, so the
 * getters work only after it has run.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class TransferSupergiros extends SherlockFragment {
	
	SherlockFragmentActivity sfa;
	SherlockFragment sf;
	FragmentManager sfm;
	
	View m_View;
	
	EditText et_monto;
	EditText et_rut;
	
	TextView tv_maximo;
	TextView tv_coste_envio;
	
	/*************************************** Creacion Principal  ***************************************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	if (container == null) {
    		return null;
    	}
		m_View = inflater.inflate(R.layout.transfer_supergiros, container, false);
		return m_View;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sf = this;
		sfa = this.getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
    	//Tipografia fuentes
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		
		initComponents();
		// The labels are filled after initComponents because they need the bound TextViews. The
		// cost text joins two string resources with a space.
		tv_maximo.setText(sfa.getResources().getString(R.string.monto_maximo));
		tv_coste_envio.setText(sfa.getResources().getString(R.string.costo_supergiro_1)+" "+sfa.getResources().getString(R.string.costo_supergiro_2));
  
    }
	/**
	 * Returns the raw field text with no parsing or validation, so an empty field gives an empty
	 * string.
	 */
	public String getMonto(){
		return et_monto.getEditableText().toString();
	}
	public String getRut(){
		return et_rut.getEditableText().toString();
	}
	public void initComponents(){
		et_monto = (EditText) sfa.findViewById(R.id.et_transfer_supergiros_monto);
		et_rut = (EditText) sfa.findViewById(R.id.et_transfer_supergiros_rut);
		tv_maximo = (TextView) sfa.findViewById(R.id.tv_transfer_supergiros_maximo);
		tv_coste_envio = (TextView) sfa.findViewById(R.id.tv_transfer_supergiros_coste_envio);
		

		// Each edit runs Utils.checkRut over the RUT text and writes the result back when it
		// differs.
		et_rut.addTextChangedListener(new TextWatcher(){
        	@Override
        	public void afterTextChanged(Editable editable) {}

        	@Override
        	public void beforeTextChanged(CharSequence charsequence, int i, int j,
        			int k) {}

        	@Override
        	public void onTextChanged(CharSequence charsequence, int i, int j,
        			int k) {

		    	Editable etText = et_rut.getText();
		    	String value = Utils.checkRut(etText);
		    	// setText fires this watcher again. The equality check makes that nested call
		    	// write nothing when checkRut returns its input unchanged, and the cursor is moved
		    	// to the end of the new text.
		    	if (!etText.toString().equals(value)){
		    		et_rut.setText(value);
		    		et_rut.setSelection(et_rut.getText().toString().length());
		    	}
        	}
        }); 

	}
}
