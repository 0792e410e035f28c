/*
 * Shows a title-less settings dialog that lets the user pick walking or driving route mode and
 * toggle automatic home location, and also shows the app version and a button for the legal text.
 * The constructor inflates the layout, looks up the views and attaches listeners, then loads the
 * stored values from the shared preferences file. Every checked-state change writes both settings
 * straight back to that same file, so there is no separate save step.
 */
package cl.santander.smartphone;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

public class SettingsDialog extends Dialog {

  /**
   * Holds this same dialog so the inner click listener can dismiss it.
   */
  public SettingsDialog sd;

  Button bt_acerca;
  CheckBox cb_locauto;
  RadioButton rb_caminando, rb_conduciendo;
  TextView tv_version;

  Context ctx;

  boolean loc_auto;
  boolean conduciendo;

  public SettingsDialog(final Context ctx, boolean cancelable, OnCancelListener cancel_listener) {
    super(ctx, cancelable, cancel_listener);

    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.settings_dialog);

    this.ctx = ctx;

    this.sd = this;

    loc_auto = false;
    conduciendo = false;

    Utils.overrideFonts(this.getContext(), findViewById(R.id.d_root));

    this.setCancelable(cancelable);
    if (cancel_listener != null)
      this.setOnCancelListener(cancel_listener);

    // Views must be looked up before getSettings, which calls setChecked on them.
    initComponents();

    showAppVersion();

    // Listeners are already attached at this point, so restoring the stored values also fires
    // onCheckedChanged and saveSettings.
    getSettings();
  }

  private void getSettings() {

    SharedPreferences prefs = ctx.getSharedPreferences(Global.SETTINGS, Context.MODE_MULTI_PROCESS);

    // A missing route key means walking mode, and a missing location key means automatic location
    // is on.
    conduciendo = prefs.getBoolean(Global.MODO_RUTA, false);
    loc_auto = prefs.getBoolean(Global.MODO_LOCALIZACION_HOME, true);

    if (conduciendo)
      rb_conduciendo.setChecked(true);
    else
      rb_caminando.setChecked(true);

    cb_locauto.setChecked(loc_auto);
  }

  private void initComponents() {

    rb_caminando = (RadioButton) findViewById(R.id.rb_caminando);
    rb_conduciendo = (RadioButton) findViewById(R.id.rb_conduciendo);

    rb_caminando.setOnCheckedChangeListener(new myCheckedChangeListener());
    rb_conduciendo.setOnCheckedChangeListener(new myCheckedChangeListener());

    cb_locauto = (CheckBox) findViewById(R.id.cb_auto_loc_home);
    cb_locauto.setOnCheckedChangeListener(new myCheckedChangeListener());

    tv_version = (TextView) findViewById(R.id.tv_version);
    bt_acerca = (Button) findViewById(R.id.bt_acerca);
    bt_acerca.setOnClickListener(new myOnClickListener());
  }

  private void saveSettings() {

    SharedPreferences prefs = ctx.getSharedPreferences(Global.SETTINGS, Context.MODE_MULTI_PROCESS);
    Editor editor = prefs.edit();

    // MODO_RUTA is stored as true only when the walking button is unchecked, which means driving
    // is selected.
    if (rb_caminando.isChecked())
      editor.putBoolean(Global.MODO_RUTA, false);
    else
      editor.putBoolean(Global.MODO_RUTA, true);

    editor.putBoolean(Global.MODO_LOCALIZACION_HOME, cb_locauto.isChecked());

    // commit writes the change synchronously, so a process that reads the file afterwards sees the
    // new values.
    editor.commit();
  }

  private void showAppVersion() {
    String version = "";
    try {
      PackageInfo pInfo = this.getContext().getPackageManager().getPackageInfo("cl.santander.smartphone", 0);
      version = pInfo.versionName;
    } catch (NameNotFoundException e) {

    }
    tv_version.setText(version);
  }

  /**
   * Opens a separate cancelable dialog with the legal text and then closes the settings dialog, so
   * only the legal dialog stays on screen.
   */
  private class myOnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

      Dialog informacionLegal = new Dialog(ctx);
      informacionLegal.requestWindowFeature(Window.FEATURE_NO_TITLE);
      informacionLegal.setContentView(R.layout.informacion_legal_dialog);
      informacionLegal.setCancelable(true);

      TextView tv_info = (TextView) informacionLegal.findViewById(R.id.tv_texto_informacion);
      // The string resource is parsed as HTML, so markup in it is rendered as formatting.
      tv_info.setText(Html.fromHtml(ctx.getResources().getString(R.string.informacion_legal_texto)));

      informacionLegal.show();

      sd.dismiss();
    }

  }

  /**
   * Shared by both radio buttons and the checkbox. Checking one mode unchecks the other, which
   * fires this listener again with isChecked false and saves a second time.
   */
  private class myCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

      if (buttonView.equals(rb_caminando)) {
        if (isChecked) {
          rb_conduciendo.setChecked(false);
        }
      } else if (buttonView.equals(rb_conduciendo)) {
        if (isChecked) {
          rb_caminando.setChecked(false);
        }
      }

      // Runs for every button, including the checkbox and the unchecks caused above.
      saveSettings();
    }

  }

}
