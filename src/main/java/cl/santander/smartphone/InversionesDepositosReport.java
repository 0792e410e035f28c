/*
 * Shows the result of a term deposit operation. It uses the simulation data, the confirmation
 * response, the debited account and an email address, all passed to the four-argument constructor.
 * onActivityCreated sets Global.NOBACK, finds the text views through the activity in
 * initComponents, and then fills them in rellenaDatos. Most values come from the confirmation
 * response. The invested amount and term come from the simulation data, and the RUT comes from
 * Global.m_User. Both the on-screen return button and the home icon clear Global.NOBACK and then
 * pop five back stack entries.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cl.santander.santanderCL.data.DatosSimularDeposito;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoConfirmarResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Clase que muestra el reporte de la inversion a plazo
 */
public class InversionesDepositosReport extends SherlockFragment {

    // Views de la vista
    View m_View;
    SherlockFragment sf;
    SherlockFragmentActivity sfa;
    FragmentManager sfm;
    TextView tv_cuenta_cargo;
    TextView tv_fecha_inversion;
    TextView tv_fecha_vencimiento;
    TextView tv_intereses_ganar;
    TextView tv_monto_cobrar;
    TextView tv_monto_invertido;
    TextView tv_nombre;
    TextView tv_numero_deposito;
    TextView tv_plazo;
    TextView tv_rut;
    TextView tv_tasa_interes;
    TextView tv_tipo_deposito;
    TextView tv_tipo_reajuste;
    TextView tv_info_report;
    TextView tv_comprobante;
    TextView tv_label_cobrar;
    TextView tv_label_intereses;
    Button bt_volver_saldos;

    // Elementos de la clase
    DatosSimularDeposito datosSimulacion;
    /**
     * This field, datosSimulacion, cuentaSeleccionada and email are set only by the four-argument
     * constructor. rellenaDatos reads them without null checks, so the no-argument constructor
     * leaves a fragment that cannot fill its fields.
     */
    Inversion_DepositoAPlazoConfirmarResponse datosInversion;
    ItemProducto cuentaSeleccionada;
    String email;

    public InversionesDepositosReport() {
        super();
    }

    public InversionesDepositosReport(DatosSimularDeposito m_DSD, Inversion_DepositoAPlazoConfirmarResponse m_RIDC, ItemProducto cuenta, String email) {
        super();
        this.datosSimulacion = m_DSD;
        this.datosInversion = m_RIDC;
        this.cuentaSeleccionada = cuenta;
        this.email = email;
    }

    private void initComponents() {
        // Views are looked up on the activity, so the layout must already be attached; that is why
        // this runs from onActivityCreated.
        tv_cuenta_cargo = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_cuenta_cargo);
        tv_fecha_inversion = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_fecha_inversion);
        tv_fecha_vencimiento = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_fecha_vencimiento);
        tv_info_report = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_infoemail);
        tv_intereses_ganar = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_intereses_ganar);
        tv_monto_cobrar = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_monto_cobrar);
        tv_monto_invertido = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_monto_invertido);
        tv_nombre = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_nombre);
        tv_numero_deposito = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_numero_deposito);
        tv_plazo = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_plazo);
        tv_rut = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_rut);
        tv_tasa_interes = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_tasa_interes);
        tv_tipo_deposito = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_tipo_deposito);
        tv_tipo_reajuste = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_tipo_reajuste);
        tv_label_cobrar = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_label_cobrar);
        tv_label_intereses = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_label_intereses);
        tv_comprobante = (TextView) sfa.findViewById(R.id.tv_inv_dep_rep_comprobante);
        bt_volver_saldos = (Button) sfa.findViewById(R.id.bt_inv_dep_rep_volver);
        bt_volver_saldos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cleared before leaving, so the flag set in onActivityCreated does not outlast
                // this screen.
                Global.NOBACK = false;
                // Each call removes the top back stack entry. With the support FragmentManager the
                // pops are queued and run together, so five calls unwind five transactions.
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
            }
        });
    }

    private void rellenaDatos() {
        // The account description comes from the selected product. The dates and interest figures
        // come from the confirmation response.
        tv_cuenta_cargo.setText(cuentaSeleccionada.getDescripcion());
        tv_fecha_inversion.setText(datosInversion.getFechaAlta());
        tv_fecha_vencimiento.setText(datosInversion.getFechaProxVencimiento());
        tv_intereses_ganar.setText(datosInversion.getInteresesPendienteScreen());
        tv_monto_cobrar.setText(datosInversion.getSaldoAPagarScreen());
        // The amount and term come from the simulation data, not from the response.
        tv_monto_invertido.setText(datosSimulacion.getMontoAInvertirScreen());
        tv_nombre.setText(datosInversion.getNombreCliente());
        tv_numero_deposito.setText(datosInversion.getNumeroDeposito());
        tv_plazo.setText(datosSimulacion.getPlazo());
        // The logged-in user's RUT is formatted by parseRUT before it is shown.
        tv_rut.setText(cl.santander.santanderCL.utils.Utils.parseRUT(Global.m_User.getRut_usuario()));
        tv_tasa_interes.setText(datosInversion.getInteresesEfectivoScreen());
        tv_tipo_deposito.setText(datosInversion.getTipoDeposito());
        // The readjustment type is shown from the response's currency field.
        tv_tipo_reajuste.setText(datosInversion.getDivisa());

        // Both labels append the currency sign from the response, separated by a space.
        tv_label_cobrar.setText(getString(R.string.monto_a_cobrar) + " " + datosInversion.getSignoMoneda());
        tv_label_intereses.setText(getString(R.string.intereses_a_ganar) + " " + datosInversion.getSignoMoneda());

        // The email is placed between two help strings, with a space on each side.
        tv_info_report.setText(getResources().getString(R.string.help_report_recarga1)
                    + " " + email + " "
                    + getResources().getString(R.string.help_report_recarga2));
        // The receipt title depends on the simulation's investment indicator: true shows
        // comprobante_deposito_plazo and false shows the request variant.
        if (datosSimulacion.isIndicadorInversion())
            tv_comprobante.setText(getString(R.string.comprobante_deposito_plazo));
        else
            tv_comprobante.setText(getString(R.string.comprobante_deposito_plazo_solicitud));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sfa = getSherlockActivity();
        sfm = sfa.getSupportFragmentManager();
        Utils.setActionBarMode(1, sfa.getSupportActionBar(), getResources().getString(R.string.ab_dep_plazo_rep_inv));
        setHasOptionsMenu(true);
        Utils.overrideFonts(sfa.getApplicationContext(), m_View);
        // Inicializamos los componentes de esta vista.
        Global.NOBACK = true;
        // NOBACK is set true just above and stays true until one of the two exits clears it.
        // initComponents must run before rellenaDatos, which writes to the views that
        // initComponents finds.
        initComponents();
        rellenaDatos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is inflated, and m_View stays null.
        if (container == null)
            return (null);

        m_View = inflater.inflate(R.layout.inversiones_depositos_plazo_report, container, false);
        return (m_View);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same exit as the return button: clear the flag, then pop five entries.
                Global.NOBACK = false;
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
                break;
        }
        return (super.onOptionsItemSelected(item));
    }

}
