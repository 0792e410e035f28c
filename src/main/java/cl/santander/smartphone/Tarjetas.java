/*
 * Shows the user's cards in a swipeable pager, with buttons for a transfer, the latest movements
 * and a PDF account statement. The card list is taken from Global.grupos at index 2. The card on
 * screen is written to Global.tarjetaEstadoCuentaVer when the fragment is built and again each
 * time the page changes. When the page changes, the transfer button is shown or hidden to suit
 * that card, the user's profile and the total product count. The file sancl.pdf is deleted from
 * external storage on start, on resume and three seconds after stop.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;

public class Tarjetas extends SherlockFragment {

  Button bt_transferencia;
  Button bt_ultimosMovs;
  Button bt_estadoCuentas;

  LinearLayout ll_estadocuenta;

  MatrizProductos tarjetas;

  ProductosPageAdapter pageAdapter;

  SherlockFragmentActivity sfa;
  FragmentManager sfm;

  ViewPager vp_pager;
  CirclePageIndicator vpi_indicator;

  int id;

  public Tarjetas() {}

  /**
   * id is the card's position in group 2 and is used both as the first page shown and as the
   * initial Global.tarjetaEstadoCuentaVer.
   */
  public Tarjetas(int id) {
    tarjetas = Global.grupos.get(2);
    this.id = id;
    Global.tarjetaEstadoCuentaVer = tarjetas.get(id);
  }

  private void DeletePDF() {
    File pdf = new File(Environment.getExternalStorageDirectory() + "/sancl.pdf");
    pdf.delete();
  }

  /**
   * Looks up views through the activity, so it can only run after the layout from onCreateView is
   * attached, as it is in onActivityCreated.
   */
  public void initPageAdapter() {
    vpi_indicator = (CirclePageIndicator) sfa.findViewById(R.id.vpi_tarjetas);
    vp_pager = (ViewPager) sfa.findViewById(R.id.vp_tarjetas);
    pageAdapter = new ProductosPageAdapter(sfa, tarjetas);
    vp_pager.setAdapter(pageAdapter);
    vpi_indicator.setViewPager(vp_pager);
    vpi_indicator.setFillColor(0xFF555555);
    vpi_indicator.setPageColor(0xFFDDDDDD);

    vpi_indicator.setCurrentItem(id);

    vpi_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      public void onPageScrollStateChanged(int arg0) {

      }

      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageSelected(int position) {
        updateButtonsLocked(position);
        // Keeps the global selection in step with the visible page so it always matches the card
        // on screen.
        Global.tarjetaEstadoCuentaVer = tarjetas.get(position);
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    sfa = this.getSherlockActivity();
    sfm = sfa.getSupportFragmentManager();

    Utils.setActionBarMode(2, sfa.getSupportActionBar(), this.getResources().getString(R.string.ab_operaciones_tarjeta));
    this.setHasOptionsMenu(true);

    initPageAdapter();

    bt_transferencia = (Button) sfa.findViewById(R.id.bt_tarjeta_transferencia);
    bt_transferencia.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        FragmentTransaction ft = sfm.beginTransaction();
        // Passes the index of the visible card rather than the constructor id, so the transfer
        // starts from the card the user swiped to.
        ft.replace(R.id.ly_banca_contenedor, new Transferencias(1, vp_pager.getCurrentItem()));
        ft.addToBackStack(null);
        ft.commit();
      }
    });

    bt_ultimosMovs = (Button) sfa.findViewById(R.id.bt_tarjeta_ultimosmovs);
    bt_ultimosMovs.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {

        FragmentTransaction ft = sfm.beginTransaction();
        ft.replace(R.id.ly_banca_contenedor, new Ultimos_Movimientos(tarjetas, vp_pager.getCurrentItem(), 2));
        ft.addToBackStack(null);
        ft.commit();
      }
    });

    bt_estadoCuentas = (Button) sfa.findViewById(R.id.bt_tarjeta_estadocuentas);
    bt_estadoCuentas.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // Gets only the activity, so the card it shows comes from outside this call.
        new EstadoCuentaPDF(sfa);
      }
    });

    // Runs after the buttons are looked up because it changes bt_transferencia's visibility; page
    // changes call it again later.
    updateButtonsLocked(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returns no view when there is no parent container to attach to.
    if (container == null)
      return null;

    View view = inflater.inflate(R.layout.tarjetas, container, false);

    return view;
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

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {

    DeletePDF();
    super.onResume();
  }

  @Override
  public void onStart() {
    DeletePDF();
    super.onStart();
  }

  @Override
  public void onStop() {
    // The delete runs on this thread's Handler 3000 ms after onStop, not at once.
    new Handler().postDelayed(new Runnable() {

      @Override
      public void run() {
        DeletePDF();
      }
    }, 3000);
    super.onStop();
  }

  /**
   * Starts from visible and hides the transfer button if any of three checks fails, so the result
   * depends only on the current state.
   */
  public void updateButtonsLocked(int page) {

    bt_transferencia.setVisibility(View.VISIBLE);
    // Hides the button for a card whose currency code differs from Constant.DIVISA.
    if (!tarjetas.get(page).getCodigoMoneda().equals(Constant.DIVISA)) {
      bt_transferencia.setVisibility(View.GONE);
    }

    if (Global.m_User.getPerfil() == Constant.PERFIL.PERFIL3) {
      bt_transferencia.setVisibility(View.GONE);
    }

    int size2 = Global.grupos.get(2).size();
    int size1 = Global.grupos.get(1).size();
    int size0 = Global.grupos.get(0).size();

    // Hides the button only when group 2 is empty and there is at most one product in all three
    // groups together. For example, sizes 1, 0 and 0 keep it visible because size2 is not zero.
    if ((size2 == 0) && ((size2 + size1 + size0) <= 1)) {
      bt_transferencia.setVisibility(View.GONE);
    }

  }
}
