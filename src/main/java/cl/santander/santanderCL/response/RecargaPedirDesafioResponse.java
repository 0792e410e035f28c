package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

/**
 * Clase que implementa el codigo especifico para parsear la respuesta del desafio de recarga
 *
 */
public class RecargaPedirDesafioResponse implements ResponseBase
{
	
	String			coordenada1;
	String			coordenada2;
	String			coordenada3;
	Info			info;
	String			numeroTarjeta;
	String			segmento;
	
	public RecargaPedirDesafioResponse()
	{
		
	}
	
	/**
	 * @return the coordenada1
	 */
	public String getCoordenada1()
	{
		return coordenada1;
	}
	
	/**
	 * @return the coordenada2
	 */
	public String getCoordenada2()
	{
		return coordenada2;
	}
	
	/**
	 * @return the coordenada3
	 */
	public String getCoordenada3()
	{
		return coordenada3;
	}
	
	/**
	 * @return the info
	 */
	public Info getInfo()
	{
		return info;
	}
	
	/**
	 * @return the numeroTarjeta
	 */
	public String getNumeroTarjeta()
	{
		return numeroTarjeta;
	}
	
	/**
	 * @return the segmento
	 */
	public String getSegmento()
	{
		return segmento;
	}
	
	@Override
	public void parse(SoapObject soap) throws ErrorParseException
	{
		Object output;
		Object tmp;
		if (soap != null)
		{
			//Obtenemos el nodo OUTPUT
			output = soap.getProperty("OUTPUT");
			if (output != null)
			{
				//Obtenemos el nodo INFO
				tmp = ((SoapObject) output).getProperty("INFO");
				if (tmp != null)
				{
					info = new Info((SoapObject) tmp);
				}
				// si el objeto ESCALARES no es nulo parseamos
				tmp = ((SoapObject) output).getProperty("ESCALARES");
				if (tmp != null)
				{
					numeroTarjeta = Utils.translateSoapObject("NUMEROTARJETA", (SoapObject) tmp);
					segmento = Utils.translateSoapObject("SEGMENTO", (SoapObject) tmp);
					String matriz = Utils.translateSoapObject("MATRIZDESAFIO", (SoapObject) tmp);
					// MATRIZDESAFIO is expected as three values separated by ';'. For example,
					// "a;b;c" gives coordenada1 "a", coordenada2 "b" and coordenada3 "c".
					String as[] = matriz.split(";");
					// Any other count, including an empty string (which splits into one element),
					// leaves all three coordinates unchanged.
					if (as.length == 3)
					{
						coordenada1 = as[0];
						coordenada2 = as[1];
						coordenada3 = as[2];
					}
				}
			}
		}
	}

}
