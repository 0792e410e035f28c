/*
 * Holds ItemTipoCuenta objects added one at a time through add. The only constructor creates the
 * list, so it starts empty rather than null.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemTipoCuenta;

import java.util.ArrayList;

public class MatrizTipoCuenta {
    ArrayList<ItemTipoCuenta> tipoCuenta;

    public MatrizTipoCuenta()
    {
        tipoCuenta = new ArrayList<ItemTipoCuenta>();
    }

    public void add (ItemTipoCuenta cuenta)
    {
        tipoCuenta.add(cuenta);
    }



    public ItemTipoCuenta get(int indice)
    {
        return tipoCuenta.get(indice);
    }

    public ArrayList<ItemTipoCuenta> getTipoCuentas() {
        return tipoCuenta;
    }

    /**
     * Returns true only while no entries have been added.
     */
    public boolean isEmpty()
    {
        if (tipoCuenta == null)
        {
            return true;
        }
        return tipoCuenta.isEmpty();
    }

    public int size()
    {
        return tipoCuenta.size();
    }

}
