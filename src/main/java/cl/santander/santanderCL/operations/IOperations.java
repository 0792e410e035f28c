/*
 * Lists the per-environment settings the operation classes read. Utils.getOperations turns the
 * current Entorno value into an implementation. Callers pass getNAMESPACES together with one
 * service-specific getter to the CommunicationWS constructor. Most getters return a String named
 * after one service; two return ints and one returns a boolean.
 */
package cl.santander.santanderCL.operations;

public interface IOperations {
 public abstract String getLOGOUT();
 public abstract String getLOGIN();
 public abstract int getCONNECTION_TIMEOUT();
 /**
  * In each operation class shown, this is the first CommunicationWS constructor argument, paired
  * with a service-specific getter as the second.
  */
 public abstract String getNAMESPACES();
 /**
  * EstadoDeCuenta passes this as the second CommunicationWS argument.
  */
 public abstract String getESTADO_DE_CUENTA();
 public abstract String getMOVLINEACREDITOCC();
 public abstract String getCHEQUES_ASOCIADOS();
 public abstract String getCONSULTACHEQUE();
 public abstract String getMOV_POR_FACTURAR();
 public abstract String getMOVLINEACREDITO();
 public abstract String getPRODUCTOS();
 public abstract String getIMPERDIBLES();
 /**
  * FondosMutuos passes this as the second CommunicationWS argument.
  */
 public abstract String getFONDOS_MUTUOS();
 public abstract String getCONSULTASALDO();
 public abstract String getDESAFIORECARGA();
 public abstract String getPAGORECARGA();
 public abstract boolean getConfiarCertificado();
 public abstract int getTIMEOUT_APP();
 /**
  * DetalleSuscripcion passes this as the second CommunicationWS argument.
  */
 public abstract String getDETALLESUSCRIPCIONES();
 public abstract String getPAGOSUSCRIPCION();
 public abstract String getCREDITOSCONSUMOSOLICITUD();
 public abstract String getCREDITOSCONSUMODATOS();
 /**
  * IndicadoresEconomicos passes this as the second CommunicationWS argument.
  */
 public abstract String getINDICADORES_FINANCIEROS();
 public abstract String getBUSCARSUCURSALES();
 public abstract String getDEPOSITOS_PLAZO();
 
 public abstract String getACCIONES_VALIDA();
 public abstract String getACCIONES_SOLICITA();
 public abstract String getACCIONES_CONFIRMA();
 
 public abstract String getACCIONES_COMPRA_VALIDA();
 public abstract String getACCIONES_COMPRA_RIESGO();
 public abstract String getACCIONES_COMPRA_OBTIENE();
 public abstract String getACCIONES_COMPRA_CONFIRMA();
 public abstract String getACCIONES();
 public abstract String getLISTASUSCRIPCIONES();
 public abstract String getCONSULTA_APV();
 /**
  * Inversion_DepositoAPlazoAceptar passes this as the second CommunicationWS argument.
  */
 public abstract String getINVERSIONES_DEPOSITOAPLAZO_ACEPTAR();
 public abstract String getINVERSIONES_DEPOSITOAPLAZO_CONFIRMAR();
 public abstract String getINVERSIONES_DEPOSITOAPLAZO_INICIAR();
 public abstract String getINVERSIONES_DEPOSITOAPLAZO_SIMULAR();
 public abstract String getTRANSFERENCIA_MIS_PRODUCTOS();
 public abstract String getTRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF();
 public abstract String getTRANSFERENCIA_TERCEROS_VERIFICA();
 public abstract String getTRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE();
 public abstract String getTRANSFERENCIA_TERCEROS_INICIO();
 public abstract String getTRANSFERENCIA_SUPERGIRO_REALIZAR();
 public abstract String getTRANSFERENCIA_SUPERGIRO_VERIFICAR();
 public abstract String getTRANSFERENCIA_SUPERGIRO_INGRESO();
 public abstract String getCOBRO_DEPOSITOPLAZO_INICIO();
 public abstract String getCOBRO_DEPOSITOPLAZO_CONFIRMAR();
 public abstract String getCOBRO_DEPOSITOPLAZO_ACEPTAR();
 public abstract String getTRANSFERENCIA_TERCEROS_VALIDA_OTP();
 public abstract String getUSUARIO_ALT();
}
