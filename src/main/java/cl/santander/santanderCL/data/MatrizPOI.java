/*
 * Builds a list of ItemPOI points from a ksoap2 response, wrapping either ItemImperdible entries
 * built with given coordinates or ItemSucursal entries. Both constructors skip entries that are
 * not SoapObject and items whose construction throws, but only the ItemSucursal path logs the
 * error. A null input leaves the list null. getPOIS hides that by returning a new empty list,
 * while add, get and size do not.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemImperdible;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.data.response.ItemSucursal;
import cl.santander.santanderCL.utils.AppLog;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class MatrizPOI {
    ArrayList<ItemPOI> pois;

    public MatrizPOI()
    {
        pois = new ArrayList<ItemPOI>();
    }

    /**
     * latOri and lngOri are passed unchanged to each ItemImperdible constructor and do not filter
     * entries here.
     */
    public MatrizPOI(Vector soapObjects, double latOri, double lngOri) {
        if (soapObjects != null) {
            pois = new ArrayList<ItemPOI>(soapObjects.size());
            for (int iIndex = 0; iIndex < soapObjects.size(); iIndex++) {
                Object oObject = soapObjects.get(iIndex);
                if ((oObject != null) && (oObject instanceof SoapObject)) {
                    try {
                        ItemImperdible oItem = new ItemImperdible((SoapObject) oObject, latOri, lngOri);
                        // A coordinate exactly equal to 0 counts as missing. An item at lat -33.4,
                        // lng 0 is dropped, and so is one at 0, -70.6.
                        if (oItem.getLat() != 0 && oItem.getLng() != 0)
                        {
                            ItemPOI poi = new ItemPOI(oItem);
                            pois.add(poi);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public MatrizPOI(SoapObject soapObject)
    {
        if (soapObject != null )
        {
            pois = new ArrayList<ItemPOI>(soapObject.getPropertyCount());
            for (int iIndex = 0; iIndex < soapObject.getPropertyCount(); iIndex++) {
                Object oObject = soapObject.getProperty(iIndex);
                if ((oObject != null) && (oObject instanceof SoapObject))
                {
                    try
                    {
                        ItemSucursal oItem = new ItemSucursal((SoapObject) oObject);
                        ItemPOI poi = new ItemPOI(oItem);
                        pois.add(poi);
                    }
                    catch (Exception e)
                    {
                        AppLog.e("ItemSucursal:" + e.getMessage());
                    }
                }
            }
        }
    }

    public void add (ItemPOI poi)
    {
        pois.add(poi);
    }

    public ItemPOI get(int indice)
    {
        return pois.get(indice);
    }

    /**
     * Returns the live list when present, so a caller's changes show up here. The empty fallback
     * is a fresh list on each call and is not stored.
     */
    public ArrayList<ItemPOI> getPOIS() {
        if (pois != null)
            return pois;
        else
            return new ArrayList<ItemPOI>(0);
    }

    public boolean isEmpty()
    {
        if (pois == null)
        {
            return true;
        }
        return false;
    }

    public int size()
    {
        return pois.size();
    }


}
