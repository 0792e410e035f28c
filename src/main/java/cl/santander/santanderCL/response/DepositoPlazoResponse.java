/*
 * Parses a term-deposit reply into the general info block and a list of deposit investments. The
 * investments are taken from MATRICES/MATRIZDEPOSITO and tagged with the deposit group. When that
 * matrix turns out empty, parse writes an error into the info block, so an empty result reaches
 * callers as an error.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizDepositosPlazo;
import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;

import org.ksoap2.serialization.SoapObject;

public class DepositoPlazoResponse implements ResponseBase {

    MatrizInversiones depositos;

    Info info;

    public MatrizInversiones getDepositos() {
        return depositos;
    }

    public Info getInfo() {
        return info;
    }

    @Override
    public void parse(SoapObject response) throws ErrorParseException {

        // With a null response, or without OUTPUT, both fields stay null.
        if (response == null)
            return;

        Object obj = response.getProperty("OUTPUT");

        if (obj == null || !(obj instanceof SoapObject))
            return;

        // Recuperando SoapObject de informacion
        obj = ((SoapObject) obj).getProperty("INFO");

        if (obj != null)
            info = new Info((SoapObject) obj);

        // Recuperando SoapObject del Matriz de Depositos
        obj = ((SoapObject) response.getProperty("OUTPUT")).getProperty("MATRICES");
        if (obj != null) {
            obj = ((SoapObject) obj).getProperty("MATRIZDEPOSITO");

            if (obj != null && obj instanceof SoapObject) {
                MatrizDepositosPlazo matriz = new MatrizDepositosPlazo((SoapObject) obj, Constant.GRUPO.INVERSIONES_DEP);
                // The investment list is taken out of the deposit matrix and tagged with the
                // deposit group again on the returned object.
                depositos = matriz.getInversiones();
                depositos.setGrupo(Constant.GRUPO.INVERSIONES_DEP);

                // Only when INFO was present: an empty deposit matrix overwrites the error code
                // with a fixed value and sets the user message Constant.ERROR_INVERSIONES. Without
                // INFO, an empty result carries no error.
                if (matriz != null && matriz.isEmpty() && info != null) {
                    info.setCodError("16");
                    info.setMsgUsuario(Constant.ERROR_INVERSIONES);
                }
            }
        }
    }
}
