/*
 * Fetches a route as KML from Google Maps off the UI thread and turns it into a RouteImpl for the
 * owning DrivingDirectionsGoogleKML. fetchRoute downloads the whole reply, keeps the
 * GeometryCollection text in kmlText, then DOM-parses the same bytes. parseKml gathers step
 * placemarks through parsePlacemark and the summary and path through parseRoute, which reads
 * kmlText, so that field must be set first. Any failure yields null and the not-available
 * callback.
 */
package cl.santander.santanderCL.famtec.android.maps.routes.driving.impl;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.maps.GeoPoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Async task that fetch and parse the routes
 */
final class DrivingDirectionsKmlTask extends AsyncTask{
    
    public DrivingDirectionsKmlTask( DrivingDirectionsGoogleKML kml, GeoPoint origin, GeoPoint destination) {
        super();
        this.kml = kml;
        this.origin = origin;
        this.destination = destination;
    }
    
    private final GeoPoint origin;
    private final GeoPoint destination;
    /**
     * Holds only the text between the GeometryCollection tags; it is set in fetchRoute and then
     * stripped of tags in parseRoute.
     */
    private String kmlText; 	
    private DrivingDirectionsGoogleKML kml;
    
    /**
     * Parse a Placemark from a XML placemark item.
     * 
     * @param item the item to be parsed
     * @return the parsed item
     */
    private PlacemarkImpl parsePlacemark(Node item) {

    	
    	// Becomes true once a name child reads 'Ruta'. While it is true, later description, Point
    	// and address children are skipped, but children placed before the name are still read.
    	boolean isRoute = false;
    	
        PlacemarkImpl placemark = new PlacemarkImpl ();

        NodeList childs = item.getChildNodes ();

        for (int i = 0; i < childs.getLength (); i++) {
            Node child = childs.item (i);

            if (child.getNodeName ().equals ("name")) {
            	String placemarkName = child.getFirstChild().getNodeValue(); 
            	
            	// A 'Ruta' placemark is the route summary, which parseRoute handles; any other
            	// name becomes this step's instruction text.
            	if(placemarkName.equals("Ruta")){
            		isRoute = true;
            		
            	}else{
            		placemark.setInstructions(placemarkName);
            		isRoute = false;
            	}
            	
            } else if (!isRoute  && child.getNodeName().equals("description")) {
            		// Drops the first three characters of the description and turns each literal
            		// '&#160;' into a plain space.
            		placemark.setDistance(child.getFirstChild().getNodeValue().substring(3).replace("&#160;", " "));            		

            } else if (!isRoute  && child.getNodeName ().equals ("Point")) {
               // The first grandchild's text is a KML coordinate in longitude,latitude order, so
               // index 1 is latitude and index 0 is longitude.
               String location = child.getFirstChild ().getFirstChild ().getNodeValue ();
               String[] location_split = location.split (",");
               double lat = Double.parseDouble (location_split[1]);
               double lng = Double.parseDouble (location_split[0]);
               // Scaled to integer microdegrees and truncated toward zero; for example, latitude
               // -33.4567891 becomes -33456789.
               GeoPoint geopoint = new GeoPoint ((int) (lat * 1E6), (int) (lng * 1E6));                
               placemark.setLocation(geopoint);
               
            } else if (!isRoute  && child.getNodeName().equals("address")){
              	
                String address = child.getFirstChild().getNodeValue();               
            	// The flag lives on the owner object, not on this task. The first address the
            	// owner ever sees becomes the origin and sets the flag; every later one is a
            	// destination, and the unused side gets an empty string.
            	if (!kml.originAddressSet) {      	
            		 placemark.setAddressOrigin(address);
            		 placemark.setAddressDestiny("");
            		 kml.originAddressSet = true;
            		 
            	} else {
            		 placemark.setAddressDestiny(address);
            		 placemark.setAddressOrigin("");
            	} 
            }            
        }
        
        // Null tells parseKml to leave the summary placemark out of the step list.
        if (isRoute) {
        	return null;
        	
        } else {
        	
        	return placemark;
        }        
    }  
    
    
    
    /**
     * Parse the content of a KML file representing a route and return it.
     * 
     * @param inputStream the InputStream containing the KML content
     * @return a Route instance based on the KML content
     * @throws IOException Error de acceso al XML obtenido
     * @throws SAXException Error de acceso al XML obtenido
     * @throws ParserConfigurationException Error de acceso al XML obtenido
     */
    private RouteImpl parseKml(InputStream inputStream)
    throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Refuse DOCTYPE declarations so no external entities get resolved
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(inputStream);
        NodeList placemarks = document.getElementsByTagName("Placemark");
        List placemarkList = new ArrayList();
        
        for (int i = 0; i < placemarks.getLength(); i++) {
        	
        	PlacemarkImpl placemark = parsePlacemark(placemarks.item(i));
        	
            if (placemark != null){
            	placemarkList.add(placemark);
            }
        }
        
        // parseRoute returns null when no placemark is named 'Ruta'. The call below then throws,
        // and fetchRoute turns that into a null result.
        RouteImpl route = parseRoute(placemarks);
        route.setPlacemarks(placemarkList);
        return route;
    }
    

	/**
	 * This method extract from the KML a new Route object
	 * 
	 * @param placemarks (KML)
	 * @return Route
	 */
	private RouteImpl parseRoute(NodeList placemarks) {
		
		RouteImpl route = null;
		
		for(int i=0; i < placemarks.getLength(); i++){
			Node item = placemarks.item(i);	        	
     	
        	NodeList item_childs = item.getChildNodes (); 
           
            for (int j = 0; j < item_childs.getLength (); j++) {
                Node child = item_childs.item (j);

            	if (child.getNodeName().equals("name")) {
            		
            		// Only the 'Ruta' placemark is read. Its children are scanned again from the
            		// start, so description and GeometryCollection are found on either side of the
            		// name.
            		if(child.getFirstChild ().getNodeValue().equals("Ruta")) {
            			
            			route = new RouteImpl();
            			
            			NodeList waypoints = item.getChildNodes();
            			for(int z=0; z < waypoints.getLength(); z++){
            				Node waypoint = waypoints.item(z);
            				
            				if(waypoint.getNodeName().equals("description")){            					
            					// Only the first '<br/>'-separated line is used, minus its first
            					// ten characters and with '&#160;' turned into spaces.
            					String[] infoRoute = waypoint.getFirstChild().getNodeValue().split("<br/>");           					
            					route.setTotalDistance(infoRoute[0].substring(10).replace("&#160;", " "));            				            					
            					
            				}
            				
            				if(waypoint.getNodeName().equals("GeometryCollection")){
            					
            					// The path comes from kmlText, not from the DOM. The coordinates
            					// and LineString tags are removed and the rest is split on single
            					// spaces, each token reading 'longitude,latitude'.
            					kmlText = kmlText.replaceAll("</coordinates>", "");
            					kmlText = kmlText.replaceAll("<coordinates>", "");
            					kmlText = kmlText.replaceAll("</LineString>", "");

            					
            					String[] linestring = kmlText.replaceAll("<LineString>", "").toString().split(" ");
            					List geo_points = new ArrayList ();         					
            					// Thins long paths: up to 200 tokens keeps every point, 201 to 499
            					// every second, 500 to 1999 every third, and 2000 or more every
            					// fifth. For example, 1000 tokens with step 3 keep indices 0, 3,
            					// ..., 999, which is 334 points.
            					int step = 1;

								if(linestring.length > 200 && linestring.length < 500){
									step = 2;
									
								}else if(linestring.length >= 500 && linestring.length < 2000){
									step = 3;
									
								}else if(linestring.length >= 2000){
									step = 5;
								}
            						
								int i_coord = 0;
								while(i_coord < linestring.length){
	            					String[] point = linestring[i_coord].split (",");
	            					// A token without a comma throws here, and the whole fetch
	            					// ends as null.
	            					GeoPoint geo_point = new GeoPoint ((int)(Double.parseDouble (point[1]) * 1E6), (int)(Double.parseDouble (point[0]) * 1E6));
	            					geo_points.add (geo_point);
	            					
	            					i_coord += step;
	            				}
								
            					//Set the values to the route
	            				route.setGeoPoints (geo_points);
            				}
            				
            			}
            			// Leaves this placemark's child loop; the outer loop keeps going, so a
            			// later 'Ruta' placemark would replace the route.
            			break;
            			
            		}
            		
            	}
            	
            }       
		}
		
		return route;
		
	}
    
    
    	
        /**
         * @return Ruta
         */
        private RouteImpl fetchRoute(Integer... params) {
        	
        	StringBuilder urlString = new StringBuilder();
            // Asks for KML output, with saddr as origin and daddr as destination, both in degrees
            // converted from microdegrees.
            urlString.append("http://maps.google.com/maps?f=d&hl=es");
            urlString.append("&saddr=");//from
            urlString.append(origin.getLatitudeE6()/1E6);
            urlString.append(",");
            urlString.append(origin.getLongitudeE6()/1E6);
            urlString.append("&daddr=");//to
            urlString.append(destination.getLatitudeE6()/1E6);
            urlString.append(",");
            urlString.append(destination.getLongitudeE6()/1E6);
            
	        urlString.append("&oe=utf8&0&om=0&output=kml");

            
            // A travel type of 1 adds dirflg=w; the same value adds mode=walking in the JSON task.
            if (params[0] == 1){
            	
            	urlString.append("&dirflg=w");
			}
            
            HttpURLConnection  urlConnection  = null;
            try {
                // setup the url
               URL url = new URL (urlString.toString());

                // create the request           	 
                 urlConnection  = (HttpURLConnection) url.openConnection();
                 urlConnection.setRequestMethod("GET");
                 urlConnection.setDoInput(true);
                 urlConnection.connect();
            
                 ByteArrayOutputStream baos = new ByteArrayOutputStream();
                 InputStream inputStream = urlConnection.getInputStream();
                 				 
                 
                 // Read input from the input stream into the byte buffer.
                 int ch;
                 // Buffers the whole reply, one byte at a time, so it can be used twice: as text
                 // decoded with the default charset, and as DOM input.
                 while((ch = inputStream.read()) != -1) {
                     baos.write(ch);
                 }
                 
                 kmlText= new String(baos.toByteArray());

                 // After the ',0.000000' sequences are removed, only the text between the tags is
                 // kept; 20 is the length of '<GeometryCollection>', so the opening tag itself is
                 // skipped. A missing closing tag makes substring throw.
                 kmlText = kmlText.replaceAll(",0.000000", "");
	             kmlText = kmlText.substring(kmlText.indexOf("<GeometryCollection>") + 20, kmlText.indexOf("</GeometryCollection>"));

                // parse the route document
                
                 return parseKml(new ByteArrayInputStream(baos.toByteArray()));

            } 
            catch (Exception e) {
                // Network errors, parse errors or a missing 'Ruta' placemark all return null.
                return null;
            }
            finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    	
    	
    	@Override
		protected final void onPreExecute() {   
        	// Runs on the UI thread. The dialog is stored on the owner so that onPostExecute can
        	// dismiss it, and startDrivingTo sets the owner's context before execute.
        	this.kml.progressDialog = ProgressDialog.show(this.kml.context, null, ("Calculating..."), true);
    		this.kml.progressDialog.setCancelable(true);
    	}
	
    	@Override
		protected final Object doInBackground(Object... params) {        
            // execute is given an Integer array, so the varargs array casts back to Integer[] and
            // holds the travel type.
            return fetchRoute((Integer[])params);
        }

    	@Override
		protected final void onPostExecute(Object result) {
    		
    		RouteImpl route = (RouteImpl)result;
    		
    		this.kml.progressDialog.dismiss();
			
			if(route == null) {
				this.kml.onDirectionsNotAvailable();
			} else {
				this.kml.onDirectionsAvailable(route);
			}
			
		}
        
    }
