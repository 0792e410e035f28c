/*
 * Parses an account-statement reply into an info block and the statement image as bytes. It reads
 * the first property of the response by position instead of OUTPUT, and uses the lower-case keys
 * "info" and "escalares". The image is the "imgNbs64" text converted by
 * Utils.translateStringtoBytes.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class EstadoDeCuentaResponse implements ResponseBase {

    byte[] imagen;
    Info info;

    public byte[] getImagen() {
        return imagen;
    }

    public Info getInfo() {
        return info;
    }

    @Override
    public void parse(SoapObject response) throws ErrorParseException {

        if (response == null)
            return;

        // The payload is taken by position 0, so the reply's first property must be the SoapObject
        // holding info and escalares.
        Object obj = response.getProperty(0);

        if (obj == null)
            return;

        // Recuperando Info
        Object objInfo = (((SoapObject) obj)).getProperty("info");

        if (objInfo != null) {
            // Info is built from the codErr and desErr fields, then the user message is set
            // separately from msgUsuario.
            info = new Info(Utils.translateSoapObject("codErr", (SoapObject) objInfo), Utils.translateSoapObject(
                    "desErr", (SoapObject) objInfo));
            info.setMsgUsuario(Utils.translateSoapObject("msgUsuario", (SoapObject) objInfo));
        }

        // Recuperando imagen del estado de cuenta
        Object escalares = ((SoapObject) obj).getProperty("escalares");

        // Without escalares, imagen stays null and getImagen returns null.
        if (escalares != null) {
            imagen = Utils.translateStringtoBytes(Utils.translateSoapObject("imgNbs64", (SoapObject) escalares));
        }
    }
}
