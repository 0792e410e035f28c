/*
 * Holds one time-deposit entry read from a SOAP node and formats its account number, balance and
 * maturity amount for display, treating UF amounts apart from currency amounts. With a null node
 * every field stays null.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ItemDepositoPlazo {
    String ccc;
    String saldo;
    String monto_vto;
    String divisa;
    String producto;
    String simboloDivisa;

    public ItemDepositoPlazo(SoapObject sobj) {
        if (sobj != null) {
            this.ccc = Utils.translateSoapObject("CCC", sobj);
            this.saldo = Utils.translateSoapObject("SALDO", sobj);
            this.monto_vto = Utils.translateSoapObject("MONTO-VTO", sobj);
            this.divisa = Utils.translateSoapObject("DIVISA-GLS", sobj);
            this.producto = Utils.translateSoapObject("PRODUCTO-GLS", sobj);
            this.simboloDivisa = Utils.translateSoapObject("DIVISA", sobj);
        }
    }

    public String getCcc() {
        return this.ccc;
    }

    /**
     * Falls back to the raw ccc when account formatting throws.
     */
    public String getCccScreen() {
        try {
            return Utils.parseNumeroCuenta(this.ccc);
        } catch (Exception e) {
            return this.ccc;
        }
    }

    public String getDivisa() {
        return this.divisa;
    }

    public String getMonto_vto() {
        return this.monto_vto;
    }

    /**
     * Returns "-" when the maturity amount is null or anything throws, including a null divisa.
     * For UF, commas are stripped and written back into monto_vto, so getMonto_vto then returns
     * the stripped string; the value is formatted with no symbol and argument 2, then " UF" is
     * appended. Other currencies use simboloDivisa and argument 0.
     */
    public String getMonto_vtoScreen() {
        String monto = "-";
        String signo = "";
        try {
            signo = this.simboloDivisa;
            if (this.monto_vto == null) {
                return monto;
            }
            if (this.divisa.equals("UF")) {
                this.monto_vto = this.monto_vto.replace(",", "");
                return new StringBuilder(String.valueOf(Utils.parseImporte(this.monto_vto, "", 2))).append(" UF").toString();
            }
            return Utils.parseImporte(this.monto_vto, signo, 0);
        } catch (Exception e) {
            return monto;
        }
    }

    public String getProducto() {
        return this.producto;
    }

    public String getSaldo() {
        return this.saldo;
    }

    /**
     * Follows the same rules as getMonto_vtoScreen, but a UF balance gets no " UF" suffix, and the
     * stripped value is written back into saldo.
     */
    public String getSaldoScreen() {
        String saldo = "-";
        try {
            String signo = this.simboloDivisa;
            if (this.saldo == null) {
                return saldo;
            }
            if (this.divisa.equals("UF")) {
                this.saldo = this.saldo.replace(",", "");
                return Utils.parseImporte(this.saldo, "", 2);
            }
            return Utils.parseImporte(this.saldo, signo, 0);
        } catch (Exception e) {
            return saldo;
        }
    }
}
