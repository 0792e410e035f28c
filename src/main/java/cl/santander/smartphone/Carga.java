package cl.santander.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Pantalla de carga: prepara lo que Main comprueba y abre Main.
 */
public class Carga extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carga);

		Utils.loadFonts(this);
		Global.instancia = "";

		Intent i = new Intent(this, Main.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(i);
		finish();
	}

}
