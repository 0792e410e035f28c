/*
 * Shows the receipt of a completed top-up, built by RecargaConfirm from the product, the top-up
 * data and the payment response. initScreen fills the labels from those three objects and from
 * Global.m_User. Date, time and transaction number stay unset when the response is null. Creating
 * the fragment sets Global.NOBACK. The Volver button and the action bar home item both clear that
 * flag and Global.m_bCallInitialWSRecarga, then pop four back-stack entries.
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

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.response.PagoRecargaResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class RecargaReport extends SherlockFragment {
	
	View m_View;
	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	int id;
	MatrizProductos cuentas;
	
	DataRecarga m_Data;
	ItemProducto m_ItemProducto;
	PagoRecargaResponse m_PaymentResponse;
	
	TextView tv_subtitle;
	TextView tv_info_mail;
	TextView tv_monto;
	TextView tv_nombre;
	TextView tv_fecha;
	TextView tv_hora;
	TextView tv_cod_transaccion;
	TextView tv_cc;
	TextView tv_empresa;
	TextView tv_phone;
	
	Button bt_Volver;
	
	public RecargaReport(){
		
	}
	
	public RecargaReport(ItemProducto itemProducto, DataRecarga mData, PagoRecargaResponse response){
		m_ItemProducto = itemProducto;
		m_Data = mData;
		m_PaymentResponse = response;
		// Set as soon as the object is built, before any view exists; it is cleared only by the
		// two exit paths in this class.
		Global.NOBACK = true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a parent container no layout is inflated and m_View stays null.
		if (container == null) {
			return null;
		}
			
		m_View =  inflater.inflate(R.layout.recarga_report,container, false);
		
		return m_View;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sfa = getSherlockActivity();	
		sfm = sfa.getSupportFragmentManager();
		Utils.setActionBarMode(1, sfa.getSupportActionBar(), getString(R.string.ab_comprobante_recarga_celulares));
		setHasOptionsMenu(true);
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		
		bt_Volver = (Button) sfa.findViewById(R.id.bt_recarga_report_volver);
		bt_Volver.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// RecargaConfirm requests a challenge on creation only while
				// m_bCallInitialWSRecarga is set, so clearing it stops that automatic service
				// call. Each popBackStack call queues one asynchronous pop, which unwinds four
				// transactions in turn.
				Global.m_bCallInitialWSRecarga = false;
				Global.NOBACK = false;
				 sfm.popBackStack();
				 sfm.popBackStack();
				 sfm.popBackStack();
				 sfm.popBackStack();
			}
		});
		initScreen();
				
	}
	
	public void initScreen(){
		tv_subtitle = (TextView) sfa.findViewById(R.id.tv_recarga_report_subtitle);
		tv_subtitle.setText(getResources().getString(R.string.prepago_y_cuenta) + " " + m_Data.itemOperador.getNombre());
		
		tv_info_mail = (TextView) sfa.findViewById(R.id.tv_recarga_report_info_sms);
		tv_info_mail.setText(getResources().getString(R.string.help_report_recarga1) + " " + m_Data.email + " " +getResources().getString(R.string.help_report_recarga2));
		
		tv_monto = (TextView) sfa.findViewById(R.id.tv_recarga_report_monto);
		
		tv_nombre = (TextView) sfa.findViewById(R.id.tv_recarga_report_nombre);
		tv_fecha = (TextView) sfa.findViewById(R.id.tv_recarga_report_fecha);
		tv_hora = (TextView) sfa.findViewById(R.id.tv_recarga_report_hora);
		tv_cod_transaccion= (TextView) sfa.findViewById(R.id.tv_recarga_report_codigo_transaccion);
		tv_cc = (TextView) sfa.findViewById(R.id.tv_recarga_report_cc);
		tv_empresa = (TextView) sfa.findViewById(R.id.tv_recarga_report_empresa);
		tv_phone = (TextView) sfa.findViewById(R.id.tv_recarga_report_phone);
		
		tv_nombre.setText(Global.m_User.getNombre_usuario());
		// A null response leaves the date, time and transaction labels with their layout text.
		if(m_PaymentResponse != null){
			tv_fecha.setText(m_PaymentResponse.getFecha());
			tv_hora.setText(m_PaymentResponse.getHora());
			tv_cod_transaccion.setText(m_PaymentResponse.getNumeroTransaccion());
		}
		tv_cc.setText(m_ItemProducto.getNumeroContratoScreen());
		tv_empresa.setText(m_Data.itemOperador.getNombre());
		tv_phone.setText(m_Data.phone);
		// Formatted the same way as on the confirmation screen, so the receipt shows the same
		// amount string.
		tv_monto.setText(cl.santander.santanderCL.utils.Utils.parseImporte(""+m_Data.montoValue, Constant.DIVISA));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Runs the same exit steps as Volver, then passes the item on to the superclass.
			Global.m_bCallInitialWSRecarga = false;
			Global.NOBACK = false;
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			sfm.popBackStack();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
