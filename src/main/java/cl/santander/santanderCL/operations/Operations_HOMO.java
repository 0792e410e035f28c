/*
 * Supplies a fixed set of service endpoint addresses through the IOperations interface, along with
 * an alternate user name, a namespace string, a certificate flag and two timeout values. Every
 * getter returns one of the constants declared at the top of the class, and nothing is computed or
 * changed at run time. So any call gives the same result for every instance and every caller. Most
 * service addresses share one host and one private path prefix, and the few that depart from it
 * are noted where they are read. The class is final, so no subclass can override these values.
 */
package cl.santander.santanderCL.operations;

/**
 * Callers reach these values through the IOperations getters below or, within this package,
 * straight through the fields, which have package access.
 */
public final class Operations_HOMO implements IOperations{
	/**
	 * Each static final String set from a literal is a compile-time constant, so any class in this
	 * package that reads a field directly gets the text copied in when it is compiled. After
	 * editing a value, recompile those readers too, or they keep the old text. This address is
	 * served by both getLOGIN and LOGIN.
	 */
	final static String  LOGIN = "http://203.0.113.10/lgnMovil/EAIMovil/login.do";
	/**
	 * Returned unchanged by getUSUARIO_ALT; nothing in this class ties it to the login address or
	 * checks its form.
	 */
	final static String  USUARIO_ALT = "USRPRUEBA";
	/**
	 * Read only through getConfiarCertificado, which returns false here. This class never acts on
	 * the flag itself, so what it changes depends wholly on the code that reads it.
	 */
	final static boolean confiarCertificado = false;                   // -> NOTA: Tener cuidado al enviar a produccion la aplicacion con esta variable en 'true'
	/**
	 * getTIMEOUT_APP returns 10 as it stands, and no unit is fixed here; it is a separate setting
	 * from CONNECTION_TIMEOUT, which holds a much larger number.
	 */
	final static int 	 TIMEOUT_APP        = 10;

	//SESSION
	final static String  LOGOUT  = "http://203.0.113.10/pkmslogout";
	//CONSOLIDADO
	final static String  CONSULTASALDO         = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_consulta_sldo.ws_consulta_sldoHttpEndpoint";
	/**
	 * Sits in the consolidated group with CONSULTASALDO, but the two addresses end in different
	 * service names and can't stand in for each other.
	 */
	final static String  CHEQUES_ASOCIADOS     = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_cartola_explicativa.ws_cartola_explicativaHttpEndpoint";
	//ACCIONES
	final static String  ACCIONES                     = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_consolidado_acciones.ws_consolidado_accionesHttpEndpoint";
	/**
	 * The sale side has three endpoints: solicita, valida and confirma. This class only hands out
	 * the addresses and enforces no order in which they are called.
	 */
	final static String  ACCIONES_SOLICITA            = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_acciones_ventas_solicita.ws_acciones_ventas_solicitaHttpEndpoint";
	final static String  ACCIONES_VALIDA              = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_acciones_ventas_valida.ws_acciones_ventas_validaHttpEndpoint";
	final static String  ACCIONES_CONFIRMA            = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_acciones_ventas_confirma.ws_acciones_ventas_confirmaHttpEndpoint";
	
	/**
	 * The purchase side uses four endpoints of its own, none shared with the sale side above, so a
	 * change to one group leaves the other untouched.
	 */
	final static String  ACCIONES_COMPRA_VALIDA       = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_acciones_compras_valida.ws_acciones_compras_validaHttpEndpoint";
	final static String  ACCIONES_COMPRA_RIESGO       = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_acciones_compra_riesgo.ws_acciones_compra_riesgoHttpEndpoint";
	final static String  ACCIONES_COMPRA_OBTIENE      = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_acciones_compras_obtiene.ws_acciones_compras_obtieneHttpEndpoint";
	final static String  ACCIONES_COMPRA_CONFIRMA     = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_acciones_compras_confirma.ws_acciones_compras_confirmaHttpEndpoint";
	//DEPOSITO_A_PLAZO
	final static String  DEPOSITOS_PLAZO                                   = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_deposito_a_plazo.ws_deposito_a_plazoHttpEndpoint";
	/**
	 * Each of the four investment steps (iniciar, simular, confirmar, aceptar) has its own
	 * endpoint; which comes first is left to the caller.
	 */
	final static String  INVERSIONES_DEPOSITOAPLAZO_INICIAR                = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_deposito_a_plazo_iniciar_inversion.ws_deposito_a_plazo_iniciar_inversionHttpEndpoint";
	final static String  INVERSIONES_DEPOSITOAPLAZO_SIMULAR                = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_deposito_a_plazo_simular_inversion.ws_deposito_a_plazo_simular_inversionHttpEndpoint";
	final static String  INVERSIONES_DEPOSITOAPLAZO_CONFIRMAR              = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_deposito_a_plazo_confirmar_inversion.ws_deposito_a_plazo_confirmar_inversionHttpEndpoint";
	final static String  INVERSIONES_DEPOSITOAPLAZO_ACEPTAR                = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_deposito_a_plazo_aceptar_inversion.ws_deposito_a_plazo_aceptar_inversionHttpEndpoint";
	//MOVIMIENTOS
	final static String  MOVLINEACREDITO                      = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_consulta_mov_linea_credito.ws_consulta_mov_linea_creditoHttpEndpoint";
	/**
	 * MOVLINEACREDITO and MOVLINEACREDITOCC point at two distinct services despite the shared name
	 * stem, so swapping one getter for the other would query a different service.
	 */
	final static String  MOVLINEACREDITOCC                    = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_consulta_mvto_depo_doc_cta.ws_consulta_mvto_depo_doc_ctaHttpEndpoint";
	final static String  CONSULTACHEQUE                       = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_consulta_cheque.ws_consulta_chequeHttpEndpoint";
	//COBRO_DEPOSITO_A_PLAZO
	final static String  COBRO_DEPOSITOPLAZO_INICIO           = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_deposito_a_plazo_iniciar_cobro.ws_deposito_a_plazo_iniciar_cobroHttpEndpoint";
	/**
	 * The collection steps mirror the investment steps above, with the same address pattern but
	 * their own service names, so each must be kept in step with its own getter.
	 */
	final static String  COBRO_DEPOSITOPLAZO_CONFIRMAR        = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_deposito_a_plazo_confirmar_cobro.ws_deposito_a_plazo_confirmar_cobroHttpEndpoint";
	final static String  COBRO_DEPOSITOPLAZO_ACEPTAR          = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_deposito_a_plazo_aceptar_cobro.ws_deposito_a_plazo_aceptar_cobroHttpEndpoint";
	//FONDOS_MUTUOS
	final static String  FONDOS_MUTUOS                        = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_mvld_fmukx058.ws_mvld_fmukx058HttpEndpoint";
	//RECARGA
	final static String  DESAFIORECARGA                       = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_valida_clte_tarjeta_coordenadas.ws_valida_clte_tarjeta_coordenadasHttpEndpoint";
	/**
	 * DESAFIORECARGA and PAGORECARGA are separate services, and nothing here links a challenge
	 * result to the payment call that may follow.
	 */
	final static String  PAGORECARGA                          = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_pago_recarga_celular.ws_pago_recarga_celularHttpEndpoint";
	//SUSCRIPCIONES
	final static String  LISTASUSCRIPCIONES                   = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_lista_suscripciones_cliente.ws_lista_suscripciones_clienteHttpEndpoint";
	/**
	 * DETALLESUSCRIPCIONES and PAGOSUSCRIPCION reach different services, and neither is the
	 * listing service held in LISTASUSCRIPCIONES.
	 */
	final static String  DETALLESUSCRIPCIONES                 = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_consulta_deuda_valida_tarjcoordenadas.ws_consulta_deuda_valida_tarjcoordenadasHttpEndpoint";
	final static String  PAGOSUSCRIPCION                      = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_valida_coordenadas_pagodeuda.ws_valida_coordenadas_pagodeudaHttpEndpoint";
	//TRANSFERENCIA_MIS_PRODUCTOS
	final static String  TRANSFERENCIA_MIS_PRODUCTOS          = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_transferencias_entre_misproductos.ws_transferencias_entre_misproductosHttpEndpoint";
	//TRANSFERENCIA_A_TERCEROS
	final static String  TRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF  = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_consulta_ultimos_destinatarios.ws_consulta_ultimos_destinatariosHttpEndpoint";
	/**
	 * Third-party transfers use five endpoints, including two separate validation services, one
	 * named for OTP and one for the super key. This class offers both and picks neither.
	 */
	final static String  TRANSFERENCIA_TERCEROS_INICIO          = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_transferencias_a_terceros_inicio.ws_transferencias_a_terceros_inicioHttpEndpoint";
	final static String  TRANSFERENCIA_TERCEROS_VALIDA_OTP      = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_transferencias_a_terceros_valida_otp.ws_transferencias_a_terceros_valida_otpHttpEndpoint";
	final static String  TRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_transferencias_a_terceros_val_super_clave.ws_transferencias_a_terceros_val_super_claveHttpEndpoint";
	final static String  TRANSFERENCIA_TERCEROS_VERIFICA        = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_transferencias_a_terceros_verifica.ws_transferencias_a_terceros_verificaHttpEndpoint";
	//INDICADORES_FINANCIEROS
	final static String  INDICADORES_FINANCIEROS              = "http://203.0.113.10/pubMovil/mvldpublic/services/ws_indicadores_financieros.ws_indicadores_financierosHttpEndpoint";
	//BUSCAR_SUCURSALES
	final static String  BUSCARSUCURSALES                     = "http://203.0.113.10/pubMovil/mvldpublic/services/ws_consulta_georeferenciacion.ws_consulta_georeferenciacionHttpEndpoint";
	//CONSULTA_APV
	final static String  CONSULTA_APV                         = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_mvld_apvkx002.ws_mvld_apvkx002HttpEndpoint";
	//PRODUCTOS
	final static String  PRODUCTOS                            = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_cruce_producto_online.ws_cruce_producto_onlineHttpEndpoint";
	//AYUDA_SAC
	final static String  IMPERDIBLES                          = "http://servicios.promociones.example/servicio.php";
	//CREDITOS_CONSUMO
	final static String  CREDITOSCONSUMODATOS                 = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_consulta_email_celu_clte.ws_consulta_email_celu_clteHttpEndpoint";
	/**
	 * The consumer credit group holds two distinct services, one for the customer data read and
	 * one for the request itself.
	 */
	final static String  CREDITOSCONSUMOSOLICITUD             = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_solicita_credito_consumo_movil.ws_solicita_credito_consumo_movilHttpEndpoint";
	//MOV_POR_FACTURAR
	final static String  MOV_POR_FACTURAR                    = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_tdc_movimientos_por_facturar.ws_tdc_movimientos_por_facturarHttpEndpoint";
	//SUPERGIRO
	final static String  TRANSFERENCIA_SUPERGIRO_INGRESO      = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_ingreso_super_giro.ws_ingreso_super_giroHttpEndpoint";
	/**
	 * The three SUPERGIRO steps each have their own service name; the getters return them
	 * independently.
	 */
	final static String  TRANSFERENCIA_SUPERGIRO_REALIZAR     = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_realiza_super_giro.ws_realiza_super_giroHttpEndpoint";
	final static String  TRANSFERENCIA_SUPERGIRO_VERIFICAR    = "http://203.0.113.10/prvMovil/mvldpriv/services/ws_verifica_super_giro.ws_verifica_super_giroHttpEndpoint";

	/**
	 * This address differs from the rest in both its path prefix and its endpoint suffix, so it
	 * can't be built from the pattern the other service addresses follow.
	 */
	final static String  ESTADO_DE_CUENTA 			    	  = "http://203.0.113.10/prvMovil/mvldpriv1/services/WsEstCtaService.WsEstCtaServiceHttpSoap11Endpoint";
	
	/**
	 * Returned as it stands by getNAMESPACES; any code comparing or embedding it must use the
	 * exact text, trailing slash included.
	 */
	final static String  NAMESPACES = "http://com.isban.eai.hub.mn/";

	/**
	 * 10*60000 is folded by the compiler into 600000, well inside int range. Unlike the other
	 * settings it is an instance field, yet being final with a constant initializer it is still a
	 * compile-time constant.
	 */
	final int CONNECTION_TIMEOUT=10*60000;
	  
	
	
	@Override
	public String getCONSULTACHEQUE() {
		return CONSULTACHEQUE;
	}
	@Override
	public String getCHEQUES_ASOCIADOS() {
		return CHEQUES_ASOCIADOS;
	}
	@Override
	public String getMOVLINEACREDITOCC(){
		return MOVLINEACREDITOCC;
	}
	@Override
	public String getMOVLINEACREDITO(){
		return MOVLINEACREDITO;
	}
	@Override
	public String getMOV_POR_FACTURAR() {
	    return MOV_POR_FACTURAR;
	}
	@Override
	public String getBUSCARSUCURSALES() {
		// One of only two addresses on the public path prefix rather than the private one, the
		// other being INDICADORES_FINANCIEROS.
		return BUSCARSUCURSALES;
	}
	@Override
	public String getCONSULTASALDO() {
		return CONSULTASALDO;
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
	public String getDEPOSITOS_PLAZO() {
		return DEPOSITOS_PLAZO;
	}
	@Override
	public String getACCIONES() {
		return ACCIONES;
	}
	@Override
	public String getCONSULTA_APV() {
		return CONSULTA_APV;
	}
	@Override
	public String getFONDOS_MUTUOS() {
		return FONDOS_MUTUOS;
	}
	@Override
	public String getIMPERDIBLES() {
		// The only address here on a host other than the one every other endpoint uses.
		return IMPERDIBLES;
	}
	@Override
	public String getINDICADORES_FINANCIEROS() {
		// Shares the public path prefix with BUSCARSUCURSALES; every other service address except
		// IMPERDIBLES sits under the private prefix.
		return INDICADORES_FINANCIEROS;
	}
	@Override
	public String getPRODUCTOS() {
		return PRODUCTOS;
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
	public String getDESAFIORECARGA() {
		return DESAFIORECARGA;
	}
	@Override
	public String getPAGORECARGA() {
		return PAGORECARGA;
	}
	@Override
	public String getDETALLESUSCRIPCIONES() {
		return DETALLESUSCRIPCIONES;
	}
	@Override
	public String getLISTASUSCRIPCIONES() {
		return LISTASUSCRIPCIONES;
	}
	@Override
	public String getPAGOSUSCRIPCION() {
		return PAGOSUSCRIPCION;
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
	public String getTRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE() {
		return TRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE;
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
		return TRANSFERENCIA_TERCEROS_VALIDA_OTP;
	}
	@Override
	public String getTRANSFERENCIA_TERCEROS_VERIFICA() {
		return TRANSFERENCIA_TERCEROS_VERIFICA;
	}
	@Override
	public String getTRANSFERENCIA_MIS_PRODUCTOS() {
		return TRANSFERENCIA_MIS_PRODUCTOS;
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
	public String getESTADO_DE_CUENTA() {
		return ESTADO_DE_CUENTA;
	}
	public String LOGIN() {
		return LOGIN;
	}
	@Override
	public String getLOGIN() {
		return LOGIN;
	}
	@Override
	public String getUSUARIO_ALT() {
		return USUARIO_ALT;
	}
	@Override
	public String getNAMESPACES() {
		return NAMESPACES;
	}
	@Override
	public boolean getConfiarCertificado() {
		// Always false in this class, since the field is a final constant; callers can't switch it
		// at run time through this type.
		return confiarCertificado;
	}
	@Override
	public int getTIMEOUT_APP() {
		// Gives the raw value 10; any scaling to a time unit happens in the code that reads it.
		return TIMEOUT_APP;
	}
	@Override
	public int getCONNECTION_TIMEOUT() {	
		// Gives 600000 as the plain int, with no conversion applied here.
		return CONNECTION_TIMEOUT;
	}
	@Override
	public String getLOGOUT() {
		return LOGOUT;
	}

}
