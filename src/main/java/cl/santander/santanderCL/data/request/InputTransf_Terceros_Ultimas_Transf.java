/*
 * Sends a client rut, an environment-derived user value and a message id the constructor sets to
 * empty as a three-slot SOAP request, each slot typed as a string. Callers control only the rut,
 * through the constructor or setRut before serialization.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputTransf_Terceros_Ultimas_Transf extends RequestBase
{
  String rut;
  /**
   * Evaluated at construction from the current Entorno value, so an instance keeps the user value
   * of the environment active when it was created.
   */
  String usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
  String msgid;

  public InputTransf_Terceros_Ultimas_Transf(String rut)
  {
    this.rut = rut;
    // msgid is not a parameter; each request built here sends an empty MSGID at index 2.
    msgid = "";
  }

  public Object getProperty(int index) {
    Object obj = null;
    switch(index)
    {
      case 0:
        obj = rut;
        break;

      case 1:
        obj = usuarioAlt;
        break;

      case 2:
        obj = msgid;
    }

    return obj;
  }

  public int getPropertyCount()
  {
    return 3;
  }

  /**
   * Slot order 0 to 2 matches getProperty; unknown indices leave info unchanged.
   */
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    switch (index) {
      case 0:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "RUT-CLIENTE";
        break;

      case 1:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "USUARIO-ALT";
        break;

      case 2:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "MSGID";
    }
  }

  public String getRut()
  {
    return rut;
  }

  /**
   * Replaces the rut sent at index 0; it must be called before serialization to take effect.
   */
  public void setRut(String rut)
  {
    this.rut = rut;
  }
}
