package cl.santander.smartphone;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.response.ItemInversion;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Page Adapter de Productos
 * @see PagerAdapter
 */
public class InversionesPageAdapter extends PagerAdapter implements AdapterView.OnItemClickListener
{
	/**
	 * Pager with one page per investment item. Page labels depend on the collection's group.
	 */
	SherlockFragmentActivity sfa;
	MatrizInversiones inversiones;

	/**
	 * Crea el adapter con las inversiones a mostrar.
	 * @param _sfa Actividad contenedora
	 * @param _inversiones Inversiones que va a proporcionar
	 */
	public InversionesPageAdapter(SherlockFragmentActivity _sfa, MatrizInversiones _inversiones)
	{
		inversiones = _inversiones;
		sfa = _sfa;
	}

	/**
	 * Ordena destruir una vista dada su posicion en el dataset, dado que se mueve fuera del rango que el pageviewer pide mostrar.
	 * @param collection ViewPager
	 * @param position Posicion en el dataset de vista a destruir
	 * @param view Vista a destruir
	 */
	@Override
	public void destroyItem(View collection, int position, Object view)
	{
		((ViewPager) collection).removeView((LinearLayout) view);
	}

	@Override
	public void finishUpdate(View arg0)
	{}

	/**
	 * Devuelve el largo del dataset.
	 * @return cantidad de inversiones, o 0 si no hay.
	 */
	@Override
	public int getCount()
	{
		// A null collection yields an empty pager instead of failing.
		if (inversiones != null)
			return inversiones.size();
		else
			return 0;
	}

	/**
	 * Dada una posicion extrae la fila del dataset y genera una vista con la informacion de esta para mostrar en la pantalla.
	 * @param position posicion en el dataset de la vista a generar.
	 * @return estructura de la fila.
	 */
	public LinearLayout getStructure(final int position)
	{
		// Inflated without a parent. The page is attached to the pager in instantiateItem.
		LinearLayout pageStructure = (LinearLayout) ((LayoutInflater) sfa.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.page_producto, null);
		Utils.overrideFonts(sfa.getApplicationContext(), pageStructure);
		TextView tv_nombre = (TextView) pageStructure.findViewById(R.id.tv_pageproducto_nombre);
		TextView tv_numero = (TextView) pageStructure.findViewById(R.id.tv_pageproducto_numero);
		TextView tv_title1 = (TextView) pageStructure.findViewById(R.id.tv_pageproducto_title1);
		TextView tv_title2 = (TextView) pageStructure.findViewById(R.id.tv_pageproducto_title2);
		TextView tv_data1 = (TextView) pageStructure.findViewById(R.id.tv_pageproducto_data1);
		TextView tv_data2 = (TextView) pageStructure.findViewById(R.id.tv_pageproducto_data2);
		TextView tv_headQuantity = (TextView) pageStructure.findViewById(R.id.tv_pageproducto_head_quantity);
		TextView tv_Quantity = (TextView) pageStructure.findViewById(R.id.tv_pageproducto_quantity);
		
		// Lets names, numbers, titles and data wrap onto up to three lines instead of scrolling
		// sideways. The quantity views keep the layout's settings.
		tv_title1.setMaxLines(3);
		tv_title2.setMaxLines(3);
		tv_data2.setMaxLines(3);
		tv_data1.setMaxLines(3);
		tv_nombre.setMaxLines(3);
		tv_numero.setMaxLines(3);
		tv_title1.setHorizontallyScrolling(false);
		tv_title2.setHorizontallyScrolling(false);
		tv_data1.setHorizontallyScrolling(false);
		tv_data2.setHorizontallyScrolling(false);
		tv_nombre.setHorizontallyScrolling(false);
		tv_numero.setHorizontallyScrolling(false);

		// position must be below getCount. Only five groups fill the page. Any other group leaves
		// the layout's default texts, and only INVERSIONES_DEP uses the second title/data pair.
		ItemInversion inv = inversiones.get(position);

		// FILL
		if( inversiones.getGrupo().equals(Constant.GRUPO.INVERSIONES_FONDOS_MUTUOS))
		{
			tv_nombre.setText(inv.getProducto());
			tv_numero.setText(inv.getDescripcion());
			tv_title1.setText(sfa.getResources().getString(R.string.moneda));
			tv_data1.setText(inv.getMoneda());
			tv_title2.setText("");
			tv_data2.setText("");
			tv_headQuantity.setText(sfa.getResources().getString(R.string.saldo));
			tv_Quantity.setText(inv.getSaldoCentral());
		} else {
			if( inversiones.getGrupo().equals(Constant.GRUPO.INVERSIONES_AHR))
			{
				tv_nombre.setText(inv.getProducto());
				tv_numero.setText(inv.getCcc());
				tv_title1.setText(sfa.getResources().getString(R.string.saldo_contable_2p));
				tv_data1.setText(inv.getSaldo());
				tv_title2.setText("");
				tv_data2.setText("");
				tv_headQuantity.setText(sfa.getResources().getString(R.string.saldo_disponible));
				tv_Quantity.setText(inv.getSaldoCentral());
			} else {
				if( inversiones.getGrupo().equals(Constant.GRUPO.INVERSIONES_DEP))
				{
					tv_nombre.setText(inv.getProducto());
					tv_numero.setText(inv.getCcc());
					tv_title1.setText(sfa.getResources().getString(R.string.saldo_inicial_2p));
					tv_data1.setText(inv.getSaldo());
					tv_title2.setText(sfa.getResources().getString(R.string.moneda));
					tv_data2.setText(inv.getMoneda());
					tv_headQuantity.setText(sfa.getResources().getString(R.string.saldo_vencimiento));
					tv_Quantity.setText(inv.getSaldoCentral());
				} else {
					if( inversiones.getGrupo().equals(Constant.GRUPO.INVERSIONES_APV))
					{
						tv_nombre.setText(inv.getProducto());
						tv_numero.setText(inv.getDescripcion());
						tv_title1.setText(sfa.getResources().getString(R.string.tipo_cuenta_2p));
						tv_data1.setText(inv.getSaldo());
						tv_title2.setText("");
						tv_data2.setText("");
						tv_headQuantity.setText(sfa.getResources().getString(R.string.saldo));
						tv_Quantity.setText(inv.getSaldoCentral());
					} else {
						if( inversiones.getGrupo().equals(Constant.GRUPO.ACCIONES))
						{
							tv_nombre.setText(inv.getProducto());
							tv_numero.setText(inv.getDescripcion());
							tv_title1.setText(sfa.getResources().getString(R.string.numero_acciones_2p));
							tv_data1.setText(inv.getSaldo());
							tv_title2.setText("");
							tv_data2.setText("");
							tv_headQuantity.setText(sfa.getResources().getString(R.string.saldo_acciones));
							tv_Quantity.setText(inv.getSaldoCentral());
						}
					}
				}
			}
		}
			

		return pageStructure;
	}

	/**
	 * Dada una posicion retorna la vista de la fila requerida.
	 * @param collection ViewPager
	 * @return vista con info de la fila.
	 */
	@Override
	public Object instantiateItem(View collection, int position)
	{
		// Builds a fresh page on every call and returns the view itself as the page key.
		// isViewFromObject and destroyItem depend on that, including its LinearLayout type.
		LinearLayout page = getStructure(position);
		((ViewPager) collection).addView(page);
		return page;
	}

	/**
	 * Chequea si la vista retornada desde el listener pertenece al objeto dado.
	 * @param view vista de la fila a chequear
	 * @param object objeto con la informacion
	 * @return true si pertenece, false en otro caso.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Identity comparison, valid because the key object is the page view.
		return view == ((LinearLayout) object);
	}

	/**
	 * Metodo implementado interfaz dummy.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}

	/**
	 * Metodo implementado sobreescribiendo uno existente de PagerAdapter
	 */
	@Override
	public int getItemPosition(Object object) 
	{
	    // Makes notifyDataSetChanged drop and rebuild every page, so changed data always shows, at
	    // the cost of recreating all pages.
	    return POSITION_NONE;
	}
}
