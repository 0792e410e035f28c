/*
 * Routes a movement query for an account product to the operation that serves its product type,
 * keeping the product and date range from init for execute. Each of the four handled types
 * creates, initialises and runs a MovLineaCreditoCC, whose response getResult unwraps into a
 * movement list. Other types do nothing, leaving op null. Two private helpers compute a limit
 * three months before today and test whether a date range lies entirely after it.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.MatrizMovimientos;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MovimientosCuentas implements IBusiness {

    ItemProducto item;
    MatrizMovimientos movimientos;
    MovLineaCreditoCC op;
    MovCtaVista opCtaVista;
    Date fechaDesde;
    Date fechaHasta;

    /**
     * Today is formatted as dd/MM/yyyy and read back into a Calendar; set keeps the current time
     * of day. Calendar.add clamps the day, so day 31 moved into a 30-day month becomes day 30.
     */
    private Date getFechaLimite() {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        final String fechaLimite = sdf.format(new Date());
        String[] m = fechaLimite.split("/");
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.parseInt(m[2]), Integer.parseInt(m[1]) - 1, Integer.parseInt(m[0]));
        cal.add(Calendar.MONTH, -3); // 3 meses antes
        return cal.getTime();
    }

    /**
     * True only when both dates fall strictly after the limit; a date equal to the limit fails the
     * check.
     */
    private boolean validaFechas(Date fechaInicio, Date fechaFinal) {
        Date fechaLimite = getFechaLimite();
        if (fechaLimite.before(fechaInicio) && fechaLimite.before(fechaFinal))
            return true;
        else
            return false;
    }

    @Override
    public void execute() throws SoapFaultException, InfoException, CertificationException,
            Exception {
        // CUENTA_VISTA takes the same path as the current-account and credit-line types; any type
        // not listed skips the switch and leaves op null.
        switch (item.getTipo()) {
            case CUENTA_CORRIENTE:
            case CUENTA_CORRIENTE_DOLARES:
            case LINEA_CREDITO:
                op = new MovLineaCreditoCC();
                op.init(item, fechaDesde, fechaHasta);
                op.execute();
                break;
            case CUENTA_VISTA:
                op = new MovLineaCreditoCC();
                op.init(item, fechaDesde, fechaHasta);
                op.execute();
                break;
        }
    }

    /**
     * Returns null when execute chose no operation or that operation produced no response.
     */
    public ArrayList<ItemMovimiento> getResult() {
        ArrayList<ItemMovimiento> result = null;
        if (op != null && op.getResult() != null) {
            result = op.getResult().getMovimientos();
        }
        return result;
    }

    public void init(ItemProducto item, Date fechaDesde, Date fechaHasta) throws InfoException {
        this.item = item;
        this.movimientos = new MatrizMovimientos();
        this.fechaDesde = fechaDesde;
        this.fechaHasta = fechaHasta;
    }

}
