/*
 * Shows the result of a time-deposit simulation and lets the user invest or request the
 * investment. When the host activity is created, the fragment looks up its views, calls the
 * simulation service with the amount, term and types given to its constructor, and fills the
 * screen from the returned data, which it keeps in datosSimulacion. The invest and request buttons
 * send that same data to the accept service and, on a non-null answer, show a confirmation
 * fragment. Service errors appear as dialogs, and certificate errors log the user off and select
 * the first action-bar tab.
 */
package cl.santander.smartphone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.DatosSimularDeposito;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoAceptarResponse;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoSimularResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class InversionesDepositosSimular extends SherlockFragment
{
	/**
	 * Set in onActivityCreated together with sfm, so both are null until then.
	 */
	SherlockFragmentActivity sfa;
	private View m_View;
	
	TextView tv_fecha_inversion;
	TextView tv_fecha;
	TextView tv_intereses;
	TextView tv_monto_cobrar;
	TextView tv_monto_invertir;
	TextView tv_plazo;
	TextView tv_tasa;
	TextView tv_tipo_deposito;
	TextView tv_tipo_reajuste;
	TextView tv_label_cobrar;
	TextView tv_label_intereses;
	TextView tv_tasa_texto;
	LinearLayout ll_fecha_inversion;
	LinearLayout ll_fecha_vencimiento;
	Button bt_invertir;
	Button bt_volver_simular;
	Button bt_solicitar;
	
	FragmentManager sfm;
	int monto;
	int plazo;
	Constant.TIPO_DEPOSITO depositoSeleccionado;
	Constant.TIPO_AJUSTE ajusteSeleccionado;
	/**
	 * Assigned only when Simular gets a response with data; Invertir and Solicitar read it later,
	 * so it stays null after a failed simulation.
	 */
	DatosSimularDeposito datosSimulacion;

	/**
	 * Leaves both selected types null, and initComponents calls equals on ajusteSeleccionado, so
	 * this fragment needs the four-argument constructor.
	 */
	public InversionesDepositosSimular()
	{
	}
	
	/**
	 * The four values are passed unchanged to SimularDepositoPlazo in Simular.
	 */
	public InversionesDepositosSimular(int montoInv, int plazoInv, Constant.TIPO_DEPOSITO _tipoDeposito, Constant.TIPO_AJUSTE _tipoAjuste)
	{
		this.monto = montoInv;
		this.plazo = plazoInv;
		this.depositoSeleccionado = _tipoDeposito;
		this.ajusteSeleccionado = _tipoAjuste;
	}
	
	/**
	 * initComponents must run before Simular, because Simular fills the views through rellenaDatos
	 * and those references are only set in initComponents.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		sfa = this.getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		Utils.setActionBarMode(2, sfa.getSupportActionBar(), this.getResources().getString(R.string.ab_dep_plazo_sim_inv));
		setHasOptionsMenu(true);
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		initComponents();
		Simular();
	}
	
	private void initComponents()
	{
		// Views are looked up through the activity rather than m_View, so the layout inflated in
		// onCreateView must already be attached.
		tv_fecha = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_fecha_vencimiento);
		tv_intereses = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_intereses_ganar);
		tv_monto_cobrar = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_monto_cobrar);
		tv_monto_invertir = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_monto);
		tv_plazo = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_plazo);
		tv_tasa = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_tasa);
		tv_tipo_deposito = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_tipo_deposito);
		tv_tipo_reajuste = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_tipo_reajuste);
		tv_label_cobrar = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_label_monto);
		tv_label_intereses = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_label_intereses);
		tv_fecha_inversion = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_fecha_inversion);
		tv_tasa_texto = (TextView) sfa.findViewById(R.id.tv_inv_dep_sim_tasa_txt);
		ll_fecha_inversion = (LinearLayout) sfa.findViewById(R.id.ll_inv_dep_sim_f_inv);
		ll_fecha_vencimiento = (LinearLayout) sfa.findViewById(R.id.ll_inv_dep_sim_f_venc);
		bt_invertir = (Button) sfa.findViewById(R.id.bt_inv_dep_sim_invertir_ahora);
		bt_volver_simular = (Button) sfa.findViewById(R.id.bt_inv_dep_sim_volver_simular);
		bt_solicitar = (Button) sfa.findViewById(R.id.bt_inv_dep_sim_solicitar);
		
		// Only the UDF adjustment type replaces the rate caption; for every other type the
		// layout's own text stays.
		if(ajusteSeleccionado.equals(Constant.TIPO_AJUSTE.UDF))
			tv_tasa_texto.setText(R.string.tasa_interes_anual);
		
		bt_volver_simular.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				BackAndClean();
			}
		});
		
		bt_invertir.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Invertir();
			}
		});
		
		bt_solicitar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Solicitar();
			}
		});
	}
	
	/**
	 * Sets the global flag first, so it is already in place while the two back presses run; those
	 * presses leave this screen and one more step of navigation.
	 */
	private void BackAndClean()
	{
		Global.volverSimular = true;
		sfa.onBackPressed();
		sfa.onBackPressed();
	}
	
	/**
	 * Sends the stored simulation data and the user's rut to the accept service; this runs from
	 * the invest button and from the accept button of Solicitar's dialog.
	 */
	private void Invertir()
	{
		String[] botones = new String[1];
		botones[0] = this.sfa.getResources().getString(R.string.ok);
		try
		{
			Inversion_DepositoAPlazoAceptarResponse respuesta = ServicesManager.AceptarDepositoPlazo(this.sfa, Global.m_User.getRut_usuario(), datosSimulacion);
			if (respuesta != null)
			{
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new InversionesDepositosConfirmar(datosSimulacion, respuesta));
				// Adding the transaction to the back stack lets the back button return from the
				// confirmation to this simulation.
				ft.addToBackStack(null);
				ft.commit();
				return;
			}
			else
			{
				// A null response is treated as a generic service error; the OK button has no
				// follow-up action, so the user stays on this screen.
				Utils.getAlertDialog(this.sfa, this.getResources().getString(R.string.title_error_exception),
						this.getResources().getString(R.string.error_generico_ws), 1, botones, null).show();
				return;
			}
		}
		catch (SoapFaultException e)
		{
			Utils.getAlertDialog(this.sfa, this.getResources().getString(R.string.title_soap_exception), e.getMessage(),
					1, botones, null).show();
			return;
		}
		catch (InfoException inEx)
		{
			Utils.getAlertDialog(this.sfa, this.getResources().getString(R.string.title_info_exception), inEx.getInfo().getMsgUsuario(),
					1, botones, null).show();
		}
		catch (CertificationException e)
		{
			// The dialog's single button runs this action: it attempts a logoff, ignores any
			// failure, marks the user as logged out and selects the first tab.
			Runnable despuesOK = new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException | InfoException | CertificationException e)
					{
						// se ignora el error al cerrar sesion
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			
			String[] lb = new String[1];
			lb[0] = getResources().getString(R.string.boton_salir_certificado);
			// isPublic only chooses which title and text to show; the button and its action are
			// the same in both cases.
			if(e.isPublic())
				Utils.getAlertDialog(sfa,getResources().getString(R.string.titulo_certificado_publico),getResources().getString(R.string.contenido_certificado_publico),1, lb, despuesOK).show();
			else
				Utils.getAlertDialog(sfa,getResources().getString(R.string.titulo_certificado_privado),getResources().getString(R.string.contenido_certificado_privado),1, lb, despuesOK).show();
		}
	}
	
	/**
	 * Unlike Invertir, the OK action of each error dialog here calls onBackPressed, so a failed
	 * simulation leaves the screen instead of keeping it open.
	 */
	private void Simular()
	{
		String[] botones = new String[1];
		botones[0] = sfa.getResources().getString(R.string.ok);
		
		Runnable despuesOK = new Runnable()
		{
			@Override
			public void run()
			{
				sfa.onBackPressed();
			}
		};
		try
		{
			Inversion_DepositoAPlazoSimularResponse respuesta = ServicesManager.SimularDepositoPlazo(sfa, Global.m_User.getRut_usuario(), depositoSeleccionado, ajusteSeleccionado, monto, plazo);
			// A response without data is handled the same way as a null response.
			if (respuesta != null && respuesta.getDatos() != null)
			{
				datosSimulacion = respuesta.getDatos();
				rellenaDatos(datosSimulacion.getDescripcion(), datosSimulacion.getTipoAjustes(), datosSimulacion.getMontoAInvertirScreen(), datosSimulacion.getPlazo(), datosSimulacion.getTasaInteres(), datosSimulacion.getMontoACobrar(), datosSimulacion.getInteresesAGanar(), datosSimulacion.getFechaVencimiento(), datosSimulacion.getSignoMoneda(), datosSimulacion.isIndicadorInversion(), datosSimulacion.getFechaInversion(), datosSimulacion.getDescripcionFechaInversion());
				return;
			}
			else
			{
				String msg = getResources().getString(R.string.error_generico_ws);
				Utils.getAlertDialog(this.sfa, this.getResources().getString(R.string.title_error_exception),	msg, 1, botones, despuesOK).show();
				// Blanks every field after the error dialog is shown; false for indicadorInversion
				// shows the request button and hides the invest button.
				rellenaDatos("", "", "", "", "", "", "", "", "", false, "", "");
			}
		}
		catch (SoapFaultException e)
		{
			Utils.getAlertDialog(this.sfa, this.getResources().getString(R.string.title_soap_exception), e.getMessage(),
					1, botones, despuesOK).show();
			rellenaDatos("", "", "", "", "", "", "", "", "", false, "", "");
		}
		catch (InfoException inEx)
		{
			Utils.getAlertDialog(this.sfa, this.getResources().getString(R.string.title_info_exception), inEx.getInfo().getMsgUsuario(),
					1, botones, despuesOK).show();
			rellenaDatos("", "", "", "", "", "", "", "", "", false, "", "");
		}
		catch (CertificationException e)
		{
			// For a certificate error the fields are not blanked and the screen is not left; the
			// logoff action matches the one in Invertir.
			Runnable despuesOK2 = new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException | InfoException | CertificationException e)
					{
						// se ignora el error al cerrar sesion
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			
			String[] lb = new String[1];
			lb[0] = getResources().getString(R.string.boton_salir_certificado);
			if(e.isPublic())
				Utils.getAlertDialog(sfa,getResources().getString(R.string.titulo_certificado_publico),getResources().getString(R.string.contenido_certificado_publico),1, lb, despuesOK2).show();
			else
				Utils.getAlertDialog(sfa,getResources().getString(R.string.titulo_certificado_privado),getResources().getString(R.string.contenido_certificado_privado),1, lb, despuesOK2).show();
		}
	}
	
	/**
	 * Fills the result views from the given strings; the two amount captions get the currency sign
	 * appended after a space, for example a sign of "$" gives the monto_a_cobrar text followed by
	 * " $".
	 */
	private void rellenaDatos(String tipoDeposito, String tipoReajuste, String montoInvertir, String _plazo, String _tasa, String montoCobrar, String interesesAGanar, String _fechaVencimiento, String simboloMoneda, boolean indicadorInversion, String fechaInversion, String _descripcionFechaInversion)
	{
		tv_tipo_deposito.setText(tipoDeposito);
		tv_tipo_reajuste.setText(tipoReajuste);
		tv_monto_invertir.setText(montoInvertir);
		tv_monto_cobrar.setText(montoCobrar);
		tv_plazo.setText(_plazo);
		tv_fecha.setText(_fechaVencimiento);
		tv_tasa.setText(_tasa);
		tv_intereses.setText(interesesAGanar);
		tv_label_cobrar.setText(this.getString(R.string.monto_a_cobrar) + " " + simboloMoneda);
		tv_label_intereses.setText(this.getString(R.string.intereses_a_ganar) + " " + simboloMoneda);
		
       	// When the data says direct investment is not allowed, the request button replaces the
       	// invest button and the investment-date row becomes visible with its description.
       	// Otherwise the invest button shows and that row is hidden, and the due-date row gets a
       	// different background in each case.
       	if(!indicadorInversion){
       	bt_invertir.setVisibility(View.GONE);
        bt_solicitar.setVisibility(View.VISIBLE);

        ll_fecha_inversion.setVisibility(View.VISIBLE);
        tv_fecha_inversion.setText(_descripcionFechaInversion);

        ll_fecha_vencimiento.setBackgroundColor(Color.parseColor("#ffffffff"));
       	} else {
       	bt_invertir.setVisibility(View.VISIBLE);
        bt_solicitar.setVisibility(View.GONE);
        
        ll_fecha_inversion.setVisibility(View.GONE);
        
        ll_fecha_vencimiento.setBackgroundColor(Color.parseColor("#fff0f0f0"));
       	}
	}
	
	/**
	 * The request button is visible only when rellenaDatos got false for indicadorInversion. The
	 * message puts the data's investment-date description between two text resources, separated by
	 * blank lines.
	 */
	private void Solicitar()
	{
		String string1 = this.getString(R.string.aceptar);
		String string2 = this.getString(R.string.cancelar);
		
			String mensaje = this.getResources().getString(R.string.solicitud_inversion_1) + "\n\n" + datosSimulacion.getDescripcionFechaInversion() + "\n\n" + this.getString(R.string.solicitud_inversion_2);
			Runnable despuesOK = new Runnable()
			{
				@Override
				public void run()
				{
					Invertir();
				}
			};
			// Two buttons: accept runs Invertir through despuesOK, while cancel gets null and only
			// closes the dialog.
			Utils.getAlertDialog(sfa, this.getResources().getString(R.string.aviso),
					mensaje, 2, new String[] { string1, string2 }, despuesOK, null).show();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        // With no container nothing is inflated, m_View stays null and the fragment shows no view.
        if (container == null)
            return null;
        
        this.m_View = inflater.inflate(R.layout.inversiones_depositos_plazo_simulacion, container, false);
        return m_View;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
	    switch (menuItem.getItemId()) {
	    // The home icon behaves like the back button; the call still falls through to the
	    // superclass return.
	    case android.R.id.home:
	        // app icon in action bar clicked; go home
	        sfa.onBackPressed();
	        break;
	    default:
	        break;
	    }
	    return super.onOptionsItemSelected(menuItem);
	}
}
