/*
 * Shows the logged-in user's online-payment subscriptions in a list, with a pager of the user's
 * products above it. onActivityCreated must run first: it sets the activity and fragment manager
 * that initPageAdapter and both loaders use. It then builds the pager and wires the list, and may
 * queue loadPagosOnline to fill m_ListPagosOnline. Tapping a row runs loadDetallePago, which
 * fetches that subscription's detail. It then swaps the container for RealizarPagoOnline when the
 * item is unpaid, or PagoPagado when it is paid. The selected page, kept in c_seleccionada and
 * cuentas, goes along to the next screen.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;
import cl.santander.santanderCL.data.response.ItemSuscripcion;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class PagoOnline extends SherlockFragment implements OnItemClickListener, ViewPager.OnPageChangeListener{
    
    SherlockFragmentActivity sfa;

    View view;
    
    ListView m_ListPagos;
    TextView m_TextEmpty;
    /**
     * Null until loadPagosOnline gets a non-null result. loadDetallePago indexes it by list
     * position, so it must stay the same list the adapter shows.
     */
    ArrayList<ItemSuscripcion> m_ListPagosOnline = null;
    AdapterPagoOnline adapterPagoOnline;

    FragmentManager sfm;
    
    MatrizProductos cuentas;
    CirclePageIndicator     vpi_indicator;
    ViewPager               vp_pager;
	ProductosPageAdapter    pageAdapter;
	/**
	 * Page index last reported through onPageSelected. It is reset to 0 in onActivityCreated and
	 * handed to the next payment fragment.
	 */
	int c_seleccionada;
    
    /**
     * Stores the result of Utils.getFilterProducts(cuentas, 0), not the argument itself.
     */
    public PagoOnline(MatrizProductos cuentas){
    	this.cuentas = Utils.getFilterProducts(cuentas, 0);
    }
    
    /**
     * Leaves cuentas unset, but initPageAdapter and loadDetallePago both read cuentas.
     */
    public PagoOnline(){

    }
    
  	/**
  	 * Looks the views up through the activity, not through this fragment's view, so it needs sfa
  	 * set and the layout attached. onActivityCreated calls it only after both hold.
  	 */
  	public void initPageAdapter(){
		vpi_indicator = (CirclePageIndicator)sfa.findViewById(R.id.vpi_pago_online);
		vp_pager = (ViewPager)sfa.findViewById(R.id.vp_pago_online);
		pageAdapter = new ProductosPageAdapter(sfa, cuentas);
		vp_pager.setAdapter(pageAdapter);
		vpi_indicator.setViewPager(vp_pager);
		vpi_indicator.setFillColor(0xFF555555);
		vpi_indicator.setPageColor(0xFFDDDDDD);
		// The listener is set on the indicator, not on the pager: after setViewPager binds them,
		// the indicator passes page events on. This is how onPageSelected keeps c_seleccionada
		// current.
		vpi_indicator.setOnPageChangeListener(this);
		// Reopens the page stored in cuentas. loadDetallePago saves it before leaving, so coming
		// back shows the same product.
		vpi_indicator.setCurrentItem(cuentas.getSelected());
    }
    
    /**
     * Works synchronously on the caller's thread. A null detail gives the generic error dialog, a
     * SOAP or info fault shows the server message, and a certificate fault offers only logout. In
     * every failure case the screen stays as it is.
     */
    public void loadDetallePago(int position){
    	ItemSuscripcion itemSuscripcion = m_ListPagosOnline.get(position);
		String[] botones = new String[1];
		ItemDetalleSuscripcion itemsusc;
		
    	botones[0] = getString(R.string.ok);
    	
    	try {
    		itemsusc = ServicesManager.detalleSuscripcion(getActivity(),Global.m_User.getRut_usuario(),itemSuscripcion);
			
			if(itemsusc != null){
				FragmentTransaction ft = sfm.beginTransaction();
				if(!itemsusc.estaPagada()) {
					// Saves the pager's current page into cuentas so initPageAdapter can select it
					// again after back navigation.
					cuentas.setSelected(vp_pager.getCurrentItem());
					ft.replace(R.id.ly_banca_contenedor,new RealizarPagoOnline(
							cuentas,
							itemSuscripcion,
							itemsusc,
							c_seleccionada));
				}
				else {
					cuentas.setSelected(vp_pager.getCurrentItem());
					ft.replace(R.id.ly_banca_contenedor,new PagoPagado(
							cuentas,
							itemsusc, 
							c_seleccionada));
				}
				// Pushing onto the back stack lets the back key, or home through onBackPressed,
				// return to this list.
				ft.addToBackStack(null);
				ft.commit();
			}else{
				Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception), 
						getResources().getString(R.string.error_generico_ws), 
						1, 
						botones, 
						null).show();
			}
		} catch (SoapFaultException sfe) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception), 
					sfe.getMessage(), 
					1, 
					botones, 
					null).show();
		} catch (InfoException ie) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception), 
					ie.getMessage(), 
					1, 
					botones, 
					null).show();
		} catch (CertificationException e) {
			// This exit action runs when the certificate dialog's only button is pressed. It logs
			// off, clears the logged-in flag, and switches to the first action-bar tab.
			Runnable accionSalir = new Runnable() {
				public void run() {
					//cerramos sesion
					try {
						// Logoff failures of all three kinds are swallowed, so the local sign-out
						// and tab switch always follow.
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException sfe) {
						
					} catch (InfoException ie) {
						
					} catch (CertificationException ce) {
						
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};

			
			String[] botonesCertificado = new String[1];
			String titulo = "";
			String mensaje = "";
			
			botonesCertificado[0] = getResources().getString(R.string.boton_salir_certificado);
			
			// isPublic picks which of the two certificate title and message pairs is shown; the
			// button and exit action are the same in both cases.
			if(e.isPublic()){
				titulo = getResources().getString(R.string.titulo_certificado_publico);
				mensaje = getResources().getString(R.string.contenido_certificado_publico);
			}else{
				titulo = getResources().getString(R.string.titulo_certificado_privado);
				mensaje = getResources().getString(R.string.contenido_certificado_privado);
			}
			
			Utils.getAlertDialog(sfa,
					titulo, 
					mensaje, 
					1, 
					botonesCertificado, 
					accionSalir).show();
		}
    }
    
    /**
     * Replaces m_ListPagosOnline and the adapter content only on a non-null result. On a null
     * result or a fault, the field keeps its previous value, which is null on first load. The
     * posted runnable in onActivityCreated reads that value to decide on the empty text.
     */
    public void loadPagosOnline(){
    	String[] botones = new String[1];
    	ArrayList<ItemSuscripcion> listasuscripciones = null;
		
    	botones[0] = getString(R.string.ok);
    	
    	try {
    		listasuscripciones = ServicesManager.getListaSuscripciones(getActivity(),Global.m_User.getRut_usuario());
			
			if(listasuscripciones != null){
				m_ListPagosOnline = listasuscripciones;
				adapterPagoOnline.setContent(m_ListPagosOnline);
			}else{
				Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception), 
						getResources().getString(R.string.error_generico_ws), 
						1, 
						botones, 
						null).show();
			}
		} catch (SoapFaultException sfe) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception), 
					sfe.getMessage(), 
					1, 
					botones, 
					null).show();
		} catch (InfoException ie) {
			Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception), 
					ie.getMessage(), 
					1, 
					botones, 
					null).show();
		} catch (CertificationException e) {
			Runnable accionSalir = new Runnable() {
				public void run() {
					//cerramos sesion
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException sfe) {
						
					} catch (InfoException ie) {
						
					} catch (CertificationException ce) {
						
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};

			
			String[] botonesCertificado = new String[1];
			String titulo = "";
			String mensaje = "";
			
			botonesCertificado[0] = getResources().getString(R.string.boton_salir_certificado);
			
			if(e.isPublic()){
				titulo = getResources().getString(R.string.titulo_certificado_publico);
				mensaje = getResources().getString(R.string.contenido_certificado_publico);
			}else{
				titulo = getResources().getString(R.string.titulo_certificado_privado);
				mensaje = getResources().getString(R.string.contenido_certificado_privado);
			}
			
			Utils.getAlertDialog(sfa,
					titulo, 
					mensaje, 
					1, 
					botonesCertificado, 
					accionSalir).show();
		}
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // sfa and sfm are set here and nowhere else in this class, so every other method depends
        // on this callback having run.
        sfa = getSherlockActivity();
        sfm = sfa.getSupportFragmentManager();
        Utils.setActionBarMode(2, sfa.getSupportActionBar(), getString(R.string.ab_pagos_en_linea));
        
        setHasOptionsMenu(true);
        
        c_seleccionada = 0;
        
        initPageAdapter();
        
        m_TextEmpty = (TextView)sfa.findViewById(R.id.tv_pago_online_empty);
        m_ListPagos = (ListView)sfa.findViewById(R.id.lv_pago_online);
		// The adapter gets the application context, not the activity.
		adapterPagoOnline = new AdapterPagoOnline(sfa.getApplicationContext());
		m_ListPagos.setAdapter(adapterPagoOnline);
		m_ListPagos.setOnItemClickListener(this);
        
        // When this global flag is false no fetch is made here, so the list adapter stays without
        // content.
        if(Global.m_bCallInitialWSPagoOnline){
	        // Posting to the view's queue runs the fetch after this callback returns. An empty
	        // result (size 0) or a failed one (list still null) hides the list and shows the empty
	        // text; a failure also shows its dialog first.
	        getView().post(new Runnable() {
	        	public void run() {
	                loadPagosOnline();
	            	if(m_ListPagosOnline == null || m_ListPagosOnline.size() == 0){
	            		m_ListPagos.setVisibility(View.GONE);
	            		m_TextEmpty.setVisibility(View.VISIBLE);
	            	}
	            }
	        });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container no layout is inflated, and getView() then returns null.
        if (container == null) {
            return null;
        }
        
        return inflater.inflate(R.layout.pago_online, container, false);
    }
    
    /**
     * The row position is used directly as an index into m_ListPagosOnline.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	loadDetallePago(position);
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like back, popping this fragment's back-stack entry if one exists.
                sfa.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    public void onPageScrollStateChanged(int arg0) {
		
	}
	
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	/**
	 * Called through the indicator set up in initPageAdapter.
	 */
	public void onPageSelected(int c) {
		c_seleccionada = c;
	}
}
