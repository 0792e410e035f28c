/*
 * A searchable dialog that lists the names of purchasable shares, and typing in the search field
 * filters the list. Tapping a name maps it back to its entry in acciones, stores that entry and
 * its index, runs the caller's Runnable and closes the dialog. The Runnable can read the selection
 * through getItemSelected and getIndexItemSelected because both are set before it runs.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import cl.santander.santanderCL.data.MatrizAccionesCompra;
import cl.santander.santanderCL.data.response.ItemAccionCompra;

import java.util.ArrayList;

public class CustomListaAccionesCompraDialog extends Dialog{
	
	private ListView lv_lista_acciones;
	private EditText et_buscar;
	private Context ctx;
	public CustomListaAccionesCompraDialog lacd;
	private boolean cancelable;
	private MatrizAccionesCompra acciones;
	private ArrayAdapter<String> adapter;
	private int intItemSelected;
	private ItemAccionCompra itemSelected;
	private Runnable run;
	
	public  CustomListaAccionesCompraDialog(Context context, boolean cancelable, OnCancelListener cancelListener,MatrizAccionesCompra acciones) {
		
		
		super(context, cancelable, cancelListener);	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.setContentView(R.layout.lista_compra_acciones_dialog);
		this.ctx = context;
		this.lacd = this;
		this.acciones = acciones;
		Utils.overrideFonts(getContext(), findViewById(R.id.lacd_root));
		initComponents();
		
		
		
	}
	
	
	private void initComponents(){
		
		
		lv_lista_acciones = (ListView) findViewById(R.id.lv_lista_acciones);
		et_buscar = (EditText) findViewById(R.id.et_lista_acciones_buscar);
		// The adapter holds only the names, in the same order as getAccionesCompra.
		adapter = new ArrayAdapter(ctx, R.layout.spinner_row,R.id.textView1,pasarAarray(acciones));
		lv_lista_acciones.setAdapter(adapter);
		lv_lista_acciones.setOnItemClickListener(new myItemClickListener());
		et_buscar.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Filtering makes adapter positions differ from indices in acciones, which is why
				// the click handler searches by name.
				lacd.adapter.getFilter().filter(s);
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
		
		
	}
	
	
	/**
	 * Builds one name per item, in list order; an empty list gives an empty array.
	 */
	private String[] pasarAarray(MatrizAccionesCompra acciones){
		
		
		ArrayList<ItemAccionCompra> items = acciones.getAccionesCompra();
		String[] array = new String[items.size()];
		
		for(int i = 0 ; i < items.size();i++){
			
				array[i] = items.get(i).getNombreAccion();	
		}
		
		return array;
		
	}
	
	/**
	 * Returns 0 until an item has been clicked, since the field is only set by a click.
	 */
	public int getIndexItemSelected(){
		
		return intItemSelected;
	}
	
	
	/**
	 * Returns null until an item has been clicked.
	 */
	public ItemAccionCompra getItemSelected(){
		
		
		return itemSelected;
	}
	
	public void setRunnable(Runnable run){
		
		this.run = run;
	}
	
	
	
	
	private class myItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {
			
			// position counts within the filtered list. Example: with names A, B, C filtered down
			// to "C", position 0 is C, and the scan below finds it at index 2.
			String sitemSeleccionado = adapter.getItem(position);
			int i = 0;
			int ieval = -1;
			
			// Stops at the first equal name, so when names repeat the earliest entry wins.
			while(ieval == -1){
				
				String  sItemComparar = acciones.get(i).getNombreAccion();
				
				if(sItemComparar.equals(sitemSeleccionado)){
					
					ieval = i;
					
					
				}
				
				i++;
			}	
			
			itemSelected = acciones.get(ieval);
			intItemSelected = ieval;
			if(run!=null){	
			
				run.run();
			}
			dismiss();
			
		}
		
		
	}
	
	
	
	
	
	
	
	

}
