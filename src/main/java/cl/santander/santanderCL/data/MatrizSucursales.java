/*
 * Parses ItemSucursal entries from the child properties of a SoapObject, logging and skipping any
 * that fail to build. There is no empty constructor, so the list exists only when a non-null
 * SoapObject was given.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemSucursal;
import cl.santander.santanderCL.utils.AppLog;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizSucursales {
    ArrayList<ItemSucursal> sucursales;

    /**
     * A null SoapObject leaves the list null. isEmpty still answers true, but add, get and size
     * throw NullPointerException.
     */
    public MatrizSucursales(SoapObject soapObject)
    {
        if (soapObject != null )
        {
            sucursales = new ArrayList<ItemSucursal>(soapObject.getPropertyCount());
            for (int iIndex = 0; iIndex < soapObject.getPropertyCount(); iIndex++) {
                Object oObject = soapObject.getProperty(iIndex);
                if ((oObject != null) && (oObject instanceof SoapObject))
                {
                    try
                    {
                        ItemSucursal oItem = new ItemSucursal((SoapObject) oObject);
                        sucursales.add(oItem);
                    }
                    catch (Exception e)
                    {
                        AppLog.e("ItemSucursal:" + e.getMessage());
                    }
                }
            }
        }
    }

    public void add (ItemSucursal sucursal)
    {
        sucursales.add(sucursal);
    }

    public ItemSucursal get(int indice)
    {
        return sucursales.get(indice);
    }

    public ArrayList<ItemSucursal> getSucursales() {
        return sucursales;
    }

    /**
     * Treats a null list and a list with no parsed items alike as empty.
     */
    public boolean isEmpty()
    {
        if (sucursales == null || sucursales.isEmpty())
        {
            return true;
        }
        return false;
    }

    public int size()
    {
        return sucursales.size();
    }

}
