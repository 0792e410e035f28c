package cl.santander.santanderCL.request;

/**
 * Account statement request; the call sends InputEstadoDeCuenta itself, so this holds nothing.
 */
public class EstadoDeCuentaRequest {
}
