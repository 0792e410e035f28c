/*
 * Extracts a recall identifier from a SOAP reply by looking inside its nested RELLAMADA object.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Rellamada
{
    String idRecall;
    public Rellamada(SoapObject item) throws ErrorParseException
    {
        // A null item or a null RELLAMADA property leaves idRecall null, and the setter can fill
        // it later.
        if(item==null)
            return;
        Object rellamada = item.getProperty("RELLAMADA");
        if (rellamada != null)
            idRecall = Utils.translateSoapObject("ID-RECALL", (SoapObject) rellamada);
    }

    public String getIdRecall() {
        return idRecall;
    }

    public void setIdRecall(String idRecall) {
        this.idRecall = idRecall;
    }


}
