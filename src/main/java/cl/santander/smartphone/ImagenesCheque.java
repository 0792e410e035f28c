/*
 * Shows the front and back images of one cheque as a two-page ViewPager with a circle indicator,
 * full screen and in landscape. The cheque and its account come from Global. An already loaded
 * detail in Global.documentoVisto is reused; otherwise ServicesManager.ConsultaCheques is called
 * and its detail is cached there. Load errors show a dialog whose button finishes the activity
 * with a result code: RESULT_CANCELED for most errors and -3 for certificate errors. The
 * session-expired dialog registered in onResume finishes with 53. The pager is built only when the
 * detail loaded, and the orientation listener registered at that point is removed in onDestroy.
 */
package cl.santander.smartphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import cl.santander.santanderCL.data.response.ItemCheque;
import cl.santander.santanderCL.data.response.ItemChequeAsociado;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.ConsultaChequesResponse;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import com.viewpagerindicator.CirclePageIndicator;

public class ImagenesCheque extends Activity implements SensorEventListener{
	
	/**
	 * cheque and cuenta are copied from Global in onCreate and passed to the service call.
	 * detalle_cheque stays null unless loading succeeds.
	 */
	ItemChequeAsociado cheque;
	
	ItemProducto cuenta;
	
	ItemCheque detalle_cheque;
	
	ImageView imagen_cheque;
	
	private SensorManager sensorManager;
	private Sensor sensorOrientacion;
	
	private CirclePageIndicator vpi_indicator;
	private ViewPager vp_pager;
	
	 /**
	  * Set to this in onCreate before initPageAdapter runs; activaRotacion depends on it.
	  */
	 Activity act;
	
	private ImagenesPageAdapter pageAdapter;

	
	/**
	 * Runs synchronously from onCreate. On success it fills detalle_cheque; on any failure it
	 * leaves the field null and shows a dialog instead.
	 */
	private void verCheques(){
		
		final String[] labels = new String[]{ getString(R.string.ok) };
		// Shared by the generic, SOAP and info error dialogs: OK ends the activity as cancelled.
		final Runnable success = new Runnable() {
			@Override
			public void run() {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		};
		
		try {
			// A cached detail skips the service call entirely. This method only ever sets the
			// cache, never clears it.
			if(Global.documentoVisto!=null){
				detalle_cheque = Global.documentoVisto;
				activaRotacion();
			}
			else{
				final ConsultaChequesResponse contenedor = ServicesManager.ConsultaCheques(this, cuenta, cheque);
				if (contenedor != null) {
					detalle_cheque = contenedor.getDetalleCheque();
					Global.documentoVisto =detalle_cheque;
					
					activaRotacion();
	
				} else {
					Dialog dialog = Utils.getAlertDialog(this, getResources().getString(R.string.title_error_exception), getString(R.string.error_generico_ws), 1, labels, success);
					dialog.show();
				}
			}
		} catch (final SoapFaultException ex) {
			Dialog dialog = Utils.getAlertDialog(this, getResources().getString(R.string.title_soap_exception), ex.getMessage(), 1, labels, success);
			dialog.show();
		} catch (final InfoException ex) {
			// Unlike the SOAP case, the text shown is the user message from the exception's info
			// object.
			Dialog dialog = Utils.getAlertDialog(this, getResources().getString(R.string.title_info_exception), ex.getInfo().getMsgUsuario(), 1, labels, success);
			dialog.show();
		} catch (final CertificationException ex) {
			
			final Runnable exito = new Runnable() {
				@Override
				public void run() {					
					// A result of -3 lets the caller tell a certificate failure apart from an
					// ordinary cancel.
					setResult(-3);
					finish();
				}
			};
			final String[] labels2 = new String[]{ getResources().getString(R.string.boton_salir_certificado) };
			if (ex.isPublic()) {
				final Dialog dialog = Utils.getAlertDialog(this, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, labels2, exito);
				dialog.show();
			} else {
				final Dialog dialog = Utils.getAlertDialog(this, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, labels2, exito);
				dialog.show();
			}
		}	
		
	}
	
	/**
	 * Registers act, which is this activity, as an orientation-sensor listener at the normal rate.
	 * sensorManager is set only here, which is why onDestroy checks it for null.
	 */
	private void activaRotacion(){
		sensorManager = (SensorManager) act.getSystemService(SENSOR_SERVICE);

		sensorOrientacion = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION); 
		sensorManager.registerListener((SensorEventListener) act, sensorOrientacion,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// With no Global instance the activity cancels and returns at once, before any layout or
		// data loading.
		if(Global.instancia == null){
	        getIntent().setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			setResult(Activity.RESULT_CANCELED);
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);

  		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
  		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.imagenes_cheques);

		// SENSOR_LANDSCAPE allows either landscape direction depending on how the device is held.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);	
		
		act = this;
		Utils.loadFonts(this);
		
		cheque = Global.itemChequeVer;
		cuenta = Global.cuentaChequeVer;
		
		
		// Loading happens inside onCreate, so any error dialog appears as soon as the activity
		// starts.
		initPageAdapter();

	}
	

	public void initPageAdapter(){
		verCheques();
		// If loading failed, the pager and indicator are never attached and the error dialog is
		// all that is shown.
		if(detalle_cheque!=null){
		this.vpi_indicator = (CirclePageIndicator) findViewById(R.id.vpi_imagenes_cheque);
		this.vp_pager = (ViewPager) findViewById(R.id.vp_imagenes_cheque);
		this.pageAdapter = new ImagenesPageAdapter(this, detalle_cheque);
		vp_pager.setAdapter(pageAdapter);
		this.vpi_indicator.setViewPager(this.vp_pager);
		
		// ARGB colours: the current page's dot is opaque dark grey and the other dots are opaque
		// light grey.
		vpi_indicator.setFillColor(0xFF555555);
		vpi_indicator.setPageColor(0xFFDDDDDD);
		
		// Set current item
		vpi_indicator.setCurrentItem(0);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		synchronized (this){
			int tipoSensor =  event.sensor.getType();
			switch ( tipoSensor ) {
			}
		}
	}
	
	@Override
	protected void onResume() {
		// OK on the session-expired dialog clears the logged-in flag and finishes with result code
		// 53.
		final Runnable success = new Runnable() {
			@Override
			public void run() {
			Global.getInstance().m_bUserLogged = false;
			setResult(53);
			finish();
			}
		};     
		final String[] labels = new String[]{ getResources().getString(R.string.ok) };
		Dialog dialog = Utils.getAlertDialog(this, getResources().getString(R.string.desconexion), getResources().getString(R.string.sesion_expirada), 1, labels, success);
		SecurityHeader.getInstance().setDialog(dialog);
		super.onResume();
	}
	
	//Método manejador de eventos de cambio de grado en la precisión del sensor
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	@Override
	protected void onDestroy() {
		// Null when activaRotacion never ran, which happens when the cheque detail failed to load.
		if(sensorManager != null){
			sensorManager.unregisterListener(this);
		}
		super.onDestroy();
	}
	
	
	/**
	 * Exactly two pages: position 1 shows the back image and every other position shows the front.
	 */
	private class ImagenesPageAdapter extends PagerAdapter {
		
		Activity act;
		ItemCheque cheque;
		
		public ImagenesPageAdapter(Activity act, ItemCheque cheque) {
			super();
			this.act = act;
			this.cheque = cheque;
		}
			
			/**
			 * Builds a new container for each call. FIT_XY stretches the bitmap to fill the whole
			 * view, ignoring its aspect ratio.
			 */
			public LinearLayout getStructure(int index){
			LinearLayout container = new LinearLayout(act);
			container.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			ImageView imagen = new ImageView(act);
			imagen.setScaleType(ScaleType.FIT_XY);
			imagen.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			
			if (index == 1){
				imagen.setImageBitmap(cheque.getImagenBack());
			}else{
				imagen.setImageBitmap(cheque.getImagenFront());
			}
			
			container.addView(imagen);
			
			return container;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object instantiateItem(View view, int position) {
			// The container itself serves as the page key, so isViewFromObject can compare by
			// identity.
			LinearLayout container = getStructure(position);
			((ViewPager) view).addView(container);
			return container;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView((LinearLayout) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((LinearLayout) object);
		}

		@Override
		public void finishUpdate(View view) {

		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager to recreate every page whenever the adapter reports a
			// data change.
			return POSITION_NONE;
		}

	}


}
