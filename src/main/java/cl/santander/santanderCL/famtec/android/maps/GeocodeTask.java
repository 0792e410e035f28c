/*
 * Looks up an address on a background thread with the platform Geocoder and writes the matches
 * into the Maps instance's shared geocodeResults list. A modal progress dialog is shown from
 * onPreExecute until onPostExecute.
 */
package cl.santander.santanderCL.famtec.android.maps;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

/**
* A task for geocoding
*/

final class GeocodeTask extends AsyncTask<String, Void, List> {

	private Maps maps;
	
	GeocodeTask(Maps maps) { this.maps = maps; }
	
	private Dialog progressDialog;
	
	@Override
	protected final void onPreExecute() {
		System.out.println("onPreExecute!!");
		progressDialog = ProgressDialog.show(maps.context, null, "Searching...", true, false);
	}
	
	// Geocodifica dada una dirección
	private List geocode(String... addr) {
		// Both shared lists are emptied first, so a failed or null lookup returns an empty list.
		// Only the first argument is looked up, for at most five matches.
		maps.geocodeResults.clear();			
		maps.addresses.clear();
		Geocoder geocoder = new Geocoder( maps.context );
		try {
			List found = geocoder.getFromLocationName(addr[0], 5);
			if (found != null) maps.geocodeResults = found;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return maps.geocodeResults;
	}
	
	@Override
	protected final List doInBackground(final String... addr) {
		return geocode(addr);
	}
	
	// Cierra el diálogo de progreso
	@Override
	protected final void onPostExecute(List result) {
		progressDialog.dismiss();
	}
	
}
