/*
 * Validates a third-party transfer against the user's transfer key and transfer limits through one
 * SOAP call. init checks the amount and picks the same-bank or other-bank limit from the
 * destination product type. It then builds the input with the amount and limit scaled by 100 and
 * with the security token read at that moment. execute wraps that input in a request, sends it
 * through getTransf_Terceros_Valida_SuperClave, and turns any error code other than the two OK
 * codes into an InfoException. init must run before execute, and getResult returns null until
 * execute has stored a response.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.LimitesTransferencias;
import cl.santander.santanderCL.data.request.InputTransf_Terceros_Valida_SuperClave;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.FormatException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.LimiteTransferenciaException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Transf_Terceros_Valida_SuperClaveRequest;
import cl.santander.santanderCL.response.Transf_Terceros_Valida_SuperClaveResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_Terceros_Valida_SuperClave implements IBusiness {
    /**
     * Assigned only at the very end of init, so a call to init that throws leaves the previous
     * value in place.
     */
    InputTransf_Terceros_Valida_SuperClave input;
    Transf_Terceros_Valida_SuperClaveResponse resp;

    private Transf_Terceros_Valida_SuperClaveResponse getTransf_Terceros_Valida_SuperClave(Transf_Terceros_Valida_SuperClaveRequest request) throws SoapFaultException, InfoException, Exception {
        Transf_Terceros_Valida_SuperClaveResponse response = new Transf_Terceros_Valida_SuperClaveResponse();
        // The Entorno value selects the IOperations set, which supplies both the namespace and the
        // endpoint of this service.
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());
        CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(), operations.getTRANSFERENCIA_TERCEROS_VALIDA_SUPERCLAVE());
    	ws.setMethodName("Mvld_Transferencias_a_Terceros_Val_Super_Clave/Transferencias_a_Terceros_Val_Super_Clave");
        // This call carries the security header, unlike the map lookups in this package.
        ws.setHasSecurityHeader(true);
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("Mvld_Transferencias_a_Terceros_Val_Super_Clave_Request", request);

        try {
            response.parse(ws.callWS(parameters));
        } catch (SoapFaultException e) {
            if (e != null) {
                AppLog.d(e.getFault().faultstring);
            }
            throw e;
        } catch (CommunicationException e1){
            // An expired session is not rethrown: the SecurityHeader dialog is shown, and the
            // method returns the response created above, which parse never filled.
            if (e1.getCode() == Constant.ERROR_SESION_EXPIRADA) {
                SecurityHeader.getInstance().getDialog().show();
            } else {
                throw e1;
            }
        } catch (Exception e) {
            throw e;
        }
        return response;
    }

    @Override
    public void execute() throws  SoapFaultException, InfoException, CertificationException, Exception {
        Transf_Terceros_Valida_SuperClaveRequest request= new Transf_Terceros_Valida_SuperClaveRequest();
        request.setInput(input);
        resp = getTransf_Terceros_Valida_SuperClave(request);

        // A null error code counts as success. Any code other than COD_OK_00 or COD_OK_04 becomes
        // an InfoException carrying the response's Info.
        if ((resp.getInfo().getCodError()!=null)&&(!resp.getInfo().getCodError().equals(Constant.COD_OK_00))&&(!resp.getInfo().getCodError().equals(Constant.COD_OK_04))) {
            throw new InfoException(resp.getInfo());
        }
    }

    public Transf_Terceros_Valida_SuperClaveResponse getResult() {
        return resp;
    }

    public void init(String rut, String cuentaOrigen, String productoOrigen, String modOrigen, String claveTransfTerceros,
                     String codigoCanal, String codigoTerminal, String tipoProductoDestino, String fechaCompleta,
                     String horaCompleta, String idSesion, String codigoBancoDestino, String cuentaDestino,
                     String tipoCuentaOrigen, LimitesTransferencias limitesTransferencia, int montoTransferir)
    			throws FormatException, LimiteTransferenciaException, InfoException{


    	// Parsed before the amount checks, so a non-numeric product type fails here with an
    	// unchecked NumberFormatException.
    	int tipoProducto = Integer.parseInt(tipoProductoDestino);
    	String limite = "";

    	//VERIFICAMOS QUE EL MONTO SEA MAYOR A CERO
		if(montoTransferir <= 0){
			// The zero check runs first so that amounts of 0 or less get their own message; for
			// example -5 stops here, while 1500 stops at the next check.
			throw new InfoException(new Info("16", Constant.ERROR_TRANSF_TERCEROS_LIMITE_CERO));
		}

		//VERIFICAMOS QUE EL MONTO SEA MAYOR A DOS MIL PESOS
		if(montoTransferir < 2000){
			// Amounts from 1 to 1999 are rejected here, before any limit is looked at.
			throw new InfoException(new Info("16", Constant.ERROR_TRANSF_TERCEROS_LIMITE_2000));
		}

		//Identificamos el tipo de transferencia que se estará realizando y validamos su monto
		if(tipoProducto != 35 && tipoProducto != 37){ //Otro Banco
			//Datos para enviar
			limite = Utils.rellenarPorIzq((long)limitesTransferencia.getOtrosBancos()*100L + "", 15, "0");

			//Validando (monto no debe ser mayor al limite otorgado por otras instituciones bancarias)
			if(montoTransferir > limitesTransferencia.getOtrosBancos()){
				//Debug
				AppLog.d("montoTransferir:" + montoTransferir);
				AppLog.d("Limite:" + limitesTransferencia.getOtrosBancos());
				// The amount is compared with the unscaled limit, so an amount equal to the limit
				// passes. The value sent in limite is that limit times 100, computed in long
				// arithmetic.
				throw new InfoException(new Info("16", Constant.ERROR_TRANSF_TERCEROS_LIMITE));
			}
		}else{
			//Datos para enviar
			limite = Utils.rellenarPorIzq((long)limitesTransferencia.getMismoBanco()*100L + "", 15, "0");
			//Validando (monto no debe ser mayor al limite otorgado por el mismo banco)
			if(montoTransferir > limitesTransferencia.getMismoBanco()){
				//Debug
				AppLog.d("montoTransferir:" + montoTransferir);
				AppLog.d("Limite:" + limitesTransferencia.getMismoBanco());
				// Only product types 35 and 37 reach this same-bank branch; every other type is
				// checked against getOtrosBancos. Example: with a limit of 500000, an amount of
				// 500001 throws here and 500000 continues.
				throw new InfoException(new Info("16", Constant.ERROR_TRANSF_TERCEROS_LIMITE));
			}
		}

    	// Example: 15000 becomes the string "1500000", which is passed with width 15 and fill "0",
    	// in the same ×100 form as the limit.
    	String montoTrans = Utils.rellenarPorIzq(montoTransferir*100 + "", 15, "0");//Siempre al final van dos ceros, pues se ocultan los dos ultimo digitos.
    	// The fields are joined with ";" in this order: destination bank code, destination
    	// account, then tipoCuentaOrigen.
    	String datosDest = codigoBancoDestino + ";" + cuentaDestino + ";" + tipoCuentaOrigen;

    	// The rut and the transfer key pass through AlfaNumerico11 setValue/getValue, and only the
    	// returned values go into the input.
    	AlfaNumerico11 AN1 = new AlfaNumerico11(); AN1.setValue(rut);
    	AlfaNumerico11 AN2 = new AlfaNumerico11(); AN2.setValue(claveTransfTerceros);
    	// The binary security token is read here, when init runs, not when execute sends the
    	// request.
    	input = new InputTransf_Terceros_Valida_SuperClave(AN1.getValue(),
    			cuentaOrigen, productoOrigen, modOrigen, AN2.getValue(), codigoCanal, codigoTerminal,
    			tipoProductoDestino, fechaCompleta, horaCompleta, idSesion, datosDest, limite, montoTrans,
    			SecurityHeader.getInstance().getBinarySecurityToken());
    }
}
