package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

/**
 * Transforma los campos AlfaNumerico[11] que se reciben desde el servidor
 *
 * @see Utils#rellenarPorIzq(String, int, String) Utils.rellenarPorIzq()
 **/
public class AlfaNumerico11 {

    String value;

    /**
     * Valida el digito verificador de un Rut (modulo 11)
     * @param rut
     * @param digitoVerificador
     * @return true si el digito verificador corresponde al rut
     */
    private static boolean ValidarRut(int rut, char digitoVerificador) {

        int acumulador;
        int posicion;
        char rutDigito;

        acumulador = 1;
        posicion = 0;

        // Pesos 9..4 repetidos desde el digito menos significativo
        while (rut != 0) {
            // Weights cycle 9,8,7,6,5,4 starting from the last digit, and the sum is seeded at 1.
            // For rut 1 this gives (1*9 + 1) % 11 = 10.
            acumulador = (rut % 10 * (9 - posicion % 6) + acumulador) % 11;
            rut = rut / 10;
            posicion = posicion + 1;
        }

        // Remainders 1..10 map to '0'..'9' (1 + 47 = 48 = '0'), and remainder 0 maps to 'K'. So
        // rut 1 expects '9'.
        if (acumulador != 0)
            rutDigito = (char) (acumulador + 47);
        else
            rutDigito = 'K';

        if (digitoVerificador == rutDigito) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Valida el Rut y lo rellena con ceros a la izquierda hasta 11 caracteres
     *
     * @param texto
     * @return Rut rellenado con ceros
     * @throws InfoException
     */
    private String parser(String texto) throws InfoException {
        if (texto != null) {
            // The last character is the check digit. Everything before it must parse as an int, or
            // Integer.parseInt throws NumberFormatException.
            String porcionTexto = texto.substring(0, texto.length() - 1);
            String porcionRut = texto.substring(texto.length() - 1, texto.length());

            int rut = Integer.parseInt(porcionTexto);
            char digVerificador = porcionRut.charAt(0);
            if (!ValidarRut(rut, digVerificador)) {
                throw new InfoException(new Info("16", Constant.ERROR_RUT));
            }
            // The whole input is padded, check digit included, so the stored value still ends with
            // the digit.
            porcionTexto = Utils.rellenarPorIzq(texto, 11, "0");

            return porcionTexto;
        } else
            return texto;
    }

    /**
     * Devuelve el Rut formateado
     *
     * @return
     */
    public String getValue() {
        return value;
    }

    /**
     * Asigna el RUT (rol unico tributario) validado y formateado
     **/
    public void setValue(String texto) throws InfoException {
        // Longer input is rejected before parsing; 11 is also the padded width.
        if (texto.length() > 11) {
            throw new InfoException(new Info("16", Constant.ERROR_RUT));
        }
        // Uppercasing lets a lowercase 'k' check digit match 'K'.
        value = parser(texto.toUpperCase());
    }

}
