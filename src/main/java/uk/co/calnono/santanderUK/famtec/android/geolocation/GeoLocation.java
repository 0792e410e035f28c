package uk.co.calnono.santanderUK.famtec.android.geolocation;

import android.content.Context;
import android.location.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import uk.co.calnono.santanderUK.famtec.android.kernel.GeoPosition;

/**
 * Geocodificacion inversa: las direcciones postales de una posicion geografica.
 */
public final class GeoLocation
{
	/**
	 * Contexto con el que las tareas crean su Geocoder.
	 */
	static Context context;

	private GeoLocation()
	{
	}

	/**
	 * Devuelve las direcciones (como maximo 10) de la posicion; bloquea hasta que la tarea termina.
	 * Si la espera falla devuelve una lista vacia.
	 */
	public static List<Address> getLocationInfo(final GeoPosition posicion, final Context ctx)
	{
		final ReverseGeocodeTask task;

		context = ctx;
		task = new ReverseGeocodeTask((byte) 0);
		task.execute((Object[]) new GeoPosition[] { posicion });
		try
		{
			return (List<Address>) task.get();
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
		catch(ExecutionException e)
		{
			e.printStackTrace();
		}

		return new ArrayList<Address>();
	}
}
