/*
 * Fragment that lets the user choose a destination product in a pager and type an amount for a
 * transfer between the user's own products. Another component sets the origin and destination
 * lists and then reads the choice back through getMonto and getProductoSeleccionado. Both getters
 * use views found in initComponents, so they work only after onActivityCreated has run.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.viewpagerindicator.CirclePageIndicator;

public class TransferEntremisproductos extends SherlockFragment {

  SherlockFragmentActivity sfa;
  SherlockFragment sf;
  FragmentManager sfm;

  EditText et_monto;

  MatrizProductos productosOrigen, productosDestino;
  ProductosPageAdapter pageAdapterDestino;

  ViewPager vp_pager_destino;
  CirclePageIndicator vpi_indicator_destino;

  View m_View;

  public TransferEntremisproductos() {
  }

  /**
   * Stores the activity early so setProductosDestino can build an adapter before
   * onActivityCreated, which later replaces sfa.
   */
  public TransferEntremisproductos(SherlockFragmentActivity sfa) {
    this.sfa = sfa;
  }

  public String getMonto() {
    return et_monto.getEditableText().toString();
  }

  /**
   * Reads the pager's current page, so the result always matches the destination that is shown.
   */
  public ItemProducto getProductoSeleccionado() {
    return productosDestino.get(vp_pager_destino.getCurrentItem());
  }

  public void initComponents() {
    vpi_indicator_destino = (CirclePageIndicator) sfa.findViewById(R.id.vpi_transferencias_destino);
    vp_pager_destino = (ViewPager) sfa.findViewById(R.id.vp_transferencias_destino);
    // Uses whatever productosDestino holds at this moment, which is why setProductosDestino should
    // be called before the fragment's activity is created.
    pageAdapterDestino = new ProductosPageAdapter(sfa, productosDestino);
    vp_pager_destino.setAdapter(pageAdapterDestino);
    vpi_indicator_destino.setViewPager(vp_pager_destino);
    vpi_indicator_destino.setFillColor(0xFF555555);
    vpi_indicator_destino.setPageColor(0xFFDDDDDD);

    et_monto = (EditText) sfa.findViewById(R.id.et_transferenciasentreproductos_monto);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    sf = this;
    sfa = this.getSherlockActivity();
    sfm = sfa.getSupportFragmentManager();

    Utils.overrideFonts(sfa.getApplicationContext(), m_View);

    initComponents();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (container == null)
      return null;

    m_View = inflater.inflate(R.layout.transfer_entremisproductos, container, false);

    return m_View;
  }

  public void setProductosDestino(MatrizProductos cuentas, MatrizProductos lineas, MatrizProductos tarjetas, int tipo, int indice) {
    if (productosDestino != null) {
      productosDestino = null;
    }

    // The list is rebuilt from Utils.unificarProductos and does not use the passed matrices'
    // contents.
    productosDestino = Utils.unificarProductos();

    // Keeps only products in Constant.DIVISA. After a removal, i-- makes the loop check the item
    // that moved into the freed slot.
    for (int i = 0; i < productosDestino.size(); i++) {
      if (!productosDestino.get(i).getCodigoMoneda().equals(Constant.DIVISA)) {
        productosDestino.remove(i);
        i--;
      }
    }

    // Removes the origin product by its position in the combined list: accounts first, then cards,
    // then lines. For example, with 3 accounts, tipo 2 and indice 1, position 4 is removed. Any
    // other tipo removes nothing.
    if (tipo == 0) {
      productosDestino.remove(indice);
    } else if (tipo == 2) {
      productosDestino.remove(cuentas.size() + indice);
    } else if (tipo == 1) {
      productosDestino.remove(cuentas.size() + tarjetas.size() + indice);
    }

    pageAdapterDestino = new ProductosPageAdapter(sfa, productosDestino);
    // If the pager already exists, it gets the new adapter and returns to the first product.
    // Otherwise initComponents attaches the new list later.
    if (vp_pager_destino != null) {
      vp_pager_destino.setAdapter(pageAdapterDestino);
      vp_pager_destino.setCurrentItem(0);
    }
  }

  public void setProductosOrigen(MatrizProductos productosOrigen) {
    this.productosOrigen = productosOrigen;
  }

}
