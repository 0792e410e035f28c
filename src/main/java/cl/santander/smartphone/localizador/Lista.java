package cl.santander.smartphone.localizador;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.famtec.android.maps.PointsBubblesOverlay;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.smartphone.Global;
import cl.santander.smartphone.Main;
import cl.santander.smartphone.R;
import cl.santander.smartphone.Utils;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * List mode of the office locator. Each office in listaOficinas is one group, and its single child
 * shows the map shared through Main.mapa.
 */
public class Lista extends FragmentoInterno {
	/** Componentes */
	ExpandableListView lista;

	FragmentActivity fa;
	FragmentManager fmg;

	/** Constructores */
	public Lista() {
	}

	public Lista(GeoPosition posicionActual, ArrayList<ItemPOI> listaOficinas) {
		super(posicionActual, listaOficinas);
	}

	/** Carga el adaptador en el list */
	private void cargarListado() {
		// Carga de adaptador y definición de atributos de list
		lista.setAdapter(new MyExpandableListAdapter());
		// Single choice mode, together with the expand listener below, keeps at most one office
		// selected and open.
		lista.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// An empty BitmapDrawable draws nothing, so the default expand arrow is hidden.
		lista.setGroupIndicator(new BitmapDrawable());
		lista.setOnGroupExpandListener(new OnGroupExpandListener() {
			// The last expanded group, or -1 before any group has been opened.
			int anterior = -1;

			public void onGroupExpand(int groupPosition) {
				// Opening a group collapses the previous one. Only one open child can hold the
				// shared MapView at a time.
				if (anterior != -1 && anterior != groupPosition) {
					lista.collapseGroup(anterior);
				}
				anterior = groupPosition;
			}
		});

		// Acción al clickear.
		lista.setOnGroupClickListener(new OnGroupClickListener() {
			// A click on a collapsed group returns false, so the list expands it. A click on an
			// already expanded group opens the detail and returns true, so the group stays open.
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				/**
				 * Si el grupo ya esta expandido se muestra el detalle y no se
				 * cierra.
				 */
				boolean toReturn = false;
				if (lista.isGroupExpanded(groupPosition)) {
					/** se seleccion la posición */
					verDetalle(groupPosition);

					/** Indica que el click fue manejado */
					toReturn = true;
				}
				return toReturn;
			}
		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Referencia al contenedor princpal
		fa = getSherlockActivity();
		fmg = fa.getSupportFragmentManager();

		handlerBubble = new Handler();

		lista = (ExpandableListView) fa.findViewById(R.id.elv_lista_oficinas);

		// The bubble is removed and every overlay of the shared map is cleared before IncluirPois,
		// so what it adds is not wiped afterwards.
		MapView mapa = Main.mapa;
		if (getBubleOverlay() != null) {
			getBubleOverlay().removeBubble();
		}

		mapa.getOverlays().clear();

		IncluirPois();
		// Se llena el listado de oficinas
		cargarListado();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The instance is kept across activity recreation, so posicionActual and listaOficinas
		// survive it.
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container the fragment has no view in the hierarchy, so nothing is inflated.
		if (container == null) {
			// Si es nulo es, por que todo lo que se cargará en el Inflate es
			// invisible y no redibuja nada.
			return null;
		} else {
			return inflater.inflate(R.layout.localizador_list_fragment,
					container, false);
		}
	}

	@Override
	public void onDestroyView() {
		// Recuperar el mapa eliminandolo del contenedor actual
		if (Main.mapa.getParent() != null)
			((LinearLayout) Main.mapa.getParent()).removeAllViews();

		super.onDestroyView();
	}

	@Override
	public void onResume() {

		// Overlays and adapter are rebuilt on resume only when Global.fromDirections is set.
		// Otherwise the state set up in onActivityCreated is kept.
		if (Global.fromDirections) {
			MapView mapa = Main.mapa;
			if (getBubleOverlay() != null) {
				getBubleOverlay().removeBubble();
			}

			mapa.getOverlays().clear();

			IncluirPois();
			// Se llena el listado de oficinas
			cargarListado();
		}

		super.onResume();
	}

	/**
	 * 
	 * Clase que permite la generación dinámica del list de oficinas cercanas
	 * desplegado en modo lista del <code>localizadorFE</code> como también el
	 * mapa con un mini mapa con la ubicación de la oficina.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {

		Calendar calendar = Calendar.getInstance();

		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		/** Obtiene el identificador del grupo (Int). */
		public long getChildId(int groupPosition, int childPosition) {
			// Child ids repeat the group position. Each group has exactly one child.
			return groupPosition;
		}

		/**
		 * Obtiene la vista que contiene la información de la oficina, esto es
		 * un mini mapa con la ubicación.
		 */
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored. The shared map is
			// detached from its current parent and moved into this row, then its overlays are
			// cleared, so it shows only this office.
			MapView mapa = Main.mapa;
			if (mapa.getParent() != null)
				((LinearLayout) mapa.getParent()).removeAllViews();

			View view = View.inflate(fa, R.layout.sublistitem_oficina, null);
			LinearLayout lay_root_submap = (LinearLayout) view
					.findViewById(R.id.ly_root_submap);

			// Propiedades de mini mapa
			if (mapa.getParent() != null)
				((LinearLayout) mapa.getParent()).removeAllViews();

			lay_root_submap.addView(mapa);
			mapa.getOverlays().clear();

			ItemPOI o = listaOficinas.get(groupPosition);

			Drawable iconSantander = getResources().getDrawable(
					R.drawable.santander2);
			iconSantander.setBounds(0, 0, iconSantander.getIntrinsicWidth(),
					iconSantander.getIntrinsicHeight());

			List<Overlay> mapOverlays = mapa.getOverlays();
			PointsBubblesOverlay itemizedoverlay = new PointsBubblesOverlay(
					iconSantander, getSherlockActivity(), mapa, true,
					handlerBubble, getSherlockActivity().getResources()
							.getDrawable(R.drawable.bub));

			Calendar calendario = Calendar.getInstance();

			Drawable icono2 = Utils.reesCalarPOI(o.getIcono(), getResources());
			// Degrees to microdegrees, for example -33.4489 becomes -33448900. The cast truncates
			// toward zero.
			GeoPoint punto = new GeoPoint((int) (o.getLatitud() * 1E6),
					(int) (o.getLongitud() * 1E6));

			String nombre = o.getNombre();
			String direccion = o.getDireccion();

			itemizedoverlay.setPoints(new GeoPoint[] { punto });
			itemizedoverlay.setOficinas(new String[] { direccion });
			itemizedoverlay.setIconos(new Drawable[] { icono2 });
			itemizedoverlay.setTexts(new String[] { nombre });
			itemizedoverlay.iniciaOverlay();

			mapOverlays.add(itemizedoverlay);
			mapa.postInvalidate();

			mapa.getController().animateTo(punto);
			mapa.getController().setZoom(16);

			try {
				// This turns off the built-in zoom controls and makes the map non-clickable inside
				// the row. Mapa.centrarMapa sets clickable back to true.
				mapa.setBuiltInZoomControls(false);
				mapa.setClickable(false);
			} catch (Exception e) {
			}

			return view;
		}

		/**
		 * Cada child corresponde a un elemento.
		 */
		public int getChildrenCount(int groupPosition) {
			// Exactly one child per office, which is the mini map.
			return 1;
		}

		/** Retorna el objeto del grupo (ItemPOI). */
		public Object getGroup(int groupPosition) {
			return listaOficinas.get(groupPosition);
		}

		/**
		 * Obtiene la cantidad de elementos de la lista, esto es la cantidad de
		 * oficinas cercanas cargadas en <code>listaOficinas</code>
		 */
		public int getGroupCount() {
			if (listaOficinas == null)
				return 0;
			else
				return listaOficinas.size();
		}

		/** Obtiene el identificador del grupo (Int). */
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Obtiene la vista que contiene la información resumida de la
		 * oficinas.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View vi = convertView;

			// Rows are recycled, so every field below is set on each call, including the star
			// layout's visibility in both branches.
			if (vi == null) {
				vi = View.inflate(fa, R.layout.listitem_oficina, null);
			}

			// Obtencion de las View para rellenado de información
			TextView tvNombre = (TextView) vi.findViewById(R.id.tv_nombre);
			TextView tvDireccion = (TextView) vi.findViewById(R.id.tv_direccion);
			TextView tvDistancia = (TextView) vi.findViewById(R.id.tv_distancia);
			ImageView ivIcono = (ImageView) vi.findViewById(R.id.iv_oficina);

			LinearLayout layEstrellita = (LinearLayout) vi.findViewById(R.id.ll_estrellita_oferta);
			TextView tvEstrellita1 = (TextView) vi.findViewById(R.id.tv_estrellita_1);
			TextView tvEstrellita2 = (TextView) vi.findViewById(R.id.tv_estrellita_2);
			TextView tvEstrellita3 = (TextView) vi.findViewById(R.id.tv_estrellita_3);

			LinearLayout lay_root_ofi = (LinearLayout) vi.findViewById(R.id.ly_root_listitemofi);
			Utils.overrideFonts(fa, lay_root_ofi);

			tvNombre.setText(listaOficinas.get(groupPosition).getNombre());
			tvDireccion.setText(listaOficinas.get(groupPosition).getDireccion());
			tvDistancia.setText(listaOficinas.get(groupPosition).getDistanciaScreen());

			// getOferta() is dereferenced only for IMPERDIBLE points, which show the offer star.
			// All other types hide it.
			if(listaOficinas.get(groupPosition).getTipo().equals(Constant.TIPO_POI.IMPERDIBLE)){
				layEstrellita.setVisibility(View.VISIBLE);
				Utils.formatearEstrellaOferta(tvEstrellita1, tvEstrellita2, tvEstrellita3, listaOficinas.get(groupPosition).getOferta().getDescOferta());
			} else{
				layEstrellita.setVisibility(View.GONE);
			}

			// Carga de la imagen acorde al tipo de oficina.
			ivIcono.setImageDrawable(Utils.reesCalarPOI(listaOficinas.get(groupPosition).getIcono(), getResources()));

			return vi;

		}

		/**
		 * Ids are positions. They stay stable only while listaOficinas is not reordered while it
		 * is shown.
		 */
		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
}
