/*
 * Home fragment that, once its activity exists, fills its login and map slots, wires the
 * indicators and customer-service buttons, and reapplies fonts. The indicators button swaps the
 * whole home root for the indicators screen without adding to the back stack.
 */
package cl.santander.smartphone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Pantalla de inicio dentro de ly_home_raiz: acceso (HomeLogin), mapa con la oficina mas cercana
 * (HomeMap) y los botones de indicadores y atencion al cliente.
 */
public class Home extends SherlockFragment {

	SherlockFragmentActivity sfa;

	public Home() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();

		// Both slots are replaced in one transaction, so they update together.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.fragmento_login, new HomeLogin());
		ft.replace(R.id.fragmento_mapa, new HomeMap());
		ft.commit();

		getView().findViewById(R.id.btIndicadores).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.ly_home_raiz, new IndicadoresFinancieros());
				ft.commit();
			}
		});

		getView().findViewById(R.id.btAtencion).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dialing runs only from the first button; the second has no action and just
				// closes the dialog.
				Runnable llamar = new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:6003202000"));
						startActivity(intent);
					}
				};
				String[] labels = { getString(R.string.llamar), getString(R.string.no_llamar) };
				// Built with two buttons, so labels must hold two entries; getAlertDialog only
				// returns the dialog, hence the explicit show.
				Utils.getAlertDialog(sfa, getString(R.string.at_cliente), getString(R.string.seguro_llamar_6003202000),
						2, labels, llamar, null).show();
			}
		});

		// Walks the whole view tree after the listeners are set, keeping any bold typeface.
		Utils.overrideFonts(sfa, getView());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No container means no view is inflated.
		if (container == null) {
			return null;
		}
		return inflater.inflate(R.layout.home, container, false);
	}

}
