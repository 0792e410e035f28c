package cl.santander.smartphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, from the manifest's launcher, with the JVM proxy set to
 * the stand-in backend on this machine (-Dport=N, see README), and prints the texts the first
 * screen shows. Run with: mvn -q test -Dtest=Starter -Dport=8089
 */
@RunWith(RobolectricTestRunner.class)
public class Starter {

	@Test
	public void start() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", System.getProperty("port", "8089"));
		Context c = RuntimeEnvironment.getApplication();
		Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		Class<? extends Activity> clase = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		print(Robolectric.buildActivity(clase, launcher).setup().get().getWindow().getDecorView());
	}

	private static void print(View v) {
		if (v instanceof TextView && v.isShown())
			System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
