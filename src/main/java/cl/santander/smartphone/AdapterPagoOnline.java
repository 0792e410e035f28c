/*
 * Shows subscription items in a list, each row with its company and description text. The items
 * come from an ArrayList passed to setContent, not from ArrayAdapter's own storage, so getCount
 * and getView read m_data directly.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cl.santander.santanderCL.data.response.ItemSuscripcion;

import java.util.ArrayList;

public class AdapterPagoOnline extends ArrayAdapter<Object> {

    Context context;
    ArrayList<ItemSuscripcion> m_data = null;

    public AdapterPagoOnline(Context context) {
        super(context, R.layout.pago_row);
        this.context = context;
        System.out.println();
    }

    @Override
    public int getCount() {
        // Reports zero rows until setContent supplies a non-null list.
        if (m_data != null) {
            return m_data.size();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        PagoOnlineWrapper wrapper = null;

        // Needs setContent to have been called first; getView is only asked for positions below
        // getCount.
        ItemSuscripcion _item = m_data.get(position);

        // A new row is inflated only when there is no recycled view. The wrapper is stored in the
        // tag so that reuse skips the findViewById lookups.
        if (row == null) {
            row = View.inflate(getContext(), R.layout.pago_row, null);
            wrapper = new PagoOnlineWrapper(row);
            Utils.overrideFonts(getContext(), row);
            row.setTag(wrapper);
        } else {
            wrapper = (PagoOnlineWrapper) row.getTag();
        }

        // Even positions get the default background and odd positions the grey one. The background
        // is set on every call because recycled rows keep their old one.
        if(position % 2 == 0){
            wrapper.base.setBackgroundResource(R.drawable.listitem_selector);
        }else{
            wrapper.base.setBackgroundResource(R.drawable.listitem_selector_grey);
        }

        wrapper.getEmpresa().setText(_item.getEmpresa());
        wrapper.getDescripcion().setText(_item.getDescripcion());

        return row;
    }

    /**
     * Keeps the caller's list reference and tells the list view to redraw.
     */
    public void setContent(ArrayList<ItemSuscripcion> data) {
        m_data = data;
        this.notifyDataSetChanged();
    }
}
