/*
 * Parses ItemUltTransf entries from the child properties of a SoapObject, skipping children that
 * are not SoapObject and any whose construction throws, without logging.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemUltTransf;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizUltTransf {
    ArrayList<ItemUltTransf> ultTransf;

    /**
     * A null SoapObject yields an empty list, so ultTransf is never null after construction and
     * add, get and size work for any input.
     */
    public MatrizUltTransf(SoapObject soapObject)
    {
        if (soapObject != null )
        {
            ultTransf = new ArrayList<ItemUltTransf>(soapObject.getPropertyCount());
            for (int iIndex = 0; iIndex < soapObject.getPropertyCount(); iIndex++) {
                Object oObject = soapObject.getProperty(iIndex);
                if ((oObject != null) && (oObject instanceof SoapObject))
                {
                    try
                    {
                        ItemUltTransf oItem = new ItemUltTransf((SoapObject) oObject);
                        ultTransf.add(oItem);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
        else
            ultTransf = new ArrayList<ItemUltTransf>();
    }


    public void add (ItemUltTransf transf)
    {
        ultTransf.add(transf);
    }

    public ItemUltTransf get(int indice)
    {
        return ultTransf.get(indice);
    }

    public ArrayList<ItemUltTransf> getTransferencias() {
        return ultTransf;
    }

    /**
     * Either check can make this true, but given the constructor, only the empty check can be the
     * one that does.
     */
    public boolean isEmpty()
    {
        if (ultTransf == null || ultTransf.isEmpty())
        {
            return true;
        }
        return false;
    }

    public int size()
    {
        return ultTransf.size();
    }

}
