/*
 * Implements IOperations as a fixed table of settings: service addresses, a namespace URI, two
 * timeouts, a certificate-trust flag and a user name. Every getter simply returns one of the
 * constants declared here, so the values cannot change at runtime and the getters may be called in
 * any order. Code that reaches these values through the IOperations interface can be handed
 * another implementation carrying different values without editing this class. The fields
 * themselves are package-private, so classes in this package can also read them directly,
 * bypassing the getters.
 */
package cl.santander.santanderCL.operations;

public class Operations implements IOperations {

    /**
     * The only constant declared without static, so each instance holds its own copy, though the
     * value is the same in all; it is returned by getCONNECTION_TIMEOUT, and its unit is whatever
     * the reading code applies.
     */
    final int CONNECTION_TIMEOUT = 600000;

    /**
     * Fixed at false and returned by getConfiarCertificado; nothing in this class sets it, so
     * changing it means editing this line and rebuilding.
     */
    static final boolean confiarCertificado = false;

    /**
     * A single URI string, returned unchanged by getNAMESPACES.
     */
    static final String NAMESPACES = "http://com.isban.eai.hub.mn/";

    /*USERNAME MOVIL*/
    static final String USUARIO_ALT = "MOBUSER";
    /*TIMEOUT PARA CONEXIONES HTTP*/
    static final int TIMEOUT_APP =  10;

    /**
     * The only address here on a host other than the one all remaining addresses share, so a
     * change of that common host leaves this one untouched.
     */
    static final  String IMPERDIBLES              = "https://servicios.deals.example/servicio.php";
    /**
     * Addresses on the shared host use two base paths, one with an EsbEAIMovilidad segment and one
     * going straight to /services; there is no prefix constant, so moving a base path means
     * editing each affected string.
     */
    static final  String CHEQUES_ASOCIADOS        = "https://esb.example/EsbEAIMovilidad/services/ws_cartola_explicativa.ws_cartola_explicativaHttpEndpoint";
    static final  String ESTADO_DE_CUENTA         = "https://esb.example/EsbEAIMovilidad/services/WsEstCtaService.WsEstCtaServiceHttpSoap11Endpoint";
    static final  String MOV_POR_FACTURAR         = "https://esb.example/EsbEAIMovilidad/services/ws_tdc_movimientos_por_facturar";


    static final  String ACCIONES                          = "https://esb.example/EsbEAIMovilidad/services/ws_consolidado_acciones.ws_consolidado_accionesHttpEndpoint"; 
    /**
     * Most addresses name their service twice, once as the path segment and again before the
     * HttpEndpoint or HttpSoap11Endpoint suffix, so renaming a service means changing both
     * occurrences.
     */
    static final  String BUSCARSUCURSALES                  = "https://esb.example/services/ws_consulta_georeferenciacion.ws_consulta_georeferenciacionHttpEndpoint"; 
    static final  String CONSULTACHEQUE                    = "https://esb.example/services/ws_consulta_cheque.ws_consulta_chequeHttpEndpoint"; 
    static final  String CONSULTASALDO                     = "https://esb.example/services/ws_consulta_sldo.ws_consulta_sldoHttpEndpoint";
    static final  String CONSULTA_APV                      = "https://esb.example/EsbEAIMovilidad/services/ws_mvld_apvkx002.ws_mvld_apvkx002HttpEndpoint";
    static final  String CREDITOSCONSUMODATOS              = "https://esb.example/services/ws_consulta_email_celu_clte.ws_consulta_email_celu_clteHttpEndpoint";
    static final  String CREDITOSCONSUMOSOLICITUD          = "https://esb.example/services/ws_solicita_credito_consumo_movil.ws_solicita_credito_consumo_movilHttpEndpoint";
    static final  String DETALLESUSCRIPCIONES              = "https://esb.example/services/ws_consulta_deuda_valida_tarjcoordenadas.ws_consulta_deuda_valida_tarjcoordenadasHttpEndpoint"; 
    static final  String FONDOS_MUTUOS                     = "https://esb.example/EsbEAIMovilidad/services/ws_mvld_fmukx058.ws_mvld_fmukx058HttpEndpoint"; 
    static final  String INDICADORES_FINANCIEROS           = "https://esb.example/services/ws_indicadores_financieros.ws_indicadores_financierosHttpEndpoint"; 
    static final  String LISTASUSCRIPCIONES                = "https://esb.example/services/ws_lista_suscripciones_cliente.ws_lista_suscripciones_clienteHttpEndpoint";  
    static final  String LOGIN                             = "https://esb.example/services/ws_login_cruce_producto.ws_login_cruce_productoHttpEndpoint";
    static final  String MOVLINEACREDITO                   = "https://esb.example/services/ws_consulta_mov_linea_credito.ws_consulta_mov_linea_creditoHttpEndpoint";
    static final  String MOVLINEACREDITOCC                 = "https://esb.example/services/ws_consulta_mvto_depo_doc_cta.ws_consulta_mvto_depo_doc_ctaHttpEndpoint";
    static final  String PAGOSUSCRIPCION                   = "https://esb.example/services/ws_valida_coordenadas_pagodeuda.ws_valida_coordenadas_pagodeudaHttpEndpoint";
    static final  String PRODUCTOS                         = "https://esb.example/services/ws_cruce_producto_online.ws_cruce_producto_onlineHttpEndpoint";
    /**
     * Recharge payment and its challenge check are two separate services, each reached through its
     * own getter.
     */
    static final  String PAGORECARGA                       = "https://esb.example/services/ws_pago_recarga_celular.ws_pago_recarga_celularHttpEndpoint";
    static final  String DESAFIORECARGA                    = "https://esb.example/services/ws_valida_clte_tarjeta_coordenadas.ws_valida_clte_tarjeta_coordenadasHttpEndpoint";

    //OPERACIONES DE COMPRA Y VENTA DE ACCIONES
    static final  String ACCIONES_CONFIRMA                 = "https://esb.example/EsbEAIMovilidad/services/ws_acciones_ventas_confirma";
    /**
     * Like ACCIONES_CONFIRMA and MOV_POR_FACTURAR, these lack the trailing
     * ".<service>HttpEndpoint" part that most other addresses carry.
     */
    static final  String ACCIONES_SOLICITA                 = "https://esb.example/EsbEAIMovilidad/services/ws_acciones_ventas_solicita";
    static final  String ACCIONES_VALIDA                   = "https://esb.example/EsbEAIMovilidad/services/ws_acciones_ventas_valida";

    static final String ACCIONES_COMPRA_OBTIENE = "";
    static final String ACCIONES_COMPRA_VALIDA = "";
    static final String ACCIONES_COMPRA_CONFIRMA = "";
    static final String ACCIONES_COMPRA_RIESGO = "";


    //Operaciones para el apartado DEPOSITOS A PLAZO
    static final String DEPOSITOS_PLAZO = "https://esb.example/EsbEAIMovilidad/services/ws_deposito_a_plazo.ws_deposito_a_plazoHttpEndpoint";
    /**
     * The four INVERSIONES_DEPOSITOAPLAZO addresses each point to a separate service under the
     * EsbEAIMovilidad path, one per step name; each has its own getter, and the order in which
     * callers use them is decided outside this class.
     */
    static final String INVERSIONES_DEPOSITOAPLAZO_SIMULAR = "https://esb.example/EsbEAIMovilidad/services/ws_deposito_a_plazo_simular_inversion.ws_deposito_a_plazo_simular_inversionHttpEndpoint";
    static final String INVERSIONES_DEPOSITOAPLAZO_ACEPTAR = "https://esb.example/EsbEAIMovilidad/services/ws_deposito_a_plazo_aceptar_inversion.ws_deposito_a_plazo_aceptar_inversionHttpEndpoint";
    static final String INVERSIONES_DEPOSITOAPLAZO_CONFIRMAR = "https://esb.example/EsbEAIMovilidad/services/ws_deposito_a_plazo_confirmar_inversion.ws_deposito_a_plazo_confirmar_inversionHttpEndpoint";
    static final String INVERSIONES_DEPOSITOAPLAZO_INICIAR = "https://esb.example/EsbEAIMovilidad/services/ws_deposito_a_plazo_iniciar_inversion.ws_deposito_a_plazo_iniciar_inversionHttpEndpoint";

    //Transferencia entre mis productos
    static final String TRANSFERENCIA_MIS_PRODUCTOS = "https://esb.example/EsbEAIMovilidad/services/ws_transferencias_entre_misproductos.ws_transferencias_entre_misproductosHttpEndpoint";

    //Transferencia a Terceros
    static final  String TRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF	      = "https://esb.example/EsbEAIMovilidad/services/ws_consulta_ultimos_destinatarios.ws_consulta_ultimos_destinatariosHttpEndpoint";
    /**
     * The TRANSFERENCIA_TERCEROS group spans five separate services, including two distinct
     * validation addresses, one for the super-clave and one for the OTP; a caller must pick the
     * getter matching the check it runs.
     */
    static final  String TRANSFERENCIA_TERCEROS_INICIO				  = "https://esb.example/EsbEAIMovilidad/services/ws_transferencias_a_terceros_inicio.ws_transferencias_a_terceros_inicioHttpEndpoint";
    static final  String TRANSFERENCIA_TERCEROS_VERIFICA 			  = "https://esb.example/EsbEAIMovilidad/services/ws_transferencias_a_terceros_verifica.ws_transferencias_a_terceros_verificaHttpEndpoint";
    static final  String TRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE    = "https://esb.example/EsbEAIMovilidad/services/ws_transferencias_a_terceros_val_super_clave.ws_transferencias_a_terceros_val_super_claveHttpEndpoint";
    static final  String TRANSFERENCIA_TERCEROS_VALIDA_OTP 			  = "https://esb.example/EsbEAIMovilidad/services/ws_transferencias_a_terceros_valida_otp.ws_transferencias_a_terceros_valida_otpHttpEndpoint";

    //Transferencia Super Giro
    static final  String TRANSFERENCIA_SUPERGIRO_REALIZAR	 = "https://esb.example/EsbEAIMovilidad/services/ws_realiza_super_giro.ws_realiza_super_giroHttpEndpoint";
    /**
     * Each super-giro step has its own service address and its own getter; the three differ only
     * in the verb within the service name.
     */
    static final  String TRANSFERENCIA_SUPERGIRO_VERIFICAR	 = "https://esb.example/EsbEAIMovilidad/services/ws_verifica_super_giro.ws_verifica_super_giroHttpEndpoint";
    static final  String TRANSFERENCIA_SUPERGIRO_INGRESO	 = "https://esb.example/EsbEAIMovilidad/services/ws_ingreso_super_giro.ws_ingreso_super_giroHttpEndpoint";

    //Cobro Vencimiento Deposito a Plazo
	static final String COBRO_DEPOSITOPLAZO_INICIO	 		= "";
	static final String COBRO_DEPOSITOPLAZO_CONFIRMAR	 	= "";
	static final String COBRO_DEPOSITOPLAZO_ACEPTAR	 		= "";

	static final String LOGOUT = "";


    @Override
    public String getACCIONES() {
        // Returns the consolidated shares address, which is separate from the ACCIONES_ sale and
        // purchase addresses returned by the getters below.
        return ACCIONES;
    }

    @Override
    public String getACCIONES_COMPRA_CONFIRMA() {
        return ACCIONES_COMPRA_CONFIRMA;
    }

    @Override
    public String getACCIONES_COMPRA_OBTIENE() {
        return ACCIONES_COMPRA_OBTIENE;
    }

    @Override
    public String getACCIONES_COMPRA_RIESGO() {
        return ACCIONES_COMPRA_RIESGO;
    }

    @Override
    public String getACCIONES_COMPRA_VALIDA() {
        return ACCIONES_COMPRA_VALIDA;
    }

    @Override
    public String getACCIONES_CONFIRMA() {
        // The sale-flow getters (confirma, solicita, valida) return EsbEAIMovilidad addresses
        // without an endpoint suffix, unlike getACCIONES.
        return ACCIONES_CONFIRMA;
    }

    @Override
    public String getACCIONES_SOLICITA() {
        return ACCIONES_SOLICITA;
    }

    @Override
    public String getACCIONES_VALIDA() {
        return ACCIONES_VALIDA;
    }

    @Override
    public String getBUSCARSUCURSALES() {
        return BUSCARSUCURSALES;
    }

    @Override
    public String getCHEQUES_ASOCIADOS() {
        return CHEQUES_ASOCIADOS;
    }

    @Override
    public String getCOBRO_DEPOSITOPLAZO_ACEPTAR() {
        return COBRO_DEPOSITOPLAZO_ACEPTAR;
    }

    @Override
    public String getCOBRO_DEPOSITOPLAZO_CONFIRMAR() {
        return COBRO_DEPOSITOPLAZO_CONFIRMAR;
    }

    @Override
    public String getCOBRO_DEPOSITOPLAZO_INICIO() {
        return COBRO_DEPOSITOPLAZO_INICIO;
    }

    @Override
    public int getCONNECTION_TIMEOUT() {
        // One of two int settings; it returns 600000 while getTIMEOUT_APP returns 10, so swapping
        // the two calls changes the timeout by a factor of 60000.
        return CONNECTION_TIMEOUT;
    }

    @Override
    public String getCONSULTACHEQUE() {
        return CONSULTACHEQUE;
    }

    @Override
    public String getCONSULTASALDO() {
        // Returns the balance-query address, which sits under the base path without the
        // EsbEAIMovilidad segment.
        return CONSULTASALDO;
    }

    @Override
    public String getCONSULTA_APV() {
        return CONSULTA_APV;
    }

    @Override
    public String getCREDITOSCONSUMODATOS() {
        return CREDITOSCONSUMODATOS;
    }

    @Override
    public String getCREDITOSCONSUMOSOLICITUD() {
        return CREDITOSCONSUMOSOLICITUD;
    }

    @Override
    public boolean getConfiarCertificado() {
        // Named with a get prefix although it returns a boolean; it always yields false because
        // confiarCertificado is a constant.
        return confiarCertificado;
    }

    @Override
    public String getDEPOSITOS_PLAZO() {
        return DEPOSITOS_PLAZO;
    }

    @Override
    public String getDESAFIORECARGA() {
        return DESAFIORECARGA;
    }

    @Override
    public String getDETALLESUSCRIPCIONES() {
        return DETALLESUSCRIPCIONES;
    }

    @Override
    public String getESTADO_DE_CUENTA() {
        return ESTADO_DE_CUENTA;
    }

    @Override
    public String getFONDOS_MUTUOS() {
        return FONDOS_MUTUOS;
    }

    @Override
    public String getIMPERDIBLES() {
        // Returns the only address on the separate host; see IMPERDIBLES.
        return IMPERDIBLES;
    }

    @Override
    public String getINDICADORES_FINANCIEROS() {
        return INDICADORES_FINANCIEROS;
    }

    @Override
    public String getINVERSIONES_DEPOSITOAPLAZO_ACEPTAR() {
        return INVERSIONES_DEPOSITOAPLAZO_ACEPTAR;
    }

    @Override
    public String getINVERSIONES_DEPOSITOAPLAZO_CONFIRMAR() {
        return INVERSIONES_DEPOSITOAPLAZO_CONFIRMAR;
    }

    @Override
    public String getINVERSIONES_DEPOSITOAPLAZO_INICIAR() {
        return INVERSIONES_DEPOSITOAPLAZO_INICIAR;
    }

    @Override
    public String getINVERSIONES_DEPOSITOAPLAZO_SIMULAR() {
        return INVERSIONES_DEPOSITOAPLAZO_SIMULAR;
    }

    @Override
    public String getLISTASUSCRIPCIONES() {
        return LISTASUSCRIPCIONES;
    }

    @Override
    public String getLOGIN() {
        return LOGIN;
    }

    @Override
    public String getLOGOUT() {
        return LOGOUT;
    }

    @Override
    public String getMOVLINEACREDITO() {
        return MOVLINEACREDITO;
    }

    @Override
    public String getMOVLINEACREDITOCC() {
        return MOVLINEACREDITOCC;
    }

    @Override
    public String getMOV_POR_FACTURAR() {
        // Returns an address without the endpoint suffix carried by most others, as noted on
        // ACCIONES_SOLICITA.
        return MOV_POR_FACTURAR;
    }

    @Override
    public String getNAMESPACES() {
        // Returns the namespace URI; unlike the service addresses it uses plain http and a
        // different host.
        return NAMESPACES;
    }

    @Override
    public String getPAGORECARGA() {
        return PAGORECARGA;
    }

    @Override
    public String getPAGOSUSCRIPCION() {
        return PAGOSUSCRIPCION;
    }

    @Override
    public String getPRODUCTOS() {
        return PRODUCTOS;
    }

    @Override
    public int getTIMEOUT_APP() {
        // Returns 10, the smaller of the two timeouts; see getCONNECTION_TIMEOUT for the other.
        return TIMEOUT_APP;
    }

    @Override
    public String getTRANSFERENCIA_MIS_PRODUCTOS() {
        // Returns the address for transfers between the client's own products, a service separate
        // from the third-party and super-giro ones.
        return TRANSFERENCIA_MIS_PRODUCTOS;
    }

    @Override
    public String getTRANSFERENCIA_SUPERGIRO_INGRESO() {
        return TRANSFERENCIA_SUPERGIRO_INGRESO;
    }

    @Override
    public String getTRANSFERENCIA_SUPERGIRO_REALIZAR() {
        return TRANSFERENCIA_SUPERGIRO_REALIZAR;
    }

    @Override
    public String getTRANSFERENCIA_SUPERGIRO_VERIFICAR() {
        return TRANSFERENCIA_SUPERGIRO_VERIFICAR;
    }

    @Override
    public String getTRANSFERENCIA_TERCEROS_INICIO() {
        return TRANSFERENCIA_TERCEROS_INICIO;
    }

    @Override
    public String getTRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF() {
        return TRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF;
    }

    @Override
    public String getTRANSFERENCIA_TERCEROS_VALIDA_OTP() {
        // Third-party OTP validation address; getTRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE below
        // returns a different service, so the two are not interchangeable.
        return TRANSFERENCIA_TERCEROS_VALIDA_OTP;
    }

    @Override
    public String getTRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE() {
        return TRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE;
    }

    @Override
    public String getTRANSFERENCIA_TERCEROS_VERIFICA() {
        return TRANSFERENCIA_TERCEROS_VERIFICA;
    }

    @Override
    public String getUSUARIO_ALT() {
        // Returns the fixed user name MOBUSER declared in USUARIO_ALT; every instance returns the
        // same string.
        return USUARIO_ALT;
    }
}
