package cl.santander.santanderCL.famtec.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Address;
import android.os.Handler;
import android.widget.ArrayAdapter;

import cl.santander.santanderCL.famtec.android.maps.routes.driving.DrivingDirections;
import cl.santander.santanderCL.famtec.android.maps.routes.driving.DrivingDirections.IDirectionsListener;
import cl.santander.santanderCL.famtec.android.maps.routes.driving.DrivingDirectionsFactory;
import cl.santander.santanderCL.famtec.android.maps.routes.driving.Placemark;
import cl.santander.santanderCL.famtec.android.maps.routes.driving.Route;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * Holds geocoding results and the last fetched driving route, and draws that route through
 * RouteOverlay. Route data only arrives through the onDirectionsAvailable callback.
 */
public class Maps implements IDirectionsListener {

    Context context = null;
	List geocodeResults = new ArrayList();
	List addresses = new ArrayList();
	ArrayAdapter adapter = null;
	
	private String[] instrucciones = null, distancias = null, duraciones = null;
	private String totalDistance, totalDuration;
	private Handler handler;
	
	// Rellenado en caso de navegación, el array con los puntos para hacer la ruta
	GeoPosition[] puntosRuta;
	
	// Esta variable contiene los puntos donde se dan instrucciones en la ruta.
	GeoPoint[] idicacionesPos = null;

	// Con esta variable indicamos que se tiene que resaltar un punto de la ruta. Si su valor es distinto de -1, se resaltará el punto en el que se esta en la lista de puntos en los cuales se dan indicaciones
	int indexIndicacion = -1;

	public Maps(Context context) {
		this.context = context;
	}

	public Maps(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Blocks the calling thread until the geocode task finishes. Returns the first match, or null
	 * when there is no match or the wait fails.
	 */
	public GeoPosition getGeoPosition( String ubicacion ) {
		GeocodeTask task = new GeocodeTask(this);
		task.execute( ubicacion );

		GeoPosition posicion = null;
		try {
			geocodeResults = task.get();
			if( geocodeResults.size() > 0 ) {
			    posicion = new GeoPosition();
				posicion.m_latitud = ((Address)geocodeResults.get(0)).getLatitude();
				posicion.m_longitud = ((Address)geocodeResults.get(0)).getLongitude();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return posicion;
	}

	/* getListadoDirecciones 
	 * @param: address (dirección a geocodificar)
	 * @return: list of addresses
	 */
	public List getListadoDirecciones( String address ) {
		
		// The task clears addresses before geocoding, so the returned list holds only this query's
		// results. It is the same list object as the field.
		GeocodeTask task = new GeocodeTask(this);
		task.execute( address );
		
		try {
			geocodeResults = task.get();
			if( geocodeResults.size() > 0 ) {
				for (int i = 0 ; i < geocodeResults.size() ; i++) {
					String addressComplete = "";
					for ( int j = 0; j <= ((Address)geocodeResults.get(i)).getMaxAddressLineIndex(); j++ ) {
						// Lines are joined with a trailing space each, e.g. lines "A" and "B" give
						// "A B ".
						addressComplete += ((Address)geocodeResults.get(i)).getAddressLine(j) + " ";
						System.out.println("ADDRESS: " + addressComplete);
					}
					addresses.add(addressComplete);
				}
				
	        }
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return addresses;
		
	}
	
	/**
	 * Returns {top-left, bottom-right} of the visible map in degrees. Microdegrees are divided by
	 * 1E6, e.g. -33456789 becomes -33.456789.
	 */
	public GeoPosition[] getTopLeftBottomRightCorner(MapView mapView) {
		GeoPoint[] canvasPoints = new GeoPoint[2];
		GeoPosition[] topLeftBottomRightCorner = new GeoPosition[2];
		
		canvasPoints[0] = mapView.getProjection().fromPixels(0,0); 
		canvasPoints[1] = mapView.getProjection().fromPixels(mapView.getWidth(), mapView.getHeight());
		
		topLeftBottomRightCorner[0] = new GeoPosition();
		topLeftBottomRightCorner[1] = new GeoPosition();
		
		topLeftBottomRightCorner[0].m_latitud = canvasPoints[0].getLatitudeE6() / 1E6;
		topLeftBottomRightCorner[0].m_longitud = canvasPoints[0].getLongitudeE6() / 1E6; 
		
		topLeftBottomRightCorner[1].m_latitud = canvasPoints[1].getLatitudeE6() / 1E6; 
		topLeftBottomRightCorner[1].m_longitud = canvasPoints[1].getLongitudeE6() / 1E6; 
		
		return topLeftBottomRightCorner;
	}
	
	
	/**
	 * Draws puntosRuta as connected segments. It circles the segment start equal to
	 * idicacionesPos[indexIndicacion] when highlighting is on.
	 */
	public class RouteOverlay extends Overlay {
		
		private Maps m;
		
		protected RouteOverlay( Maps m ){ this.m = m; }

		public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
			super.draw(canvas, mapView, shadow);                   
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setARGB( 255, 80, 150, 30 );
			if( m.puntosRuta != null ) {
				
				// Degrees become microdegrees, rounded to the nearest. A route with a single point
				// draws nothing, since each segment needs a following point.
				GeoPoint gp1 = new GeoPoint((int)Math.round(m.puntosRuta[0].m_latitud * 1E6), (int)Math.round(m.puntosRuta[0].m_longitud * 1E6));
							
				Point anterior = new Point();
				mapView.getProjection().toPixels(gp1, anterior);

				for( int i = 0; i < m.puntosRuta.length-1; i++ ) {
					
					GeoPoint gp2 = new GeoPoint((int)Math.round(m.puntosRuta[i+1].m_latitud * 1E6), (int)Math.round(m.puntosRuta[i+1].m_longitud * 1E6));
					
					// Only the start of each segment is compared, so the last route point is never
					// circled.
					boolean resaltar = m.indexIndicacion != -1 && m.idicacionesPos != null && m.idicacionesPos[m.indexIndicacion] != null && m.idicacionesPos[m.indexIndicacion].equals(gp1);
					
					
					Point actual = new Point();
					mapView.getProjection().toPixels(gp2, actual);
					
					paint.setARGB( 255, 50, 50, 255 );
					paint.setAntiAlias(true);
					paint.setStrokeWidth(5);					
					paint.setAntiAlias( true );
					
					canvas.drawCircle( anterior.x, anterior.y, 2, paint);

					canvas.drawCircle( actual.x, actual.y, 2, paint);

					canvas.drawLine(anterior.x, anterior.y, actual.x, actual.y, paint);
					
					if( resaltar ) {
						Paint paintAux = new Paint();
						paintAux.setARGB( 255, 60, 60, 60 );
						paintAux.setStrokeWidth( 2 );			
						paintAux.setStyle( Paint.Style.STROKE );
						canvas.drawCircle( anterior.x, anterior.y, 20, paintAux);
					}
					
					anterior = actual;
					gp1 = gp2;
				}
				
			}
			// Returning true asks the map to redraw right away, so highlight changes from
			// showIndicationPoint appear without an explicit invalidate.
			return true;
		}
		
	}

	// Añade en el mapa la capa que contiene la ruta. 
	// Si la ruta anterior existe, la borra.
	public void addOverlayMapRoute( MapView map ) {
		// Only one route overlay is kept on the map; the previous one is removed before the new
		// one is added.
		if( routeOverlay != null ) {
			removeOverlayMapRoute(map);
		}
		routeOverlay = new RouteOverlay(this);
		map.getOverlays().add(routeOverlay);
		// postInvalidate can be called from a non-UI thread.
		map.postInvalidate();
	}
	
	// Elimina del mapa la ruta. 
	public void removeOverlayMapRoute( MapView map ) {
		if(map.getOverlays().contains(routeOverlay)) {
			map.getOverlays().remove(routeOverlay);
		}
	}

	private RouteOverlay routeOverlay;

	// Con esta función se pide que se pinte la ruta desde un punto a otro dados por latitud y longitud 
	public void setMapRoute(GeoPoint origen, GeoPoint destino, int width) {
		System.out.println("Creacion de MAPROUTE, Driving directions;");
		DrivingDirections dd = DrivingDirectionsFactory.createDrivingDirections();
		System.out.println("LLAMADA A DRIVETO de DIRECTIONS");
		// The result comes back later through onDirectionsAvailable or onDirectionsNotAvailable on
		// this object; nothing is drawn here.
		dd.driveTo(context, origen, destino, width, this);
	}
	
	// Con esta función se pide que se pinte la ruta desde un punto a otro dados por objetos GeoPosition 
	public void setMapRoute(GeoPosition origen, GeoPosition destino, int width) {
		System.out.println("Creacion de MAPROUTE, Driving directions;");
		DrivingDirections dd = DrivingDirectionsFactory.createDrivingDirections();
		System.out.println("LLAMADA A DRIVETO de DIRECTIONS");
		// Degrees are converted to microdegrees, truncated, e.g. -33.4567891 becomes -33456789.
		dd.driveTo(context, new GeoPoint((int)(origen.m_latitud * 1E6), (int)(origen.m_longitud * 1E6)), new GeoPoint((int)(destino.m_latitud * 1E6), (int)(destino.m_longitud * 1E6)), width, this);
	}

	// Lísta de instrucciones para los puntos en los que da las mismas.
	public String[] getIndicacionesRoute() {
		return instrucciones;
	}
	
	// Lísta de duraciones entre puntos en los que se nos da indicaciones
	public String[] getDuracionesRoute() {
		return duraciones;
	}
	
	// Lista con las distancias entre puntos en la ruta
	public String[] getDistanciasRoute() {
		return distancias;
	}
	
	// Lísta de puntos en la ruta en los que se nos proporciona indicaciones.
	public GeoPoint[] getIdicacionesPosRoute() {
		return idicacionesPos;
	}

	// Lísta de puntos en la ruta.
	public GeoPosition[] getGeoPositionsRoute() {
		return puntosRuta;
	}
	
	// Consigue la distancia total de la ruta
	public String getTotalDistance() {
		return totalDistance;
	}

	// Consigue la duración aproximada de la ruta
	public String getTotalDuration() {
		return totalDuration;
	}

	
	// Indica que el punto "indice" en getIdicacionesPosRoute tiene que ser resaltado en la ruta
	public void showIndicationPoint( int indice ) {
		// indice must be a valid index into getIdicacionesPosRoute while the route is drawn. -1
		// turns highlighting off.
		indexIndicacion = indice;
	}
	
	// No hace resaltado alguno en la ruta
	public void cancelShowIndicationPoint() {
		indexIndicacion = -1;
	}
	
	// Cuando la ruta está disponible se nos notifica y hacemos lo siguiente
	@Override
	public void onDirectionsAvailable( Route route, int width ) {
	    // Conseguimos todas las indicaciones de la ruta
		final List placemarks = route.getPlacemarks();
		// Conseguimos todos los puntos de la ruta
		final List geoPoints = route.getGeoPoints();
		
		// Inicializamos distancia y duración total
		totalDistance = route.getTotalDistance();
		totalDuration = route.getDuration();
		
		// Inicializamos los arrays de instrucciones, distancias entre indicaciones, duraciones y puntos donde se nos dan indicaciones
		instrucciones = new String[placemarks.size()];		
		distancias = new String[placemarks.size()];		
		duraciones = new String[placemarks.size()];		
		// All four arrays share placemark indices. Missing texts become empty strings, and a
		// placemark without a location leaves null at its index.
		idicacionesPos = new GeoPoint[placemarks.size()];		
		
		for( int i = 0; i < placemarks.size(); i++ ) {
		    // Cargamos todas las instrucciones en el array
			if( ((Placemark)placemarks.get(i)).getInstructions() == null )
				instrucciones[i] = new String("");
			else
				instrucciones[i] = new String(((Placemark)placemarks.get(i)).getInstructions());

			// Las distancias entre puntos en las que se da indicaciones
			if( ((Placemark)placemarks.get(i)).getDistance() == null )
				distancias[i] = new String("");
			else
				distancias[i] = new String(((Placemark)placemarks.get(i)).getDistance());
			
			// Las duraciónes entre puntos en las que se da indicaciones
			if( ((Placemark)placemarks.get(i)).getDuration() == null )
				duraciones[i] = new String("");
			else
				duraciones[i] = new String(((Placemark)placemarks.get(i)).getDuration());

			// Los puntos en los que se nos da indicaciones
			if( ((Placemark)placemarks.get(i)).getLocation() != null ) {
				idicacionesPos[i] = ((Placemark)placemarks.get(i)).getLocation();
			}
		}

		// Inicializamos el conjunto de puntos de la ruta
		puntosRuta = new GeoPosition[geoPoints.size()];
		
		// Los cargamos en el array a partir de GeoPoint
		for( int i = 0; i < puntosRuta.length; i++ )
			puntosRuta[i] = new GeoPosition( ((GeoPoint)geoPoints.get(i)).getLatitudeE6() / 1E6, ((GeoPoint)geoPoints.get(i)).getLongitudeE6() / 1E6);
		
		// Message what=0 tells the owner that the route arrays and totals are filled in.
		if (handler != null) handler.sendEmptyMessage(0);
	}

	// En caso de no poder conseguir la ruta, no es necesario hacer nada
	@Override
	public void onDirectionsNotAvailable() {
		
	}
	
	// ******************************
	 // OverlayLocation
	//*******************************

	public MyLocationOverlay overlay;
	
	/**
	 * Creates and registers the location overlay on the first call only. With centrar, it animates
	 * to posicion or, if that is null, to the device location when known. Otherwise it jumps
	 * straight to posicion.
	 */
	public void centerPoint( MapView mapView, GeoPosition posicion, int zoom , boolean centrar ) {
		
		if( overlay == null )
		{
			overlay = new MyLocationOverlay( mapView.getContext(), mapView );
			overlay.enableMyLocation();
			mapView.getOverlays().add(overlay);
		}
	
		GeoPoint pos = null;
		
		if( posicion != null ) {
			pos = new GeoPoint((int)(posicion.m_latitud * 1E6),(int)(posicion.m_longitud * 1E6));
		}
		
		MapController controller = mapView.getController();
		controller.setZoom(zoom);
		if( centrar ) {
			if( pos != null )
				controller.animateTo(pos);
			else {
				if( overlay.getMyLocation() != null )
				    controller.animateTo(overlay.getMyLocation());			
			}
			mapView.invalidate();
		} else {
			controller.setCenter(pos);
			mapView.invalidate();
		}
	}

	
}
