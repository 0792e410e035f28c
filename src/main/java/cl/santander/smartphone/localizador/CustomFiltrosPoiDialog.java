/*
 * Shows a dialog with a checkbox list of categories whose checked state the caller reads back
 * after Aceptar. The constructor copies the incoming lists, and initComponents fills any missing
 * flags and, depending on tipo, puts two fixed rows, Sucursales and Cajeros, at the top. Those
 * rows are backed by the sucursales and cajeros flags rather than by cat_marcadas. The adapter and
 * the click listener share one position mapping. The Aceptar button runs the runnable given to
 * setAceptarRunnable before dismissing, and the getters hold the final state when that runnable
 * runs.
 */
package cl.santander.smartphone.localizador;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemCategoria;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.smartphone.R;
import cl.santander.smartphone.Utils;

import java.util.ArrayList;

public class CustomFiltrosPoiDialog extends Dialog {

	private ArrayList<ItemCategoria>	categorias;
	/**
	 * One flag per original category, in the caller's order. It never holds entries for the fixed
	 * rows, so when those rows are shown, row n maps to index n-2.
	 */
	private ArrayList<Boolean>			cat_marcadas;
	
	private boolean			sucursales;
	private boolean			cajeros;
	/**
	 * Set when any row is toggled and never cleared, so toggling a row twice still reports a
	 * change.
	 */
	private boolean			modificacion;
	
	private ListView		lv_lista_filtros;
	private boolean			cancelable;
	private Constant.TIPO_BUSQUEDA tipo;
	
	private TextView 		tv_title;
	private Button			bt_aceptar;
	
	private Runnable 		runnable;
	private Context			ctx;
	
	public CustomFiltrosPoiDialog fpd;
	
	public CustomFiltrosPoiDialog(Context context, boolean cancelable, OnCancelListener cancelListener, ArrayList<ItemCategoria> categorias, ArrayList<Boolean> iniciales, Constant.TIPO_BUSQUEDA tipo, boolean sucursales, boolean cajeros) {
		super(context, cancelable, cancelListener);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filtro_pois_dialog);
        
        modificacion = false;
        
        this.sucursales = sucursales;
        this.cajeros = cajeros;
        this.tipo = tipo;
        
        ctx = context;
        fpd = this;
        
        // Copying lets the fixed rows be inserted, or the list cleared, without touching the
        // caller's list.
        if (categorias != null)
        	this.categorias = new ArrayList<ItemCategoria>(categorias);
        else
        	this.categorias = new ArrayList<ItemCategoria>();
        
        // When iniciales is null the flags stay null here, and initComponents fills them all
        // checked.
        if (iniciales != null)
    		this.cat_marcadas = new ArrayList<Boolean>(iniciales);
        
		Utils.overrideFonts(getContext(), findViewById(R.id.f_root));
		initComponents();
	}

	private void initComponents() {
		lv_lista_filtros = (ListView) findViewById(R.id.lv_filtros);
		
		tv_title = (TextView) findViewById(R.id.tv_seleccion_title);

		
		// This runs before the fixed rows are added, so the flag count equals the caller's
		// category count; for example, 3 categories give [true, true, true].
		if(cat_marcadas == null) {
        	cat_marcadas = new ArrayList<Boolean>();

        	for(int i = 0; categorias != null && i < categorias.size(); i++)
        		cat_marcadas.add(new Boolean(true));
        }
		
		if(tipo.equals(Constant.TIPO_BUSQUEDA.TODOS)) {
			categorias.add(0, new ItemCategoria("-1", "Sucursales"));
			categorias.add(1, new ItemCategoria("-1", "Cajeros"));
		} else
		if(tipo.equals(Constant.TIPO_BUSQUEDA.SUCURSALES_CAJEROS)) {
			// With SUCURSALES_CAJEROS only the two fixed rows are shown, so cat_marcadas is never
			// displayed or changed, although it keeps its flags for getMarcadas.
			categorias.clear();
			categorias.add(0, new ItemCategoria("-", "Sucursales"));
			categorias.add(1, new ItemCategoria("-1", "Cajeros"));

		}
		
        lv_lista_filtros.setAdapter(new myAdapterFiltros(ctx));
        lv_lista_filtros.setOnItemClickListener(new myItemClickListener());
		
		bt_aceptar = (Button) findViewById(R.id.bt_filtros_aceptar);
		
		bt_aceptar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The runnable runs while the dialog is still showing, before dismiss.
				if(runnable != null)
					runnable.run();
				
				CustomFiltrosPoiDialog.this.dismiss();
			}
		});
	}
	
	private class myItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			CheckBox cb_selected = (CheckBox)view.findViewById(R.id.cb_filtro); 

			if(tipo.equals(Constant.TIPO_BUSQUEDA.TODOS) || tipo.equals(Constant.TIPO_BUSQUEDA.SUCURSALES_CAJEROS) ) {
				if(pos<2) {
					if(pos==0)
						sucursales = (sucursales? false : true);
					else
						cajeros = (cajeros? false : true);
					
					// The checkbox is updated by hand because it is not clickable itself. The flag
					// is the source of truth, and getView restores the checkbox from it whenever
					// the row is rebound.
					cb_selected.setChecked(pos==0? sucursales : cajeros);
				} else {
					if(cat_marcadas.get(pos-2))
						cat_marcadas.set(pos-2, new Boolean(false));
					else
						cat_marcadas.set(pos-2, new Boolean(true));

					cb_selected.setChecked(cat_marcadas.get(pos-2));
				}
			}else {
				if(cat_marcadas.get(pos))
					cat_marcadas.set(pos, new Boolean(false));
				else
					cat_marcadas.set(pos, new Boolean(true));

				cb_selected.setChecked(cat_marcadas.get(pos));
			}
			
			modificacion = true;
		}
	}
	
	private class myAdapterFiltros extends ArrayAdapter<Object> {

		public myAdapterFiltros(Context context) {
			// No backing array is passed, so getCount and getItem read categorias directly.
			super(context, R.layout.listitem_filtros_pois);
		}

		@Override
		public int getCount() {
			return (categorias != null? categorias.size() : 0);
		}
		
		@Override
		public ItemCategoria getItem(int position) {
			return (categorias != null? categorias.get(position) : null);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			
			// Fonts are applied only to newly inflated rows; recycled rows already have them.
			if(v == null) {
				v = View.inflate(getContext(), R.layout.listitem_filtros_pois, null);
				Utils.overrideFonts(getContext(), v);
			}
			
			CheckBox cb_selected = (CheckBox)v.findViewById(R.id.cb_filtro); 
			
			cb_selected.setText(categorias.get(position).getNombre());

			// Because the checkbox is neither clickable nor focusable, taps reach the ListView's
			// item listener, which owns the toggle.
			cb_selected.setClickable(false);
			cb_selected.setFocusable(false);
			
			if(tipo.equals(Constant.TIPO_BUSQUEDA.TODOS) || tipo.equals(Constant.TIPO_BUSQUEDA.SUCURSALES_CAJEROS)) {
				if(position<2) {
					if(position==0)
						cb_selected.setChecked(sucursales);
					else
						cb_selected.setChecked(cajeros);
				} else {
					if(cat_marcadas != null) {
						if(cat_marcadas.get(position-2))
							cb_selected.setChecked(true);
						else
							cb_selected.setChecked(false);
					}
				}
			} else {
				if(cat_marcadas != null) {
					if(cat_marcadas.get(position))
						cb_selected.setChecked(true);
					else
						cb_selected.setChecked(false);
				}
			}
			
			return v;
		}
	}

	/**
	 * @return the cat_marcadas
	 */
	public ArrayList<Boolean> getMarcadas() {
		// Returns the dialog's own list, so it reflects every toggle made so far.
		return cat_marcadas;
	}

	/**
	 * @return the cajeros
	 */
	public boolean isCajeros() {
		return cajeros;
	}

	/**
	 * @return the modificacion
	 */
	public boolean isModificado() {
		return modificacion;
	}

	/**
	 * @return the sucursales
	 */
	public boolean isSucursales() {
		return sucursales;
	}
	
	public void setAceptarRunnable(Runnable run) {
		// Must be set before Aceptar is tapped; with a null runnable the button only dismisses.
		this.runnable = run;
	}
}
