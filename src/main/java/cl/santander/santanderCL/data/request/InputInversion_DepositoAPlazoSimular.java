/*
 * Holds six strings for simulating a time-deposit investment (rut, message id, sub-product, term,
 * amount and currency) and exposes them by index for ksoap2-style serialization. The constructor
 * sets all the values, and there are no getters or setters.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputInversion_DepositoAPlazoSimular extends RequestBase {

    String  rut;
    String  msgid;
    String  subProducto;
    String  plazo;
    String  monto;
    String  divisa;

    public InputInversion_DepositoAPlazoSimular(String rut, String msgid, String subProducto, String plazo, String monto, String divisa) {
        this.rut = rut;
        this.msgid = msgid;
        this.subProducto = subProducto;
        this.plazo = plazo;
        this.monto = monto;
        this.divisa = divisa;
    }

    /**
     * Wire order matches the constructor's parameter order, with the message id at index 1 right
     * after the rut, unlike the confirm request where it comes at index 8. Any other index gives
     * null.
     */
    public Object getProperty(int i) {
        switch (i) {
        case 0: {
            return this.rut;
        }
        case 1: {
            return this.msgid;
        }
        case 2: {
            return this.subProducto;
        }
        case 3: {
            return this.plazo;
        }
        case 4: {
            return this.monto;
        }
        case 5: {
            return this.divisa;
        }
        }
        return null;
    }

    public int getPropertyCount() {
        return 6;
    }

    /**
     * The names RUT-CLIENTE, SUB-PRODUCTO and MONTO-INVERSION are the same strings the confirm
     * request uses for these fields. Indices outside 0..5 leave propertyInfo as it was.
     */
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
        case 0: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "RUT-CLIENTE";
            break;
        }
        case 1: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "MSGID";
            break;
        }
        case 2: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "SUB-PRODUCTO";
            break;
        }
        case 3: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "PLAZO";
            break;
        }
        case 4: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "MONTO-INVERSION";
            break;
        }
        case 5: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "DIVISA";
            break;
        }
        }
    }
}
