package cl.santander.smartphone;

import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemCategoria;
import cl.santander.santanderCL.data.response.ItemCheque;
import cl.santander.santanderCL.data.response.ItemChequeAsociado;
import cl.santander.santanderCL.data.response.ItemOferta;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.data.response.ItemProducto;

import java.util.ArrayList;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * Estado compartido de la aplicacion: sesion, usuario, productos y marcas de navegacion.
 */
public class Global {

	private static Global instance;

	/** true mientras hay una sesion abierta. */
	public boolean m_bUserLogged = false;

	/** null = el proceso no paso por la pantalla de entrada (SeleccionaEntorno o Carga). */
	public static String instancia = null;

	/** Clave del API de mapas. */
	public static String mapKey = "";

	public static DatosPersonalesUsuario m_User = new DatosPersonalesUsuario();

	/** Grupos de la posicion global: 0 cuentas, 1 lineas de credito, 2 tarjetas, 3 inversiones. */
	public static ArrayList<MatrizProductos> grupos;
	public static ArrayList<MatrizInversiones> grupos_inversiones;

	/** Indice plano (cuentas, lineas, tarjetas) del producto a abrir en Banca; -1 = ninguno. */
	public static int idPulsado = -1;

	public static boolean indicadores = false;
	/** Comprobante en pantalla: la tecla atras no hace nada. */
	public static boolean NOBACK = false;
	public static boolean fromDirections = false;
	public static boolean volverSaldos = false;
	public static boolean volverSimular = false;
	public static boolean m_bCallInitialWSRecarga = false;
	public static boolean m_bCallInitialWSPagoOnline = false;

	public static DataRecarga m_DataRecarga;

	public static ItemChequeAsociado itemChequeVer;
	public static ItemProducto cuentaChequeVer;
	public static ItemCheque documentoVisto;
	public static ItemProducto tarjetaEstadoCuentaVer;

	public static ArrayList<ItemCategoria> categorias_poi;
	public static ItemPOI poi_seleccionado;
	public static GeoPosition pos_seleccionado;
	public static ItemOferta oferta_seleccionado;

	/** Preferencias: archivo y claves (MODO_RUTA true = conduciendo). */
	public static final String SETTINGS = "settings";
	public static final String MODO_RUTA = "modo_ruta";
	public static final String MODO_LOCALIZACION_HOME = "modo_localizacion_home";

	public static Global getInstance() {
		if (instance == null)
			instance = new Global();
		return instance;
	}

}
