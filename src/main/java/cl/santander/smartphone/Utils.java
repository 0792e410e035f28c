package cl.santander.smartphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.ActionBar;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormatSymbols;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

/**
 * Utilidades de la aplicacion: fuentes, dialogos, barra de acciones, validacion de campos e
 * imagenes.
 */
public class Utils {

	/** 1 = HockeyApp activo (HOMOLOGACION), 0 = inactivo. */
	public static int HOCKEY = 0;
	public static final String HOCKEY_APP_ID = "cl.santander.smartphone";

	public static boolean GPS_MENU = false;

	public static Typeface tf_normal;
	public static Typeface tf_bold;
	public static Typeface tf_black;

	static {
		loadFonts(null);
	}

	public static void HAPP_checkUpdates(Activity a) {
		UpdateManager.register(a, HOCKEY_APP_ID);
	}

	public static void HAPP_checkCrashes(Activity a) {
		CrashManager.register(a, HOCKEY_APP_ID);
	}

	/** Fuentes de la plataforma. */
	public static void loadFonts(Context c) {
		tf_normal = Typeface.create("sans-serif", Typeface.NORMAL);
		tf_bold = Typeface.create("sans-serif", Typeface.BOLD);
		tf_black = Typeface.create("sans-serif-black", Typeface.NORMAL);
	}

	/** Aplica la fuente de la aplicacion a todos los textos bajo v, manteniendo la negrita. */
	public static void overrideFonts(Context c, View v) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++)
				overrideFonts(c, vg.getChildAt(i));
		} else if (v instanceof TextView) {
			TextView tv = (TextView) v;
			boolean bold = tv.getTypeface() != null && tv.getTypeface().isBold();
			tv.setTypeface(bold ? tf_bold : tf_normal);
		}
	}

	/**
	 * 0 = raiz de pestana: sin titulo ni boton atras. 1 = comprobante y 2 = pantalla interna: con
	 * titulo y boton atras. Las pestanas se mantienen en todos los modos.
	 */
	public static void setActionBarMode(int mode, ActionBar bar, String title) {
		bar.setTitle(title);
		bar.setDisplayShowTitleEnabled(mode != 0);
		bar.setDisplayHomeAsUpEnabled(mode != 0);
		bar.setHomeButtonEnabled(mode != 0);
	}

	public static AlertDialog getAlertDialog(Context c, String title, String msg, int nButtons,
			String[] labels, Runnable onButton1) {
		return getAlertDialog(c, title, msg, nButtons, labels, onButton1, null);
	}

	/**
	 * Arma (sin mostrar) el dialogo de la aplicacion: layout aspectoalert con un boton o
	 * aspectoalert_dos con dos. Cada boton ejecuta su Runnable (si hay) y cierra el dialogo.
	 */
	public static AlertDialog getAlertDialog(Context c, String title, String msg, int nButtons,
			String[] labels, Runnable onButton1, Runnable onButton2) {
		View v = LayoutInflater.from(c).inflate(nButtons > 1 ? R.layout.aspectoalert_dos : R.layout.aspectoalert, null);
		((TextView) v.findViewById(R.id.tv_aspectoalert_title)).setText(title);
		((TextView) v.findViewById(R.id.tv_aspectoalert_description)).setText(msg);
		overrideFonts(c, v);
		final AlertDialog dialog = new AlertDialog.Builder(c).setView(v).create();
		dialog.setCancelable(false);
		boton(dialog, (Button) v.findViewById(R.id.bt_aspectoalert), labels[0], onButton1);
		if (nButtons > 1)
			boton(dialog, (Button) v.findViewById(R.id.bt_aspectoalert_dos), labels[1], onButton2);
		return dialog;
	}

	private static void boton(final AlertDialog dialog, Button b, String label, final Runnable r) {
		b.setText(label);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (r != null)
					r.run();
			}
		});
	}

	/** Deja solo digitos y una K final (digito verificador). */
	public static String checkRut(Editable e) {
		String s = e.toString().toUpperCase().replaceAll("[^0-9K]", "");
		String cuerpo = s.replace("K", "");
		return s.endsWith("K") ? cuerpo + "K" : cuerpo;
	}

	/** Deja solo letras y espacios. */
	public static String checkNombre(Editable e) {
		return e.toString().replaceAll("[^\\p{L} ]", "");
	}

	public static boolean checkEmail(String s) {
		return s != null && s.matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
	}

	/** Descarga una imagen; null si no se puede. */
	public static Drawable downloadImage(Context c, String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return Drawable.createFromStream(is, url);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** Reparte el texto de la oferta en las tres lineas de la estrella. */
	public static void formatearEstrellaOferta(TextView t1, TextView t2, TextView t3, String descOferta) {
		String[] partes = descOferta == null ? new String[0] : descOferta.trim().split("\\s+", 3);
		t1.setText(partes.length > 0 ? partes[0] : "");
		t2.setText(partes.length > 1 ? partes[1] : "");
		t3.setText(partes.length > 2 ? partes[2] : "");
	}

	public static String getDisplayNameForMonth(int month) {
		return new DateFormatSymbols(Constant.PARSELOCALE).getMonths()[month];
	}

	/** filtro 0: solo los productos en la moneda local. */
	public static MatrizProductos getFilterProducts(MatrizProductos m, int filtro) {
		MatrizProductos filtrados = new MatrizProductos(m.getGrupo());
		for (ItemProducto p : m.getMatriz()) {
			if (Constant.DIVISA.equals(p.getCodigoMoneda()))
				filtrados.add(p);
		}
		return filtrados;
	}

	public static String getTipoProductoString(Context c, Constant.PRODUCTOS tipo) {
		switch (tipo) {
		case CUENTA_CORRIENTE:
			return c.getString(R.string.producto_cuenta_corriente);
		case CUENTA_CORRIENTE_DOLARES:
			return c.getString(R.string.producto_cuenta_corriente_dolares);
		case CUENTA_VISTA:
			return c.getString(R.string.producto_cuenta_vista);
		case LINEA_CREDITO:
			return c.getString(R.string.producto_linea_credito);
		case LINEA_CREDITO_DOLARES:
			return c.getString(R.string.producto_linea_credito_dolares);
		case TARJETA_CREDITO:
			return c.getString(R.string.producto_tarjeta_credito);
		case DEPOSITO_PLAZO:
			return c.getString(R.string.producto_deposito_plazo);
		case CUENTA_AHORRO:
			return c.getString(R.string.producto_cuenta_ahorro);
		default:
			return "";
		}
	}

	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/** Redibuja d en un cuadrado de dp x dp. */
	public static Drawable reesCalarDrawable(Drawable d, Resources r, int dp) {
		if (d == null)
			return null;
		int px = (int) (dp * r.getDisplayMetrics().density);
		Bitmap b = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, px, px);
		d.draw(new Canvas(b));
		return new BitmapDrawable(r, b);
	}

	public static Drawable reesCalarPOI(Drawable d, Resources r) {
		return reesCalarDrawable(d, r, 35);
	}

	/** Cuentas, lineas de credito y tarjetas, en ese orden. */
	public static MatrizProductos unificarProductos() {
		MatrizProductos todos = new MatrizProductos();
		for (int i = 0; i < 3; i++)
			todos.getMatriz().addAll(Global.grupos.get(i).getMatriz());
		return todos;
	}

}
