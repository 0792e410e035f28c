/*
 * Turns the economic-indicators SOAP reply into data the screens can read. parse walks OUTPUT and
 * reads three sections in turn: INFO into an Info, ESCALARES into a daily list of eight indicator
 * items plus two rate strings, and MATRICES into two matrices built from the MATRIZDETALLEALZAS
 * and MATRIZDETALLEBAJAS nodes. A section that is missing or not a SoapObject is skipped, so its
 * fields keep whatever they held before, which is null on a fresh object. The getters read only
 * those fields, and the three list getters turn a null matrix into an empty list.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizIndicadores;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemIndicador;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class IndicadoresEconomicosResponse implements ResponseBase
{
    /**
     * Filled by parse from MATRIZDETALLEALZAS. It stays null if MATRICES or that node is missing,
     * and getIndicadoresAlza covers that case.
     */
    MatrizIndicadores indicadoresAlza;
    MatrizIndicadores indicadoresBaja;
    MatrizIndicadores indicadoresDia;
    Info info;

    /**
     * Set only when ESCALARES is present. It is either the formatted rate followed by "%" or "-"
     * if formatting throws, and it stays null if ESCALARES is missing.
     */
    String tasaCapatacion30;
    String tasaCapatacion90;

    private String comprobarDatos(String cadena)
    {
        if(cadena!=null)
            if(cadena.equals(Constant.CADENAVACIA)) {}

        return cadena;
    }

    //***************************************************************
    public ArrayList<ItemIndicador> getIndicadoresAlza()
    {
        // Starts with an empty list so callers can iterate without a null check. The matrix's own
        // list replaces it only after parse has built indicadoresAlza.
        ArrayList<ItemIndicador> lista = new ArrayList<ItemIndicador>();

        if(indicadoresAlza != null)
            lista = indicadoresAlza.getMatriz();

        return lista;
    }
    //***************************************************************
    public ArrayList<ItemIndicador> getIndicadoresBaja()
    {
        // Same fallback as getIndicadoresAlza: empty list until MATRIZDETALLEBAJAS has been
        // parsed.
        ArrayList<ItemIndicador> lista = new ArrayList<ItemIndicador>();

        if(indicadoresBaja != null)
            lista = indicadoresBaja.getMatriz();

        return lista;
    }
    //***************************************************************
    public ArrayList<ItemIndicador> getIndicadoresDia()
    {
        // Empty list until ESCALARES has been parsed; after that, the eight daily items in the
        // order parse added them.
        ArrayList<ItemIndicador> lista = new ArrayList<ItemIndicador>();

        if(indicadoresDia != null)
            lista = indicadoresDia.getMatriz();

        return lista;
    }
    //***************************************************************
    public Info getInfo()
    {
        return info;
    }
    //***************************************************************
    public String getTasaCapatacion30()
    {
        return tasaCapatacion30;
    }
    //***************************************************************
    public String getTasaCapatacion90()
    {
        return tasaCapatacion90;
    }

    //****************************************************************
    @Override
    public void parse(SoapObject response) throws ErrorParseException
    {
        // Leemos el OUTPUT
        Object pseoOutput = null;
        // A null response leaves pseoOutput null, so parse returns without touching any field
        // instead of throwing.
        if(response != null)
            pseoOutput = response.getProperty("OUTPUT");

        if(pseoOutput != null)
        {
            // Every later cast of pseoOutput relies on this check; an OUTPUT that is not a
            // SoapObject is ignored as a whole.
            if(pseoOutput instanceof SoapObject)
            {
                // *****************************************************************
                // Leemos la info
                // *****************************************************************
                Object soapAux = ((SoapObject)pseoOutput).getProperty("INFO");
                // INFO is read first and does not depend on the other sections, so an Info can be
                // present even when ESCALARES and MATRICES are absent.
                if(soapAux != null)
                    info = new Info((SoapObject)soapAux);
                // *****************************************************************

                // *******************************************************************
                // Leemos los escalares
                // *******************************************************************
                soapAux = ((SoapObject)pseoOutput).getProperty("ESCALARES");
                if(soapAux != null)
                {
                    // fecha is shared by all the daily items. When a date fails to parse, it keeps
                    // the previous indicator's date: null for IPSA, IPSA's date for IGPA.
                    Date fecha = null;
                    String categoria;
                    ItemIndicador item;
                    String sValor;
                    String sVariacion;

                    String fsValor;

                    // Solo se valida el formato de la fecha general
                    try
                    {
                        // The result is discarded; the general FECHA is only checked and logged if
                        // it is malformed, and it never reaches any item.
                        Utils.convertToDate((Utils.translateSoapObject("FECHA", (SoapObject) soapAux)),"dd/MM/yyyy");
                    }
                    catch(ParseException e)
                    {
                        AppLog.e("FECHA:"+ Utils.translateSoapObject("FECHA", (SoapObject) soapAux));
                        e.printStackTrace();
                    }

                    // Exactly eight items are added below, in this order: IPSA, IGPA, UF, IVP,
                    // Dólar (Acuerdo), Dólar (Observado), IPC, UTM. Screens that read the list by
                    // position depend on that order.
                    indicadoresDia = new MatrizIndicadores(8);

                    //**************************************************************************************
                    // Indicador IPSA
                    //**************************************************************************************
                    try
                    {
                        // IPSA and IGPA dates use dd/MM/yyyy, while IPC and UTM further down use
                        // yyyy-MM-dd. Each field must be parsed with its own pattern.
                        fecha = Utils.convertToDate((Utils.translateSoapObject("FECHABASEIPSA", (SoapObject) soapAux)),"dd/MM/yyyy");
                    }
                    catch(ParseException e)
                    {
                        AppLog.e("FECHABASEIPSA UTM:"+ Utils.translateSoapObject("FECHABASEIPSA", (SoapObject) soapAux));
                        e.printStackTrace();
                    }

                    sValor = Utils.translateSoapObject("VALORIPSA", (SoapObject) soapAux);

                    try {
                        // Commas are stripped before formatting to two decimals, so "1,234.5" is
                        // passed on as "1234.5". Any failure, including a null value, falls back
                        // to the raw VALORIPSA text.
                        fsValor=Utils.parseImporte(sValor.replace(",",""),2);
                    } catch (Exception e) {
                        fsValor=Utils.translateSoapObject("VALORIPSA", (SoapObject) soapAux);
                    }

                    sVariacion = Utils.translateSoapObject("VARDIARIAIPSA", (SoapObject) soapAux);
                    categoria = "IPSA";
                    // The daily variation has its dots turned into commas, so "0.85" is shown as
                    // "0,85"; the value was already formatted by parseImporte.
                    item = new ItemIndicador(fecha, categoria, comprobarDatos(fsValor), comprobarDatos(sVariacion.replace(".",",")));
                    indicadoresDia.add(item);
                    //**************************************************************************************

                    //**************************************************************************************
                    // Indicador IGPA
                    //**************************************************************************************
                    try
                    {
                        // Follows the same pattern as IPSA. If this date fails to parse, the IGPA
                        // item shows IPSA's date.
                        fecha = Utils.convertToDate((Utils.translateSoapObject("FECHABASEIGPA", (SoapObject) soapAux)),"dd/MM/yyyy");
                    }
                    catch(ParseException e)
                    {
                        AppLog.e("FECHABASEIGPA UTM:"+ Utils.translateSoapObject("FECHABASEIGPA", (SoapObject) soapAux));
                        e.printStackTrace();
                    }

                    sValor = Utils.translateSoapObject("VALORIGPA", (SoapObject) soapAux);

                    try {
                        fsValor=Utils.parseImporte(sValor.replace(",",""),2);
                    } catch (Exception e) {
                        fsValor=Utils.translateSoapObject("VALORIGPA", (SoapObject) soapAux);
                    }

                    sVariacion = Utils.translateSoapObject("VARDIARIAIGPA", (SoapObject) soapAux);


                    categoria = "IGPA";
                    item = new ItemIndicador(fecha, categoria, comprobarDatos(fsValor), comprobarDatos(sVariacion.replace(".",",")));
                    indicadoresDia.add(item);
                    //**************************************************************************************

                    //**************************************************************************************
                    // Indicador UF
                    //**************************************************************************************
                    fecha = new Date();

                    // UF is first given five decimals with setDecimales and then formatted to two;
                    // any failure shows "-". From here on, fecha is the current date, so UF, IVP
                    // and both dollar items carry today rather than a date taken from the reply.
                    try {
                        sValor = Utils.parseImporte(Utils.setDecimales(Utils.translateSoapObject("VALORUF", (SoapObject) soapAux),5),2);
                    } catch (Exception e) {
                        sValor = "-";
                    }

                    categoria = "UF";
                    // UF, IVP, both dollar items and UTM have no variation and use "-" in that
                    // slot; IPC is the reverse and shows "-" as its value.
                    item = new ItemIndicador(fecha, categoria, sValor, "-");
                    indicadoresDia.add(item);
                    //**************************************************************************************

                    //**************************************************************************************
                    // Indicador IVP
                    //**************************************************************************************
                    sValor = Utils.parseImporte(Utils.translateSoapObject("VALORIVP", (SoapObject) soapAux),2);
                    categoria = "IVP";
                    item = new ItemIndicador(fecha, categoria, comprobarDatos(sValor), "-");
                    indicadoresDia.add(item);
                    //**************************************************************************************

                    //**************************************************************************************
                    // Indicador Dólar (Acuerdo)
                    //**************************************************************************************
                    try {
                        // The raw number is divided by 100000 before it is formatted to two
                        // decimals, so 95012345 becomes 950.12345 first. A missing or non-numeric
                        // value gives an empty string.
                        sValor = Utils.parseImporte((Double.parseDouble(Utils.translateSoapObject("VALORDOLARACUERDO", (SoapObject) soapAux))/100000), 2);
                    } catch (Exception e) {
                        sValor = "";
                    }

                    categoria = "D\u00f3lar (Acuerdo)";
                    item = new ItemIndicador(fecha, categoria, comprobarDatos(sValor), "-");
                    indicadoresDia.add(item);
                   //**************************************************************************************

                    //**************************************************************************************
                    // Indicador Dólar (Observado)
                    //**************************************************************************************
                    try {
                        // Uses the same scaling by 100000 as the agreed rate, read from VALDOLOBS
                        // instead.
                        sValor = Utils.parseImporte((Double.parseDouble(Utils.translateSoapObject("VALDOLOBS", (SoapObject) soapAux)) / 100000), 2);
                    } catch (Exception e) {
                        sValor = "";
                    }

                    categoria = "D\u00f3lar (Observado)";
                    item = new ItemIndicador(fecha, categoria, comprobarDatos(sValor), "-");
                    indicadoresDia.add(item);
                    //**************************************************************************************

                    //**************************************************************************************
                    // Indicador IPC
                    //**************************************************************************************
                    try
                    {
                        // Switches to the yyyy-MM-dd pattern. On failure, IPC keeps the current
                        // date set for UF.
                        fecha = Utils.convertToDate((Utils.translateSoapObject("FECHAIPC", (SoapObject) soapAux)),"yyyy-MM-dd");
                    }
                    catch(ParseException e)
                    {
                        AppLog.e("FECHAIPC UTM:"+ Utils.translateSoapObject("FECHAIPC", (SoapObject) soapAux));
                        e.printStackTrace();
                    }

                    try {
                        // The IPC figure is placed in the variation slot of the item, and the
                        // value slot is "-".
                        sVariacion = Utils.parseImporte(Utils.translateSoapObject("VALIPC", (SoapObject) soapAux),2);
                    } catch (Exception e) {
                        sVariacion = "";
                    }

                    categoria = "IPC";
                    item = new ItemIndicador(fecha, categoria, "-", comprobarDatos(sVariacion));
                    indicadoresDia.add(item);
                    //**************************************************************************************

                    //**************************************************************************************
                    // Indicador UTM
                    //**************************************************************************************
                    try
                    {
                        // If this date fails, UTM keeps IPC's date.
                        fecha = Utils.convertToDate((Utils.translateSoapObject("FECHAUTM", (SoapObject) soapAux)),"yyyy-MM-dd");
                    }
                    catch(ParseException e)
                    {
                        AppLog.e("FECHAUTM:"+ Utils.translateSoapObject("FECHAUTM", (SoapObject) soapAux));
                        e.printStackTrace();
                    }

                    try {
                        sValor = Utils.parseImporte(Utils.translateSoapObject("VALUTM", (SoapObject) soapAux),2);
                    } catch (Exception e) {
                        sValor = "";
                    }

                    categoria = "UTM";
                    item = new ItemIndicador(fecha, categoria, comprobarDatos(sValor), "-");
                    indicadoresDia.add(item);
                    //**************************************************************************************

                    //**************************************************************************************
                    // Tasa de captación a 30 días
                    //**************************************************************************************
                    try {
                        // The raw rate gets eight decimals, is formatted to two, and then has "%"
                        // appended. Any failure stores "-", so after ESCALARES has been read, this
                        // field is never null.
                        tasaCapatacion30=Utils.parseImporte(Utils.setDecimales(Utils.translateSoapObject("VALTASA30", (SoapObject) soapAux),8),2)+"%";
                    } catch (Exception e) {
                        tasaCapatacion30 = "-";
                    }

                    //**************************************************************************************
                    // Tasa de captación a 90 días
                    //**************************************************************************************
                    try {
                        tasaCapatacion90=Utils.parseImporte(Utils.setDecimales(Utils.translateSoapObject("VALTASA90", (SoapObject) soapAux),8),2)+"%";
                    } catch (Exception e) {
                        tasaCapatacion90 = "-";
                    }
                    //**************************************************************************************
                }
                // *******************************************************************

                // *******************************************************************
                // Leemos los datos de la matriz
                // *******************************************************************
                soapAux = ((SoapObject)pseoOutput).getProperty("MATRICES");
                if(soapAux != null)
                {
                    Object pseoaux = ((SoapObject)soapAux).getProperty("MATRIZDETALLEALZAS");

                    // The instanceof check also rejects null, so only a real node builds the
                    // matrix. Both matrices are stamped with the current time, not with a date
                    // from the reply.
                    if(pseoaux != null && pseoaux instanceof SoapObject)
                        indicadoresAlza = new MatrizIndicadores((SoapObject)pseoaux, Constant.TIPO_INDICADOR_ECONOMICO.ALZA, new Date());

                    pseoaux = ((SoapObject)soapAux).getProperty("MATRIZDETALLEBAJAS");
                    if(pseoaux != null && pseoaux instanceof SoapObject)
                        indicadoresBaja = new MatrizIndicadores((SoapObject)pseoaux, Constant.TIPO_INDICADOR_ECONOMICO.BAJA, new Date());
                }
                //********************************************************************
            }
        }
    }
}
