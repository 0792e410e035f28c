/*
 * Shows the receipt of an online payment in a fragment, filling labelled text views from a payment
 * response and two item objects given to the constructor. onCreateView inflates the layout.
 * onActivityCreated then takes the host activity and its fragment manager, sets the action bar
 * title and wires the back button. Only after that does it call initScreen, which finds every view
 * through that activity. The Volver button and the action bar home item share one exit path: it
 * resets two Global flags and pops the back stack five times.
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

import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.response.PagoSuscripcionResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class PagoOnlineReport extends SherlockFragment {

	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	View m_View;

	Button bt_Volver;
	ItemDetalleSuscripcion m_ItemDetalle;
	ItemProducto m_ItemProducto;

	PagoSuscripcionResponse m_PaymentResponse;

	TextView tv_nombre, tv_email, tv_fecha, tv_hora, tv_consulta, tv_cuentac,
			tv_monto, tv_empresa, tv_descripcion, tv_IdCliente, tv_transaccion;

	public PagoOnlineReport() {

	}

	/**
	 * Sets Global.NOBACK to true while the receipt is shown, and both exit paths below set it back
	 * to false. Any argument may be null, and initScreen then skips the views that argument would
	 * fill.
	 */
	public PagoOnlineReport(ItemDetalleSuscripcion itemDetalle,
			ItemProducto itemProducto, PagoSuscripcionResponse PaymentResponse) {
		m_ItemDetalle = itemDetalle;
		m_ItemProducto = itemProducto;
		m_PaymentResponse = PaymentResponse;
		Global.NOBACK = true;
	}

	/**
	 * Needs sfa, which onActivityCreated sets, and the inflated layout attached to the activity,
	 * because each view is looked up through the activity rather than through m_View.
	 */
	public void initScreen() {
		tv_nombre = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_nombre);
		tv_email = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_email);
		tv_fecha = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_fecha);
		tv_hora = (TextView) sfa.findViewById(R.id.tv_pago_online_report_hora);
		tv_consulta = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_num_consulta);
		tv_cuentac = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_cuenta);
		tv_monto = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_monto);
		tv_empresa = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_empresa);
		tv_descripcion = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_desc);
		tv_IdCliente = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_idcliente);
		tv_transaccion = (TextView) sfa
				.findViewById(R.id.tv_pago_online_report_num_transaccion);

		// A null response leaves these eight fields showing the layout's own text.
		if (m_PaymentResponse != null) {
			tv_nombre.setText(m_PaymentResponse.getNombreCliente());
			tv_email.setText(m_PaymentResponse.getMail());
			tv_fecha.setText(m_PaymentResponse.getFecha());
			tv_hora.setText(m_PaymentResponse.getHora());
			tv_consulta.setText(m_PaymentResponse.getNrFolio());
			tv_monto.setText(m_PaymentResponse.getMonto());
			tv_descripcion.setText(m_PaymentResponse.getDescripcion());
			tv_transaccion.setText(m_PaymentResponse.getCodNor());
		}
		// These three read the item objects. With the no-argument constructor they are null and
		// the views keep whatever text the layout gives them.
		if (m_ItemProducto != null) {
			tv_cuentac.setText(m_ItemProducto.getNumeroContratoScreen());
		}
		if (m_ItemDetalle != null) {
			tv_empresa.setText(m_ItemDetalle.getEmpresa());
			tv_IdCliente.setText(m_ItemDetalle.getIdCliente());
		}

	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		sfa = this.getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();

		// Passes mode 1 and the receipt title to the shared helper. setHasOptionsMenu is what lets
		// onOptionsItemSelected receive the home item.
		Utils.setActionBarMode(1, sfa
				.getSupportActionBar(), getString(R.string.ab_comprobante_pagos_en_linea));
		setHasOptionsMenu(true);

		Utils.overrideFonts(sfa.getApplicationContext(), m_View);

		bt_Volver = (Button) sfa
				.findViewById(R.id.bt_pago_online_report_volver);
		bt_Volver.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets both shared flags and then queues five pops, so one tap removes up to
				// five back stack entries rather than only one.
				Global.m_bCallInitialWSPagoOnline = false;
				Global.NOBACK = false;
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
				sfm.popBackStack();
			}
		});

		initScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container the fragment has no UI and m_View stays null. attachToRoot is false
		// because the framework adds the returned view itself.
		if (container == null) {
			return null;
		} else {
			m_View = inflater.inflate(R.layout.pago_online_report, container,
					false);
			return m_View;
		}
	}

	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// Takes the same exit as the Volver button. The item is still passed to super, and super's
		// result is returned for every id.
		case android.R.id.home:
			Global.m_bCallInitialWSPagoOnline = false;
			Global.NOBACK = false;
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
