/*
 * Carries twelve string values for an outgoing SOAP request, two of them fixed by the class
 * itself. idOperacion comes from Constant.IDOPERACION_TRANSF_1 and codEstado is set to "A" in the
 * constructor, while the other ten come from constructor arguments. getPropertyCount, getProperty
 * and getPropertyInfo share one index order, so a serializer walking indices 0 to 11 pairs each
 * value with its element name, each typed as a generic object.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputTranf_Supergiro_Realizar extends RequestBase
{
  /**
   * The field initializer runs before the constructor body, so every instance starts with this
   * operation id and no constructor argument sets it.
   */
  String idOperacion = Constant.IDOPERACION_TRANSF_1;
  String datosOperacion;
  String idtrx;
  String codotp;
  String numdoCBenef;
  String codEstado;
  String fechaAlta;
  String numdoCorigen;
  String ccc;
  String cuenta;
  String monto;
  String msgid;

  /**
   * Argument order differs from serialized order: numdoCorigen is passed before fechaAlta here,
   * but getProperty puts fechaAlta at index 6 and numdoCorigen at 7, so callers must match
   * arguments by name, not by slot.
   */
  public InputTranf_Supergiro_Realizar(String datosOperacion, String idtrx, String codotp, String numdoCBenef, String numdoCorigen, String fechaAlta, String ccc, String cuenta, String monto, String msgid)
  {
    this.datosOperacion = datosOperacion;
    this.idtrx = idtrx;
    this.codotp = codotp;
    this.numdoCBenef = numdoCBenef;
    this.numdoCorigen = numdoCorigen;
    this.fechaAlta = fechaAlta;
    this.ccc = ccc;
    this.cuenta = cuenta;
    this.monto = monto;
    this.msgid = msgid;
    // codEstado is not a parameter; every request built here carries state code "A" at index 5.
    codEstado = "A";
  }

  public String getCcc() {
    return ccc;
  }

  public String getCodEstado() {
    return codEstado;
  }

  public String getCodotp() {
    return codotp;
  }

  public String getCuenta() {
    return cuenta;
  }

  public String getDatosOperacion() {
    return datosOperacion;
  }

  public String getFechaAlta() {
    return fechaAlta;
  }

  public String getIdOperacion() {
    return idOperacion;
  }

  public String getIdtrx() {
    return idtrx;
  }

  public String getMonto() {
    return monto;
  }

  public String getMsgid() {
    return msgid;
  }

  public String getNumdoCBenef() {
    return numdoCBenef;
  }

  /**
   * Returns the field for an index in the same order getPropertyInfo names them; for example,
   * index 0 gives idOperacion under IDOPERACION. Indices outside 0 to 11 return null.
   */
  public Object getProperty(int index)
  {
    Object obj = null;
    switch (index) {
      case 0:
        obj = idOperacion;
        break;
      case 1:
        obj = datosOperacion;
        break;
      case 2:
        obj = idtrx;
        break;
      case 3:
        obj = codotp;
        break;
      case 4:
        obj = numdoCBenef;
        break;
      case 5:
        obj = codEstado;
        break;
      case 6:
        obj = fechaAlta;
        break;
      case 7:
        obj = numdoCorigen;
        break;
      case 8:
        obj = ccc;
        break;
      case 9:
        obj = cuenta;
        break;
      case 10:
        obj = monto;
        break;
      case 11:
        obj = msgid;
    }

    return obj;
  }

  /**
   * Twelve matches cases 0 to 11 in both switches; keep all three methods in step when adding a
   * field.
   */
  public int getPropertyCount()
  {
    return 12;
  }

  /**
   * Writes the type and name into the caller's PropertyInfo. Unlike the Ingreso request, every
   * slot is typed OBJECT_CLASS. An unknown index leaves info unchanged.
   */
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    switch (index) {
      case 0:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "IDOPERACION";
        break;

      case 1:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "DATOSOPERACION";
        break;

      case 2:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "IDTRX";
        break;

      case 3:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "CODOTP";
        break;

      case 4:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "NUMDOCBENEF";
        break;

      case 5:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "CODESTADO";
        break;

      case 6:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "FECHAALTA";
        break;

      case 7:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "NUMDOCORIGEN";
        break;

      case 8:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "CCC";
        break;

      case 9:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "CUENTA";
        break;

      case 10:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "MONTO";
        break;

      case 11:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "MSGID";
    }
  }
}
