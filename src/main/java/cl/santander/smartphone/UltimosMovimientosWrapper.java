/*
 * Holds one row view of the latest-movements list and fills it from an ItemMovimiento. Each getter
 * looks up its TextView on first use and caches it, so reused rows skip repeated findViewById
 * calls.
 */
package cl.santander.smartphone;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemMovimiento;

public class UltimosMovimientosWrapper {

	View base;
	private TextView tv_concepto = null;
	private TextView tv_cantidad = null;
	private TextView tv_month = null;
	private TextView tv_day = null;
	
	public UltimosMovimientosWrapper(View item){
		
		this.base = item;
	}
	
	/**
	 * The day shows getFecha().getDate() as text, and the month shows the first three characters
	 * of its display name. Any amount whose screen text contains "-" is coloured red, and any
	 * other amount uses the green colour resource.
	 */
	public void fillWrapper(ItemMovimiento item){
		
		getConcept().setText(item.getDescripcion());
		getQuantity().setText(item.getImporteScreen());
		getDay().setText(""+item.getFecha().getDate());
		getMonth().setText(Utils.getDisplayNameForMonth(item.getFecha().getMonth()).substring(0, 3));
		
		if(item.getImporteScreen().contains("-")){
			getQuantity().setTextColor(Color.RED);
		}
		else{

			getQuantity().setTextColor(base.getResources().getColor(R.color.green));
		}
	}
	
	public TextView getConcept(){
		
		if(tv_concepto == null)
			tv_concepto = (TextView)base.findViewById(R.id.tv_row_ultimosmov_concept);
			
		return tv_concepto;
	}
	
	public TextView getQuantity(){
		
		if(tv_cantidad == null)
			tv_cantidad = (TextView)base.findViewById(R.id.tv_row_ultimosmov_price);
		
		return tv_cantidad;
	}
	
	public TextView getMonth(){
		
		if(tv_month == null)
			tv_month = (TextView)base.findViewById(R.id.tv_row_ultimosmov_month);
		
		return tv_month;
	}
	
	public TextView getDay(){
		
		if(tv_day == null)
			tv_day = (TextView)base.findViewById(R.id.tv_row_ultimosmov_day);
		
		return tv_day;
	}
	
}
