/*
 * Verifies a third-party transfer with a single SOAP call, following the same flow as the
 * super-key validation. init checks the amount and builds the input; execute sends it and rejects
 * error codes other than COD_OK_00 and COD_OK_04; getResult returns the stored response, or null
 * before execute. Unlike that validation, no transfer limit is checked here and the amount is sent
 * unscaled.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputTransf_Terceros_Verifica;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Transf_Terceros_VerificaRequest;
import cl.santander.santanderCL.response.Transf_Terceros_VerificaResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_Terceros_Verifica implements IBusiness {
    InputTransf_Terceros_Verifica input;
    Transf_Terceros_VerificaResponse resp;

    private Transf_Terceros_VerificaResponse getTransf_Terceros_Verifica(Transf_Terceros_VerificaRequest request) throws SoapFaultException, InfoException, Exception {
        Transf_Terceros_VerificaResponse response = new Transf_Terceros_VerificaResponse();
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());
        // The endpoint comes from the IOperations set chosen by the current Entorno value.
        CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(), operations.getTRANSFERENCIA_TERCEROS_VERIFICA());
    	ws.setMethodName("Mvld_Transferencias_a_Terceros_Verifica/Transferencias_a_Terceros_Verifica");
        ws.setHasSecurityHeader(true);
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("Mvld_Transferencias_a_Terceros_Verifica_Request", request);

        try {
            response.parse(ws.callWS(parameters));
        } catch (SoapFaultException e) {
            if (e != null) {
                AppLog.d(e.getFault().faultstring);
            }
            throw e;
        } catch (CommunicationException e1){
            // A session expiry shows the SecurityHeader dialog and returns the unparsed response
            // instead of throwing.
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
    public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
        Transf_Terceros_VerificaRequest request= new Transf_Terceros_VerificaRequest();
        request.setInput(input);
        resp = getTransf_Terceros_Verifica(request);

        // A null error code is accepted as success.
        if ((resp.getInfo().getCodError()!=null)&&(!resp.getInfo().getCodError().equals(Constant.COD_OK_00))&&(!resp.getInfo().getCodError().equals(Constant.COD_OK_04))) {
            throw new InfoException(resp.getInfo());
        }
    }

    public Transf_Terceros_VerificaResponse getResult() {
        return resp;
    }

    public void init(String rut, String cuentaOrigen, String modOrigen, String claveTransfTerceros,
                     String codigoCanal, String codigoTerminal, String codigoProducto,
                     int montoTransferir)
    			throws InfoException{

    	AlfaNumerico11 AN1 = new AlfaNumerico11(); AN1.setValue(rut);
    	AlfaNumerico11 AN2 = new AlfaNumerico11(); AN2.setValue(claveTransfTerceros);

    	String codProd = "";
    	// Leading zeros are dropped by a round trip through int, so "035" becomes "35". A value
    	// that does not parse, such as "A1", is kept unchanged.
    	try{
    		codProd= (Integer.parseInt(codigoProducto) + "");
    	}catch (Exception ex) {
    		codProd = codigoProducto;
		}

		//VERIFICAMOS QUE EL MONTO SEA MAYOR A CERO
		if(montoTransferir <= 0){
			// Amounts of 0 or less get the zero message; amounts from 1 to 1999 are rejected by
			// the next check.
			throw new InfoException(new Info("16", Constant.ERROR_TRANSF_TERCEROS_LIMITE_CERO));
		}

		//VERIFICAMOS QUE EL MONTO SEA MAYOR A DOS MIL PESOS
		if(montoTransferir < 2000){
			throw new InfoException(new Info("16", Constant.ERROR_TRANSF_TERCEROS_LIMITE_2000));
		}

    	// The amount goes out as its plain decimal string, for example 15000 as "15000", without
    	// the ×100 scaling. The security token is read at this moment.
    	input = new InputTransf_Terceros_Verifica(AN1.getValue(), cuentaOrigen, modOrigen,
    			AN2.getValue(), codigoCanal, codigoTerminal, codProd, montoTransferir + "",
    			SecurityHeader.getInstance().getBinarySecurityToken());
    }


}
