package cl.santander.santanderCL.famtec.android.maps.routes.driving;

import android.content.Context;

import com.google.android.maps.GeoPoint;

/**
 * Base of a directions request. driveTo keeps the listener and the mode, and the implementation
 * reports back through onDirectionsAvailable / onDirectionsNotAvailable, which pass the result on
 * to the listener together with the mode it was asked with (1 = walking).
 */
public abstract class DrivingDirections {

	private IDirectionsListener listener;

	private int mode;

	public void driveTo(Context context, GeoPoint startPoint, GeoPoint endPoint, int mode, IDirectionsListener listener) {
		this.listener = listener;
		this.mode = mode;
		startDrivingTo(context, startPoint, endPoint, mode, listener);
	}

	protected abstract void startDrivingTo(Context context, GeoPoint startPoint, GeoPoint endPoint, int mode, IDirectionsListener listener);

	public void onDirectionsAvailable(Route route) {
		listener.onDirectionsAvailable(route, mode);
	}

	public void onDirectionsNotAvailable() {
		listener.onDirectionsNotAvailable();
	}

	public interface IDirectionsListener {

		void onDirectionsAvailable(Route route, int width);

		void onDirectionsNotAvailable();
	}
}
