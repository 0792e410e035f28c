/*
 * Abstract base for fragments that plot a list of POIs on the shared map Main.mapa and open one
 * POI's detail. IncluirPois swaps the first PointsBubblesOverlay on the map for a new one built
 * from listaOficinas. verDetalle first fetches the offer for an IMPERDIBLE POI, then stores the
 * POI, position and offer in Global static fields and starts DetalleActivity with request code 6.
 */
package cl.santander.smartphone.localizador;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.Toast;

import cl.santander.santanderCL.data.response.ItemOferta;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.famtec.android.maps.PointsBubblesOverlay;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.smartphone.Global;
import cl.santander.smartphone.Main;
import cl.santander.smartphone.R;
import cl.santander.smartphone.ServicesManager;
import cl.santander.smartphone.Utils;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * Fragment padre de los fragment internos, con los metodos comunes para
 * mostrar los POIs en el mapa y abrir su detalle
 * 
 */
public abstract class FragmentoInterno extends SherlockFragment{
	/**
	 * Given to each new PointsBubblesOverlay as it stands when IncluirPois runs.
	 */
	protected Handler handlerBubble;
	/**
	 * When null, neither IncluirPois nor verDetalle does anything.
	 */
	protected ArrayList<ItemPOI> listaOficinas;
	protected GeoPosition posicionActual;
	public FragmentoInterno(){
		super();		
	}
	/**
	 * Constructor con la posicion actual y la lista de POIs que usan {@link #IncluirPois()} y {@link #verDetalle(int)}
	 * @param posicionActual
	 * @param listaOficinas
	 */
	public FragmentoInterno(GeoPosition posicionActual, ArrayList<ItemPOI> listaOficinas){
		super();		
		this.posicionActual = posicionActual;
		this.listaOficinas = listaOficinas;
	}
	/**
	 * A null list does nothing, an empty one shows a toast, and otherwise the map gets one overlay
	 * holding a marker for every POI.
	 */
	protected void IncluirPois() {
		MapView mapView = Main.mapa;
		
        if(listaOficinas != null){	        
	        int numLocations = listaOficinas.size();
	        if (numLocations != 0) {
	        	Drawable defaultIcon = getResources().getDrawable(R.drawable.santander2);
	            // Bounds set to the intrinsic size give the default marker its drawing area.
	            defaultIcon.setBounds(0, 0, defaultIcon.getIntrinsicWidth(), defaultIcon.getIntrinsicHeight());
	            List<Overlay> overlays = mapView.getOverlays();
	            //Borra los pois anteriores
	            if (getBubleOverlay() != null) {
	            	getBubleOverlay().removeBubble();
	            	overlays.remove(getBubleOverlay());
	            }
	 
	            PointsBubblesOverlay points = new PointsBubblesOverlay(defaultIcon, getSherlockActivity(), mapView, true, handlerBubble, getResources().getDrawable(R.drawable.bub));
	            Drawable[] iconos = new Drawable[numLocations];
                String[] textos = new String[numLocations];
                GeoPoint[] locationItems = new GeoPoint[numLocations];
                String[] oficinas = new String[numLocations];
                
	            Calendar rightNow = Calendar.getInstance();
	            for (int i = 0; i < numLocations; i++) {		            
	                iconos[i]  = Utils.reesCalarPOI(listaOficinas.get(i).getIcono(), getResources());                       
	                
	                // Degrees become integer microdegrees, and the int cast cuts off any fraction:
	                // a latitude of 12.5 gives 12500000.
	                locationItems[i] = new GeoPoint(
	                    (int)(listaOficinas.get(i).getLatitud() * 1E6),
	                    (int)(listaOficinas.get(i).getLongitud() * 1E6));
	                textos[i] = listaOficinas.get(i).getNombre();	                
	                oficinas[i] = listaOficinas.get(i).getDireccion();	                
	                
	            }	            
	                 
	            // All four arrays share index i with listaOficinas, so overlay index i is list
	            // position i.
	            points.setPoints(locationItems);
	            points.setOficinas(oficinas);
	            points.setIconos(iconos);
	            points.setTexts(textos);	            
	            // Called after every setter, so the overlay starts with all its arrays in place.
	            points.iniciaOverlay();	            
	            overlays.add(points);
	 
	            // Asks the map to redraw, which is allowed from any thread, so the new overlay
	            // appears.
	            mapView.postInvalidate();
	        }else{
	        	Toast.makeText(getSherlockActivity(), "NO HAY POIS CERCANOS", Toast.LENGTH_LONG).show();
	        }
        }
    }
	/**
	 * Casts each overlay in turn; an overlay of another type throws ClassCastException, which is
	 * swallowed, and the loop goes on. The first cast that works ends the loop, and null is
	 * returned if none works.
	 */
	protected PointsBubblesOverlay getBubleOverlay() {
		MapView mapView = Main.mapa;
		boolean existsLayer = false;
        List<Overlay> overlays = mapView.getOverlays();
        PointsBubblesOverlay points = null;
        
        // Busca la primera capa que sea un PointsBubblesOverlay
        for (int i = 0; i < overlays.size() && !existsLayer; i++) {
            try {
               	points = (PointsBubblesOverlay) overlays.get(i);
               	existsLayer = true;
            } catch (Exception exc){}
        }
        
        if (existsLayer)
        	return points;
        else
        	return null;
	}
	
	/**
	 * Results from DetalleActivity are ignored here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	/**
	 * Abre el detalle del POI en la posicion dada; si el POI es de tipo
	 * {@link Constant.TIPO_POI#IMPERDIBLE} pide antes su oferta a traves de
	 * {@link ServicesManager#getDetallePOI}
	 * @param position
	 */
	protected void verDetalle(int position) {
		// Final so the certificate-error Runnable below can use it.
		final SherlockFragmentActivity activity = getSherlockActivity();
		String[] aceptar = new String[1];
		aceptar[0] = getResources().getString(R.string.ok);
		
		// Stays null for any POI that is not IMPERDIBLE.
		ItemOferta oferta = null;
		if(listaOficinas != null){
			
			// position must be a valid index into listaOficinas.
			ItemPOI poi = listaOficinas.get(position);
			
			if(poi.getTipo().equals(Constant.TIPO_POI.IMPERDIBLE)){
				try {
					// Only the commerce id is taken from the POI's own offer, and the fetched
					// ItemOferta is the one passed on.
					oferta = ServicesManager.getDetallePOI(activity, poi.getOferta().getIdComercio());
				} catch (SoapFaultException e) {
					// Each error branch shows a dialog and returns, so DetalleActivity is not
					// opened.
					Utils.getAlertDialog(activity, getString(R.string.title_soap_exception), 
							e.getMessage(), 1, aceptar, null).show();
					return;
				} catch (InfoException e) {
					Utils.getAlertDialog(activity, getString(R.string.title_info_exception),
							e.getInfo().getMsgUsuario(), 1, aceptar, null).show();
					return;
				} catch (CertificationException e) {
					// Pressing the button clears the login flag and selects the first action-bar
					// tab.
					Runnable okbutton = new Runnable()
					{
							 @Override
							 public void run()
							 {
								//Indicamos que la session no se encuentra iniciada
								Global.getInstance().m_bUserLogged = false;
								//Colocamos la tab de Inicio como seleccionada
								activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(0));
							 }
					};
					String[] salir_certificado = new String[1];
					salir_certificado[0] = getResources().getString(R.string.boton_salir_certificado);
					if(e.isPublic()){					//Certificado publico
						Utils.getAlertDialog(activity, getResources().
								getString(R.string.titulo_certificado_publico),
								getResources().getString(R.string.contenido_certificado_publico),
								1,salir_certificado, okbutton).show();
					}else{								//Certificado Privado
						Utils.getAlertDialog(activity, getResources().
								getString(R.string.titulo_certificado_privado),
								getResources().getString(R.string.contenido_certificado_privado),
								1,salir_certificado, okbutton).show();
					}
					return;
				}
			}
			Intent detalle = new Intent(activity, DetalleActivity.class);
			// The selection travels through Global static fields set right before the start, not
			// through Intent extras.
			Global.poi_seleccionado = poi;
			Global.pos_seleccionado = posicionActual;
			Global.oferta_seleccionado = oferta;
			detalle.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// Request code 6 goes back to this fragment's empty onActivityResult.
			activity.startActivityForResult(detalle, 6);
		}
		
	}

}
