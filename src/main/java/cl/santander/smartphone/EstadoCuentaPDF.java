/*
 * Building this object does the whole job synchronously on the calling thread: it calls the
 * statement service, writes the returned bytes to a file on external storage and fires a view
 * intent for it. Each failure kind maps to its own dialog, and no state is kept afterwards.
 */
package cl.santander.smartphone;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.EstadoDeCuentaResponse;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pide el estado de cuenta de Global.tarjetaEstadoCuentaVer, lo guarda como sancl.pdf (Tarjetas
 * lo borra al volver) y lo abre en el visor de PDF.
 */
public class EstadoCuentaPDF {

	public EstadoCuentaPDF(final SherlockFragmentActivity sfa) {
		// One OK label shared by every single-button error dialog below.
		String[] buttons = { sfa.getResources().getString(R.string.ok) };
		try {
			EstadoDeCuentaResponse r = ServicesManager.ConsultaEstadoCuenta(sfa, Global.tarjetaEstadoCuentaVer,
					Global.m_User.getRut_usuario());
			// A null reply is shown as the same generic service error as an I/O failure.
			if (r == null) {
				Utils.getAlertDialog(sfa, sfa.getResources().getString(R.string.title_error_exception),
						sfa.getResources().getString(R.string.error_generico_ws), 1, buttons, null).show();
				return;
			}
			// Fixed file name, so each call overwrites the previous statement.
			File pdf = new File(Environment.getExternalStorageDirectory() + "/sancl.pdf");
			FileOutputStream out = new FileOutputStream(pdf);
			try {
				out.write(r.getImagen());
			} finally {
				out.close();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(pdf), "application/pdf");
			sfa.startActivity(intent);
		} catch (IOException e) {
			Utils.getAlertDialog(sfa, sfa.getResources().getString(R.string.title_error_exception),
					sfa.getResources().getString(R.string.error_generico_ws), 1, buttons, null).show();
		} catch (SoapFaultException e) {
			// The message is the SOAP fault's faultstring.
			Utils.getAlertDialog(sfa, sfa.getResources().getString(R.string.title_soap_exception), e.getMessage(), 1,
					buttons, null).show();
		} catch (InfoException e) {
			// Shows the user message from the INFO block.
			Utils.getAlertDialog(sfa, sfa.getResources().getString(R.string.title_info_exception),
					e.getInfo().getMsgUsuario(), 1, buttons, null).show();
		} catch (CertificationException e) {
			// Leaving after a certificate error marks the session closed and selects the first tab
			// of the current activity.
			Runnable salir = new Runnable() {
				@Override
				public void run() {
					Global.getInstance().m_bUserLogged = false;
					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};
			String[] botones = { sfa.getResources().getString(R.string.boton_salir_certificado) };
			// isPublic only picks the title and text; the button and its action are the same in
			// both cases.
			if (e.isPublic())
				Utils.getAlertDialog(sfa, sfa.getResources().getString(R.string.titulo_certificado_publico),
						sfa.getResources().getString(R.string.contenido_certificado_publico), 1, botones, salir).show();
			else
				Utils.getAlertDialog(sfa, sfa.getResources().getString(R.string.titulo_certificado_privado),
						sfa.getResources().getString(R.string.contenido_certificado_privado), 1, botones, salir).show();
		}
	}

}
