package cl.santander.smartphone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Pestana Banca: con sesion abre BancaActivity; sin sesion muestra el formulario de acceso.
 */
public class Banca extends SherlockFragment {

	public Banca() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SherlockFragmentActivity sfa = getSherlockActivity();
		// Mode 0 hides the title and the up button, as for any tab root.
		Utils.setActionBarMode(0, sfa.getSupportActionBar(), "");

		// Global's login flag is re-read each time the host activity is created, so coming back to
		// this tab re-decides which screen shows.
		if (Global.getInstance().m_bUserLogged) {
			Intent i = new Intent(sfa, BancaActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// Started from the host activity with request code 1, so the result of BancaActivity
			// (a tab index, -20 on back at its root, RESULT_FIRST_USER on expiry) reaches the
			// host's onActivityResult, not this fragment.
			sfa.startActivityForResult(i, 1);
		} else {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.fragmento_banca, new HomeLogin2(true));
			ft.commit();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container there is nothing to attach to, so no view is created.
		if (container == null) {
			return null;
		}
		return inflater.inflate(R.layout.banca, container, false);
	}

}
