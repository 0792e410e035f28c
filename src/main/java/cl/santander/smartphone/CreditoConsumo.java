/*
 * Drives a three-step consumer credit request wizard inside a host activity. One Next button
 * advances a step counter, and setStep swaps the matching step fragment into the shared content
 * container while updating the button text, the progress arrow image and the title. Step 1
 * collects amount and term, step 2 collects phone and email, and step 3 shows a summary after the
 * request service succeeds. Values are read from the active step fragment before it is replaced,
 * validated here and passed forward. A failed validation or a failed service call rolls the
 * counter back, so the next click retries the same transition.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreditoConsumo extends SherlockFragment {

    private static final int DATOS_DEL_CREDITO_1 = 1;
    private static final int DATOS_DEL_CLIENTE_2 = 2;
    private static final int SOLICITUD_RECIBIDA_3 = 3;
    private SherlockFragmentActivity sfa;
    private FragmentManager sfm;
    Button bt_Next;
    private LinearLayout progress;
    private LinearLayout content;
    /**
     * Current wizard position: 1 to 3 while a step is shown and 0 while unwinding. It is written
     * by nextStep, by the rollback branches of setStep and by refreshStep.
     */
    private int step;
    private TextView tv_title_credito;
    /**
     * The step fragment last placed in the content container. setStep casts it to the type of the
     * step being left, so it must match that step.
     */
    private SherlockFragment fragmentActivo;
    /**
     * Amount and term captured from step 1 during the move to step 2, and kept for the service
     * call and the step 3 summary.
     */
    private String monto;
    private String plazo;
    /**
     * Phone and email captured from step 2 during the move to step 3.
     */
    private String celular;
    private String email;
    private View m_View;

    /**
     * Advances the counter cyclically from 1 to 2 to 3. At 3 it resets to 0, so the click from the
     * summary unwinds the wizard instead of going to a fourth step. setStep acts on the returned
     * value.
     */
    private int nextStep() {
        if (step == 3) {
            step = 0;
        } else {
            step += 1;
        }

        return step;

    }

    /**
     * Performs the transition into the given step. The parameter shadows the field, which is
     * touched here only to roll it back. For example, with the field at 1, a click makes nextStep
     * return 2. A non-numeric amount sets the field back to 1, so the next click tries 2 again.
     */
    private void setStep(int step) {

        // Step 0 ends the flow: it clears the NOBACK flag that the summary fragment set and pops
        // the fragment back stack three times.
        if (step == 0) {
            Global.NOBACK = false;
            for (int i = 0; i < 3; i++) {
                sfm.popBackStack();
            }
        } else if (step == 1) {
            // Step 1 is committed without addToBackStack, so it is the base that popping the later
            // transactions returns to.
            fragmentActivo = new CreditoConsumo_Step1(this);
            FragmentTransaction ft = sfm.beginTransaction();
            ft.replace(R.id.layout_credito_consumo_content, fragmentActivo);
            ft.commit();
            bt_Next.setText(getResources().getString(R.string.continuar));
            progress.setBackgroundResource(R.drawable.flechas1);
            tv_title_credito.setText(getResources().getString(R.string.credito_title_1));
        } else if (step == 2) {
            // Reads the fields before the step 1 fragment is replaced. validaMontoPlazo returns 0
            // for valid, 1 for a bad amount and 2 for a bad term.
            monto = ((CreditoConsumo_Step1) fragmentActivo).getMonto();
            plazo = ((CreditoConsumo_Step1) fragmentActivo).getPlazo();
            switch (validaMontoPlazo()) {
                case 0:
                    fragmentActivo = new CreditoConsumo_Step2(this);
                    FragmentTransaction ft = sfm.beginTransaction();
                    ft.replace(R.id.layout_credito_consumo_content, fragmentActivo);
                    // Added to the back stack so back navigation restores step 1, whose
                    // onActivityCreated then calls refreshStep to reset this header.
                    ft.addToBackStack(null);
                    ft.commit();
                    bt_Next.setText(getResources().getString(R.string.solicitelo_aqui));
                    progress.setBackgroundResource(R.drawable.flechas2);
                    tv_title_credito.setText(getResources().getString(R.string.credito_title_2));
                    break;
                case 1:
                    // Stays on step 1 so the next click validates again.
                    this.step = 1;
                    Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), getResources().getString(R.string.validacion_monto), 1, new String[]{getResources().getString(R.string.aceptar)}, null).show();
                    break;
                case 2:
                    this.step = 1;
                    Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), getResources().getString(R.string.validacion_plazo), 1, new String[]{getResources().getString(R.string.aceptar)}, null).show();
                    break;
            }

        } else if (step == 3) {
            // The request is sent only when both values pass, and step 3 is shown only if the
            // request succeeded.
            celular = ((CreditoConsumo_Step2) fragmentActivo).getCelular();
            email = ((CreditoConsumo_Step2) fragmentActivo).getEmail();
            switch (validaCelMail()) {
                case 0:
                    if (solicitarCreditoConsumo()) {
                        fragmentActivo = new CreditoConsumo_Step3(this, monto, plazo, celular, email);
                        FragmentTransaction ft = sfm.beginTransaction();
                        ft.replace(R.id.layout_credito_consumo_content, fragmentActivo);
                        ft.addToBackStack(null);
                        ft.commit();
                        bt_Next.setText(getResources().getString(R.string.volver_saldos));
                        progress.setBackgroundResource(R.drawable.flechas3);
                        tv_title_credito.setText(getResources().getString(R.string.credito_title_3));
                    } else {
                        // solicitarCreditoConsumo has already shown a dialog; rolling back to 2
                        // lets the user retry from the same screen.
                        this.step = 2;
                    }
                    break;
                case 1:
                    this.step = 2;
                    Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), getResources().getString(R.string.validacion_cel), 1, new String[]{getResources().getString(R.string.aceptar)}, null).show();
                    break;
                case 2:
                    this.step = 2;
                    Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), getResources().getString(R.string.validacion_mail), 1, new String[]{getResources().getString(R.string.aceptar)}, null).show();
                    break;
            }
        }
    }

    /**
     * Sends the request with the logged-in user's data and the four captured values. It returns
     * true only when the call returns without throwing; each of the three service exceptions shows
     * its own dialog and yields false.
     */
    private boolean solicitarCreditoConsumo() {
        boolean salida = false;
        try {
            ServicesManager.SolicitarCreditoConsumo(sfa, Global.m_User.getEscalares(), Global.m_User.getNombre_usuario(), Global.m_User.getRut_usuario(), email, celular, monto, plazo);
            salida = true;
        } catch (SoapFaultException e) {
            Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1,
                    new String[]{sfa.getResources().getString(R.string.ok)}, null).show();
        } catch (InfoException e) {

            Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1,
                    new String[]{sfa.getResources().getString(R.string.ok)}, null).show();
        } catch (CertificationException e) {
            // For a certificate error, the dialog's button logs off, ignoring any failure of the
            // log-off call, then marks the user as logged out and selects the first action bar
            // tab.
            Runnable action = new Runnable() {

                @Override
                public void run() {
                    try {
                        ServicesManager.LogOff(sfa);
                    } catch (SoapFaultException e) {
                    } catch (InfoException e) {
                    } catch (CertificationException e) {
                    }
                    Global.getInstance().m_bUserLogged = false;
                    sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
                }
            };
            // The public and private certificate cases differ only in the dialog title and text
            // and share the same log-off action.
            if (e.isPublic()) {
                Utils.getAlertDialog(sfa,
                        getResources().getString(R.string.titulo_certificado_publico),
                        getResources().getString(R.string.contenido_certificado_publico), 1,
                        new String[]{getResources().getString(R.string.boton_salir_certificado)}, action).show();
            } else {
                Utils.getAlertDialog(sfa,
                        getResources().getString(R.string.titulo_certificado_privado),
                        getResources().getString(R.string.contenido_certificado_privado), 1,
                        new String[]{getResources().getString(R.string.boton_salir_certificado)}, action).show();
            }
        }

        return salida;
    }

    /**
     * Returns 0 when both are valid, 1 for the phone and 2 for the email. The phone is checked
     * first, so when both are bad the result is 1.
     */
    private int validaCelMail() {

        int salida = 0;
        String expression = "^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*([\\.]+\\w{2,3})+$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        // A phone shorter than 8 characters or containing a dot is rejected; no other characters
        // are checked. For example, 9876543 (7 characters) gives 1.
        if (celular.length() < 8) {
            salida = 1;
        } else if (celular.contains(".")) {
            salida = 1;
        } else if (email.contains("ñ")) {
            salida = 2;
        } else if (!matcher.matches()) {
            salida = 2;
        }
        return salida;
    }

    /**
     * Returns 1 for an amount that is blank or not a whole number in long range. Otherwise it
     * returns 2 when the term is blank, non-numeric or outside 12 to 60, else 0. The amount is
     * parsed untrimmed, so "500000 " gives 1. Amount 500000 with term 6 gives 2; with term 24 it
     * gives 0.
     */
    private int validaMontoPlazo() {
        int salida = 0;
        if (monto.trim().length() < 1) {
            return 1;
        } else {
            try {
                Long.parseLong(this.monto);
            } catch (Exception e) {
                return 1;
            }
        }
        if (plazo.trim().length() < 1) {
            salida = 2;
        } else {
            try {
                int num_plazo = Integer.parseInt(plazo);
                // The accepted range is inclusive: 12 and 60 pass, while 11 and 61 fail.
                if (num_plazo < 12 || num_plazo > 60) {
                    salida = 2;
                }
            } catch (Exception e) {
                salida = 2;
            }

        }

        return salida;
    }

    /**
     * Views are looked up on the host activity, so the inflated layout must be attached by now.
     * The Next button is wired to advance the counter, and the wizard starts at step 1.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sfa = getSherlockActivity();
        sfm = sfa.getSupportFragmentManager();

        progress = (LinearLayout) sfa.findViewById(R.id.layout_credito_consumo_progress);
        content = (LinearLayout) sfa.findViewById(R.id.layout_credito_consumo_content);
        tv_title_credito = ((TextView) sfa.findViewById(R.id.tv_credito_consumo_title));

        Utils.overrideFonts(sfa.getApplicationContext(), m_View);
        bt_Next = (Button) sfa.findViewById(R.id.bt_credito_consumo_next);
        bt_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStep(nextStep());
            }
        });
        setStep(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is created.
        if (container == null) {
            return null;
        }
        m_View = inflater.inflate(R.layout.credito_consumo, container, false);

        return m_View;
    }

    /**
     * Called by the step 1 fragment each time its activity-created callback runs, including when
     * back navigation restores it. It resets the counter, the active fragment and the header to
     * step 1.
     */
    public void refreshStep(CreditoConsumo_Step1 creditoConsumo_Step1) {
        fragmentActivo = creditoConsumo_Step1;
        step = 1;
        bt_Next.setText(getResources().getString(R.string.continuar));
        progress.setBackgroundResource(R.drawable.flechas1);
        tv_title_credito.setText(getResources().getString(R.string.credito_title_1));
    }

}
