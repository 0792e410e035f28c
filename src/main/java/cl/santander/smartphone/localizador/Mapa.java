/*
 * Puts the shared Main.mapa inside this fragment's container, with a my-location overlay and
 * points of interest, above a list of nearby offices. onActivityCreated runs the setup in order:
 * detach the map from any earlier parent, initComponents, centrarMapa on the device position,
 * IncluirPois, then a task 500 ms later that fits the device and one office on screen, and finally
 * cargarLista. onResume repeats that sequence when Global.fromDirections is set; otherwise it
 * turns location updates back on, and onPause turns them off. Tapping a list row, or a bubble
 * message whose arg2 is 10, opens verDetalle for that position.
 */
package cl.santander.smartphone.localizador;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.famtec.android.maps.Maps;
import cl.santander.santanderCL.famtec.android.maps.PointsBubblesOverlay;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.smartphone.Global;
import cl.santander.smartphone.Main;
import cl.santander.smartphone.R;
import cl.santander.smartphone.Utils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

import java.util.ArrayList;
import java.util.Calendar;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

public class Mapa extends FragmentoInterno {
    /** Componentes. */
    private LinearLayout contenedor_mapa;
    /**
     * Set to Main.mapa in initComponents, so this is the MapView that other fragments also use,
     * not a view owned by this one.
     */
    private MapView mapa;
    /**
     * Recreated on every initComponents call; its overlay field holds the current
     * MyLocationOverlay, which onPause and onResume switch off and on.
     */
    private Maps mapManager;

    private ListView lv_oficinas_cercanas;
    private MyListAdapter adaptador;

    private SherlockFragmentActivity fa;
    private FragmentManager fmg;

    /** Constructores. */
    public Mapa() {
    }

    public Mapa(GeoPosition posicionActual, ArrayList<ItemPOI> listaOficinas) {
        super(posicionActual, listaOficinas);
    }


    /**
     * With a null listaOficinas no adapter or click listener is set, so the list stays empty.
     */
    private void cargarLista() {
        if (listaOficinas != null) {

            adaptador = new MyListAdapter();

            lv_oficinas_cercanas.setAdapter(adaptador);

            // Captar el event de click para todos los items del lv_oficinas_cercanas.
            lv_oficinas_cercanas.setOnItemClickListener(new MyListItemClickListener());

        }

    }

    /**
     * Fits both the device and poi on screen. The center is the midpoint of their E6 coordinates:
     * for latitudes -33.40 and -33.44 that is (-33400000 + -33440000) / 2 = -33420000. The method
     * starts at the maximum zoom and then steps out one level at a time.
     */
    private void centraMapaViewPoi(GeoPosition posicionActual, ItemPOI poi) {
        int i = 0;
        GeoPoint posicionCliente = new GeoPoint((int) (poi.getLatitud() * 1E6), (int) (poi.getLongitud() * 1E6));
        GeoPoint userPosition = new GeoPoint((int) (posicionActual.m_latitud * 1E6), (int) (posicionActual.m_longitud * 1E6));

        GeoPoint center = new GeoPoint((posicionCliente.getLatitudeE6() + userPosition.getLatitudeE6()) / 2,
                (posicionCliente.getLongitudeE6() + userPosition.getLongitudeE6()) / 2);

        mapa.getController().setCenter(center);
        mapa.getController().setZoom(mapa.getMaxZoomLevel());
        mapa.postInvalidate();
        mapa.invalidate();

        // Alejar el zoom hasta que ambos puntos queden dentro del mapa
        while (!(i > 0) && isVisible() && mapa.getZoomLevel() > 1) {
            Point pt = mapa.getProjection().toPixels(posicionCliente, null);
            Point pt2 = mapa.getProjection().toPixels(userPosition, null);

            // Both projected points must lie strictly inside the rectangle that starts at the
            // map's left/top and spans its width/height; any point outside makes the map zoom out
            // one more level.
            if (pt.x > (mapa.getLeft()) && pt.x < (mapa.getWidth() + mapa.getLeft())
                    && pt.y > (mapa.getTop()) && pt.y < (mapa.getHeight() + mapa.getTop())
                    && pt2.x > (mapa.getLeft()) && pt2.x < (mapa.getWidth() + mapa.getLeft())
                    && pt2.y > (mapa.getTop()) && pt2.y < (mapa.getHeight() + mapa.getTop())) {
                i++;
            } else {
                mapa.getController().setZoom(mapa.getZoomLevel() - 1);
                mapa.postInvalidate();
                mapa.invalidate();
            }
        }

        // One extra level out, applied however the loop ended, leaves a margin around the two
        // points.
        mapa.getController().setZoom(mapa.getZoomLevel() - 1);
        mapa.postInvalidate();
        mapa.invalidate();
    }

    /**
     * Centra el mapa desplegado en la vista, en la posición recibida como parametro
     */

    private void centrarMapa(GeoPoint geo) {
        // Nothing happens before initComponents has assigned mapa. Any earlier location overlay is
        // removed first, so only one MyLocationOverlay stays in the list.
        if (mapa != null) {
            // Remover el overlay de ubicación anterior.
            if (mapManager.overlay != null
                    && mapa.getOverlays().contains(mapManager.overlay))
                mapa.getOverlays().remove(mapManager.overlay);

            // Agregar overlay
            mapManager.overlay = new MyLocationOverlay(mapa.getContext(), mapa);

            // Habilitar localización
            mapManager.overlay.enableMyLocation();

            mapa.getOverlays().add(mapManager.overlay);

            // An exception from setClickable is ignored so that centering on geo still runs.
            try {
                mapa.setClickable(true);
            } catch (Exception e) {
            }

            // Centrado en geo
            mapa.getController().animateTo(geo);
            // A fixed zoom of 14 for the first view; the delayed fitting in centraMapaViewPoi
            // replaces it later.
            mapa.getController().setZoom(14);
        }
    }

    /**
     * Needs fa to be set and the shared map to have no parent, because addView fails on a view
     * that is already attached elsewhere. Both callers detach the map first.
     */
    private void initComponents() {

        handlerBubble = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages with arg2 == 10 open a detail; msg.what is passed to verDetalle as
                // the office position.
                if (msg.arg2 == 10) {
                    // Ver detalle del punto seleccionado
                    verDetalle(msg.what);
                }
            }
        };

        contenedor_mapa = (LinearLayout) fa
                .findViewById(R.id.ly_localizador_mapa_contenedor);
        // Agregar el mapa compartido contenido en <code>Main</code> como
        // contenido del <code>contenedor_mapa</code>.
        contenedor_mapa.addView(Main.mapa, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        lv_oficinas_cercanas = (ListView) fa
                .findViewById(R.id.lv_oficinas_mapa);

        // Stops updates on the old location overlay before mapManager is replaced, so the old
        // overlay does not keep listening.
        if (mapManager != null && mapManager.overlay != null) {
            mapManager.overlay.disableMyLocation();
        }
        mapManager = new Maps(fa);

        mapa = Main.mapa;
        // Clears markers left by other screens; centrarMapa and IncluirPois then add their
        // overlays to this empty list.
        mapa.getOverlays().clear();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Takes the shared map out of whatever layout held it, so that addView in initComponents
        // can succeed.
        if(Main.mapa != null && Main.mapa.getParent() != null)
            ((LinearLayout) Main.mapa.getParent()).removeAllViews();

        // Referencia al contenedor princpal.
        fa = getSherlockActivity();
        fmg = fa.getSupportFragmentManager();

        if (getBubleOverlay() != null) {
            getBubleOverlay().removeBubble();
        }

        // Se inicia el mapa.
        initComponents();

        // Se centra la posicion del dispositivo.
        centrarMapa(new GeoPoint(
                (int) (posicionActual.m_latitud * 1E6),
                (int) (posicionActual.m_longitud * 1E6)));

        IncluirPois();

        // Centrar el mapa considerando a lo más la cuarta oficina de la lista.
        if (listaOficinas != null && listaOficinas.size() > 0) {

            // Posted on the map's queue with a 500 ms delay, so the fitting runs after this
            // method, including cargarLista, has finished.
            mapa.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            int pos = 0;
                            // pos ends at min(size - 1, 3): 1 office gives 0, 2 give 1, 10 give 3.
                            // At most the fourth entry is used.
                            while (listaOficinas != null && listaOficinas.size() - 1 > pos && pos < 3) {
                                pos++;
                            }

                            centraMapaViewPoi(posicionActual, listaOficinas.get(pos));
                        }
                    }, 500);
        }

        // Cargar la lista de oficinas.
        cargarLista();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance when the activity is recreated, so fields such as mapManager survive
        // while onActivityCreated runs again.
        setRetainInstance(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null container means the fragment has nowhere to be placed, so no layout is inflated.
        if (container == null) {
            // Si es nulo es, por que todo lo que se cargará en el Inflate es
            // invisible y no redibuja nada.
            return null;
        } else {
            return inflater.inflate(R.layout.localizador_map_fragment,
                    container, false);
        }
    }

    @Override
    public void onResume() {

        // After returning from directions the whole setup from onActivityCreated is rebuilt, and
        // any exception in it is ignored.
        if (Global.fromDirections) {
            try {
                if (Main.mapa != null && Main.mapa.getParent() != null)
                    ((LinearLayout) Main.mapa.getParent()).removeAllViews();

                // Referencia al contenedor princpal.
                fa = getSherlockActivity();
                fmg = fa.getSupportFragmentManager();

                if (getBubleOverlay() != null) {
                    getBubleOverlay().removeBubble();
                }

                // Se inicia el mapa.
                initComponents();

                // Se centra la posicion del dispositivo.
                centrarMapa(new GeoPoint(
                        (int) (posicionActual.m_latitud * 1E6),
                        (int) (posicionActual.m_longitud * 1E6)));

                IncluirPois();

                // Centrar el mapa considerando a lo más la cuarta oficina de la lista.
                if (listaOficinas != null && listaOficinas.size() > 0) {

                    mapa.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    int pos = 0;
                                    while (listaOficinas != null && listaOficinas.size() - 1 > pos && pos < 3) {
                                        pos++;
                                    }

                                    centraMapaViewPoi(posicionActual, listaOficinas.get(pos));
                                }
                            }, 500);
                }

                // Cargar la lista de oficinas.
                cargarLista();
            } catch (Exception e) {
            }

        } else if (mapManager != null && mapManager.overlay != null) {
            // Re-enables the location updates that onPause switched off.
            mapManager.overlay.enableMyLocation();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops location updates while the fragment is not in the foreground; onResume turns them
        // back on.
        if (mapManager != null && mapManager.overlay != null) {
            mapManager.overlay.disableMyLocation();
        }
        super.onPause();
    }

    /**
     * getItem returns null and getItemId returns 0, so rows read listaOficinas directly by
     * position rather than through the adapter's item methods.
     */
    private class MyListAdapter extends BaseAdapter {
        Calendar calendar = Calendar.getInstance();

        public MyListAdapter() {
        }

        @Override
        public int getCount() {
            if (listaOficinas == null) {
                return 0;
            } else {
                return listaOficinas.size();
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int posicion, View cView, ViewGroup contenedor) {
            View vi = cView;

            // Cargar la clase de la vista para el item de la lista
            if (cView == null) {
                // A recycled row is reused as it is, so every field below is set again, including
                // the visibility of the star layout.
                vi = View.inflate(fa, R.layout.listitem_oficina, null);
            }

            // Obtención de la información que sera desplegada.
            TextView nombre = (TextView) vi.findViewById(R.id.tv_nombre);
            TextView direccion = (TextView) vi.findViewById(R.id.tv_direccion);
            TextView distancia = (TextView) vi.findViewById(R.id.tv_distancia);
            ImageView imagen = (ImageView) vi.findViewById(R.id.iv_oficina);

            LinearLayout layEstrellita = (LinearLayout) vi.findViewById(R.id.ll_estrellita_oferta);
            TextView tvEstrellita1 = (TextView) vi.findViewById(R.id.tv_estrellita_1);
            TextView tvEstrellita2 = (TextView) vi.findViewById(R.id.tv_estrellita_2);
            TextView tvEstrellita3 = (TextView) vi.findViewById(R.id.tv_estrellita_3);

            LinearLayout lay_root_ofi = (LinearLayout) vi.findViewById(R.id.ly_root_listitemofi);
            Utils.overrideFonts(fa, lay_root_ofi);

            // Despliegue de la información.
            nombre.setText(listaOficinas.get(posicion).getNombre());
            direccion.setText(listaOficinas.get(posicion).getDireccion());
            distancia.setText(listaOficinas.get(posicion).getDistanciaScreen());

            // Only IMPERDIBLE points show the offer stars, and only for them is getOferta read.
            if (listaOficinas.get(posicion).getTipo().equals(Constant.TIPO_POI.IMPERDIBLE)) {
                layEstrellita.setVisibility(View.VISIBLE);
                Utils.formatearEstrellaOferta(tvEstrellita1, tvEstrellita2, tvEstrellita3, listaOficinas.get(posicion).getOferta().getDescOferta());
            } else {
                // Hiding the layout clears stars left on a recycled row by an earlier IMPERDIBLE
                // item.
                layEstrellita.setVisibility(View.GONE);
            }

            // Carga de la imagen acorde al tipo de oficina.
            imagen.setImageDrawable(Utils.reesCalarPOI(listaOficinas.get(posicion).getIcono(), getResources()));

            return vi;
        }
    }

    private class MyListItemClickListener implements
            OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The row position doubles as the office index for verDetalle. Any open bubble is then
            // closed.
            verDetalle(position);

            PointsBubblesOverlay bubleOverlay = getBubleOverlay();
            if (bubleOverlay != null) {
                bubleOverlay.removeBubble();
            }
        }

    }

}
