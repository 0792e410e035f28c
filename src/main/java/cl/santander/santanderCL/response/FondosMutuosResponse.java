/*
 * Parses a mutual-fund reply into the info block and a list of fund investments. Funds are read
 * from MATRICES/MATRIZFONDOS and tagged with the mutual-funds group. Unlike the deposit reply, an
 * empty fund list sets no error. getFondosMutuos never returns null.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizFondosMutuos;
import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;

import org.ksoap2.serialization.SoapObject;

public class FondosMutuosResponse implements ResponseBase {

    MatrizInversiones fondosMutuos;
    Info info;

    /**
     * Before a successful parse it returns a new container built with 0, and a different instance
     * on each call. Anything added to that instance is not kept by this response.
     */
    public MatrizInversiones getFondosMutuos() {
        if (fondosMutuos != null)
            return fondosMutuos;

        return new MatrizInversiones(0);
    }

    public Info getInfo() {
        return info;
    }

    @Override
    public void parse(SoapObject response) throws ErrorParseException {
        if (response == null)
            return;

        Object obj = response.getProperty("OUTPUT");

        if (obj == null || !(obj instanceof SoapObject))
            return;

        // Recuperando SoapObject de informacion
        SoapObject INFO = null;
        obj = ((SoapObject) obj).getProperty("INFO");

        if (obj != null) {
            INFO = (SoapObject) obj;
            info = new Info(INFO);
        }

        // Recuperando SoapObject de las fondos mutuos
        obj = ((SoapObject) response.getProperty("OUTPUT")).getProperty("MATRICES");
        if (obj != null) {
            obj = ((SoapObject) obj).getProperty("MATRIZFONDOS");

            if (obj != null && obj instanceof SoapObject)
                fondosMutuos = new MatrizFondosMutuos((SoapObject) obj, Constant.GRUPO.INVERSIONES_FONDOS_MUTUOS).getInversiones();
        }
    }
}
