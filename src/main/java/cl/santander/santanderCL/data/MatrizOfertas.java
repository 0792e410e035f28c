/*
 * Wraps a list of ItemOferta built from a ksoap2 response, taken either from a Vector of elements
 * or from the child properties of one SoapObject. Each parsing constructor converts only the
 * SoapObject entries and silently drops any item whose ItemOferta construction throws, so the list
 * can be shorter than the input. getOfertas hands out the list itself, so callers share it by
 * reference.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemOferta;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class MatrizOfertas {
    private ArrayList<ItemOferta> ofertas;

    public MatrizOfertas ()
    {
        ofertas = new ArrayList<ItemOferta>();
    }

    /**
     * With a null Vector the list stays null, so isEmpty returns true and add, get and size throw
     * NullPointerException.
     */
    public MatrizOfertas(Vector soapObjects)
    {
        if (soapObjects != null )
        {
            ofertas = new ArrayList<ItemOferta>(soapObjects.size());
            for (int iIndex = 0; iIndex < soapObjects.size(); iIndex++) {
                Object oObject = soapObjects.get(iIndex);
                // Entries that are not SoapObject are skipped without error, and a failing
                // ItemOferta is dropped with no log.
                if ((oObject != null) && (oObject instanceof SoapObject))
                {
                    try
                    {
                        ItemOferta oItem = new ItemOferta((SoapObject) oObject);
                        ofertas.add(oItem);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    public MatrizOfertas(SoapObject soapObject)
    {
        if (soapObject != null )
        {
            ofertas = new ArrayList<ItemOferta>(soapObject.getPropertyCount());
            for (int iIndex = 0; iIndex < soapObject.getPropertyCount(); iIndex++) {
                Object oObject = soapObject.getProperty(iIndex);
                if ((oObject != null) && (oObject instanceof SoapObject))
                {
                    try
                    {
                        ItemOferta oItem = new ItemOferta((SoapObject) oObject);
                        ofertas.add(oItem);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    public void add (ItemOferta oferta)
    {
        ofertas.add(oferta);
    }

    public ItemOferta get(int indice)
    {
        return ofertas.get(indice);
    }

    public ArrayList<ItemOferta> getOfertas() {
        return ofertas;
    }

    /**
     * Only tests for a null list, so a list built from input with no usable items returns false
     * while size is 0.
     */
    public boolean isEmpty()
    {
        if (ofertas == null)
        {
            return true;
        }
        return false;
    }

    public int size()
    {
        return ofertas.size();
    }

}
