/*
 * Hosts the home screen as a child fragment and supplies the options menu with settings and logoff
 * entries. On first creation it waits 50 ms, then adds a new Home into ly_home_raiz. A restored
 * instance skips this step. Logoff asks for confirmation, calls ServicesManager.LogOff and, when
 * that succeeds, clears the logged-in flag in Global. Unless Global.indicadores is set, it then
 * swaps the login container for a new HomeLogin. Each onResume also hands SecurityHeader a
 * session-expired dialog that does the same reset.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class HomeRaiz extends SherlockFragment{

	/**
	 * These are filled in onActivityCreated, so the menu handlers and dialog runnables depend on
	 * that callback having run first.
	 */
	View root;
	SherlockFragment fragment;
	SherlockFragmentActivity activity;
	FragmentManager fragmentManager;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		activity = getSherlockActivity();
		super.onActivityCreated(savedInstanceState);
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
		// fragment.
		setHasOptionsMenu(true);
		root = getView();
		fragment = this;
		
		// Home is added only on first creation, so a restored instance does not add a second Home
		// on top of the one it already has.
		if (savedInstanceState == null) {
		// The runnable is posted on the root view with a 50 ms delay, so the transaction runs on
		// the UI thread after onActivityCreated has returned rather than inside it.
		root.postDelayed( new Runnable() {

			@Override
			public void run() {
				final FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.add(R.id.ly_home_raiz, new Home());
				transaction.commit();
			}
		}, 50 );
		}

	activity = getSherlockActivity();
		
		fragmentManager = activity.getSupportFragmentManager();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.home_menu, menu);
		
		// The second item of home_menu is visible only while Global reports a logged-in user. This
		// relies on the item order in the menu resource.
		if(!Global.getInstance().m_bUserLogged)
			menu.getItem(1).setVisible(false);
		else
			menu.getItem(1).setVisible(true);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		// With no parent container the fragment gets no view at all.
		if (container == null) {
			return null;
		}
		
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		final View vista = inflater.inflate(R.layout.home_raiz, container,false );
		
		return vista;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		
		case R.id.menu_settings:
			(new SettingsDialog(activity, true, null)).show();
			break;

		case R.id.menu_logoff:
			// This runs only when the user picks the first (confirm) button of the dialog built
			// below, and it calls LogOff synchronously.
			final Runnable success = new Runnable() {
				@Override
				public void run() {
					String[] labels = new String[]{ getString(R.string.ok) };

					try {
						final boolean exito = ServicesManager.LogOff(activity);
						if (exito) {
							Global.getInstance().m_bUserLogged = false;
							// Setting the options menu flag to false and then back to true (below)
							// makes the host rebuild the menu, so onCreateOptionsMenu reads the
							// new logged-out state and hides the second item.
							fragment.setHasOptionsMenu(false);
							// The indicators screen sets Global.indicadores to true while it is
							// shown. In that case the login container is left as it is.
							if(!Global.indicadores){
							final FragmentTransaction transaction = getFragmentManager().beginTransaction();
		                    transaction.setCustomAnimations(R.anim.rotatie_out, R.anim.rotatie_in,R.anim.rotatie_in, R.anim.rotatie_out);
							transaction.replace(R.id.fragmento_login , new HomeLogin() );
							transaction.commit();
							
							}
							fragment.setHasOptionsMenu(true);
						} else {
							final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.desconectar), getString(R.string.problema_salir), 1, labels, null);
							dialog.show();
						}
					} catch (final SoapFaultException ex) {
						final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.title_soap_exception), ex.getMessage(), 1, labels, null);
						dialog.show();
					} catch (final InfoException ex) {
						final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.title_info_exception), ex.getMessage(), 1, labels, null);
						dialog.show();
					} catch (final CertificationException ex) {

						// The certificate dialog's only button clears the logged-in flag and
						// selects action bar tab 0.
						final Runnable success = new Runnable() {
							@Override
							public void run() {
								Global.getInstance().m_bUserLogged = false;
								activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(0));
							}
						};
						final String[] labels2 = new String[]{ getResources().getString(R.string.boton_salir_certificado) };
						// isPublic chooses between the public-certificate and private-certificate
						// title and text, and both use the same button and action.
						if (ex.isPublic()) {
							final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, labels2, success);
							dialog.show();
						} else {
							final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, labels2, success);
							dialog.show();
						}
						
					}


				}
			};
			// The second ("no_salir") button gets a null runnable, so no code of this class runs
			// for it.
			final Runnable failure = null;

			String positive = fragment.getResources().getString(R.string.salir);
			String negative = fragment.getResources().getString(R.string.no_salir);
	           
	        // The body has three lines: the greeting, then the user name, then the question.
	        // Global.m_User must therefore be set whenever this menu item is reachable.
	        final StringBuilder body =  new StringBuilder();
			body.append(fragment.getResources().getString(R.string.estimado)).append("\n");
			body.append(Global.m_User.getNombre_usuario()).append("\n");

			body.append(fragment.getResources().getString(R.string.seguro_salir_banca));

			// Arma el diálogo
			String[] labels= new String[] {positive, negative};
			// Labels and runnables pair by position, so the "salir" label triggers success and
			// "no_salir" triggers failure.
			Dialog dialog = Utils.getAlertDialog(activity, fragment.getResources().getString(R.string.desconectar), body.toString(), 2, labels, success, failure);
			dialog.show();

			break;

		}

		// The superclass result is returned even for the items handled above.
		return super.onOptionsItemSelected(item);		
	}
	

	@Override
	public void onResume() {
		
		// The same reset as a successful logoff, bound to the OK button of the session-expired
		// dialog.
		final Runnable listener = new Runnable() {
			@Override
			public void run() {
			Global.getInstance().m_bUserLogged = false;
			fragment.setHasOptionsMenu(false);
			if(!Global.indicadores){
				final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.rotatie_out, R.anim.rotatie_in,R.anim.rotatie_in, R.anim.rotatie_out);
				transaction.replace(R.id.fragmento_login , new HomeLogin() );
				transaction.commit();
				
				}
			fragment.setHasOptionsMenu(true);
			}
		};
		Dialog dialog;
		
		final String[] labels = new String[]{ fragment.getResources().getString(R.string.ok) };
		dialog = Utils.getAlertDialog(activity, fragment.getResources().getString(R.string.desconexion), fragment.getResources().getString(R.string.sesion_expirada), 1, labels, listener);
		// A fresh dialog tied to this fragment is handed to the SecurityHeader singleton on every
		// resume.
		SecurityHeader.getInstance().setDialog(dialog);

		super.onResume();
	}

	

}
