/*
 * Caches the four text views of one payments row. Each view is looked up in the row view base only
 * the first time it is asked for and is reused after that, so a caller can keep one wrapper per
 * row view and avoid repeated findViewById calls.
 */
package cl.santander.smartphone;

import android.view.View;
import android.widget.TextView;

public class PagoOnlineWrapper {

	View base;
	
	private TextView tv_title_descripcion=null;
	private TextView tv_title_empresa=null;
	private TextView tv_empresa=null;
	private TextView tv_descripcion=null;

	public PagoOnlineWrapper(View base) {
		this.base = base;
	}

	/**
	 * A null lookup result is not cached, so the search runs again on the next call.
	 */
	public TextView getDescripcion(){
		if(tv_descripcion==null){
			tv_descripcion = (TextView) base.findViewById(R.id.tv_row_pagos_descripcion); 
		}
		return tv_descripcion;

	}
	public TextView getEmpresa(){
		if(tv_empresa==null){
			tv_empresa = (TextView) base.findViewById(R.id.tv_row_pagos_empresa);
		}
		return tv_empresa;
	}
	public TextView getTitleDescripcion() {
		if(tv_title_descripcion==null){
			tv_title_descripcion = (TextView) base.findViewById(R.id.tv_row_pagos_title_desc);
		}
		return tv_title_descripcion;
	}
	public TextView getTitleEmpresa() {
		if(tv_title_empresa==null){
			tv_title_empresa = (TextView) base.findViewById(R.id.tv_row_pagos_title_empresa);
		}
		return tv_title_empresa;
	}
}
