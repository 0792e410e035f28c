package cl.santander.santanderCL.famtec.android.gps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * Motor de posicionamiento sobre el LocationManager de Android (proveedores GPS y red).
 * GetLocation bloquea al llamador hasta tener una posicion con la precision pedida (o sin precision
 * informada), o hasta que stop_GPS (desde otro hilo, p.ej. un Timer) lo corte; en ese caso vale la
 * mejor posicion recibida hasta entonces. Las actualizaciones llegan a un hilo propio, asi que el llamador puede
 * ser el hilo de la interfaz.
 */
public class GPS_Engine {

	private Context m_context;
	private Dialog m_dialogo;
	private LocationManager m_locationManager;
	private HandlerThread m_hilo;
	private int m_precision;
	private Location m_mejor;
	private boolean m_detenido;

	private final LocationListener m_listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			synchronized (GPS_Engine.this) {
				if (m_mejor == null || !m_mejor.hasAccuracy() || (location.hasAccuracy() && location.getAccuracy() <= m_mejor.getAccuracy()))
					m_mejor = location;
				GPS_Engine.this.notifyAll();
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * @param dialogo dialogo de progreso del llamador (o null): si el usuario lo cancela, la
	 *            busqueda en curso se detiene.
	 */
	public GPS_Engine(Context ctx, Dialog dialogo) {
		m_context = ctx;
		m_dialogo = dialogo;
	}

	public void Init_GPS() {
		m_locationManager = (LocationManager) m_context.getSystemService(Context.LOCATION_SERVICE);
		if (m_dialogo != null) {
			m_dialogo.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					stop_GPS();
				}
			});
		}
	}

	/** Precision en metros que da por buena una posicion. */
	public void setPrecision(int metros) {
		m_precision = metros;
	}

	/**
	 * Rellena posicion y devuelve GeoPosition.GPS_OK si obtuvo una posicion; GPS_NO_LOCATION si se
	 * detuvo sin ninguna; GPS_RESTRICTED si no hay proveedor que se pueda usar.
	 */
	public int GetLocation(GeoPosition posicion) {
		HandlerThread hilo;
		synchronized (this) {
			m_mejor = null;
			if (m_detenido) {
				posicion.m_estado = GeoPosition.GPS_NO_LOCATION;
				return posicion.m_estado;
			}
			m_hilo = new HandlerThread("GPS_Engine");
			m_hilo.start();
			hilo = m_hilo;
		}
		boolean escuchando = false;
		for (String proveedor : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				if (m_locationManager.isProviderEnabled(proveedor)) {
					m_locationManager.requestLocationUpdates(proveedor, 0, 0, m_listener, hilo.getLooper());
					escuchando = true;
				}
			} catch (RuntimeException e) {
				// proveedor inexistente o sin permiso
			}
		}
		synchronized (this) {
			if (!escuchando) {
				stop_GPS();
				posicion.m_estado = GeoPosition.GPS_RESTRICTED;
				return posicion.m_estado;
			}
			while (!m_detenido && (m_mejor == null || (m_mejor.hasAccuracy() && m_mejor.getAccuracy() > m_precision))) {
				try {
					wait();
				} catch (InterruptedException e) {
					break;
				}
			}
			stop_GPS();
			if (m_mejor == null) {
				posicion.m_estado = GeoPosition.GPS_NO_LOCATION;
			} else {
				posicion.m_latitud = m_mejor.getLatitude();
				posicion.m_longitud = m_mejor.getLongitude();
				posicion.m_estado = GeoPosition.GPS_OK;
			}
			return posicion.m_estado;
		}
	}

	/** Deja de escuchar y libera a un GetLocation que este esperando. Se puede llamar desde cualquier hilo. */
	public synchronized void stop_GPS() {
		m_detenido = true;
		if (m_locationManager != null)
			m_locationManager.removeUpdates(m_listener);
		if (m_hilo != null) {
			m_hilo.quit();
			m_hilo = null;
		}
		notifyAll();
	}
}
