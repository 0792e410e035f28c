/*
 * Turns a driving-directions JSON response read from a stream into a RouteImpl. parseResponse
 * reads the whole stream with readStream and uses only the first leg of the first route. For each
 * step it builds one PlacemarkImpl with tag-stripped instructions. It also collects one GeoPoint
 * list holding the leg start, every step's decoded polyline points and then the leg end.
 * decodePoints reads the encoded polyline format, in which each coordinate is a signed delta
 * packed into 5-bit chunks offset by 63. Every method is static, and the class keeps no state
 * between calls.
 */
package cl.santander.santanderCL.famtec.android.parserJSON;

import android.util.Log;

import cl.santander.santanderCL.famtec.android.maps.routes.driving.impl.PlacemarkImpl;
import cl.santander.santanderCL.famtec.android.maps.routes.driving.impl.RouteImpl;

import com.google.android.maps.GeoPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Route {

    /**
     * Joins the lines with no separator, so line breaks are dropped from the JSON text. On a read
     * error the failure is logged and the text read so far is returned, and the stream is closed
     * whether or not reading failed.
     */
    private static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            Log.e(e.getMessage(),"Google parser, stream2string");
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(e.getMessage(),"Google parser, stream2string");
            }
        }
        return sb.toString();
    }

    /**
     *
     * @param encodedPoints
     *            Encoded points to decode.
     * @return List of GeoPoints obtained from the <code>encodedPoints</code>.
     */
    public static List decodePoints(String encodedPoints) {
        List poly = new ArrayList();
        int index = 0;
        int lat = 0, lng = 0;

        try {

            // Each pass decodes one latitude delta and then one longitude delta, and both are
            // added to running totals. A string that ends in the middle of a point makes charAt
            // throw; that is caught below, so the points completed before it are kept.
            while (index < encodedPoints.length()) {
                int b, shift = 0, result = 0;
                do {
                    // Subtracting 63 leaves a 6-bit value: the low 5 bits are data, placed 5 bits
                    // higher on each pass, and a set 0x20 bit means another chunk follows. For
                    // example, '?' is 63, so it gives 0 and ends the value.
                    b = encodedPoints.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit carries the sign. An odd result is negated with bitwise not, so 3
                // gives ~1 = -2, and an even result is halved, so 4 gives 2.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lat += dlat;

                shift = 0;
                result = 0;
                do {
                    b = encodedPoints.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dlng;

                // The totals are in units of 1e-5 degrees, and multiplying by 10 gives the
                // microdegrees GeoPoint takes, matching the 1E6 scaling in parseResponse. For
                // example, 3850000 becomes 38500000, which is 38.5 degrees.
                int latitud = (int) (lat * 10);
                int longitud = (int) (lng * 10);

                GeoPoint p = new GeoPoint(latitud, longitud);
                poly.add(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poly;
    }

    /**
     * Replaces each <...> span with a single space, always searching again from the first
     * remaining '<'. A '<' with no later '>' ends the loop and leaves the rest unchanged. For
     * example, "a<b>c" becomes "a c".
     */
    public static String eliminarTags(String strIn) {
        String strOut = strIn;
        int posInicio = -1;
        int posFin = -1;

        while ((posInicio = strOut.indexOf('<')) >= 0 && (posFin = strOut.indexOf('>', posInicio)) >= 0) {
            strOut = strOut.substring(0, posInicio) + " " + strOut.substring(posFin + 1);
        }

        return strOut;
    }

    /**
     * Returns null when status is not "OK". On a JSONException it also returns null.
     */
    public static RouteImpl parseResponse(InputStream stream) {
        PlacemarkImpl placemark = null;
        RouteImpl route = null;
        JSONArray steps;
        int nroSteps;
        GeoPoint p = null;
        List placemarks;

        String jsonResponse = readStream(stream);

        System.out.println(jsonResponse);

        route = new RouteImpl();

        try {
            JSONObject jObject = new JSONObject(jsonResponse);
            // A response whose status is anything but "OK" yields null. A missing field anywhere
            // below throws JSONException, which also yields null.
            if (jObject.getString("status").equals("OK")) {

                // Only routes[0].legs[0] is read. An empty routes or legs array throws
                // JSONException, so the method returns null.
                jObject = jObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0);

                // total distance and duration
                route.setDuration(jObject.getJSONObject("duration").getString("text"));
                route.setTotalDistance(jObject.getJSONObject("distance").getString("text"));
                route.addAddressOrigin(jObject.getString("start_address"));
                route.addAddressDestiny(jObject.getString("end_address"));

                // every step
                steps = jObject.getJSONArray("steps");
                nroSteps = steps.length();

                // total geopoints
                List geopoints = new ArrayList();
                // Degrees are scaled by 1E6 and cast to int, which truncates toward zero to whole
                // microdegrees.
                p = new GeoPoint((int) (jObject.getJSONObject("start_location").getDouble("lat") * 1E6),
                        (int) (jObject.getJSONObject("start_location").getDouble("lng") * 1E6));
                geopoints.add(p);

                // geopoints of every step
                placemarks = new ArrayList(nroSteps);

                for (int i = 0; i < nroSteps; i++) {

                    placemark = new PlacemarkImpl();
                    JSONObject jStep = steps.getJSONObject(i);
                    jStep.getJSONObject("distance").getInt("value");
                    placemark.setDistance(jStep.getJSONObject("distance").getString("text"));
                    placemark.setDuration(jStep.getJSONObject("duration").getString("text"));

                    placemark.setInstructions(Route.eliminarTags(jStep.getString("html_instructions")));
                    placemark.setAddressDestiny("");
                    placemark.setAddressOrigin("");
                    placemark.setLocation(new GeoPoint((int) (jStep.getJSONObject("start_location").getDouble("lat") * 1E6),
                            (int) (jStep.getJSONObject("start_location").getDouble("lng") * 1E6)));

                    // Step points are appended in step order after the leg start, so geopoints
                    // runs from the start point, through every step polyline, to the end point
                    // added after the loop.
                    List stepGeopoints = Route.decodePoints(jStep.getJSONObject("polyline").getString("points"));
                    for (Iterator it = stepGeopoints.iterator(); it.hasNext();) {
                        geopoints.add((GeoPoint) it.next());
                    }

                    placemarks.add(placemark);
                }

                route.setPlacemarks(placemarks);

                p = new GeoPoint((int) (jObject.getJSONObject("end_location").getDouble("lat") * 1E6),
                        (int) (jObject.getJSONObject("end_location").getDouble("lng") * 1E6));
                geopoints.add(p);

                route.setGeoPoints(geopoints);
            } else {
                route = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            route = null;
        }

        return route;
    }

}
