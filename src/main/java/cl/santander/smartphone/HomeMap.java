/*
 * Home-screen map fragment. When the stored home-location setting is on (default true), it starts
 * a Localiza task one second after setup. That task gets a GPS fix, fetches nearby points of
 * interest from ServicesManager and downloads the first one's icon. On success the placeholder
 * panel is swapped for the activated one, and the first point and a my-location overlay are drawn
 * on the shared Main.mapa view, centered between the two positions, with the point's name,
 * distance, address and stars filled in. On failure the no-position panel is shown. onPause
 * cancels the task and disables location tracking, onResume re-enables it, and a click anywhere on
 * the fragment selects action bar tab 2.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.famtec.android.gps.GPS_Engine;
import cl.santander.santanderCL.famtec.android.maps.Maps;
import cl.santander.santanderCL.famtec.android.maps.PointsBubblesOverlay;
import cl.santander.santanderCL.famtec.android.maps.PointsOverlay;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

public class HomeMap extends SherlockFragment {

	private ImageView iv_poi;
	private LinearLayout ll_estrella;
	private LinearLayout ll_homemaps;
	private LinearLayout ll_homemaps_activado;
	private LinearLayout ll_no_posicion;
	private LinearLayout ll_posicionando;
	private LinearLayout ll_mapa_container;
	private TextView tv_estrella_1;
	private TextView tv_estrella_2;
	private TextView tv_estrella_3;
	private TextView tv_distancia;
	private TextView tv_direccion;
	/**
	 * Most recently started task, kept so onPause can cancel it; it stays null until the delayed
	 * runnable in tryLocate runs.
	 */
	private Localiza loc;
	
	private MapView mapa;
	/**
	 * Replaced each time incluirPois runs; the previous overlay is disabled first so only the
	 * current one keeps tracking location.
	 */
	private MyLocationOverlay myLocationOverlay;
	
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	
	
	SherlockFragment sf;
	
	
		
	/**
	 * doInBackground positions and searches on a worker thread, while onPreExecute and
	 * onPostExecute update the panels on the UI thread. gps is non-null only during the
	 * positioning phase, so the timer in scheduleGeo can stop it.
	 */
	private class Localiza extends AsyncTask<Void, Void, Boolean> {

		private GPS_Engine gps;
		private ArrayList<ItemPOI> listaOficinas;
		private PointsOverlay pointsOverlay;
		private GeoPosition posicionActual;
		
		@Override
		protected void onPreExecute() {
			ll_no_posicion.setVisibility(LinearLayout.INVISIBLE);
			ll_posicionando.setVisibility(LinearLayout.VISIBLE);
			
			super.onPreExecute();			
		}

		/**
		 * Stops the GPS engine after 10000 ms if positioning is still running, which bounds how
		 * long GetLocation can block the worker.
		 */
		private void scheduleGeo() {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					// Read into a local because doInBackground sets gps to null when done; in that
					// case the null check skips the stop.
					GPS_Engine g = gps;
					if (g != null)
						g.stop_GPS();
				}
			}, 10000);
		}
	
		/**
		 * Searches around posicionActual with the fixed arguments shown and returns false on a
		 * null list, cancellation, the fragment no longer being visible, or any exception. Only
		 * element 0 gets its icon downloaded, and an empty list makes get(0) throw, which the
		 * final catch turns into false.
		 */
		private boolean buscarPOIS() {
			try {
					
				listaOficinas = ServicesManager.ListadoPois(sfa, posicionActual.m_latitud, posicionActual.m_longitud, 5000, 1, null, Constant.TIPO_BUSQUEDA.IMPERDIBLES,false);
					
				// Visibility is checked again after the network call, so a fragment hidden during
				// the search skips the icon download.
				if (listaOficinas == null || isCancelled() || !isVisible())
					return false;
				else{
					
					listaOficinas.get(0).getOferta().setIcono(Utils.downloadImage(sfa,listaOficinas.get(0).getOferta().getUrl()));
					return true;
				}
					
			} catch (SoapFaultException e) {
	                    return false;
					
			} catch (InfoException e) {
				return false;
					
	        } catch (Exception e) {
	        	return false;
	        } 
        }
		
		@Override
		protected Boolean doInBackground(Void... params) {
			
			try {
				// The looper is quit and a new one prepared on the worker thread. With no looper,
				// myLooper() returns null and the call throws; if a looper is already there,
				// prepare throws. Both are caught and printed, so the task continues either way.
				Looper.myLooper().quit();
			}
			catch( Exception e ){
				e.printStackTrace();
			}
			
			try {
				Looper.prepare();
			}
			catch( Exception e ){
				e.printStackTrace();
			}
			
			
			// Stays -1 when no network is available, and only a result of 1 leads to the search.
			int GPS_result = -1;
			gps = new GPS_Engine(sfa, null);
			gps.Init_GPS();
			gps.setPrecision(10);
			
			posicionActual=new GeoPosition();
			
		    // The 10 s stop timer is armed just before GetLocation and only when positioning is
		    // attempted.
		    if(Utils.isNetworkAvailable(sfa)){
			    scheduleGeo();
				GPS_result = gps.GetLocation(posicionActual);
		    }
			
			// The engine is stopped and cleared on both paths, so a timer that fires later finds
			// null and does nothing.
			gps.stop_GPS();
			gps = null;
			
			if (GPS_result==1 && !isCancelled() && isVisible()) {
				if (buscarPOIS())
					return true;
				else
					return false;
			}				
			else
				return false;
			
		}
		
		
		
		/**
		 * Removes any bubble and clears all overlays, then adds a marker for the first point and a
		 * fresh my-location overlay. Centering is posted 500 ms later and skipped if the task was
		 * cancelled or the fragment is hidden by then.
		 */
		private void incluirPois(){
			
			
			if (getBubleOverlay()!=null){
				getBubleOverlay().removeBubble();
			}
			// The list returned here is used for the adds below, after the clear() through the
			// same map.
			List<Overlay> mapOverlays = mapa.getOverlays();
			mapa.getOverlays().clear();
			
			
			pointsOverlay = new PointsOverlay(sfa,false);
			
			Drawable[] iconos = new Drawable[1];
			final ItemPOI poi = listaOficinas.get(0);
			iconos[0] = Utils.reesCalarDrawable(poi.getOferta().getIcono(),getResources(),35);
			// Degrees become the integer microdegrees GeoPoint takes, for example a latitude of
			// -33.45 becomes -33450000.
			GeoPoint pointPos = new GeoPoint( (int) (poi.getLatitud() * 1E6), (int) (poi.getLongitud() *1E6));
			
			// With no icon the marker is left out, but the my-location overlay and centering still
			// happen.
			if (iconos[0] != null) {

				pointsOverlay.setPoints(new GeoPoint[] { pointPos });
				pointsOverlay.setIconos(iconos);
				mapOverlays.add(pointsOverlay);
			}
			
			Maps map=new Maps(sfa);
			if (myLocationOverlay != null)
				myLocationOverlay.disableMyLocation();
			myLocationOverlay = new MyLocationOverlay(mapa.getContext(), mapa);
			map.overlay = myLocationOverlay;
			map.overlay.enableMyLocation();
			mapOverlays.add(map.overlay);
			
			mapa.postInvalidate();


			
			mapa.postDelayed( new Runnable() {
				
				@Override
				public void run() {
					
					if (!isCancelled() && isVisible())
						centraMapa(posicionActual,poi);
					
				}
			}
			, 500);

		}
		
		/**
		 * Centers on the midpoint of the two positions, starts at maximum zoom and zooms out one
		 * level at a time. The fit test needs both projected points inside, so it gives the same
		 * result whichever point is which.
		 */
		private void centraMapa(GeoPosition myPos,ItemPOI poi) {
			
			
			GeoPoint p1= new GeoPoint((int) (poi.getLatitud() * 1E6), (int) (poi.getLongitud() * 1E6));
			GeoPoint p2 = new GeoPoint((int) (myPos.m_latitud * 1E6), (int) (myPos.m_longitud * 1E6));
						
			
			// Midpoint of the E6 values; for example latitudes -33450000 and -33460000 give
			// -33455000. The sums stay within int range because each value is at most 180000000 in
			// magnitude.
			final GeoPoint geoPoint = new GeoPoint((p1.getLatitudeE6() + p2.getLatitudeE6()) / 2,(p1.getLongitudeE6() + p2.getLongitudeE6()) / 2);
			
			mapa.getController().setCenter(geoPoint);
			// Starts at the maximum zoom. The loop below zooms out one level at a time until both
			// points are on screen or the zoom can go no lower.
			mapa.getController().setZoom(mapa.getMaxZoomLevel());
			mapa.postInvalidate();
			mapa.invalidate();		
				
			
			boolean bEncontrado=false;
			
			// Zoom out until both points fit inside the map bounds
			while (!bEncontrado && !isCancelled() && isVisible()) {
				
				final Point mypoint = mapa.getProjection().toPixels(p1, null);
				final Point poipoint = mapa.getProjection().toPixels(p2, null);
				
				// The bounds are strict, so a point exactly on an edge, such as x == 0, counts as
				// outside and triggers another zoom-out.
				if (mypoint.x > 0 && mypoint.x < mapa.getWidth()
				&& mypoint.y > 0 && mypoint.y < mapa.getHeight()
				&& poipoint.x > 0 && poipoint.x < mapa.getWidth()
				&& poipoint.y > 0 && poipoint.y < mapa.getHeight())
					bEncontrado = true;
				else { 
					int zoom = mapa.getZoomLevel();
					mapa.getController().setZoom(zoom - 1);
					// If setZoom did not lower the level because the minimum was reached, the loop
					// ends instead of repeating forever.
					if (mapa.getZoomLevel() >= zoom)
						break;
					mapa.postInvalidate(); 
					mapa.invalidate(); 
				}
			}
		}

		/**
		 * Shows the first point as "<name> a <distance>" with its address, its icon rescaled with
		 * 35, and the three star texts filled from the offer description.
		 */
		private void setDatosPoi(){
			
			final ItemPOI poi = listaOficinas.get(0);
			
			tv_distancia.setText(poi.getNombre() + " a " + poi.getDistanciaScreen());
			tv_direccion.setText(poi.getDireccion());
			iv_poi.setImageDrawable(Utils.reesCalarDrawable(poi.getOferta().getIcono(),getResources(),35));
			
			Utils.formatearEstrellaOferta(tv_estrella_1, tv_estrella_2, tv_estrella_3, poi.getOferta().getDescOferta());					
			
			ll_estrella.setBackgroundDrawable(Utils.reesCalarDrawable(getResources().getDrawable(R.drawable.estrella),getResources(), 35));			
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			
			// Any failure, including no network, no fix, cancellation or an empty search, lands
			// here and shows the no-position panel.
			if (!result) {
				
				ll_posicionando.setVisibility(LinearLayout.INVISIBLE);					
				ll_no_posicion.setVisibility(LinearLayout.VISIBLE);
				
			} else{
				
				
				ll_homemaps.setVisibility(LinearLayout.GONE);
				ll_homemaps_activado.setVisibility(LinearLayout.VISIBLE);

				
				incluirPois();
				setDatosPoi();
			} 			
			super.onPostExecute(result);
			
		}
		
		
	}

	
	
	/**
	 * Reuses the single map view held in Main.mapa. It is detached from any previous parent by
	 * removing all of that parent's children, added to this fragment's container, cleared of
	 * bubbles and overlays, and made non-clickable with no zoom controls. Exceptions from those
	 * last calls are ignored.
	 */
	private void cargaMapa(){
		
		mapa = Main.mapa;
		
		
		LinearLayout lLayout = ll_mapa_container;
		
		if (Main.mapa != null)
			if (Main.mapa.getParent() != null)
				((LinearLayout) (Main.mapa.getParent())).removeAllViews();
		
		
		lLayout.addView(mapa);		
		
		if (getBubleOverlay() != null)
			getBubleOverlay().removeBubble();		
				
		mapa.getOverlays().clear();
		
		try {
			mapa.setClickable(false);
			mapa.displayZoomControls(false);
			mapa.setBuiltInZoomControls(false);
		} catch (Exception e) {
		}
		
		
	}
	
	/**
	 * Returns the first overlay that casts to PointsBubblesOverlay, found by trying the cast on
	 * each overlay and swallowing the failures; returns null when there is none.
	 */
	private PointsBubblesOverlay getBubleOverlay() {
		PointsBubblesOverlay pbo = null;		
		
		MapView mapa = Main.mapa;
		List<Overlay> mOverlays = mapa.getOverlays();
		
		boolean bEncontrado=false;
		
		// The flag ends the loop at the first overlay whose cast succeeds.
		for(int i=0;i<mOverlays.size() && !bEncontrado;i++){
			try {
				pbo = (PointsBubblesOverlay) mOverlays.get(i);
				bEncontrado = true;
			} catch (Exception e) {
				
			}
		}

		if (bEncontrado)
			return pbo;			
		else
			return null;
	}
	
	
	/**
	 * Looks views up on the activity and sets the starting state: activated panel gone,
	 * placeholder and no-position panels visible, positioning panel hidden. It then applies fonts
	 * and attaches the shared map.
	 */
	private void initComponents(){
		
		ll_estrella = (LinearLayout) sfa.findViewById(R.id.ll_estrellita_hom);
		tv_estrella_1 = (TextView) sfa.findViewById(R.id.tv_estrellita_1_hom);
		tv_estrella_2 = (TextView) sfa.findViewById(R.id.tv_estrellita_2_hom);
		tv_estrella_3 = (TextView) sfa.findViewById(R.id.tv_estrellita_3_hom);
		ll_homemaps = (LinearLayout) sfa.findViewById(R.id.ly_home_map);
		ll_homemaps_activado = (LinearLayout) sfa.findViewById(R.id.ll_homemaps_activated);
		ll_no_posicion = (LinearLayout) sfa.findViewById(R.id.ll_no_posicion);
		ll_posicionando = (LinearLayout) sfa.findViewById(R.id.ll_posicionando);
		ll_mapa_container = (LinearLayout) sfa.findViewById(R.id.ll_home_map_container);
		iv_poi = (ImageView) sfa.findViewById(R.id.iv_hmap_poi);
		
		// Clicks anywhere on the fragment's own view switch to action bar tab 2.
		getView().setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				
				ActionBar bar=sfa.getSupportActionBar();
				Tab tab=bar.getTabAt(2);
				bar.selectTab(tab);
								
				
				
			}
		});

		tv_distancia = (TextView)sfa.findViewById(R.id.tv_hmap_distancia);						
		tv_direccion = (TextView)sfa.findViewById(R.id.tv_hmap_poiaddress);
		ll_homemaps_activado.setVisibility(LinearLayout.GONE);	
		ll_homemaps.setVisibility(LinearLayout.VISIBLE);
		ll_no_posicion.setVisibility(LinearLayout.VISIBLE);
		ll_posicionando.setVisibility(LinearLayout.INVISIBLE);
					
		Utils.overrideFonts(sfa, getView());

		cargaMapa();
		
	}
	
	/**
	 * Reads MODO_LOCALIZACION_HOME from Global.SETTINGS, defaulting to true; when it is false no
	 * task starts and the no-position panel stays. The task is created and executed 1000 ms later
	 * on the UI thread through postDelayed, as AsyncTask requires.
	 */
	private void tryLocate(){
		
		SharedPreferences settings=sfa.getSharedPreferences(Global.SETTINGS, Context.MODE_MULTI_PROCESS);
		boolean b = settings.getBoolean(Global.MODO_LOCALIZACION_HOME, true);
		if(b)
		{
			ll_homemaps.postDelayed(new Runnable() {		
				@Override
				public void run() {		
					loc = new HomeMap.Localiza();
					loc.execute();						
				}
			}, 1000);
		}

	}
	
	public HomeMap(){
	}
	
		
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sf=this;
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		
		initComponents();
		tryLocate();
		
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    if (container == null)
	    {
	        return null;
	    }
	    return inflater.inflate(R.layout.home_map, container, false);
	}
	
	
	/**
	 * cancel(true) makes the isCancelled checks in doInBackground, buscarPOIS and centraMapa stop
	 * further work.
	 */
	@Override
	public void onPause() {
		
		if (loc != null)
			loc.cancel(true);
		
		if (myLocationOverlay != null)
			myLocationOverlay.disableMyLocation();
		
		super.onPause();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only an overlay already created by a successful search is re-enabled.
		if (myLocationOverlay != null)
			myLocationOverlay.enableMyLocation();
	}
	
	

}
