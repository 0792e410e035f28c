/*
 * Login screen fragment with a user field, a password field and an OK button, wired up once the
 * host activity exists. On OK it validates the input and calls ServicesManager.Login. A non-null
 * result marks the user as logged in in Global, stores the credentials and moves to the banking
 * section. The OK button is enabled only while the user text is non-blank and the trimmed password
 * has exactly four characters, and both fields' watchers recheck this after every edit. Login
 * errors are shown as one-button alert dialogs whose title depends on the exception type.
 */
package cl.santander.smartphone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.concurrent.ExecutionException;

public class HomeLogin2 extends SherlockFragment{

	SherlockFragmentActivity sfa;
	FragmentManager sfm;
	public Handler m_Handler;
	
	EditText et_User;
	EditText et_Password;
	LinearLayout fl_enter;
	Button bt_ok;
		
	/**
	 * Original background of the user field, captured before any error border is applied, so
	 * tryToLogin can restore it once a field is filled in again.
	 */
	Drawable st_Textview;
	
	/**
	 * Set only by the one-argument constructor, so the no-argument constructor leaves it false;
	 * when false, initComponents removes the header layout from the parent layout.
	 */
	public boolean m_bHasHeader;
	
	private boolean firstTime;
	private boolean secondTime;
	private boolean prog;
	private String lastActualText;
		
	public final static int WS_LOGIN=0;

	
	
	public HomeLogin2() {
	}

	
	
	public HomeLogin2(boolean hasHeader) {
		m_bHasHeader=hasHeader;

	}

		
	
	
	/**
	 * Looks views up on the activity rather than on the fragment's own view, so it must run after
	 * the layout is attached, which is why onActivityCreated calls it. It ends with checkButtonOK
	 * so the button starts disabled while the fields are empty.
	 */
	private void initComponents() {
		
		if (!m_bHasHeader) {
			((LinearLayout) sfa.findViewById(R.id.parent_layout)).removeViewInLayout((LinearLayout) sfa.findViewById(R.id.header_layout));
		}
		
		et_User = (EditText) sfa.findViewById(R.id.et_user);
		et_Password = (EditText) sfa.findViewById(R.id.et_passwd);
		bt_ok = (Button) sfa.findViewById(R.id.bt_OK);
		
		
		st_Textview=et_User.getBackground();
		
		bt_ok.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {				
				// Both checked exceptions declared by tryToLogin are reported with the same
				// generic service-error dialog.
				try {
					tryToLogin();
				} catch (InterruptedException e) {
					e.printStackTrace();
					Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, new String[]{getString(R.string.ok)}, null).show();
				} catch (ExecutionException e) {
					e.printStackTrace();
					Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1, new String[]{getString(R.string.ok)}, null).show();
				}
								    					
					
			}
		});

		et_User.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The user text is passed through Utils.checkRut and written back only when the
				// result differs. setText fires this watcher again, so the comparison keeps it
				// from rewriting text that is already in that form. The cursor is moved to the end
				// because setText resets it.
				Editable ed=et_User.getText();
				String a=Utils.checkRut(ed);
				if (!ed.toString().equals(a)){
					et_User.setText(a);
					et_User.setSelection(et_User.getText().toString().length());
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {					
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Rechecked after every edit so the button state always matches the current text
				// of both fields.
				checkButtonOK();   					
			}
		});	
		
		et_Password.addTextChangedListener(new TextWatcher() {
			
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {					
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				checkButtonOK();
												
			}
		});
		
		setTypeFaces();
		
		checkButtonOK();
		
	}
	
	private void setTypeFaces(){
		
		
		et_User.setTypeface(Utils.tf_normal);
		et_Password.setTypeface(Utils.tf_normal);
		
		bt_ok.setTypeface(Utils.tf_black);
		
		
	}
	
	
	/**
	 * Upper-cases the user text and hides the keyboard. Each blank field gets a red border, and if
	 * either is blank one dialog is shown and the method stops. A password shorter than 4
	 * characters gets its own dialog. Otherwise ServicesManager.Login runs synchronously on the
	 * calling thread: a non-null result navigates through initBankSection and stores the
	 * credentials in Global.m_User, while null shows a generic error.
	 */
	private void tryToLogin() throws InterruptedException, ExecutionException {
		

		boolean bError=false;
		String strUsuario=et_User.getText().toString().toUpperCase();
		String strPassword=et_Password.getText().toString();
		
		String[] buttons=new String[1];
		buttons[0]=getString(R.string.ok);
		
		InputMethodManager imm = (InputMethodManager)sfa.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_User.getWindowToken(), 0);			
					

		// Whitespace-only input counts as blank: "  " trims to "" and gets the red border.
		if(strUsuario.trim().equals("")) {
			
			et_User.setBackgroundResource(R.drawable.bordercolorred);
			bError = true;
		}else {
			et_User.setBackgroundDrawable(st_Textview);
		}
		
		
		if(strPassword.trim().equals("")) {
			
			et_Password.setBackgroundResource(R.drawable.bordercolorred);
			bError = true;
		}else {
			// The password field gets a new Drawable from the saved constant state, so the two
			// fields do not share one Drawable instance whose state changes would affect both.
			et_Password.setBackgroundDrawable(st_Textview.getConstantState().newDrawable());
		}
		
		
		if(bError) {	
			
			Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), getResources().getString(R.string.err_login_no_text), 1,buttons, null).show();
					
			return;	
	
		}else {
			
	
				if (strPassword.length() < 4){
					Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), getResources().getString(R.string.pin_error), 1,buttons, null).show();
					return;
				}
			    try {
			    	
			    	if(ServicesManager.Login(getActivity(),strUsuario, strPassword)!=null) {
			    		// initBankSection is called before the user and pin are stored in
			    		// Global.m_User.
			    		Global.getInstance().m_bUserLogged=true;
			    		initBankSection();
			    		Global.m_User.setRut_usuario(strUsuario);
			    		Global.m_User.setPin_usuario(strPassword);
			    		
			    		prog=true;
			    		
			    	}else {
						Utils.getAlertDialog(sfa, getResources().getString(R.string.title_error_exception), getResources().getString(R.string.error_generico_ws), 1,buttons, null).show();					
			    	}
	
				} catch (SoapFaultException e) {
					Utils.getAlertDialog(sfa, getResources().getString(R.string.title_soap_exception), e.getMessage(), 1,buttons, null).show();
				
				}catch (InfoException e) {
					Utils.getAlertDialog(sfa, getResources().getString(R.string.title_info_exception), e.getMessage(), 1,buttons, null).show();			
				
				}catch(CertificationException e){
					
					// Action passed to the certificate dialog; its body is empty, so pressing the
					// button only closes the dialog.
					Runnable rClic=new Runnable() {
						
						@Override
						public void run() {
							
							
						
						}
					};
					
					
			
					
					
					String[] botonesCertificado=new String[1];
					
					
					botonesCertificado[0]=getResources().getString(R.string.boton_salir_certificado);			
					
									
					// e.isPublic chooses between the public- and private-certificate title and
					// text; both dialogs use the same single button and action.
					if(e.isPublic())
						Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_publico), getResources().getString(R.string.contenido_certificado_publico), 1,botonesCertificado, rClic).show();
					else
						Utils.getAlertDialog(sfa, getResources().getString(R.string.titulo_certificado_privado), getResources().getString(R.string.contenido_certificado_privado), 1,botonesCertificado, rClic).show();
				}
		}
			

		
	}
	
	/**
	 * Example: user "A" with password "1234" enables the button, while "123" or "12345" disables
	 * it, as does a blank user. Called from both watchers and at the end of initComponents.
	 */
	public void checkButtonOK(){
		
		String s1 = et_User.getText().toString().trim();
		String s2 = et_Password.getText().toString().trim();
		
		if (s1.equals("") || s2.length() != 4)
			bt_ok.setEnabled(false);
		else 
			bt_ok.setEnabled(true);
				
		
		
	}
	

	/**
	 * Resets Global.idPulsado to -1, then reads the selected navigation index. If it is not 1, tab
	 * 1 is selected; if tab 1 is already selected, BancaActivity is started directly with request
	 * code 1 and no animation.
	 */
	public void initBankSection() {
		
		Global.idPulsado = -1;
			ActionBar bar=sfa.getSupportActionBar();
			int pos=bar.getSelectedNavigationIndex();
			if (pos!=1)
			{
				Tab tab=bar.getTabAt(1);
				bar.selectTab(tab);
			}
			else
			{
				Intent i = new Intent(sfa,BancaActivity.class);	                        
				i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				sfa.startActivityForResult(i, 1);
			}
	
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// sfa must be set before initComponents, since every view lookup and dialog there goes
		// through it.
		sfa=getSherlockActivity();
		sfm=sfa.getSupportFragmentManager();
		
		initComponents();
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    // Without a container the fragment creates no view of its own.
	    if (container == null)
	    {
	        return null;
	    }
	    return inflater.inflate(R.layout.home_login2, container, false);
		
	}

}
