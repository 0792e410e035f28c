package cl.santander.santanderCL.famtec.android.maps.routes.driving.impl;

import android.app.ProgressDialog;
import android.content.Context;

import cl.santander.santanderCL.famtec.android.maps.routes.driving.DrivingDirections;

import com.google.android.maps.GeoPoint;

/**
 * This class allows you to return directions based on driving a car or walking in a route.
 *
 */
public class DrivingDirectionsGoogleKML extends DrivingDirections {
    
    ProgressDialog progressDialog;
    
    /**
     * The first address placemark parsed through this object sets this flag. Every later address
     * placemark becomes a destiny.
     */
    boolean originAddressSet = false;

    Context context;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void startDrivingTo(Context context, GeoPoint myLocation, GeoPoint destiny, int type, IDirectionsListener listener) {
        // The task's onPreExecute reads this context, so it must be set before execute.
        this.context = context;

        new DrivingDirectionsKmlTask(this, myLocation, destiny).execute(new Integer[]{type});
    }    
}
