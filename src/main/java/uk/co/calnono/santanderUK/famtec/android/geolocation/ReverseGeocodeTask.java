package uk.co.calnono.santanderUK.famtec.android.geolocation;

import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * Tarea asincrona que obtiene las direcciones postales correspondientes a una posicion geografica.
 *
 *@see AsyncTask
 */
final class ReverseGeocodeTask extends AsyncTask
{
	private ReverseGeocodeTask()
	{
	}

	/**
	 * Constructor accesible desde el paquete; el parametro no se usa.
	 */
	ReverseGeocodeTask(final byte unused)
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

		// The cast succeeds only if execute received a GeoPosition[] as its whole argument array;
		// separate GeoPosition arguments arrive in an Object[] and throw ClassCastException.
		lista = reverseGeocode((GeoPosition[])params);

		return lista;
	}

	@Override
	protected final void onPostExecute(final Object result)
	{
		final List lista;
		lista = (List) result;

		if (lista != null)
		{
			lista.size();
		}
	}
	
	/**
	 * Realiza la tarea de convertir una posicion geografica en una direccion postal.
	 * Devuelve como maximo 10 resultados, o una lista vacia si falla el geocodificador.
	 */
	private static List reverseGeocode(final GeoPosition... params)
	{
		final Geocoder geoCoder;
		final List complexList;
		List lista;
		
		complexList = new ArrayList();
		geoCoder = new Geocoder(GeoLocation.context);
		try
		{
			// Only the first position is used, and an empty array throws
			// ArrayIndexOutOfBoundsException. Only IOException is caught.
			lista = geoCoder.getFromLocation(params[0].m_latitud, params[0].m_longitud, 10);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			lista = complexList;
		}
		System.out.println("FIN doInBackground!!!!!!!!!");

		return lista;
	}
}
