/*
 * Shows the monthly summary of one credit line from a product list: opening balance, cheques or
 * charges, deposits or credits, and closing balance. A pager lets the user swipe across all the
 * lines in that list. onActivityCreated builds the pager, finds the four text fields and loads the
 * summary for the starting index; each later page selection loads the summary for the new index
 * through cargaResumen. Responses from ServicesManager.ResumenLinea are kept per product, so
 * returning to a page does not query the service again. Service errors show a dialog and blank the
 * fields, and a certificate error offers a logout that returns to the first tab.
 */
package cl.santander.smartphone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.MovimientosLineaCreditoResponse;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

/**
 * Clase que muestra el resumen del movimiento del mes.
 * 
 */

public class LineaCreditoResumen extends SherlockFragment implements
		OnPageChangeListener {

	/**
	 * Summaries already fetched, keyed by product; created only by the two-argument constructor.
	 */
	private HashMap<ItemProducto, MovimientosLineaCreditoResponse> mapa_cache;

	MatrizProductos lineas;
	ProductosPageAdapter pageAdapter;
	ViewPager vp_pager;
	CirclePageIndicator vpi_indicator;

	View root;
	int id;
	Button bt_volver;

	private TextView tv_saldo_ini, tv_saldo_final, tv_cheques, tv_depositos;

	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	View m_View;

	public LineaCreditoResumen() {

	}

	/**
	 * p is the list of credit lines shown in the pager, and id is the index of the line to open
	 * first; onActivityCreated uses both.
	 */
	public LineaCreditoResumen(MatrizProductos p, int id) {

		this.mapa_cache = new HashMap<ItemProducto, MovimientosLineaCreditoResponse>();
		this.lineas = p;
		this.id = id;
	}

	/*
	 * Metodos Auxiliares
	 */

	private void cargaResumen(final ItemProducto item) {

		// Los resumenes ya consultados se guardan en cache por producto
		MovimientosLineaCreditoResponse response = null;
		String okStr = sfa.getResources().getString(R.string.ok);

		try {

			if (mapa_cache.containsKey(item)) {

				response = mapa_cache.get(item);
			} else {

				response = ServicesManager.ResumenLinea(sfa, item);
				// The response is stored before the null check, so a null result is cached as
				// well, and that product then shows the generic error on later selections without
				// a new query.
				mapa_cache.put(item, response);
			}

			if (response != null) {

				// Argument order matches rellenaDatos: opening balance, cheques, deposits, closing
				// balance.
				this.rellenaDatos(response.getSaldoInicial(),
						response.getChequeCargos(),
						response.getDepositoAbonos(), response.getSaldoFinal());
			} else {

				Utils.getAlertDialog(
						sfa,
						this.getResources().getString(
								R.string.title_error_exception),
						this.getResources().getString(R.string.error_generico_ws),
						1, new String[] { okStr }, null).show();
				this.rellenaDatos("", "", "", "");
			}

		} catch (SoapFaultException f) {

			Utils.getAlertDialog(
					sfa,
					this.getResources().getString(R.string.title_soap_exception),
					f.getMessage(),
					1, new String[] { okStr }, null).show();
			this.rellenaDatos("", "", "", "");
		} catch (InfoException e) {

			Utils.getAlertDialog(
					sfa,
					this.getResources().getString(R.string.title_info_exception),
					e.getInfo().getMsgUsuario(),
					1, new String[] { okStr }, null).show();
			this.rellenaDatos("", "", "", "");
		} catch (CertificationException e) {

			// Given to the dialog together with its single exit button. When run, it logs off
			// while ignoring any of the three service errors, clears the logged-in flag and
			// selects the first tab. Unlike the other branches, this one leaves the fields as they
			// were.
			Runnable interfaz = new Runnable() {

				@Override
				public void run() {

					try {
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException s) {
					} catch (InfoException i) {
					} catch (CertificationException c) {
					}

					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(
							sfa.getSupportActionBar().getTabAt(0));
				}
			};

			String[] buttons = new String[1];
			buttons[0] = this.getResources().getString(
					R.string.boton_salir_certificado);

			// Only the title and text differ between the public and private certificate cases;
			// both share the same button and action.
			if (e.isPublic()) {

				Utils.getAlertDialog(
						sfa,
						this.getResources().getString(
								R.string.titulo_certificado_publico),
						this.getResources().getString(
								R.string.contenido_certificado_publico), 1,
						buttons, interfaz).show();
			} else {

				Utils.getAlertDialog(
						sfa,
						this.getResources().getString(
								R.string.titulo_certificado_privado),
						this.getResources().getString(
								R.string.contenido_certificado_privado), 1,
						buttons, interfaz).show();
			}
		}
	}

	/**
	 * Classifies a displayed amount for colouring: -1 if it contains a minus sign anywhere, 0 if
	 * it parses as the integer zero once '$' is removed, and 1 otherwise, including text that does
	 * not parse. For example, "$ 0" gives 0, "-$ 300" gives -1, and "$ 1.500" fails to parse
	 * because of the dot and gives 1.
	 */
	private int comparadorMonto(String n) {

		int salida = 0;
		if (n.contains("-")) {
			salida = -1;
		} else {
			n = n.replace("$", " ").trim();
			try {
				salida = Integer.parseInt(n);
				if (salida == 0) {
					salida = 0;
				} else {
					salida = 1;
				}
			} catch (Exception e) {
				salida = 1;
			}
		}
		return salida;
	}

	private void initComponents() {

		tv_saldo_ini = ((TextView) root
				.findViewById(R.id.tv_lineacredito_resumen_saldoi));
		tv_saldo_final = ((TextView) root
				.findViewById(R.id.tv_lineacredito_resumen_saldof));

		tv_cheques = ((TextView) root
				.findViewById(R.id.tv_lineacredito_resumen_cheques));
		tv_depositos = ((TextView) root
				.findViewById(R.id.tv_lineacredito_resumen_depositos));
	}

	/**
	 * Parameters come in the order opening balance, cheques, deposits, closing balance, but the
	 * setters do not follow that order, so keep the mapping when editing. Each field is then
	 * coloured from its own text.
	 */
	private void rellenaDatos(String d, String cI, String cF, String m) {

		tv_saldo_ini.setText(d);
		tv_saldo_final.setText(m);
		tv_cheques.setText(cI);
		tv_depositos.setText(cF);
		setColor(tv_saldo_ini);
		setColor(tv_cheques);
		setColor(tv_depositos);
		setColor(tv_saldo_final);
	}

	private void setColor(TextView campo) {

		// comparadorMonto returns only -1, 0 or 1, so each field ends up red, green or grey.
		switch (comparadorMonto(campo.getText().toString())) {

		case -1:

			campo.setTextColor(Color.RED);
			break;
		case 1:

			campo.setTextColor(this.getResources().getColor(R.color.green));
			break;
		case 0:

			campo.setTextColor(this.getResources().getColor(R.color.grey_texts));
			break;
		}
	}

	/**
	 * The current item is set before this fragment becomes the listener, so the starting page does
	 * not fire onPageSelected; onActivityCreated loads that first summary itself.
	 */
	public void initPageAdapter() {

		vpi_indicator = (CirclePageIndicator) sfa
				.findViewById(R.id.vpi_lineacredito_resumen);
		vp_pager = (ViewPager) sfa.findViewById(R.id.vp_lineacredito_resumen);

		pageAdapter = new ProductosPageAdapter(this.sfa, lineas);
		vp_pager.setAdapter(pageAdapter);

		vpi_indicator.setViewPager(vp_pager);
		vpi_indicator.setFillColor(-11184811);
		vpi_indicator.setPageColor(-2236963);
		vpi_indicator.setCurrentItem(id);
		vpi_indicator.setOnPageChangeListener(this);
	}

	/*
	 * Metodos Base (Android API Ciclo de vida)
	 */

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		sfa = getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();

		Utils.setActionBarMode(ActionBar.NAVIGATION_MODE_TABS,
				sfa.getSupportActionBar(), getResources().getString(
						R.string.ab_resumen_linea));
		setHasOptionsMenu(true);

		Utils.overrideFonts(sfa.getApplicationContext(), m_View);

		initPageAdapter();
		// initComponents needs root, and cargaResumen writes into the fields it finds, so these
		// three steps must stay in this order.
		root = this.getView();

		initComponents();
		cargaResumen(lineas.get(id));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null) {
			return null;
		} else {
			m_View = inflater.inflate(R.layout.linea_credito_resumen,
					container, false);
			return m_View;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			sfa.onBackPressed();
			break;
		default:
			break;
		}
		return(super.onOptionsItemSelected(item));

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Keeps id in step with the visible page and loads its summary, from the cache when it was
	 * already fetched.
	 */
	@Override
	public void onPageSelected(int id) {

		this.id = id;
		cargaResumen(lineas.get(this.id));
	}
}
