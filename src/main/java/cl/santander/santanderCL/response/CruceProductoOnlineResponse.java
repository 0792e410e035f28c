/*
 * Turns a SOAP reply describing a client's products into person data and four product groups:
 * accounts, credit lines, cards and savings investments. parse reads INFO and ESCALARES from
 * OUTPUT. It then passes the captaciones, activos and pasivos matrices under MATRICES, in that
 * order, to procesarProductos. procesarProductos sorts each item into a group by its commercial
 * grouping code and adds its amount to that group's running total. The person getters read from
 * the parsed scalars and fall back to null, or SIN_PERFIL for the profile, when no scalars were
 * parsed.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.EscalaresCruceProductoOnline;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemInversion;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class CruceProductoOnlineResponse implements cl.santander.santanderCL.data.response.ResponseBase {

    private Info info;

    private EscalaresCruceProductoOnline escalares;

    private MatrizProductos cuentas;

    private MatrizProductos tarjetas;

    private MatrizInversiones inversiones_AHR;

    private MatrizProductos lineasCreditos;

    private String totalConsolidado;

    public MatrizProductos getCuentas() {
        return cuentas;
    }

    public EscalaresCruceProductoOnline getEscalares() {
        return escalares;
    }

    public Info getInfo() {
        return info;
    }

    public MatrizInversiones getInversionesCuentasAhorro() {
        return inversiones_AHR;
    }

    public MatrizProductos getLineasCreditos() {
        return lineasCreditos;
    }

    /**
     * Joins first name, paternal and maternal surname with single spaces and skips any null part.
     * The final trim drops the trailing space left when later parts are missing; for example, name
     * "Ana" with both surnames null builds "Ana " and returns "Ana". Without scalars the buffer
     * stays empty and an empty string is returned.
     */
    public String getNombreApellidos() {

        StringBuffer nombreCompleto = new StringBuffer();

        if (escalares != null) {

            if (escalares.getNombrePersona() != null) {
                nombreCompleto.append(escalares.getNombrePersona());
                nombreCompleto.append(" ");
            }

            if (escalares.getApellidoPaterno() != null) {
                nombreCompleto.append(escalares.getApellidoPaterno());
                nombreCompleto.append(" ");
            }

            if (escalares.getApellidoMaterno() != null)
                nombreCompleto.append(escalares.getApellidoMaterno());

        }

        return nombreCompleto.toString().trim();
    }

    public String getNumeroDocumento() {

        if (escalares != null)
            return escalares.getNumeroDocumento();

        return null;
    }

    public String getNumeroPersona() {

        if (escalares != null)
            return escalares.getNumeroPersona();

        return null;
    }

    /**
     * Unlike the other person getters, this one returns a concrete default profile rather than
     * null when no scalars were parsed.
     */
    public Constant.PERFIL getPerfil() {

        if (escalares != null)
            return escalares.getPerfil();

        return Constant.PERFIL.SIN_PERFIL;
    }

    public MatrizProductos getTarjetas() {
        return tarjetas;
    }

    public String getTipoPersona() {

        if (escalares != null)
            return escalares.getTipoPersona();

        return null;
    }

    public String getTotalConsolidado() {
        return Constant.CADENAVACIA;
    }

    @Override
    public void parse(SoapObject response) throws ErrorParseException {

        // The group containers are rebuilt before any null check, so after parse all four fields
        // are non-null even for a null response or one without OUTPUT. Each call also discards the
        // items and totals of a previous parse.
        cuentas = new MatrizProductos(Constant.GRUPO.CUENTA);
        lineasCreditos = new MatrizProductos(Constant.GRUPO.LINEA_CREDITO);
        tarjetas = new MatrizProductos(Constant.GRUPO.TARJETAS);
        inversiones_AHR = new MatrizInversiones();
        inversiones_AHR.setGrupo(Constant.GRUPO.INVERSIONES_AHR);

        if (response == null)
            return;

        Object obj = response.getProperty("OUTPUT");

        if (obj == null || !(obj instanceof SoapObject))
            return;

        // Recuperando SoapObject de informacion
        obj = ((SoapObject) obj).getProperty("INFO");

        if (obj != null)
            info = new Info((SoapObject) obj);

        // OUTPUT is read again from the response rather than reusing the earlier cast; the check
        // above has already confirmed it is a SoapObject.
        obj = ((SoapObject) response.getProperty("OUTPUT")).getProperty("ESCALARES");

        if (obj != null)
            escalares = new EscalaresCruceProductoOnline((SoapObject) obj);

        obj = ((SoapObject) response.getProperty("OUTPUT")).getProperty("MATRICES");
        // When MATRICES is absent, the four groups stay as freshly created above. Otherwise items
        // are appended in matrix order: captaciones first, then activos, then pasivos.
        if (obj != null) {
            // Recuperando SoapObject de las Matrices
            obj = ((SoapObject) obj).getProperty("MATRIZCAPTACIONES");
            if (obj != null && (obj instanceof SoapObject))
                procesarProductos(new MatrizProductos((SoapObject) obj, Constant.TIPO_MATRIZ.CAPTACIONES));

            obj = ((SoapObject) ((SoapObject) response.getProperty("OUTPUT")).getProperty("MATRICES"))
                    .getProperty("MATRIZACTIVOS");
            if (obj != null && (obj instanceof SoapObject))
                procesarProductos(new MatrizProductos((SoapObject) obj, Constant.TIPO_MATRIZ.ACTIVOS));

            obj = ((SoapObject) ((SoapObject) response.getProperty("OUTPUT")).getProperty("MATRICES"))
                    .getProperty("MATRIZPASIVOS");
            if (obj != null && (obj instanceof SoapObject))
                procesarProductos(new MatrizProductos((SoapObject) obj, Constant.TIPO_MATRIZ.PASIVOS));
        }
    }

    /**
     * For each item, scans Constant.CODIGO_PRODUCTOS for the first code equal to the item's
     * commercial grouping. The matching index j is reused as an index into
     * Constant.PRODUCTOS.values() and as the switch selector. CODIGO_PRODUCTOS and the PRODUCTOS
     * enum must therefore stay in the same order. Items with a null grouping or no matching code
     * are left out of every group. The group fields must already exist, as parse creates them
     * first.
     */
    public void procesarProductos(MatrizProductos matriz) {

        // Recorriendo productos de las Matrices
        for (ItemProducto parcial : matriz.getMatriz()) {
            // Asignar el tipo de producto al elemento segun su agrupacion comercial
            if (parcial.getAgrupacionComercial() != null) {
                for (int j = 0; j < Constant.CODIGO_PRODUCTOS.length; j++) {
                    if (parcial.getAgrupacionComercial().equals(Constant.CODIGO_PRODUCTOS[j])) {
                        // The type is set for every matched index, including indexes the switch
                        // below has no case for; such items get a type but join no group.
                        parcial.setTipo(Constant.PRODUCTOS.values()[j]);
                        switch (j) {
                            case 0:
                            case 1:
                            case 2:
                                // Indexes 0 to 2 are accounts. A non-empty available amount is
                                // converted with scale argument 2 and added to the total; for
                                // example, amounts converting to 100.0 and 50.5 give a total of
                                // 150.5. An item with a null or empty amount adds nothing to the
                                // total but is still added and its currency still recorded.
                                if (parcial.getMontoDisponible() != null && !parcial.getMontoDisponible().equals("")) {
                                    cuentas.setTotal(cuentas.getTotal()
                                            + Utils.convertirImporteADouble(parcial.getMontoDisponible(), 2));

                                }
                                cuentas.procesarDivisa(parcial.getCodigoMoneda());
                                cuentas.add(parcial);
                                break;
                            case 3:
                            case 4:
                                // Indexes 3 and 4 are credit lines and follow the same rule as
                                // accounts: only a non-empty available amount counts toward the
                                // total.
                                if (parcial.getMontoDisponible() != null && !parcial.getMontoDisponible().equals("")) {
                                    lineasCreditos.setTotal(lineasCreditos.getTotal()
                                            + Utils.convertirImporteADouble(parcial.getMontoDisponible(), 2));

                                }

                                lineasCreditos.procesarDivisa(parcial.getCodigoMoneda());
                                lineasCreditos.add(parcial);
                                break;

                            case 5:

                                // Cards sum the credit limit (cupo) rather than the available
                                // amount.
                                if (parcial.getCupo() != null && !parcial.getCupo().equals("")) {
                                    tarjetas.setTotal(
                                            tarjetas.getTotal() + Utils.convertirImporteADouble(parcial.getCupo(), 2));

                                }
                                tarjetas.procesarDivisa(parcial.getCodigoMoneda());

                                tarjetas.add(parcial);
                                break;

                            // Index 7 is not stored as the item itself. It is rebuilt as an
                            // investment entry from the screen-formatted contract number, amounts
                            // and currency. The same description is passed for two of the
                            // arguments, and no running total is kept for this group.
                            case 7:
                                inversiones_AHR
                                        .add(new ItemInversion(Constant.DESC_PRODUCTO[7], parcial.getNumeroContratoScreen(),
                                                parcial.getMontoDisponibleScreen(), parcial.getMontoUtilizadoScreen(),
                                                parcial.getCodigoMoneda(), Constant.DESC_PRODUCTO[7],
                                                Constant.GRUPO.INVERSIONES_AHR));
                                break;
                        }
                        // Stops the code scan at the first match, so an item joins at most one
                        // group.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the parsed scalars; every person getter above reads from this value.
     */
    public void setEscalares(EscalaresCruceProductoOnline data) {
        escalares = data;

    }
}
