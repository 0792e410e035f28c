/*
 * Shows a read-only summary of a share sale. The constructor only stores the amounts, quantity,
 * share, price type and credit account. Once the activity exists, onActivityCreated looks up the
 * views, fills them and sets Global.NOBACK to true. The holder's name and RUT come from
 * Global.m_User, not from the constructor. The return button and the action-bar home item both
 * clear Global.NOBACK and pop five back-stack entries, so they leave the sale flow in one step.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class InversionesAccionesVentaReport extends SherlockFragment
{
    /**
     * Root view inflated in onCreateView, later handed to Utils.overrideFonts; it stays null when
     * there is no container.
     */
    View m_View;
    
    SherlockFragment sf;
    SherlockFragmentActivity sfa;
    FragmentManager sfm;
    
    TextView tv_accion, tv_cantidad_acciones, tv_cuenta_abono, tv_monto_recibir, tv_monto_vender, tv_nombre, tv_rut, tv_tipo_precio, tv_precio;
    Button bt_volver_saldos;
    
    private double montoVender, montoRecibir, precioDB;
    private String cantidadAcciones;
    private String accion;
    private InversionesAccionesVentaSolicitud.TIPOS_PRECIO tipoPrecio;
    private String cuentaAbono;
    
    /**
     * Android uses this constructor when it recreates the fragment. Every sale field then keeps
     * its default (0.0 or null), and the summary shows those values.
     */
    public InversionesAccionesVentaReport()
    {
        
    }
    
    /**
     * Values are only stored here. Nothing is displayed until onActivityCreated calls
     * rellenaDatos. precioDB is the per-share price, while montoVender and montoRecibir arrive as
     * already-computed totals.
     */
    public InversionesAccionesVentaReport(double precioDB, double montoVender, double montoRecibir, String cantidadAcciones, String accion, InversionesAccionesVentaSolicitud.TIPOS_PRECIO tipoPrecio, String cuentaAbono)
    {
        this.montoVender = montoVender;
        this.montoRecibir = montoRecibir;
        this.cantidadAcciones = cantidadAcciones;
        this.accion = accion;
        this.tipoPrecio = tipoPrecio;
        this.cuentaAbono=cuentaAbono;
        this.precioDB=precioDB;
    }

    private void initComponents()
    {
        // Views are looked up through the activity, so this only works once the fragment's layout
        // is attached, which is why it runs from onActivityCreated.
        tv_accion = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_accion);
        tv_cantidad_acciones = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_cantidad_acciones);
        tv_cuenta_abono = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_cuenta_abono);
        tv_monto_recibir = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_monto_estimado_recibir);
        tv_monto_vender = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_monto_estimado_vender);
        tv_nombre = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_nombre);
        tv_rut = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_rut);
        tv_tipo_precio = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_tipo_precio);
        tv_precio = (TextView) sfa.findViewById(R.id.tv_inv_acc_rep_precio);
        bt_volver_saldos = (Button) sfa.findViewById(R.id.bt_inv_acc_rep_volver);

        bt_volver_saldos.setOnClickListener(new OnClickListener()
        {            
            @Override
            public void onClick(View arg0)
            {
                // Reset to false, undoing what onActivityCreated set, before any entry is popped.
                Global.NOBACK = false;

                // Each call pops one back-stack entry. Five in a row go back past this summary and
                // the earlier sale screens pushed with addToBackStack, such as the one
                // InversionesAccionesVentaSolicitud adds when it opens the validation step.
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
                sfm.popBackStack();
                
            }
        });
    }
    
    private void rellenaDatos()
    {
        tv_accion.setText(accion);
        tv_cantidad_acciones.setText(cl.santander.santanderCL.utils.Utils.parseImporte(cantidadAcciones, 0));
        tv_cuenta_abono.setText(cuentaAbono);
        // Each double becomes text by concatenation (1500.0 becomes "1500.0") before it is
        // formatted with zero decimals. The commission note is appended to the amount to receive
        // only.
        tv_monto_recibir.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(montoRecibir+"", Constant.DIVISA, 0)+ " (Incluye Comisiones y considera precio límite o precio actual referencial informado)" );
       tv_monto_vender.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(montoVender+"", Constant.DIVISA, 0));
        // The unit price is formatted with two decimals, unlike the totals above.
        tv_precio.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(precioDB+"", Constant.DIVISA, 2));
        tv_nombre.setText(Global.m_User.getNombre_usuario());
        tv_rut.setText(cl.santander.santanderCL.utils.Utils.parseRUT(Global.m_User.getRut_usuario()));
        
        // The array index matches the price spinner in InversionesAccionesVentaSolicitud: 0 is its
        // placeholder, 1 the L entry, 2 the other. A null tipoPrecio falls into the else branch
        // and shows index 2.
        if ((InversionesAccionesVentaSolicitud.TIPOS_PRECIO.L).equals(tipoPrecio))
            tv_tipo_precio.setText(getResources().getStringArray(R.array.tipos_precio_acciones)[1]);
        else
            tv_tipo_precio.setText(getResources().getStringArray(R.array.tipos_precio_acciones)[2]);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        sfa = getSherlockActivity();
        sfm = sfa.getSupportFragmentManager();

        Utils.setActionBarMode(1, sfa.getSupportActionBar(),
                getResources().getString(R.string.ab_dep_plazo_rep_inv));

        setHasOptionsMenu(true);

        Utils.overrideFonts(sfa.getApplicationContext(), m_View);

        // Stays true until the return button or the home item clears it.
        Global.NOBACK = true;
        initComponents();
        
        // Must run after initComponents, which assigns every TextView written here.
        rellenaDatos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no container nothing is inflated, and m_View stays null.
        if (container == null)
        {
            return null;
        }

        m_View = inflater.inflate(R.layout.inversiones_acciones_venta_report, container, false);

        return m_View;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            // Same exit as the return button, so both paths leave the flow the same way.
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
