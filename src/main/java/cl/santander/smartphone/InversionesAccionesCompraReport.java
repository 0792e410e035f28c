/*
 * Shows the confirmation of a share purchase: the chosen share, share count, debit account,
 * estimated and invested amounts, the user's name and RUT, and the price type. The data
 * constructor formats both amounts into display strings up front, while the share count and limit
 * price stay raw until display. Once onCreateView has inflated the layout, onActivityCreated sets
 * the action bar, sets Global.NOBACK to true, finds the views through the activity and fills them.
 * The back button and the home item both clear Global.NOBACK and pop five back-stack entries.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemAccionCompra;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class InversionesAccionesCompraReport extends SherlockFragment {
	View m_View; // MONITOREAMOS instancia a la vista
	SherlockFragment sf; // MONITOREAMOS instancia a SherlockFragment
	FragmentManager sfm; // MONITOREAMOS instancia al SherlockFragmentManager
	SherlockFragmentActivity sfa; // MONITOREAMOS instancia a
									// SherlockFragmentActivity

	Button bt_volver_saldos;

	/**
	 * Already formatted for display by the constructor, unlike cantidad_acciones, which is
	 * formatted in rellenaDatos.
	 */
	private String monto_estimado_comprar;
	private ItemAccionCompra accionSeleccionada;
	private String cantidad_acciones;
	private String monto_invertido;
	private String cuentaCargo;
	/**
	 * Chooses which price line rellenaDatos shows; limite_precio is only shown when this is L.
	 */
	private InversionesAccionesCompraSolicitud.TIPOS_PRECIO tipo_precio;
	private String limite_precio;

	TextView tv_accion, tv_cantidad, tv_cuenta_cargo, tv_monto_comprar,
			tv_monto_invertido, tv_nombre, tv_rut, tv_tipo_precio;

	/**
	 * ********************************************MONITOREAMOS************
	 * CONSTRUCTOR
	 * *********************************************
	 */
	public InversionesAccionesCompraReport() {
	}

	/**
	 * Both doubles go through String.valueOf before formatting, so for example 1500.0 reaches
	 * parseImporte as "1500.0".
	 */
	public InversionesAccionesCompraReport(double mEst, double mInv,
			String cant_acciones, String cuentaCargo,
			ItemAccionCompra accionSeleccionada,
			InversionesAccionesCompraSolicitud.TIPOS_PRECIO tipoPrecio,
			String limite_precio) {

		this.monto_estimado_comprar = cl.santander.santanderCL.utils.Utils
				.parseImporte(String.valueOf(mEst), Constant.DIVISA);
		// A fixed note is appended saying the amount includes commissions and is based on the
		// limit price or the current reference price.
		this.monto_invertido = cl.santander.santanderCL.utils.Utils
				.parseImporte(String.valueOf(mInv), Constant.DIVISA)
				+ " (Incluye Comisiones y considera precio l\u00edmite o precio actual referencial informado)";
		this.cantidad_acciones = cant_acciones;
		this.cuentaCargo = cuentaCargo;
		this.accionSeleccionada = accionSeleccionada;
		this.tipo_precio = tipoPrecio;
		this.limite_precio = limite_precio;
	}

	/**
	 * ********************************************MONITOREAMOS************
	 * INICIALIZAMOS COMPONENTES VISUALES
	 * *********************************************
	 */

	private void initComponents() {
		tv_accion = (TextView) sfa
				.findViewById(R.id.tv_inv_acc_compra_rep_accion);
		tv_cantidad = (TextView) sfa
				.findViewById(R.id.tv_inv_acc_compra_rep_cantidad_acciones);
		tv_cuenta_cargo = (TextView) sfa
				.findViewById(R.id.tv_inv_acc_compra_rep_cuenta_abono);
		tv_monto_comprar = (TextView) sfa
				.findViewById(R.id.tv_inv_acc_compra_rep_monto_estimado_comprar);
		tv_monto_invertido = (TextView) sfa
				.findViewById(R.id.tv_inv_acc_compra_rep_monto_invertido);
		tv_nombre = (TextView) sfa
				.findViewById(R.id.tv_inv_acc_compra_rep_nombre);
		tv_rut = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_rep_rut);
		tv_tipo_precio = (TextView) sfa
				.findViewById(R.id.tv_inv_acc_compra_rep_tipo_precio);

		bt_volver_saldos = (Button) sfa
				.findViewById(R.id.bt_inv_acc_compra_rep_volver);

		bt_volver_saldos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag set in onActivityCreated is cleared before leaving, and the same five
				// pops run for the home item below.
				Global.NOBACK = false;
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
			}
		});
	}

	/**
	 * Rellena los datos.
	 */
	private void rellenaDatos() {

		tv_accion.setText(accionSeleccionada.getNombreAccion());
		tv_cantidad.setText(cl.santander.santanderCL.utils.Utils.parseImporte(
				cantidad_acciones, 0));
		tv_cuenta_cargo.setText(cuentaCargo);
		tv_monto_comprar.setText(monto_estimado_comprar);
		tv_monto_invertido.setText(monto_invertido);
		// Name and RUT come from Global.m_User, so a user must already be stored there.
		tv_nombre.setText(Global.m_User.getNombre_usuario());
		tv_rut.setText(cl.santander.santanderCL.utils.Utils
				.parseRUT(Global.m_User.getRut_usuario()));
		// L shows the limit price formatted with currency and 2 as the last argument next to the
		// current reference price; any other value, null included, shows the market-price text.
		if (tipo_precio == InversionesAccionesCompraSolicitud.TIPOS_PRECIO.L) {
			tv_tipo_precio.setText("A Precio Limite "
					+ cl.santander.santanderCL.utils.Utils
							.parseImporteConDivisa(limite_precio,
									Constant.DIVISA, 2)
					+ " (Precio Actual Referencial: "
					+ accionSeleccionada.getPrecioActualScreen() + ")");
		} else {
			tv_tipo_precio
					.setText("A Precio de mercado (Precio Actual Referencial: "
							+ accionSeleccionada.getPrecioActualScreen() + ")");
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();

		Utils.setActionBarMode(1, sfa
				.getSupportActionBar(), getResources().getString(
				R.string.ab_dep_plazo_rep_inv));
		// Establece la opcion de menu del fragment para que pueda ser capturada
		// la opcion home del ActionBar en su momento
		setHasOptionsMenu(true);

		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		// Set on every creation of this screen; both exit paths reset it to false.
		Global.NOBACK = true;
		// initComponents must run first because rellenaDatos writes into the TextView fields it
		// assigns.
		initComponents();
		rellenaDatos();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/**
		 * MONITOREAMOS si el container que recibimos es nulo ? retornamos null
		 * y sino inflamos la vista
		 */
		if (container == null) {
			// Without a parent container no layout is inflated and m_View stays null.
			return null;
		}
		m_View = inflater.inflate(
				R.layout.inversiones_acciones_compra_report, container, false);

		return m_View;
	}

	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {
		/**
		 * MONITOREAMOS si el menu del ActionBar es presionado ? lo capturamos
		 * y volvemos atras sacando las vistas de la pila
		 */
		switch (item.getItemId()) {
		// MENU IZQUIERDA
		case android.R.id.home:
			// Mirrors the back button: the flag is cleared and the same five entries are popped,
			// then the item still goes on to the superclass.
			Global.NOBACK = false;
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
