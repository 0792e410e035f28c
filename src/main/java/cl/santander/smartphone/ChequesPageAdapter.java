/*
 * Pager adapter that builds one page per associated document, fills its six text fields from the
 * item at that position and attaches it to the ViewPager. The page view itself serves as the page
 * key: isViewFromObject compares by identity and destroyItem removes that same view.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizChequesAsociados;
import cl.santander.santanderCL.data.response.ItemChequeAsociado;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Una pagina por documento asociado a un movimiento.
 */
public class ChequesPageAdapter extends PagerAdapter {

	MatrizChequesAsociados documentos;
	SherlockFragmentActivity activity;

	public ChequesPageAdapter(SherlockFragmentActivity activity, MatrizChequesAsociados documentos) {
		this.activity = activity;
		this.documentos = documentos;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((LinearLayout) object);
	}

	@Override
	public int getCount() {
		// A null collection counts as zero pages, so the pager shows nothing instead of failing.
		if (documentos != null)
			return documentos.size();
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and attached explicitly at the end; fonts are applied before
		// the texts are set, keeping bold where the layout has it.
		LinearLayout page = (LinearLayout) inflater.inflate(R.layout.page_cheque, null);
		Utils.overrideFonts(activity.getApplicationContext(), page);

		// The pager only asks for positions below getCount, so documentos is non-null here.
		ItemChequeAsociado doc = documentos.get(position);
		((TextView) page.findViewById(R.id.tv_cheque_serie)).setText(doc.getSerieDocumento());
		((TextView) page.findViewById(R.id.tv_cheque_cuenta)).setText(doc.getCuentaScreen());
		((TextView) page.findViewById(R.id.tv_cheque_tipo)).setText(doc.getTipoDoctoScreen());
		((TextView) page.findViewById(R.id.tv_pagecheque_quantity)).setText(doc.getMontoDocumentoScreen());
		((TextView) page.findViewById(R.id.tv_cheque_banco)).setText(doc.getBanco());
		((TextView) page.findViewById(R.id.tv_cheque_fecha)).setText(doc.getFecha());

		((ViewPager) container).addView(page);
		// Returning the page itself lets isViewFromObject match it by identity and destroyItem
		// cast it back to LinearLayout.
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
