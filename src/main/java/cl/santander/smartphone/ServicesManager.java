/*
 * Runs each remote banking operation synchronously on the caller's thread while a modal
 * "connecting" dialog is shown from a separate thread. Nearly every public operation method
 * follows one sequence: showProgress, build a fresh operation object, call init with the
 * arguments, execute, read getResult, then cancelProgress on each exit path. SoapFaultException,
 * InfoException and CertificationException are mostly rethrown after the dialog is closed. Any
 * other exception is dropped, and the method returns the response it already held, which is
 * usually null. The static progress thread and pd_semaphore are shared by all calls, so each
 * showProgress must be matched by exactly one cancelProgress before the next showProgress starts.
 */
package cl.santander.smartphone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cl.santander.santanderCL.data.DatosSimularDeposito;
import cl.santander.santanderCL.data.DatosSupergiros;
import cl.santander.santanderCL.data.LimitesTransferencias;
import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.response.EscalaresCruceProductoOnline;
import cl.santander.santanderCL.data.response.ItemCategoria;
import cl.santander.santanderCL.data.response.ItemChequeAsociado;
import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.data.response.ItemOferta;
import cl.santander.santanderCL.data.response.ItemOperadora;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.data.response.ItemSuscripcion;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.operations.Acciones;
import cl.santander.santanderCL.operations.AccionesCompraConfirmar;
import cl.santander.santanderCL.operations.AccionesCompraObtiene;
import cl.santander.santanderCL.operations.AccionesCompraRiesgo;
import cl.santander.santanderCL.operations.AccionesCompraValida;
import cl.santander.santanderCL.operations.AccionesVentaConfirma;
import cl.santander.santanderCL.operations.AccionesVentaSolicitud;
import cl.santander.santanderCL.operations.AccionesVentaValida;
import cl.santander.santanderCL.operations.ChequesAsociados;
import cl.santander.santanderCL.operations.Cobro_DepositoAPlazoAceptar;
import cl.santander.santanderCL.operations.Cobro_DepositoAPlazoConfirmar;
import cl.santander.santanderCL.operations.Cobro_DepositoAPlazoInicio;
import cl.santander.santanderCL.operations.ConsultaAPV;
import cl.santander.santanderCL.operations.ConsultaCheques;
import cl.santander.santanderCL.operations.CreditosConsumoDatos;
import cl.santander.santanderCL.operations.CreditosConsumoSolicitud;
import cl.santander.santanderCL.operations.CruceProductoOnline;
import cl.santander.santanderCL.operations.DepositoPlazo;
import cl.santander.santanderCL.operations.DetalleSuscripcion;
import cl.santander.santanderCL.operations.EstadoDeCuenta;
import cl.santander.santanderCL.operations.FondosMutuos;
import cl.santander.santanderCL.operations.IndicadoresEconomicos;
import cl.santander.santanderCL.operations.Inversion_DepositoAPlazoAceptar;
import cl.santander.santanderCL.operations.Inversion_DepositoAPlazoConfirmar;
import cl.santander.santanderCL.operations.Inversion_DepositoAPlazoSimular;
import cl.santander.santanderCL.operations.ListaSuscripciones;
import cl.santander.santanderCL.operations.LogOut;
import cl.santander.santanderCL.operations.Login;
import cl.santander.santanderCL.operations.MovSinFacturar;
import cl.santander.santanderCL.operations.MovimientosCuentas;
import cl.santander.santanderCL.operations.MovimientosLineaCredito;
import cl.santander.santanderCL.operations.Operadoras;
import cl.santander.santanderCL.operations.PagoRecarga;
import cl.santander.santanderCL.operations.PagoSuscripcion;
import cl.santander.santanderCL.operations.RecargaPedirDesafio;
import cl.santander.santanderCL.operations.Transf_MisProductos;
import cl.santander.santanderCL.operations.Transf_Supergiro_Ingreso;
import cl.santander.santanderCL.operations.Transf_Supergiro_Realizar;
import cl.santander.santanderCL.operations.Transf_Supergiro_Verificar;
import cl.santander.santanderCL.operations.Transf_Terceros_BancosTipoCuenta;
import cl.santander.santanderCL.operations.Transf_Terceros_Inicio;
import cl.santander.santanderCL.operations.Transf_Terceros_Realizar;
import cl.santander.santanderCL.operations.Transf_Terceros_Ultimas_Transf;
import cl.santander.santanderCL.operations.Transf_Terceros_Valida_SuperClave;
import cl.santander.santanderCL.operations.Transf_Terceros_Verifica;
import cl.santander.santanderCL.operations.maps.BuscarPOI;
import cl.santander.santanderCL.operations.maps.Categorias;
import cl.santander.santanderCL.operations.maps.DetalleOferta;
import cl.santander.santanderCL.response.AccionesCompraConfirmarResponse;
import cl.santander.santanderCL.response.AccionesCompraObtieneResponse;
import cl.santander.santanderCL.response.AccionesCompraRiesgoResponse;
import cl.santander.santanderCL.response.AccionesCompraValidaResponse;
import cl.santander.santanderCL.response.AccionesResponse;
import cl.santander.santanderCL.response.AccionesVentaConfirmaResponse;
import cl.santander.santanderCL.response.AccionesVentaSolicitudResponse;
import cl.santander.santanderCL.response.AccionesVentaValidaResponse;
import cl.santander.santanderCL.response.ChequesAsociadosResponse;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoAceptarResponse;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoConfirmarResponse;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoInicioResponse;
import cl.santander.santanderCL.response.ConsultaAPVResponse;
import cl.santander.santanderCL.response.ConsultaChequesResponse;
import cl.santander.santanderCL.response.CreditosConsumoDatosResponse;
import cl.santander.santanderCL.response.CreditosConsumoSolicitudResponse;
import cl.santander.santanderCL.response.CruceProductoOnlineResponse;
import cl.santander.santanderCL.response.DepositoPlazoResponse;
import cl.santander.santanderCL.response.EstadoDeCuentaResponse;
import cl.santander.santanderCL.response.FondosMutuosResponse;
import cl.santander.santanderCL.response.IndicadoresEconomicosResponse;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoAceptarResponse;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoConfirmarResponse;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoSimularResponse;
import cl.santander.santanderCL.response.LoginResponse;
import cl.santander.santanderCL.response.MovimientosLineaCreditoResponse;
import cl.santander.santanderCL.response.PagoRecargaResponse;
import cl.santander.santanderCL.response.PagoSuscripcionResponse;
import cl.santander.santanderCL.response.RecargaPedirDesafioResponse;
import cl.santander.santanderCL.response.Transf_MisProductosResponse;
import cl.santander.santanderCL.response.Transf_Supergiro_IngresoResponse;
import cl.santander.santanderCL.response.Transf_Supergiro_RealizarResponse;
import cl.santander.santanderCL.response.Transf_Supergiro_VerificarResponse;
import cl.santander.santanderCL.response.Transf_Terceros_BancosTipoCuentaResponse;
import cl.santander.santanderCL.response.Transf_Terceros_InicioResponse;
import cl.santander.santanderCL.response.Transf_Terceros_Ultimas_TransfResponse;
import cl.santander.santanderCL.response.Transf_Terceros_Valida_RealizarResponse;
import cl.santander.santanderCL.response.Transf_Terceros_Valida_SuperClaveResponse;
import cl.santander.santanderCL.response.Transf_Terceros_VerificaResponse;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Semaphore;

/**
 * Has only static members, so every caller in the process shares the same dialog thread and
 * semaphore; calls that show the dialog must not overlap.
 */
public class ServicesManager {
    /**
     * A new one with zero permits is created by each showProgress; the dialog thread releases a
     * single permit once it has tried to show the dialog, and cancelProgress takes it, so closing
     * always waits until the dialog exists or has failed to appear.
     */
    private static Semaphore pd_semaphore;
    /**
     * The thread owning the current dialog, replaced by each showProgress and null until the first
     * one; cancelProgress never resets it, so after a close it still refers to the finished
     * thread.
     */
    public static Thread progress;

    /**
     * Sends cuenta and nInversiones to AccionesCompraConfirmar and returns its result. The closing
     * if/else returns response in both branches, so null means getResult returned null or an
     * exception other than the three declared ones interrupted init, execute or getResult.
     */
    public static AccionesCompraConfirmarResponse AccionesCompraConfirma(
            Activity context, String cuenta, String nInversiones)
            throws SoapFaultException, InfoException, CertificationException {
        AccionesCompraConfirmarResponse response = null;

        // The dialog thread is started before the operation object is built, so the dialog can
        // appear while init and execute block this thread.
        showProgress(context);
        AccionesCompraConfirmar op = new AccionesCompraConfirmar();
        try {
            op.init(cuenta, nInversiones);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        // Reached after success or after a swallowed exception; closing the dialog outside the try
        // covers both paths with one call.
        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Passes the single string mont to AccionesCompraObtiene.init and returns what getResult
     * gives, or null when an undeclared exception cut the sequence short.
     */
    public static AccionesCompraObtieneResponse AccionesCompraObtener(Activity context, String mont)
            throws SoapFaultException, InfoException, CertificationException {
        AccionesCompraObtieneResponse response = null;

        showProgress(context);
        AccionesCompraObtiene op = new AccionesCompraObtiene();
        try {
            op.init(mont);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Forwards s, aceptacion and mail in that order to AccionesCompraRiesgo.init; the calling
     * thread stays blocked until execute returns and cancelProgress has dismissed the dialog.
     */
    public static AccionesCompraRiesgoResponse AccionesCompraRiesgo(Activity context, String s,
                                                                    String aceptacion, String mail) throws SoapFaultException, InfoException, CertificationException {
        AccionesCompraRiesgoResponse response = null;

        showProgress(context);
        AccionesCompraRiesgo op = new AccionesCompraRiesgo();
        try {
            op.init(s, aceptacion, mail);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Hands sixteen strings to AccionesCompraValida.init in the order they are declared here. All
     * of them are String, so swapping two while editing either list would still compile; keep the
     * two orders aligned by hand.
     */
    public static AccionesCompraValidaResponse AccionesCompraValidar(
            Activity context, String cuenta, String fVencimiento, String tInc, String nSBif,
            String cIdentidad, String rut, String instrumento, String dv, String moneda,
            String clave, String email, String des, String fMov, String direccion, String comuna,
            String ciudad) throws SoapFaultException, InfoException, CertificationException {
        AccionesCompraValidaResponse response = null;

        showProgress(context);
        AccionesCompraValida op = new AccionesCompraValida();
        try {
            // The argument list mirrors the parameter list one for one, from cuenta through
            // ciudad.
            op.init(cuenta, fVencimiento, tInc, nSBif, cIdentidad, rut, instrumento, dv, moneda,
                    clave, email, des, fMov, direccion, comuna, ciudad);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Passes the product item followed by thirteen strings, ending with horaServidor, horaLocal
     * and borrarTodo, to AccionesVentaConfirma.init in declaration order; the result is returned
     * unchanged or null.
     */
    public static AccionesVentaConfirmaResponse AccionesVentaConfirmarr(
            Activity context, ItemProducto itemProductus, String numIns, String tipmIsn,
            String montaIsn, String numAcc, String instrumento, String mArk, String moneda,
            String contratoVenta, String contratoInversion, String email, String horaServidor,
            String horaLocal, String borrarTodo) throws SoapFaultException, InfoException,
            CertificationException {
        AccionesVentaConfirmaResponse response = null;

        showProgress(context);
        AccionesVentaConfirma op = new AccionesVentaConfirma();
        try {
            op.init(itemProductus, numIns, tipmIsn, montaIsn, numAcc, instrumento, mArk, moneda,
                    contratoVenta, contratoInversion, email, horaServidor, horaLocal, borrarTodo);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Single-argument wrapper: ins goes to AccionesVentaSolicitud.init. The method has the same
     * name as the operation class; Java keeps method and type names apart, so new
     * AccionesVentaSolicitud below still resolves to the imported type.
     */
    public static AccionesVentaSolicitudResponse AccionesVentaSolicitud(
            Activity context, String ins) throws SoapFaultException, InfoException,
            CertificationException {
        AccionesVentaSolicitudResponse response = null;

        showProgress(context);
        AccionesVentaSolicitud op = new AccionesVentaSolicitud();
        try {
            op.init(ins);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Sends instrumento and cantidad, both as strings, to AccionesVentaValida.init; no conversion
     * or checking of cantidad happens here.
     */
    public static AccionesVentaValidaResponse AccionesVentaValidar(
            Activity context, String instrumento, String cantidad) throws SoapFaultException,
            InfoException, CertificationException {
        AccionesVentaValidaResponse response = null;

        showProgress(context);
        AccionesVentaValida op = new AccionesVentaValida();
        try {
            op.init(instrumento, cantidad);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Passes the token and the DatosSimularDeposito object to
     * Inversion_DepositoAPlazoAceptar.init; the same two kinds of values are taken again by
     * ConfirmarDepositoPlazo.
     */
    public static Inversion_DepositoAPlazoAceptarResponse AceptarDepositoPlazo(
            Activity context, String token, DatosSimularDeposito datos)
            throws SoapFaultException, InfoException, CertificationException {
        Inversion_DepositoAPlazoAceptarResponse response = null;

        showProgress(context);
        Inversion_DepositoAPlazoAceptar op = new Inversion_DepositoAPlazoAceptar();
        try {
            op.init(token, datos);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Returns response directly instead of through an if/else, with the same outcome as the
     * wrappers above: the getResult value, or null after an undeclared exception.
     */
    public static ChequesAsociadosResponse ChequesAsociados(Activity context, ItemProducto prod,
                                                            ItemMovimiento mov) throws SoapFaultException, InfoException, CertificationException {
        ChequesAsociadosResponse response = null;

        showProgress(context);

        ChequesAsociados operacion = new ChequesAsociados();

        try {
            // The product and the movement item are passed as given; whether they may be null is
            // left to ChequesAsociados.init.
            operacion.init(prod, mov);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Takes the same kinds of token and DatosSimularDeposito values as AceptarDepositoPlazo, adds
     * the product and four strings (s, form, ctf, dF), and passes all seven to
     * Inversion_DepositoAPlazoConfirmar.init in that order.
     */
    public static Inversion_DepositoAPlazoConfirmarResponse ConfirmarDepositoPlazo(
            Activity context, String token, DatosSimularDeposito datos, ItemProducto prod, String s,
            String form, String ctf, String dF) throws SoapFaultException, InfoException,
            CertificationException {
        Inversion_DepositoAPlazoConfirmarResponse response = null;

        showProgress(context);

        Inversion_DepositoAPlazoConfirmar operacion = new Inversion_DepositoAPlazoConfirmar();

        try {
            operacion.init(token, datos, prod, s, form, ctf, dF);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Sends the product and an ItemChequeAsociado to ConsultaCheques.init and returns its
     * response, or null if an undeclared exception stopped the call.
     */
    public static ConsultaChequesResponse ConsultaCheques(Activity context, ItemProducto prod,
                                                          ItemChequeAsociado asociado) throws SoapFaultException, InfoException, CertificationException {
        ConsultaChequesResponse response = null;

        showProgress(context);

        ConsultaCheques operacion = new ConsultaCheques();

        try {
            operacion.init(prod, asociado);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Passes prod and the periodo string to EstadoDeCuenta.init as they are; the period's format
     * is not checked in this method.
     */
    public static EstadoDeCuentaResponse ConsultaEstadoCuenta(Activity context, ItemProducto prod,
                                                              String periodo) throws SoapFaultException, InfoException, CertificationException {
        EstadoDeCuentaResponse response = null;

        showProgress(context);

        EstadoDeCuenta operacion = new EstadoDeCuenta();

        try {
            operacion.init(prod, periodo);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Sends aTok and guid to Cobro_DepositoAPlazoAceptar.init. Its place between DAP_InicioCobro
     * and DAP_ConfirmarCobro in a collection flow is decided by the callers, not enforced here.
     */
    public static Cobro_DepositoAPlazoAceptarResponse DAP_AceptarCobro(Activity context, String aTok,
                                                                       String guid) throws SoapFaultException, InfoException, CertificationException {
        Cobro_DepositoAPlazoAceptarResponse response = null;

        showProgress(context);
        Cobro_DepositoAPlazoAceptar op = new Cobro_DepositoAPlazoAceptar();
        try {
            op.init(aTok, guid);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Seven strings, from Tokenent to hserv, go to Cobro_DepositoAPlazoConfirmar.init in
     * declaration order; as elsewhere, a null return means getResult gave null or an undeclared
     * exception was swallowed.
     */
    public static Cobro_DepositoAPlazoConfirmarResponse DAP_ConfirmarCobro(Activity context,
                                                                           String Tokenent, String afld, String afId, String prod, String us, String cla, String hserv)
            throws SoapFaultException, InfoException, CertificationException {
        Cobro_DepositoAPlazoConfirmarResponse response = null;

        showProgress(context);

        Cobro_DepositoAPlazoConfirmar operacion = new Cobro_DepositoAPlazoConfirmar();

        try {
            operacion.init(Tokenent, afld, afId, prod, us, cla, hserv);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * One-string wrapper around Cobro_DepositoAPlazoInicio, returning its response or null.
     */
    public static Cobro_DepositoAPlazoInicioResponse DAP_InicioCobro(Activity context, String at)
            throws SoapFaultException, InfoException, CertificationException {
        Cobro_DepositoAPlazoInicioResponse response = null;

        showProgress(context);
        Cobro_DepositoAPlazoInicio op = new Cobro_DepositoAPlazoInicio();
        try {
            op.init(at);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Sends at to CreditosConsumoDatos.init and returns the response object;
     * SolicitarCreditoConsumo takes a separate EscalaresCruceProductoOnline rather than this
     * response.
     */
    public static CreditosConsumoDatosResponse DatosCreditoConsumo(Activity context, String at)
            throws SoapFaultException, InfoException, CertificationException {
        CreditosConsumoDatosResponse response = null;

        showProgress(context);

        CreditosConsumoDatos operacion = new CreditosConsumoDatos();

        try {
            operacion.init(at);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * The only input is the activity used for the dialog; IndicadoresEconomicos.init takes no
     * arguments.
     */
    public static IndicadoresEconomicosResponse IndicadoresFinancieros(Activity context)
            throws SoapFaultException, InfoException, CertificationException {
        IndicadoresEconomicosResponse response = null;

        showProgress(context);

        IndicadoresEconomicos operacion = new IndicadoresEconomicos();

        try {
            operacion.init();
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * The showProgress flag decides both ends: when false, no dialog thread starts and no exit
     * path calls cancelProgress, so the call runs with no dialog at all. Keep the check on every
     * exit path consistent with the one at the start.
     */
    public static ArrayList<ItemPOI> ListadoPois(Activity context, double latitud_,
                                                 double longitud_, int radio, int maximos_, ArrayList<String> filtros_,
                                                 Constant.TIPO_BUSQUEDA tipo_, boolean showProgress) throws SoapFaultException, InfoException,
            CertificationException {
        ArrayList<ItemPOI> response = null;

        if (showProgress)
            showProgress(context);
        BuscarPOI operacion = new BuscarPOI();

        try {
            // The activity's default display metrics are read here and handed to the operation.
            // This happens inside the try, so a failure reading them is dropped by the generic
            // catch and the method returns null.
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);

            // The argument order differs from this method's signature: maximos_ moves to the end,
            // after the display metrics.
            operacion.init(latitud_, longitud_, radio, filtros_, tipo_, dm, maximos_);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            // With showProgress false there is no dialog to close, so each exception path skips
            // cancelProgress as well.
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (InfoException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (CertificationException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (Exception e) {}

        if (showProgress)
            cancelProgress();
        return response;
    }

    /**
     * Returns getResult's boolean, or false if an undeclared exception was swallowed before res
     * was set.
     */
    public static boolean LogOff(Activity context) throws SoapFaultException, InfoException,
            CertificationException {
        showProgress(context);
        boolean res = false;

        LogOut operacion = new LogOut();
        try {
            operacion.init();
            operacion.execute();
            res = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            // Unlike every other wrapper here, a CertificationException is not rethrown: the
            // dialog is closed and the method returns true.
            cancelProgress();
            return true;
        } catch (Exception e) {}

        cancelProgress();
        return res;
    }

    /**
     * Converts clave to an int before init, so the key must be a decimal integer string within int
     * range.
     */
    public static LoginResponse Login(Activity context, String usuario, String clave)
            throws SoapFaultException, InfoException, CertificationException {
        LoginResponse response = null;

        showProgress(context);

        Login operacion = new Login();

        try {
            // Integer.parseInt throws NumberFormatException for null, empty, non-digit or
            // out-of-range text, such as "12a4" or "9999999999" (above 2147483647). That lands in
            // the generic catch, so Login returns null without execute ever running.
            int intClave = Integer.parseInt(clave);
            operacion.init(usuario, intClave);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Sends prod and the desde and hasta dates to MovimientosCuentas.init and returns the movement
     * list; the dialog is optional, as in ListadoPois.
     */
    public static ArrayList<ItemMovimiento> MovimientosCuenta(Activity context, ItemProducto prod,
                                                              Date desde, Date hasta, boolean showProgress) throws SoapFaultException, InfoException, CertificationException {
        ArrayList<ItemMovimiento> response = null;

        if (showProgress)
            showProgress(context);
        MovimientosCuentas operacion = new MovimientosCuentas();

        try {
            operacion.init(prod, desde, hasta);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (InfoException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (CertificationException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (Exception e) {}

        // Only closes a dialog this call opened; with showProgress false, no cancelProgress is
        // made anywhere in this method.
        if (showProgress)
            cancelProgress();
        return response;
    }

    /**
     * Runs MovimientosLineaCredito with false as the second init argument; ResumenLinea runs the
     * same operation with true and always shows the dialog, and that flag is the only difference
     * in what each sends.
     */
    public static MovimientosLineaCreditoResponse MovimientosLinea(Activity context,
                                                                   ItemProducto prod, boolean showProgress) throws SoapFaultException, InfoException,
            CertificationException {
        MovimientosLineaCreditoResponse response = null;

        if (showProgress)
            showProgress(context);

        MovimientosLineaCredito operacion = new MovimientosLineaCredito();

        try {
            operacion.init(prod, false);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (InfoException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (CertificationException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (Exception e) {}

        if (showProgress)
            cancelProgress();
        return response;
    }

    /**
     * Passes prod and diferidas to MovSinFacturar.init and returns the movement list, with the
     * dialog optional as in the other list methods.
     */
    public static ArrayList<ItemMovimiento> MovimientosTarjetas(Activity context, ItemProducto prod,
                                                                Date desde, Date hasta, boolean diferidas, boolean showProgress) throws SoapFaultException,
            InfoException, CertificationException {
        ArrayList<ItemMovimiento> response = null;

        if (showProgress)
            showProgress(context);
        MovSinFacturar operacion = new MovSinFacturar();

        try {
            operacion.init(prod, diferidas);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (InfoException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (CertificationException e) {
            if (showProgress)
                cancelProgress();
            throw e;
        } catch (Exception e) {}

        if (showProgress)
            cancelProgress();
        return response;
    }

    /**
     * The init order differs from the method's: the two subscription items come first, then id,
     * the product, and the moneda, monto, comision and serverHour strings.
     */
    public static PagoSuscripcionResponse PagoSuscripcion(Activity context, String id,
                                                          ItemSuscripcion itemSuscripcion, ItemDetalleSuscripcion itemDetalleSuscripcion, ItemProducto itemProducto,
                                                          String moneda, String monto, String comision, String serverHour) throws SoapFaultException,
            InfoException, CertificationException {
        PagoSuscripcionResponse response = null;

        showProgress(context);

        PagoSuscripcion operacion = new PagoSuscripcion();

        try {
            operacion.init(itemSuscripcion, itemDetalleSuscripcion, id, itemProducto, moneda, monto,
                    comision, serverHour);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Sends the token to CruceProductoOnline.init and returns its response;
     * SolicitarCreditoConsumo takes an EscalaresCruceProductoOnline value.
     */
    public static CruceProductoOnlineResponse PosicionGlobal(Activity context, String token)
            throws SoapFaultException, InfoException, CertificationException {
        CruceProductoOnlineResponse response = null;

        showProgress(context);

        CruceProductoOnline operacion = new CruceProductoOnline();

        try {
            operacion.init(token);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * No arguments reach Operadoras.init; the returned list of operators is what RecargaPagar
     * later takes one ItemOperadora from.
     */
    public static ArrayList<ItemOperadora> RecargaGetListaOperadores(Activity context)
            throws SoapFaultException, InfoException, CertificationException {
        ArrayList<ItemOperadora> response = null;

        showProgress(context);

        Operadoras operacion = new Operadoras();

        try {
            operacion.init();
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Passes all nine values, including the int tPago, to PagoRecarga.init in declaration order,
     * and returns its response or null.
     */
    public static PagoRecargaResponse RecargaPagar(Activity context, String at,
                                                   ItemOperadora ito, ItemProducto prod, String fo, String ct, int tPago,
                                                   String digitada, String soC_Digitar, String montot)
            throws SoapFaultException, InfoException, CertificationException {
        PagoRecargaResponse response = null;

        showProgress(context);

        PagoRecarga operacion = new PagoRecarga();

        try {
            operacion.init(at, ito, prod, fo, ct, tPago, digitada, soC_Digitar, montot);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Sends the token to RecargaPedirDesafio.init; this method only fetches the challenge response
     * and does not use it in any later call itself.
     */
    public static RecargaPedirDesafioResponse RecargaPedirDesafio(Activity context,
                                                                  String token) throws SoapFaultException, InfoException, CertificationException {
        RecargaPedirDesafioResponse response = null;

        showProgress(context);

        RecargaPedirDesafio operacion = new RecargaPedirDesafio();

        try {
            operacion.init(token);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Same operation as MovimientosLinea but with true as init's second argument, and the dialog
     * is always shown.
     */
    public static MovimientosLineaCreditoResponse ResumenLinea(Activity context, ItemProducto prod)
            throws SoapFaultException, InfoException, CertificationException {
        MovimientosLineaCreditoResponse response = null;

        showProgress(context);

        MovimientosLineaCredito operacion = new MovimientosLineaCredito();

        try {
            operacion.init(prod, true);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Passes the token, the two enum values kind and aj, and the ints pC and pj to
     * Inversion_DepositoAPlazoSimular.init; the enums come from Constant and are not checked for
     * null here.
     */
    public static Inversion_DepositoAPlazoSimularResponse SimularDepositoPlazo(Activity context,
                                                                               String token, Constant.TIPO_DEPOSITO kind, Constant.TIPO_AJUSTE aj, int pC, int pj)
            throws SoapFaultException, InfoException, CertificationException {
        Inversion_DepositoAPlazoSimularResponse response = null;

        showProgress(context);
        Inversion_DepositoAPlazoSimular op = new Inversion_DepositoAPlazoSimular();
        try {
            op.init(token, kind, aj, pC, pj);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response;
        else
            return null;
    }

    /**
     * Sends the escalars object and six strings, from monto to tipo2, to
     * CreditosConsumoSolicitud.init in declaration order.
     */
    public static CreditosConsumoSolicitudResponse SolicitarCreditoConsumo(Activity context,
                                                                           EscalaresCruceProductoOnline esc, String monto, String plazo, String banco,
                                                                           String numDoc2, String cod2, String tipo2) throws SoapFaultException, InfoException,
            CertificationException {
        CreditosConsumoSolicitudResponse response = null;

        showProgress(context);

        CreditosConsumoSolicitud operacion = new CreditosConsumoSolicitud();

        try {
            operacion.init(esc, monto, plazo, banco, numDoc2, cod2, tipo2);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Closes the dialog from the last showProgress through the overridden interrupt, which blocks
     * until the dialog thread has released its permit and then dismisses the dialog.
     * Thread.interrupt itself is never reached. Before any showProgress, progress is null and
     * nothing happens.
     */
    public static void cancelProgress() {
        if (progress != null)
            progress.interrupt();
    }

    /**
     * init takes itemSuscripcion first and id second, the reverse of this method's parameter
     * order.
     */
    public static ItemDetalleSuscripcion detalleSuscripcion(Activity context, String id,
                                                            ItemSuscripcion itemSuscripcion) throws SoapFaultException, InfoException,
            CertificationException {
        ItemDetalleSuscripcion response = null;

        showProgress(context);

        DetalleSuscripcion operacion = new DetalleSuscripcion();

        try {

            operacion.init(itemSuscripcion, id);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();

        return response;
    }

    /**
     * Returns only the matrix that the ConsultaAPV response's getAPVs yields; the rest of the
     * response object is not passed on.
     */
    public static MatrizInversiones getAPVs(Activity context, String token) throws SoapFaultException,
            InfoException, CertificationException {
        ConsultaAPVResponse response = null;

        showProgress(context);
        ConsultaAPV op = new ConsultaAPV();
        try {
            op.init(token);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        // The getter is called only on a non-null response, so a failed or empty call returns null
        // instead of throwing NullPointerException.
        if (response != null)
            return response.getAPVs();
        else
            return null;
    }

    /**
     * Same shape as getAPVs: runs Acciones with the token and returns only the matrix from
     * getAcciones, or null.
     */
    public static MatrizInversiones getAcciones(Activity context, String token)
            throws SoapFaultException, InfoException, CertificationException {
        AccionesResponse response = null;

        showProgress(context);
        Acciones op = new Acciones();
        try {
            op.init(token);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response.getAcciones();
        else
            return null;
    }

    /**
     * Passes only the activity's display metrics to Categorias.init and returns the category list,
     * or null.
     */
    public static ArrayList<ItemCategoria> getCategorias(Activity context)
            throws SoapFaultException, InfoException, CertificationException {
        ArrayList<ItemCategoria> response = null;

        showProgress(context);

        Categorias operacion = new Categorias();

        try {

            DisplayMetrics dm = new DisplayMetrics();
            // Read inside the try, so an error here is swallowed and the method returns null after
            // closing the dialog.
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);

            operacion.init(dm);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Runs DepositoPlazo with the token and returns the matrix from getDepositos, or null when no
     * response was obtained.
     */
    public static MatrizInversiones getDepositosPlazo(Activity context, String token)
            throws SoapFaultException, InfoException, CertificationException {
        DepositoPlazoResponse response = null;

        showProgress(context);
        DepositoPlazo op = new DepositoPlazo();
        try {
            op.init(token);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response.getDepositos();
        else
            return null;
    }

    /**
     * Sends the offer id and the display metrics to DetalleOferta.init and returns a single
     * ItemOferta, or null.
     */
    public static ItemOferta getDetallePOI(Activity context, String idOferta)
            throws SoapFaultException, InfoException, CertificationException {
        ItemOferta response = null;

        showProgress(context);

        DetalleOferta operacion = new DetalleOferta();

        try {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            operacion.init(idOferta, dm);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Runs FondosMutuos with the token and returns only the matrix from getFondosMutuos; null
     * passes through when no response was obtained.
     */
    public static MatrizInversiones getFondosMutuos(Activity context, String token)
            throws SoapFaultException, InfoException, CertificationException {
        FondosMutuosResponse response = null;

        showProgress(context);
        FondosMutuos op = new FondosMutuos();
        try {
            op.init(token);
            op.execute();
            response = op.getResult();
        } catch (final SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (final InfoException e) {
            cancelProgress();
            throw e;
        } catch (final CertificationException e) {
            cancelProgress();
            throw e;
        } catch (final Exception e) {}

        cancelProgress();
        if (response != null)
            return response.getFondosMutuos();
        else
            return null;
    }

    /**
     * Sends id to ListaSuscripciones.init and returns the list; detalleSuscripcion and
     * PagoSuscripcion take items from it together with the same kind of id.
     */
    public static ArrayList<ItemSuscripcion> getListaSuscripciones(Activity context, String id)
            throws SoapFaultException, InfoException, CertificationException {
        ArrayList<ItemSuscripcion> response = null;

        showProgress(context);

        ListaSuscripciones operacion = new ListaSuscripciones();

        try {
            operacion.init(id);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Starts a thread that builds and shows a ProgressDialog with the conectando string and then
     * runs a message loop until the dialog is dismissed. Each call replaces both static fields, so
     * a dialog from an earlier unclosed call can no longer be reached through them.
     */
    public static void showProgress(final Activity _act) {
        // Zero permits, so cancelProgress must wait until run releases one.
        pd_semaphore = new Semaphore(0);
        progress = new Thread() {
            // Written in run on the dialog thread and read in interrupt on the caller's thread;
            // the semaphore release and acquire make the write visible before the read.
            ProgressDialog m_Progress;

            @Override
            public void interrupt() {
                try {
                    // Blocks until run has tried to show the dialog, so dismiss never runs before
                    // m_Progress has been assigned.
                    ServicesManager.pd_semaphore.acquire();
                } catch (InterruptedException e) {
                    // An interrupt while waiting is only printed; execution still goes on to
                    // dismiss.
                    e.printStackTrace();
                }

                // Dismissing fires the dismiss listener, which quits this thread's looper and lets
                // run return.
                m_Progress.dismiss();
            }

            @Override
            public void run() {
                // A Dialog builds a Handler on the constructing thread's looper, so this thread
                // needs a looper before the ProgressDialog is created.
                Looper.prepare();
                m_Progress = new ProgressDialog(_act);
                m_Progress.setMessage(_act.getResources().getString(R.string.conectando));
                // Touches outside the dialog leave it open.
                m_Progress.setCanceledOnTouchOutside(false);
                // Once dismissed, the dialog's own loop ends, and so does this thread.
                m_Progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        Looper.myLooper().quit();
                    }
                });
                try {
                    m_Progress.show();
                } catch (WindowManager.BadTokenException e) {
                    // The activity's window is gone (it is finishing): the call goes on without a
                    // dialog, and the paired cancelProgress still gets its permit.
                    pd_semaphore.release();
                    return;
                }
                // Released only after show has returned, so a cancelProgress arriving early waits
                // instead of dismissing a dialog not yet on screen.
                pd_semaphore.release();
                // Dispatches this thread's messages for the dialog and does not return until the
                // dismiss listener quits the loop. The line below runs only after that.
                Looper.loop();
                Looper.myLooper().quit();
            }
        };
        // Returns right away; the caller's operation runs while this thread builds and shows the
        // dialog.
        progress.start();
    }

    /**
     * Passes the product, rut, dv and the int titulo_mensaje to Transf_Supergiro_Ingreso.init and
     * returns its response or null.
     */
    public static Transf_Supergiro_IngresoResponse supergiroIngreso(Activity context,
                                                                    ItemProducto prod, String rut, String dv, int titulo_mensaje) throws SoapFaultException,
            InfoException, CertificationException {
        Transf_Supergiro_IngresoResponse response = null;

        showProgress(context);

        Transf_Supergiro_Ingreso operacion = new Transf_Supergiro_Ingreso();

        try {
            operacion.init(prod, rut, dv, titulo_mensaje);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Sends the product, the DatosSupergiros object, four strings and the int mensaje to
     * Transf_Supergiro_Realizar.init in declaration order.
     */
    public static Transf_Supergiro_RealizarResponse supergiroRealizar(Activity context,
                                                                      ItemProducto prod, DatosSupergiros superGiro, String monto, String c, String time,
                                                                      String withToken, int mensaje) throws SoapFaultException, InfoException, CertificationException {
        Transf_Supergiro_RealizarResponse response = null;

        showProgress(context);

        Transf_Supergiro_Realizar operacion = new Transf_Supergiro_Realizar();

        try {
            operacion.init(prod, superGiro, monto, c, time, withToken, mensaje);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Passes the product, six strings and the int mensaje to Transf_Supergiro_Verificar.init;
     * mensaje sits fifth in both lists, between dv and select.
     */
    public static Transf_Supergiro_VerificarResponse supergiroVerificar(Activity context,
                                                                        ItemProducto producto, String igt, String nombre, String dv, int mensaje, String select,
                                                                        String fc, String cc) throws SoapFaultException, InfoException, CertificationException {
        Transf_Supergiro_VerificarResponse response = null;

        showProgress(context);

        Transf_Supergiro_Verificar operacion = new Transf_Supergiro_Verificar();

        try {
            operacion.init(producto, igt, nombre, dv, mensaje, select, fc, cc);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Moves nothing itself: it sends src, dst, mensaje, montoInicial and ihf to
     * Transf_MisProductos.init and returns the operation's response or null.
     */
    public static Transf_MisProductosResponse tranf_entremisproductos(Activity context,
                                                                      ItemProducto src, ItemProducto dst, int mensaje, String montoInicial, String ihf)
            throws SoapFaultException, InfoException, CertificationException {
        Transf_MisProductosResponse response = null;

        showProgress(context);

        Transf_MisProductos operacion = new Transf_MisProductos();

        try {
            operacion.init(src, dst, mensaje, montoInicial, ihf);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * No arguments reach Transf_Terceros_BancosTipoCuenta.init; only the activity for the dialog
     * is used.
     */
    public static Transf_Terceros_BancosTipoCuentaResponse transf_terceros_bancostipocuenta(
            Activity context) throws SoapFaultException, InfoException, CertificationException {
        Transf_Terceros_BancosTipoCuentaResponse response = null;

        showProgress(context);

        Transf_Terceros_BancosTipoCuenta operacion = new Transf_Terceros_BancosTipoCuenta();

        try {
            operacion.init();
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Sends the token to Transf_Terceros_Inicio.init and returns its response, or null after an
     * undeclared exception.
     */
    public static Transf_Terceros_InicioResponse transf_terceros_inicio(Activity context,
                                                                        String token) throws SoapFaultException, InfoException, CertificationException {
        Transf_Terceros_InicioResponse response = null;

        showProgress(context);

        Transf_Terceros_Inicio operacion = new Transf_Terceros_Inicio();

        try {
            operacion.init(token);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Sends the token to Transf_Terceros_Ultimas_Transf.init and returns its response or null.
     */
    public static Transf_Terceros_Ultimas_TransfResponse transf_terceros_ultimas_transf(
            Activity context, String token) throws SoapFaultException, InfoException,
            CertificationException {
        Transf_Terceros_Ultimas_TransfResponse response = null;

        showProgress(context);

        Transf_Terceros_Ultimas_Transf operacion = new Transf_Terceros_Ultimas_Transf();

        try {
            operacion.init(token);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Runs the Transf_Terceros_Realizar operation, whose getResult gives a
     * Transf_Terceros_Valida_RealizarResponse. Thirteen strings, from token to serverHour, then
     * the int msjConf are passed in declaration order.
     */
    public static Transf_Terceros_Valida_RealizarResponse transf_terceros_validaOTP(
            Activity context, String token, String ori, String dat, String monto, String sTxt,
            String email, String nomDes, String rutDest, String bancoDest, String tipoCta,
            String numCta, String cod, String serverHour, int msjConf) throws SoapFaultException,
            InfoException, CertificationException {
        Transf_Terceros_Valida_RealizarResponse response = null;

        showProgress(context);

        Transf_Terceros_Realizar operacion = new Transf_Terceros_Realizar();

        try {
            operacion.init(token, ori, dat, monto, sTxt, email, nomDes, rutDest, bancoDest, tipoCta,
                    numCta, cod, serverHour, msjConf);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Same thirteen strings as transf_terceros_validaOTP, followed by clv, the
     * LimitesTransferencias item and msjConf, all passed to Transf_Terceros_Valida_SuperClave.init
     * in that order.
     */
    public static Transf_Terceros_Valida_SuperClaveResponse transf_terceros_validasuperclave(
            Activity context, String token, String ori, String dat, String monto, String sTxt,
            String email, String nomDes, String rutDest, String bancoDest, String tipoCta,
            String numCta, String cod, String serverHour, String clv, LimitesTransferencias item_limites,
            int msjConf) throws SoapFaultException, InfoException, CertificationException {
        Transf_Terceros_Valida_SuperClaveResponse response = null;

        showProgress(context);

        Transf_Terceros_Valida_SuperClave operacion = new Transf_Terceros_Valida_SuperClave();

        try {
            operacion.init(token, ori, dat, monto, sTxt, email, nomDes, rutDest, bancoDest, tipoCta,
                    numCta, cod, serverHour, clv, item_limites, msjConf);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

    /**
     * Sends the token, six name and data strings, and msjConf to Transf_Terceros_Verifica.init in
     * declaration order, returning its response or null.
     */
    public static Transf_Terceros_VerificaResponse transf_terceros_verifica(Activity context,
                                                                            String token, String of, String dt, String nomBe, String nomDE, String nomER,
                                                                            String nomBA, int msjConf) throws SoapFaultException, InfoException, CertificationException {
        Transf_Terceros_VerificaResponse response = null;

        showProgress(context);

        Transf_Terceros_Verifica operacion = new Transf_Terceros_Verifica();

        try {
            operacion.init(token, of, dt, nomBe, nomDE, nomER, nomBA, msjConf);
            operacion.execute();
            response = operacion.getResult();
        } catch (SoapFaultException e) {
            cancelProgress();
            throw e;
        } catch (InfoException e) {
            cancelProgress();
            throw e;
        } catch (CertificationException e) {
            cancelProgress();
            throw e;
        } catch (Exception e) {}

        cancelProgress();
        return response;
    }

}
