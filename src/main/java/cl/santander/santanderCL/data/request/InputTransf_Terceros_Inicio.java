/*
 * Wraps a rut and a message id as a two-slot SOAP request. getProperty returns rut at index 0 and
 * msgid at 1, getPropertyInfo names them RUT-CLIENTE and MSGID, and getPropertyCount bounds the
 * indices at two.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputTransf_Terceros_Inicio extends RequestBase
{
  String rut;
  String msgid;

  public InputTransf_Terceros_Inicio(String rut, String msgid)
  {
    this.rut = rut;
    this.msgid = msgid;
  }

  /**
   * Any index other than 0 or 1 returns null.
   */
  public Object getProperty(int index) {
    Object obj = null;
    switch(index)
    {
      case 0:
        obj = rut;
        break;

      case 1:
        obj = msgid;
    }

    return obj;
  }

  public int getPropertyCount()
  {
    return 2;
  }

  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    switch (index) {
      case 0:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "RUT-CLIENTE";
        break;

      case 1:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "MSGID";
    }
  }
}
