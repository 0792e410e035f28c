/*
 * Serves a fixed list of six mobile carriers, each with a name, two codes and an optional array of
 * top-up amounts, built in the constructor and returned by getResult; execute and init do nothing.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.response.ItemOperadora;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;

import java.util.ArrayList;

public class Operadoras implements IBusiness {
    ArrayList<ItemOperadora> resp = new ArrayList<>();
    public Operadoras() {
        // Movistar rows pass null for the amounts, so code reading that field must expect null
        // here rather than an empty array.
        resp.add(new ItemOperadora("Movistar","RMOV1","09749",null));
        resp.add(new ItemOperadora("Entel PCS","RENT1","09786",new String[]{"1.000","2.000","3.500","5.000","10.000","15.000"}));
        resp.add(new ItemOperadora("Claro","RCLA1","09787",new String[]{"1.000","2.000","3.600","5.000","10.000","15.000","25.000"}));
        resp.add(new ItemOperadora("Movistar (Banda Ancha)","RMOV1","09749",null));
        resp.add(new ItemOperadora("Entel (Banda Ancha)","RENT1","09786",new String[]{"2.000","3.500","5.000","10.000","15.000"}));
        resp.add(new ItemOperadora("Claro (Banda Ancha)","RCLA1","09787",new String[]{"3.600","5.000","10.000","15.000","25.000"}));
    }
    @Override
    public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {

    }

    /**
     * Returns the field itself, so a caller's edits change what later calls see.
     */
    public ArrayList<ItemOperadora> getResult() {
        return resp;
    }

    public void init() {

    }
}
