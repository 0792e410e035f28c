/*
 * Carries an InputLoginRequest, held in a private field, as one object-typed property named INPUT
 * at index 0 for ksoap2-style serialization.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputLoginRequest;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class LoginRequest extends RequestBase {
    
    private InputLoginRequest input;

    public InputLoginRequest getInput() {
        return input;
    }

    public Object getProperty(int pos) {
        // Null fallback for indexes other than 0, including negative ones.
        final Object obj = null;
        
        switch (pos) {
        case 0:
            return input;

        }
        
        return obj;
    }
    
    public int getPropertyCount() {
        return 1;
    }
    
    public void getPropertyInfo(int pos, Hashtable hashtable, PropertyInfo info) {
        switch (pos) {
        case 0:
            info.type = PropertyInfo.OBJECT_CLASS;
            info.name = "INPUT";
            break;
        default:
            break;
        }
    }

    /**
     * input starts null, so getProperty(0) returns null until this is called.
     */
    public void setInput(InputLoginRequest input) {
        this.input = input;
    }
}
