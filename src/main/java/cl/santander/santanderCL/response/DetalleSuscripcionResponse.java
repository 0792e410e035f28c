/*
 * Parses a subscription-detail reply into the info block, a segment, three challenge coordinates
 * and a list of debt details. The coordinates and segment come from ESCALARES, and the details
 * come from MATRICES/MATRIZINFODEUDA. ESCALARES is read first because the segment is then copied
 * onto every detail item. The coordinates start empty and are replaced only when the matrix string
 * splits into exactly three parts. getDetalle exposes only the first detail.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizDetalleSuscripcion;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class DetalleSuscripcionResponse implements ResponseBase {

    private String segmento;

    MatrizDetalleSuscripcion detalles;
    private String coordenada1 = "";
    private String coordenada2 = "";
    private String coordenada3 = "";

    Info info;

    public String getCoordenada1() {
        return coordenada1;
    }

    public String getCoordenada2() {
        return coordenada2;
    }

    public String getCoordenada3() {
        return coordenada3;
    }

    /**
     * Returns null both before parse and when the debt matrix held no items.
     */
    public ItemDetalleSuscripcion getDetalle() {
        if (detalles != null && detalles.size() > 0)
            return detalles.get(0);

        return null;
    }

    public Info getInfo() {
        return info;
    }

    public String getSegmento() {
        return segmento;
    }

    @Override
    public void parse(SoapObject response) throws ErrorParseException {

        if (response == null)
            return;

        Object obj = response.getProperty("OUTPUT");

        if (obj == null || !(obj instanceof SoapObject))
            return;

        // Recuperando SoapObject de informacion
        obj = ((SoapObject) obj).getProperty("INFO");

        if (obj != null)
            info = new Info((SoapObject) obj);

        obj = ((SoapObject) response.getProperty("OUTPUT")).getProperty("ESCALARES");

        String temporal;
        String coordenadas[];
        if (obj != null) {
            // Las coordenadas vienen separadas por ';'
            temporal = Utils.translateSoapObject("MATRIZDESAFIO", (SoapObject) obj);

            // String.split drops trailing empty parts. For example, "A1;B2;C3" yields three parts
            // and sets all coordinates, while "A1;B2;" yields two parts and leaves all three
            // unchanged.
            coordenadas = temporal.split(";");

            if (coordenadas.length == 3) {
                coordenada1 = coordenadas[0];
                coordenada2 = coordenadas[1];
                coordenada3 = coordenadas[2];
            }

            segmento = Utils.translateSoapObject("SEGMENTO", (SoapObject) obj);
        }

        // Recuperando SoapObject de Deuda
        obj = ((SoapObject) response.getProperty("OUTPUT")).getProperty("MATRICES");

        // Without MATRICES or MATRIZINFODEUDA, detalles stays null and getDetalle returns null.
        if (obj != null) {
            obj = ((SoapObject) obj).getProperty("MATRIZINFODEUDA");

            if (obj != null && obj instanceof SoapObject) {
                detalles = new MatrizDetalleSuscripcion((SoapObject) obj);

                // The segment read from ESCALARES is stamped on each detail item. Without a
                // segment, the items keep whatever segment they were built with.
                if (segmento != null) {
                    for (ItemDetalleSuscripcion parcial : detalles.getDetalles())
                        parcial.setSegmento(segmento);
                }
            }
        }
    }
}
