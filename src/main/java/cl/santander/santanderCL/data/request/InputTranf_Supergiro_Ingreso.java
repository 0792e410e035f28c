/*
 * Holds seven strings for an outgoing SOAP request and exposes them by position. getPropertyCount
 * gives the number of slots, getProperty returns the value in a slot, and getPropertyInfo names
 * that same slot and types it as a string. A serializer walking indices 0 to 6 therefore pairs
 * each value with its element name, from RUTORIGEN through MSGID. Getters and setters read or
 * replace any field before serialization.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputTranf_Supergiro_Ingreso extends RequestBase
{
  String rutOrigen;
  String tipoCuenta;
  String cuenta;
  String banco;
  String rutDestino;
  String monto;
  String msgid;

  /**
   * Stores each argument as given, with no validation; a null argument stays null and is later
   * returned as null for its slot.
   */
  public InputTranf_Supergiro_Ingreso(String rutOrigen, String tipoCuenta, String cuenta, String banco, String rutDestino, String monto, String msgid)
  {
    this.rutOrigen = rutOrigen;
    this.tipoCuenta = tipoCuenta;
    this.cuenta = cuenta;
    this.banco = banco;
    this.rutDestino = rutDestino;
    this.monto = monto;
    this.msgid = msgid;
  }

  public String getBanco() {
    return banco;
  }

  public String getCuenta() {
    return cuenta;
  }

  public String getMonto() {
    return monto;
  }

  public String getMsgid() {
    return msgid;
  }

  /**
   * The numbering here must match getPropertyInfo, so index 3 returns banco and getPropertyInfo(3)
   * names it BANCO. Any index outside 0 to 6 matches no case and yields null.
   */
  public Object getProperty(int index)
  {
    Object obj = null;
    switch(index)
    {
      case 0:
        obj = rutOrigen;
        break;

      case 1:
        obj = tipoCuenta;
        break;

      case 2:
        obj = cuenta;
        break;

      case 3:
        obj = banco;
        break;

      case 4:
        obj = rutDestino;
        break;

      case 5:
        obj = monto;
        break;

      case 6:
        obj = msgid;
    }



    return obj;
  }

  /**
   * Must equal the number of cases in both switches; adding a field means raising this count and
   * adding a case at the same index in each.
   */
  public int getPropertyCount()
  {
    return 7;
  }

  /**
   * Fills the caller's PropertyInfo rather than returning one; an index outside 0 to 6 leaves info
   * untouched.
   */
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    switch (index) {
      case 0:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "RUTORIGEN";
        break;

      case 1:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "TIPOCUENTA";
        break;

      case 2:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "CUENTA";
        break;

      case 3:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "BANCO";
        break;

      case 4:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "RUTDESTINO";
        break;

      case 5:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "MONTO";
        break;

      case 6:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "MSGID";
    }

  }

  public String getRutDestino()
  {
    return rutDestino;
  }

  public String getRutOrigen()
  {
    return rutOrigen;
  }

  public String getTipoCuenta() {
    return tipoCuenta;
  }

  /**
   * The value serialized is whatever was set last before getProperty is called.
   */
  public void setBanco(String banco)
  {
    this.banco = banco;
  }

  public void setCuenta(String cuenta)
  {
    this.cuenta = cuenta;
  }

  public void setMonto(String monto)
  {
    this.monto = monto;
  }

  public void setMsgid(String msgid)
  {
    this.msgid = msgid;
  }

  public void setRutDestino(String rutDestino)
  {
    this.rutDestino = rutDestino;
  }

  public void setRutOrigen(String rutOrigen)
  {
    this.rutOrigen = rutOrigen;
  }

  public void setTipoCuenta(String tipoCuenta)
  {
    this.tipoCuenta = tipoCuenta;
  }
}
