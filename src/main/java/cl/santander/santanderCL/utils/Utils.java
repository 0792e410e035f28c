/*
 * Static helpers for a banking app that turn raw service values into display text or objects, and
 * back: amounts with implied decimals, dates, account numbers, RUTs, bank and product codes, SOAP
 * properties and Base64 images. Amount formatting is layered: setDecimales places the decimal
 * point, convertirImporteADouble and parseCantidad turn text into a double, parseImporte(double,
 * int) renders it in Constant.PARSELOCALE, and the currency overloads prefix the getSimboloDivisa
 * result. Other helpers compute great-circle distances, sort POI lists, pick an IOperations per
 * environment and map screen densities. There are no fields, so no state is shared between calls;
 * the code lookups return "-" for unknown or non-numeric input.
 */
package cl.santander.santanderCL.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;

import cl.santander.santanderCL.data.ComparadorDistancia;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.operations.IOperations;
import cl.santander.santanderCL.operations.Operations;
import cl.santander.santanderCL.operations.Operations_HOMO;
import cl.santander.santanderCL.operations.Operations_PROC;

import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Utils {

    /**
     * Classic binary search, so datos must be sorted ascending. It returns the index of dato or
     * -1. Example: searching 7 in {1,4,7,9} checks centro 1 (value 4), moves izq to 2, then checks
     * centro 2 and returns 2.
     */
    private static int busquedaBinaria(int dato, int[] datos) {
        int izq = 0;
        int der = datos.length - 1;
        int centro;
        while(izq <= der)
        {
            centro = (izq + der) / 2;
            if(datos[centro] == dato)
            {
                return centro;
            }
            else
            {
                if(datos[centro] < dato)
                {
                    izq = centro + 1;
                }
                else
                {
                    der = centro - 1;
                }
            }
        }
        return -1;
    }

    /**
     * A new SimpleDateFormat is built on each call, so the pattern can vary per caller. Text that
     * does not match the pattern raises ParseException to the caller.
     */
    public static Date convertToDate(String date, String format) throws ParseException {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date dateToReturn =  dateFormat.parse(date);
        return dateToReturn;
    }

    public static double convertirImporteADouble(String importe, int numdecim){
        // The text is moved onto the implied-decimal form first, so "12345" with numdecim 2
        // becomes "123.45" before it is converted.
        importe = Utils.setDecimales(importe, numdecim);
        return ConverterUtil.convertToDouble(importe);
    }

    public static String enmascararTelefono(String telefono){

        String hideNumber = "-";

        // Null numbers, and numbers of four characters or fewer, are shown as "-". Example:
        // "912345678" keeps "91" and "78" and becomes "91****78".
        if (telefono != null && telefono.length() > 4) {
            try {
                hideNumber = new StringBuilder(telefono.substring(0, 2)).append("****").append(telefono.substring(telefono.length() - 2)).toString();
            } catch (Exception e) {
                hideNumber = "-";
            }
        }

        return hideNumber;
    }
    /**
     * Devuelve un String con la distancia formateada
     *
     * @param distance En metros
     * @return Un String con el formato final
     */
    public static String formatDistance(double distance){
        String formatDistance = null;
        distance = (double)distance;
        // From 1000 upward the value is shown in kilometres. Below that, String.valueOf(double) is
        // used, so 250 becomes "250.0 m".
        if(distance >= 1000){
            double distanceKm = distance / 1000;
            double distanceDec = distance - (distanceKm *1000)  ;
            distanceDec = distanceDec/100;
            try {
                // parseImporte truncates to two decimals with RoundingMode.DOWN, so 1234 m gives
                // distanceKm 1.234, shown with the digits 1 and 23. The ",<distanceDec>" suffix is
                // added only when distanceDec is positive.
                formatDistance = new StringBuilder(String.valueOf(parseImporte(distanceKm, 2))).append(distanceDec > 0 ? new StringBuilder(",").append(String.valueOf(distanceDec)).toString() : "").append(" km").toString();
            } catch (Exception e){
                // If locale formatting throws, the raw double text is used instead, with the same
                // suffix rules.
                formatDistance = new StringBuilder(String.valueOf(distanceKm)).append(distanceDec > 0 ? new StringBuilder(",").append(String.valueOf(distanceDec)).toString() : "").append(" km").toString();
            }
        } else {
            formatDistance = new StringBuilder(String.valueOf((double) distance)).append(" m").toString();
        }
        return formatDistance;
    }

    /**
     * Devuelve la diferencia en meses entre 2 fechas
     */
    public static int getDifereciaEntreFechas(Date f1, Date f2) {
        // One Calendar instance is reused for both dates, so each field must be read before
        // setTime is called again.
        Calendar f = Calendar.getInstance();
        f.setTime(f1);
        int anio1 = f.get(Calendar.MONTH);
        int maxanio1 = f.get(Calendar.YEAR);

        f.setTime(f2);
        int mes2 = f.get(Calendar.MONTH);
        int anio2 = f.get(Calendar.YEAR);
        // getMaximum(MONTH) es el último índice de mes (base 0), por eso se suma 1
        return ((maxanio1 - anio2) * (f.getMaximum(Calendar.MONTH) + 1)) + (anio1 - mes2);
    }

    /**
     * Calcula la distancia entre dos puntos
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return
     */
    public static int getDistance(double lat1, double lng1, double lat2, double lng2) {

        // Coordinates arrive as millionths of a degree; for example -33456789 becomes -33.456789.
        double latitude1 = lat1 / (double) 1000000;
        double latitude2 = lat2 / (double) 1000000;

        double longitude1 = lng1 / (double) 1000000;
        double longitude2 = lng2 / (double) 1000000;

        double earthRadius = 6371000; //meters
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLng = Math.toRadians(longitude2 - longitude1);
        // Haversine term: the squared half-chord between the two points on a sphere of radius
        // earthRadius.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude1)) *
                Math.cos(Math.toRadians(latitude2)) *
                Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // c is the central angle in radians.
        double c = 2 * Math.asin(Math.sqrt(a));
        // The product is scaled by a further 1000 and cast to int, which truncates toward zero.
        // Products beyond the int range saturate at Integer.MAX_VALUE.
        int dist = (int) (earthRadius * c * 1000);
        return dist;

    }

    public static final String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first
            // non-loopback IPv4 address wins. IPv6 addresses are skipped by the isIPv4Address
            // check.
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr
                            .nextElement();
                    String ip = inetAddress.getHostAddress().toString();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip)) {
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            // A failure while enumerating is logged, and the method falls through to return null,
            // as it does when no address qualifies.
            AppLog.e("getLocalIpAddress(): " + e.getMessage());
        }
        return null;
    }

    public static String getNombreBanco(String codigo){
        int codigo_banco = 0;
        try{
            // Leading zeros are accepted, so "001" maps to case 1. Null or non-numeric codes are
            // logged and give "-".
            codigo_banco = Integer.parseInt(codigo);
        } catch (Exception e){
            AppLog.e("ERROR PARSEO CODIGO BANCO:" + codigo);
            return "-";
        }

        switch(codigo_banco) {
            case 1:
                return "Banco de Chile / Edwards-Citi";
            case 9:
                return "Banco Internacional";
            case 12:
                return "Banco Estado";
            case 14:
                return "Scotiabank";
            case 16:
                return "Banco Crédito e Inversiones";
            case 27:
                return "Corpbanca";
            case 28:
                return "Banco BICE";
            case 31:
                return "HSBC Bank";
            case 35:
                return "Banco Santander";
            case 37:
                return "Banco Santander Banefe";
            case 39:
                return "Banco Itaú";
            case 49:
                return "Banco Security";
            case 51:
                return "Banco Falabella";
            case 53:
                return "Banco Ripley";
            case 54:
                return "Rabobank";
            case 55:
                return "Banco Consorcio";
            case 57:
                return "Banco Paris";
            case 504:
                return "Banco BBVA";
            case 507:
                return "Banco del Desarrollo";
        }

        return "-";
    }

    /**
     * Recoge el tipo de entorno que se selecciona y devuelve el operations que corresponde a ese entorno
     * @param entorno
     * @return
     */
    public static IOperations getOperations(Constant.ENTORNO entorno){
        IOperations operations = null;
        // Each of the three environments gets its own IOperations implementation. Any other value
        // leaves null, and a null entorno makes the switch throw NullPointerException.
        switch(entorno) {
            case INTEGRACION:
                operations = new Operations();
                break;
            case HOMOLOGACION:
                operations = new Operations_HOMO();
                break;
            case PRODUCCION:
                operations = new Operations_PROC();
                break;
        }
        return operations;
    }

    /**
     * Obtenemos el produro asociado al código del cliente
     * @param codigo
     * @return
     */
    public static String getProductoCuentaCliente(String codigo){
        int codigo_producto = 0;
        try {
            // Non-numeric or null codes are logged and mapped to "-", the same fallback used for
            // codes the switch does not list.
            codigo_producto = Integer.parseInt(codigo);
        } catch (Exception e){
            AppLog.e("ERROR PARSEO CODIGO PRODUCTO CLIENTE:" + codigo);
            return "-";
        }

        /*
        0 - Cuenta Corriente
        11 - Super Cuenta Vista
        17 - Chequera Electrónica Banefe
        70 - Cuenta Vista
        90 - Cuenta Vista
         */
        switch(codigo_producto) {
            case 0:
                return "Cuenta Corriente";
            case 11:
                return "Super Cuenta Vista";
            case 17:
                return "Chequera Electrónica Banefe";
            // Codes 70 and 90 both map to the same label.
            case 70:
                return "Cuenta Vista";
            case 90:
                return "Cuenta Vista";
        }

        return "-";
    }

    /**
     * Devuelve el símbolo de la divisa
     *
     * @param isoDivisa
     * @return
     */
    public static String getSimboloDivisa(String isoDivisa) {
        String simbolo = isoDivisa;
        // isoDivisa must not be null. Only Constant.DIVISA is swapped for a symbol; any other code
        // is used as its own prefix.
        if (isoDivisa.equals(Constant.DIVISA))
            simbolo = Constant.SIMBOLODIVISA_DEFAULT;
        return simbolo;
    }

    /**
     * Obtenemos el produro asociado al código del destinatario
     * @param codigo
     * @return
     */
    public static String getTipoCuentaDestinatario(String codigo){
        int codigo_producto = 0;
        try {
            // This is the recipient's product table (1 to 4), which is separate from the client
            // table in getProductoCuentaCliente. Parse failures give "-".
            codigo_producto = Integer.parseInt(codigo);
        } catch (Exception e){
            AppLog.e("ERROR PARSEO CODIGO PRODUCTO DESTINATARIO:" + codigo);
            return "-";
        }

        /*
        1- Cuenta Corriente
        2- Cuenta a la Vista
        3- Chequera Electrónica Banefe
        4- Cuenta de Ahorro
         */
        switch(codigo_producto) {
            case 1:
                return "Cuenta Corriente";
            case 2:
                return "Cuenta Vista";
            case 3:
                return "Chequera Electrónica Banefe";
            case 4:
                return "Cuenta de Ahorro";
        }

        return "-";
    }

    /**
     * Ordena una listar de POIs depuse de la distancia en orden Ascendente o Descendente
     * @param listaPOI
     * @param typeOrder ASCENDENTE/DESCENDENTE
     * @return
     */
    public static ArrayList<ItemPOI> ordenarItemPOI(ArrayList<ItemPOI> listaPOI, Constant.TIPO_ORDER typeOrder){
        // The list is sorted in place and the same instance is returned. Any value other than
        // ASCENDENTE, including null, sorts in descending distance order.
        if(typeOrder == Constant.TIPO_ORDER.ASCENDENTE)
            Collections.sort(listaPOI, new ComparadorDistancia());
        else
            Collections.sort(listaPOI, Collections.reverseOrder(new ComparadorDistancia()));
        return listaPOI;
    }

    /**
     * Parsea un Double según el número de decimales que se le envía
     *
     * @param number
     * @param decimals
     * @return
     */
    public static String parseCantidad(String number, int decimals, int format) {
        String numberString = number;
        // Null, empty, and values no longer than decimals are returned untouched. Non-numeric text
        // throws NumberFormatException to the caller.
        if (numberString != null && !number.equals("") && number.length() > decimals) {
            String entera = null;
            String decimal = null;
            double cantidad = 0;
            if (decimals > 0) {
                // The last `decimals` characters are taken as the fraction. Example: "1234.5" with
                // decimals 1 gives entera "1234." and decimal "5". Removing the dots yields "1234"
                // and then 1234.5, which is why dots in entera are stripped.
                entera = number.substring(0, number.length() - decimals);
                decimal = number.substring(entera.length());
                entera = entera.replace(".", "");
                cantidad = Double.parseDouble(new StringBuilder(String.valueOf(entera)).append(".").append(decimal).toString());

            } else {
                cantidad = Double.parseDouble(numberString);
            }

            //Fijamos el número de decimales de salida
            NumberFormat decimalFormat = NumberFormat.getInstance(Constant.PARSELOCALE);
            // Setting the same minimum and maximum fixes the output at exactly `format` fraction
            // digits, in the grouping style of Constant.PARSELOCALE.
            decimalFormat.setMaximumFractionDigits(format);
            decimalFormat.setMinimumFractionDigits(format);
            if (number.startsWith("+")) {
                numberString = number.substring(1);
                numberString = decimalFormat.format(cantidad);
            } else {
                numberString = decimalFormat.format(cantidad);
            }
        }
        return numberString;
    }

    /**
     * Same amount formatting, prefixed with the currency symbol or the ISO code.
     */
    public static String parseCantidad(String number, int decimals, int format, String isoDivisa) {
        return new StringBuilder(String.valueOf(getSimboloDivisa(isoDivisa))).append(parseCantidad(number, decimals, format)).toString();
    }

    public static String parseFecha(String date, String formatoentrada, String formatosalida) {
        String parseada = date;
        // The input is returned unchanged when any argument is null or when parsing fails;
        // failures are only logged.
        if (date != null && formatoentrada != null && formatosalida != null) {
            SimpleDateFormat sdf = null;

            try {
                sdf = new SimpleDateFormat(formatoentrada);
                Date fecha = sdf.parse(date);

                sdf = new SimpleDateFormat(formatosalida);
                parseada = sdf.format(fecha);

            } catch (ParseException e) {
                AppLog.e("Fecha a parsear->" + date);
            }
        }
        return parseada;
    }

    public static String parseFecha(Date date, String formatosalida) {
        SimpleDateFormat sdf = null;

        // Unlike the String overload, this one does not check for null and does not catch errors.
        sdf = new SimpleDateFormat(formatosalida);
        String fechaFormada = sdf.format(date);

        return fechaFormada;
    }

    public static String parseImporte(double importe, int decimal) {
        NumberFormat format = NumberFormat.getInstance(Constant.PARSELOCALE);
        format.setMaximumFractionDigits(decimal);
        format.setMinimumFractionDigits(decimal);
        // RoundingMode.DOWN truncates rather than rounds: 12.349 with 2 decimals keeps 12.34.
        format.setRoundingMode(RoundingMode.DOWN);
        String final_importe = format.format(importe);
        return final_importe;
    }

    /**
     * Formatea el importe con el símbolo de la divisa: sin decimales para la
     * divisa por defecto y con 2 decimales para el resto
     *
     * @param importe
     * @param isoDivisa
     * @param decimals
     * @return
     */
    public static String parseImporte(double importe, String isoDivisa, int decimals) {

        String valueFormat = "";

        // The fraction digits depend only on the currency: 0 for Constant.DIVISA and 2 otherwise.
        if (isoDivisa.equals(Constant.DIVISA)){
            valueFormat = new StringBuilder(String.valueOf(getSimboloDivisa(isoDivisa))).append(parseImporte(importe, 0)).toString();
        }else{
            valueFormat = new StringBuilder(String.valueOf(getSimboloDivisa(isoDivisa))).append(parseImporte(importe, 2)).toString();
        }

        return valueFormat;

    }

    public static String parseImporte(String importe, int decimals) {
        String numberString = null;
        // Null gives an empty string rather than null.
        if (importe != null) {
            double cantidad = 0;
            if(decimals > 0){
                // Amounts arrive with implied decimals. Example: "12345-" becomes "123.45-" here,
                // because the trailing minus is counted, and convertirImporteADouble then moves
                // the sign to give "-123.45".
                String importeFormat = Utils.setDecimales(importe);
                cantidad = Utils.convertirImporteADouble(importeFormat, decimals);
            }else{
                // With zero decimals, the text goes straight to ConverterUtil without any point
                // being inserted.
                cantidad = ConverterUtil.convertToDouble(importe);
            }
            NumberFormat decimalFormat = NumberFormat.getInstance(Constant.PARSELOCALE);
            decimalFormat.setMaximumFractionDigits(decimals);
            decimalFormat.setMinimumFractionDigits(decimals);
            if (importe.startsWith("+")) {
                numberString = importe.substring(1);
                numberString = decimalFormat.format(cantidad);
            } else {
                numberString = decimalFormat.format(cantidad);
            }
        } else {
            numberString = "";
        }


        return numberString;
    }

    public static String parseImporte(String importe, String isoDivisa) {
        String numberString = importe;
        if (importe != null) {
            // Null and Constant.CADENAVACIA are returned as they are. Otherwise the fraction
            // digits are 2 for foreign currencies and 0 for Constant.DIVISA.
            if (!importe.equals(Constant.CADENAVACIA)) {
                if (!isoDivisa.equals(Constant.DIVISA))
                    numberString = new StringBuilder(String.valueOf(getSimboloDivisa(isoDivisa))).append(parseImporte(importe, 2)).toString();
                else
                    numberString = new StringBuilder(String.valueOf(getSimboloDivisa(isoDivisa))).append(parseImporte(importe, 0)).toString();
            }
        }
        return numberString;

    }

    /**
     * @param importe
     * @param isoDivisa
     * @param decimals
     * @return
     */
    public static String parseImporte(String importe, String isoDivisa, int decimals) {
        try {
            if (importe != null) {
                if (!importe.equals(Constant.CADENAVACIA)) {
                    // The implied point is placed first: "150000" with decimals 2 becomes
                    // "1500.00". The nested parseImporte leaves text that already has a point as
                    // it is.
                    String importeDecimales = setDecimales(importe, decimals);
                    if (!isoDivisa.equals(Constant.DIVISA))
                        return new StringBuilder(String.valueOf(getSimboloDivisa(isoDivisa))).append(parseImporte(importeDecimales, 2)).toString();
                    else
                        return new StringBuilder(String.valueOf(getSimboloDivisa(isoDivisa))).append(parseImporte(importeDecimales, 0)).toString();
                }
                return importe;
            } else
                return importe;
        } catch (Exception e) {
            // Any exception during formatting is swallowed and the raw input is shown instead.
            return importe;
        }
    }

    /**
     * Parsea un Double sin formato a un String con el simbolo de divisa indicado
     *
     * @param importe      - Importe sin formato
     * @param isoDivisa  - Divisa
     * @param formatoSalida - Numero de decimales en la salida
     * @return
     */
    public static String parseImporteConDivisa(double importe, String isoDivisa, int formatoSalida) {
        // The double is turned into text with Double.toString, so 1500.5 becomes "1500.5" and
        // counts as one decimal.
        return parseImporteConDivisa("" + importe, isoDivisa, formatoSalida);
    }

    /**
     * Parsea un String sin formato a un String con el simbolo de divisa indicado
     *
     * @param importe      - Importe sin formato
     * @param isoDivisa  - Divisa
     * @param formatoSalida - Numero de decimales en la salida
     * @return
     */
    public static String parseImporteConDivisa(String importe, String isoDivisa, int formatoSalida) {
        int numDecimales = 0;
        // The characters after the first "." are counted as decimals, so "1234.5" gives 1 and
        // parseCantidad rebuilds 1234.5. Without a point, the count stays 0 and the whole text is
        // parsed.
        int pos = importe.indexOf(".");
        if (pos > -1) {
            numDecimales = importe.length() - (pos + 1);
        }
        return new StringBuilder(String.valueOf(getSimboloDivisa(isoDivisa))).append(
                parseCantidad(importe, numDecimales, formatoSalida)).toString();
    }

    /**
     * Parsea un numero de cuenta, acortándolo a doce dígitos y añadiendo guiones
     *
     * @param nCuenta
     * @return
     */
    public static String parseNumeroCuenta(String nCuenta) {
        String dumSTr = nCuenta;

        // Longer values keep only their last 12 characters. Shorter values, and null, skip the
        // grouping and are returned as they are.
        if (nCuenta != null && nCuenta.length() > 12)
            //Solo se cogen los 12 últimos dígitos
            dumSTr = nCuenta.substring(nCuenta.length() - 12);

        if (dumSTr != null && dumSTr.length() == 12) {
            // The value is grouped 1-3-2-5-1: "123456789012" becomes "1-234-56-78901-2".
            StringBuffer sb = new StringBuffer(12);
            sb.append(dumSTr.substring(0, 1));
            sb.append("-");
            sb.append(dumSTr.substring(1, 4));
            sb.append("-");
            sb.append(dumSTr.substring(4, 6));
            sb.append("-");
            sb.append(dumSTr.substring(6, 11));
            sb.append("-");
            sb.append(dumSTr.substring(11));
            dumSTr = sb.toString();
        }

        return dumSTr;
    }

    /**
     * Formatear numeros de RUT
     *
     * @param rutStr
     * @return
     */
    public static String parseRUT(String rutStr) {
        String finalRut = rutStr;

        // Text that already contains a dot is treated as formatted and returned unchanged.
        if (rutStr.indexOf(".") == -1) {
            String dumSTr = rutStr;
            if (rutStr.length() > 9) {
                dumSTr = rutStr.substring(rutStr.length() - 9);
            }


            String[] listaRut = new String[5];
            // Nine characters are split 2.3.3-1, so "123456789" becomes "12.345.678-9".
            if (String.valueOf(dumSTr).length() == 9) {
                listaRut[0] = String.valueOf(dumSTr).substring(0, 2);
                listaRut[1] = String.valueOf(dumSTr).substring(2, 5);
                listaRut[2] = String.valueOf(dumSTr).substring(5, 8);
                listaRut[3] = String.valueOf(dumSTr).substring(8, 9);
            }

            // Eight characters are split 1.3.3-1, so "12345678" becomes "1.234.567-8".
            if (String.valueOf(dumSTr).length() == 8) {
                listaRut[0] = String.valueOf(dumSTr).substring(0, 1);
                listaRut[1] = String.valueOf(dumSTr).substring(1, 4);
                listaRut[2] = String.valueOf(dumSTr).substring(4, 7);
                listaRut[3] = String.valueOf(dumSTr).substring(7, 8);
            }
            dumSTr = String.valueOf(String.valueOf(new StringBuilder(String.valueOf(listaRut[0])).append(".").append(listaRut[1]).append(".").append(listaRut[2]).append(
                    "-").append(listaRut[3]).toString()));
            finalRut = dumSTr;
        }
        return finalRut;
    }

    public static Constant.RATIO parserDisplayMetrics(DisplayMetrics displayMetrics) {

        // Only the four listed densities are mapped; every other densityDpi falls to
        // DENSITY_DEFAULT.
        switch (displayMetrics.densityDpi) {

            case DisplayMetrics.DENSITY_LOW:
                return Constant.RATIO.DENSITY_LOW;

            case DisplayMetrics.DENSITY_MEDIUM:
                return Constant.RATIO.DENSITY_MEDIUM;

            case DisplayMetrics.DENSITY_HIGH:
                return Constant.RATIO.DENSITY_HIGH;

            case DisplayMetrics.DENSITY_XHIGH:
                return Constant.RATIO.DENSITY_XHIGH;

            default:
                return Constant.RATIO.DENSITY_DEFAULT;

        }
    }

    public static String quitarCerosDerecha(String cantidad) {
        if (cantidad != "") {
            // Trailing '0' and ',' characters are stripped one at a time: "12,50" becomes "12,5"
            // and "3,00" becomes "3". A single remaining character, such as "0", is kept.
            while (cantidad.endsWith("0") || cantidad.endsWith(",")) {
                if (cantidad.length() > 1)
                    cantidad = cantidad.substring(0, cantidad.length() - 1);
                else
                    break;
            }
        }
        return cantidad;
    }

    /**
     * Elimina el formato para enviar el importe
     *
     * @param number
     * @return
     */
    public static String quitarFormato(String number) {
        // Only commas are removed; dots and signs stay. Null input throws.
        return number.replace(",", "");
    }

    /**
     * @param rutCliente
     * @return Elimina los separadores especiales en la visualizacion del rut en la APP
     */
    public static String quitarFormatoRUT(String rutCliente) {
        if (rutCliente != null) {
            // Dots and the hyphen are removed, so "12.345.678-9" becomes "123456789".
            String sinFormato = rutCliente.replace(".", "");
            sinFormato = sinFormato.replace("-", "");
            return sinFormato;
        }
        return rutCliente;
    }

    /**
     * Rellenar con el carácter en la cadena según la longitud
     *
     * @param cadenaSALIDA
     * @param longitud
     * @param caract
     * @return
     */
    public static String rellenarPorDcha(String cadenaSALIDA, int longitud, String caract) {
        String dumStr = cadenaSALIDA;
        // Null values, and values already at or beyond longitud, are returned unchanged and never
        // truncated. Example: "AB", 5, "0" gives "AB000".
        if (cadenaSALIDA != null && cadenaSALIDA.length() < longitud) {
            StringBuffer sb = new StringBuffer(longitud);
            sb.append(cadenaSALIDA);
            // caract is appended once per missing position, so a multi-character caract makes the
            // result longer than longitud.
            for (int i = cadenaSALIDA.length(); i < longitud; i++) {
                sb.append(caract);
            }
            dumStr = sb.toString();
        }
        return dumStr;
    }

    /**
     * Rellenar con el carácter en la cadena según la longitud
     *
     * @param cadenaSALIDA
     * @param longitud
     * @param caract
     * @return
     */
    public static String rellenarPorIzq(String cadenaSALIDA, int longitud, String caract) {
        String dumStr = cadenaSALIDA;
        // The same rules apply, with the padding placed in front: "7", 3, "0" gives "007".
        if (cadenaSALIDA != null && cadenaSALIDA.length() < longitud) {
            StringBuffer sb = new StringBuffer(longitud);
            for (int i = cadenaSALIDA.length(); i < longitud; i++) {
                sb.append(caract);
            }
            sb.append(cadenaSALIDA);
            dumStr = sb.toString();
        }
        return dumStr;
    }

    /**
     * Incluye el punto antes de los dos útimos caracteres, en caso de que la cadena sea maryor de 3
     *
     * @param cantidad
     * @return
     */
    public static String setDecimales(String cantidad) {
        // Text that already contains a point is left alone.
        if (cantidad.indexOf(".") == -1) {
            int numDecimales = 2;

            //Contabilizamos signo -
            if (cantidad.endsWith("-")) {
                // A trailing minus is counted as a character, so the point still lands before the
                // last two digits: "12345-" becomes "123.45-".
                numDecimales++;
            }
            int pos = cantidad.length() - numDecimales;

            // Only values longer than 3 characters are changed; "123" stays "123".
            if (cantidad.length() > 3) {
                cantidad = cantidad.substring(0, pos) + "." + cantidad.substring(pos);
            }
        }
        return cantidad;
    }

    /**
     * Se le pasa la cadena y el número de decimales y se formatea el número con el punto en la posición convenida
     *
     * @param cantidad
     * @param decimals
     * @return
     */
    public static String setDecimales(String cantidad, int decimals) {
        int numDecimales = decimals;
        //Contabilizamos signo -
        if (cantidad.endsWith("-")) {
            //Reemplazamos el guión
            cantidad = new StringBuilder("-").append(cantidad.substring(0, cantidad.length() - 1)).toString();
        }

        // The length includes a leading minus: "-123" with 2 becomes "-1.23". With decimals 0 a
        // point is appended at the end, so "123" becomes "123.".
        if (cantidad.length() > numDecimales && cantidad.indexOf(".") == -1) {
            int pos = cantidad.length() - numDecimales;

            cantidad = cantidad.substring(0, pos) + "." + cantidad.substring(pos);

        }
        return cantidad;
    }

    /**
     * Convierte stringBase64 en bitmap
     *
     * @param presentimageBase64
     * @return
     */
    public static Bitmap translateBase64toImage(String presentimageBase64) {
        // Convertir el string recibido a bitmap
        Bitmap previewImage = null;
        // Null input gives null. Decode errors are logged and also give null. BitmapFactory
        // returns null when the bytes are not a decodable image.
        if (presentimageBase64 != null) {
            try {
                // decodificar String Base64
                byte[] stringBytes = Base64.decode(presentimageBase64, Base64.DEFAULT);

                // convertir a Imagen
                previewImage = BitmapFactory.decodeByteArray(stringBytes, 0,
                        stringBytes.length);

            } catch (Exception e) {
                AppLog.e(e);
                return null;
            }

        }
        return previewImage;
    }

    public static String translateSoapObject(String property, SoapObject soapObject) {
        String translatedData = null;
        // A property that is absent or null yields null.
        Object obj = soapObject.getProperty(property);
        if (obj != null) {
            // Primitive values are returned with surrounding whitespace trimmed.
            if (obj instanceof SoapPrimitive) {
                translatedData = ((SoapPrimitive) obj).toString().trim();
            } else {
                // A complex value whose text is exactly "anyType{}" is returned as an empty
                // string; other complex values use their toString text.
                if (obj.toString().equals("anyType{}"))
                    translatedData = "";
                else
                    translatedData = String.valueOf(obj);
            }

        }
        return translatedData;
    }

    /**
     * Convierte String base64 a bytes
     *
     * @param pictureString
     * @return
     */
    public static byte[] translateStringtoBytes(String pictureString) {
        byte[] bytePicture = null;
        try {

            // Flag 0 is Base64.DEFAULT. Malformed input is printed and gives null.
            bytePicture = Base64.decode(pictureString, 0);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytePicture;
    }

    /**
     * Devuelve true si el dato no es negativo
     */
    private static boolean validarDato(int dato) {
        // Zero counts as valid; only negative values give false.
        if (dato > -1)
            return true;
        else
            return false;
    }

    /**
     * Evalua la expresión regular enviada como parámetro sobre el valor analizado
     * @param value
     * @param regExp
     * @return
     */
    private static Boolean validateExpression(String value, String regExp) {
        // matches() requires the whole value to match, not just part of it. An invalid pattern or
        // a null value is caught and reported as false.
        try{
            Pattern pattern = Pattern.compile(regExp);
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        }catch(Exception e){
            return false;
        }
    }


}
