/*
 * Lists the user's term deposits in a swipeable pager so one can be chosen for cashing in.
 * onActivityCreated sets sfa and sfm and wires the views, then loadDepositosCobrar fetches the
 * deposits for Global.m_User's getRut_usuario value. The resulting list is stored in lista_dap and
 * given to DAP_PageAdapter, which builds one page per deposit. The accept button is enabled only
 * while the shown deposit reports isCobrable, and pressing it opens the confirmation fragment for
 * the deposit at the pager's current index. Service errors show a dialog whose button goes back,
 * while a certificate error logs the user off instead.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemIPF;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoInicioResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class InversionesDepositosCobrar extends SherlockFragment {
	
	SherlockFragment sf;
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	View m_View;
	
	Button bt_aceptar;

	ViewPager vp_depositos;
	CirclePageIndicator vpi_depositos;

	private DAP_PageAdapter pageAdapterCobros;
	/**
	 * The adapter, the page listener and the accept button all read this same list, so pager
	 * position i always refers to element i.
	 */
	private ArrayList<ItemIPF> lista_dap;
	
	private void initComponents() {
		bt_aceptar = (Button) sfa.findViewById(R.id.bt_inv_dap_cobrar_lista_aceptar);
		
		vp_depositos = (ViewPager) sfa.findViewById(R.id.vp_dap_cobrar_lista);
		vpi_depositos = (CirclePageIndicator) sfa.findViewById(R.id.vpi_dap_cobrar_lista);
		// Opaque greys: the darker fill marks the current page's dot, the lighter one the rest.
		vpi_depositos.setFillColor(0xFF555555);
		vpi_depositos.setPageColor(0xFFDDDDDD);
		
		
		bt_aceptar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The page index doubles as the list index, since the adapter draws page i from
				// the same lista_dap.
				int currentPage = vp_depositos.getCurrentItem();
				FragmentTransaction ft = sfm.beginTransaction();
				Fragment frag;
				frag = new InversionesDepositosCobrarConfirmar(lista_dap.get(currentPage));
				ft.replace(R.id.ly_banca_contenedor, frag);
				ft.addToBackStack(null);
				ft.commit();			
			}
		});

	}
	
	private void loadDepositosCobrar() {
		Cobro_DepositoAPlazoInicioResponse response=null;
		
		// Shared action for the button of every non-certificate error dialog: leave this screen as
		// if Back were pressed.
		final Runnable doBack = new Runnable() {
			@Override
			public void run() {
				sfa.onBackPressed();
			}
		};
		// One-element label array; it matches the count of 1 passed to Utils.getAlertDialog for a
		// single-button dialog.
		String[] str = new String[1];
		str[0] = sfa.getResources().getString(R.string.ok);
		try {
			response = ServicesManager.DAP_InicioCobro(sfa, Global.m_User.getRut_usuario());
			// A null response without an exception is treated as a generic service error.
			if (response != null) {
				lista_dap=response.getListaDepositos();
				pageAdapterCobros=new DAP_PageAdapter(sfa, lista_dap);
				vp_depositos.setAdapter(pageAdapterCobros);
				vpi_depositos.setViewPager(vp_depositos);
				// The listener goes on the indicator, not the pager, because after setViewPager
				// the indicator receives the pager's page changes and passes them on.
				vpi_depositos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					public void onPageScrollStateChanged(int state) {
					}
					public void onPageScrolled(int position, float positionOffset,	int positionOffsetPixels) {
					}
					// Only deposits that can be cashed enable the accept button
					public void onPageSelected(int position) {
						if(lista_dap.get(position).isCobrable()){
							bt_aceptar.setEnabled(true);
						}else{
							bt_aceptar.setEnabled(false);
						}						
					}
				});
				
				// onPageSelected does not fire for the page shown at start, so the first deposit's
				// state is applied here; for example, with three deposits where only the second is
				// cashable, the button starts disabled and enables on swiping to page 1. A null or
				// empty list leaves it disabled.
				if(lista_dap!=null&&lista_dap.size()>0){
					if(lista_dap.get(0).isCobrable()){
						bt_aceptar.setEnabled(true);
					}else{
						bt_aceptar.setEnabled(false);
					}
				}else{
					bt_aceptar.setEnabled(false);
				}
			}else{
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, str, doBack).show();
			}
		} catch (SoapFaultException sfe) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), sfe.getMessage(), 1, str, doBack).show();
		} catch (InfoException ie) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), ie.getInfo().getMsgUsuario(), 1, str, doBack).show();
		} catch (CertificationException e2) {
			// Certificate problem: log off and return to the first tab
			final Runnable doBack2 = new Runnable() {
				@Override
				public void run() {
					// Log-off failures are ignored so the local logged-in flag is cleared and the
					// first tab selected in every case.
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e) {
					} catch (InfoException e) {
					} catch (CertificationException e) {
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String[] str2 = new String[1];
			str2[0] = getResources().getString(R.string.boton_salir_certificado);
			// isPublic only chooses which title and message pair is shown; both dialogs run the
			// same log-off action.
			if (e2.isPublic()) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico),
			    								getResources().getString(R.string.contenido_certificado_publico),
			    								1, str2, doBack2).show();
			}
			else {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado),
															getResources().getString(R.string.contenido_certificado_privado),
															1, str2, doBack2).show();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		
		String ab_title = getResources().getString(R.string.ab_dep_plazo_inv);
		Utils.setActionBarMode(2, sfa.getSupportActionBar(), ab_title);
	    setHasOptionsMenu(true);
	    
	    Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		initComponents();
		
		// When Global.volverSaldos is true the fetch is skipped, so no adapter is set and no pages
		// are built.
		if(Global.volverSaldos==false){
			loadDepositosCobrar();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null) {
			return null;
		}

		m_View = inflater.inflate(R.layout.inversiones_depositos_plazo_cobrar_formulario, container, false);
		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			sfa.onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	 /**
	  * Pages are not recycled: instantiateItem inflates a fresh layout for every position it is
	  * asked for, and destroyItem detaches it again.
	  */
	 private class DAP_PageAdapter extends PagerAdapter {
		 
		 SherlockFragmentActivity sfa;
		 ArrayList<ItemIPF> list_dap;
		 
		 public DAP_PageAdapter(SherlockFragmentActivity sfa, ArrayList<ItemIPF> list_dap){
			 this.sfa=sfa;
			 this.list_dap=list_dap;
		 }
		 
		public LinearLayout getStructure(int position){

			LayoutInflater inflater = (LayoutInflater)sfa.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the page receives its layout params only when
			// instantiateItem adds it to the pager.
			LinearLayout row = (LinearLayout)inflater.inflate(R.layout.page_dap_cobro, null);

			Utils.overrideFonts(sfa.getApplicationContext(), row);
			TextView tv_num_deposito = (TextView) row.findViewById(R.id.tv_page_dap_cobro_n_deposito);
			TextView tv_tipo_deposito = (TextView) row.findViewById(R.id.tv_page_dap_cobro_t_deposito);
			LinearLayout ly_cobrable = (LinearLayout) row.findViewById(R.id.ly_cobrable);
			
			ItemIPF item = list_dap.get(position);


			tv_num_deposito.setText(item.getNumeroDeposito());
			tv_tipo_deposito.setText(item.getDescripcion());
			
			return row;
		}
		@Override
		public void destroyItem(View pager, int position, Object view) {
			 ((ViewPager) pager).removeView((LinearLayout)view);
		}
		@Override
		public void finishUpdate(View arg0) {
		}
		@Override
		public int getCount() {
			// A null list is shown as zero pages rather than failing.
			if(list_dap!=null){
				return list_dap.size();
			}
			return 0;
		}
	    @Override
	    public int getItemPosition(Object object){
	    	// Returning POSITION_NONE makes the pager discard and rebuild every page whenever the
	    	// adapter reports a data change.
	    	return POSITION_NONE;
	    }
		@Override
		public Object instantiateItem(View pager, int position) {
			 LinearLayout row = getStructure(position);
			((ViewPager) pager).addView(row);
			return row;
		}
		@Override
		public boolean isViewFromObject(View pager, Object view) {
			return pager==(LinearLayout)view;
		}
	 }
}
