/*
 * Shows a route from the user's position to a chosen point on a map view shared with Main, lets
 * the user switch between driving and walking, and steps through the route's indications one at a
 * time. onActivityCreated finds the views, reads the saved route mode and calls cargaMapa, which
 * moves the shared MapView into this layout, saves and clears its overlays, and asks Maps for a
 * route. Maps is given the signals Handler, and each message on it places the start and end
 * markers and the route totals. The start button swaps the summary panel for the step panel, the
 * previous and next buttons move actualIndication through Maps' parallel step arrays, and the home
 * item either returns to the summary or restores the saved overlays and leaves.
 */
package cl.santander.smartphone.localizador;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.famtec.android.maps.Maps;
import cl.santander.santanderCL.famtec.android.maps.PointsOverlay;
import cl.santander.santanderCL.ws.security.SecurityHeader;
import cl.santander.smartphone.Global;
import cl.santander.smartphone.Main;
import cl.santander.smartphone.R;
import cl.santander.smartphone.ServicesManager;
import cl.santander.smartphone.SettingsDialog;
import cl.santander.smartphone.Utils;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

public class ComoLlegar extends SherlockFragment {
	private Maps mapManager;
	private PointsOverlay pointsOverlay;
	/**
	 * Route mode passed to Maps: 0 for driving, 1 for walking, as set by the mode buttons and by
	 * getModoRuta.
	 */
	private int drivingMode;LinearLayout ly_info_first,
	      ly_info_end, ly_indicaciones, ly_empezar_ruta, ly_mapa_container;Button bt_drive,
	      bt_walk, bt_empezar, bt_previous, bt_next;
	/**
	 * Guarda referencia a la barra superior
	 */
	ActionBar bar;  
	SherlockFragmentActivity fa; FragmentManager fmg;
	/**
	 * Index into Maps' step arrays; continueIndications pulls it back into 0..length-1 after any
	 * step past either end.
	 */
	private int actualIndication = 0;  
	/**
	 * Start point and destination of the route; GenerarRuta and centraMapa read both, so the
	 * fragment must be built with the two-argument constructor.
	 */
	GeoPosition miPos;ItemPOI poiSeleccionado;
	// references to ui elements
	TextView tv_distancia_first,
	      tv_tiempo_first, tv_distancia_end, tv_tiempo_end, tv_indicacion,
	      tv_paso;MapView mapa;List<Overlay> backup_overlays;
	
    /**
     * Leaves miPos and poiSeleccionado null; Android uses a public no-argument constructor when it
     * re-creates a fragment.
     */
    public ComoLlegar(){	}
    
	public ComoLlegar(GeoPosition lPos, ItemPOI poiSeleccionado) {
		this.poiSeleccionado = poiSeleccionado;
		this.miPos = lPos;
	}

    /**
     * Each button gets its own instance, and each click is dispatched by the clicked view's id.
     */
    private class ClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
		int id = v.getId();
		switch (id) {        

            // Tapping the mode that is already selected does nothing, so a route is only rebuilt
            // when the mode actually changes.
            case R.id.bt_car: if(!v.isSelected()){
				            	v.setSelected(true);
				            	bt_walk.setSelected(false);
				            	drivingMode = 0;
				            	GenerarRuta();
				            }
			                break;
		        	case R.id.bt_walk: if(!v.isSelected()){
		        						v.setSelected(true);
		        						bt_drive.setSelected(false);
		        						drivingMode = 1;
		        						GenerarRuta();
		        					}
		        					break;	
		        	// Index is moved first and clamped afterwards: going back from step 0 gives
		        	// -1, which continueIndications returns to 0 without redrawing.
		        	case R.id.bt_previous: actualIndication--;
		        							continueIndications();
		        							break;
		        	case R.id.bt_next: actualIndication++;
		        						continueIndications();
		        						break;
		        	case R.id.bt_empezar:
	        						// Step mode opens only when Maps has at least one indication;
	        						// with none, an information alert is shown and the summary
	        						// panel stays.
	        						if(mapManager!= null && (mapManager.getIndicacionesRoute() != null) && mapManager.getIndicacionesRoute().length>0)
		        					{
		        						ly_empezar_ruta.setVisibility(View.GONE);		        		
		        						ly_info_first.setVisibility(View.GONE);
		        						ly_info_end.setVisibility(View.VISIBLE);
		        						ly_indicaciones.setVisibility(View.VISIBLE);
		        						// Every start begins again at the first step.
		        						actualIndication=0;
		        						continueIndications();		        			  				
		        					}
		        	else{
		        		 String[] argAcceptButton = new String[1];
		        		  argAcceptButton[0] = getString(R.string.ok);
		        		  Utils.getAlertDialog(fa, getString(R.string.title_info_exception), getString(R.string.no_ruta),
		        				  1, argAcceptButton, null).show();
		        	}
		                break;
	        	default:      break;	
        		}   
        	}        
        }  
	/**
	 * The message's content is ignored; any message is taken to mean that Maps has route positions
	 * ready, and mapManager must already exist, which cargaMapa ensures before its first
	 * GenerarRuta.
	 */
	private Handler signals = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
		IncluirPois(mapManager.getGeoPositionsRoute());
	    }
	};
	
	/**
	 * Builds the destination from the point's coordinates, asks Maps for a route in the current
	 * mode and adds Maps' route overlay to the map; the markers and totals come later through
	 * signals.
	 */
	private void GenerarRuta(){
	    GeoPosition miDestino = new GeoPosition();
	    miDestino.m_latitud = poiSeleccionado.getLatitud();
	    miDestino.m_longitud = poiSeleccionado.getLongitud(); 
	    mapManager.setMapRoute(miPos, miDestino, drivingMode);
	    mapManager.addOverlayMapRoute(mapa);        
	    mapa.postInvalidate();
	}
	
	/**
	 * Removes the previous markers overlay first, so switching mode replaces the markers instead
	 * of stacking them; ruta must hold at least one position, the first taken as start and the
	 * last as end.
	 */
	private void IncluirPois(GeoPosition[] ruta) {	
		List<Overlay> overlays = mapa.getOverlays();       
	    if(overlays.contains(pointsOverlay)){
	    	overlays.remove(pointsOverlay);
	    }
        pointsOverlay = new PointsOverlay(fa, false);
        Drawable oficina = Utils.reesCalarPOI(poiSeleccionado.getIcono(), getResources());
        Drawable miPosdraw = Utils.reesCalarPOI(getResources().getDrawable(R.drawable.radar), getResources());
        // Degrees are scaled to the integer microdegrees GeoPoint expects, e.g. a latitude of
        // -33.45 becomes -33450000.
        GeoPoint startPoint = new GeoPoint((int) (ruta[0].m_latitud * 1E6), (int) (ruta[0].m_longitud * 1E6));
        GeoPoint endPoint =new GeoPoint((int) (ruta[ruta.length - 1].m_latitud * 1E6), (int) (ruta[ruta.length - 1].m_longitud * 1E6));
        // Points and icons are matched by position: the end gets the point's own icon and the
        // start gets the radar icon.
        pointsOverlay.setPoints(new GeoPoint[] { endPoint , startPoint });
        pointsOverlay.setIconos(new Drawable[] { oficina, miPosdraw });
        overlays.add(pointsOverlay);
        tv_distancia_first.setText(mapManager.getTotalDistance());
        tv_tiempo_first.setText(mapManager.getTotalDuration());
	    mapa.postInvalidate();
	}
	
	/**
	 * A view can have only one parent, so the shared map is detached by emptying whatever layout
	 * holds it before it is added here.
	 */
	private void cargaMapa() {		
		if (Main.mapa != null && Main.mapa.getParent() != null) {
		    ((LinearLayout) Main.mapa.getParent()).removeAllViews();
		}		
		ly_mapa_container.addView(mapa);		
		// The existing overlays are saved and then cleared so this screen shows only its route;
		// mapManager is created before GenerarRuta, which uses it.
		backup_overlays = new ArrayList<Overlay>(mapa.getOverlays());
		mapa.getOverlays().clear();
	    mapManager = new Maps(fa, signals);
	    GenerarRuta();
	    mapa.getController().setZoom(mapa.getMaxZoomLevel());
	    // Centring waits one second because centraMapa measures pixel positions against the map's
	    // width and height, which need the view to have been laid out.
	    mapa.postDelayed(new Runnable() {			
			@Override
			public void run() {
				centraMapa();				
			}
		}, 1000);	
	    mapa.invalidate();
	}
	
	/**
	 * Centres on the midpoint of both points in microdegrees, e.g. latitudes -33400000 and
	 * -33500000 give -33450000, then starts at maximum zoom and zooms out one level at a time
	 * until both points fall inside the map.
	 */
	private void centraMapa(){		
	    GeoPoint oficina = new GeoPoint((int) (poiSeleccionado.getLatitud() * 1E6), (int)(poiSeleccionado.getLongitud() * 1E6));
	    GeoPoint miPostion = new  GeoPoint((int) (miPos.m_latitud * 1E6), (int) (miPos.m_longitud * 1E6));
	    GeoPoint centro =new GeoPoint((oficina.getLatitudeE6()+miPostion.getLatitudeE6())/2,(oficina.getLongitudeE6()+miPostion.getLongitudeE6())/2);        
	    mapa.getController().setCenter(centro);
	    int zoomLevel = mapa.getMaxZoomLevel();
	    mapa.getController().setZoom(zoomLevel);	   
	    try{
		  mapa.setClickable(true);
	     }catch(Exception e){
		
	     }
	    mapa.postInvalidate();
	    mapa.invalidate();    	    
	    // Aleja el zoom hasta que ambos puntos queden dentro del mapa
	    boolean dentroPantalla =false;
	    while(!dentroPantalla){
	    	// Stops measuring once the fragment is no longer visible.
	    	if(!isVisible())
	    		return;	    	
	    	Point puntoOficina =  mapa.getProjection().toPixels(oficina, null);        
	    	Point puntoMiPos =    mapa.getProjection().toPixels(miPostion, null);
	    	// Both points' pixels are checked against the map's bounds offset by its left and top;
	    	// the comparisons are strict, so a point exactly on an edge counts as outside.
	    	if((puntoOficina.x > mapa.getLeft() && puntoOficina.x < mapa.getWidth()+mapa.getLeft() && puntoOficina.y > mapa.getTop() && puntoOficina.y < mapa.getHeight()+mapa.getTop()) &&
	    	   (puntoMiPos.x > mapa.getLeft() && puntoMiPos.x < mapa.getWidth()+mapa.getLeft() && puntoMiPos.y > mapa.getTop() && puntoMiPos.y < mapa.getHeight()+mapa.getTop())){
	    		dentroPantalla=true;    		
	        }
	    	else{
	    		int zoomAnterior = mapa.getZoomLevel();
	    		// setZoom returns the level it reached; getting the old level back means no
	    		// further zoom-out is possible, which ends the loop.
	    		if(mapa.getController().setZoom(zoomAnterior-1) == zoomAnterior)
	    			return;
	    		mapa.postInvalidate();
	    		mapa.invalidate();    
	    	}	       
	    }
	}

	/**
	 * For an index in range it shows both arrows, hides previous on the first step and next on the
	 * last, and fills the texts from the parallel distance, duration and indication arrays; out of
	 * range it steps the index back by one and draws nothing, e.g. with 5 steps a next from index
	 * 4 gives 5, reset to 4.
	 */
	private void continueIndications() {		
		if( actualIndication >= 0 && actualIndication < mapManager.getIndicacionesRoute().length){
			bt_previous.setVisibility(View.VISIBLE);      bt_next.setVisibility(View.VISIBLE);
			if(actualIndication == 0) 
		            bt_previous.setVisibility(View.INVISIBLE);            
			if(actualIndication >= (mapManager.getIndicacionesRoute().length - 1)) 
		            bt_next.setVisibility(View.INVISIBLE);
		 	        		
			tv_distancia_end.setText(mapManager.getDistanciasRoute()[actualIndication]);
			tv_tiempo_end.setText(mapManager.getDuracionesRoute()[actualIndication]);
			// Label is one-based: index 2 of 5 steps reads "Paso 3 de 5".
			tv_paso.setText("Paso "+(actualIndication+1)+" de "+mapManager.getIndicacionesRoute().length);
			tv_indicacion.setText(mapManager.getIndicacionesRoute()[actualIndication]);
			mapManager.showIndicationPoint(actualIndication);
			mapa.getController().animateTo(mapManager.getIdicacionesPosRoute()[actualIndication]);
			mapa.getController().setZoom(18);
		} else{
			if(actualIndication<0)
			  actualIndication++;
			if(actualIndication == mapManager.getIndicacionesRoute().length)
			  actualIndication--;
		}
	}

	/**
	 * Obtiene información desde las preferencias del usuario para definir el
	 * modo de ruta a utilizar: a pie o manejando.
	 * 
	 * @return 0 si la preferencia está activa, 1 en otro caso
	 */
	private int getModoRuta() {
		// With no saved value the preference reads false, so walking (1) is the default.
		SharedPreferences preferences = fa.getSharedPreferences(Global.SETTINGS, Context.MODE_MULTI_PROCESS);
		return preferences.getBoolean(Global.MODO_RUTA, false) ? 0
						: 1;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// defines the xml file for the fragment
	if (container == null) {
	    return null;
	}
	View viewLocalizadorRuta = inflater.inflate(
		R.layout.localizador_ruta_fragment, container, false);
	return viewLocalizadorRuta;	
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	// Order matters: fa is needed by initComponents, and initComponents sets mapa, the layouts and
	// drivingMode that cargaMapa uses. View lookups go through the activity, not the fragment's
	// view.
	super.onActivityCreated(savedInstanceState);
	// inicialize objects
	fa = getSherlockActivity();	fmg = fa.getSupportFragmentManager();
	Utils.setActionBarMode(2, fa.getSupportActionBar(), getString(R.string.ab_como_llegar));	
	initComponents();    setHasOptionsMenu(true);
	cargaMapa(); 
	Global.fromDirections= true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	// Asks to be kept across configuration changes, but DetalleActivity restores no fragment: a
	// recreation starts again at the point's detail, which hands on miPos and poiSeleccionado.
	setRetainInstance(true);
	super.onCreate(savedInstanceState);
    }
    
    private void initComponents() {
	// layouts
	ly_mapa_container = (LinearLayout) fa.findViewById(R.id.ly_map_ruta);
	ly_info_first = (LinearLayout) fa.findViewById(R.id.ly_info_first);
	ly_info_end = (LinearLayout) fa.findViewById(R.id.ly_info_end);
	ly_indicaciones = (LinearLayout) fa.findViewById(R.id.ly_indicacion);
	ly_empezar_ruta = (LinearLayout) fa.findViewById(R.id.ly_empezar_ruta);
	tv_distancia_first = (TextView) fa.findViewById(R.id.tv_ruta_distancia);
	tv_tiempo_first = (TextView) fa.findViewById(R.id.tv_ruta_tiempo);    
	tv_distancia_end = (TextView) fa.findViewById(R.id.tv_ruta_indic_distancia);    
	tv_tiempo_end = (TextView) fa.findViewById(R.id.tv_ruta_indic_tiempo);
	tv_indicacion = (TextView) fa.findViewById(R.id.tv_descripcion_paso);    
	tv_paso = (TextView) fa.findViewById(R.id.tv_numero_paso);
	bt_drive = (Button) fa.findViewById(R.id.bt_car);
	bt_walk = (Button) fa.findViewById(R.id.bt_walk);	
	bt_empezar = (Button) fa.findViewById(R.id.bt_empezar);
	bt_previous = (Button) fa.findViewById(R.id.bt_previous);
	bt_next = (Button) fa.findViewById(R.id.bt_next);
		         
	// events handlers	
	bt_empezar.setOnClickListener(new ClickListener());
	bt_drive.setOnClickListener(new ClickListener());
	bt_walk.setOnClickListener(new ClickListener());
	bt_next.setOnClickListener(new ClickListener());
	bt_previous.setOnClickListener(new ClickListener());  	        
	// The button for the saved mode starts selected, so its first tap is ignored by the click
	// handler.
	drivingMode = getModoRuta();
	if(drivingMode == 0){
		bt_drive.setSelected(true);
	}else{
		bt_walk.setSelected(true);
	}	
	mapa = Main.mapa;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	inflater.inflate(R.menu.home_menu, menu);
	// The second menu item is visible only while a user is logged in.
	if (!Global.getInstance().m_bUserLogged) {
	    menu.getItem(1).setVisible(false);
	} else {
	    menu.getItem(1).setVisible(true);
	}
	super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
		case android.R.id.home: 
			// A hidden start panel means step mode is showing: home goes back to the summary,
			// re-centres and stops Maps' indication point, and only a home press from the summary
			// restores the overlays and leaves.
			if(ly_empezar_ruta.getVisibility()==View.GONE){				
				ly_info_first.setVisibility(View.VISIBLE);
				ly_info_end.setVisibility(View.GONE);
				ly_indicaciones.setVisibility(View.GONE);
				ly_empezar_ruta.setVisibility(View.VISIBLE);
				centraMapa();
				mapManager.cancelShowIndicationPoint();			
			}
			else{
				mapa.getOverlays().clear();
				mapa.getOverlays().addAll(backup_overlays);
				fa.onBackPressed();			
			}
			break;
		case R.id.menu_settings:// system bar, settings
		    SettingsDialog curDialog = new SettingsDialog(fa, true, null);
		    curDialog.show();
		    break;
		case R.id.menu_logoff:// system bar, logout
		    // Passed as the action of the confirmation dialog. A false result from LogOff shows an
		    // alert; a true one marks the user logged out and turns the options menu off and on so
		    // it is rebuilt without the logged-in item.
		    Runnable desconectar = new Runnable() {
			@Override
			public void run() {
			    String txt_aceptar = getString(R.string.ok);
			    String[] Botones = { txt_aceptar };		    
			    try {
				boolean salio = ServicesManager.LogOff(fa);
				if (!salio) {
				    Utils.getAlertDialog(fa,getResources().getString(R.string.desconectar),getString(R.string.problema_salir),
							    1, Botones,null).show();
				} else {
				    setHasOptionsMenu(false);				 
				    Global.getInstance().m_bUserLogged = false;
				    setHasOptionsMenu(true);
				}
			    } catch (SoapFaultException ex) {
				Utils.getAlertDialog(fa,getResources().getString(R.string.title_soap_exception),ex.getMessage(),
					1, Botones,null).show();
			    } catch (InfoException ex) {
				Utils.getAlertDialog(fa,getResources().getString(R.string.title_info_exception),ex.getMessage(),
					1, Botones,null).show();
			    } catch (CertificationException ex) {
				// On a certificate error the dialog's button text is replaced and the public or
				// private message is chosen; closing it marks the user logged out and selects the
				// action bar's first tab.
				Runnable cerrar = new Runnable() {
				    @Override
				    public void run() {
						Global.getInstance().m_bUserLogged = false;
						fa.getSupportActionBar().selectTab(
						fa.getSupportActionBar().getTabAt(0));
				    }
				};
				Botones[0] = getResources().getString(R.string.boton_salir_certificado);
				if (ex.isPublic()) {	
				    Utils.getAlertDialog(fa,getResources().getString(R.string.titulo_certificado_publico),getResources().getString(R.string.contenido_certificado_publico),
							    1, Botones,cerrar).show();
				} else {
				    Utils.getAlertDialog(fa,getResources().getString(R.string.titulo_certificado_privado),getResources().getString(R.string.contenido_certificado_privado),
							    1, Botones,cerrar).show();
				}
			    }
			}
		    };
		    String txt_salir = fa.getResources().getString(R.string.salir);
		    String txt_no_salir = fa.getResources().getString(R.string.no_salir);
		    String mensaje = fa.getResources().getString(R.string.estimado) + "\n" + Global.m_User.getNombre_usuario()+ "\n" + fa.getResources().getString(R.string.seguro_salir_banca);
		    String[] Botones = { txt_salir, txt_no_salir };
		    Utils.getAlertDialog(fa,fa.getResources().getString(R.string.desconectar),mensaje,
	                2,Botones, desconectar,null).show();
		    break;		
        }
   // The superclass is called for every item, handled or not.
   return super.onOptionsItemSelected(item);
    }

	
	
    @Override
    public void onResume() {
	// Diálogo a mostrar cuando la sesión expira
	Runnable destroyed = new Runnable() {
	    @Override
	    public void run() {
		setHasOptionsMenu(false);
		Global.getInstance().m_bUserLogged = false;
		setHasOptionsMenu(true);
	    }
	};
	
	String strAceptar = getResources().getString(R.string.ok);
	String[] buttonsText = { strAceptar };
	Dialog ad = Utils.getAlertDialog(
		fa,
		getResources().getString(R.string.desconexion),
			getResources().getString(R.string.sesion_expirada),
			1, buttonsText, destroyed);
	SecurityHeader.getInstance().setDialog(ad);
	
	super.onResume();
    }
}
