/*
 * Lets the user type a place, geocodes it off the UI thread and lists up to 20 matching addresses.
 * Picking one stores it, runs a callback and closes the dialog. The search button, and the
 * keyboard's search action through performClick, start a new AsyncLoc for each query. onPreExecute
 * shows the progress row, and onPostExecute hides it and installs a fresh adapter. The item
 * listener is attached only once results exist, so getAddressSelected stays null until a row is
 * picked; the callback from setRunnableOnItemSelection runs after it is set.
 */
package cl.santander.smartphone.localizador;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cl.santander.smartphone.R;
import cl.santander.smartphone.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CustomOtraLocDialog	extends  Dialog
						implements 	 AdapterView.OnItemClickListener {

	private Address			selected;
	
	private Context			ctx;
	
	private ListView		lv_otra_loc;
	private EditText		et_loc;
	private boolean			cancelable;
	
	private TextView 		tv_title;
	private Button			bt_cancelar;
	private Button			bt_buscar;
	private Runnable		itemClick;
	
	private ProgressBar 	pb;
	private LinearLayout	ll_pb;
	
	/**
	 * Points at the dialog itself so the inner AsyncLoc can hand it to the list as its item
	 * listener.
	 */
	public CustomOtraLocDialog old;
	
	public CustomOtraLocDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.otra_loc_dialog);
        
        ctx = context;
        old = this;
		Utils.overrideFonts(getContext(), findViewById(R.id.d_root));
		initComponents();
	}

	private void initComponents() {
		pb = (ProgressBar) findViewById(R.id.pb_geocoding);
		ll_pb = (LinearLayout) findViewById(R.id.ll_pb_geocoding);
		
		// The progress row starts hidden and is shown only during a search.
		ll_pb.setVisibility(View.GONE);
		
		bt_cancelar = (Button) findViewById(R.id.bt_otra_loc_cancelar);
		
		bt_cancelar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomOtraLocDialog.this.dismiss();
			}
		});
		
		bt_buscar = (Button) findViewById(R.id.bt_otra_loc_buscar);
		
		bt_buscar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Whitespace-only input counts as empty: no search runs and any previous results
				// are hidden.
				String query = et_loc.getText().toString().trim();
				
				if(!query.equals("")) {
					InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et_loc.getWindowToken(), 0);
	
					// A new task is needed for each search because an AsyncTask instance can be
					// executed only once.
					AsyncLoc aloc = new AsyncLoc();
					
					aloc.execute(query);
				} else
					lv_otra_loc.setVisibility(View.GONE);
			}
		});
		
		tv_title = (TextView) findViewById(R.id.tv_otra_loc_title);
		
		et_loc = (EditText) findViewById(R.id.et_otra_loc);
		
		et_loc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				
				if(actionId == EditorInfo.IME_ACTION_SEARCH) {
					// performClick reuses the button's empty check and search. The keyboard is
					// hidden here as well because the button hides it only for non-empty queries.
					bt_buscar.performClick();
					
					InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et_loc.getWindowToken(), 0);
					
					handled = true;
				}
				
				return handled;
			}
		});
		
		// The list gets its adapter and item listener only after a search returns results.
		lv_otra_loc = (ListView) findViewById(R.id.lv_otra_loc);
	}

	public Address getAddressSelected() {
		return selected;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter comes from the latest search, so position indexes that search's results.
		selected = (Address)((myLocsAdapter) lv_otra_loc.getAdapter()).getItem(position);
		
		if(itemClick != null)
			itemClick.run();
			
		// The callback runs before dismiss, with selected already set.
		this.dismiss();
	}
	
	/**
	 * @param itemClick the itemClick to set
	 */
	public void setRunnableOnItemSelection(Runnable itemClick) {
		this.itemClick = itemClick;
	}
	
	private class myLocsAdapter extends BaseAdapter {

		private List<Address> _list;
		
		public myLocsAdapter(List<Address> list) {
			this._list = list;
		}
				
		@Override
		public int getCount() {
			return (_list != null ? _list.size() : 0);
		}

		@Override
		public Object getItem(int position) {
			return (_list != null ? _list.get(position) : null);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so selection relies on position, not on id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			
			if(v == null) {
				v = View.inflate(CustomOtraLocDialog.this.ctx, R.layout.listitem_otra_loc, null);
				Utils.overrideFonts(CustomOtraLocDialog.this.ctx, v);
			}
			
			LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.OtraLocItem);
			
			TextView tv_dir = (TextView) v.findViewById(R.id.tv_otra_loc_direccion);
			
			tv_dir.setText(((Address)getItem(position)).getAddressLine(0) + (((Address)getItem(position)).getAddressLine(1) != null ? " " + ((Address)getItem(position)).getAddressLine(1) : ""));
			
			return v;
		}
	}
	
	private class AsyncLoc extends AsyncTask<String, Void, List<Address>> {
		
		@Override
		protected List<Address> doInBackground(String... params) {
			List<Address> result = new ArrayList<Address>();
			
			Geocoder geocoder = new Geocoder(ctx);
			
			try {
				// Geocoder may return null or an empty list when nothing matches, and
				// onPostExecute handles both. On IOException the empty list created above is
				// returned, so the result list is hidden.
				result = geocoder.getFromLocationName(params[0], 20);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(List<Address> result) {
			if(result != null && result.size() > 0) {
				lv_otra_loc.setVisibility(View.VISIBLE);
				
				lv_otra_loc.setAdapter(new myLocsAdapter(result));

				// Set on every successful search; the listener is the dialog itself, through old.
				lv_otra_loc.setOnItemClickListener(old);
			} else
				lv_otra_loc.setVisibility(View.GONE);
			
			// Runs on both branches, so the progress row is hidden whether or not results came
			// back.
			ll_pb.setVisibility(View.GONE);
			
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			ll_pb.setVisibility(View.VISIBLE);
			
			super.onPreExecute();
		}
	}
}
