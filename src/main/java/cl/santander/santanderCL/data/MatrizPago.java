/*
 * Holds the ItemPago entries parsed from the child properties of a SoapObject, or an empty list
 * that is filled through add. Child properties that are not SoapObject, or whose ItemPago
 * construction throws, are dropped without any log.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemPago;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizPago {
    ArrayList<ItemPago> pagos;

    public MatrizPago()
    {
        pagos = new ArrayList<ItemPago>();
    }


    /**
     * A null SoapObject leaves pagos null. isEmpty then returns true, but add, get and size throw
     * NullPointerException.
     */
    public MatrizPago(SoapObject soapObject)
    {
        if (soapObject != null )
        {
            pagos = new ArrayList<ItemPago>(soapObject.getPropertyCount());
            for (int iIndex = 0; iIndex < soapObject.getPropertyCount(); iIndex++) {
                Object oObject = soapObject.getProperty(iIndex);
                if ((oObject != null) && (oObject instanceof SoapObject))
                {
                    try
                    {
                        ItemPago oItem = new ItemPago((SoapObject) oObject);
                        pagos.add(oItem);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    public void add (ItemPago pago)
    {
        pagos.add(pago);
    }

    public ItemPago get(int indice)
    {
        return pagos.get(indice);
    }

    public ArrayList<ItemPago> getPagos() {
        return pagos;
    }

    /**
     * Returns false for an empty but non-null list, so callers that need a count must use size.
     */
    public boolean isEmpty()
    {
        if (pagos == null)
        {
            return true;
        }
        return false;
    }

    public int size()
    {
        return pagos.size();
    }

}
