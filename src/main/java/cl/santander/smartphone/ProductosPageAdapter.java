/*
 * Pager adapter that builds one page per product in a MatrizProductos, with labels and values
 * chosen by the product's type. Each page is inflated fresh in instantiateItem and removed in
 * destroyItem, and getItemPosition forces all pages to be rebuilt on a data change. An optional
 * Runnable registered with setClickListener is wired to each page's click area.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemProducto;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class ProductosPageAdapter extends PagerAdapter  implements AdapterView.OnItemClickListener {
	
	MatrizProductos productos;
	SherlockFragmentActivity activity;
	/**
	 * Only pages built after setClickListener is called get this handler.
	 */
	private Runnable run;
	
	public ProductosPageAdapter(SherlockFragmentActivity activity,MatrizProductos productos){
		this.productos = productos;
		this.activity = activity;
	}
	
	/**
	 * Removes the page view that instantiateItem added; the object is the page itself.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((LinearLayout) object);
		
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		// A null product matrix gives an empty pager.
		if(productos!=null)
			return productos.size();
		return 0;
	}


	
	/**
	 * Inflates a new page for the product at position and fills its name, number, two labeled
	 * values and the highlighted amount.
	 */
	public LinearLayout getStructure(int position){
		LinearLayout structure;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		structure = (LinearLayout) inflater.inflate(R.layout.page_producto, null);
		Utils.overrideFonts(activity.getApplicationContext(), structure);
		
		TextView nameProduct = (TextView) structure.findViewById(R.id.tv_pageproducto_nombre);
		TextView codeProduct = (TextView) structure.findViewById(R.id.tv_pageproducto_numero);
		TextView title1 = (TextView) structure.findViewById(R.id.tv_pageproducto_title1);
		TextView title2 = (TextView) structure.findViewById(R.id.tv_pageproducto_title2);
		TextView data1 = (TextView) structure.findViewById(R.id.tv_pageproducto_data1);
		TextView data2 = (TextView) structure.findViewById(R.id.tv_pageproducto_data2);
		TextView nameReserve = (TextView) structure.findViewById(R.id.tv_pageproducto_head_quantity);
		TextView reserve = (TextView) structure.findViewById(R.id.tv_pageproducto_quantity);
		
		ItemProducto producto = productos.get(position);
		
		// Types not listed keep the layout's own texts, since no field is set for them.
		switch(producto.getTipo()){
		// Both current-account types share one layout: the first value is cupo under the
		// accounting-balance label and the second is the PAN under the line label.
		case CUENTA_CORRIENTE:
		case CUENTA_CORRIENTE_DOLARES:
			nameProduct.setText(producto.getDescripcion());
			codeProduct.setText(producto.getNumeroContratoScreen());
			title1.setText(activity.getResources().getString(R.string.s_contable_2p));
			data1.setText(producto.getCupoScreen());
			title2.setText(activity.getResources().getString(R.string.linea_2p));
			data2.setText(producto.getNumeroPanScreen());
			nameReserve.setText(activity.getResources().getString(R.string.saldo_disponible));
			reserve.setText(producto.getMontoDisponibleScreen());	
			break;
		// Same as a current account but without the line row, which is blanked.
		case CUENTA_VISTA:
			nameProduct.setText(producto.getDescripcion());
			codeProduct.setText(producto.getNumeroContratoScreen());
			title1.setText(activity.getResources().getString(R.string.s_contable_2p));
			data1.setText(producto.getCupoScreen());
			title2.setText("");
			data2.setText("");
			nameReserve.setText(activity.getResources().getString(R.string.saldo_disponible));
			reserve.setText(producto.getMontoDisponibleScreen());
			break;
		// Credit lines and cards show authorised limit, used amount and available amount; they
		// differ only in showing the contract number or the PAN.
		case LINEA_CREDITO:
			nameProduct.setText(producto.getDescripcion());
			codeProduct.setText(producto.getNumeroContratoScreen());
			title1.setText(activity.getResources().getString(R.string.autorizado));
			data1.setText(producto.getCupoScreen());
			title2.setText(activity.getResources().getString(R.string.cupo_utilizado));
			data2.setText(producto.getMontoUtilizadoScreen());
			nameReserve.setText(activity.getResources().getString(R.string.cupo_disponible));
			reserve.setText(producto.getMontoDisponibleScreen());
			break;
		case TARJETA_CREDITO:
			nameProduct.setText(producto.getDescripcion());
			codeProduct.setText(producto.getNumeroPanScreen());
			title1.setText(activity.getResources().getString(R.string.autorizado));
			data1.setText(producto.getCupoScreen());
			title2.setText(activity.getResources().getString(R.string.cupo_utilizado));
			data2.setText(producto.getMontoUtilizadoScreen());
			nameReserve.setText(activity.getResources().getString(R.string.cupo_disponible));
			reserve.setText(producto.getMontoDisponibleScreen());
			break;
		default:
			break;
		}
		
		// The page's click area gets a listener only when a Runnable has been set.
		if(run!=null){
			LinearLayout botonClick = (LinearLayout) structure.findViewById(R.id.ly_click);
			botonClick.setOnClickListener(new View.OnClickListener() { 
	            @Override 
	            public void onClick(View v) { 
	            	run.run();
	            }
	        });
		}

		return structure;
	}

	/**
	 * The returned page is both the key object and the view, which isViewFromObject depends on.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		LinearLayout structure = getStructure(position);
		
		((ViewPager) container).addView(structure);
		
		return structure;
	}

	/**
	 * Identity check, since the key object is the page view.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((LinearLayout) object);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	/**
	 * POSITION_NONE makes ViewPager treat every page as removed on notifyDataSetChanged, so all
	 * pages are rebuilt from the current data.
	 */
	@Override
	public int getItemPosition(Object object)
	{
		return PagerAdapter.POSITION_NONE;
	}
	
	/**
	 * Call before pages are instantiated, or before a data change rebuilds them, for the handler
	 * to be attached.
	 */
	public void setClickListener(Runnable run){
		this.run = run;
	}

}
