// Stand-in for the HockeyApp update service (net.hockeyapp.android), which can't be had here: the
// update check needs the distribution server, which this machine doesn't reach, so no newer
// version is ever found and nothing is offered.
package net.hockeyapp.android;

import android.app.Activity;

public class UpdateManager {

	public static void register(Activity activity, String appIdentifier) {
	}
}
