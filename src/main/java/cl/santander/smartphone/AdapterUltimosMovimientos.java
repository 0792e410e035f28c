/*
 * Shows account movements grouped by month. The constructor and setMovimientos pass the raw list
 * through categoriza, which inserts a section item before each new month, and the adapter then
 * serves that expanded list. getView checks each entry's type to inflate either a month header
 * layout or a movement row filled by UltimosMovimientosWrapper.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;

public class AdapterUltimosMovimientos extends ArrayAdapter<Object> {

	Context context;
	ArrayList<ItemMovimiento> movimientos;

	public AdapterUltimosMovimientos(Context context,ArrayList<ItemMovimiento> movimientos) {
		super(context, R.layout.ultimos_mov_row);
		this.context = context;
		this.movimientos=categoriza(movimientos);
	}
	
	/**
	 * Metodo que inserta un elemento de tipo seccion para dividir los items por meses
	 */
	private ArrayList<ItemMovimiento> categoriza(ArrayList<ItemMovimiento> movimientos){
		// The header key is the month name plus the year; getYear is years since 1900, hence the
		// +1900. A header is added whenever the key differs from the previous item's key, so the
		// input is expected in date order. For example, Mar 2020, Mar 2020, Feb 2020 gives [Mar
		// 2020 header, item, item, Feb 2020 header, item]. The list passed in must not be null,
		// since size() is called on it.
		ArrayList<ItemMovimiento> categorizados=new ArrayList<ItemMovimiento>();
		// Starts empty so the first item always gets a header, because a real key always contains
		// a year.
		String seccion="";
		for(int i=0;i<movimientos.size();i++){
			ItemMovimiento item=movimientos.get(i);
			if(!seccion.equals(Utils.getDisplayNameForMonth(item.getFecha().getMonth())+" "+(item.getFecha().getYear()+1900))){				
				ItemMovimiento categoria=new ItemMovimiento(item.getFecha(), Utils.getDisplayNameForMonth(item.getFecha().getMonth())+" "+(item.getFecha().getYear()+1900), Constant.TIPO_MOVIMIENTO.SECCION);
				categorizados.add(categoria);
				seccion=categoria.getDescripcion();				
			}
			categorizados.add(item);			
		}
		return categorizados;
	}
	
	public int getCount() {
		if (movimientos != null) {
			return movimientos.size();
		}
		return 0;
	}

	/**
	 * Positions index the categorized list, so the entry returned may be a section header rather
	 * than a movement.
	 */
	public ItemMovimiento getItem(int position) {
		
		if(movimientos != null){
			return movimientos.get(position);
		}
		
		return null;
	}
	
	/**
	 * A new view is inflated on every call and convertView is ignored, since rows come from two
	 * different layouts.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemMovimiento mov;
		
		if(movimientos.get(position).getTipo().equals(Constant.TIPO_MOVIMIENTO.SECCION)){
			convertView = View.inflate(getContext(), R.layout.ultimos_mov_section, null);
			Utils.overrideFonts(getContext(), convertView);
			TextView tv=(TextView)convertView.findViewById(R.id.tv_section_month);
			tv.setText(movimientos.get(position).getDescripcion());
			((LinearLayout)convertView.findViewById(R.id.UltimosMovSection)).setBackgroundColor(Color.WHITE);
		}else{			
			convertView = View.inflate(getContext(), R.layout.ultimos_mov_row, null);
			Utils.overrideFonts(getContext(), convertView);

			UltimosMovimientosWrapper wrapper = new UltimosMovimientosWrapper(
					convertView);
			convertView.setTag(wrapper);
			
			mov=movimientos.get(position);
			wrapper.fillWrapper(mov);
			
			// Parity is taken over the categorized list, so header entries also count toward the
			// alternating row colours.
			if(position % 2 == 0){
				wrapper.base.setBackgroundResource(R.drawable.listitem_selector);
			}else{
				wrapper.base.setBackgroundResource(R.drawable.listitem_selector_grey);
			}
		}		
		
		
		return convertView;
		
	}

	/**
	 * Rebuilds the header-grouped list from the new raw movements.
	 */
	public void setMovimientos(ArrayList<ItemMovimiento> movimientos) {
		this.movimientos = categoriza(movimientos);
	}

}
