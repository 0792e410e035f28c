/*
 * Runs one Google Directions JSON request off the UI thread. onPreExecute shows a progress dialog
 * stored on the owning DrivingDirectionsGoogleJSON, and doInBackground builds, sends and parses
 * the request. onPostExecute then dismisses the dialog and calls the owner's available or
 * not-available callback. Any failure in the request or the parsing becomes a null result.
 */
package cl.santander.santanderCL.famtec.android.maps.routes.driving.impl;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cl.santander.santanderCL.famtec.android.parserJSON.Route;

import com.google.android.maps.GeoPoint;

import java.net.HttpURLConnection;
import java.net.URL;

 final class DrivingDirectionsJsonTask extends AsyncTask {
        
    	public DrivingDirectionsJsonTask( DrivingDirectionsGoogleJSON json, GeoPoint origin, GeoPoint destination) {
            super();
            this.json = json;
            this.origin = origin;
            this.destination = destination;
        }
    	
        private final GeoPoint origin;
        private final GeoPoint destination;

       	private DrivingDirectionsGoogleJSON json;
	    
        /**
         * Requests the directions from the Google JSON service and parses the response.
         *
         * @return the parsed route, or null if it could not be obtained
         */
        private RouteImpl fetchRoute(Integer... params) {
        	
        		HttpURLConnection  conn = null;
        	
        	try {
        			
		  		        System.out.print("DrivingDirectionsGoogleJSON......");   
		        	  	StringBuilder query = new StringBuilder();      	
				        query.append("http://maps.googleapis.com/maps/api/directions/json?");
				        // GeoPoint stores microdegrees, so dividing by 1E6 gives degrees; for
				        // example, -33450000 becomes -33.45.
				        query.append("origin=").append(this.origin.getLatitudeE6()/1E6).append(",").append(this.origin.getLongitudeE6()/1E6);
					    query.append("&destination=").append(this.destination.getLatitudeE6()/1E6).append(",").append(this.destination.getLongitudeE6()/1E6);
						query.append("&region=es&language=es&sensor=false");
		        	     
						// params[0] is the travel type passed to execute; 1 adds mode=walking, and
						// any other value leaves mode out of the query.
						if (params[0] == 1){
							query.append("&mode=walking");
						}
				        
						System.out.println("URL:" + query.toString());
		
						conn  = (HttpURLConnection) new URL (query.toString()).openConnection();
						conn.setRequestMethod("GET");
						conn.setDoOutput(false);
						conn.setDoInput(true);
						conn.connect();	
						System.out.print("CONECTANDO......");
						
		
				        // The return expression is evaluated before finally runs, so the reply is
				        // fully parsed before the connection is disconnected.
				        return Route.parseResponse (conn.getInputStream()); 
			
				 
			} catch (Exception e) {			
				// Any exception, including an empty params array or a parse error, yields null,
				// which onPostExecute reports as not available.
				return null;
			} finally {
		        if (conn  != null) {
		        	conn.disconnect();
		       }
			}
        	
        }

    	@Override
		protected final void onPreExecute() {   
        	this.json.progressDialog = ProgressDialog.show(this.json.context, null, "Calculando...", true);
    		this.json.progressDialog.setCancelable(true);
    	}
	
    	@Override
		protected final Object doInBackground(Object... params) {        
            return fetchRoute((Integer[])params);
        }

    	@Override
		protected final void onPostExecute(Object result) {
    		
    		RouteImpl route = (RouteImpl)result;
    		
    		this.json.progressDialog.dismiss();
			
			if(route == null) {
				this.json.onDirectionsNotAvailable();
			} else {
				this.json.onDirectionsAvailable(route);
			}
			
		}
        
    }
