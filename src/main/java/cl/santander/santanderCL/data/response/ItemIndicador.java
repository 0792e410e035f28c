/*
 * Holds one economic indicator entry, made of a date, name, value and variation. It is built
 * either from given values or from a SOAP node, where the type picks the rising or the falling set
 * of keys. The getters add display marks: "$ " before the value and "%" after the variation.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class ItemIndicador implements Serializable {
    Date fecha;
    String indicador;
    String valor;
    String variacion;

    public ItemIndicador(Date fecha, String indicador, String valor, String variacion) {
        this.fecha = fecha;
        this.indicador = indicador;
        this.valor = valor;
        this.variacion = variacion;
    }

    /**
     * ALZA reads the NEMOALZA, PRECIOALZA and VARALZA keys, and every other type reads the BAJA
     * keys. The date is taken from fechaCalendar only when the node is not null.
     */
    public ItemIndicador(SoapObject sobj, Constant.TIPO_INDICADOR_ECONOMICO tipo, Date fechaCalendar) {
        if (sobj != null) {
            this.fecha = fechaCalendar;
            if (tipo == Constant.TIPO_INDICADOR_ECONOMICO.ALZA) {
                this.indicador = Utils.translateSoapObject("NEMOALZA", sobj);
                try {
                    // The price is stripped of formatting and formatted again with argument 2; if
                    // that throws, the error is logged and valor stays null.
                    this.valor = Utils.parseImporte(Utils.quitarFormato(Utils.translateSoapObject("PRECIOALZA", sobj)), 2);
                } catch (Exception e) {
                    AppLog.e("Indicador PRECIOBAJA" + e.getMessage());
                }
                this.variacion = Utils.translateSoapObject("VARALZA", sobj);
                if (this.variacion != null) {
                    // Dots become commas in the variation, so "1.25" is stored as "1,25".
                    this.variacion = this.variacion.replace(".", ",");
                }
            } else {
                this.indicador = Utils.translateSoapObject("NEMOBAJA", sobj);
                try {
                    this.valor = Utils.parseImporte(Utils.quitarFormato(Utils.translateSoapObject("PRECIOBAJA", sobj)), 2);
                } catch (Exception e2) {
                    AppLog.e("Indicador PRECIOBAJA" + e2.getMessage());
                }
                this.variacion = Utils.translateSoapObject("VARBAJA", sobj);
                if (this.variacion != null) {
                    this.variacion = this.variacion.replace(".", ",");
                }
            }
        }
    }

    public Date getFecha() {
        return this.fecha;
    }

    public String getIndicador() {
        return this.indicador;
    }

    /**
     * A null, empty or "-" value is returned unchanged so it gets no currency mark; any other
     * value, such as "1.234,50", becomes "$ 1.234,50".
     */
    public String getValor() {
        if (this.valor == null || this.valor.equals("") || this.valor.equals("-")) {
            return this.valor;
        }
        return new StringBuilder("$ ").append(this.valor).toString();
    }

    /**
     * Missing values show as "-"; otherwise "%" is appended, so "1,25" gives "1,25%".
     */
    public String getVariacion() {
        if (this.variacion == null || this.variacion.equals("-") || this.variacion.equals(Constant.CADENAVACIA)) {
            return "-";
        }
        return new StringBuilder(String.valueOf(this.variacion)).append("%").toString();
    }
}
