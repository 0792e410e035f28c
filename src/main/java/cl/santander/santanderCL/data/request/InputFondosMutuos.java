/*
 * Wraps a single customer rut as the one property, RUTCLIENTE, of a mutual-funds request for
 * ksoap2-style serialization. Index 0 is the only valid index; any other gives null from
 * getProperty and leaves propertyInfo untouched.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputFondosMutuos extends  RequestBase{
	 private String rut;
	   
  public InputFondosMutuos(String rut) {
      super();
      this.rut = rut;        
  }

  @Override
  public Object getProperty(int i) {
      switch (i) {

      case  0 :
          return this.rut;
      } 
      return null;
  }

  @Override
  public int getPropertyCount() {
  
      return 1;
  }

@Override
public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
    switch (i) {

    case  0 :

        propertyInfo.type = propertyInfo.STRING_CLASS;
        propertyInfo.name = "RUTCLIENTE";
      break;
 
}
	
}

	public String getRut() {
		return rut;
	}
	
	public void setRut(String rut) {
		this.rut = rut;
	}


}
