/*
 * Supplies the fixed settings of one IOperations implementation: service endpoint URLs, a
 * namespace URI, an alternate user string, a certificate flag and two timeouts, each held in a
 * final field and returned by its own getter. Nothing here opens a connection or changes state, so
 * callers can read any value in any order and as often as they like. To move an endpoint, edit its
 * constant. For the account statement, also edit the literal inside its getter.
 */
package cl.santander.santanderCL.operations;

/**
 * Works purely as a lookup table. Every getter returns a compile-time constant or a string
 * literal, so no object carries data of its own.
 */
public class Operations_PROC implements IOperations {
	/**
	 * Fixed at false and exposed only through getConfiarCertificado. Any code that reads that
	 * getter sees this value, so changing the behaviour means changing this line.
	 */
	static final boolean confiarCertificado =false;

	/**
	 * Nearly all endpoints below share one host. LOGIN and LOGOUT use their own paths on it, while
	 * the service calls sit under prvMovil/mvldpriv/services.
	 */
	static final String LOGIN = "https://ws.bank-api.example/lgnMovil/EAIMovil/login.do";
	static final String LOGOUT = "https://ws.bank-api.example/pkmslogout";
	/**
	 * Each service URL names its service twice, once as the path segment and once before the
	 * HttpEndpoint suffix, so renaming a service means editing both spots.
	 */
	static final String CONSULTASALDO = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_consulta_sldo.ws_consulta_sldoHttpEndpoint";
	static final String MOV_POR_FACTURAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_tdc_movimientos_por_facturar.ws_tdc_movimientos_por_facturarHttpEndpoint";
	static final String DEPOSITOS_PLAZO = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_deposito_a_plazo.ws_deposito_a_plazoHttpEndpoint";
	static final String LISTASUSCRIPCIONES = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_lista_suscripciones_cliente.ws_lista_suscripciones_clienteHttpEndpoint";
	static final String CONSULTACHEQUE = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_consulta_cheque.ws_consulta_chequeHttpEndpoint";
	static final String PRODUCTOS = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_cruce_producto_online.ws_cruce_producto_onlineHttpEndpoint";
	static final String MOVLINEACREDITO = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_consulta_mov_linea_credito.ws_consulta_mov_linea_creditoHttpEndpoint";
	/**
	 * Despite the shared name prefix, this points to a different service path than
	 * MOVLINEACREDITO, so keep the two apart when editing.
	 */
	static final String MOVLINEACREDITOCC = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_consulta_mvto_depo_doc_cta.ws_consulta_mvto_depo_doc_ctaHttpEndpoint";

	//	Transferencia solo a cuentas propias.
	static final String TRANSFERENCIA_MIS_PRODUCTOS = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_transferencias_entre_misproductos.ws_transferencias_entre_misproductosHttpEndpoint";
	//Transferencia de saldos
	static final String TRANSFERENCIA_TERCEROS_INICIO = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_transferencias_a_terceros_inicio.ws_transferencias_a_terceros_inicioHttpEndpoint";
	static final String TRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_consulta_ultimos_destinatarios.ws_consulta_ultimos_destinatariosHttpEndpoint";   /*Devuelve las últimas transferencias a terceros de un cliente.*/
	/**
	 * The TRANSFERENCIA_TERCEROS constants are separate endpoints, each with its own getter. The
	 * order in which they are called is not set in this class.
	 */
	static final String TRANSFERENCIA_TERCEROS_VERIFICA = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_transferencias_a_terceros_verifica.ws_transferencias_a_terceros_verificaHttpEndpoint";
	static final String TRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_transferencias_a_terceros_val_super_clave.ws_transferencias_a_terceros_val_super_claveHttpEndpoint";
	static final String TRANSFERENCIA_TERCEROS_VALIDA_OTP = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_transferencias_a_terceros_valida_otp.ws_transferencias_a_terceros_valida_otpHttpEndpoint";

	/**
	 * BUSCARSUCURSALES and INDICADORES_FINANCIEROS are the only constants served under
	 * pubMovil/mvldpublic instead of prvMovil/mvldpriv.
	 */
	static final String BUSCARSUCURSALES = "https://ws.bank-api.example/pubMovil/mvldpublic/services/ws_consulta_georeferenciacion.ws_consulta_georeferenciacionHttpEndpoint";
	static final String INDICADORES_FINANCIEROS = "https://ws.bank-api.example/pubMovil/mvldpublic/services/ws_indicadores_financieros.ws_indicadores_financierosHttpEndpoint";

	/**
	 * This URL segment is a code rather than a descriptive name, so the constant name is the only
	 * label this class gives it.
	 */
	static final String CONSULTA_APV = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_mvld_apvkx002.ws_mvld_apvkx002HttpEndpoint";
	/**
	 * The three SUPERGIRO constants point to the ingreso, realiza and verifica services. Each has
	 * its own getter, and no call order is enforced here.
	 */
	static final String TRANSFERENCIA_SUPERGIRO_INGRESO = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_ingreso_super_giro.ws_ingreso_super_giroHttpEndpoint";
	static final String TRANSFERENCIA_SUPERGIRO_REALIZAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_realiza_super_giro.ws_realiza_super_giroHttpEndpoint";
	static final String TRANSFERENCIA_SUPERGIRO_VERIFICAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_verifica_super_giro.ws_verifica_super_giroHttpEndpoint";

	/**
	 * Like CONSULTA_APV, the path uses a coded service name, so look for this endpoint by its URL
	 * rather than by its label.
	 */
	static final String FONDOS_MUTUOS = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_mvld_fmukx058.ws_mvld_fmukx058HttpEndpoint";

	/**
	 * The service segment in this URL does not echo the constant name. When tracing which service
	 * a caller reaches, match by URL and not by the field name.
	 */
	static final String PAGOSUSCRIPCION="https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_valida_coordenadas_pagodeuda.ws_valida_coordenadas_pagodeudaHttpEndpoint";

	/**
	 * As with PAGOSUSCRIPCION, the URL's service name differs from the constant name.
	 */
	static final String DETALLESUSCRIPCIONES = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_consulta_deuda_valida_tarjcoordenadas.ws_consulta_deuda_valida_tarjcoordenadasHttpEndpoint";
	static final String CHEQUES_ASOCIADOS = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_cartola_explicativa.ws_cartola_explicativaHttpEndpoint";
	static final String DESAFIORECARGA = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_valida_clte_tarjeta_coordenadas.ws_valida_clte_tarjeta_coordenadasHttpEndpoint";
	static final String PAGORECARGA = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_pago_recarga_celular.ws_pago_recarga_celularHttpEndpoint";
	static final String CREDITOSCONSUMODATOS = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_consulta_email_celu_clte.ws_consulta_email_celu_clteHttpEndpoint";
	static final String CREDITOSCONSUMOSOLICITUD = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_solicita_credito_consumo_movil.ws_solicita_credito_consumo_movilHttpEndpoint";

	static final String ACCIONES= "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_consolidado_acciones.ws_consolidado_accionesHttpEndpoint";
	/**
	 * The COBRO group has three steps (iniciar, aceptar, confirmar). The INVERSIONES group below
	 * adds a simular step ahead of its own three.
	 */
	static final String COBRO_DEPOSITOPLAZO_INICIO = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_deposito_a_plazo_iniciar_cobro.ws_deposito_a_plazo_iniciar_cobroHttpEndpoint";
	static final String COBRO_DEPOSITOPLAZO_ACEPTAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_deposito_a_plazo_aceptar_cobro.ws_deposito_a_plazo_aceptar_cobroHttpEndpoint";
	static final String COBRO_DEPOSITOPLAZO_CONFIRMAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_deposito_a_plazo_confirmar_cobro.ws_deposito_a_plazo_confirmar_cobroHttpEndpoint";

	static final String INVERSIONES_DEPOSITOAPLAZO_SIMULAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_deposito_a_plazo_simular_inversion.ws_deposito_a_plazo_simular_inversionHttpEndpoint";
	static final String INVERSIONES_DEPOSITOAPLAZO_INICIAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_deposito_a_plazo_iniciar_inversion.ws_deposito_a_plazo_iniciar_inversionHttpEndpoint";
	static final String INVERSIONES_DEPOSITOAPLAZO_ACEPTAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_deposito_a_plazo_aceptar_inversion.ws_deposito_a_plazo_aceptar_inversionHttpEndpoint";
	static final String INVERSIONES_DEPOSITOAPLAZO_CONFIRMAR = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_deposito_a_plazo_confirmar_inversion.ws_deposito_a_plazo_confirmar_inversionHttpEndpoint";

	/**
	 * Unlike the others, this endpoint sits under mvldpriv1 and ends in HttpSoap11Endpoint.
	 * getESTADO_DE_CUENTA does not read this field, so changing the field alone does not reach
	 * callers of that getter.
	 */
	static final String ESTADO_DE_CUENTA = "https://ws.bank-api.example/prvMovil/mvldpriv1/services/WsEstCtaService.WsEstCtaServiceHttpSoap11Endpoint";

	/**
	 * The only URL here that uses plain http and a host other than the shared service host.
	 */
	static final String IMPERDIBLES="http://servicios.offers-portal.example/servicio.php";

	/**
	 * A namespace URI rather than an endpoint. getNAMESPACES returns it unchanged.
	 */
	static final String NAMESPACES = "http://com.isban.eai.hub.mn/";

	/**
	 * Only getUSUARIO_ALT returns this value; nothing else in this class uses it.
	 */
	static final String USUARIO_ALT = "GHOBP";

	/**
	 * The four COMPRA constants point to the valida, riesgo, obtiene and confirma services, one
	 * getter each.
	 */
	static final String ACCIONES_COMPRA_VALIDA = "https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_acciones_compras_valida.ws_acciones_compras_validaHttpEndpoint";
	static final String ACCIONES_COMPRA_RIESGO ="https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_acciones_compra_riesgo.ws_acciones_compra_riesgoHttpEndpoint";
	static final String ACCIONES_COMPRA_OBTIENE ="https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_acciones_compras_obtiene.ws_acciones_compras_obtieneHttpEndpoint";
	static final String ACCIONES_COMPRA_CONFIRMA ="https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_acciones_compras_confirma.ws_acciones_compras_confirmaHttpEndpoint";
	/**
	 * Unlike the COMPRA constants above, the three ventas URLs end at the service name with no
	 * HttpEndpoint suffix. They are returned exactly as written.
	 */
	static final String ACCIONES_VALIDA ="https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_acciones_ventas_valida";
	static final String ACCIONES_SOLICITA ="https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_acciones_ventas_solicita";
	static final String ACCIONES_CONFIRMA ="https://ws.bank-api.example/prvMovil/mvldpriv/services/ws_acciones_ventas_confirma";

	//	TIME OUT. Milisegundos.

	final int CONNECTION_TIMEOUT = 600000;

	/**
	 * No unit is stated for this value. Unlike CONNECTION_TIMEOUT it is static, and getTIMEOUT_APP
	 * returns it.
	 */
	static final int TIMEOUT_APP = 10;

	public String LOGIN(){
		return LOGIN;
	}

	@Override
	public String getLOGIN(){
		return LOGIN;
	}

	@Override
	public String getLOGOUT(){
		return LOGOUT;
	}

	@Override
	public String getCONSULTASALDO(){
		return CONSULTASALDO;
	}

	@Override
	public String getMOV_POR_FACTURAR(){
		return MOV_POR_FACTURAR;
	}

	@Override
	public String getDETALLESUSCRIPCIONES(){
		return DETALLESUSCRIPCIONES;
	}

	@Override
	public String getPAGOSUSCRIPCION(){
		return PAGOSUSCRIPCION;
	}

	@Override
	public String getDEPOSITOS_PLAZO() {
		return DEPOSITOS_PLAZO;
	}

	@Override
	public String getLISTASUSCRIPCIONES() {
		return LISTASUSCRIPCIONES;
	}

	@Override
	public String getBUSCARSUCURSALES() {
		return BUSCARSUCURSALES;
	}
	@Override
	public String getINDICADORES_FINANCIEROS() {
		return INDICADORES_FINANCIEROS;
	}

	@Override
	public String getCONSULTACHEQUE(){
		return CONSULTACHEQUE;
	}

	@Override
	public String getPRODUCTOS(){
		return PRODUCTOS;
	}

	@Override
	public String getMOVLINEACREDITO(){
		return MOVLINEACREDITO;
	}

	@Override
	public String getMOVLINEACREDITOCC(){
		return MOVLINEACREDITOCC;
	}

	@Override
	public String getTRANSFERENCIA_MIS_PRODUCTOS(){
		return TRANSFERENCIA_MIS_PRODUCTOS;
	}

	@Override
	public String getTRANSFERENCIA_TERCEROS_INICIO(){
		return TRANSFERENCIA_TERCEROS_INICIO;
	}

	@Override
	public String getTRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF(){
		return TRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF;
	}

	@Override
	public String getTRANSFERENCIA_TERCEROS_VERIFICA(){
		return TRANSFERENCIA_TERCEROS_VERIFICA;
	}

	@Override
	public String getTRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE(){
		return TRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE;
	}

	@Override
	public String getTRANSFERENCIA_TERCEROS_VALIDA_OTP(){
		return TRANSFERENCIA_TERCEROS_VALIDA_OTP;
	}

	@Override
	public String getCONSULTA_APV() {
		return CONSULTA_APV;
	}

	@Override
	public String getTRANSFERENCIA_SUPERGIRO_INGRESO(){
		return TRANSFERENCIA_SUPERGIRO_INGRESO;
	}

	@Override
	public String getTRANSFERENCIA_SUPERGIRO_REALIZAR(){
		return TRANSFERENCIA_SUPERGIRO_REALIZAR;
	}	

	@Override
	public String getTRANSFERENCIA_SUPERGIRO_VERIFICAR(){
		return TRANSFERENCIA_SUPERGIRO_VERIFICAR;
	}

	@Override
	public String getFONDOS_MUTUOS(){
		return FONDOS_MUTUOS;
	}

	/**
	 * CONNECTION_TIMEOUT is 600000 milliseconds, which is 600 seconds or ten minutes. It is the
	 * one non-static value here, but it is final and set in its declaration, so every instance
	 * returns the same number.
	 */
	@Override
	public int getCONNECTION_TIMEOUT() {
		return CONNECTION_TIMEOUT;
	}

	@Override
	public String getCHEQUES_ASOCIADOS() {
		return CHEQUES_ASOCIADOS;
	}

	public String getDESAFIORECARGA(){
		return DESAFIORECARGA;
	}

	public String getPAGORECARGA(){
		return PAGORECARGA;
	}

	/**
	 * Returns the plain-http URL on the separate host, not one from the shared service host.
	 */
	public String getIMPERDIBLES(){
		return IMPERDIBLES;
	}

	public String getNAMESPACES(){
		return NAMESPACES;
	}

	public String getACCIONES()
	{
		return ACCIONES;
	}

	public String getCOBRO_DEPOSITOPLAZO_INICIO() {
		return COBRO_DEPOSITOPLAZO_INICIO;
	}

	public String getCOBRO_DEPOSITOPLAZO_ACEPTAR() {
		return COBRO_DEPOSITOPLAZO_ACEPTAR;
	}

	public String getCOBRO_DEPOSITOPLAZO_CONFIRMAR() {
		return COBRO_DEPOSITOPLAZO_CONFIRMAR;
	}

	@Override
	public String getINVERSIONES_DEPOSITOAPLAZO_SIMULAR() {
		return INVERSIONES_DEPOSITOAPLAZO_SIMULAR;
	}

	@Override
	public String getINVERSIONES_DEPOSITOAPLAZO_INICIAR() {
		return INVERSIONES_DEPOSITOAPLAZO_INICIAR;
	}

	@Override
	public String getINVERSIONES_DEPOSITOAPLAZO_ACEPTAR() {
		return INVERSIONES_DEPOSITOAPLAZO_ACEPTAR;
	}

	@Override
	public String getINVERSIONES_DEPOSITOAPLAZO_CONFIRMAR() {
		return INVERSIONES_DEPOSITOAPLAZO_CONFIRMAR;
	}

	/**
	 * Always returns false, because the static field it reads is fixed in its declaration.
	 */
	@Override
	public boolean getConfiarCertificado() {
		return confiarCertificado;
	}

	/**
	 * Returns 10 as a bare int. The caller decides its unit.
	 */
	@Override
	public int getTIMEOUT_APP() {
		return TIMEOUT_APP;
	}

	@Override
	public String getUSUARIO_ALT() {
		return USUARIO_ALT;
	}

	@Override
	public String getACCIONES_COMPRA_VALIDA() {
		return ACCIONES_COMPRA_VALIDA;
	}

	@Override
	public String getACCIONES_COMPRA_RIESGO() {
		return ACCIONES_COMPRA_RIESGO;
	}

	@Override
	public String getACCIONES_COMPRA_OBTIENE() {
		return ACCIONES_COMPRA_OBTIENE;
	}

	@Override
	public String getACCIONES_COMPRA_CONFIRMA() {
		return ACCIONES_COMPRA_CONFIRMA;
	}

	@Override
	public String getACCIONES_VALIDA() {
		return ACCIONES_VALIDA;
	}

	@Override
	public String getACCIONES_SOLICITA() {
		return ACCIONES_SOLICITA;
	}

	@Override
	public String getACCIONES_CONFIRMA() {
		return ACCIONES_CONFIRMA;
	}

	/**
	 * Returns a literal equal to ESTADO_DE_CUENTA instead of the field itself. Change the two
	 * together, or this getter and the constant will point to different URLs.
	 */
	@Override
	public String getESTADO_DE_CUENTA() {
		return "https://ws.bank-api.example/prvMovil/mvldpriv1/services/WsEstCtaService.WsEstCtaServiceHttpSoap11Endpoint";
	}

	/**
	 * Both CREDITOSCONSUMO getters return service URLs whose path names differ from the constant
	 * names.
	 */
	@Override
	public String getCREDITOSCONSUMODATOS() {
		return CREDITOSCONSUMODATOS;
	}

	@Override
	public String getCREDITOSCONSUMOSOLICITUD() {
		return CREDITOSCONSUMOSOLICITUD;
	}
}
