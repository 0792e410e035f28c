/*
 * Holds app-wide values that other code reads: fixed request codes, currency codes, transfer
 * limits, Spanish error texts shown to users, and the enums that classify products, searches,
 * movements and deposits. Nearly all fields are public static and not final, so any code can
 * reassign them at runtime; PARSELOCALE is the only final field. Nothing here checks values, and
 * the messages write amounts as literal text, so a changed limit needs its message edited by hand.
 */
package cl.santander.santanderCL.utils;

import java.util.Locale;

public class Constant {

    public static boolean DEBUG = true;
    
    /**
     * Codes are kept as strings so that leading zeros survive; as an int, "0035" would become 35
     * and lose its fixed width.
     */
    public static String ENTIDAD = "0035";
    
    public static String TIPODOCUMENTO = "R";
    
    public static String CANALACONSULTAR = "0003";
    
    public static String REGRECUPERAR = "40";
    
    public static String BANCO = "Banco Santander";
    
    public static int VERSION_SOAP = 110;
    
    public static String TIPO_CARGO = "001";
    
    public static String NUMPAGI = "001";
    
    public static String CRUCEACONSULTAR = "0043";

    public static String CRUCEACONSULTAR_ACTIVOS = "0045";
    
    public static String ESTADORELACION = "A";
    
    public static String CADENAVACIA = "";
    
    public static String DIVISA = "CLP";
    
    public static String DIVISA_DOLAR = "USD";
    
    public static String CANAL = "003";
    
    public static String CODCANAL = "03";
    
    //RETORNO DE OPERACION EXITOSO
    public static String COD_OK_00 = "00";
    
    /**
     * As strings, "00" and "000" are different values when compared, so each width of success code
     * has its own constant.
     */
    public static String COD_OK_000 = "000";
    
    public static String COD_OK_04 = "04";
    
    /**
     * A fixed Spanish (Chile) locale; being final, it cannot be swapped out the way the other
     * fields can.
     */
    public static final Locale PARSELOCALE = new Locale("es", "CL");
    
    public static String SIMBOLODIVISA_DEFAULT = "$";
    
    public static String SERVICIO = "RELXE002";
    
    public static String TARJETAS_ACTIVAS = "000001";
    
    /**
     * The value has four fields separated by semicolons; splitting on ';' gives "003", "000",
     * "003" and "0000".
     */
    public static String IDOPERACION_TRANSF = "003;000;003;0000";
    
    public static String IDOPERACION_TRANSF_1 = "001;000;001;0000";


    //--------------------------------------------------------------------------
    
    //ENTORNO
    public static ENTORNO ENTORNO_DEFAULT = ENTORNO.PRODUCCION;
    //cuenta corriente, cta corriente dolares, cta vista, linea credito, linea credito dolar, tc
    //deposito  plazo,cta ahorro,fondos mutuos,apv,acciones
    
    public static String[] CODIGO_PRODUCTOS = {  "CCC", "USE", "CCM", "LCR", "LUS", "TCR", "DEP", "AHR" };
    
    /**
     * The first eight entries line up with CODIGO_PRODUCTOS, so CODIGO_PRODUCTOS[i] is described
     * by DESC_PRODUCTO[i]. Entries 8 to 10 have no code, so the arrays have 8 and 11 elements, and
     * using those indexes on CODIGO_PRODUCTOS throws ArrayIndexOutOfBoundsException.
     */
    public static String[] DESC_PRODUCTO = {  
    	/*"CCC"*/ "Cta. Corriente", 
    	/*"USE"*/ "Cta. Corriente en Dólares", 
    	/*"CCM"*/ "Cta. Vista", 
    	/*"LCR"*/ "Línea de Crédito", 
    	/*"LUS"*/ "Línea de Crédito en Dólares", 
    	/*"TCR"*/ "Tarjeta de Crédito", 
    	/*"DEP"*/ "Déposito a Plazo", 
    	/*"AHR"*/ "Cta. Ahorro", 
    	"Fondos Mutuos", 
    	"APV",
    	"Acciones"
    	
    };
    
    /**
     * 5000000 fits easily in an int (maximum 2147483647). Both transfer limits hold the same value
     * but are separate fields, so changing one leaves the other. ERROR_TRANSF_TERCEROS_LIMITE
     * names no amount, so its text stays correct if these change.
     */
    public static int LIMITE_TRANSF_MISMO_BANCO = 5000000;
    
    public static int LIMITE_TRANSF_OTROS_BANCOS = 5000000;
    
    public static int TOTAL_REGISTROS_DEPOSITOPLAZO = 10;
    
    public static String ERROR_RUT = "El RUT ingresado es inválido. Inténtelo nuevamente.";
    
    /**
     * The text of ERROR_CONSULTA_FECHAS_RANGO states 3 months as a literal and does not read this
     * value.
     */
    public static int RANGO_BUSQUEDA_MOV = 3;
    
    public enum RATIO {DENSITY_DEFAULT, DENSITY_XHIGH, DENSITY_HIGH, DENSITY_MEDIUM, DENSITY_LOW};
    
    public enum ENTORNO {INTEGRACION, HOMOLOGACION, PRODUCCION};
    
    /**
     * The eight constants follow the order of CODIGO_PRODUCTOS, so ordinal() matches an index
     * there and in the first eight entries of DESC_PRODUCTO. For example, DEPOSITO_PLAZO has
     * ordinal 6, which is "DEP". Reordering either one breaks that match.
     */
    public enum PRODUCTOS {CUENTA_CORRIENTE, CUENTA_CORRIENTE_DOLARES, CUENTA_VISTA, LINEA_CREDITO, LINEA_CREDITO_DOLARES, TARJETA_CREDITO, DEPOSITO_PLAZO, CUENTA_AHORRO};
    
    public enum PERFIL {PERFIL1, PERFIL2, PERFIL3, PERFIL4, PERFIL5, SIN_PERFIL};

    public enum GRUPO {CUENTA, LINEA_CREDITO, TARJETAS, INVERSIONES, INVERSIONES_DEP, INVERSIONES_AHR, INVERSIONES_FONDOS_MUTUOS, INVERSIONES_APV, ACCIONES, SIN_GRUPO};
    
    public enum TIPO_ORDER {ASCENDENTE, DESCENDENTE};
    
    public enum TIPO_DOCUMENTO { CHEQUE, BOLETA, SIN_TIPO }
    
    public enum ESTADO_SUSCRIPCION { ABONADO, PENDIENTE }
    
    public enum TIPO_MOVIMIENTO { SIN_TIPO, CARGO, ABONO, SECCION }
    
    public enum TIPO_POI { IMPERDIBLE, CAJERO, SUCURSAL, SIN_TIPO }
    
    public enum TIPO_MATRIZ { ACTIVOS, PASIVOS, CAPTACIONES }
    
    public static String ERROR_TRANSF_TERCEROS_LIMITE = "El monto introducido ha excedido el límite permitido.";
    
    public static String ERROR_TRANSF_TERCEROS_LIMITE_CERO = "El monto a transferir debe ser mayor a cero";
    
    /**
     * The text fixes $ 2.000 as a minimum, but no numeric field here holds that amount, so the
     * text and any check must be kept in step by hand.
     */
    public static String ERROR_TRANSF_TERCEROS_LIMITE_2000 = "El monto mínimo a transferir debe ser de $ 2.000";
    
    public static String ERROR_CONSULTA_FECHAS = "La fecha desde no puede ser posterior a la fecha hasta.";
    
    public static String ERROR_CONSULTA_FECHAS_RANGO = "La diferencia entre la fecha desde y la fecha hasta debe ser inferior a 3 meses.";
    
    public static String ERROR_TRANSF_ENTRE_MIS_PRODUCTOS = "El monto ha transferir debe ser mayor a cero";
    
    public static String ERROR_TRANSF_ENTRE_MIS_PRODUCTOS_SALDO = "El monto ha transferir debe ser menor o igual al saldo disponible";
    
    public static String ERROR_SUPERGIROS_MAYOR_CERO = "El monto del supergiro debe ser mayor a cero";
    
    public static String ERROR_SUPERGIROS_MULTIPLO = "Estimado Cliente: El monto a transferir debe ser mÁltiplo de $ 5.000";
    
    public static String ERROR_SUPERGIROS_LIMITE = "El monto debe estar entre $5.000 y $200.000";
    
    public static String ERROR_CREDITO_CONSUMO_SUP = "No se puede solicitar un crédito superior a $ 999.999.999";
    
    public static String ERROR_CREDITO_CONSUMO_INF = "El monto del crédito es inferior al minimo permitido ($ 4.999)";
    
    public static String ERROR_DETALLE_DEUDA = "No se ha podido recuperar el detalle de la deuda.";
    
    public static String ERROR_RECARGA_CELULARES_MOVISTAR = "Por favor,ingrese un monto entre $ 1.000 y $ 20.000";
    
    public static String ERROR_RECARGA_CELULARES_MOVISTAR_BANDA_ANCHA = "Por favor,ingrese un monto entre $ 1.000 y $ 20.000";
    
    /**
     * Unlike the ERROR_ texts, this one is an int code, 20, so comparisons against it are numeric
     * and not on message text.
     */
    public static int ERROR_SESION_EXPIRADA = 20;
    
    public static String ERROR_INVERSIONES = "No presenta inversiones de este tipo.";
    
    public static String ERROR_IMPERDIBLES_CAJEROS = "En este momento no es posible obtener el listado de beneficios, sucursales y " +
			"cajeros más cercanos. Por favor inténtelo nuevamente más tarde.";
    
    public static String ERROR_SELECCION_TIPODEPOSITO = "Debe seleccionar un tipo de deposito.";
    
    /**
     * The deposit messages give one minimum, $5.000, for all three kinds but different term
     * ranges: 90 to 365 days for UDF, 7 to 365 for fixed pesos and 30 to 365 for renewable pesos.
     */
    public static String ERROR_FIJO_UDF_MONTO = "El monto mínimo a invertir es de $5.000";
    
    public static String ERROR_FIJO_UDF_PLAZO = "El plazo debe estar entre 90 y 365 días";
    
    public static String ERROR_FIJO_PESOS_MONTO = "El monto mínimo a invertir es de $5.000";
    
    public static String ERROR_FIJO_PESOS_PLAZO = "El plazo debe estar entre 7 y 365 días";
    
    public static String ERROR_RENOVABLE_PESOS_MONTO = "El monto mínimo a invertir es de $5.000";
    
    public static String ERROR_RENOVABLE_PESOS_PLAZO = "El plazo debe estar entre 30 y 365 días";
    
    /**
     * The share purchase bounds, $100.000 and $50.000.000, exist only in these texts; no numeric
     * field here holds them.
     */
    public static String ERROR_COMPRA_ACCIONES_LIMITE_INFERIOR = "El monto mínimo para realizar una compra de acciones es de $100.000.";
    
    public static String ERROR_COMPRA_ACCIONES_LIMITE_SUPERIOR = "El monto máximo para realizar una compra de acciones es de $50.000.000.";
    
    public static String ERROR_PRECIO_MONTO = "El monto tiene que se superior al precio total de las acciones.";
    
    public enum TIPO_BUSQUEDA {
    	SUCURSALES,
    	CAJEROS,
    	SUCURSALES_CAJEROS,
    	IMPERDIBLES,
    	TODOS,
    	IMPERDIBLES_CAJEROS,
    	IMPERDIBLES_SUCURSALES
	};
	
	public enum TIPO_INDICADOR_ECONOMICO {
		ALZA,
		BAJA
		};
		
		public enum TIPO_AJUSTE {
			UDF,
			PESOS
			};
			
			public enum TIPO_DEPOSITO {
			    FIJO,
			    RENOVABLE
			    };
			    
			    public enum TIPO_DE_NOTIFICACION {
			    	SMS,
			    	EMAIL,
			    	SIN_TIPO
			        };
    
}
