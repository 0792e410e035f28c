/*
 * Lets the user choose the service environment before the app starts. Each of the two buttons
 * stores a value in the Entorno singleton, sets Utils.HOCKEY (1 for the homologation button, 0 for
 * production) and launches Main.
 */
package cl.santander.smartphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class SeleccionaEntorno extends SherlockFragmentActivity {

	private Button bt_desarrollo;
	private Button bt_produccion;
	
	public void initComponents(){
		bt_desarrollo = (Button)this.findViewById(R.id.bt_desarrollo);
		bt_produccion = (Button)this.findViewById(R.id.bt_produccion);
		// Resets Global.instancia when the screen is built, before either choice is made.
		Global.instancia="";
		
		bt_desarrollo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The environment is stored before startActivity, so it is already set when Main
				// starts.
				Entorno.getInstance().setValue(Constant.ENTORNO.HOMOLOGACION);
				Utils.HOCKEY=1;
				Intent i = new Intent(SeleccionaEntorno.this, Main.class);
				startActivity(i);
			}
		});
		
		bt_produccion.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Entorno.getInstance().setValue(Constant.ENTORNO.PRODUCCION);
				Utils.HOCKEY=0;
				Intent i = new Intent(SeleccionaEntorno.this, Main.class);
				startActivity(i);
			}
		});
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selector_entorno);
		// Runs after setContentView because findViewById needs the layout in place.
		initComponents();
	}
	
	
}
