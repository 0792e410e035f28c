/*
 * Finds bank points of interest around a location and shows them in a map or list child fragment.
 * onActivityCreated wires the toggle and filter buttons, loads categories (cached in
 * Global.categorias_poi) and asks whether to locate automatically; a yes reaches the handler,
 * which either runs GPS_Engine or offers the location settings. A manual address comes from
 * CustomOtraLocDialog instead. Both paths end in mostrarPOIS, which builds the search type from
 * button and filter state, queries ServicesManager.ListadoPois, assigns icons and swaps the child
 * fragment. A progress dialog runs on its own looper thread from cargaDialogo and is closed
 * through that thread's overridden interrupt.
 */
package cl.santander.smartphone.localizador;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemCategoria;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.famtec.android.gps.GPS_Engine;
import cl.santander.santanderCL.utils.Constant.TIPO_BUSQUEDA;
import cl.santander.santanderCL.utils.Constant.TIPO_POI;
import cl.santander.santanderCL.ws.security.SecurityHeader;
import cl.santander.smartphone.Global;
import cl.santander.smartphone.R;
import cl.santander.smartphone.ServicesManager;
import cl.santander.smartphone.Utils;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import uk.co.calnono.santanderUK.famtec.android.geolocation.GeoLocation;
import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * setRetainInstance in onCreate keeps this instance across activity recreation, so posicionActual,
 * the filter flags and fragmento survive it.
 */
public class Localizador extends SherlockFragment {

	/**
	 * Serves both as the result of isLocationAvailable and as the request code for the location
	 * settings screen checked in onActivityResult.
	 */
	private static final int ACTIVO = 10;
	FragmentActivity fa;
	private GPS_Engine gps;
	private GeoPosition posicionActual;
	private ArrayList<ItemPOI> listaOficinas;
	private ArrayList<ItemCategoria> categorias;
	/**
	 * Parallel by index to categorias; null until a filter dialog is accepted, and reset to null
	 * by loadCategories.
	 */
	private ArrayList<Boolean> cat_seleccionadas;
	/**
	 * The progress dialog created on the alertdialog thread; null before it is shown and after
	 * interrupt dismisses it.
	 */
	private AlertDialog pd;
	private TextView tv_direccion;
	/**
	 * Created with zero permits in cargaDialogo and released once the dialog is shown, so
	 * interrupt cannot dismiss a dialog that does not exist yet.
	 */
	private Semaphore ad_semaphore;
	private Button bt_otra;
	private Button bt_filtro;
	private Button bt_suc_caj;
	private Button bt_ofertas;
	private Localizador sf;
	private ImageView iv_auto_loc;
	private Thread alertdialog;
	private TextView tv_localizacion;
	private CustomOtraLocDialog cold;
	private CustomFiltrosPoiDialog cfdp;
	private SherlockFragmentActivity sfa;
	FragmentManager fmg;
	private boolean cajeros;
	private boolean sucursales;
	protected static final int NADA_ACTIVO = 0;
	private static final int MAPA = 1;
	private static final int LISTA = 2;
	/**
	 * Starts at 0, which is neither MAPA nor LISTA, so the first mostrarPOIS shows the map.
	 */
	private int fragmento;
	private Timer timer;

	/**
	 * The message value is ignored; both the auto-locate icon and the yes button of the first
	 * prompt send 0, and every message rechecks the providers before locating.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isLocationAvailable() != NADA_ACTIVO) {
				localizaAutomaticamente();
			} else {
				makeGPSalert();
			}
		}
	};

	/**
	 * Returns the ids of marked categories, or null when nothing was ever marked or none is
	 * marked. Example: categorias A,B,C with marks false,true,true gives [B, C]. It assumes both
	 * lists have the same length.
	 */
	private ArrayList<String> filtraCategorias() {

		ArrayList<String> ids = null;
		if (cat_seleccionadas != null) {
			for (int i = 0; i < categorias.size(); i++) {
				if (cat_seleccionadas.get(i)) {
					if (ids == null)
						ids = new ArrayList<String>();
					ids.add(categorias.get(i).getIdCategoria());
				}
			}
		}

		return ids;
	}

	/**
	 * Maps the two toggle buttons, the branch and ATM flags and the category marks to a search
	 * type. A null mark list counts as having active categories, so offers stay included before
	 * any filtering. Example: both buttons on, only sucursales, all marks false gives SUCURSALES.
	 * null means nothing to search, and mostrarPOIS then shows an empty list.
	 */
	private TIPO_BUSQUEDA getTipoBusqueda() {
		if (bt_suc_caj.isSelected() && bt_ofertas.isSelected()) {
			if (sucursales && cajeros) {
				boolean hayActivas = false;
				for (int i = 0; (cat_seleccionadas != null) && i < cat_seleccionadas.size(); i++) {
					if (cat_seleccionadas.get(i))
						hayActivas = true;
				}
				if (cat_seleccionadas != null && hayActivas == false) {
					return TIPO_BUSQUEDA.SUCURSALES_CAJEROS;

				} else
					return TIPO_BUSQUEDA.TODOS;
			} else if (sucursales) {
				boolean hayActivas = false;
				for (int i = 0; (cat_seleccionadas != null) && i < cat_seleccionadas.size(); i++) {
					if (cat_seleccionadas.get(i))
						hayActivas = true;
				}
				if (cat_seleccionadas != null && hayActivas == false)
					return TIPO_BUSQUEDA.SUCURSALES;
				else {
					return TIPO_BUSQUEDA.IMPERDIBLES_SUCURSALES;
				}
			} else if (cajeros) {
				boolean hayActivas = false;
				for (int i = 0; (cat_seleccionadas != null) && i < cat_seleccionadas.size(); i++) {
					if (cat_seleccionadas.get(i))
						hayActivas = true;
				}
				if (cat_seleccionadas != null && hayActivas == false)
					return TIPO_BUSQUEDA.CAJEROS;
				else {
					return TIPO_BUSQUEDA.IMPERDIBLES_CAJEROS;
				}
			} else {
				boolean hayActivas = false;
				for (int i = 0; (cat_seleccionadas != null) && i < cat_seleccionadas.size(); i++) {
					if (cat_seleccionadas.get(i))
						hayActivas = true;
				}

				if (cat_seleccionadas != null && hayActivas == false)
					return null;
				else {
					return TIPO_BUSQUEDA.IMPERDIBLES;
				}
			}
		} else if (bt_suc_caj.isSelected()) {
			if (sucursales && cajeros) {
				return TIPO_BUSQUEDA.SUCURSALES_CAJEROS;
			} else if (sucursales) {
				return TIPO_BUSQUEDA.SUCURSALES;
			} else if (cajeros) {
				return TIPO_BUSQUEDA.CAJEROS;
			} else {
				return null;
			}
		} else if (bt_ofertas.isSelected()) {
			boolean hayActivas = false;
			for (int i = 0; (cat_seleccionadas != null) && i < cat_seleccionadas.size(); i++) {
				if (cat_seleccionadas.get(i))
					hayActivas = true;
			}
			if (cat_seleccionadas != null && hayActivas == false)
				return null;
			else {
				return TIPO_BUSQUEDA.IMPERDIBLES;
			}
		} else
			return null;
	}

	/**
	 * Decides whether the filter button is highlighted, that is whether the current filters narrow
	 * the results. Only branches and ATMs: true unless both flags are set. Only offers: true if
	 * any category is unmarked. A null list never counts as unmarked.
	 */
	private boolean hayCategoriaDesactivada(ArrayList<Boolean> cat_seleccionadas) {
		if (bt_suc_caj.isSelected() && bt_ofertas.isSelected()) {
			for (int i = 0; (cat_seleccionadas != null) && i < cat_seleccionadas.size(); i++) {
				if (cat_seleccionadas.get(i) == false)
					return true;
			}
			if (sucursales && cajeros)
				return false;
			else
				return true;
		} else if (bt_suc_caj.isSelected()) {
			if (sucursales && cajeros)
				return false;
			else
				return true;
		} else {
			for (int i = 0; (cat_seleccionadas != null) && i < cat_seleccionadas.size(); i++) {
				if (cat_seleccionadas.get(i) == false)
					return true;

			}
			return false;
		}
	}

	/**
	 * Views are looked up through the activity, so the layout must already be attached. The
	 * starting state is both flags true, with offers selected and branches/ATMs off.
	 */
	private void initComponents() {
		sucursales = true;
		cajeros = true;
		tv_localizacion = (TextView) fa.findViewById(R.id.tv_loc_actual);
		tv_direccion = (TextView) fa.findViewById(R.id.tv_direccion);
		bt_filtro = (Button) fa.findViewById(R.id.bt_filtros);
		bt_otra = (Button) fa.findViewById(R.id.bt_otra_loc);
		bt_suc_caj = (Button) fa.findViewById(R.id.bt_suc_caj);
		bt_ofertas = (Button) fa.findViewById(R.id.bt_ofertas);
		iv_auto_loc = (ImageView) fa.findViewById(R.id.iv_auto_loc);

		iv_auto_loc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				handler.sendEmptyMessage(0);
			}
		});

		bt_suc_caj.setSelected(false);
		bt_ofertas.setSelected(true);

		// Shared by both toggle buttons. It flips the tapped button but flips it back if that
		// would leave both off, so at least one stays selected. It only refetches once a position
		// exists.
		OnClickListener onClickBorrarFiltros = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((Button) v).isSelected()) {
					((Button) v).setSelected(false);
				} else {
					((Button) v).setSelected(true);
				}

				// Reverting here also skips the refetch, since the selection did not really
				// change.
				if (!bt_suc_caj.isSelected() && !bt_ofertas.isSelected()) {
					((Button) v).setSelected(true);
				} else if (posicionActual != null) {
					mostrarPOIS();
				}

				if (hayCategoriaDesactivada(cat_seleccionadas))
					bt_filtro.setSelected(true);
				else
					bt_filtro.setSelected(false);
			}
		};

		bt_suc_caj.setOnClickListener(onClickBorrarFiltros);

		bt_ofertas.setOnClickListener(onClickBorrarFiltros);

		bt_filtro.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View vista) {
				// Runs when the filter dialog is accepted; nothing changes unless the dialog
				// reports a modification.
				Runnable onClickFiltros = new Runnable() {

					@Override
					public void run() {
						if (cfdp.isModificado()) {
							cat_seleccionadas = cfdp.getMarcadas();
							cajeros = cfdp.isCajeros();
							sucursales = cfdp.isSucursales();

							if (hayCategoriaDesactivada(cat_seleccionadas))
								bt_filtro.setSelected(true);
							else
								bt_filtro.setSelected(false);

							if (posicionActual != null) {
								mostrarPOIS();
							}
						}
					}
				};
				// Tells the dialog which sections to offer. Because one button is always selected,
				// the last branch means branches/ATMs only.
				TIPO_BUSQUEDA tipo_busqueda;

				if (bt_ofertas.isSelected() && bt_suc_caj.isSelected())
					tipo_busqueda = TIPO_BUSQUEDA.TODOS;
				else if (bt_ofertas.isSelected())
					tipo_busqueda = TIPO_BUSQUEDA.IMPERDIBLES;
				else
					tipo_busqueda = TIPO_BUSQUEDA.SUCURSALES_CAJEROS;

				// A new dialog on each tap, seeded with the current marks and flags so it opens
				// showing the present filter.
				cfdp = new CustomFiltrosPoiDialog(sfa, true, null, categorias, cat_seleccionadas, tipo_busqueda, sucursales,
						cajeros);
				cfdp.setCanceledOnTouchOutside(false);
				cfdp.setAceptarRunnable(onClickFiltros);
				cfdp.show();
			}
		});

		bt_otra.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The chosen address is read back only when the dialog fires the runnable on item
				// selection.
				cold = new CustomOtraLocDialog(sfa, true, null);

				Runnable run = new Runnable() {

					@Override
					public void run() {
						Address direccion = cold.getAddressSelected();
						localizaManualmente(direccion);
					}
				};
				cold.setRunnableOnItemSelection(run);
				cold.show();
			}
		});

		Utils.overrideFonts(sfa, getView());
	}

	/**
	 * ACTIVO when either the GPS or the network provider is enabled, NADA_ACTIVO otherwise.
	 */
	private int isLocationAvailable() {

		LocationManager manager = (LocationManager) fa.getSystemService(Context.LOCATION_SERVICE);
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			return ACTIVO;
		}
		return NADA_ACTIVO;
	}

	/**
	 * A non-empty global cache is reused without network access or icon downloads. Otherwise it
	 * fetches from the service; on any failure an alert is shown and the list stays empty. It then
	 * downloads one icon per category and stores the result globally.
	 */
	private void loadCategories() {
		String[] opciones = new String[] { getResources().getString(R.string.ok) };
		cat_seleccionadas = null;
		categorias = new ArrayList<ItemCategoria>();

		if (Global.categorias_poi != null && Global.categorias_poi.size() > 0) {
			categorias = Global.categorias_poi;
			return;
		}

		try {
			categorias = ServicesManager.getCategorias(sfa);
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(),
					1, opciones, null).show();
			categorias = new ArrayList<ItemCategoria>();
		} catch (InfoException e) {
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(),
					1, opciones, null).show();
			categorias = new ArrayList<ItemCategoria>();
		} catch (CertificationException e) {
			// Accepting the certificate alert marks the user logged out and returns to the first
			// tab.
			Runnable run = new Runnable() {
				@Override
				public void run() {
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String[] opcionesCert = { getResources().getString(R.string.boton_salir_certificado) };
			if (e.isPublic()) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(
						R.string.contenido_certificado_publico), 1, opcionesCert, run).show();
			} else {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(
						R.string.contenido_certificado_privado), 1, opcionesCert, run).show();
			}
		}

		ServicesManager.showProgress(sfa);

		// Icons are fetched here so setIcons can hand them to offer points without further
		// downloads.
		for (int i = 0; categorias != null && i < categorias.size(); i++) {
			categorias.get(i).setIcono(Utils.downloadImage(sfa, categorias.get(i).getUrlIcono()));
		}

		// An empty list is cached too, but the size check above ignores it, so the next load
		// retries the service.
		Global.categorias_poi = categorias;

		ServicesManager.cancelProgress();
	}

	/**
	 * Shows the progress dialog, then 200 ms later runs the lookup on the main thread through
	 * tv_direccion's queue. The lookup runs only when a network is available; GetLocation
	 * returning 1 counts as success. On success the points are fetched and the first address line
	 * of the reverse geocode is shown, empty when none comes back.
	 */
	private void localizaAutomaticamente() {
		cargaDialogo();

		tv_direccion.postDelayed(new Runnable() {
			@Override
			public void run() {

				// A fresh engine per attempt, given the dialog pd; it is stopped and dropped right
				// after the lookup.
				gps = new GPS_Engine(fa, pd);

				int established = -1;
				gps.Init_GPS();
				gps.setPrecision(10);
				posicionActual = new GeoPosition();

				if (Utils.isNetworkAvailable(fa)) {
					// The timeout is armed before the blocking GetLocation so it can stop the GPS
					// if no fix arrives; it is cancelled once the call returns.
					scheduleGeo();
					established = gps.GetLocation(posicionActual);
					timer.cancel();
				}

				gps.stop_GPS();
				gps = null;

				if (established == 1) {
					if (alertdialog != null) {
						// Blocks until the dialog has been shown, then dismisses it; the later
						// check at the end of run sees pd already null. (Checking pd here raced
						// with the dialog's thread and left acquire below waiting forever.)
						alertdialog.interrupt();
					}
					mostrarPOIS();
					String direccion = "";
					List<Address> direcciones = GeoLocation.getLocationInfo(posicionActual, fa);
					if (direcciones != null && direcciones.size() > 0) {
						direccion = direcciones.get(0).getAddressLine(0);
					}
					tv_direccion.setText(direccion);

				}

				// Closes the dialog when the lookup did not succeed and the dialog was not already
				// closed.
				if (pd != null) {
					alertdialog.interrupt();
				}

			}
		}, 200);

	}

	/**
	 * Reuses the existing posicionActual object when present and overwrites its coordinates with
	 * the chosen address, then fetches points and shows its first line.
	 */
	private void localizaManualmente(final Address direccion) {
		cargaDialogo();

		tv_direccion.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (posicionActual == null) {
					posicionActual = new GeoPosition();
				}
				posicionActual.m_estado = 1;
				posicionActual.m_latitud = direccion.getLatitude();
				posicionActual.m_longitud = direccion.getLongitude();
				mostrarPOIS();
				String linea = direccion.getAddressLine(0);
				tv_direccion.setText(linea);
				if (alertdialog != null) {
					alertdialog.interrupt();
				}
			}
		}, 200);
	}

	/**
	 * Shown when no provider is enabled. Yes opens the location settings with request code ACTIVO,
	 * which leads back to onActivityResult; No rechecks the providers and locates only if one was
	 * enabled in the meantime.
	 */
	private void makeGPSalert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(fa);
		builder.setMessage(getResources().getString(R.string.servicios_loc));
		builder.setTitle(getResources().getString(R.string.loc_auto_desactivada));
		builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivityForResult(intent, ACTIVO);
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (isLocationAvailable() != NADA_ACTIVO) {
					localizaAutomaticamente();
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();

	}

	/**
	 * Every failure path leaves listaOficinas as an empty list, so the child fragment always gets
	 * a non-null list. It needs posicionActual set whenever a search type exists, which the
	 * callers ensure. The search is centred on the current coordinates with 5000 and 20 passed as
	 * given.
	 */
	private void mostrarPOIS() {
		String[] opciones = new String[] { getResources().getString(R.string.ok) };

		try {
			ArrayList<String> filtros = filtraCategorias();

			if (getTipoBusqueda() == null)
				listaOficinas = null;
			else
				listaOficinas = ServicesManager.ListadoPois(sfa, posicionActual.m_latitud, posicionActual.m_longitud, 5000, 20,
						filtros, getTipoBusqueda(), true);

			// ListadoPois may return null; an empty list lets setIcons and the child fragments run
			// unchanged.
			if (listaOficinas == null)
				listaOficinas = new ArrayList<ItemPOI>();

			setIcons();
		} catch (SoapFaultException e) {
			Utils.getAlertDialog(sfa, getString(R.string.title_soap_exception), e.getMessage(), 1, opciones, null)
					.show();
			listaOficinas = new ArrayList<ItemPOI>();
		} catch (InfoException e) {
			Utils.getAlertDialog(sfa, getString(R.string.title_info_exception), e.getInfo().getMsgUsuario(), 1,
					opciones, null).show();
			listaOficinas = new ArrayList<ItemPOI>();
		} catch (CertificationException e) {
			listaOficinas = new ArrayList<ItemPOI>();
			Runnable run = new Runnable() {
				@Override
				public void run() {
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String[] opcionesCert = { getResources().getString(R.string.boton_salir_certificado) };
			if (e.isPublic()) {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(
						R.string.contenido_certificado_publico), 1, opcionesCert, run).show();
			} else {
				Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(
						R.string.contenido_certificado_privado), 1, opcionesCert, run).show();
			}

		} catch (Exception e) {
			Utils.getAlertDialog(sfa, getString(R.string.title_error_exception), getString(R.string.error_generico_ws),
					1, opciones, null).show();
			listaOficinas = new ArrayList<ItemPOI>();
		}

		// Keeps the list view if it is active; any other state, including the initial 0, shows the
		// map.
		FragmentTransaction fts = fmg.beginTransaction();
		fts.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

		if (fragmento == LISTA) {
			fts.replace(R.id.ly_localizador_contenido, new Lista(posicionActual, listaOficinas));
			fragmento = LISTA;
		} else {
			fts.replace(R.id.ly_localizador_contenido, new Mapa(posicionActual, listaOficinas));
			fragmento = MAPA;
		}

		fts.commit();

	}

	/**
	 * After 100000 ms (100 s) it stops the GPS and, on the main thread, dismisses the dialog only
	 * if alertdialog is still the thread captured when the timer was set, so an old timer cannot
	 * close a later search's dialog.
	 */
	private void scheduleGeo() {
		final Thread hilo = alertdialog;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {

				// Timeout exceeded
				if (gps != null) {
					gps.stop_GPS();
				}
				tv_direccion.post(new Runnable() {
					@Override
					public void run() {
						if (pd != null && alertdialog == hilo) {
							alertdialog.interrupt();
						}
					}
				});
			}
		}, 100000);

	}

	/**
	 * Offer points take the icon of the category with the same id (the last match wins); branches
	 * and ATMs get fixed drawables; other types are left as they are. Needs categorias loaded
	 * first.
	 */
	private void setIcons() {
		for (int i = 0; i < listaOficinas.size(); i++) {
			if (listaOficinas.get(i).getTipo().equals(TIPO_POI.IMPERDIBLE)) {
				for (int j = 0; j < categorias.size(); j++) {
					if (listaOficinas.get(i).getOferta().getIdCategoria().equals(categorias.get(j).getIdCategoria()))
						listaOficinas.get(i).setIcono(categorias.get(j).getIcono());
				}
			} else if (listaOficinas.get(i).getTipo().equals(TIPO_POI.SUCURSAL)) {
				listaOficinas.get(i).setIcono(getResources().getDrawable(R.drawable.santander2));
			} else if (listaOficinas.get(i).getTipo().equals(TIPO_POI.CAJERO)) {
				listaOficinas.get(i).setIcono(getResources().getDrawable(R.drawable.santander1));
			}
		}

	}

	/**
	 * Yes hands over to the handler; No does nothing, leaving the manual location button and the
	 * auto-locate icon.
	 */
	private void userWantsAutomaticLocation() {
		AlertDialog.Builder builder = new AlertDialog.Builder(fa);
		builder.setMessage(getResources().getString(R.string.usar_loc)).setTitle(getResources().getString(R.string.localizacion))
				.setCancelable(false).setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						handler.sendEmptyMessage(NADA_ACTIVO);
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();

	}

	/**
	 * Builds the dialog layout, then starts a thread with its own Looper that shows the dialog, so
	 * it can be shown while the main thread is blocked in the GPS lookup. A new semaphore is made
	 * per call, so each dialog has its own release.
	 */
	public void cargaDialogo() {

		LayoutInflater li = (LayoutInflater) fa.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View layout_aux = li.inflate(R.layout.geocoding_dialog, (ViewGroup) fa.findViewById(R.id.ly_root_geocoding_dialog));

		final TextView text = (TextView) layout_aux.findViewById(R.id.tv_geocoding_dialog_text);
		text.setText(getResources().getString(R.string.buscar_ubicacion));
		text.setTypeface(Utils.tf_bold);

		ad_semaphore = new Semaphore(0);

		alertdialog = new Thread() {
			AlertDialog.Builder builder;
			Looper looper;

			// Overrides interrupt to close the dialog instead of interrupting the thread: it waits
			// for the semaphore, dismisses pd, quits the looper and clears both fields.
			@Override
			public void interrupt() {
				try {
					ad_semaphore.acquire();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (pd != null) {
					System.out.println("Interrupt");
					pd.dismiss();
					// quit is posted so it runs on the dialog thread's own looper, which ends
					// Looper.loop in run.
					new Handler(looper).post(new Runnable() {
						@Override
						public void run() {
							looper.quit();
						}
					});
					pd = null;
					alertdialog = null;
				}
			}

			@Override
			public void run() {

				Looper.prepare();
				looper = Looper.myLooper();
				this.builder = new AlertDialog.Builder(fa);
				builder.setView(layout_aux);
				pd = builder.show();
				pd.setCanceledOnTouchOutside(false);
				ad_semaphore.release();
				Looper.loop(); // Loops thread
				Looper.myLooper().quit(); // Safe
				// termination
			}

		};
		alertdialog.start();
	}

	/**
	 * fa, fmg and sfa must be set before initComponents uses them. Loading categories and the
	 * location prompt are posted to the view's queue and run 50 ms later.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fa = getSherlockActivity();
		fmg = fa.getSupportFragmentManager();
		sfa = getSherlockActivity();
		sf = this;
		Global.fromDirections = false;
		Utils.setActionBarMode(NADA_ACTIVO, sfa.getSupportActionBar(), "");
		initComponents();
		setHasOptionsMenu(true);
		getView().postDelayed(new Runnable() {

			@Override
			public void run() {
				loadCategories();
				userWantsAutomaticLocation();
			}
		}, 50);
	}

	/**
	 * Returning from the location settings (request ACTIVO) sets Utils.GPS_MENU and asks about
	 * automatic location again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ACTIVO || resultCode == LISTA) {
			Utils.GPS_MENU = true;
			userWantsAutomaticLocation();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getSherlockActivity().getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.navigation_bar_image_no_logo));
		getSherlockActivity().getSupportMenuInflater().inflate(R.menu.main_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container, no view is created.
		if (container == null) {
			return null;
		}
		return inflater.inflate(R.layout.localizador_tab, container, false);
	}

	/**
	 * Switches between map and list, rebuilding the child from the current position and list. A
	 * tap on the mode already shown, or before anything is shown, does nothing but still returns
	 * true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_map:
			if (fragmento == LISTA) {
				FragmentTransaction fts = fmg.beginTransaction();
				fts.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fts.replace(R.id.ly_localizador_contenido, new Mapa(posicionActual, listaOficinas));
				fts.commit();
				fragmento = MAPA;
				return true;
			}
			break;

		case R.id.menu_list:
			if (fragmento == MAPA) {
				FragmentTransaction fts = fmg.beginTransaction();
				fts.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fts.replace(R.id.ly_localizador_contenido, new Lista(posicionActual, listaOficinas));
				fts.commit();
				fragmento = LISTA;
				return true;
			}
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * On each resume a session-expired dialog is registered with SecurityHeader; its OK button
	 * marks the user logged out.
	 */
	@Override
	public void onResume() {

		Runnable cerrar = new Runnable() {
			@Override
			public void run() {
				Global.getInstance().m_bUserLogged = false;
			}
		};
		Dialog dialogo = Utils.getAlertDialog(sfa, getResources().getString(R.string.desconexion), getResources().getString(
				R.string.sesion_expirada), 1, new String[] { getResources().getString(R.string.ok) }, cerrar);
		SecurityHeader.getInstance().setDialog(dialogo);
		super.onResume();
	}

}
