/*
 * Reads a SOAP reply under OUTPUT into fields that getters expose afterwards. The reply has an
 * INFO block, scalar amounts and a card number under ESCALARES, and a product matrix under
 * MATRICES. parse must run before any getter; any section missing from the reply leaves its fields
 * null. Each parsed product is tagged with a type, looked up from its commercial grouping code.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class AccionesCompraConfirmarResponse implements ResponseBase
{
	Info info;
    String comision;
    String derechos;
    String gastos;
    String numeroTarjeta;
    String coordenada1;
    String coordenada2;
    String coordenada3;
    MatrizProductos captaciones;
	
	public void parse(SoapObject response) throws ErrorParseException
	{
		if(response != null)
		{
			Object output = response.getProperty("OUTPUT");
			if(output != null)
			{
				Object info = ((SoapObject)output).getProperty("INFO");
				if(info != null)
				{
					this.info = new Info((SoapObject)info);
				}
				
				Object escalares = ((SoapObject)output).getProperty("ESCALARES");
				if(escalares != null)
				{
					this.comision = Utils.translateSoapObject("NCOMISION", (SoapObject) escalares);
					this.derechos = Utils.translateSoapObject("NDERECHOS", (SoapObject) escalares);
					this.gastos = Utils.translateSoapObject("NGASTOS", (SoapObject) escalares);
					this.numeroTarjeta = Utils.translateSoapObject("NUMEROTARJETA", (SoapObject) escalares);
					String matrizdesafio = Utils.translateSoapObject("MATRIZDESAFIO", (SoapObject) escalares);
					// String.split drops trailing empty pieces. So "A1;B2;C3" gives three
					// coordinates, but "A1;B2;" gives only two.
					String[] coordenadas = matrizdesafio.split(";");
					// Any count other than exactly three leaves all three coordinate fields null
					// rather than filling them in part.
					if(coordenadas.length == 3)
					{
						this.coordenada1 = coordenadas[0];
						this.coordenada2 = coordenadas[1];
						this.coordenada3 = coordenadas[2];
					}
				}
				
				Object matrices = ((SoapObject)output).getProperty("MATRICES");
				if(matrices != null)
				{
					Object captaciones = ((SoapObject)matrices).getProperty("MATRIZCAPTACIONES");
					if(captaciones != null && captaciones instanceof SoapObject)
					{
						this.captaciones = new MatrizProductos((SoapObject) captaciones, Constant.TIPO_MATRIZ.CAPTACIONES);
						// Index i in CODIGO_PRODUCTOS picks PRODUCTOS.values()[i], so the two must
						// stay in the same order. If several codes match, the last one wins. With
						// no match, the item's type is left as it was.
						for(ItemProducto item : this.captaciones.getMatriz())
						{
							if(item.getAgrupacionComercial() != null)
							{
								for(int i=0; i< Constant.CODIGO_PRODUCTOS.length; i++)
								{
									if(item.getAgrupacionComercial().equals(Constant.CODIGO_PRODUCTOS[i]))
									{
										item.setTipo(Constant.PRODUCTOS.values()[i]);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public Info getInfo()
	{
		return info;
	}
	
	public String getComision()
	{
		return comision;
	}
	
	/**
	 * Double.parseDouble throws NullPointerException on a null value and NumberFormatException on
	 * text that is not a number.
	 */
	public double getComisionDouble() throws Exception
	{
		return Double.parseDouble(comision);
	}

	public String getDerechos()
	{
		return derechos;
	}
	
	/**
	 * A decimal value such as "1.5" makes Integer.parseInt throw NumberFormatException.
	 */
	public int getDerechosInt() throws Exception
	{
		return Integer.parseInt(derechos);
	}
	
	public String getGastos()
	{
		return gastos;
	}
	
	public double getGastosDouble() throws Exception
	{
		return Double.parseDouble(gastos);
	}

	public String getNumeroTarjeta()
	{
		return numeroTarjeta;
	}

	public String getCoordenada1()
	{
		return coordenada1;
	}

	public String getCoordenada2()
	{
		return coordenada2;
	}

	public String getCoordenada3()
	{
		return coordenada3;
	}

	/**
	 * Returns the captaciones matrix built in parse, or null if MATRIZCAPTACIONES was absent.
	 */
	public MatrizProductos getAcciones()
	{
		return captaciones;
	}
}
