/*
 * Holds ItemSuscripcion objects, either parsed from the child properties of a SoapObject or added
 * one by one after the empty constructor. Children that are not SoapObject, or whose construction
 * throws, are dropped without a log, so size can be below getPropertyCount.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemSuscripcion;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizSuscripciones {
    private ArrayList<ItemSuscripcion> suscripciones;

    public MatrizSuscripciones()
    {
        suscripciones = new ArrayList<ItemSuscripcion>();
    }

    /**
     * A null SoapObject leaves the list null. Only isEmpty copes with that, while add, get and
     * size throw NullPointerException.
     */
    public MatrizSuscripciones(SoapObject soapObject)
    {
        if (soapObject != null )
        {
            suscripciones = new ArrayList<ItemSuscripcion>(soapObject.getPropertyCount());
            for (int iIndex = 0; iIndex < soapObject.getPropertyCount(); iIndex++) {
                Object oObject = soapObject.getProperty(iIndex);
                if ((oObject != null) && (oObject instanceof SoapObject))
                {
                    try
                    {
                        ItemSuscripcion oItem = new ItemSuscripcion((SoapObject) oObject);
                        suscripciones.add(oItem);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    public void add (ItemSuscripcion suscripcion)
    {
        suscripciones.add(suscripcion);
    }

    public ItemSuscripcion get(int indice)
    {
        return suscripciones.get(indice);
    }

    public ArrayList<ItemSuscripcion> getSuscripciones() {
        return suscripciones;
    }

    /**
     * Returns true both for a null list and for one with no entries.
     */
    public boolean isEmpty()
    {
        if (suscripciones == null)
        {
            return true;
        }
        return suscripciones.isEmpty();
    }

    public int size()
    {
        return suscripciones.size();
    }

}
