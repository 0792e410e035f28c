/*
 * Drives the first step of a share sale. onActivityCreated wires the views, then
 * SolicitaVentaAcciones fetches the holdings for the logged-in RUT and fills the share spinner.
 * Choosing a share shows its data and the price-type spinner. Choosing a price type shows the day
 * spinner and attaches text watchers that keep precioDB and precioFinal current, and choosing a
 * day count shows the continue button. Continue checks the limit price through comprobarDatos,
 * then replaces the container with InversionesAccionesVentaValidar, passing the state the
 * listeners have gathered. Position 0 of each spinner is a placeholder that clears its field and
 * hides some later sections.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemCartera;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.AccionesVentaSolicitudResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

public class InversionesAccionesVentaSolicitud extends SherlockFragment
{
    View m_View;
    
    SherlockFragment sf;
    SherlockFragmentActivity sfa;
    FragmentManager sfm;
    
    /**
     * L is set by price spinner position 1 and takes the price from et_monto_limite. M is set by
     * any other non-zero position and uses the selected holding's market price.
     */
    enum TIPOS_PRECIO{M, L};

    EditText et_cantidad_acciones, et_monto_limite;
    LinearLayout ly_cantidad_acciones, ly_continuar, ly_input_precio_limite, ly_numero_dias, ly_tipo_accion, ly_tipo_precio, ly_datos_accion, ly_monto_final_venta;
    TextView tv_precio_actual, tv_cantidad, tv_monto_estimado_venta, tv_monto_final_venta;
    
    Spinner sp_tipo_accion, sp_tipo_precio, sp_numero_dias;
    Button bt_continuar;
    
    private AccionesVentaSolicitudResponse datos_venta_solicitud;
    private ArrayList<ItemCartera> cartera_acciones;
    private ItemCartera carteraSeleccionada;
    /**
     * Null while the price spinner shows its placeholder.
     */
    TIPOS_PRECIO tipo_precio;
    /**
     * Position chosen in the day spinner: -1 when the placeholder is reselected, 0 before any
     * selection.
     */
    private int numero_dias;
    /**
     * Per-share price, written as a side effect of calculaPrecioFinal.
     */
    private double precioDB;
    /**
     * Total last computed by calculaPrecioFinal; this is the value continue passes on.
     */
    private double precioFinal;

    /**
     * Calls ServicesManager.AccionesVentaSolicitud directly on the thread running
     * onActivityCreated. Every outcome ends either in loadSpinnerAcciones or in a one-button
     * dialog.
     */
    private void SolicitaVentaAcciones()
    {
        // OK action of the error dialogs. It leaves this screen with a back press, because without
        // a response the share spinner is never filled.
        final Runnable aceptarAction = new Runnable()
        {
            public void run()
            {
                sfa.onBackPressed();
            }
        };
        final String[] botones = new String[1];
        botones[0] = sfa.getResources().getString(R.string.ok);   
            
        try
        {
            AccionesVentaSolicitudResponse respuesta = ServicesManager.AccionesVentaSolicitud(sfa, Global.m_User.getRut_usuario());
            
            if (respuesta != null)
            {
                // Kept so the continue button can pass the whole response to the validation step.
                datos_venta_solicitud = respuesta;
                
                cartera_acciones = datos_venta_solicitud.getCartera();
                
                loadSpinnerAcciones();
            }
            else
            {
                // A null response counts as a failure and shows the generic service error.
                String error_string = getResources().getString(R.string.error_generico_ws);
                
                Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), error_string, 1, botones, aceptarAction).show();
            }
        }
        catch (SoapFaultException e)
        {
            // The SOAP fault text is shown as is.
            Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(),
                    1, botones, aceptarAction).show();
        }
        catch (InfoException e)
        {
            // The dialog shows the user-facing message carried by the exception's info object.
            Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception),
                    e.getInfo().getMsgUsuario(), 1, botones,
                    aceptarAction).show();
        }
        catch (CertificationException e)
        {
            // Certificate failures log the user out instead of going back.
            final Runnable aceptarLOGOFFAction = new Runnable()
            {

                @Override
                public void run()
                {
                    // LogOff failures are swallowed so the local logout below still runs.
                    try
                    {
                        ServicesManager.LogOff(sfa);
                    }
                    catch (SoapFaultException | InfoException | CertificationException ex) {
                    }
                    
                    Global.getInstance().m_bUserLogged = false;
                    
                    // After logout the first action-bar tab is selected.
                    sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
                }
            };

            String[] botonesLOGOFF = new String[1];
            botonesLOGOFF[0] = getResources().getString(R.string.boton_salir_certificado);

            // Only the title and text differ between public and private certificates; both use the
            // same button and logout action.
            if (e.isPublic())
            {
                Utils.getAlertDialog(
                        sfa,
                        getResources().getString(R.string.titulo_certificado_publico),
                        getResources().getString(R.string.contenido_certificado_publico),
                        1, botonesLOGOFF, aceptarLOGOFFAction).show();
            }
            else
            {
                Utils.getAlertDialog(
                        sfa,
                        getResources().getString(R.string.titulo_certificado_privado),
                        getResources().getString(R.string.contenido_certificado_privado),
                        1, botonesLOGOFF, aceptarLOGOFFAction).show();
            }
        }
    }
    
    /**
     * Returns quantity times per-share price and also writes that price into precioDB. The local
     * precioFinal shadows the field, so callers must assign the result themselves.
     */
    private double calculaPrecioFinal()
    {
        double precioFinal = 0;
        
        try
        {   
            // An empty or non-numeric quantity throws here, so the result is 0 and precioDB keeps
            // its previous value, because the reset below is skipped.
            long acciones = Long.parseLong(et_cantidad_acciones.getText().toString());
            String precio;
            if (tipo_precio == TIPOS_PRECIO.L){
                precio = et_monto_limite.getText().toString().trim();            	
            }else{
                // Used for M and also for a null tipo_precio. With no share selected,
                // carteraSeleccionada is null, and the exception is caught below.
                precio = carteraSeleccionada.getPrecioMercado();
            }
            precioDB = 0;
            // A blank price gives 0 instead of an exception.
            if(!precio.trim().equals("")){
                precioDB = Double.parseDouble(precio);
            }else{
                precioDB = 0;
            }
            // Example: quantity "100" and limit price "250.5" give 250.5 × 100 = 25050.0.
            precioFinal = (precioDB*acciones);
        }
        catch (Exception e)
        {
            // Any parse failure or null reference yields 0, so the displayed total reads zero
            // instead of the screen failing.
            return 0;
        }
        
        return precioFinal;
    }
    
    private boolean comprobarDatos()
    {     
        boolean valido = true;
        
        // Starts valid, so M and the placeholder state always pass; only an L price can fail.
        boolean montoLimiteValido = true;

        // tipo_precio is null while the price spinner shows its placeholder, so it is compared by
        // reference.
        if (tipo_precio == TIPOS_PRECIO.L)
        {
            if (et_monto_limite.getText().toString().trim().equals(""))
                montoLimiteValido = false;
            else
            {
                String montoS = et_monto_limite.getText().toString().trim();
                double monto = 0;
                try
                {                 
                    monto = Double.parseDouble(montoS);
                    
                    // A value of exactly zero is rejected just like an empty field.
                    if (monto == 0)
                        montoLimiteValido = false;
                }
                catch (Exception e)
                {
                    montoLimiteValido = false;
                }
            }
        }
        
        if (!montoLimiteValido)
        {
            final String[] botones = new String[1];
            botones[0] = getString(R.string.ok);

            String error_string = getString(R.string.title_error_monto_limite);
            
            // A null action means the dialog just closes and the user stays on the form.
            Utils.getAlertDialog(sfa,
                    getString(R.string.title_error_exception), error_string,
                    1, botones, null).show();
            
            valido = false;
        }      
        
        return valido;
    }
    
    private void initComponents()
    {
        // Lookups go through the activity, so they need the attached layout. Every spinner loader
        // below depends on these fields.
        ly_cantidad_acciones = (LinearLayout) sfa.findViewById(R.id.ly_cantidad_acciones);
        ly_continuar = (LinearLayout) sfa.findViewById(R.id.ly_inv_acc_continuar);
        ly_input_precio_limite = (LinearLayout) sfa.findViewById(R.id.ly_input_precio_limite);
        ly_numero_dias = (LinearLayout) sfa.findViewById(R.id.ly_numero_dias);
        ly_tipo_accion = (LinearLayout) sfa.findViewById(R.id.ly_tipo_accion);
        ly_tipo_precio = (LinearLayout) sfa.findViewById(R.id.ly_tipo_precio);
        ly_datos_accion = (LinearLayout) sfa.findViewById(R.id.ly_datos_accion);
        ly_monto_final_venta = (LinearLayout) sfa.findViewById(R.id.ly_monto_final_venta);
        
        tv_cantidad = (TextView) sfa.findViewById(R.id.tv_inv_acc_cantidad);
        tv_monto_estimado_venta = (TextView) sfa.findViewById(R.id.tv_inv_acc_monto_estimado_venta);
        tv_monto_final_venta = (TextView) sfa.findViewById(R.id.tv_inv_acc_monto_final_venta);
        tv_precio_actual = (TextView) sfa.findViewById(R.id.tv_inv_acc_precio_actual);
        
        et_cantidad_acciones = (EditText) sfa.findViewById(R.id.et_inv_acc_cantidad_acciones);
        et_monto_limite = (EditText) sfa.findViewById(R.id.et_inv_acc_monto_limite);
                
        bt_continuar = (Button) sfa.findViewById(R.id.bt_inv_acc_continuar);
        
        sp_tipo_accion = (Spinner) sfa.findViewById(R.id.sp_inv_acc_tipo_accion);
        sp_tipo_precio = (Spinner) sfa.findViewById(R.id.sp_inv_acc_tipo_precio);
        sp_numero_dias = (Spinner) sfa.findViewById(R.id.sp_inv_acc_numero_dias);

        bt_continuar.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Continue becomes visible only after a day count is chosen. This check covers
                // only the limit price.
                if (comprobarDatos())
                {
                    //navegamos al siguiente FRAGMENT para que sea validado
                    FragmentTransaction fragTransaction = sfm.beginTransaction();
                    
                    // Passes the fields as the spinner listeners and text watchers last left them.
                    // precioDB and precioFinal are not recalculated at this point, and the
                    // quantity text is trimmed.
                    fragTransaction.replace(R.id.ly_banca_contenedor, new InversionesAccionesVentaValidar(
                            datos_venta_solicitud,
                            carteraSeleccionada,
                            tipo_precio,
                            precioDB,
                            precioFinal,
                            numero_dias,
                            et_cantidad_acciones.getText().toString().trim()));
    
                    // Lets back navigation return to this form from the validation step.
                    fragTransaction.addToBackStack(null);
                    fragTransaction.commit();                   
                }
            }
        });
    } 
    
    private void loadSpinnerAcciones()
    {
        // The placeholder sits at position 0, so spinner positions run one ahead of indexes in
        // cartera_acciones.
        final String select = getString(R.string.seleccione_accion_vender);
        ArrayList<String> list = new ArrayList<String>();
        
        list.add(select);
        
        for (int i = 0; i < cartera_acciones.size(); i++)
        {
            // An empty holdings list leaves only the placeholder.
            list.add(cartera_acciones.get(i).getCuentaNemoScreen());
        }
        
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(sfa.getApplicationContext(), R.layout.spinner_row, list);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_row);
        sp_tipo_accion.setAdapter(arrayAdapter);
        
        sp_tipo_accion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                if (position != 0)
                {
                    // Example: position 3 maps to holding index 2.
                    carteraSeleccionada = cartera_acciones.get(position-1);
                    
                    ly_datos_accion.setVisibility(View.VISIBLE);
                    ly_cantidad_acciones.setVisibility(View.VISIBLE);
                    ly_tipo_precio.setVisibility(View.VISIBLE);
                    
                    // Share data is filled first. The price spinner then gets a fresh adapter for
                    // the new holding.
                    rellenaDatosAccion();
                    loadSpinnerPrecios();
                }
                else
                {
                    // With no holding, calculaPrecioFinal returns 0 in the market branch.
                    carteraSeleccionada = null;
                    
                    ly_datos_accion.setVisibility(View.GONE);
                    ly_cantidad_acciones.setVisibility(View.GONE);
                    ly_tipo_precio.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }   
        });
    }
    
    private void loadSpinnerDias()
    {
        // Entries come from the seleccione_numero_dias array, with its placeholder at position 0.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(sfa.getApplicationContext(), R.layout.spinner_row, getResources().getStringArray(R.array.seleccione_numero_dias));
        arrayAdapter.setDropDownViewResource(R.layout.spinner_row);
        sp_numero_dias.setAdapter(arrayAdapter);
        sp_numero_dias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                if (position != 0)
                {
                    // The position itself is stored, so the first real entry gives 1.
                    numero_dias = position;
                    
                    ly_continuar.setVisibility(View.VISIBLE);
                }
                else
                {
                    // -1 marks no choice, and continue is hidden so the form cannot be submitted.
                    numero_dias = -1;
                    
                    ly_continuar.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }   
        });
    }
    
    private void loadSpinnerPrecios()
    {
        // Same array the sale report uses for its price-type label.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(sfa.getApplicationContext(), R.layout.spinner_row, getResources().getStringArray(R.array.tipos_precio_acciones));
        arrayAdapter.setDropDownViewResource(R.layout.spinner_row);
        sp_tipo_precio.setAdapter(arrayAdapter);
        sp_tipo_precio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                if (position != 0)
                {
                    if (position == 1)
                    {
                        tipo_precio = TIPOS_PRECIO.L;              
                        
                        ly_input_precio_limite.setVisibility(View.VISIBLE);
                        
                        // The total is stored first, then computed again for display with two
                        // decimals.
                        precioFinal = calculaPrecioFinal();
                        tv_monto_final_venta.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(calculaPrecioFinal()+"", Constant.DIVISA, 2));
                    }
                    else
                    {
                        tipo_precio = TIPOS_PRECIO.M; 
                        ly_input_precio_limite.setVisibility(View.GONE);
                        
                        precioFinal = calculaPrecioFinal();
                        tv_monto_final_venta.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(calculaPrecioFinal()+"", Constant.DIVISA, 2));
                    }                    
                    
                    ly_numero_dias.setVisibility(View.VISIBLE);
                    ly_monto_final_venta.setVisibility(View.VISIBLE);
                    
                    // Attaches the text watchers and loads the day spinner; this runs on every
                    // non-placeholder choice.
                    rellenaPrecioFinal();
                }
                else
                {
                	ly_monto_final_venta.setVisibility(View.GONE);
                    // Null makes calculaPrecioFinal use the market branch and makes comprobarDatos
                    // skip the limit check.
                    tipo_precio = null;  
                                        
                    ly_input_precio_limite.setVisibility(View.GONE);
                    ly_numero_dias.setVisibility(View.GONE);               
                    // Continue is hidden as well, although numero_dias keeps its last value.
                    ly_continuar.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }   
        });
    }
    
    private void rellenaDatosAccion()
    {
        // The holding's preformatted strings are shown as they are. The estimate carries the same
        // commission note as the sale report.
        tv_precio_actual.setText(carteraSeleccionada.getPrecioMercadoScreen());
        tv_cantidad.setText(carteraSeleccionada.getCuentaCantidadScreen());
        tv_monto_estimado_venta.setText(carteraSeleccionada.getCarteraValorizadaMercadoScreen() + " (Incluye Comisiones y considera precio límite o precio actual referencial informado)");
    }
    
    private void rellenaPrecioFinal()
    {
        // Shared by both inputs: every edit of the limit price or the quantity recomputes
        // precioFinal and the label, here formatted with zero decimals.
        TextWatcher precioFinalTextWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                precioFinal = calculaPrecioFinal();
                
                tv_monto_final_venta.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(calculaPrecioFinal()+"", Constant.DIVISA, 0));
            }
        };
        
        et_monto_limite.addTextChangedListener(precioFinalTextWatcher);
        et_cantidad_acciones.addTextChangedListener(precioFinalTextWatcher);
        
        // The day spinner is loaded only once a price type has been chosen.
        loadSpinnerDias();     
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Assigned first, because every call below reaches views and managers through the
        // activity.
        sfa = getSherlockActivity();
        sfm = sfa.getSupportFragmentManager();
        
        Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_dep_plazo_inv));

        setHasOptionsMenu(true);

        Utils.overrideFonts(sfa.getApplicationContext(), m_View);
        
        // Must come before SolicitaVentaAcciones, whose success path fills the sp_tipo_accion
        // found here.
        initComponents();
        
        SolicitaVentaAcciones();        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (container == null)
        {
            return null;
        }

        // The views inside this layout are looked up later through the activity in initComponents.
        m_View = inflater.inflate(R.layout.inversiones_acciones_formulario, container, false);

        return m_View;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            case android.R.id.home:
                // The home item behaves like the system back button and returns to the previous
                // back-stack entry.
                sfa.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
