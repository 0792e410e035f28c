/*
 * Sends the same five elements as InputRecargaPideDesafio, reusing its constructor unchanged.
 */
package cl.santander.santanderCL.data.request;

@SuppressWarnings("rawtypes")
public class InputSuscripcionPideDesafio extends InputRecargaPideDesafio {

    public InputSuscripcionPideDesafio(String rut, String segmento) {
        super(rut, segmento);
    }

}
