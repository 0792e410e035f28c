/*
 * Shows the user's investment products as an expandable list whose groups and rows are read
 * straight from the shared Global.grupos_inversiones list. Once the activity exists, the fragment
 * sets up the action bar and the list, then posts loadProducts. loadProducts first normalizes the
 * shared list so every investment group is present, then attaches the adapter and the listeners.
 * Groups that arrived empty are treated as not loaded and are fetched from ServicesManager the
 * first time they are expanded, with their slot in the shared list overwritten in place. Tapping a
 * row opens an Inversiones fragment for that group and row.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.response.ItemInversion;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class ConsolidadoInversiones extends SherlockFragment {
	SherlockFragmentActivity sfa;
	View m_View;
	SherlockFragment sf;
	/**
	 * Each flag is true once its group holds data. A false flag makes the next expansion of that
	 * group call the service. They are set by inicializaGrupos and by onGroupExpand.
	 */
	private boolean fondos;
	private boolean depositos;
	private boolean apv;
	private boolean acciones;
	
	FragmentManager sfm;
	ExpandableListView list;
	
	/**
	 * Static, so the list width measured by one instance is reused by later instances of this
	 * fragment. Zero means no width has been measured yet.
	 */
	private static int longitudIndicator = 0;

	public ConsolidadoInversiones() {}

	/**
	 * The argument is ignored, so this builds the same fragment as the no-argument constructor.
	 */
	public ConsolidadoInversiones(int i) {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// onActivityCreated calls getView().post and reads m_View, so both rely on this method
		// having returned an inflated view.
		if (container == null)
			return null;
		m_View = inflater.inflate(R.layout.consolidado_inversiones, container, false);
		return m_View;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// sfa and sfm are used by the adapter, the listeners and the logout runnables, so they
		// must be set before loadProducts runs.
		sfa = (SherlockFragmentActivity) getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		Utils.setActionBarMode(2,
				sfa.getSupportActionBar(),
				getResources().getString(R.string.ab_consolidado_inversiones));
		setHasOptionsMenu(true);
		list = (ExpandableListView) sfa.findViewById(R.id.elt_consolidado_inversiones_lista);
		LayoutInflater inflater = (LayoutInflater) sfa.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		// Posting defers loadProducts to a later pass of the main message queue, after this
		// lifecycle callback has returned.
		getView().post(new Runnable() {
		    @Override
		    public void run() {
		    	loadProducts();
		    }
		});
	}
	
	/**
	 * Sets each flag to whether its group is in the shared list, then inserts an empty placeholder
	 * for each missing group, and the placeholder's flag stays false. Present groups are checked
	 * at fixed positions 0, 1, 3 and 4. Example: a list holding only one other group G becomes
	 * [fondos, G], then [fondos, APV, G]. Depósitos and acciones are then appended, giving
	 * [fondos, APV, G, depósitos, acciones], which matches those positions.
	 */
	private void inicializaGrupos(){
		fondos = false;
		depositos = false;
		apv = false;
		acciones = false;
		for(int i = 0; i < Global.grupos_inversiones.size(); i++){
			if(Global.grupos_inversiones.get(i).getGrupo().equals(Constant.GRUPO.INVERSIONES_FONDOS_MUTUOS))fondos = true;
			if(Global.grupos_inversiones.get(i).getGrupo().equals(Constant.GRUPO.INVERSIONES_DEP))depositos = true;
			if(Global.grupos_inversiones.get(i).getGrupo().equals(Constant.GRUPO.INVERSIONES_APV))apv = true;
			if(Global.grupos_inversiones.get(i).getGrupo().equals(Constant.GRUPO.ACCIONES))acciones = true;
		}
		if(!fondos){
			MatrizInversiones matriz = new MatrizInversiones();
			matriz.setGrupo(Constant.GRUPO.INVERSIONES_FONDOS_MUTUOS);
			Global.grupos_inversiones.add(0,matriz);
		}else{
			// A group that is present but has size zero is treated as not loaded, so its first
			// expansion fetches it.
			if(Global.grupos_inversiones.get(0).size() == 0)fondos = false;
		}
		if(!apv){
			MatrizInversiones matriz = new MatrizInversiones();
			matriz.setGrupo(Constant.GRUPO.INVERSIONES_APV);
			Global.grupos_inversiones.add(1,matriz);
		}else{
			if(Global.grupos_inversiones.get(1).size() == 0)apv = false;
		}
		if(!depositos){
			MatrizInversiones matriz = new MatrizInversiones();
			matriz.setGrupo(Constant.GRUPO.INVERSIONES_DEP);
			// Appended rather than inserted, so it lands after every group already present.
			Global.grupos_inversiones.add(matriz);
		}else{
			if(Global.grupos_inversiones.get(3).size() == 0)depositos = false;
		}
		if(!acciones){
			MatrizInversiones matriz = new MatrizInversiones();
			matriz.setGrupo(Constant.GRUPO.ACCIONES);
			Global.grupos_inversiones.add(matriz);
		}else{
			if(Global.grupos_inversiones.get(4).size() == 0)acciones = false;
		}
	}
	
	/**
	 * Reads groups and children from Global.grupos_inversiones on every call. Replacing an entry
	 * in that list therefore changes what is shown as soon as the list queries the adapter again.
	 */
	private class ExpandListAdapter extends BaseExpandableListAdapter {
		private SherlockFragmentActivity act;
		
		public ExpandListAdapter(SherlockFragmentActivity act) {
			this.act = act;
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return Global.grupos_inversiones.get(groupPosition).getInversiones().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ItemInversion item = (ItemInversion) getChild(groupPosition,childPosition);
			LayoutInflater inflater = (LayoutInflater) sfa.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call instead of reusing convertView. The code below
			// removes empty TextViews from the row, so a reused row could be missing them.
			convertView = inflater.inflate(R.layout.posglobal_listadescripcion, null);
			Utils.overrideFonts(sfa.getApplicationContext(), convertView);
			LinearLayout ly_container = (LinearLayout) convertView.findViewById(R.id.ly_posgloballistadescripcion_container);
			TextView tvw_tipocuenta = (TextView) convertView.findViewById(R.id.tv_posgloballistadescripcion_tipocuenta);
			TextView tvw_tipocuentatitulo = (TextView) convertView
					.findViewById(R.id.tv_posgloballistadescripcion_titulo);
			TextView tvw_dinero = (TextView) convertView.findViewById(R.id.tv_posgloballistadescripcion_dinero);
			// Row index across all groups, used to alternate row backgrounds
			int itemId = 0;
			// Example: with groups of sizes 2 and 3, child 1 of group 1 gets 2 + 1 = 3, which is
			// odd, so it is drawn with the grey selector.
			for(int i = 0; i < groupPosition; i++){
				itemId += (((MatrizInversiones)getGroup(i)).size());
			}
			itemId += childPosition;
			
			if (itemId % 2 == 0)
				ly_container.setBackgroundResource(R.drawable.listitem_selector);
			else
				ly_container.setBackgroundResource(R.drawable.listitem_selector_grey);
			// A null or blank description or account removes its TextView from the parent entirely
			// instead of leaving an empty line.
			if (item.getDescripcion() != null && !item.getDescripcion().trim().equals(""))
				tvw_tipocuenta.setText(item.getDescripcion());
			else
				((LinearLayout) tvw_tipocuenta.getParent()).removeView(tvw_tipocuenta);
			if (item.getCcc() != null && !item.getCcc().trim().equals(""))
				tvw_tipocuentatitulo.setText(item.getCcc());
			else
				((LinearLayout) tvw_tipocuentatitulo.getParent()).removeView(tvw_tipocuentatitulo);
			tvw_dinero.setText(item.getSaldoCentral());
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return Global.grupos_inversiones.get(groupPosition).getInversiones().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return Global.grupos_inversiones.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return Global.grupos_inversiones.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			MatrizInversiones group = (MatrizInversiones) getGroup(groupPosition);
			// Header views are reused when one is passed in. For each group value handled below,
			// the title, description and amount are all overwritten.
			if (convertView == null) {
				LayoutInflater inf = (LayoutInflater) sfa.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inf.inflate(R.layout.posglobal_listatitulo, null);
				Utils.overrideFonts(sfa.getApplicationContext(), convertView);
			}

			LinearLayout ly_container = (LinearLayout) convertView.findViewById(R.id.ly_posgloballistatitulo_container);
			TextView tvw_titulo = (TextView) convertView.findViewById(R.id.tv_posgloballistatitulo_titulo);
			TextView tvw_descripcion = (TextView) convertView.findViewById(R.id.tv_posgloballistatitulo_descripcion);
			TextView tvw_dinero = (TextView) convertView.findViewById(R.id.tv_posgloballistatitulo_dinero);
			ly_container.setBackgroundColor(Color.WHITE);
			// Each known group gets its own title resource, and its description and amount are
			// cleared, so the header shows only the title.
			if (group.getGrupo().equals(Constant.GRUPO.INVERSIONES_AHR)) {
				tvw_titulo.setText(sfa.getResources().getText(R.string.el_cuentas_ahorro));
				tvw_descripcion.setText("");
				tvw_dinero.setText("");
			} else if (group.getGrupo().equals(Constant.GRUPO.INVERSIONES_DEP)) {
				tvw_titulo.setText(sfa.getResources().getText(R.string.el_depositos_plazo));
				tvw_descripcion.setText("");
				tvw_dinero.setText("");
			}else if (group.getGrupo().equals(Constant.GRUPO.INVERSIONES_FONDOS_MUTUOS)) {
				tvw_titulo.setText(sfa.getResources().getText(R.string.el_fondos_mutuos));
				tvw_descripcion.setText("");
				tvw_dinero.setText("");
			}else if (group.getGrupo().equals(Constant.GRUPO.INVERSIONES_APV)) {
				tvw_titulo.setText(sfa.getResources().getText(R.string.el_apv));
				tvw_descripcion.setText("");
				tvw_dinero.setText("");
			}else if (group.getGrupo().equals(Constant.GRUPO.ACCIONES)) {
				tvw_titulo.setText(sfa.getResources().getText(R.string.el_acciones));
				tvw_descripcion.setText("");
				tvw_dinero.setText("");
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// The ids are the positions themselves, as returned by getGroupId and getChildId.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * Needs list, sfa and sfm set by onActivityCreated. Each call re-runs inicializaGrupos on the
	 * shared list and installs a new adapter and new listeners.
	 */
	public void loadProducts() {
		
		this.inicializaGrupos();
		
		
		list.setAdapter(new ExpandListAdapter(sfa));
		
		// A width saved by an earlier instance is applied at once, so the indicator is placed
		// before this list is measured.
		if(longitudIndicator > 0)list.setIndicatorBounds(0, longitudIndicator);
		
		// Runs after a 1 ms delay, so the width is read on a later pass rather than during setup,
		// where it may still be zero. The value is stored for later instances.
		list.postDelayed(new Runnable() {
			
			public void run() {
				longitudIndicator = list.getWidth();
				list.setIndicatorBounds(0, longitudIndicator);
			}
		}, 1);
		
		
		list.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The Inversiones fragment replaces the one in the banking container. Adding the
				// transaction to the back stack lets back navigation return to this list.
				FragmentTransaction ft = sfm.beginTransaction();
				// The group is taken from the adapter, so the new fragment receives the group as
				// it is at click time, including any data fetched on expansion.
				Inversiones inversiones = new Inversiones((MatrizInversiones) list.getExpandableListAdapter().getGroup(groupPosition),childPosition);
				ft.replace(R.id.ly_banca_contenedor, inversiones);
				ft.addToBackStack(null);
				ft.commit();
				return true;
			}
		});
		
		// Groups not loaded yet are fetched from the service on first expansion
		list.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Each fetching branch runs only while its flag is false. A successful fetch sets
				// the flag, so later expansions of that group do nothing. A null result or an
				// exception leaves the flag false, so the service is called again on the next
				// expansion.
				final MatrizInversiones m = (MatrizInversiones) ((ExpandListAdapter)list.getExpandableListAdapter()).getGroup(groupPosition);
				String[] asButtons = { getString(R.string.ok) };
				if(m.getGrupo().equals(Constant.GRUPO.INVERSIONES_FONDOS_MUTUOS) && !fondos){
					try{
						// The service is called with the logged-in user's rut from Global.m_User.
						// The returned matrix replaces the placeholder as a whole.
						MatrizInversiones inversiones = ServicesManager.getFondosMutuos(sfa, Global.m_User.getRut_usuario());
						if(inversiones != null){
							// Position 0 is where inicializaGrupos keeps the fondos group. The
							// other branches write to positions 3, 1 and 4 in the same way.
							Global.grupos_inversiones.set(0, inversiones);
							fondos = true;
							// Collapsing and re-expanding makes the list query the adapter again
							// and show the children just stored.
							list.collapseGroup(groupPosition);
							list.expandGroup(groupPosition);
						}else{
							// The no-data warning is shown in upper case.
							Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), getString(R.string.no_hay_datos).toUpperCase(), 1, asButtons, null).show();
						}
					} catch (SoapFaultException ex) {
						// A SOAP fault shows its exception message, while an InfoException shows
						// the user-facing message carried in its info object.
						Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), ex.getMessage(), 1, asButtons, null).show();
					} catch (InfoException ie) {
						Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), ie.getInfo().getMsgUsuario(), 1, asButtons, null).show();
					} catch (CertificationException e) {
						// Runs when the certificate dialog's button is pressed. It logs off, marks
						// the user as logged out and selects the first action-bar tab.
						Runnable r = new Runnable() {
							@Override
							public void run() {
								// Errors from the log-off call are ignored, so the local logout
								// flag and the tab switch still happen.
								try {
									ServicesManager.LogOff(sfa);
								} catch (SoapFaultException sfoe) {
								} catch (InfoException ie) {
								} catch (CertificationException ce) {
								}
								Global.getInstance().m_bUserLogged = false;
								sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
							}
						};
						String[] asButtons2 = { getResources().getString(R.string.boton_salir_certificado) };
						// Public and private certificate errors differ only in the dialog title
						// and text. Both use the same exit button and the same runnable.
						if (e.isPublic()) {
							Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico),
									getResources().getString(R.string.contenido_certificado_publico), 1, asButtons2, r).show();
						} else {
							Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado),
									getResources().getString(R.string.contenido_certificado_privado), 1, asButtons2, r).show();
						}
					}
				}else if(m.getGrupo().equals(Constant.GRUPO.INVERSIONES_DEP) && !depositos){
					try{
						MatrizInversiones inversiones = ServicesManager.getDepositosPlazo(sfa, Global.m_User.getRut_usuario());
						if(inversiones != null){
							// Depósitos live at position 3, which matches the check in
							// inicializaGrupos.
							Global.grupos_inversiones.set(3, inversiones);
							depositos = true;
							list.collapseGroup(groupPosition);
							list.expandGroup(groupPosition);
						}else{
							Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), getString(R.string.no_hay_datos).toUpperCase(), 1, asButtons, null).show();
						}
					} catch (SoapFaultException ex) {
						Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), ex.getMessage(), 1, asButtons, null).show();
					} catch (InfoException ie) {
						Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), ie.getInfo().getMsgUsuario(), 1, asButtons, null).show();
					} catch (CertificationException e) {
						Runnable r = new Runnable() {
							@Override
							public void run() {
								try {
									ServicesManager.LogOff(sfa);
								} catch (SoapFaultException sfoe) {
								} catch (InfoException ie) {
								} catch (CertificationException ce) {
								}
								Global.getInstance().m_bUserLogged = false;
								sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
							}
						};
						String[] asButtons2 = { getResources().getString(R.string.boton_salir_certificado) };
						if (e.isPublic()) {
							Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico),
									getResources().getString(R.string.contenido_certificado_publico), 1, asButtons2, r).show();
						} else {
							Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado),
									getResources().getString(R.string.contenido_certificado_privado), 1, asButtons2, r).show();
						}
					}
				}else if(m.getGrupo().equals(Constant.GRUPO.INVERSIONES_APV) && !apv){
					try{
						MatrizInversiones inversiones = ServicesManager.getAPVs(sfa, Global.m_User.getRut_usuario());
						if(inversiones != null){
							// APV lives at position 1, where inicializaGrupos inserts or checks
							// it.
							Global.grupos_inversiones.set(1, inversiones);
							apv = true;
							list.collapseGroup(groupPosition);
							list.expandGroup(groupPosition);
						}else{
							Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), getString(R.string.no_hay_datos).toUpperCase(), 1, asButtons, null).show();
						}
					} catch (SoapFaultException ex) {
						Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), ex.getMessage(), 1, asButtons, null).show();
					} catch (InfoException ie) {
						Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), ie.getInfo().getMsgUsuario(), 1, asButtons, null).show();
					} catch (CertificationException e) {
						Runnable r = new Runnable() {
							@Override
							public void run() {
								try {
									ServicesManager.LogOff(sfa);
								} catch (SoapFaultException sfoe) {
								} catch (InfoException ie) {
								} catch (CertificationException ce) {
								}
								Global.getInstance().m_bUserLogged = false;
								sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
							}
						};
						String[] asButtons2 = { getResources().getString(R.string.boton_salir_certificado) };
						if (e.isPublic()) {
							Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico),
									getResources().getString(R.string.contenido_certificado_publico), 1, asButtons2, r).show();
						} else {
							Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado),
									getResources().getString(R.string.contenido_certificado_privado), 1, asButtons2, r).show();
						}
					}
				}else if(m.getGrupo().equals(Constant.GRUPO.ACCIONES) && !acciones){
					try{
						MatrizInversiones inversiones = ServicesManager.getAcciones(sfa, Global.m_User.getRut_usuario());
						if(inversiones != null){
							// Acciones live at position 4, which matches the check in
							// inicializaGrupos.
							Global.grupos_inversiones.set(4, inversiones);
							acciones = true;
							list.collapseGroup(groupPosition);
							list.expandGroup(groupPosition);
						}else{
							Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), getString(R.string.no_hay_datos).toUpperCase(), 1, asButtons, null).show();
						}
					} catch (SoapFaultException ex) {
						Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), ex.getMessage(), 1, asButtons, null).show();
					} catch (InfoException ie) {
						Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), ie.getInfo().getMsgUsuario(), 1, asButtons, null).show();
					} catch (CertificationException e) {
						Runnable r = new Runnable() {
							@Override
							public void run() {
								try {
									ServicesManager.LogOff(sfa);
								} catch (SoapFaultException sfoe) {
								} catch (InfoException ie) {
								} catch (CertificationException ce) {
								}
								Global.getInstance().m_bUserLogged = false;
								sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
							}
						};
						String[] asButtons2 = { getResources().getString(R.string.boton_salir_certificado) };
						if (e.isPublic()) {
							Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico),
									getResources().getString(R.string.contenido_certificado_publico), 1, asButtons2, r).show();
						} else {
							Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado),
									getResources().getString(R.string.contenido_certificado_privado), 1, asButtons2, r).show();
						}
					}
				}else if(m.getGrupo().equals(Constant.GRUPO.INVERSIONES_AHR)){
					// The INVERSIONES_AHR group is never fetched here. Expanding it only shows a
					// warning when it has no items.
					if(m.getInversiones() == null || m.getInversiones().size() <= 0)Utils.getAlertDialog(sfa, getResources().getString(R.string.aviso), getString(R.string.no_hay_datos).toUpperCase(), 1, asButtons, null).show();
				}
			}
		});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home button behaves like the system back button. The item is still passed
		// to the superclass afterwards.
		switch (item.getItemId()) {
		case android.R.id.home:
			sfa.onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
