package uk.co.calnono.santanderUK.famtec.android.kernel;

import java.io.Serializable;

/**
 * Clase con informacion de una posicion gps.
 */
public class GeoPosition implements Serializable
{
	/**
	 * Sin posicion
	 */
	public static final int GPS_NO_LOCATION = 0;
	/**
	 * Posicion correcta
	 */
	public static final int GPS_OK = 1;
	/**
	 * Posicion restringida
	 */
	public static final int GPS_RESTRICTED = -1;
	
	/**
	 * Latitud
	 */
	public double m_latitud;
	/**
	 * Longitud
	 */
	public double m_longitud;
	/**
	 * Estado de una posicion gps ( 0=GPS_NO_LOCATION, 1=GPS_OK, -1=GPS_RESTRICTED )
	 */
	public int m_estado;
	
	/**
	 * Constructor por defecto
	 */
	public GeoPosition()
	{
		// Starts at latitude 0, longitude 0 with GPS_NO_LOCATION, so the state, not the
		// coordinates, tells whether a fix exists.
		m_latitud = m_longitud = 0;
		m_estado = 0;
	}

	/**
	 * Constructor con valores iniciales.
	 * 
	 * @param latitud
	 *            Latitud
	 * @param longitud
	 *            Longitud
	 */
	public GeoPosition(final double latitud, final double longitud)
	{
		// m_estado is not set here, so it stays 0, GPS_NO_LOCATION, until the caller assigns it.
		m_latitud = latitud;
		m_longitud = longitud;
	}

	/**
	 * Constructor por copia.
	 * 
	 * @param geoPosition
	 *            Objeto que se desea clonar.
	 */
	public GeoPosition(final GeoPosition geoPosition)
	{
		m_latitud = geoPosition.m_latitud;
		m_longitud = geoPosition.m_longitud;
		m_estado = geoPosition.m_estado;
	}
}
