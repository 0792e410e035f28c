/*
 * Shows the details of one subscription bill and lets the user swipe to the account that will pay
 * it before going on to confirmation. The bill data and the starting page arrive through the
 * four-argument constructor. onActivityCreated then binds the account pager and fills the detail
 * text views. It also sets up the pay button. A non-blank message from the service turns that
 * button into a back button. When the button is pressed, the paying account is read from the
 * pager's current page.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.data.response.ItemSuscripcion;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

public class RealizarPagoOnline extends SherlockFragment implements OnPageChangeListener {

	/**
	 * Reset to true at the start of onActivityCreated and cleared by initScreen when the detail
	 * carries a message; read once afterwards to choose the button's behaviour.
	 */
	private boolean puede_pagar;
	
	//Members
	ViewPager vp_pager;
	CirclePageIndicator vpi_indicator;
	ProductosPageAdapter pageAdapter;
	MatrizProductos cuentas;
	View m_View;
	Button m_BtPagar;
	/**
	 * Index of the account page shown first; onPageSelected keeps it in step with swipes, but the
	 * pay click reads the pager directly.
	 */
	int c_seleccionada;
	
	TextView tv_empresa;
	TextView tv_desc;
	TextView tv_idcliente;
	TextView tv_fecha_pago;
	TextView tv_cant_pagar;
	TextView tv_fechav;
	TextView tv_pago_mensaje;
	
	ItemDetalleSuscripcion m_ItemDetalleSuscripcion;
	ItemProducto m_CuentaPago;
	ItemSuscripcion m_ItemSuscripcion;
	
	//Managers
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	
	/**
	 * The framework re-creates fragments through a public no-argument constructor; with it the
	 * data fields stay unset.
	 */
	public RealizarPagoOnline(){
		
	}
	
	public RealizarPagoOnline(MatrizProductos cuentas, ItemSuscripcion itemSuscripcion, ItemDetalleSuscripcion iDetalleSuscripcion, int c_seleccionada){
		this.cuentas = cuentas;
		this.m_ItemSuscripcion = itemSuscripcion;
		this.m_ItemDetalleSuscripcion = iDetalleSuscripcion;
		this.c_seleccionada = c_seleccionada;
	}
	
	public void initPageAdapter(){
		vpi_indicator = (CirclePageIndicator)sfa.findViewById(R.id.vpi_pago_pagar);
		vp_pager = (ViewPager)sfa.findViewById(R.id.vp_pago_pagar);
		pageAdapter = new ProductosPageAdapter(sfa,cuentas);
		
		vp_pager.setAdapter(pageAdapter);
        vpi_indicator.setViewPager(vp_pager);
        // ARGB colours: opaque dark grey for the current page's dot, light grey for the other
        // dots.
        vpi_indicator.setFillColor(0xff555555);
        vpi_indicator.setPageColor(0xffdddddd);
        vpi_indicator.setCurrentItem(c_seleccionada);
        // Page changes are received through the indicator bound to the pager and update
        // c_seleccionada.
        vpi_indicator.setOnPageChangeListener(this);
	}
	
	public void initScreen(){
		tv_empresa = (TextView)sfa.findViewById(R.id.tv_pago_pagar_empresa);
		tv_desc = (TextView)sfa.findViewById(R.id.tv_pago_pagar_desc);
		tv_idcliente = (TextView)sfa.findViewById(R.id.tv_pago_pagar_idcliente);
		tv_fecha_pago = (TextView)sfa.findViewById(R.id.tv_pago_pagar_fecha_pago);
		tv_cant_pagar = (TextView)sfa.findViewById(R.id.tv_pago_pagar_cantidad);
		tv_fechav = (TextView)sfa.findViewById(R.id.tv_pago_pagar_fecha_vencimiento);
		tv_pago_mensaje = (TextView)sfa.findViewById(R.id.tv_pago_mensaje);
		
		tv_empresa.setText(m_ItemDetalleSuscripcion.getEmpresa());
		tv_desc.setText(m_ItemDetalleSuscripcion.getDescripcion());
		tv_idcliente.setText(m_ItemDetalleSuscripcion.getIdCliente());
		tv_fecha_pago.setText(m_ItemDetalleSuscripcion.getFechaPago());
		tv_cant_pagar.setText(m_ItemDetalleSuscripcion.getMontoScreen());
		tv_fechav.setText(m_ItemDetalleSuscripcion.getFechaVencimiento());		
		tv_pago_mensaje.setText(m_ItemDetalleSuscripcion.getMensaje());
		// Any message from the service blocks the payment
		if(!m_ItemDetalleSuscripcion.getMensaje().trim().equals("")){
			this.puede_pagar = false;
		}
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		// Must be set before initScreen, which may clear it, and read only after it, at the check
		// below.
		this.puede_pagar = true;
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		
		Utils.setActionBarMode(2,sfa.getSupportActionBar(), getString(R.string.ab_pagos_en_linea));
		this.setHasOptionsMenu(true);
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		
		initPageAdapter();
		
		initScreen();
		m_BtPagar = (Button)sfa.findViewById(R.id.bt_realizar_pago_pay);
		// Default action opens the confirmation screen for the account on the pager's current
		// page, added to the back stack so back returns here; with the second card showing,
		// cuentas.get(1) is passed.
		m_BtPagar.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				FragmentTransaction ft = sfm.beginTransaction();
				Fragment f = new PagoOnlineConfirm(m_ItemSuscripcion,m_ItemDetalleSuscripcion, cuentas.get(vp_pager.getCurrentItem() ));
				ft.replace(R.id.ly_banca_contenedor, f);
				ft.addToBackStack(null);
				ft.commit();
			}
		});
		
		// Replacing the listener discards the pay action set above, so a blocked bill can only go
		// back.
		if(!this.puede_pagar){
			this.m_BtPagar.setText(this.getString(R.string.volver));
			
			this.m_BtPagar.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					sfa.onBackPressed();
				}
			});
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container nothing is inflated, and m_View stays null.
		if (container == null) {
            return null;
        }
		// Kept so onActivityCreated can apply the app fonts to the whole layout.
		m_View = inflater.inflate(R.layout.realizar_pago_online, container, false);
		
		return m_View;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		// Up in the action bar behaves like the back key, and the item still goes on to the
		// superclass.
		case android.R.id.home:
			sfa.onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageSelected(int position) {
		c_seleccionada = position;
	}
}
