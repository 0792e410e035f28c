/*
 * Packs the ten constructor strings into a SOAP request in a fixed slot order: three
 * origin-account values, three destination-account values, then rutCliente, pin, montoTrans and
 * msgid. getProperty and getPropertyInfo must agree on that order, which getPropertyCount bounds
 * at ten. There are no accessors, so values are set only through the constructor or direct package
 * access.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputTransf_MisProductos extends RequestBase
{
  String numeroCuentaOrigen;
  String divCuentaOrigen;
  String codCuentaOrigen;
  String numeroCuentaDestino;
  String divCuentaDestino;
  String codCuentaDestino;
  String rutCliente;
  String pin;
  String montoTrans;
  String msgid;

  /**
   * Each argument is stored as passed, including nulls; the argument order matches the serialized
   * slot order 0 to 9.
   */
  public InputTransf_MisProductos(String numeroCuentaOrigen, String divCuentaOrigen, String codCuentaOrigen, String numeroCuentaDestino, String divCuentaDestino, String codCuentaDestino, String rutCliente, String pin, String montoTrans, String msgid)
  {
    this.numeroCuentaOrigen = numeroCuentaOrigen;
    this.divCuentaOrigen = divCuentaOrigen;
    this.codCuentaOrigen = codCuentaOrigen;
    this.numeroCuentaDestino = numeroCuentaDestino;
    this.divCuentaDestino = divCuentaDestino;
    this.codCuentaDestino = codCuentaDestino;
    this.rutCliente = rutCliente;
    this.pin = pin;
    this.montoTrans = montoTrans;
    this.msgid = msgid;
  }

  /**
   * For example, index 7 returns pin, which getPropertyInfo(7) names PIN; an index outside 0 to 9
   * returns null.
   */
  public Object getProperty(int index) {
    Object obj = null;
    switch (index) {
      case 0:
        obj = numeroCuentaOrigen;
        break;
      case 1:
        obj = divCuentaOrigen;
        break;
      case 2:
        obj = codCuentaOrigen;
        break;
      case 3:
        obj = numeroCuentaDestino;
        break;
      case 4:
        obj = divCuentaDestino;
        break;
      case 5:
        obj = codCuentaDestino;
        break;
      case 6:
        obj = rutCliente;
        break;
      case 7:
        obj = pin;
        break;
      case 8:
        obj = montoTrans;
        break;
      case 9:
        obj = msgid;
    }
    return obj;
  }

  public int getPropertyCount()
  {
    return 10;
  }

  /**
   * Element names shorten the field names, so numeroCuentaOrigen is sent as NUMCUENTAORIGEN and
   * numeroCuentaDestino as NUMCUENTADESTINO. Every slot is typed OBJECT_CLASS, and an unknown
   * index leaves info unchanged.
   */
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    switch (index) {
      case 0:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "NUMCUENTAORIGEN";
        break;

      case 1:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "DIVCUENTAORIGEN";
        break;

      case 2:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "CODCUENTAORIGEN";
        break;

      case 3:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "NUMCUENTADESTINO";
        break;

      case 4:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "DIVCUENTADESTINO";
        break;

      case 5:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "CODCUENTADESTINO";
        break;

      case 6:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "RUTCLIENTE";
        break;

      case 7:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "PIN";
        break;

      case 8:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "MONTOTRANS";
        break;

      case 9:
        info.type = PropertyInfo.OBJECT_CLASS;
        info.name = "MSGID";
    }
  }
}
