/*
 * Builds one deposit movement from a SOAP response node, keeping its fields as raw strings and
 * deriving two flags, whether it carries a deposit slip and whether it carries cheques, from the
 * CHEQUE and CODIGO values. The getters turn the raw strings into display forms: the operation
 * date read as yyyyMMdd, the amount through Utils.parseImporte with Constant.DIVISA, and the
 * movement type from the charge indicator. With a null node every field stays null and both flags
 * false.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class ItemDeposito implements Serializable{
    String numeroMov;
    String descripcion;
    String indcargabo;
    String fechoper;
    String referencia;
    String observa;
    String importe;
    String numPapeleta;
    boolean tieneBoleta = false;
    boolean tieneCheques = false;

    public ItemDeposito(SoapObject sobj) {
        if (sobj != null) {
            this.importe = Utils.translateSoapObject("IMPORTE", sobj);
            this.fechoper = Utils.translateSoapObject("FECHCONTA", sobj);
            this.indcargabo = Utils.translateSoapObject("INDCARGABO", sobj);
            this.observa = Utils.translateSoapObject("OBSERVA", sobj);
            this.numeroMov = Utils.translateSoapObject("NUMMOV", sobj);
            this.descripcion = Utils.translateSoapObject("CODIGOAMP", sobj);
            this.referencia = Utils.translateSoapObject("REFER-MVTO", sobj);
            this.numPapeleta = Utils.translateSoapObject("NUM-PAPELETA", sobj);
            // A cheque number counts only when it is present, not equal to Constant.CADENAVACIA
            // and not the all-zeros "000000000"; this sets tieneCheques before the CODIGO check,
            // which may then override it.
            String cheque = Utils.translateSoapObject("CHEQUE", sobj);
            if (cheque != null) {
                if (!cheque.equals(Constant.CADENAVACIA)
                        && !cheque.equals("000000000")) {
                    this.tieneCheques = true;
                }
            }

            // CODIGO sets the flags from fixed codes: 451 to 453 set both true, and 505, 510, 600
            // and 891 set cheques only. Any other number leaves the result of the CHEQUE check, so
            // CODIGO "452" marks slip and cheques even when CHEQUE was "000000000".
            try {
                String codigo = Utils.translateSoapObject("CODIGO", sobj);
                int iTipo = Integer.parseInt(codigo);
                if (iTipo >= 451 && iTipo <= 453) {
                    this.tieneBoleta = true;
                    this.tieneCheques = true;
                } else if (iTipo == 505 || iTipo == 510 || iTipo == 600
                        || iTipo == 891) {
                    this.tieneCheques = true;
                    this.tieneBoleta = false;
                }
            } catch (Exception e) {
                // A null or non-numeric CODIGO lands here; only the slip flag is cleared, and
                // tieneCheques keeps what the CHEQUE check gave.
                this.tieneBoleta = false;
            }
        }
    }

    public String getDescripcion() {
        return this.descripcion;
    }

    /**
     * Returns null when fechoper is null or not in yyyyMMdd form; the failure is logged, not
     * thrown, so callers must check for null.
     */
    public Date getFechaOperacion() {
        Date fecha = null;
        try {
            fecha = new SimpleDateFormat("yyyyMMdd").parse(this.fechoper);
        } catch (Exception e) {
            AppLog.e("VALOR DE FECHA: " + e.getMessage());
            e.printStackTrace();
        }
        return fecha;
    }

    public String getFechaOperacionCustomScreen(String format) {
        if (this.fechoper != null) {
            return Utils.parseFecha(this.fechoper, "yyyyMMdd", format);
        }
        return Constant.CADENAVACIA;
    }

    /**
     * Shows only month and year; a null date returns Constant.CADENAVACIA without calling the
     * parser.
     */
    public String getFechaOperacionScreen() {
        if (this.fechoper != null) {
            return Utils.parseFecha(this.fechoper, "yyyyMMdd", "MM-yyyy");
        }
        return Constant.CADENAVACIA;
    }

    public String getImporte() {
        return this.importe;
    }

    public String getImporteScreen() {
        return Utils.parseImporte(this.importe, Constant.DIVISA, 2);
    }

    public String getNumPapeleta() {
        return this.numPapeleta;
    }

    public String getNumeroMovimiento() {
        return this.numeroMov;
    }

    public String getObservaciones() {
        return this.observa;
    }

    public String getReferencia() {
        return this.referencia;
    }

    /**
     * Indicator "D" gives CARGO and any other non-empty value gives ABONO; null or
     * Constant.CADENAVACIA gives SIN_TIPO.
     */
    public Constant.TIPO_MOVIMIENTO getTipoMovimiento() {
        Constant.TIPO_MOVIMIENTO tipo = Constant.TIPO_MOVIMIENTO.SIN_TIPO;
        if (this.indcargabo != null && !this.indcargabo.equals(Constant.CADENAVACIA)) {
            tipo = this.indcargabo.equals("D") ? Constant.TIPO_MOVIMIENTO.CARGO : Constant.TIPO_MOVIMIENTO.ABONO;
        }
        return tipo;
    }

    public boolean tieneBoleta() {
        return this.tieneBoleta;
    }

    public boolean tieneCheques() {
        return this.tieneCheques;
    }
}
