/*
 * Describes one branch or ATM point parsed from a SOAP item into typed values for a location list
 * or map. Missing or unparsable numbers leave distance and coordinates at 0.0, the opening hours
 * are split into lines, and the phone joins prefix and number. The icon is never parsed; callers
 * attach it with setIcono.
 */
package cl.santander.santanderCL.data.response;

import android.graphics.drawable.Drawable;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class ItemSucursal implements Serializable
{
	double			distancia, latitud, longitud;
	String			nombreCajero, telefono, establecimiento, direccion;
	String[]		horario;
	Constant.TIPO_POI		tipoServicio;
	Drawable		icono;

	/**
	 * Leaves all fields at their defaults, so coordinates are then filled in through the setters.
	 */
	public ItemSucursal()
	{

	}

	public ItemSucursal(SoapObject item)
	{
		if (item != null)
		{

			String temp;
			nombreCajero = Utils.translateSoapObject("NOMBRE-CAJERO", item);
			direccion = Utils.translateSoapObject("DIRECCION", item);

			temp = Utils.translateSoapObject("TIPO-SERVICIO", item);

			// Starts as SIN_TIPO, so a missing code or any code other than CAJ or SUC still yields
			// a non-null type.
			tipoServicio = Constant.TIPO_POI.SIN_TIPO;
			if (temp != null)
			{
				if (temp.equals("CAJ"))
					tipoServicio = Constant.TIPO_POI.CAJERO;
				else if (temp.equals("SUC"))
					tipoServicio = Constant.TIPO_POI.SUCURSAL;
			}

			temp = Utils.translateSoapObject("DISTANCIA", item);
			if (temp != null)
			{
				// A malformed distance is logged and leaves distancia at 0.0.
				try
				{
					distancia = Double.parseDouble(temp);
				}
				catch (Exception e)
				{
					AppLog.e("DISTANCIA:" + temp + "->" + e.getMessage());
				}
			}

			try
			{
				// Commas become dots, so "-70,65" parses as -70.65; a missing or malformed value
				// is silently ignored and leaves the coordinate at 0.0.
				longitud = Double.parseDouble((Utils.translateSoapObject("VALOR-LONGITUD", item).replace(",", ".")));
			}
			catch (Exception e)
			{
			}

			try
			{
				latitud = Double.parseDouble((Utils.translateSoapObject("VALOR-LATITUD", item).replace(",", ".")));
			}
			catch (Exception e)
			{
			}

			establecimiento = Utils.translateSoapObject("ESTABLECIMIENTO", item);

			temp = Utils.translateSoapObject("GLOSA-HORARIO", item);
			// The pipe is escaped because split takes a regex, so "Lun-Vie 9-14|Sab 10-13" gives
			// two lines.
			if (temp != null)
				horario = temp.split("\\|");

			// A missing prefix or number is left out of the phone string.
			String prefijo = Utils.translateSoapObject("PREFIJO-TELEFONICO", item);
			String numero = Utils.translateSoapObject("NUM-TEL-AGENTE-MOVIL", item);
			telefono = (prefijo == null ? "" : prefijo) + (numero == null ? "" : numero);
		}
	}

	public String getDireccion()
	{
		return direccion;
	}

	public double getDistancia()
	{
		return distancia;
	}

	public String getDistanciaScreen()
	{
		return Utils.formatDistance(distancia);
	}

	public String getEstablecimiento()
	{
		return establecimiento;
	}

	public String[] getHorario()
	{
		// Returns an empty array instead of null when no schedule was sent.
		return horario == null ? new String[0] : horario;
	}

	public Drawable getIcono()
	{
		return icono;
	}

	public double getLatitud()
	{
		return latitud;
	}

	public double getLongitud()
	{
		return longitud;
	}

	public String getNombreCajero()
	{
		return nombreCajero;
	}

	public String getTelefono()
	{
		return telefono;
	}

	public Constant.TIPO_POI getTipoServicio()
	{
		return tipoServicio;
	}

	public void setIcono(Drawable bitmap)
	{
		this.icono = bitmap;
	}

	public void setLatitud(double latitud)
	{
		this.latitud = latitud;
	}

	public void setLongitud(double longitud)
	{
		this.longitud = longitud;
	}
}
