package uk.co.calnono.santanderUK.famtec.android.geolocation;

import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tarea asincrona que obtiene las posiciones geograficas correspondientes a una direccion postal.
 * 
 * @see AsyncTask
 */
final class ForwardGeocodeTask extends AsyncTask
{
	private ForwardGeocodeTask()
	{
	}

	/**
	 * Constructor accesible desde el paquete; el parametro no se usa.
	 */
	ForwardGeocodeTask(final byte unused)
	{
		this();
	}

	@Override
	protected final void onPreExecute()
	{
	}

	@Override
	protected final Object doInBackground(final Object... params)
	{
		final List lista;

		// The cast needs a String[] as the whole argument array; separate String arguments arrive
		// in an Object[] and throw ClassCastException.
		lista = forwardGeocode((String[]) params);

		return lista;
	}

	@Override
	protected final void onPostExecute(final Object result)
	{
		final List lista;

		lista = (List) result;

		if(lista != null)
		{
			lista.size();
		}
	}

	/**
	 * Realiza la tarea de convertir una direccion postal en una posicion geografica.
	 * Devuelve como maximo 10 resultados, o una lista vacia si falla el geocodificador.
	 */
	private static List forwardGeocode(final String... params)
	{
		final Geocoder geoCoder;
		final List complexList;

		complexList = new ArrayList();
		geoCoder = new Geocoder(GeoLocation.context);
		try
		{
			// Only the first address is looked up, for at most 10 matches; an empty array throws
			// ArrayIndexOutOfBoundsException.
			return geoCoder.getFromLocationName(params[0], 10);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

		return complexList;
	}
}
