/*
 * Shows the details of one point of interest: its icon, name, address and phone, plus either an
 * offer's description and star rating or a branch's opening-hours lines. The fragment receives the
 * POI, an optional offer and the user's position, and in onActivityCreated it stores the view,
 * activity and fragment manager before it builds the views and then fills them. Its button swaps
 * in a ComoLlegar route fragment that can be undone with Back. The options menu offers settings,
 * leaving the activity and a confirmed log-off, and onResume hands a session-expired dialog to the
 * SecurityHeader singleton.
 */
package cl.santander.smartphone.localizador;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemOferta;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.ws.security.SecurityHeader;
import cl.santander.smartphone.Global;
import cl.santander.smartphone.R;
import cl.santander.smartphone.ServicesManager;
import cl.santander.smartphone.SettingsDialog;
import cl.santander.smartphone.Utils;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * Fragmento, al cual dan la posición del usuario, el POI y de ser necesario la oferta
 * 
 */
public class DetallePoi extends SherlockFragment {
	public DetallePoi(){
		super();
	}
	/**
	 * poi must be non-null for the detail to show, oferta may be null, and pos_actual is only
	 * forwarded to ComoLlegar.
	 */
	private ItemPOI poi;
	private ItemOferta oferta;
	private GeoPosition pos_actual;
	
	/**
	 * Only this constructor sets poi, oferta and pos_actual. rellenaDatos dereferences poi, so a
	 * fragment built with the no-argument constructor removes itself in onActivityCreated.
	 */
	public DetallePoi(ItemPOI poi, ItemOferta oferta, GeoPosition pos_actual){
		super();	
		this.poi = poi;
		this.oferta = oferta;
		this.pos_actual = pos_actual;
	}
	
	private Button bt_como_llegar;
	private ImageView iv_poi_icon;
	private TextView tv_poi_name, tv_poi_descripcion, tv_poi_info,
		tv_poi_tel, tv_poi_dir, tv_detalle_divisor;
	private LinearLayout ll_estrella;
	private TextView tv_estrella_1, tv_estrella_2, tv_estrella_3;
	private WebView wv_poi_oferta;
	/**
	 * These four are assigned in onActivityCreated, and initComponents, rellenaDatos and the menu
	 * handlers read them afterwards.
	 */
	View root;
	SherlockFragment fragment;
	SherlockFragmentActivity activity;
	FragmentManager fragmentManager;

	/**
	 * Looks up every view under root, so it needs root and activity set first and must run before
	 * rellenaDatos, which writes into these views.
	 */
	private void initComponents() {
		this.iv_poi_icon = (ImageView) root
				.findViewById(R.id.iv_poi_icon);
		this.ll_estrella = (LinearLayout) root.findViewById(R.id.ll_estrellita_oferta_det);
		this.tv_estrella_1 = (TextView) root.findViewById(R.id.tv_estrellita_1_det);
		this.tv_estrella_2 = (TextView) root.findViewById(R.id.tv_estrellita_2_det);
		this.tv_estrella_3 = (TextView) root.findViewById(R.id.tv_estrellita_3_det);	
		this.tv_poi_name = (TextView) root
				.findViewById(R.id.tv_detalle_name_poi);
		this.tv_poi_info = (TextView) root
				.findViewById(R.id.tv_detalle_info_oficina);
		this.tv_poi_tel = (TextView) root
				.findViewById(R.id.tv_detalle_tel_poi);
		this.tv_poi_dir = (TextView) root
				.findViewById(R.id.tv_detalle_dir_poi);
		this.tv_detalle_divisor = (TextView) root
				.findViewById(R.id.tv_detalle_poi_label_descripcion);
		this.tv_poi_descripcion = (TextView) root
				.findViewById(R.id.tv_detalle_descripcion);
		this.bt_como_llegar = (Button) root
				.findViewById(R.id.bt_detalle_poi_ruta);
		bt_como_llegar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// fragmentManager, pos_actual and poi are read when the button is tapped, not when
				// the listener is created.
				FragmentTransaction transaccion = fragmentManager
						.beginTransaction();
				transaccion.replace(
						R.id.ly_detalle_poi_contenedor,
						new ComoLlegar(pos_actual,
								poi));
				// Putting the replacement on the back stack lets Back bring this detail back
				// instead of leaving the activity.
				transaccion.addToBackStack(null);
				transaccion.commit();
				
			}
		});
		
		// A non-null offer shows the star row, hides the info line and labels the lower section as
		// offer terms; without one the stars are hidden, the info line is shown and the section is
		// labelled as opening hours.
		if(oferta != null){
			ll_estrella.setVisibility(View.VISIBLE);
			tv_poi_info.setVisibility(View.GONE);
			tv_detalle_divisor.setText(getResources().getString(R.string.descripcion_terminos_oferta));
		}else{
			ll_estrella.setVisibility(View.GONE);
			tv_poi_info.setVisibility(View.VISIBLE);
			tv_detalle_divisor.setText(getResources().getString(R.string.horario_de_atencion));
		}
		// Runs after every view has been found, so the font override reaches all of them.
		Utils.overrideFonts(activity, root);
	}

	private void rellenaDatos() {
		
		// For an IMPERDIBLE POI with a null offer, phone and description keep their layout text
		// and only icon, name and address below are filled.
		if(poi.getTipo().equals(Constant.TIPO_POI.IMPERDIBLE)){
			if(oferta != null){
				this.tv_poi_tel.setText(getString(R.string.telf) + " " + oferta.getTelefono());
				this.tv_poi_descripcion.setText(Html.fromHtml(oferta.getDescComercio()));	
				Utils.formatearEstrellaOferta(tv_estrella_1, tv_estrella_2, tv_estrella_3, oferta.getDescOferta());
			}
		}else{
			this.tv_poi_tel
					.setText(getString(R.string.telf) + " " + poi.getSucursal().getTelefono());
			
			// A CAJERO shows its establishment text in the info line, and any other non-IMPERDIBLE
			// type hides that line.
			if (poi.getTipo().equals(
					Constant.TIPO_POI.CAJERO))
				this.tv_poi_info.setText(poi.getSucursal()
						.getEstablecimiento());
			else
				this.tv_poi_info.setVisibility(View.GONE);
			
			// The first schedule entry goes into the existing description view and each later one
			// gets a new grey TextView with the same layout params, appended to the description
			// container. For three entries: one is written into tv_poi_descripcion and two views
			// are added. An empty array adds nothing.
			for (int i= 0; i<poi.getSucursal().getHorario().length; i++){
				if( i==0){
					tv_poi_descripcion.setText(poi.getSucursal().getHorario()[0]);
				}else{
					TextView tv = new TextView(activity);
					tv.setTextColor(getResources().getColor(R.color.grey_texts));
					tv.setLayoutParams(tv_poi_descripcion.getLayoutParams());
					tv.setText(poi.getSucursal().getHorario()[i]);
					LinearLayout ll = (LinearLayout) root.findViewById(R.id.ly_detalle_contenido_descripcion);
					ll.addView(tv);
				}
			}			
		}
		// These three fields are filled for every POI type.
		this.iv_poi_icon.setImageDrawable(poi.getIcono());
		this.tv_poi_name.setText(poi.getNombre());
		this.tv_poi_dir.setText(getString(R.string.dir) + " "
				+ poi.getDireccion());
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container there is nothing to attach to, so no view is inflated.
		if (container == null) {
			return null;
		}

		return inflater.inflate(
				R.layout.localizador_detalle_fragment, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.root = getView();
		this.activity = getSherlockActivity();
		this.fragmentManager = activity.getSupportFragmentManager();
		// A fragment with no POI, as with the no-argument constructor, commits its own removal and
		// skips every setup step below.
		if (poi == null) {
			fragmentManager.beginTransaction().remove(this).commit();
			return;
		}
		activity.setTheme(R.style.Sherlock___Theme_Light);
		// Kept so the log-off code in onOptionsItemSelected can read resources through this
		// fragment.
		fragment = this;
		Utils.setActionBarMode(2, activity.getSupportActionBar(),
				getResources().getString(R.string.ab_detalle_poi));
		// Turns on onCreateOptionsMenu and onOptionsItemSelected for this fragment.
		setHasOptionsMenu(true);
		initComponents();
		rellenaDatos();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.home_menu, menu);
		
		// Item 1 of home_menu is shown only while the user is logged in, so that menu must have at
		// least two items.
		if (Global.getInstance().m_bUserLogged == true)
			menu.getItem(1).setVisible(true);
		else
			menu.getItem(1).setVisible(false);
		
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Item hits
		switch (item.getItemId()) {
		case R.id.menu_settings:
			new SettingsDialog(activity, true, null).show();
			break;

		case android.R.id.home:
			// Leaving through the home button ends the activity with result code 6.
			activity.setResult(6);
			activity.finish();
			break;
		
		case R.id.menu_logoff:
			
			//Runnable del Yes
			final Runnable runnableSi = new Runnable() {
				public void run() {
					
					String[] aceptar = new String[1];
					aceptar[0] = getString(R.string.ok);
					try {
						
						// A false result shows an error and returns, leaving the login flag as it
						// was.
						if (ServicesManager.LogOff(activity) == false) {
							Utils.getAlertDialog(activity, getResources().getString(R.string.desconectar), getString(R.string.problema_salir), 
									1, aceptar, null).show();
							return;
						}
					
						//Sesion cerrada con exito
						setHasOptionsMenu(false);
						//Ya no tenemos una session iniciada
						Global.getInstance().m_bUserLogged = false;
						// Turning the options-menu flag off and back on asks for the menu again,
						// so onCreateOptionsMenu re-runs and hides item 1 now that the flag is
						// false.
						setHasOptionsMenu(true);
						
					} catch (SoapFaultException e) {
						Utils.getAlertDialog(activity, getResources().getString(
								R.string.title_soap_exception), e.getMessage(),
								1,
								aceptar, null).show();
	
					} catch (InfoException e) {
						Utils.getAlertDialog(activity, getResources().getString(
								R.string.title_info_exception),
								e.getMessage(),
								1, aceptar, null).show();
						
					} catch (CertificationException e) {
						String[] salir_certificado = new String[1];
						salir_certificado[0] = getResources().getString(R.string.boton_salir_certificado);
		
						// Runs when the certificate dialog's only button is pressed: it clears the
						// login flag and selects tab 0 of the action bar.
						Runnable republica = new Runnable() {
		
							public void run() {
								// Indicamos que ya no hay session
								Global.getInstance().m_bUserLogged = false;
		
								// Colocamos la tab de Inicio como seleccionada
								activity.getSupportActionBar().selectTab(
										activity.getSupportActionBar().getTabAt(0));
		
							}
		
						};
		
						// e.isPublic() picks the title and text of the certificate dialog, and
						// both branches use the same button and action.
						if (e.isPublic()) {
							// Certificado publico
							Utils.getAlertDialog(
									activity,
									getResources().getString(R.string.titulo_certificado_publico),
									getResources().getString(R.string.contenido_certificado_publico), 
									1,
									salir_certificado, republica).show();
		
						} else {
							// Certificado Privado
							Utils.getAlertDialog(
									activity,
									getResources().getString(R.string.titulo_certificado_privado),
									getResources().getString(R.string.contenido_certificado_privado),
									1,
									salir_certificado, republica).show();
		
						}
					}
				}
			};
			
			// Desplegamos el dialog
			String[] salir_mensaje = new String[2];
			salir_mensaje[0] = fragment.getResources().getString(R.string.salir);
			salir_mensaje[1] = fragment.getResources().getString(R.string.no_salir);
			// Two buttons: the first runs runnableSi, the second passes null and only closes the
			// dialog.
			Utils.getAlertDialog(
					activity,
					fragment.getResources().getString(R.string.desconectar),
					fragment.getResources().getString(R.string.estimado) + "\n" + 
							Global.m_User.getNombre_usuario() + "\n" + fragment.getResources().getString(R.string.seguro_salir_banca),
					2, salir_mensaje, runnableSi, null).show();			
			break;
	
		default:
			break;
		}
	
		// Every case falls through to the superclass, and its return value is what the menu
		// receives.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume() {
		
		// Pressing OK on the expired-session dialog clears the login flag and toggles the
		// options-menu flag, so the log-off item is hidden again.
		Runnable okbutton = new Runnable()
		{
				 @Override
				 public void run()
				 {
					//Indicamos que la session no se encuentra iniciada
					setHasOptionsMenu(false);
					Global.getInstance().m_bUserLogged = false;
					setHasOptionsMenu(true);
				 }
		};
        /*
         * Colocamos los parametros del mensaje
         */
        String[] aceptar = new String[1];
        aceptar[0] = getResources().getString(R.string.ok);
		// Built again on every resume, and it uses activity, which onActivityCreated has already
		// set.
		Dialog session_expired = Utils.getAlertDialog(activity,
				getResources().getString(R.string.desconexion),
				getResources().getString(R.string.sesion_expirada),
				1, aceptar, okbutton);

		// The dialog is handed to the shared SecurityHeader, which keeps it for showing later.
		SecurityHeader myHeader = SecurityHeader.getInstance();
		//Le indicamos cual sera el dialogo que mostrara en dado evento
		myHeader.setDialog(session_expired);

        super.onResume();
    }

}
