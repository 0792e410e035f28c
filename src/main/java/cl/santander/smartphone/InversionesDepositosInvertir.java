/*
 * Collects a term deposit request (amount, term, deposit type and readjustment type) and hands it
 * to InversionesDepositosSimular. onCreateView inflates the form. onActivityCreated then finds the
 * widgets through the activity, wires the simulate button in initComponents and fills both
 * spinners in loadSpinners. The deposit spinner controls whether the readjustment spinner is
 * shown, which row it has and whether it is locked. The readjustment spinner controls whether the
 * button is enabled. The static tipo_reaj carries the last chosen readjustment position so the
 * deposit listener can put it back when deposit row 1 is picked again.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class InversionesDepositosInvertir extends SherlockFragment {

    // Views de la vista
    View m_View;
    SherlockFragment sf;
    SherlockFragmentActivity sfa;
    FragmentManager sfm;
    EditText et_monto;
    EditText et_plazo;
    Spinner sp_tipo_deposito;
    Spinner sp_tipo_reajuste;
    LinearLayout ly_tipo_deposito;
    LinearLayout ly_tipo_reajuste;
    Button bt_simular;
    /**
     * Static, so every instance shares one value. -1 means no position is remembered. It is
     * written on each simulate click and read by the deposit spinner listener.
     */
    private static int tipo_reaj;

    // Elementos de la clase
    Constant.TIPO_AJUSTE[] tiposAjuste;
    /**
     * Together with tiposAjuste, this maps a spinner position to an enum value. Index 0 stays null
     * to line up with each spinner's first row, so only positions 1 and 2 yield a type.
     */
    Constant.TIPO_DEPOSITO[] tiposDeposito;
    String monto;
    String plazo;

    Constant.TIPO_DEPOSITO depositoSeleccionado;

    Constant.TIPO_AJUSTE ajusteSeleccionado;

    public InversionesDepositosInvertir() {
        // Cada nueva instancia olvida el tipo de reajuste seleccionado anteriormente
        tipo_reaj = -1;
    }

    private void initComponents() {
        // There are three slots, indexed by spinner position. Deposit position 2 is RENOVABLE and
        // readjustment position 2 is PESOS, which is the pair the deposit listener forces
        // together.
        tiposDeposito = new Constant.TIPO_DEPOSITO[3];
        tiposAjuste = new Constant.TIPO_AJUSTE[3];
        tiposDeposito[1] = Constant.TIPO_DEPOSITO.FIJO;
        tiposAjuste[1] = Constant.TIPO_AJUSTE.UDF;
        tiposDeposito[2] = Constant.TIPO_DEPOSITO.RENOVABLE;
        tiposAjuste[2] = Constant.TIPO_AJUSTE.PESOS;
        // Views are looked up on the activity rather than on m_View, so the form must already be
        // attached; that is why this runs from onActivityCreated.
        ly_tipo_deposito = (LinearLayout) sfa.findViewById(R.id.ly_tipo_deposito);
        ly_tipo_reajuste = (LinearLayout) sfa.findViewById(R.id.ly_tipo_reajuste);
        et_monto = (EditText) sfa.findViewById(R.id.et_inv_dep_monto_invertir);
        et_plazo = (EditText) sfa.findViewById(R.id.et_inv_dep_plazo);
        bt_simular = (Button) sfa.findViewById(R.id.bt_inv_dep_simular);
        sp_tipo_deposito = (Spinner) sfa.findViewById(R.id.sp_tipo_deposito);
        sp_tipo_reajuste = (Spinner) sfa.findViewById(R.id.sp_tipo_reajuste);

        // The button starts disabled. Only the readjustment listener enables it, once a row other
        // than 0 is chosen.
        bt_simular.setEnabled(false);

        bt_simular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                monto = et_monto.getText().toString();
                plazo = et_plazo.getText().toString();
                // Spinner positions index the arrays directly. The button is enabled only with a
                // nonzero readjustment row, so ajusteSeleccionado is set; for example, position 2
                // gives PESOS.
                depositoSeleccionado = tiposDeposito[sp_tipo_deposito.getSelectedItemPosition()];
                ajusteSeleccionado = tiposAjuste[sp_tipo_reajuste.getSelectedItemPosition()];

                // Text that does not parse, including an empty field, leaves the value at 0; for
                // example, "abc" passes 0 to the simulation. The exception is only printed.
                int monto_i = 0;
                int plazo_i = 0;

                try {
                    monto_i = Integer.parseInt(monto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    plazo_i = Integer.parseInt(plazo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stored in the static field so the readjustment choice can be restored when the
                // spinners are set up again.
                tipo_reaj = sp_tipo_reajuste.getSelectedItemPosition();

                // Replaces the container's content and adds the transaction to the back stack, so
                // Back returns to this form.
                FragmentTransaction m_FT = sfm.beginTransaction();
                m_FT.replace(R.id.ly_banca_contenedor, new InversionesDepositosSimular(monto_i, plazo_i, depositoSeleccionado, ajusteSeleccionado));
                m_FT.addToBackStack(null);
                m_FT.commit();
            }
        });
    }

    private void loadSpinners() {
        // Rows come from the tipo_reajuste string array, and their order must match the
        // tiposAjuste indexes.
        ArrayAdapter<String> m_ArrayAdapter = new ArrayAdapter<String>(sfa.getApplicationContext(), R.layout.spinner_row, getResources().getStringArray(R.array.tipo_reajuste));
        m_ArrayAdapter.setDropDownViewResource(R.layout.spinner_row);

        sp_tipo_reajuste.setAdapter(m_ArrayAdapter);

        sp_tipo_reajuste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 disables the button and any other row enables it. This also fires for
                // setSelection calls made by the deposit listener.
                if (position != 0)
                    bt_simular.setEnabled(true);
                else
                    bt_simular.setEnabled(false);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        m_ArrayAdapter = new ArrayAdapter<String>(sfa.getApplicationContext(), R.layout.spinner_row, getResources().getStringArray(R.array.tipo_deposito));
        m_ArrayAdapter.setDropDownViewResource(R.layout.spinner_row);

        sp_tipo_deposito.setAdapter(m_ArrayAdapter);

        sp_tipo_deposito.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking row 2 forces readjustment row 2 and locks it, which enables
                // the button through the listener above. Row 1 resets the readjustment spinner to
                // row 0 and unlocks it. Row 0 hides the readjustment layout and disables the
                // button.
                if (position != 0) {
                    ly_tipo_reajuste.setVisibility(View.VISIBLE);
                    if (position == 2) {
                        sp_tipo_reajuste.setSelection(2);
                        sp_tipo_reajuste.setEnabled(false);
                    } else {
                        sp_tipo_reajuste.setSelection(0);
                        sp_tipo_reajuste.setEnabled(true);
                    }
                } else {
                    ly_tipo_reajuste.setVisibility(View.GONE);
                    bt_simular.setEnabled(false);
                }
                // Runs after the resets above, so a remembered position overrides the reset of the
                // unlocked spinner, but not the forced one.
                if (tipo_reaj != -1 && position == 1) {
                    sp_tipo_reajuste.setSelection(tipo_reaj);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        sfa = getSherlockActivity();
        sfm = sfa.getSupportFragmentManager();
        Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_dep_plazo_inv));
        setHasOptionsMenu(true);
        // Relies on m_View from onCreateView; if the container was null there, m_View is null
        // here.
        Utils.overrideFonts(sfa.getApplicationContext(), m_View);
        // Inicializamos los componentes de esta vista.
        initComponents();
        // Must run after initComponents, because the spinner listeners use bt_simular and
        // sp_tipo_reajuste, which initComponents assigns.
        loadSpinners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is inflated, and m_View stays null.
        if (container == null)
            return (null);

        m_View = inflater.inflate(R.layout.inversiones_depositos_plazo_formulario, container, false);
        return (m_View);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home icon behaves like the Back key.
                sfa.onBackPressed();
                break;
        }
        return (super.onOptionsItemSelected(item));
    }

}
