/*
 * Shows the confirmation step of a share purchase and sends the order. When the activity is
 * created it asks the confirm service for the charge accounts, three coordinate labels, a card
 * number and fee rates, then fills the screen with the amount, share count, price, fees and total
 * to pay. The user accepts the terms and types three two-digit coordinates; a text watcher moves
 * focus from field to field, and the confirm button turns on when all three are done and the terms
 * box is checked. Confirming calls the validate service with the chosen account and coordinates
 * and, on a non-null response, swaps in the report fragment. Service errors show dialogs, and
 * certification errors offer a logoff.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemAccionCompra;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.AccionesCompraConfirmarResponse;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.smartphone.InversionesAccionesCompraSolicitud.TIPOS_PRECIO;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The order inputs come from the constructor, and the service data is stored by
 * Validar_RecargaDesafio; rellenaDatos reads both and derives monto_total_comprar,
 * cantidad_comprar and gTotal, which Confirmar then sends.
 */
public class InversionesAccionesCompraValidar extends SherlockFragment {
	/**
	 * 1 means the user entered an amount (monto_comprar is set); 2 means a share quantity
	 * (cantidad_comprar is set); rellenaDatos branches on both values.
	 */
	int monto_o_cantidad;
	String monto_comprar;
	String cantidad_comprar;
	TIPOS_PRECIO tipo_precio;
	String limite_precio;
	private String cuentaCustodia;
	private ItemAccionCompra accionSeleccionada;
	private MatrizProductos cuentas;
	boolean condiciones_aceptadas;
	/**
	 * Estimated purchase amount derived in rellenaDatos; Confirmar sends it as is and also adds
	 * gTotal to it to get the amount to pay.
	 */
	private double monto_total_comprar;
	private ProductosPageAdapter pageAdapterOrigen;
	View m_View;
	SherlockFragmentActivity sfa;
	SherlockFragment sf;
	FragmentManager sfm;
	private InputMethodManager input;
	
	/**
	 * Coordinate labels returned by the confirm service and shown beside the three entry fields.
	 */
	String tarj_coord1;
	String tarj_coord2;
	String tarj_coord3;
	int numeroDias;
	
	TextView tv_coord1;
	TextView tv_coord2;
	TextView tv_coord3;
	
	TextView tv_monto_comprar;
	TextView tv_cantidad_acciones;
	TextView tv_precio;
	TextView tv_valor;
	TextView tv_instrucciones;
	ViewPager vp_cuentas;
	CirclePageIndicator vpi_cuentas;
	TextView tv_tipo_precio;
	
	TextView tv_comision_corredora, tv_derecho_bolsa, tv_gasto_total, tv_monto_pagar;
	private String comision, derechos, gastos, tarjeta;
	CheckBox cb_terminos_condiciones;
	EditText et_email;
	EditText et_telefono;
	private String email;
	private String celular;
	Button bt_terminos;
	Button bt_confirmar;
	/**
	 * Sum of commission and exchange fees, each truncated to int, recomputed on every rellenaDatos
	 * call.
	 */
	private int gTotal;
	/**
	 * Each coordinate field gets its own instance, but cambiafoco picks the next field by checking
	 * current focus, not by which watcher fired.
	 */
	private class CustomTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Once two digits are typed, move on to the next coordinate after a short delay
			if (start + count == 2) {
				// The Handler binds to the UI thread's looper, so cambiafoco runs there after 1000
				// ms; it checks focus only then, so it acts on whichever field is focused at that
				// moment.
				Handler h = new Handler();
		  	  	h.postDelayed(new Runnable(){
					public void run() {
						cambiafoco();											
					}
				}, 1000);
			}
		}
	}
	
	EditText et_coord1;
	EditText et_coord2;
	EditText et_coord3;
	
	/**
	 * Leaves every order field unset; only the other constructor supplies the data rellenaDatos
	 * and Confirmar need.
	 */
	public InversionesAccionesCompraValidar() {	}
	
	/**
	 * monto_comprar carries either an amount or a quantity: with monto_o_cantidad 2 and "100",
	 * cantidad_comprar becomes "100" and monto_comprar null. limite_precio is kept only for
	 * limit-price (L) orders.
	 */
	public InversionesAccionesCompraValidar(ItemAccionCompra accionSeleccionada, String cuentaCustodia, int monto_o_cantidad, TIPOS_PRECIO tipo_precio, int numeroDias, String monto_comprar, String limite_precio, String email, String celular) {
		super();
		this.accionSeleccionada = accionSeleccionada;
		this.cuentaCustodia = cuentaCustodia;
		this.email = email;
		this.celular = celular;
		this.monto_o_cantidad = monto_o_cantidad;
		if (this.monto_o_cantidad == 1) {
			this.monto_comprar = monto_comprar;
			this.cantidad_comprar = null;
		} else {
			this.cantidad_comprar = monto_comprar;
			this.monto_comprar = null;
		}
		
		this.tipo_precio = tipo_precio;
		if (this.tipo_precio == TIPOS_PRECIO.L) {
			this.limite_precio = limite_precio;
		} else {
			this.limite_precio = null;
		}
		
		this.numeroDias = numeroDias;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// sfa must be set before initComponents and Validar_RecargaDesafio, which both use it, and
		// the views must be looked up before rellenaDatos writes into them.
		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();
		
		Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_dep_plazo_conf_inv));
		setHasOptionsMenu(true);
		
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
		
		initComponents();
		Validar_RecargaDesafio();
	}
	
	private void initComponents() {
		// Views are found through the activity, which works because by onActivityCreated this
		// fragment's inflated view is attached to the activity's hierarchy.
		tv_coord1 = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_coord1);
		tv_coord2 = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_coord2);
		tv_coord3 = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_coord3);
		
		tv_cantidad_acciones = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_cantidad_acciones);
		tv_comision_corredora = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_comision_corredora);
		tv_derecho_bolsa = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_derecho_bolsa);
		tv_gasto_total = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_gasto_total);
		
		tv_monto_comprar = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_monto_estimado_comprar);
		tv_monto_pagar = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_monto_pagar);
		tv_tipo_precio = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_tipo_precio);
		tv_valor = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_valor);
		tv_instrucciones = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_instrucciones);
		tv_precio = (TextView) sfa.findViewById(R.id.tv_inv_acc_compra_val_precio);
		
		et_email = (EditText) sfa.findViewById(R.id.et_inv_acc_compra_val_mail);
		et_telefono = (EditText) sfa.findViewById(R.id.et_inv_acc_compra_val_celular);
		bt_confirmar = (Button) sfa.findViewById(R.id.bt_inv_acc_compra_val_confirmar);
		bt_terminos = (Button) sfa.findViewById(R.id.bt_inv_acc_compra_val_terminos);
		vp_cuentas = (ViewPager) sfa.findViewById(R.id.vp_inv_acc_compra_val_cargo);
		vpi_cuentas = (CirclePageIndicator) sfa.findViewById(R.id.vpi_inv_acc_compra_val_cargo);
		cb_terminos_condiciones = (CheckBox) sfa.findViewById(R.id.cb_inv_acc_compra_val_terminos_condiciones);
		// The listener reads et_coord1 to et_coord3, which are assigned further down; it runs on
		// check changes after this method has finished.
		cb_terminos_condiciones.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					condiciones_aceptadas = true;
				} else {
					condiciones_aceptadas = false;
				}
				bt_confirmar.setEnabled(isChecked && et_coord1.length() == 2 && et_coord2.length() == 2 && et_coord3.length() == 2);
			}
		});
		vpi_cuentas.setFillColor(0xFF555555);
		vpi_cuentas.setPageColor(0xFFDDDDDD);
		
		bt_terminos.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A new dialog is built on each tap, cancelable, showing the terms text parsed
				// from HTML.
				final Dialog dialog = new Dialog(sfa);  
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
				dialog.setContentView(R.layout.informacion_legal_dialog);
				dialog.setCancelable(true);
				
				TextView tv_titulo = (TextView)dialog.findViewById(R.id.tv_info_legal);
				tv_titulo.setText(sfa.getResources().getString(R.string.terminos_y_condiciones_title));
				TextView tv_texto = (TextView)dialog.findViewById(R.id.tv_texto_informacion);
				tv_texto.setText(Html.fromHtml(sfa.getResources().getString(R.string.terminos_y_condiciones_text)));
				
				dialog.show();
			}
		});
		
		// cambiafoco enables this button once focus has reached the third coordinate and the
		// terms checkbox is checked, or the checkbox does so once all three coordinates are filled.
		bt_confirmar.setEnabled(false);
		bt_confirmar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Confirmar();
			}
		});

		// Each field gets its own watcher so typing in any of them triggers the delayed focus
		// move.
		et_coord1 = (EditText) sfa.findViewById(R.id.et_inv_acc_compra_val_1);
		// A numeric keyboard appears. The digits are masked like a password.
		et_coord1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord1.addTextChangedListener(new CustomTextWatcher());
		et_coord2 = (EditText) sfa.findViewById(R.id.et_inv_acc_compra_val_2);
		et_coord2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord2.addTextChangedListener(new CustomTextWatcher());
		et_coord3 = (EditText) sfa.findViewById(R.id.et_inv_acc_compra_val_3);
		et_coord3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_coord3.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_coord3.addTextChangedListener(new CustomTextWatcher());
	}
	
	/**
	 * Blank or null inputs become "0" before parsing, so the computations below see zero rather
	 * than failing on null.
	 */
	private void rellenaDatos() {
		tv_valor.setText(accionSeleccionada.getNombreAccion());
		if (monto_comprar == null || monto_comprar.trim().equals("")) {
			monto_comprar = "0";
		}
		if (limite_precio == null || limite_precio.trim().equals("")) {
			limite_precio = "0";
		}
		if (cantidad_comprar == null || cantidad_comprar.trim().equals("")) {
			cantidad_comprar = "0";
		}
		double d_montoComprar = 0;
		double d_precioActual = 0;
		double d_precioLimite = 0;
		long l_cantidadComprar = 0;
		// One try covers every parse, so a failure stops the rest: if the current price cannot be
		// parsed, the limit price and quantity stay 0 as well.
		try {
			d_montoComprar = Double.parseDouble(monto_comprar);
			d_precioActual = Double.parseDouble(accionSeleccionada.getPrecioActual());
			d_precioLimite = Double.parseDouble(limite_precio);
			l_cantidadComprar = Long.parseLong(cantidad_comprar);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// In amount mode the entered amount is the total, and the price line shows the
		// limite_precio text.
		if (monto_o_cantidad == 1) {
			try {
				monto_total_comprar = d_montoComprar;
				tv_monto_comprar.setText(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf(monto_total_comprar), Constant.DIVISA));
			} catch (Exception e) {
				e.printStackTrace();
				tv_monto_comprar.setText("-");
			}
			try {
				tv_precio.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(limite_precio, Constant.DIVISA, 2));				
			} catch (Exception e) {
				e.printStackTrace();
				tv_precio.setText("-");
			}
		} else {
			if (tipo_precio == TIPOS_PRECIO.L) {
				// The cast to long drops the fraction before the value becomes a double: 3 shares
				// at 1000.75 give 3002.25, stored as 3002.
				double monto = (long) (l_cantidadComprar * d_precioLimite);
				try {
					monto_total_comprar = monto;
					tv_monto_comprar.setText(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf(monto_total_comprar), Constant.DIVISA));
				} catch (Exception e) {
					e.printStackTrace();
					tv_monto_comprar.setText("-");
				}
				try {
					tv_precio.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(limite_precio, Constant.DIVISA, 2));				
				} catch (Exception e) {
					e.printStackTrace();
					tv_precio.setText("-");
				}
			} else {
				double monto = (long) (l_cantidadComprar * d_precioActual);
				try {
					monto_total_comprar = monto;
					tv_monto_comprar.setText(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf(monto_total_comprar), Constant.DIVISA));
				} catch (Exception e) {
					e.printStackTrace();
					tv_monto_comprar.setText("-");
				}
				try {
					tv_precio.setText(cl.santander.santanderCL.utils.Utils.parseImporteConDivisa(d_precioActual, Constant.DIVISA, 2));				
				} catch (Exception e) {
					e.printStackTrace();
					tv_precio.setText("-");
				}
			}
		}
		// Quantity mode shows the entered quantity. Amount mode divides the total by the limit or
		// current price and truncates, e.g. 100000 / 3000 gives 33, or 0 when the price is 0; the
		// result overwrites cantidad_comprar, which Confirmar sends.
		if (monto_o_cantidad == 2) {
			tv_cantidad_acciones.setText(cl.santander.santanderCL.utils.Utils.parseImporte(cantidad_comprar, 0));
		} else {
			if (tipo_precio == TIPOS_PRECIO.L) {
				l_cantidadComprar = 0;
				if (d_precioLimite != 0) {
					l_cantidadComprar = (long)(monto_total_comprar / d_precioLimite);
				}
				cantidad_comprar = String.valueOf(l_cantidadComprar);
				tv_cantidad_acciones.setText(cl.santander.santanderCL.utils.Utils.parseImporte(cantidad_comprar, 0));
			} else {
				l_cantidadComprar = 0;
				if (d_precioActual != 0) {
					l_cantidadComprar = (long)(monto_total_comprar / d_precioActual);
				}
				cantidad_comprar = String.valueOf(l_cantidadComprar);
				tv_cantidad_acciones.setText(cl.santander.santanderCL.utils.Utils.parseImporte(cantidad_comprar, 0));
			}
		}
		tv_coord1.setText(tarj_coord1);
		tv_coord2.setText(tarj_coord2);
		tv_coord3.setText(tarj_coord3);
		
		if (tipo_precio == TIPOS_PRECIO.L) {
			// Index 1 of the resource array labels limit-price orders and index 2 every other
			// type.
			tv_tipo_precio.setText(getResources().getStringArray(R.array.tipos_precio_acciones_compra)[1]);
		} else {
			tv_tipo_precio.setText(getResources().getStringArray(R.array.tipos_precio_acciones_compra)[2]);
		}
				
		// Each rate is multiplied by the total and truncated on its own, so gTotal equals the sum
		// of the two shown fees: 150050 at 0.005 gives 750 (from 750.25). A rate that fails to
		// parse shows "-" and adds nothing.
		gTotal = 0;
		try {
			double d_comision = Double.parseDouble(comision);
			gTotal += (int) (monto_total_comprar * d_comision);
			tv_comision_corredora.setText(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf((int) (monto_total_comprar * d_comision)), Constant.DIVISA));
		} catch (Exception e) {
			e.printStackTrace();
			tv_comision_corredora.setText("-");
		}
		try {
			double d_derechos = Double.parseDouble(derechos);
			gTotal += (int) (monto_total_comprar * d_derechos);
			tv_derecho_bolsa.setText(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf((int) (monto_total_comprar * d_derechos)), Constant.DIVISA));
		} catch (Exception e) {
			e.printStackTrace();
			tv_derecho_bolsa.setText("-");
		}
		tv_gasto_total.setText(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf(gTotal), Constant.DIVISA));
		// The amount to pay is the total plus gTotal, formatted with the currency and a fixed note
		// appended.
		tv_monto_pagar.setText(cl.santander.santanderCL.utils.Utils.parseImporte(String.valueOf(monto_total_comprar + gTotal), Constant.DIVISA) + " (Incluye Comisiones y considera precio límite o precio actual referencial informado)");
		
		// The pager lists the accounts from the service response; its current page is the account
		// Confirmar charges.
		pageAdapterOrigen = new ProductosPageAdapter(sfa, cuentas);
		vp_cuentas.setAdapter(pageAdapterOrigen);
		vpi_cuentas.setViewPager(vp_cuentas);
		
		et_email.setText(email);
		et_telefono.setText(celular);
		tv_instrucciones.setText(sfa.getResources().getString(R.string.help_recarga_1) + " " + tarjeta + " " + sfa.getResources().getString(R.string.help_recarga_2));
	}

	/**
	 * Every error dialog's OK runs retry, which calls the confirm service again and refills the
	 * screen with fresh coordinate labels.
	 */
	private void Confirmar() {
		Runnable retry =  new Runnable()
		{
			public void run()
			{
				Validar_RecargaDesafio();
			}
		};
		
		String [] slbOpciones = new String[1];
		slbOpciones[0] = sfa.getResources().getString(R.string.ok);
		
		// getCoords clears each field as it reads it and the third read disables the button, so
		// any failed attempt needs the coordinates typed again.
		String coord1 = getCoords(0);
		String coord2 = getCoords(1);
		String coord3 = getCoords(2);
		
		String mail = et_email.getText().toString();
		String celular = et_telefono.getText().toString();
		
		try {
			Object response = null;
			String limite = null;
			// Limit orders send the entered limit; other types send the share's current price as
			// the limit.
			if (tipo_precio == TIPOS_PRECIO.L) {
				limite = limite_precio;
			} else {
				limite = accionSeleccionada.getPrecioActual();
			}
			// The call runs on the calling thread, the UI thread here, and blocks until the
			// service answers or throws.
			response = ServicesManager.AccionesCompraValidar(sfa, cuentaCustodia, accionSeleccionada.getNombreAccion(), cantidad_comprar, limite, String.valueOf(monto_total_comprar), String.valueOf(monto_total_comprar + gTotal), accionSeleccionada.getPrecioActual(), tipo_precio.toString(), cuentas.get(vp_cuentas.getCurrentItem()).getNumeroContrato(), String.valueOf(numeroDias), Global.m_User.getRut_usuario(), coord1, coord2, coord3, celular, mail);
			if (response != null) {
				// The report replaces the shared container and is put on the back stack, so going
				// back returns to this screen.
				FragmentTransaction ft = sfm.beginTransaction();
				Fragment fragment = new InversionesAccionesCompraReport(monto_total_comprar, monto_total_comprar + gTotal, cantidad_comprar, cuentas.get(vp_cuentas.getCurrentItem()).getNumeroContratoScreen(), accionSeleccionada, tipo_precio, limite_precio);
				ft.replace(R.id.ly_banca_contenedor, fragment);
				ft.addToBackStack(null);
				ft.commit();
			} else {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, slbOpciones, retry).show();
			}
		} catch (SoapFaultException sfe) {
			// A SOAP fault shows the fault's own message.
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), sfe.getMessage(), 1, slbOpciones, retry).show();
		} catch (InfoException ie) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), ie.getInfo().getMsgUsuario(), 1, slbOpciones, retry).show();
		} catch (CertificationException ce) {
			// The logoff action clears the logged-in flag and switches the action bar to its first
			// tab.
			Runnable logoff_retry =  new Runnable()
			{
				public void run()
				{
					// Logoff errors are ignored; the session is closed locally anyway
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e) {
					} catch (InfoException e) {
					} catch (CertificationException e) {
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String [] logoff = new String[1];
			logoff[0] = getResources().getString(R.string.boton_salir_certificado);
			if (ce.isPublic()) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, logoff, logoff_retry).show();
            } else {
            	Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, logoff, logoff_retry).show();
            }
		}
	}
	
	/**
	 * Typing in field 1 then waiting 1 s moves focus to field 2, then field 3; from field 3 the
	 * keyboard is hidden, the button is enabled if the terms are accepted, and the root view is
	 * asked for focus.
	 */
	public void cambiafoco() {
		if (et_coord1.isFocused()) {
			et_coord2.requestFocus();
		} else if (et_coord2.isFocused()) {
			et_coord3.requestFocus();
		} else if (et_coord3.isFocused()) {
			// The delayed runnable can fire after the fragment has left its activity, when
			// getActivity returns null and no system service can be fetched.
			if (getActivity() == null)
				return;
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_coord3.getWindowToken(), 0);
			if (condiciones_aceptadas) {
				bt_confirmar.setEnabled(true);
			}
			
			m_View.requestFocus();
		}
	}
	
	/**
	 * Returns the field's text and clears it; index 2 also disables confirm, and any other index
	 * returns "" without touching a field.
	 */
	public String getCoords(int coord) {
		String sReturn = "";
		switch (coord) {
			case 0:
				sReturn = et_coord1.getText().toString();
				et_coord1.setText("");
				break;
			case 1:
				sReturn = et_coord2.getText().toString();
				et_coord2.setText("");
				break;
			case 2:
				sReturn = et_coord3.getText().toString();
				et_coord3.setText("");
				bt_confirmar.setEnabled(false);
				break;
		}
		
		return sReturn;
	}
	
	/**
	 * Fetches the data the screen depends on and only then calls rellenaDatos; on any failure the
	 * OK button runs onBackPressed, leaving a screen that has nothing to show.
	 */
	private void Validar_RecargaDesafio() {
		Runnable retry =  new Runnable()
		{
			public void run() {
				sfa.onBackPressed();
			}
		};
		
		String [] slbOpciones = new String[1];
		slbOpciones[0] = sfa.getResources().getString(R.string.ok);
		
		try {
			AccionesCompraConfirmarResponse response = null;
			// The query uses the logged-in user's rut and the custody account from the
			// constructor.
			response = ServicesManager.AccionesCompraConfirma(sfa, Global.m_User.getRut_usuario(), cuentaCustodia);
			if (response != null) {
				// Fields are stored before rellenaDatos because it reads all of them, including
				// the rates and the card number for the instructions text.
				cuentas = response.getAcciones();
				tarj_coord1 = response.getCoordenada1();
				tarj_coord2 = response.getCoordenada2();
				tarj_coord3 = response.getCoordenada3();
				derechos = response.getDerechos();
				gastos = response.getGastos();
				comision = response.getComision();
				tarjeta = response.getNumeroTarjeta();
				rellenaDatos();
			} else {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, slbOpciones, retry).show();
			}
		} catch (SoapFaultException sfe) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), sfe.getMessage(), 1, slbOpciones, retry).show();
		} catch (InfoException ie) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), ie.getInfo().getMsgUsuario(), 1, slbOpciones, retry).show();
		} catch (CertificationException ce) {
			Runnable logoff_retry =  new Runnable()
			{
				public void run()
				{
					// Logoff errors are ignored; the session is closed locally anyway
					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e) {
					} catch (InfoException e) {
					} catch (CertificationException e) {
					}
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String [] logoff = new String[1];
			logoff[0] = getResources().getString(R.string.boton_salir_certificado);
			if (ce.isPublic()) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1, logoff, logoff_retry).show();
            } else {
            	Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1, logoff, logoff_retry).show();
            }
		}
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	if (container == null) {
            // Without a container the fragment is not displayed, so no view is created.
            return null;
        }
        
		// Inflated without attaching; the container attaches the view, and m_View keeps it for
		// cambiafoco and font setup.
		m_View = inflater.inflate(R.layout.inversiones_acciones_compra_validar, container, false);
        return m_View;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home item behaves like the back key; other items fall through to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                sfa.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
}
