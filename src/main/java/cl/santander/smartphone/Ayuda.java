/*
 * Shows a help screen of contact phone numbers and lets the user open the dialer on them or log
 * off. The host calls onCreateView to inflate R.layout.ayuda, then onActivityCreated caches the
 * activity and the inflated view and runs initComponents. That method looks up every widget, sets
 * its typeface and attaches the dial listeners, in that order. The options menu code reads and
 * clears the shared login flag in Global. onResume registers a session-expired dialog with the
 * SecurityHeader singleton so the security layer can show it. The fields sfa and sf are set in
 * onActivityCreated and are used afterwards by the menu and resume code.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class Ayuda extends SherlockFragment{

	/**
	 * Text labels filled in initComponents; this class only gives them a typeface and never sets
	 * their text.
	 */
	TextView tv_ae_eeuu;
	TextView tv_ae_otros;
	TextView tv_bloqueo_tarjetas;
	TextView tv_compras_no_reconocidas_texto;
	TextView tv_desde_extranjero_texto;
	TextView tv_emergencias_bancarias;
	TextView tv_emergencias_texto;
	TextView tv_horarios;
	TextView tv_llamar_bloqueo;
	
	TextView tv_llamar_no_reconocidas;
	TextView tv_mastercard;
	TextView tv_mc_eeuu;
	TextView tv_mc_india;
	TextView tv_mc_otros;
	TextView tv_no_pago_cheques;
	TextView tv_num_ae_eeuu;
	TextView tv_num_ae_otros;
	TextView tv_num_mc_eeuu;
	TextView tv_num_mc_india;
	TextView tv_num_mc_otros;
	TextView tv_num_visa_eeuu;
	TextView tv_o_nums_emergencia;
	TextView tv_servicio_cliente;
	TextView tv_visa_eeuu;
	TextView tv_visa_otros;
	TextView tv_num_visa_otros;
	TextView tv_visa;
	TextView tv_americanexpress;
	TextView tv_vox;
	
	/**
	 * Buttons that each open the phone dialer with a fixed number, wired in addListeners.
	 */
	Button bt_emergencias;
	Button bt_llamar_bloqueo1;
	Button bt_llamar_bloqueo2;
	Button bt_llamar_extranjero;
	Button bt_llamar_norecon1;
	Button bt_llamar_norecon2;
	Button bt_servicio_cliente;
	
	/**
	 * Row layouts made clickable in addListeners; the whole row is the tap target and each dials
	 * its own fixed number.
	 */
	LinearLayout ly_boton_ea_eeuu;
	LinearLayout ly_boton_ea_otros;
	LinearLayout ly_boton_mc_eeuu;
	LinearLayout ly_boton_mc_india;
	LinearLayout ly_boton_mc_otros;
	LinearLayout ly_boton_visa_eeuu;
	LinearLayout ly_boton_visa_otros;
	
	
	/**
	 * The inflated layout, read in onActivityCreated; every lookup in initComponents goes through
	 * it, so it must be non-null before that runs.
	 */
	View root;	                                                        
	/**
	 * Host activity, used as the context of every dialog and to reach the action bar.
	 */
	SherlockFragmentActivity sfa;                                                        
	/**
	 * Reference to this fragment, used for resource lookups in the logoff and resume code.
	 */
	SherlockFragment sf;
	FragmentManager sfm;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		getFragmentManager();
		// getView returns what onCreateView produced, so this is null when the fragment had no
		// container.
		root=getView();
		sfa=getSherlockActivity();
		sfa.setTheme(R.style.Sherlock___Theme_Light);
		this.sf = this;
		Utils.setActionBarMode(0, sfa.getSupportActionBar(), "");
		
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
		// fragment.
		setHasOptionsMenu(true);
		sfa = getSherlockActivity();

		sfm = sfa.getSupportFragmentManager();
		// Must stay after root is set, because every widget lookup depends on it.
		initComponents();
	}

	@Override

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent to attach to, the fragment shows no UI; attachToRoot false below leaves
		// attaching the view to the fragment manager.
		if(container == null){	return null;	}
		return inflater.inflate(R.layout.ayuda,container, false);
	}
	
	
	@Override  
	public void onDestroyView() {  

		super.onDestroyView();         

	}  
	
	/***********************************************************\
	|* Menu stuff
	
	/**
	 * Atiende los items del menu.  
	 * 
	 * Maneja los item desconectar y configuración.
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Settings opens its dialog at once, while logoff first asks for confirmation.
		switch (item.getItemId()) {
		case R.id.menu_settings:
			SettingsDialog sdialog=new SettingsDialog(sfa, true, null);
			sdialog.show();
			break;
		case R.id.menu_logoff:
			
			// Logoff work that runs only if the user confirms in the dialog built below; each
			// exception type from the service call gets its own alert.
			Runnable doIt = new Runnable() {
				
				@Override
				public void run() {
				
				try {
					final String[] buttons = {getString(R.string.ok)};
					// LogOff reports failure by returning false, which is shown as a one-button
					// alert; on true the session is treated as ended.
					boolean bret = ServicesManager.LogOff(sfa);
					if(!bret){
						Dialog ad = Utils.getAlertDialog(sfa, getResources().getString(R.string.desconectar), getString(R.string.problema_salir),
								1, buttons, null);
						ad.show();
					}else{
						// Clearing the flag between the two calls forces the menu to be rebuilt,
						// so onCreateOptionsMenu hides the second item again.
						setHasOptionsMenu(false);
						Global.getInstance().m_bUserLogged = false;
						setHasOptionsMenu(true);
					}
					
				} catch (SoapFaultException e) {
					String[] buttons = {getString(R.string.ok)};

					Dialog ad = Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(),
							1, buttons, null);
					ad.show();
					
				} catch (InfoException e1) {

					String[] buttons = {getString(R.string.ok)};
					
					Dialog ad = Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e1.getMessage(),
							1, buttons, null);
					ad.show();
				} catch (CertificationException e2) {
					// Certificate failures force the user out: act runs from the alert's single
					// button, clears the login flag and moves the action bar to its first tab.
					Runnable act = new Runnable() {
						
						@Override
						public void run() {
							Global.getInstance().m_bUserLogged = false;
							sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
						}
					};
					String[] buttons = {getResources().getString(R.string.boton_salir_certificado)};
					// isPublic only chooses which title and text are shown; both branches use the
					// same button and action.
					if(e2.isPublic()){
						//Error de certificado público.
						
						Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), 
								getResources().getString(R.string.contenido_certificado_publico), 
								1, buttons, act).show();
					}else{
						//Error de certificado de cliente.
						Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), 
								getResources().getString(R.string.contenido_certificado_privado), 
								1, buttons, act).show();
					}
					
					
				}
				
				}
			};
			String buttonSalir = sf.getResources().getString(R.string.salir);
			String buttonNoSalir = sf.getResources().getString(R.string.no_salir);
			// The message is the greeting, the user's name and the confirmation question, each on
			// its own line. It reads Global.m_User, so a current user must exist when logoff is
			// chosen.
			String salir = new StringBuilder(sf.getResources().getString(R.string.estimado))
			.append("\n").append(Global.m_User.getNombre_usuario()).append("\n")
			.append(sf.getResources().getString(R.string.seguro_salir_banca)).toString();
			// Two-button confirmation: doIt is passed for the exit button and null for the stay
			// button, so declining runs nothing here.
			Dialog ad = Utils.getAlertDialog(sfa, sf.getResources().getString(R.string.desconectar), salir,
					2, new String[]{buttonSalir, buttonNoSalir},
					doIt, null);
			ad.show();
			break;
		default:
		}
		
		// Both handled cases fall through to here, so the result is whatever the superclass
		// returns, not true.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Crea el menu de la aplicacion.  
	 * 
	 * Bloquea el menu si la  sesion no está activa.
	 * 
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.home_menu, menu);
		// The second item of home_menu is visible only while Global marks a user as logged in. The
		// setHasOptionsMenu toggles elsewhere in this class rebuild the menu and keep the item in
		// step with the flag.
		if(!Global.getInstance().m_bUserLogged){
			menu.getItem(1).setVisible(false);
		}else{
			menu.getItem(1).setVisible(true);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void initComponents(){
		
		// Some ids differ from the field names (otro versus otros, bt_emergencias_llamar,
		// bt_llamar_servicio_cliente), so any rename must follow the layout ids, not the fields.
		this.tv_ae_eeuu = (TextView) root.findViewById(R.id.tv_ae_eeuu);
		this.tv_ae_otros = (TextView) root.findViewById(R.id.tv_ae_otro);
		this.tv_bloqueo_tarjetas = (TextView) root.findViewById(R.id.tv_bloqueo_tarjetas);
		this.tv_compras_no_reconocidas_texto = (TextView) root.findViewById(R.id.tv_compras_no_reconocidas_texto);
		this.tv_desde_extranjero_texto = (TextView) root.findViewById(R.id.tv_desde_extranjero_texto);
		this.tv_emergencias_bancarias = (TextView) root.findViewById(R.id.tv_emergencias_bancarias);
		this.tv_emergencias_texto = (TextView) root.findViewById(R.id.tv_emergencias_texto);
		this.tv_horarios = (TextView) root.findViewById(R.id.tv_horarios);
		this.tv_llamar_bloqueo = (TextView) root.findViewById(R.id.tv_llamar_bloqueo);
		this.tv_llamar_no_reconocidas = (TextView) root.findViewById(R.id.tv_llamar_no_reconocidas);
		this.tv_mastercard = (TextView) root.findViewById(R.id.tv_mastercard);
		this.tv_mc_eeuu = (TextView) root.findViewById(R.id.tv_mc_eeuu);
		this.tv_mc_india = (TextView) root.findViewById(R.id.tv_mc_india);
		this.tv_mc_otros = (TextView) root.findViewById(R.id.tv_mc_otro);
		this.tv_no_pago_cheques = (TextView) root.findViewById(R.id.tv_no_pago_cheques);
		this.tv_num_ae_eeuu = (TextView) root.findViewById(R.id.tv_num_ae_eeuu);
		this.tv_num_ae_otros = (TextView) root.findViewById(R.id.tv_num_ae_otro);
		this.tv_num_mc_eeuu = (TextView) root.findViewById(R.id.tv_num_mc_eeuu);
		this.tv_num_mc_india = (TextView) root.findViewById(R.id.tv_num_mc_india);
		this.tv_num_mc_otros = (TextView) root.findViewById(R.id.tv_num_mc_otro);
		this.tv_num_visa_eeuu = (TextView) root.findViewById(R.id.tv_num_visa_eeuu);
		this.tv_o_nums_emergencia = (TextView) root.findViewById(R.id.tv_o_nums_emergencia);
		this.tv_servicio_cliente = (TextView) root.findViewById(R.id.tv_servicio_cliente);
		this.tv_visa_eeuu = (TextView) root.findViewById(R.id.tv_visa_eeuu);
		this.tv_visa_otros = (TextView) root.findViewById(R.id.tv_visa_otro);
		this.tv_num_visa_otros = (TextView) root.findViewById(R.id.tv_num_visa_otro);
		this.tv_visa = (TextView) root.findViewById(R.id.tv_visa);
		this.tv_americanexpress = (TextView) root.findViewById(R.id.tv_americanexpress);
		this.tv_vox = (TextView) root.findViewById(R.id.tv_vox);
		
		
		this.bt_emergencias = (Button) root.findViewById(R.id.bt_emergencias_llamar);
		this.bt_llamar_bloqueo1 = (Button) root.findViewById(R.id.bt_llamar_bloqueo1);
		this.bt_llamar_bloqueo2 = (Button) root.findViewById(R.id.bt_llamar_bloqueo2);
		this.bt_llamar_extranjero = (Button) root.findViewById(R.id.bt_llamar_extranjero);
		this.bt_llamar_norecon1 = (Button) root.findViewById(R.id.bt_llamar_norecon1);
		this.bt_llamar_norecon2 = (Button) root.findViewById(R.id.bt_llamar_norecon2);
		this.bt_servicio_cliente = (Button) root.findViewById(R.id.bt_llamar_servicio_cliente);
		
		this.ly_boton_ea_eeuu = (LinearLayout) root.findViewById(R.id.ly_boton_ae_eeuu);
		this.ly_boton_ea_otros = (LinearLayout) root.findViewById(R.id.ly_boton_ae_otro);
		this.ly_boton_mc_eeuu = (LinearLayout) root.findViewById(R.id.ly_boton_mc_eeuu);
		this.ly_boton_mc_india = (LinearLayout) root.findViewById(R.id.ly_boton_mc_india);
		this.ly_boton_mc_otros = (LinearLayout) root.findViewById(R.id.ly_boton_mc_otro);
		this.ly_boton_visa_eeuu = (LinearLayout) root.findViewById(R.id.ly_boton_visa_eeuu);
		this.ly_boton_visa_otros = (LinearLayout) root.findViewById(R.id.ly_boton_visa_otro);
		
		
		// Both calls dereference the fields filled above, so they must run after the lookups. An
		// id missing from the layout leaves a null field and fails here.
		setTypefaces();
		addListeners();
	}
	
	
	
	private void setTypefaces() {
		// Uses the shared typefaces from Utils: the region labels, headings and every button get
		// bold, while the other labels get normal.
		this.tv_ae_eeuu .setTypeface(Utils.tf_bold);
		this.tv_ae_otros.setTypeface(Utils.tf_bold);
		this.tv_mc_eeuu.setTypeface(Utils.tf_bold);
		this.tv_mc_india.setTypeface(Utils.tf_bold);
		this.tv_mc_otros.setTypeface(Utils.tf_bold);
		this.tv_visa_eeuu.setTypeface(Utils.tf_bold);
		this.tv_visa_otros.setTypeface(Utils.tf_bold);

		this.tv_visa.setTypeface(Utils.tf_normal);
		this.tv_mastercard.setTypeface(Utils.tf_normal);
		this.tv_americanexpress.setTypeface(Utils.tf_normal);
		
		this.tv_bloqueo_tarjetas.setTypeface(Utils.tf_bold);
		this.tv_llamar_bloqueo.setTypeface(Utils.tf_normal);
		this.tv_compras_no_reconocidas_texto.setTypeface(Utils.tf_bold);
		this.tv_llamar_no_reconocidas.setTypeface(Utils.tf_normal);
		this.tv_desde_extranjero_texto.setTypeface(Utils.tf_normal);
		this.tv_emergencias_bancarias.setTypeface(Utils.tf_bold);
		this.tv_emergencias_texto.setTypeface(Utils.tf_normal);
		this.tv_no_pago_cheques.setTypeface(Utils.tf_bold);
		
		this.tv_horarios.setTypeface(Utils.tf_normal);
		this.tv_o_nums_emergencia.setTypeface(Utils.tf_normal);		
		this.tv_servicio_cliente.setTypeface(Utils.tf_bold);
		this.tv_vox.setTypeface(Utils.tf_bold);
		this.bt_emergencias.setTypeface(Utils.tf_bold);
		this.bt_llamar_bloqueo1.setTypeface(Utils.tf_bold);
		this.bt_llamar_bloqueo2.setTypeface(Utils.tf_bold);
		this.bt_llamar_extranjero.setTypeface(Utils.tf_bold);
		this.bt_llamar_norecon1.setTypeface(Utils.tf_bold);
		this.bt_llamar_norecon2.setTypeface(Utils.tf_bold);
		this.bt_servicio_cliente.setTypeface(Utils.tf_bold);
	}

	private void addListeners() {
		
		// Each listener uses ACTION_DIAL, which opens the dialer with the number filled in but
		// leaves placing the call to the user, so no call permission is needed. Several buttons
		// dial the same number, so changing one number means checking every listener that repeats
		// it.
		this.bt_servicio_cliente.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:6001234567"));
            	startActivity(intent);
            }
		});
		
		this.bt_emergencias.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:6001234567"));
            	startActivity(intent);
            }
		});
		
		this.bt_llamar_bloqueo1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:800123456"));
            	startActivity(intent);
            }
		});
		
		this.bt_llamar_bloqueo2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:6001234567"));
            	startActivity(intent);
            }
		});
		
		this.bt_llamar_extranjero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:+56212345678"));
            	startActivity(intent);
            }
		});
		
		this.bt_llamar_norecon1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:800123456"));
            	startActivity(intent);
            }
		});
		
		this.bt_llamar_norecon2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:6001234567"));
            	startActivity(intent);
            }
		});
		
		// The clickable rows dial in the same way as the buttons, each with its own number string
		// in the tel URI.
		this.ly_boton_mc_eeuu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:+18003077309"));
            	startActivity(intent);
            }
		});
		
		this.ly_boton_mc_india.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:0008001001087"));
            	startActivity(intent);
            }
		});
		
		this.ly_boton_mc_otros.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:+16367227111"));
            	startActivity(intent);
            }
		});
		
		this.ly_boton_visa_eeuu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:+18008472911"));
            	startActivity(intent);
            }
		});
		
		this.ly_boton_visa_otros.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:+14105810120"));
            	startActivity(intent);
            }
		});
		
		this.ly_boton_ea_eeuu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:+18008958453"));
            	startActivity(intent);
            }
		});
		
		this.ly_boton_ea_otros.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View maindialer) {
            	Intent intent = new Intent(Intent.ACTION_DIAL);
            	intent.setData(Uri.parse("tel:+13129353699"));
            	startActivity(intent);
            }
		});
		
	}
	
	
	@Override
	public void onResume() {

		// Dialogo de sesion expirada, entregado al SecurityHeader
		Runnable doIt = new Runnable() {
			@Override
			public void run() {
				// Same toggle as in logoff: clearing the flag between the two calls rebuilds the
				// menu, so the second item disappears after the session expires.
				setHasOptionsMenu(false);
				Global.getInstance().m_bUserLogged=false;
				setHasOptionsMenu(true);
			}
		};

		// sf and sfa come from onActivityCreated, which the fragment lifecycle runs before
		// onResume, so they are set here.
		String[] buttons = {sf.getResources().getString(R.string.ok)};

		Dialog ad = Utils.getAlertDialog(sfa,sf.getResources().getString(R.string.desconexion),
				sf.getResources().getString(R.string.sesion_expirada),
				1,
				buttons,
				doIt);

		// A new dialog, bound to this fragment's activity, is built and handed to the singleton on
		// every resume.
		SecurityHeader.getInstance().setDialog(ad);

		// The superclass call comes only after the dialog has been registered.
		super.onResume();
	}
	
}
