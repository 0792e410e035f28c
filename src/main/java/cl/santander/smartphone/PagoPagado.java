/*
 * Shows an already paid subscription: the given item's company, description and client id, above a
 * ViewPager over the product matrix. A circle indicator under the pager starts at the selected
 * page. onActivityCreated stores the host activity and fragment manager, then builds the pager and
 * fills the texts, both through activity lookups. The Volver button pops one back stack entry.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.viewpagerindicator.CirclePageIndicator;

public class PagoPagado extends SherlockFragment {

	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	View m_View;

	TextView tv_empresa, tv_desc, tv_idcliente;
	Button bt_Volver;
	ItemDetalleSuscripcion m_ItemSuscripcion;
	int c_seleccionada;
	MatrizProductos cuentas;

	ViewPager vp_pager;
	CirclePageIndicator vpi_indicator;
	ProductosPageAdapter pageAdapter;

	public PagoPagado() {

	}

	/**
	 * cuentas feeds the pager adapter and c_seleccionada sets the starting page. m_ItemSuscripcion
	 * must be non-null by the time initScreen runs, since it is read there without a check.
	 */
	public PagoPagado(MatrizProductos cuentas,
			ItemDetalleSuscripcion m_ItemSuscripcion, int c_seleccionada) {

		this.cuentas = cuentas;
		this.m_ItemSuscripcion = m_ItemSuscripcion;
		this.c_seleccionada = c_seleccionada;

	}

	public void initPageAdapter() {
		vpi_indicator = (CirclePageIndicator) sfa
				.findViewById(R.id.vpi_pago_pagado);
		vp_pager = (ViewPager) sfa.findViewById(R.id.vp_pago_pagado);

		pageAdapter = new ProductosPageAdapter(sfa, cuentas);

		vp_pager.setAdapter(pageAdapter);
		vpi_indicator.setViewPager(vp_pager);
		// Opaque dark grey fills the current page's circle and opaque light grey the others.
		// setCurrentItem moves both the indicator and the pager to c_seleccionada.
		vpi_indicator.setFillColor(0xFF555555);
		vpi_indicator.setPageColor(0xFFDDDDDD);
		vpi_indicator.setCurrentItem(c_seleccionada);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		sfa = this.getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();

		Utils.overrideFonts(sfa.getApplicationContext(), m_View);

		// Both calls need sfa, so they run after it is set. They find their views through the
		// activity, which means the inflated layout must already be attached.
		initPageAdapter();
		initScreen();

		bt_Volver = (Button) sfa.findViewById(R.id.bt_pago_pagado_volver);
		bt_Volver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sfm.popBackStack();
			}
		});

	}

	public void initScreen() {
		tv_empresa = (TextView) sfa.findViewById(R.id.tv_pago_pagado_empresa);
		tv_desc = (TextView) sfa.findViewById(R.id.tv_pago_pagado_desc);
		tv_idcliente = (TextView) sfa.findViewById(R.id.tv_pago_pagado_idcliente);
		tv_empresa.setText(m_ItemSuscripcion.getEmpresa());
		tv_desc.setText(m_ItemSuscripcion.getDescripcion());
		tv_idcliente.setText(m_ItemSuscripcion.getIdCliente());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null) {
			return null;
		} else {
			m_View = inflater.inflate(R.layout.pago_pagado, container, false);
			return m_View;
		}

	}
}
