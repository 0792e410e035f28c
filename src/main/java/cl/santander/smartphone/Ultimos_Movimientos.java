/*
 * Shows the recent movements of one product at a time from a product list. A pager switches
 * between products, three tabs narrow the list, a date search is available for accounts only, and
 * pull-to-refresh reloads the list. Every load goes through cargaMovimientosCuenta, which takes
 * movements from a per-product cache or from the ServicesManager call that fits the account type.
 * It then hands them to filtraMovimientosCuenta, which fills the adapter and switches between the
 * list and empty views. The UI callbacks and the background refresh task share id, mapa_cache,
 * _movAll and m_iFilterSelect. A page change that arrives while a refresh is running is held and
 * replayed once the refresh ends.
 */
package cl.santander.smartphone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.MovimientosLineaCreditoResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.markupartist.android.widget.PullToRefreshListView;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * Serves as its own list item click handler and, through the page indicator, as its own page
 * change listener.
 */
public class Ultimos_Movimientos extends SherlockFragment implements OnItemClickListener, ViewPager.OnPageChangeListener
{

	private Date									_mDesde;
	private Date									_mHasta;
	private LinearLayout							list;
	private LinearLayout							empty;
	/**
	 * Holds one of the TIPO_ constants, which chooses the service call, the action bar title,
	 * whether the date search bar stays visible and which detail fragment a click opens.
	 */
	int												m_tipo_cuenta;
	public static final int							TIPO_CUENTAS		= 0;
	public static final int							TIPO_LINEAS			= 1;
	public static final int							TIPO_TARJETAS		= 2;
	View											m_View;
	ListView										m_ListMovimientos;
	AdapterUltimosMovimientos						adapterUltimosMovs;
	/**
	 * Holds the full list for the product on screen; the tab filters read from it, and
	 * FILTER_ERROR replaces it with an empty list.
	 */
	ArrayList<ItemMovimiento>						_movAll;
	ArrayList<ItemMovimiento>						_movFiltrados;
	/**
	 * Values 0 to 2 also serve as indexes into m_TabButtons in setActiveTabButton, so their order
	 * must match initTabButtons.
	 */
	public static final int							FILTER_TODOS		= 0;
	public static final int							FILTER_ABONOS		= 1;
	public static final int							FILTER_CARGOS		= 2;
	public static final int							FILTER_ERROR		= -1;
	Button[]										m_TabButtons		= new Button[3];
	/**
	 * Holds the last filter applied; a request for the same value again leaves the adapter
	 * untouched. It starts at 0, which equals FILTER_TODOS.
	 */
	int												m_iFilterSelect;
	Button											bt_fecha;
	Button											bt_todos;
	Button											bt_abonos;
	Button											bt_cargos;
	MatrizProductos									cuentas;
	/**
	 * Keyed by product and filled on the first load of each product; entries are removed only
	 * before a refresh, a date search or the latest-movements action.
	 */
	HashMap<ItemProducto, ArrayList<ItemMovimiento>>	mapa_cache;
	CirclePageIndicator								vpi_indicator;
	ViewPager										vp_pager;
	ProductosPageAdapter							pageAdapter;
	/**
	 * Holds both the index into cuentas of the product on screen and the pager page that shows it.
	 */
	int												id;
	SherlockFragmentActivity						sfa;
	FragmentManager									sfm;
	private RefreshDataTask							refreshTask;
	/**
	 * Set to -1 when no page change is waiting for the refresh task to finish.
	 */
	private int										paginaPendiente		= -1;
	
	/**
	 * With this constructor, cuentas and mapa_cache stay null; the three-argument constructor is
	 * the one that sets them.
	 */
	public Ultimos_Movimientos( )
	{
		
	}
	
	public Ultimos_Movimientos(MatrizProductos cuentas_cliente, int id_cuenta, int m_tipo_cuenta)
	{
		this.mapa_cache = new HashMap<ItemProducto, ArrayList<ItemMovimiento>>();
		this.cuentas = cuentas_cliente;
		this.id = id_cuenta;
		this.m_tipo_cuenta = m_tipo_cuenta;
	}
	
	/**
	 * Loads the movements of producto and shows them through the current filter. With mostrar
	 * false, no dialogs are shown and the list is not notified, which suits the refresh task.
	 * Dates are used only for TIPO_CUENTAS; null dates ask for the default range.
	 */
	private void cargaMovimientosCuenta(ItemProducto producto, Date desde, Date hasta, boolean mostrar)
	{
		ArrayList<ItemMovimiento> list_mov = null;
		String[] b ={ sfa.getResources().getString(R.string.ok) };
		try
		{
			// A cache hit skips the service call, so moving back to an earlier page shows what was
			// loaded before, including a date-range result.
			if (mapa_cache.containsKey(producto))
			{
				list_mov = mapa_cache.get(producto);
			}
			else
			{
				if (this.m_tipo_cuenta == TIPO_CUENTAS)
				{
					list_mov = ServicesManager.MovimientosCuenta(sfa, producto, desde, hasta, mostrar);
				}
				else if (this.m_tipo_cuenta == TIPO_LINEAS)
				{
					MovimientosLineaCreditoResponse _movLinea = ServicesManager.MovimientosLinea(sfa, producto, mostrar);
					if (_movLinea != null)
					{
						list_mov = _movLinea.getMovimientos();
					}
				}
				else if (this.m_tipo_cuenta == TIPO_TARJETAS)
				{
					list_mov = ServicesManager.MovimientosTarjetas(sfa, producto, null, null, producto.isNacional(), mostrar);
				}
				// A null result is stored too, so later calls for this product take the error
				// branch without calling the service until the entry is removed.
				mapa_cache.put(producto, list_mov);
			}
			if (list_mov != null)
			{
				_movAll = list_mov;
				// Setting the selection to -2, which matches no filter, forces the filter to
				// rebuild with the new list. For example, with the second tab active (1), the temp
				// keeps 1 and the call compares 1 against -2, so the list is refilled.
				int m_iFilterSelectTemp = m_iFilterSelect;
				m_iFilterSelect = -2;
				filtraMovimientosCuenta(m_iFilterSelectTemp, mostrar);
			}
			else
			{
				if (mostrar)
				{
					Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception),
							getResources().getString(R.string.error_generico_ws), 1, b, null).show();
				}
				// After a failed load the list is emptied and the empty view is shown when mostrar
				// is true.
				filtraMovimientosCuenta(-1, mostrar);
			}
		}
		catch (SoapFaultException soapEx_)
		{
			if (mostrar)
			{
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), soapEx_.getMessage(),
						1, b, null).show();
			}
			// When the service call throws, the put into mapa_cache is skipped, so the next load
			// of this product calls the service again.
			filtraMovimientosCuenta(-1, mostrar);
		}
		catch (InfoException infoEx_)
		{
			if (mostrar)
			{
				Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception),
						infoEx_.getInfo().getMsgUsuario(), 1, b, null).show();
			}
			filtraMovimientosCuenta(-1, mostrar);
		}
		catch (final CertificationException e) 
		{
			// Passed to the dialog as its action: it logs off and ignores any failure, then marks
			// the user as logged out and selects the first action bar tab.
			final Runnable accionSalir = new Runnable() 
			{
				@Override
				public void run() 
				{
					// Deslogueo y limpieza de los datos de usuario
					try 
					{
						ServicesManager.LogOff(sfa);
					} 
					catch (SoapFaultException sfe) 
					{
						// No hacer nada
					} 
					catch (InfoException ie) 
					{
						// No hacer nada
					} 
					catch (CertificationException ce) 
					{
						// No hacer nada
					}
					
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			
			final String[] botones = new String[1];
			botones[0] = getResources().getString(R.string.boton_salir_certificado);
			
			// This path does not call the filter, so the list keeps whatever it showed before.
			// The dialog is shown on the UI thread, as this may run inside the refresh task.
			sfa.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (e.isPublic()) 
					{
						Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), 
								getResources().getString(R.string.contenido_certificado_publico), 1, botones, accionSalir).show();
					} 
					else 
					{
						Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), 
								getResources().getString(R.string.contenido_certificado_privado), 1, botones, accionSalir).show();
					}
				}
			});
		}
	}
	
	/**
	 * Fills the adapter with the movements matching filtro. The first time, when no adapter
	 * exists, it creates one and attaches it with setAdapter. When mostrar is true, it notifies
	 * the adapter, scrolls and updates the list or empty views.
	 */
	private void filtraMovimientosCuenta(final int filtro, final boolean mostrar)
	{
		// From the refresh task the adapter's list is changed on the UI thread, ahead of the
		// notify in onPostExecute, so the ListView never sees it change unannounced.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			sfa.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					filtraMovimientosCuenta(filtro, mostrar);
				}
			});
			return;
		}
		// When filtro equals m_iFilterSelect, only the visibility step below runs.
		if (m_iFilterSelect != filtro)
		{
			switch (filtro)
			{
				case FILTER_ABONOS:
					_movFiltrados = new ArrayList<ItemMovimiento>();
					for (int i = 0; i < _movAll.size(); i++)
					{
						// The split depends only on the display string, so an amount shown as
						// "-1.500" counts as a charge and "1.500" does not.
						String importe = _movAll.get(i).getImporteScreen();
						if (!importe.contains("-"))
						{
							_movFiltrados.add(_movAll.get(i));
						}
					}
					if (adapterUltimosMovs != null)
					{
						adapterUltimosMovs.setMovimientos(_movFiltrados);
						if (mostrar)
						{
							adapterUltimosMovs.notifyDataSetChanged();
						}
					}
					else
					{
						adapterUltimosMovs = new AdapterUltimosMovimientos(sfa.getApplicationContext(), _movFiltrados);
						m_ListMovimientos.setAdapter(adapterUltimosMovs);
					}
					m_iFilterSelect = FILTER_ABONOS;
					break;
					
				case FILTER_CARGOS:
					_movFiltrados = new ArrayList<ItemMovimiento>();
					for (int i = 0; i < _movAll.size(); i++)
					{
						String importe = _movAll.get(i).getImporteScreen();
						if (importe.contains("-"))
						{
							_movFiltrados.add(_movAll.get(i));
						}
					}
					if (adapterUltimosMovs != null)
					{
						adapterUltimosMovs.setMovimientos(_movFiltrados);
						if (mostrar)
						{
							adapterUltimosMovs.notifyDataSetChanged();
						}
					}
					else
					{
						adapterUltimosMovs = new AdapterUltimosMovimientos(sfa.getApplicationContext(), _movFiltrados);
						m_ListMovimientos.setAdapter(adapterUltimosMovs);
					}
					m_iFilterSelect = FILTER_CARGOS;
					break;
					
				// m_iFilterSelect keeps its previous value here, so the tab that was selected
				// stays recorded while an empty list is shown.
				case FILTER_ERROR:
					_movAll = new ArrayList<ItemMovimiento>();
					if (adapterUltimosMovs != null)
					{
						adapterUltimosMovs.setMovimientos(_movAll);
						if (mostrar)
						{
							adapterUltimosMovs.notifyDataSetChanged();
						}
					}
					else
					{
						adapterUltimosMovs = new AdapterUltimosMovimientos(sfa.getApplicationContext(), _movAll);
						m_ListMovimientos.setAdapter(adapterUltimosMovs);
					}
					break;
					
				// The adapter gets _movAll itself, not a copy, so a later FILTER_ERROR or reload
				// changes the list this tab shows.
				case FILTER_TODOS:
					if (adapterUltimosMovs != null)
					{
						adapterUltimosMovs.setMovimientos(_movAll);
						if (mostrar)
						{
							adapterUltimosMovs.notifyDataSetChanged();
						}
					}
					else
					{
						adapterUltimosMovs = new AdapterUltimosMovimientos(sfa.getApplicationContext(), _movAll);
						m_ListMovimientos.setAdapter(adapterUltimosMovs);
					}
					m_iFilterSelect = FILTER_TODOS;
					break;
			}
			if (m_ListMovimientos != null)
			{
				// Scrolls to list position 1, the same offset of one that onItemClick subtracts.
				if (mostrar)
					m_ListMovimientos.setSelection(1);
			}
		}
		// When mostrar is false, the refresh task's onPostExecute updates the visibility instead.
		if (mostrar)
		{
			if ((m_ListMovimientos == null) || (adapterUltimosMovs == null) || (adapterUltimosMovs.getCount() == 0))
			{
				list.setVisibility(View.GONE);
				empty.setVisibility(View.VISIBLE);
			}
			else
			{
				list.setVisibility(View.VISIBLE);
				empty.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Second step of the date search: desde has already passed validaDesde, and this picker asks
	 * for the end date.
	 */
	private void filtrado(Date desde)
	{
		_mDesde = desde;
		// Cancelling the end date picker reopens the start date picker, so the user can pick a
		// different start date.
		CustomDatePickerDialog datePicker = new CustomDatePickerDialog(sfa, true, new OnCancelListener() 
		{
			
			@Override
			public void onCancel(DialogInterface arg0) 
			{
				filtradoFecha();
			}
		}, 1);
		
		datePicker.setCancelListener(new Runnable() 
		{	
			@Override
			public void run() 
			{
				filtradoFecha();
			}
		});

		
		datePicker.setOkListener
			( new Runnable() 
			  {	
				@Override
				public void run() 
				{
					String[] b ={ getString(R.string.ok) };
					
					if (validaHasta(_mDesde, datePicker.getDate()))
					{
						_mHasta = datePicker.getDate();
						
						// An end date after the present moment is pulled back to now.
						if(_mHasta.after(new Date()))
							_mHasta = new Date();
						
						// The cached entry is dropped first; otherwise the cache would return the
						// old list and the range would be ignored.
						mapa_cache.remove(cuentas.get(id));
						cargaMovimientosCuenta(cuentas.get(id), _mDesde, _mHasta,true);
					}
					else
					{
						Utils.getAlertDialog(sfa, getString(R.string.title_info_exception), 
								Constant.ERROR_CONSULTA_FECHAS, 1, b, null).show();
					}
					datePicker.dismiss();
				}
			});
		
		// Drops the cache and loads the default range, with no dates.
		datePicker.setUltimosListener
			( new Runnable() 
			{	
				@Override
				public void run() 
				{
					mapa_cache.remove(cuentas.get(id));
					cargaMovimientosCuenta(cuentas.get(id), null, null, true);
					datePicker.dismiss();
				}
			});
		
		datePicker.show();
		
	}
	
	/**
	 * First step of the date search: a valid start date leads on to filtrado, and an invalid one
	 * shows a range error.
	 */
	private void filtradoFecha()
	{
		CustomDatePickerDialog datePicker = new CustomDatePickerDialog(sfa, true, null, 0);

		
		datePicker.setCancelListener(null);

		datePicker.setOkListener
		( new Runnable() 
		  {	
			@Override
			public void run() 
			{
				String[] b ={ getString(R.string.ok) };
				
				if(validaDesde(datePicker.getDate()))
				{
					filtrado(datePicker.getDate());
				}
				else
				{
					Utils.getAlertDialog(sfa, getString(R.string.title_info_exception), 
							Constant.ERROR_CONSULTA_FECHAS_RANGO, 1, b, null).show();
				}
				datePicker.dismiss();
				
			}
		});
	
		datePicker.setUltimosListener
			( new Runnable() 
			{	
				@Override
				public void run() 
				{
					mapa_cache.remove(cuentas.get(id));
					cargaMovimientosCuenta(cuentas.get(id), null, null, true);
					datePicker.dismiss();
				}
			});
		
		datePicker.show();
		
	}
	
	/**
	 * Returns today's calendar date moved back three months, keeping the current time of day.
	 * Calendar.set does not reset the hour fields, and getInstance starts from the present moment.
	 */
	private Date getFechaLimite()
	{
		Date actuald = new Date();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// Usando DateFormat format method we can create a string
		// representation of a date with the defined format.
		String reportDate = sdf.format(actuald);
		
		String[] partes = reportDate.split("/");
		
		Calendar c = Calendar.getInstance();
		c.set(Integer.parseInt(partes[2]), Integer.parseInt(partes[1])-1, Integer.parseInt(partes[0]));
		// When the target month is shorter, Calendar moves the day back to that month's last day,
		// so day 31 becomes day 30 in a 30-day month.
		c.add(Calendar.MONTH, (-3));
		
		return c.getTime();
	}
	
	/**
	 * Accepts a start date between the three-month limit and now, both ends included.
	 */
	private boolean validaDesde(Date desde)
	{
		Date limite = getFechaLimite();
		
		if (!(limite.before(desde) || (limite.compareTo(desde) == 0)) || desde.after(new Date()))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts an end date no earlier than both the limit and desde. A future date passes here and
	 * is clamped to now by the caller.
	 */
	private boolean validaHasta(Date desde, Date hasta)
	{
		Date limite = getFechaLimite();
		
		if (!(limite.before(hasta) || (limite.compareTo(hasta) == 0))
			|| !(desde.before(hasta) || (desde.compareTo(hasta) == 0)) )
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Needs cuentas and id to be set. The indicator receives the page listener after setViewPager
	 * has linked it to the pager, and setCurrentItem opens the pager on the current product.
	 */
	public void initPageAdapter()
	{
		vpi_indicator = (CirclePageIndicator) sfa.findViewById(R.id.vpi_ultimosmov);
		vp_pager = (ViewPager) sfa.findViewById(R.id.vp_ultimosmov);
		pageAdapter = new ProductosPageAdapter(sfa, cuentas);
		vp_pager.setAdapter(pageAdapter);
		vpi_indicator.setViewPager(vp_pager);
		vpi_indicator.setFillColor(0xFF555555);
		vpi_indicator.setPageColor(0xFFDDDDDD);
		
		vpi_indicator.setCurrentItem(id);
		
		vpi_indicator.setOnPageChangeListener(this);
	}
	
	/**
	 * Must run after the three buttons have been looked up, because it stores whatever the fields
	 * hold at that point.
	 */
	public void initTabButtons()
	{
		m_TabButtons[0] = bt_todos;
		m_TabButtons[1] = bt_abonos;
		m_TabButtons[2] = bt_cargos;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Every later sfa call relies on this line, so this method has to run before any load or
		// click.
		sfa = this.getSherlockActivity();
		sfm = sfa.getSupportFragmentManager();

		if (m_tipo_cuenta == TIPO_CUENTAS)
			Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_movimientos_cc));
		else if (m_tipo_cuenta == TIPO_LINEAS)
			Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_movimientos_linea));
		else if (m_tipo_cuenta == TIPO_TARJETAS)
			Utils.setActionBarMode(2, sfa.getSupportActionBar(), getResources().getString(R.string.ab_movimientos_tarjeta));

		setHasOptionsMenu (true);

		initPageAdapter();
		Utils.overrideFonts(sfa.getApplicationContext(), m_View);
	
		list = (LinearLayout) sfa.findViewById(R.id.ll_lista);
		empty = (LinearLayout) sfa.findViewById(R.id.ll_empty_list);
		
		bt_fecha = (Button) sfa.findViewById(R.id.bt_ultimosmov_findbydate);
		bt_fecha.setOnClickListener(new Button.OnClickListener() 
		{
			public void onClick(View view) 
			{
				filtradoFecha();
			}
		});
		
		// Lines and cards make no use of dates when loading, so the search bar is hidden for them.
		if(m_tipo_cuenta == TIPO_LINEAS)
		{
			((LinearLayout) sfa.findViewById(R.id.ll_ult_movs_busqueda)).setVisibility(View.GONE);
		}
		
		if (m_tipo_cuenta == TIPO_TARJETAS)
		{
			((LinearLayout) sfa.findViewById(R.id.ll_ult_movs_busqueda)).setVisibility(View.GONE);
		}
		
		bt_todos = (Button) sfa.findViewById(R.id.bt_ultimosmov_todos);
		bt_todos.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				setActiveTabButton(FILTER_TODOS);
			}
		});
		bt_abonos = (Button) sfa.findViewById(R.id.bt_ultimosmov_abonos);
		bt_abonos.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				setActiveTabButton(FILTER_ABONOS);
			}
		});
		bt_cargos = (Button) sfa.findViewById(R.id.bt_ultimosmov_cargos);
		bt_cargos.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View view) {
				setActiveTabButton(FILTER_CARGOS);
			}
			
		});
		
		
		
		initTabButtons();
		// At this point m_ListMovimientos is still null and m_iFilterSelect is already 0, so this
		// call only marks the first tab and shows the empty view until the load below.
		setActiveTabButton(FILTER_TODOS);

		// Carga de la lista
		m_ListMovimientos = (ListView) sfa.findViewById(R.id.lv_ultimosmov);
		
		//-------- Pull-To-Refresh
		((PullToRefreshListView) m_ListMovimientos).setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() 
		{
			@Override 
			public void onRefresh() 
			{
				refreshTask = new RefreshDataTask();
				refreshTask.execute();
			}
		});
		
		((PullToRefreshListView) m_ListMovimientos).setTexts(getString(R.string.tap), 
				getString(R.string.pull), getString(R.string.release), 
				getString(R.string.loading));
		
		
		m_ListMovimientos.setOnItemClickListener(this);
		// Clearing the adapter makes the first filter call build a new one and attach it to the
		// ListView that was just looked up.
		adapterUltimosMovs = null;
		cargaMovimientosCuenta(cuentas.get(id), null, null, true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		if (container == null)
		{
			// We have different layouts, and in one of them this
			// fragment's containing frame doesn't exist. The fragment
			// may still be created from its saved state, but there is
			// no reason to try to create its view hierarchy because it
			// won't be displayed. Note this is not needed -- we could
			// just run the code below, where we would create and return
			// the view hierarchy; it would just never be used.
			return null;
		}
		// Kept in m_View for overrideFonts in onActivityCreated; inflated with false because the
		// fragment manager attaches the view itself.
		m_View = inflater.inflate(R.layout.ultimos_movimientos, container,
				false);
		return m_View;
	}
	


	/*
	 * Volver atras x ActionBar
	 **/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button goes back, and the superclass result is returned in every case.
		switch (item.getItemId()) {

	    	case android.R.id.home:
	    		sfa.onBackPressed();
	    		break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
	{
		// The adapter index is one less than the list position. Section rows open nothing.
		if (adapterUltimosMovs.getItem(position -1).getTipo() != Constant.TIPO_MOVIMIENTO.SECCION)
		{
			// Cards open their own detail fragment; every other type shares one.
			if (m_tipo_cuenta != TIPO_TARJETAS)
			{
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new DetalleUltimosMovimientos(cuentas.get(id), adapterUltimosMovs.getItem(position -1), m_tipo_cuenta));
				// Added to the back stack, so going back returns to this list, and
				// onActivityCreated reuses mapa_cache rather than calling the service again.
				ft.addToBackStack(null);
				ft.commit();
			}
			else
			{
				FragmentTransaction ft = sfm.beginTransaction();
				ft.replace(R.id.ly_banca_contenedor, new DetalleUltimosMovimientosTarjeta(cuentas.get(id), adapterUltimosMovs.getItem(position -1), m_tipo_cuenta));
				ft.addToBackStack(null);
				ft.commit();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	/**
	 * Loads the product of the new page, taking it from the cache when one is there.
	 */
	@Override
	public void onPageSelected(int position)
	{

		// The refresh task reads id and mapa_cache, so it has to finish before id changes to
		// the new page. The page change is kept and applied when the task completes.
		if (refreshTask != null && refreshTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			// The progress dialog is shown only for the first page change that waits; later ones
			// just overwrite the pending page.
			if (paginaPendiente == -1)
				ServicesManager.showProgress(sfa);
			paginaPendiente = position;
			return;
		}
		this.id = position;
		cargaMovimientosCuenta(cuentas.get(id), null, null, true);

	}

	/**
	 * Marks the button at index active and applies that filter. A value outside 0 to 2 selects no
	 * button.
	 */
	public void setActiveTabButton(int active)
	{
		for (int i = 0; i < m_TabButtons.length; i++)
		{
			m_TabButtons[i].setSelected(false);
		}

		for (int i = 0; i < m_TabButtons.length; i++)
		{
			if (active == i)
			{
				m_TabButtons[i].setSelected(true);
			}
		}
		// The filter is always applied with mostrar true, so the list and the empty view are
		// updated right away.
		filtraMovimientosCuenta(active, true);
	}

	/**
	 * Clears three Global fields each time the fragment resumes, before the superclass runs.
	 */
	@Override
	public void onResume()
	{
		Global.documentoVisto = null;
		Global.cuentaChequeVer = null;
		Global.itemChequeVer = null;
		super.onResume();
	}
	
	/**
	 * Reloads the current product off the UI thread by dropping its cache entry and loading it
	 * again with mostrar false. Dialogs and list updates are left to onPostExecute and to the
	 * filter's UI-thread post.
	 */
	private class RefreshDataTask extends AsyncTask<Void, Void, Boolean> 
	{
		@Override
		protected Boolean doInBackground(Void... none) 
		{
			// When the task is cancelled before it starts, the cache is left as it was.
			if (isCancelled()) return false;
			
			mapa_cache.remove(cuentas.get(id));
			cargaMovimientosCuenta(cuentas.get(id), null, null, false);
			
			if (isCancelled()) return false;
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean data) 
		{
			if (data) 
			{ 
				// The adapter list was swapped by the runnable posted from the filter, which the
				// main thread runs before this method.
				adapterUltimosMovs.notifyDataSetChanged();
				
				if((m_ListMovimientos == null) || (adapterUltimosMovs == null) || (adapterUltimosMovs.getCount() == 0))
				{
					list.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
				else
				{
					list.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE);
				}
			}
			((PullToRefreshListView) m_ListMovimientos).onRefreshComplete();
	        super.onPostExecute(data);
	        // Replays a page change that arrived during the refresh.
	        if (paginaPendiente != -1)
	        {
	        	int pagina = paginaPendiente;
	        	paginaPendiente = -1;
	        	// The task's status stays RUNNING until onPostExecute returns. The field is
	        	// cleared first so that onPageSelected loads the page rather than queuing it
	        	// again.
	        	refreshTask = null;
	        	ServicesManager.cancelProgress();
	        	onPageSelected(pagina);
	        }
		}
	} 
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
}
