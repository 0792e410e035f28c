/*
 * Starts a route lookup by handing both points and the travel type to a DrivingDirectionsJsonTask,
 * which fetches in the background and reports back to this object.
 */
package cl.santander.santanderCL.famtec.android.maps.routes.driving.impl;

import android.app.ProgressDialog;
import android.content.Context;

import cl.santander.santanderCL.famtec.android.maps.routes.driving.DrivingDirections;

import com.google.android.maps.GeoPoint;

public class DrivingDirectionsGoogleJSON extends DrivingDirections {

	ProgressDialog progressDialog;

	Context context;


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void startDrivingTo(Context context, GeoPoint myLocation,
			GeoPoint destiny, int type, IDirectionsListener listener) {

		System.out.println("DrivingDirectionsGoogleJSON startDrivingTo");

		// Set before the task runs, because the task's onPreExecute reads it to show its progress
		// dialog.
		this.context = context;

		new DrivingDirectionsJsonTask(this, myLocation, destiny)
				.execute(new Integer[]{type});

	}

}
