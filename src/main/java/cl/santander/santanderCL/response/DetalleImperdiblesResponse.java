/*
 * Parses an offer-detail reply whose layout differs from the OUTPUT-based replies. Errors come as
 * a vector under "error", and offers as a vector under "detalleOferta". Only the first error entry
 * is read. getOferta exposes only the first parsed offer.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizOfertas;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemOferta;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class DetalleImperdiblesResponse implements ResponseBase {

    Info info;
    MatrizOfertas ofertas;

    public Info getInfo() {
        return info;
    }

    /**
     * Returns null both before parse and when the reply held no offers.
     */
    public ItemOferta getOferta() {
        if (ofertas != null && ofertas.size() > 0)
            return ofertas.get(0);

        return null;
    }

    @Override
    public void parse(SoapObject response) throws ErrorParseException {
        if (response == null)
            return;

        Object obj = response.getProperty("error");

        // Only the first element of the error vector is read; later entries are ignored.
        if (obj != null && obj instanceof Vector) {
            obj = ((Vector) obj).get(0);

            if (obj != null && obj instanceof SoapObject) {
                // A failure while reading the code or the description is logged and swallowed.
                // Info may then be left holding only the fields set before the failure.
                try {
                    info = new Info();
                    info.setCodError(Utils.translateSoapObject("codError", (SoapObject) obj));
                    info.setDesErr(Utils.translateSoapObject("descError", (SoapObject) obj));
                } catch (Exception ex) {
                    AppLog.d(ex.getMessage());
                }
            }
        }

        obj = response.getProperty("detalleOferta");

        if (obj != null && obj instanceof Vector)
            ofertas = new MatrizOfertas((Vector) obj);
    }

    /**
     * Overrides whatever info parse built, or supplies one when the reply had no error entry.
     */
    public void setInfo(Info data) {
        info = data;
    }
}
