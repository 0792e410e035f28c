/*
 * Shows economic indicators in a table that can be filtered by three buttons: day, rises and
 * falls. The day view also shows the 30-day and 90-day rates. On activity creation the fragment
 * sets Global.indicadores, sets up the action bar and fonts, and wires the buttons. It then loads
 * all three lists and both rates with one synchronous ServicesManager call. selectButton
 * highlights one button and rebuilds the table rows from the matching list already in memory, so
 * switching filters never calls the service again.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemIndicador;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.IndicadoresEconomicosResponse;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Date;

public class IndicadoresFinancieros extends SherlockFragment{
	
	private SherlockFragment fragment;
	private SherlockFragmentActivity activity;
	private FragmentManager fragmentManager;
	
	private View root;

	/**
	 * Each constant is both an index into buttons and the filter code passed to rellenaTabla.
	 */
	private static final int BT_DIA = 0;
	private static final int BT_ALZA = 1;
	private static final int BT_BAJA = 2;
	
	private Button bt_dia;
	private Button bt_alzas;
	private Button bt_bajas;
	private Button[] buttons;
	private TableLayout tl_tabla;
	private LinearLayout ly_tasas;
	
	/**
	 * These stay null if loading fails. A null list gives an empty table, and null rates are shown
	 * as they are.
	 */
	private ArrayList<ItemIndicador> mIndDia = null;
	private ArrayList<ItemIndicador> mIndAlza = null;
	private ArrayList<ItemIndicador> mIndBaja = null;
	private String mTasa30 = null;
	private String mTasa90 = null;
	
	/**
	 * Records the index of the button most recently selected through selectButton.
	 */
	private int boton_marcado;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        activity = getSherlockActivity();
		// Set before anything else. While it is true, HomeRaiz's logoff does not swap its login
		// container. It is cleared only in the certificate-error action below.
		Global.indicadores = true;
		super.onActivityCreated(savedInstanceState);
		root = getView();
		fragment = this;
		activity = getSherlockActivity();
		fragmentManager = activity.getSupportFragmentManager();
		Utils.setActionBarMode( 2, activity.getSupportActionBar(), getResources().getString(R.string.ab_indicadores_economicos));
		Utils.overrideFonts(activity, root);		
		setHasOptionsMenu(true);
		// Must run after root is read, because every view lookup goes through root.
		initComponents();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {		
		if (container == null) {
			return null;
		}
		final View vista = inflater.inflate(R.layout.indicadores_economicos, container,false );
		return vista;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			
		// The action bar's home button behaves like the back key.
		case android.R.id.home:
			activity.onBackPressed();
			break;

		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
    }
	
	/**
	 * Blocks on the service call. Whatever the outcome, it ends by selecting the day view, so the
	 * screen is drawn even after an error dialog.
	 */
	private void cargarIndicadores(){
		String[] labels = new String[]{ activity.getResources().getString(R.string.ok) };
		
		try {
			final IndicadoresEconomicosResponse contenedor = ServicesManager.IndicadoresFinancieros(activity);
			if (contenedor != null) {
				mIndDia = contenedor.getIndicadoresDia();
				mIndAlza = contenedor.getIndicadoresAlza();
				mIndBaja = contenedor.getIndicadoresBaja();
				mTasa30 = contenedor.getTasaCapatacion30();
				mTasa90 = contenedor.getTasaCapatacion90();
			} else {
				final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, labels, null);
				dialog.show();
			}
		} catch (final SoapFaultException ex) {
			final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.title_soap_exception), ex.getMessage(), 1, labels, null);
			dialog.show();
		} catch (final InfoException ex) {
			final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.title_info_exception), ex.getInfo().getMsgUsuario(), 1, labels, null);
			dialog.show();
		} catch (final CertificationException ex) {
			
			// The certificate dialog's button logs the user out locally, goes back, and clears
			// Global.indicadores.
			final Runnable exito = new Runnable() {
				@Override
				public void run() {
					Global.getInstance().m_bUserLogged = false;
					activity.onBackPressed();
					Global.indicadores = false;
				}
			};
			final String[] labels2 = new String[]{ getResources().getString(R.string.boton_salir_certificado) };
			if (ex.isPublic()) {
				final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, labels2, exito);
				dialog.show();
			} else {
				final Dialog dialog = Utils.getAlertDialog(activity, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, labels2, exito);
				dialog.show();
			}
		}
		
		selectButton(BT_DIA);
	}
	
	/**
	 * Child 0 is kept as the header, and child 1 is removed until only the header is left. For
	 * example, a header plus three rows takes three removals.
	 */
	private void borraTabla(){
		while( tl_tabla.getChildCount() > 1 ){
			tl_tabla.removeViewAt(1);
		}
	}
	
	/**
	 * i is the row's position in its list and is used only for striping: even rows are white and
	 * odd rows light grey, so rows 0, 1, 2 come out white, grey, white.
	 */
	private void crearFilaTabla(int i, ItemIndicador item){
		LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TableRow mFila = (TableRow) inflater.inflate(R.layout.indicadores_economicos_row, null);
		
		if( i%2 == 0 ){
			mFila.setBackgroundColor( 0xFFFFFFFF);
		}else{
			mFila.setBackgroundColor( 0xFFDDDDDD);
		}
		
		Utils.overrideFonts(activity, mFila);
		
		TextView tv_row_day = (TextView) mFila.findViewById(R.id.tv_row_day);
		TextView tv_row_month = (TextView) mFila.findViewById(R.id.tv_row_month);
		TextView tv_row_name = (TextView) mFila.findViewById(R.id.tv_row_name);
		TextView tv_row_valor = (TextView) mFila.findViewById(R.id.tv_row_valor);
		TextView tv_row_var = (TextView) mFila.findViewById(R.id.tv_row_var);
		
		Date fecha = item.getFecha();
		if( fecha != null ){
			// Shows the day of the month and the first three letters of the month name, so the
			// name from Utils must have at least three characters.
			tv_row_day.setText(""+fecha.getDate());
			String sMonth = Utils.getDisplayNameForMonth( fecha.getMonth() );
			sMonth = sMonth.substring( 0, 3 );
			tv_row_month.setText(sMonth);
		}else{
			tv_row_day.setText("-");
			tv_row_month.setText("-");
		}
		
		tv_row_name.setText(item.getIndicador());
		tv_row_valor.setText(item.getValor());
		tv_row_var.setText(item.getVariacion());
		
		// UTM e IPC muestran el año en lugar del día
		if( fecha != null && ( item.getIndicador().equals("UTM") || item.getIndicador().equals("IPC") ) ){
			tv_row_day.setText("" + ( fecha.getYear() + 1900) );
		}
		
		// A variation with a minus sign and more than one character after trimming, such as
		// "-0,3", is shown in red. A lone "-" and "ND" are shown grey. Anything else keeps the
		// layout's colour.
		if( item.getVariacion().contains("-") ){
			if( item.getVariacion().trim().length() > 1 ){
				tv_row_var.setTextColor(0xffff0000);
			}else{
				tv_row_var.setTextColor( this.getResources().getColor(R.color.grey_texts) );
			}
		}else if( item.getVariacion().equals("ND") ){
			tv_row_var.setTextColor( this.getResources().getColor(R.color.grey_texts) );
		}
		
		// The value field follows the same colour rule as the variation above.
		if( item.getValor().contains("-") ){
			if( item.getValor().trim().length() > 1 ){
				tv_row_valor.setTextColor(0xffff0000);
			}else{
				tv_row_valor.setTextColor( this.getResources().getColor(R.color.grey_texts) );
			}
		}else if( item.getValor().equals("ND") ){
			tv_row_valor.setTextColor( this.getResources().getColor(R.color.grey_texts) );
		}
		
		tl_tabla.addView( mFila );
	}
	
	/**
	 * The table is always cleared first. Only the day view shows the rates panel; the rise and
	 * fall views hide it.
	 */
	private void rellenaTabla( int opcion ){
		borraTabla();
		
		ArrayList<ItemIndicador> items = null;
		
		switch( opcion ){
			case BT_DIA:
				items = mIndDia;
				rellenaTasas();
				break;
			case BT_ALZA:
				items = mIndAlza;
				ly_tasas.setVisibility(View.GONE);
				break;
			case BT_BAJA:
				items = mIndBaja;
				ly_tasas.setVisibility(View.GONE);
				break;
		}
		
		if( items != null ){
			// Rows are added in list order, and the index passed on drives the alternating
			// background.
			for( int i=0; i<items.size(); i++ ){
				ItemIndicador item = items.get(i);
				crearFilaTabla( i, item );
			}
		}
			
	}	
	
	/**
	 * Makes the rates panel visible and writes both rates into it, even if they are null after a
	 * failed load.
	 */
	private void rellenaTasas(){		
		ly_tasas.setVisibility(View.VISIBLE);
		TextView tv_30dias_valor = (TextView) ly_tasas.findViewById(R.id.tv_30dias_valor);
		TextView tv_90dias_valor = (TextView) ly_tasas.findViewById(R.id.tv_90dias_valor);
		
		tv_30dias_valor.setText(mTasa30);
		tv_90dias_valor.setText(mTasa90);
	}
	
	/**
	 * The buttons array is indexed by the BT_ constants, and each click listener just calls
	 * selectButton with its own constant.
	 */
	private void initComponents(){
		ly_tasas = (LinearLayout) root.findViewById(R.id.ly_tasas_captacion);
		
		bt_dia = (Button) root.findViewById(R.id.bt_dia);
		bt_alzas = (Button) root.findViewById(R.id.bt_alzas);
		bt_bajas = (Button) root.findViewById(R.id.bt_bajas);
		
		buttons = new Button[3];
		buttons[BT_DIA] = bt_dia;
		buttons[BT_ALZA] = bt_alzas;
		buttons[BT_BAJA] = bt_bajas;
		
		buttons[BT_DIA].setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View v ) {
				selectButton( BT_DIA );
			}
		});
		
		
		buttons[BT_ALZA].setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View v ) {
				selectButton( BT_ALZA );
			}
		});
		
		buttons[BT_BAJA].setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View v ) {
				selectButton( BT_BAJA );
			}
		});
		
		// The table must be looked up before cargarIndicadores, because that method ends in
		// selectButton, which clears and refills the table.
		tl_tabla = (TableLayout) root.findViewById(R.id.tl_tabla_indicadores);
		
		cargarIndicadores();
	}
	
	
	private void selectButton( int opcion ){
		// Only the matching button is selected and only it triggers a table refill. An opcion
		// outside 0 to 2 deselects all three buttons and leaves the table as it was.
		for( int i=0; i<3; i++ ){
			if( i ==  opcion ){
				boton_marcado = i;
				buttons[i].setSelected(true);
				rellenaTabla(i);
			}else{
				buttons[i].setSelected(false);				
			}
		}
	}

}
