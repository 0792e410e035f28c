/*
 * Keeps a list of ItemProducto together with a total, a currency code, a group and a selected
 * index. The SOAP constructor turns each child SoapObject into an ItemProducto of the given matrix
 * type, logging and skipping those that fail. Each procesarDivisa call compares a currency with
 * the first one recorded. Once two differ, the total is cleared and getTotalScreen shows an empty
 * string. fTotal is only set from outside through setTotal and is never summed from the items
 * here.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MatrizProductos {
    private ArrayList<ItemProducto> matrizProductos;
    private double fTotal = 0;
    private String divisa = null;
    private Constant.GRUPO grupo = Constant.GRUPO.SIN_GRUPO;
    private boolean variasDivisas = false;
    private int m_iSelected = 0;

    public MatrizProductos(){
        this.fTotal=0;
        this.divisa = null;
        this.grupo = Constant.GRUPO.SIN_GRUPO;
        matrizProductos = new ArrayList<ItemProducto>();
    }

    /**
     * Leaves total, currency and group at their field defaults and only presizes the list for the
     * expected count.
     */
    public MatrizProductos(int numeroProductos){
        matrizProductos = new ArrayList<ItemProducto>(numeroProductos);
    }
    public MatrizProductos(Constant.GRUPO grupo){
        matrizProductos = new ArrayList<ItemProducto>();
        this.fTotal = 0;
        this.grupo = grupo;
    }

    public MatrizProductos(SoapObject soapObject, Constant.TIPO_MATRIZ tipo){
        if (soapObject != null)
        {
            matrizProductos = new ArrayList<ItemProducto>(soapObject.getPropertyCount());
            for (int iIndex = 0; iIndex < soapObject.getPropertyCount(); iIndex++) {
                Object oObject = soapObject.getProperty(iIndex);
                if ((oObject != null) && (oObject instanceof SoapObject))
                {
                    try
                    {
                        ItemProducto oItem = new ItemProducto((SoapObject) oObject, tipo);
                        // This constructor never assigns grupo, so it still holds the field
                        // default SIN_GRUPO and every parsed item gets SIN_GRUPO.
                        oItem.setGrupo(grupo);
                        matrizProductos.add(oItem);
                    }
                    catch (Exception e)
                    {
                        AppLog.e(e.getMessage());
                    }
                }
            }
        }

    }

    public ItemProducto get(int indice){
        return matrizProductos.get(indice);
    }

    public void add(ItemProducto producto){
        matrizProductos.add(producto);
    }

    public String getDivisa() {
        return divisa;
    }

    public void setDivisa(String divisa) {
        this.divisa = divisa;
    }

    public int getSelected() {
        return m_iSelected;
    }

    public void setSelected(int m_iSelected) {
        this.m_iSelected = m_iSelected;
    }

    public void setTotal(double total){

        fTotal=total;
    }

    public double getTotal(){

        return fTotal;
    }

    /**
     * Empty when no currency has been recorded or when mixed currencies were seen. Otherwise
     * fTotal is formatted through Utils.parseImporte with the recorded currency and 2.
     */
    public String getTotalScreen(){
        if (variasDivisas || (this.divisa == null))
            return Constant.CADENAVACIA;

        else
            return Utils.parseImporte(fTotal, this.divisa, 2);
    }

    public int size(){
        return matrizProductos.size();
    }

    public boolean isEmpty(){
        if (matrizProductos == null) return true;
        return false;
    }

    public boolean remove (ItemProducto producto)
    {
        if (matrizProductos != null)
        {
            return matrizProductos.remove(producto);
        }
        return false;
    }

    public void remove (int iPos)
    {
        if (matrizProductos != null)
        {
            matrizProductos.remove(iPos);
        }
    }

    /**
     * Replaces the list by reference, so later add and remove calls change the caller's list.
     */
    public void setMatriz(ArrayList<ItemProducto> matriz)
    {
        this.matrizProductos = matriz;
    }

    public ArrayList<ItemProducto> getMatriz ()
    {
        return matrizProductos;
    }

    public boolean hayVariasDivisas ()
    {
        return variasDivisas;
    }

    public Constant.GRUPO getGrupo() {
        return grupo;
    }

    /**
     * Example: with divisa null, "A" sets it to "A" and another "A" changes nothing. Then "B" sets
     * variasDivisas and zeroes fTotal. The flag is never cleared, so a later setTotal still
     * displays as empty.
     */
    public void procesarDivisa(String value) {
        if (this.divisa == null)
            this.divisa = value;

        if (!this.divisa.equals(value))
        {
            this.variasDivisas = true;
            fTotal = 0;
        }
    }
}
