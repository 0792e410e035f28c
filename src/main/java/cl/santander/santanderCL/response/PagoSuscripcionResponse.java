package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizPago;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemPago;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

/**
 * Only info, fecha, hora and item are filled by parse; the other display fields change only
 * through their setters.
 */
public class PagoSuscripcionResponse implements ResponseBase
{

	String			cttcgo;
	String			datid01;
	String			descripcion;
	String			fecha;
	String			hora;
	Info			info;
	ItemPago		item;
	String			mail;
	String			monto;
	String			nombreCliente	= "-";
	String			nomcnv;
	String			nrFolio;

	/**
	 * Display fields start as "-" so the getters show a placeholder when nothing sets them;
	 * nombreCliente gets the same default where it is declared.
	 */
	public PagoSuscripcionResponse()
	{
		mail = "-";
		fecha = "-";
		hora = "-";
		nrFolio = "-";
		cttcgo = "-";
		monto = "-";
		nomcnv = "-";
		descripcion = "-";
		datid01 = "-";
	}

	/**
	 * @return the codNor
	 */
	public String getCodNor()
	{
		// codNor comes from the first payment row, or "-" when no row was parsed.
		return item != null ? item.getCodNor() : "-";
	}

	/**
	 * @return the datid01
	 */
	public String getDatid01()
	{
		return datid01;
	}

	/**
	 * @return the descripcion
	 */
	public String getDescripcion()
	{
		return descripcion;
	}

	/**
	 * @return the fecha
	 */
	public String getFecha()
	{
		// parse replaces the "-" default with whatever translateSoapObject returns, so the
		// placeholder is applied again here for null.
		return fecha != null ? fecha : "-";
	}

	/**
	 * @return the hora
	 */
	public String getHora()
	{
		return hora != null ? hora : "-";
	}

	/**
	 * @return the info
	 */
	public Info getInfo()
	{
		return info;
	}

	/**
	 * @return the mail
	 */
	public String getMail()
	{
		return mail;
	}

	/**
	 * @return the monto
	 */
	public String getMonto()
	{
		return monto;
	}

	/**
	 * @return the nombreCliente
	 */
	public String getNombreCliente()
	{
		return nombreCliente;
	}

	/**
	 * @return the nomcnv
	 */
	public String getNomcnv()
	{
		return nomcnv;
	}

	/**
	 * @return the nrFolio
	 */
	public String getNrFolio()
	{
		return nrFolio;
	}
	
	@Override
	public void parse(SoapObject soap) throws ErrorParseException
	{
		Object output;
		Object tmp;
		if(soap !=null)
		{
			//Obtenemos el nodo OUTPUT
			output = soap.getProperty("OUTPUT");
			if(output !=null)
			{
				//Obtenemos el nodo INFO
				tmp = ((SoapObject)output).getProperty("INFO");
				if(tmp !=null)
				{
					info = new Info((SoapObject)tmp);
				}
				// si el objeto ESCALARES no es nulo parseamos
				tmp = ((SoapObject)output).getProperty("ESCALARES");
				if(tmp!=null)
				{
					// Date and time are read before MATRICES so they can be copied onto the item
					// below. Reading them afterwards would leave the item with the "-" defaults.
					fecha = Utils.translateSoapObject("FECHA-PAGO", (SoapObject)tmp);
					hora = Utils.translateSoapObject("HORA-PAGO", (SoapObject)tmp);
				}
				//obtenemos el nodo MATRICES
				tmp = ((SoapObject)output).getProperty("MATRICES");
				if(tmp!=null) 
				{
					tmp = ((SoapObject)tmp).getProperty("MatrizPagoDeuda");
					if(tmp != null)
					{
						MatrizPago matrizPago = new MatrizPago((SoapObject)tmp);
						if(matrizPago != null && matrizPago.size()>0)
						{
							// Only the first row of the payment matrix is kept; any other rows are
							// discarded.
							item = matrizPago.get(0);
							item.setFecha(fecha);
							item.setHora(hora);
						}
							
						
					}
				}
			}
				
		}
	}
	
	/**
	 * @param cttcgo the cttcgo to set
	 */
	public void setCttcgo(String cttcgo)
	{
		this.cttcgo = cttcgo;
	}

	/**
	 * @param datid01 the datid01 to set
	 */
	public void setDatid01(String datid01)
	{
		this.datid01 = datid01;
	}

	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion)
	{
		this.descripcion = descripcion;
	}

	/**
	 * @param mail the mail to set
	 */
	public void setMail(String mail)
	{
		this.mail = mail;
	}

	/**
	 * @param monto the monto to set
	 */
	public void setMonto(String monto)
	{
		this.monto = monto;
	}
	
	/**
	 * @param nombreCliente the nombreCliente to set
	 */
	public void setNombreCliente(String nombreCliente)
	{
		this.nombreCliente = nombreCliente;
	}

	/**
	 * @param nomcnv the nomcnv to set
	 */
	public void setNomcnv(String nomcnv)
	{
		this.nomcnv = nomcnv;
	}

	/**
	 * @param nrFolio the nrFolio to set
	 */
	public void setNrFolio(String nrFolio)
	{
		this.nrFolio = nrFolio;
	}

}
