/*
 * Shows the signed-in user's products as an expandable list grouped as accounts, credit lines,
 * cards and, for some profiles, investments, and opens the detail screen for whichever entry is
 * tapped. onActivityCreated either schedules loadProducts, which fetches the data, rebuilds the
 * shared Global.grupos and attaches ExpandListAdapter, or jumps straight to the product whose flat
 * index is stored in Global.idPulsado. Group order in Global.grupos is fixed, so the adapter's
 * views, the flat-index helpers and cargaOperativaProducto all rely on the same index positions 0
 * to 3. Service failures show a dialog whose button ends the session.
 */
package cl.santander.smartphone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.CruceProductoOnlineResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class PosicionGlobal extends SherlockFragment {
	
	SherlockFragmentActivity activity;
	FragmentManager fragmentManager;
	View m_View;
	CruceProductoOnlineResponse m_Response;
	
	ExpandableListView list;
	SherlockFragment fragment;	
	LinearLayout ll_creditoconsumo;
	
	/**
	 * Child positions inside the investments group, in the order loadProducts adds them;
	 * INV_DEPOSITOS is only present when the profile is not PERFIL3.
	 */
	public static final int INV_CONSOLIDADO = 0;
	public static final int INV_ACCIONES = 1;
	public static final int INV_DEPOSITOS = 2;
	/**
	 * Index of the investments group in Global.grupos, since it is always appended after the three
	 * product groups.
	 */
	public static final int PRODUCTS_GROUPS = 3;
	/**
	 * Static, so a width measured in one instance of this fragment is reused by the next one
	 * before the list is laid out.
	 */
	private static int longitudIndicator = 0;
	
	/**
	 * Calls the service for the user's RUT and, on success, updates Global.m_User and rebuilds
	 * Global.grupos before binding the list. Every error path shows a one-button dialog instead of
	 * the list.
	 */
	public void loadProducts() {

		final String boton = "Ok";
		final String[] buttons = { boton };
		// Used by the null-response, SOAP and info error dialogs: marks the user logged out and
		// closes the hosting activity with RESULT_FIRST_USER, the last result set, without an
		// animation.
		Runnable runnable = new Runnable() {
			public void run() {
				Global global = Global.getInstance();
				global.m_bUserLogged = false;
				activity.setResult(-3);
				activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.setResult(Activity.RESULT_FIRST_USER);
				activity.finish();
				activity.overridePendingTransition(R.anim.nothing, R.anim.nothing);
			}
		};
		
		try {
			m_Response = ServicesManager.PosicionGlobal(getActivity(),Global.m_User.getRut_usuario());
			if (m_Response != null) {
				//se actualiza el perfil
				Global.m_User.setPerfil(m_Response.getPerfil());
				Global.m_User.setNombre_usuario(m_Response.getNombreApellidos());
				Global.m_User.setEscalares(m_Response.getEscalares());
				// Add order defines the group indexes used elsewhere: 0 accounts, 1 credit lines,
				// 2 cards, 3 investments.
				Global.grupos = new ArrayList<MatrizProductos>();
				
				Global.grupos.add(m_Response.getCuentas());
				Global.grupos.add(m_Response.getLineasCreditos());
				Global.grupos.add(m_Response.getTarjetas());
				
				// PERFIL4 gets no investments group, so the list then has only three groups and
				// index 3 is never clicked.
				if(Global.m_User.getPerfil()!=Constant.PERFIL.PERFIL4){
					MatrizProductos inversiones = new MatrizProductos(Constant.GRUPO.INVERSIONES);
					inversiones.add(new ItemProducto((String)activity.getResources().getText(R.string.consolidado)));
					inversiones.add(new ItemProducto((String)activity.getResources().getText(R.string.acciones)));
					// PERFIL3 gets only the consolidated and shares entries, so the investments
					// group then has two children.
					if(Global.m_User.getPerfil()!=Constant.PERFIL.PERFIL3){
						inversiones.add(new ItemProducto((String)activity.getResources().getText(R.string.depositos_plazo)));						
					}
					Global.grupos.add(inversiones);
					//se crea el grupo
					Global.grupos_inversiones = new ArrayList<MatrizInversiones>();

					//se busca las cuentas de ahorro en los con inversiones y se obtienen del WS
					Global.grupos_inversiones.add(m_Response.getInversionesCuentasAhorro());
				}
				
				// The indicator is hidden before the adapter is set; setIndicatorBoundsRelative is
				// only available from API 18.
				if (Build.VERSION.SDK_INT<18)
					list.setIndicatorBounds(0, -1); //le saco el indicador
				else
					list.setIndicatorBoundsRelative(0, -1); //le saco el indicador
				list.setAdapter(new ExpandListAdapter(activity,Global.grupos));
				
				// Reuses a width measured on an earlier load so the indicator appears at once
				// instead of after the delayed measurement.
				if (longitudIndicator > 0) {
					list.setIndicatorBounds(0, longitudIndicator);
				}
				
				// Ajusta el indicador al ancho de la lista una vez dibujada
				list.postDelayed(new Runnable() {
					public void run() {
						
						// Runs after the list has been laid out, when getWidth is non-zero, and
						// stores the width for later loads.
						longitudIndicator = list.getWidth();
						list.setIndicatorBounds(0, longitudIndicator);						
						
					}
				}, 1);

				// The listener returns cargaOperativaProducto's result, which is false on every
				// path.
				list.setOnChildClickListener(new OnChildClickListener() {
					public boolean onChildClick(
							ExpandableListView parent,
							View v, int groupPosition,
							int childPosition, long id) {
						
						return cargaOperativaProducto(groupPosition, childPosition);						
					}
				});
				
			} else {
				// A null response is treated like a service error; pressing Ok logs the user out
				// and finishes the activity.
				Utils.getAlertDialog(activity, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, buttons, runnable).show();
			}
		} catch (SoapFaultException ex) {
			Utils.getAlertDialog(activity, getResources().getString(R.string.title_soap_exception), ex.getMessage(), 1, buttons, runnable).show();
		} catch (InfoException ex) {
			Utils.getAlertDialog(activity, getResources().getString(R.string.title_info_exception), ex.getInfo().getMsgUsuario(), 1, buttons, runnable).show();
		} catch (CertificationException ex){
			// Runs when the certificate dialog button is pressed. Logoff exceptions are discarded
			// so the logged-out flag and the switch to the first action bar tab still happen.
			Runnable fnLogOff  = new Runnable(){
						@Override
						public void run(){
							try{
								ServicesManager.LogOff(activity);
							} catch(SoapFaultException exx){
							} catch(InfoException exx){
							} catch(CertificationException exx){}
							Global.getInstance().m_bUserLogged = false;
							
							activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(0));
						}
			};
			String[] arrayBoton = new String[1];
			arrayBoton[0] = getResources().getString(R.string.boton_salir_certificado);
			// Public and private certificate errors differ only in title and text; both use the
			// same logoff action.
			if(ex.isPublic()){
				Utils.getAlertDialog
					(	activity, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 
						1, arrayBoton,fnLogOff
				  	).show();
			} else{
				Utils.getAlertDialog
					(	activity, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 
						1, arrayBoton,fnLogOff
				  	).show();
			}
		}
	}

	/**
	 * Resets the return flags, finds the list and the consumer-credit row, then either loads the
	 * list or opens a preselected product. The row is hidden until loading has run so it does not
	 * show above an empty list.
	 */
	@SuppressLint("CutPasteId")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Global.volverSaldos = false;
		Global.volverSimular = false;
		// The activity and its fragment manager are kept in fields because the adapter, the click
		// listeners and cargaOperativaProducto use them later.
		activity = (SherlockFragmentActivity) getSherlockActivity();
		fragmentManager = activity.getSupportFragmentManager();
		ActionBar actionBar = ((SherlockFragmentActivity)activity).getSupportActionBar();
		Utils.setActionBarMode(ActionBar.NAVIGATION_MODE_STANDARD,actionBar,"");
		
		LinearLayout listadescripcion;

		list = (ExpandableListView) activity.findViewById(R.id.elt_posicionglobal_lista);
		
		ll_creditoconsumo = (LinearLayout) activity.findViewById(R.id.ll_posglobal_creditoconsumo);
		ll_creditoconsumo.setVisibility(View.GONE);	

		// -1 means no product was preselected, so the full list is built.
		if (Global.idPulsado == -1) {
		
			// The consumer-credit entry reuses the product row layout, with the account type line
			// hidden and the two remaining lines holding fixed strings.
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listadescripcion = (LinearLayout) inflater.inflate(R.layout.posglobal_listadescripcion, null);
			listadescripcion.setBackgroundResource(R.drawable.button_select);
			TextView productName = (TextView) listadescripcion.findViewById(R.id.tv_posgloballistadescripcion_titulo);
			TextView productCode = (TextView) listadescripcion.findViewById(R.id.tv_posgloballistadescripcion_dinero);
			TextView ahorrosYotros = (TextView) listadescripcion.findViewById(R.id.tv_posgloballistadescripcion_tipocuenta);
			ahorrosYotros.setVisibility(View.GONE);

			productName.setText(R.string.credito_consumo);
			productCode.setText(R.string.solicitelo_aqui);
	
			ll_creditoconsumo.setWeightSum(1f);
			ll_creditoconsumo.addView(listadescripcion);
			SherlockFragmentActivity sherlockActivity = activity;
			Utils.overrideFonts(sherlockActivity.getApplicationContext(), m_View);
	
			// Replaces the banking container with CreditoConsumo and pushes it on the back stack
			// so Back returns to this list.
			ll_creditoconsumo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.ly_banca_contenedor, new CreditoConsumo());
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
				}
			});
			
			// Loading is deferred by 50 ms on the fragment's view; loadProducts runs on that
			// posted callback on the main thread.
			getView().postDelayed(new Runnable() {
				@SuppressLint("ResourceAsColor") public void run() {
					loadProducts();
	
					// Establecemos visibilidad de los controles
					ll_creditoconsumo.setVisibility(View.VISIBLE);
					//Se expanden las listas
					try {
						// Only the first three groups are expanded, so investments starts
						// collapsed; any exception thrown while expanding is ignored.
						list.expandGroup(0);
						list.expandGroup(1);
						list.expandGroup(2);
					} catch (Exception e) {}
				}
			}, 50);
		}
		else{
			// Global.idPulsado is a flat index across the first three groups and needs
			// Global.grupos from an earlier load. It is cleared to -1 afterwards so the next
			// creation shows the list.
			int group = getGroupPositionFromGlobal(Global.idPulsado);
			int child = getChildPositionFromGlobal(group,Global.idPulsado);
			cargaOperativaProducto(group, child);
			Global.idPulsado = -1;
		}
		
		
	}
		
	@SuppressLint("CutPasteId")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container no layout is inflated; otherwise the view is kept in m_View for the
		// font override in onActivityCreated.
		if (container == null) {
			return null;
		}

		m_View = inflater.inflate(R.layout.pos_global, container, false);
		return m_View;
	}	
	
	/**
	 * Adapter over the same list object as Global.grupos, with one group per MatrizProductos and
	 * one child per ItemProducto.
	 */
	private class ExpandListAdapter extends BaseExpandableListAdapter {
		private ArrayList<MatrizProductos> groups;
		private SherlockFragmentActivity act;

		public ExpandListAdapter(SherlockFragmentActivity act, ArrayList<MatrizProductos> groups) {
			this.act = act;
			this.groups = groups;
		}
		
		public Object getChild(int groupPosition, int childPosition) {
			return ((MatrizProductos) groups.get(groupPosition)).getMatriz().get(childPosition);
		}

		/**
		 * Ids are positions, which is why hasStableIds can return true while the data is rebuilt
		 * only on a new load.
		 */
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Recycles convertView when given and fills the row depending on which group it belongs
		 * to.
		 */
		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// Becomes the row's index across all groups for alternating backgrounds: in group 1
			// with 3 accounts before it, child 0 gives 3 + 0 = 3, which is odd, so it is grey.
			int global_position = childPosition;
			ItemProducto producto = (ItemProducto) getChild(groupPosition, childPosition);
			View v = convertView;
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.posglobal_listadescripcion, null);
				Utils.overrideFonts(activity.getApplicationContext(), v);			
			}

			LinearLayout llContainer = (LinearLayout) v.findViewById(R.id.ly_posgloballistadescripcion_container);
			TextView productCode = (TextView) v.findViewById(R.id.tv_posgloballistadescripcion_titulo);
			
			TextView ahorrosYotros = (TextView) v.findViewById(R.id.tv_posgloballistadescripcion_tipocuenta);
			TextView productName = (TextView) v.findViewById(R.id.tv_posgloballistadescripcion_dinero);

			//Variable para cuadrar las posiciones contando los otros grupos anteriores
			for (int i = 0; i < groupPosition; i++)
				global_position += ((MatrizProductos) getGroup(i)).size();
			if (global_position % 2 == 0) {
				llContainer.setBackgroundResource(R.drawable.listitem_selector);
			} else {
				llContainer.setBackgroundResource(R.drawable.listitem_selector_grey);
			}
			// Investment rows show only the option name; the amount and account-type lines are
			// cleared or hidden.
			if(groupPosition == PRODUCTS_GROUPS){
				productCode.setText(producto.getDescripcion());
				ahorrosYotros.setVisibility(View.GONE);
				productName.setText("");
			}
			else{
				// Cards show the card number where accounts and credit lines show the contract
				// number.
				if (groupPosition == 2) {
					ahorrosYotros.setText(producto.getDescripcion());
					productCode.setText(producto.getNumeroPanScreen());
					productName.setText(producto.getMontoDisponibleScreen());
				} else 
					if (groupPosition == 0 || groupPosition == 1) {
						ahorrosYotros.setText(producto.getDescripcion());
						productCode.setText(producto.getNumeroContratoScreen());
						productName.setText(producto.getMontoDisponibleScreen());
					}
			}
			return v;			
		
		}
		
		/**
		 * Child count is the size of the group's matrix, matching getChild's indexing.
		 */
		public int getChildrenCount(int groupPosition) {
			return ((MatrizProductos) groups.get(groupPosition)).getMatriz().size();
		}

		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		public int getGroupCount() {
			return groups.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		
		/**
		 * Each of the first three groups shows a total only when it has items in a single
		 * currency; otherwise the header text is blank.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,	View convertView, ViewGroup parent) {
			MatrizProductos gl = (MatrizProductos) getGroup(groupPosition);
			View v = convertView;
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.posglobal_listatitulo, null);
				Utils.overrideFonts(activity.getApplicationContext(), v);
			}
			LinearLayout container = (LinearLayout) v.findViewById(R.id.ly_posgloballistatitulo_container);
			TextView titulo = (TextView) v.findViewById(R.id.tv_posgloballistatitulo_titulo);
			TextView descripcion = (TextView) v.findViewById(R.id.tv_posgloballistatitulo_descripcion);
			TextView dinero = (TextView) v.findViewById(R.id.tv_posgloballistatitulo_dinero);
			
			container.setBackgroundColor(Color.WHITE);
			
			switch (groupPosition) {
			case 0:
				titulo.setText(activity.getResources().getText(R.string.cuentas));
				if(gl.hayVariasDivisas() || gl.size() == 0){
					descripcion.setText("");
					dinero.setText("");
				}else{
					descripcion.setText(getResources().getString(R.string.total_saldo_disponible));
					dinero.setText(gl.getTotalScreen());
				}
				break;
			case 1:
				titulo.setText(activity.getResources().getText(R.string.linea_credito));
				if(gl.hayVariasDivisas() || gl.size() == 0){
					descripcion.setText("");
					dinero.setText("");
				}else{
					descripcion.setText(getResources().getString(R.string.total_cupo_disponible));
					dinero.setText(gl.getTotalScreen());
				}				
				break;
			case 2:
				titulo.setText(activity.getResources().getText(R.string.tarjetas_credito));
				if(gl.hayVariasDivisas() || gl.size() == 0){
					descripcion.setText("");
					dinero.setText("");
				}else{
					descripcion.setText(getResources().getString(R.string.total_cupo_disponible));
					dinero.setText(gl.getTotalScreen());
				}
				break;
			// The investments header never shows a total.
			case 3:
				titulo.setText(activity.getResources().getText(R.string.inversiones));
				descripcion.setText("");
				dinero.setText("");				
				break;			
			}

			return v;
		}

		public boolean hasStableIds() {
			return true;
		}
		
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	
	/**
	 * Maps a flat index over groups 0 to 2 to its group. With 3 accounts and 2 credit lines, v = 4
	 * fails 4 < 3 but passes 4 < 5, so it is group 1; any v of 5 or more is treated as group 2.
	 */
	private int getGroupPositionFromGlobal(int v){
		if(v < Global.grupos.get(0).size())
			return 0;
		if(v < Global.grupos.get(0).size() +  Global.grupos.get(1).size())
			return 1;
		return 2;
	}
	
	/**
	 * Subtracts the sizes of the groups before the one found: with the same sizes, v = 4 in group
	 * 1 gives child 4 - 3 = 1.
	 */
	private int getChildPositionFromGlobal(int group, int v){
		if(group == 0)
			return v;
		if(group ==1)
			return v-Global.grupos.get(0).size();
		return v -(Global.grupos.get(0).size() +  Global.grupos.get(1).size());
	}
	
	/**
	 * Opens the detail fragment for the tapped entry in the banking container and adds it to the
	 * back stack. Product fragments get the child position as their index within the group.
	 */
	private boolean cargaOperativaProducto(int groupPosition, int childPosition){
		FragmentTransaction fragmentTransaction;
		switch (groupPosition) {		
		case 0:
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.ly_banca_contenedor, new Cuenta(childPosition));
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();					
			break;
			
		case 1:
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.ly_banca_contenedor, new LineaCredito(childPosition));
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			break;
		case 2:
				
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.ly_banca_contenedor, new Tarjetas(childPosition));
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			break;
		// Investment children are matched by position to the INV_ constants, so their order must
		// match the order loadProducts adds them.
		case 3:
				if (childPosition == INV_CONSOLIDADO) {
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.ly_banca_contenedor, new ConsolidadoInversiones());
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();
				}
				else if (childPosition == INV_ACCIONES) {
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.ly_banca_contenedor, new InversionesAcciones());
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();
				}
				else if (childPosition == INV_DEPOSITOS) {
						fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.ly_banca_contenedor, new InversionesDepositos());
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();
						return false;
				}
			break;
		default: 
			break;
		}
		// Every path returns false, including the deposits branch that returns early.
		return false;
	}
}
