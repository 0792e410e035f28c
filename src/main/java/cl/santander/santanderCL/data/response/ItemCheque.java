/*
 * One cheque from a SOAP row: number, paid status, branch, exchange company code and description,
 * amount, and front and back images decoded from base64. The amount is stored already formatted
 * with Constant.DIVISA and 2 decimals, so getImporte returns display text. cuenta is never read
 * from the response; only setCuenta supplies it.
 */
package cl.santander.santanderCL.data.response;

import android.graphics.Bitmap;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class ItemCheque implements Serializable {

    String cuenta, cheque, sucursal, codigoEmpresa, descripcionEmpresa, importe;
    boolean pagado;
    /**
     * Transient, so both images are dropped on serialization and come back null.
     */
    transient Bitmap imagenFront, imagenBack;

    public ItemCheque() {
        pagado = false;
    }

    public ItemCheque(SoapObject soapObject) {
        pagado = false;
        if (soapObject != null) {
            cheque = Utils.translateSoapObject("CHEQUE", soapObject);
            // The local variable shadows the field, so the assignment below must use this.pagado.
            // Only an ESTADO of exactly "P" marks it paid; null or any other value keeps false.
            String pagado = Utils.translateSoapObject("ESTADO", soapObject);
            if (pagado != null)
                this.pagado = pagado.equals("P");
            sucursal = Utils.translateSoapObject("CODIGOSUC", soapObject);
            codigoEmpresa = Utils.translateSoapObject("CODIGOEMPCANJE", soapObject);
            descripcionEmpresa = Utils.translateSoapObject("GLOSAEMPCANJE", soapObject);
            // Formatting happens once here. setImporte later overwrites the stored value with
            // whatever text is given.
            importe = Utils.parseImporte(Utils.translateSoapObject("IMPORTE", soapObject), Constant.DIVISA, 2);
            imagenFront = Utils.translateBase64toImage(Utils.translateSoapObject("IMGNBS64INV", soapObject));
            imagenBack = Utils.translateBase64toImage(Utils.translateSoapObject("IMGNBS64REV", soapObject));

        }
    }

    public boolean estaPagado() {
        return pagado;
    }

    public String getCheque() {
        return cheque;
    }

    public String getCodigoEmpresa() {
        return codigoEmpresa;
    }

    public String getCuenta() {
        return cuenta;
    }

    public String getDescripcionEmpresa() {
        return descripcionEmpresa;
    }

    public Bitmap getImagenBack() {
        return imagenBack;
    }


    public Bitmap getImagenFront() {
        return imagenFront;
    }

    public String getImporte() {
        return importe;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public void setImporte(String importe) {
        this.importe = importe;
    }
}
