/*
 * A dialog without a title bar that lists recent transfer recipients, one row per entry showing
 * name, RUT, account and bank. Tapping a row stores that entry, runs the Runnable given to
 * setRunnableOnItemSelection and closes the dialog. The Runnable can read the entry through
 * getItemSelected because it is stored first.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemUltTransf;

import java.util.ArrayList;

public class CustomUltimosDestinatarios extends Dialog{
	
	private ListView lv_lista_ultimos;
	private Context ctx;
	public CustomUltimosDestinatarios fpd;
	private boolean cancelable;
	private ArrayList<ItemUltTransf> ultimas;
	private ItemUltTransf selected;
	private Runnable itemClick;
	
	
	public  CustomUltimosDestinatarios(Context context, boolean cancelable,ArrayList<ItemUltTransf> ultimas) {
		
		
		// Uses the single-argument Dialog constructor, so the cancelable argument does not reach
		// the dialog.
		super(context);	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.setContentView(R.layout.ultimos_destinatarios_dialog);
		this.ctx = context;
		this.fpd = this;
		this.ultimas = ultimas;
		Utils.overrideFonts(getContext(), findViewById(R.id.f_root));
		initComponents();
		
		
		
	}
	
	
	private void initComponents(){
		
		
		lv_lista_ultimos = (ListView) findViewById(R.id.lv_ultimos);
		lv_lista_ultimos.setAdapter(new myAdapterUltimos(ctx));
		lv_lista_ultimos.setOnItemClickListener(new myItemClickListener());
		
	}
	
	public ItemUltTransf getItemSelected(){
		
		return selected;
	}
	
	public void setRunnableOnItemSelection(Runnable itemClick){
		
		this.itemClick = itemClick;
		
	}
	
	
	/**
	 * Rows come straight from ultimas rather than from the adapter's own storage, so getCount and
	 * getItem override the base versions.
	 */
	private class myAdapterUltimos extends ArrayAdapter<Object>{
		
		

		public myAdapterUltimos(Context context) {
			
			super(context, R.layout.listitem_ultimos_destinatarios);
		}
		
		@Override
		public int getCount() {
			
			// A null list gives an empty list instead of an error.
			return ultimas!= null?ultimas.size():0;
		}
		
		@Override
		public ItemUltTransf getItem(int position) {
			
			return ultimas!= null?ultimas.get(position):null;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			
			// Only freshly inflated rows get the custom fonts; recycled rows already have them.
			if(convertView == null){
				
				convertView = View.inflate(getContext(), R.layout.listitem_ultimos_destinatarios, null);
				Utils.overrideFonts(getContext(), convertView);
			}

			ItemUltTransf item = ultimas.get(position);
			TextView  tvNombre  = (TextView) convertView.findViewById(R.id.tv_ultimosdestinatarios_nombre);
			TextView  tvRut =     (TextView) convertView.findViewById(R.id.tv_ultimosdestinatarios_rut);
			TextView  tvCuenta  = (TextView) convertView.findViewById(R.id.tv_ultimosdestinatarios_cuenta);
			TextView  tvBanco   = (TextView) convertView.findViewById(R.id.tv_ultimosdestinatarios_banco);	
			
			tvNombre.setText(item.getNombreCliente());
			// Each detail line is a label string, a colon and the value.
			tvRut.setText(ctx.getResources().getString(R.string.rut) + ":" + item.getRutClienteScreen());
			tvCuenta.setText(ctx.getResources().getString(R.string.cuenta) + ":" + item.getNumeroCuentaScreen());
			tvBanco.setText(ctx.getResources().getString(R.string.banco) + ":" + item.getNombreBanco());
			
			
			return convertView;
		}
		
		
	}	
	
	
	
	private class myItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {
			
			
			// The list is not filtered, so the row position is the index in ultimas.
			selected = ultimas.get(position);
			
			if(itemClick!=null){
				
				itemClick.run();
			}
			dismiss();
			
		}
		
		
		
	}
	
	

}
