/*
 * Holds one subscription record read from a SOAP object by short fixed keys, such as GLSSCC into
 * descripcion and GLSEML into mail; a null object leaves every field null.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class ItemSuscripcion implements Serializable
{
	String			empresa, codEFT, mail, descripcion, datID1, numCVN;

	/**
	 * Each key is read once, with no fallback spelling, so a key that is absent affects only its
	 * own field.
	 */
	public ItemSuscripcion(SoapObject so)
	{
		if (so != null)
		{
			descripcion = Utils.translateSoapObject("GLSSCC", so);
			empresa = Utils.translateSoapObject("NOMCNV", so);
			numCVN = Utils.translateSoapObject("NUMCVN", so);
			codEFT = Utils.translateSoapObject("CODEFT", so);
			datID1 = Utils.translateSoapObject("DATID1", so);
			mail = Utils.translateSoapObject("GLSEML", so);
		}
	}

	public String getCodEFT()
	{
		return codEFT;
	}

	public String getDatID1()
	{
		return datID1;
	}

	public String getDescripcion()
	{
		return descripcion;
	}

	public String getEmpresa()
	{
		return empresa;
	}

	public String getMail()
	{
		return mail;
	}

	public String getNumCVN()
	{
		return numCVN;
	}
}
