/*
 * Shows the receipt once a time-deposit cash-out is confirmed. It fills the fields from the
 * confirm response and the logged-in user, and adds the email the receipt is sent to. While it is
 * shown a global back flag is set. Leaving by the button or by home clears the flag and pops
 * several back-stack entries. This unwinds the flow that led here instead of returning to the
 * confirm screen.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cl.santander.santanderCL.response.Cobro_DepositoAPlazoConfirmarResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class InversionesDepositosCobrarReport extends SherlockFragment{

	/**
	 * Confirm response passed in by the confirm screen; fields and adjustment symbols are read
	 * from it.
	 */
	Cobro_DepositoAPlazoConfirmarResponse datos_cobro;
	View m_View;
	FragmentManager sfm;
    SherlockFragmentActivity sfa;	 
    SherlockFragment sf;
    /**
     * Email typed on the confirm screen, shown after the help text.
     */
    String   email;
    Button	 bt_volver_saldos;
	TextView tv_numero_deposito, tv_rut,tv_nombre, tv_cuenta_abono,
			 tv_tipo_deposito, tv_plazo, tv_tasa_interes,tv_monto_invertido,
			 tv_monto_cobrado,tv_intereses_ganados,tv_fecha_inversion, 
			 tv_fecha_cobro, tv_info_report,tv_label_cobrado, tv_label_intereses, tv_label_invertido;
	
	public InversionesDepositosCobrarReport()
	{}
	
	/**
	 * The no-argument constructor leaves both fields null, and rellenaDatos reads both.
	 */
	public InversionesDepositosCobrarReport(Cobro_DepositoAPlazoConfirmarResponse cdapcr,String email)
	{  this.datos_cobro = cdapcr; this.email = email; }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
	  if (container == null) {
          return null;
      }
	  m_View = inflater.inflate(R.layout.inversiones_depositos_plazo_cobrar_report, container, false);
      return m_View;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sfa = (SherlockFragmentActivity) getSherlockActivity();  
        sfm = sfa.getSupportFragmentManager();
        Utils.setActionBarMode(1,sfa.getSupportActionBar(),getResources().getString(R.string.ab_dep_plazo_rep_inv));
        setHasOptionsMenu(true);
        Utils.overrideFonts(sfa.getApplicationContext(), m_View);
        // Set before the views are filled and cleared only by the two exit paths below.
        Global.NOBACK = true;
        initComponents();
        rellenaDatos();
        // Tells the confirm screen not to request a new cash-out if it is shown again.
        Global.volverSaldos=true;
	}
	
	/**
	 * Views are found through the activity, so the fragment layout must already be attached; it
	 * is, because this runs from onActivityCreated.
	 */
	private void initComponents()
	{
		tv_numero_deposito = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_numero_deposito);
		tv_cuenta_abono = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_cuenta_abono);
		tv_rut = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_rut);
		tv_nombre = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_nombre);
		tv_cuenta_abono = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_cuenta_abono);
		tv_tipo_deposito = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_tipo_deposito);
		tv_plazo = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_plazo);
		tv_tasa_interes = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_tasa_interes);
		tv_monto_invertido = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_monto_invertido);
		tv_monto_cobrado = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_monto_cobrado);
		tv_intereses_ganados = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_intereses_ganados);
		tv_fecha_inversion = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_fecha_inversion);
		tv_fecha_cobro = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_fecha_cobro);
		tv_info_report = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_infoemail);
		tv_label_cobrado = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_label_cobrado);
		tv_label_intereses = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_label_intereses);
		tv_label_invertido = (TextView) sfa.findViewById(R.id.tv_inv_dep_cobrar_rep_label_invertido);
		bt_volver_saldos = (Button) sfa.findViewById(R.id.bt_inv_dep_cobrar_rep_volver);
		
		bt_volver_saldos.setOnClickListener(new View.OnClickListener()
	      {
			public void onClick(View v) 
	         {  //cortando con la cadena de fragments, para evitar volver a este report
				Global.NOBACK = false;
				// Each popBackStack call queues one pop of the top entry, so five calls unwind up
				// to five transactions, this report among them.
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
	         }    
	    });	
	}
	
	/**
	 * RUT and name come from the global user, not the response. Each amount label gets the
	 * response's adjustment symbol appended after a space.
	 */
	private void rellenaDatos()
	{
		tv_numero_deposito.setText(datos_cobro.getNumeroDeposito());
		// The stored RUT is formatted for display before it is shown.
		tv_rut.setText(cl.santander.santanderCL.utils.Utils.parseRUT(Global.m_User.getRut_usuario()));
		tv_nombre.setText(Global.m_User.getNombre_usuario());
		tv_cuenta_abono.setText(datos_cobro.getCuentaAbono());
		tv_tipo_deposito.setText(datos_cobro.getDescripcionTipoDeposito());
		tv_plazo.setText(datos_cobro.getPlazo());
		tv_tasa_interes.setText(datos_cobro.getTasaInteres());
		tv_monto_invertido.setText(datos_cobro.getMontoInvertido());
		tv_label_invertido.setText(this.getString(R.string.monto_invertido)+
				" "+datos_cobro.getSimboloTipoReajuste());
		tv_monto_cobrado.setText(datos_cobro.getMontoCobrado());
		tv_label_cobrado.setText(this.getString(R.string.monto_cobrado)+" "
				+datos_cobro.getSimboloTipoReajuste());
		tv_intereses_ganados.setText(datos_cobro.getInteresesGanados());
		tv_label_intereses.setText(this.getString(R.string.intereses_ganados)+" "
				+datos_cobro.getSimboloTipoReajuste());
		tv_fecha_inversion.setText(datos_cobro.getFechaInversion());
		tv_fecha_cobro.setText(datos_cobro.getFechaCobro());
		tv_info_report.setText(getResources().getString(R.string.help_report_dap_cobrar)+
											 " "+email);		
	}
	
	@Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {

        switch (item.getItemId()) {

        // Home does the same unwinding as the return button, then still passes the item to the
        // superclass.
        case android.R.id.home:
        	Global.NOBACK = false;
        	sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			break; 

        default:
			break;
		}
        return super.onOptionsItemSelected(item);
    }
}
