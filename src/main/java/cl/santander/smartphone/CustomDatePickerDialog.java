/*
 * A dialog without a title bar that wraps a DatePicker starting at today. Its heading is chosen by
 * tipoSeleccion, and the caller supplies the actions of its three buttons as Runnables. Callers
 * read the chosen date back through getAnio, getMes, getDia or getDate.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class CustomDatePickerDialog extends Dialog{
	
	private DatePicker dp_fecha;  
	private Button bt_cancelar;
	private Button bt_ok;
	private Button bt_ultimos;
	private TextView tv_title;
	private Context ctx;
	public CustomDatePickerDialog dpd;
	private boolean cancelable;
	private int tipoSeleccion;
	
	public static final int SELECCION_DESDE = 0;
	public static final int SELECCION_HASTA = 1;
	
	public  CustomDatePickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener,int tipoSeleccion) {
		
		
		super(context, cancelable, cancelListener);	
		// Window features must be requested before setContentView, so these two calls cannot swap
		// order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   
		this.setContentView(R.layout.datepicker_dialog);
		this.ctx = context;
		// dpd holds a reference to this dialog.
		this.dpd = this;
		this.tipoSeleccion = tipoSeleccion;
		Utils.overrideFonts(getContext(), findViewById(R.id.d_root));
		// Runs after setContentView so the views exist, and before setTitulo, which writes into
		// tv_title.
		initComponents();
		setTitulo();
		
		
		
	}
	
	
	private void initComponents(){
		
		dp_fecha = (DatePicker) findViewById(R.id.dp_fecha_seleccionada);
		bt_cancelar = (Button) findViewById(R.id.bt_seleccion_cancelar);
		bt_ok = (Button) findViewById(R.id.bt_seleccion_ok);
		bt_ultimos = (Button) findViewById(R.id.bt_seleccion_ultimos);
		tv_title = (TextView) findViewById(R.id.tv_seleccion_title);
		Calendar c = Calendar.getInstance();
		// No change listener is set; the date is only read when asked for.
		dp_fecha.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
		
	}
	
	private void setTitulo(){
		
		// Any value other than the two constants leaves the layout's default title text.
		switch (tipoSeleccion) {
		case SELECCION_DESDE:
			
			tv_title.setText(ctx.getResources().getString(R.string.seleccione_desde));
			break;
		case SELECCION_HASTA:
			
			tv_title.setText(ctx.getResources().getString(R.string.seleccione_hasta));
			break;

		}
	}
	
	
	public int getAnio(){
		
		return dp_fecha.getYear();
	}
	
	/**
	 * Calendar.set(year, month, day) keeps the time of day taken from getInstance. DatePicker and
	 * Calendar both count months from zero, so the month needs no adjustment: March is 2 in each.
	 */
	public Date getDate(){
		
		Calendar mCal = Calendar.getInstance();
		mCal.set(getAnio(), getMes(), getDia());
		return mCal.getTime();
	}
	
	public int getDia(){
		
		return dp_fecha.getDayOfMonth();
	}
	
	public int getMes(){
		
		return dp_fecha.getMonth();
	}
	
	
	
	
	/**
	 * The callback runs first, and the dialog then closes whether or not a callback was given.
	 */
	public void setCancelListener(final Runnable click){
		
		
		bt_cancelar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				if(click!=null){
					
					click.run();	
				}
				
				dpd.dismiss();
				
			}
		});
		
	}
	
	/**
	 * Unlike cancel, OK does not dismiss; the callback has to close the dialog if that is wanted.
	 */
	public void setOkListener(final Runnable click){
		
		bt_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				if(click!=null){
					
					click.run();	
				}
				
				
			}
		});
		
	}
	
	/**
	 * Same as OK: it runs the callback and leaves the dialog open.
	 */
	public void setUltimosListener(final Runnable click){
		
		bt_ultimos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				if(click!=null){
					
					click.run();	
				}
				
				
			}
		});
		
		
	}
	
	
	
	
	
	
	

}
