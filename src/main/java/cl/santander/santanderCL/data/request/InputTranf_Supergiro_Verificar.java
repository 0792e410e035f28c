/*
 * Builds an eight-value SOAP request. Its first slot is a user value looked up from the current
 * environment, its operation id is fixed to Constant.IDOPERACION_TRANSF, and the remaining six
 * values come from the constructor. getProperty and getPropertyInfo share the index order 0 to 7,
 * bounded by getPropertyCount, so each value is serialized under its element name, starting with
 * USUARIO-ALT.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputTranf_Supergiro_Verificar extends RequestBase
{
  /**
   * Runs at object creation, before the constructor body. It asks Utils for the operations of the
   * value held by the Entorno instance, so the user value is read once per request and not
   * refreshed later.
   */
  String usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();

  String rutCliente;
  String matrizDesafio;
  String segmento;
  String idOperacion;
  String datosOperacion;
  String datosContacto;
  String msgid;

  public InputTranf_Supergiro_Verificar(String rutCliente, String matrizDesafio, String segmento, String datosOperacion, String datosContacto, String msgid)
  {
    this.rutCliente = rutCliente;
    this.matrizDesafio = matrizDesafio;
    this.segmento = segmento;
    // Not a constructor argument, so every request carries this operation id at index 4.
    idOperacion = Constant.IDOPERACION_TRANSF;
    this.datosOperacion = datosOperacion;
    this.datosContacto = datosContacto;
    this.msgid = msgid;
  }

  /**
   * Index 0 returns usuarioAlt rather than a constructor argument; indices outside 0 to 7 return
   * null.
   */
  public Object getProperty(int index)
  {
    Object obj = null;
    switch(index)
    {
      case 0:
        obj = usuarioAlt;
        break;

      case 1:
        obj = rutCliente;
        break;

      case 2:
        obj = matrizDesafio;
        break;

      case 3:
        obj = segmento;
        break;

      case 4:
        obj = idOperacion;
        break;

      case 5:
        obj = datosOperacion;
        break;

      case 6:
        obj = datosContacto;
        break;

      case 7:
        obj = msgid;
    }

    return obj;
  }

  public int getPropertyCount()
  {
    return 8;
  }

  /**
   * Element names follow the getProperty order; an unmatched index leaves info as it was.
   */
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    switch (index) {
      case 0:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "USUARIO-ALT";
        break;

      case 1:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "RUTCLIENTE";
        break;

      case 2:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "MATRIZDESAFIO";
        break;

      case 3:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "SEGMENTO";
        break;

      case 4:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "IDOPERACION";
        break;

      case 5:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "DATOSOPERACION";
        break;

      case 6:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "DATOSCONTACTO";
        break;

      case 7:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "MSGID";
    }
  }
}
