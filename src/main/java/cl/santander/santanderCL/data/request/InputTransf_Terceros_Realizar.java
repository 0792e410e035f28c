/*
 * Collects fifteen strings for an outgoing SOAP request: rut, account, product code and email for
 * the client, then rut, account, product code, bank code, name and email for the recipient, a mail
 * comment, two OTP values, the amount and a message id. getPropertyCount, getProperty and
 * getPropertyInfo share one index order, 0 to 14, so each value is serialized under a hyphenated
 * element name typed as a string. Getters expose the values; there are no setters.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputTransf_Terceros_Realizar extends RequestBase
{
  /**
   * Field order here mirrors both the constructor parameters and the slot indices 0 to 14 used by
   * getProperty.
   */
  String rutCliente;
  String cuentaCliente;
  String codProductoCliente;
  String emailCliente;
  String rutDestinatario;
  String cuentaDestino;
  String codProductoDestinatario;
  String codBancoDestinatario;
  String nombreDestinatario;
  String emailDestinatario;
  String comentarioMail;
  String otp_Idtrx;
  String otp_codotp;
  String montoTransferir;
  String msgid;

  /**
   * Stores every argument unchanged. Because argument order equals slot order, the argument at
   * position N counting from 0 is serialized at index N; for example, otp_Idtrx, the twelfth
   * argument, goes out at index 11 as OTP-IDTRX.
   */
  public InputTransf_Terceros_Realizar(String rutCliente, String cuentaCliente, String codProductoCliente, String emailCliente, String rutDestinatario, String cuentaDestino, String codProductoDestinatario, String codBancoDestinatario, String nombreDestinatario, String emailDestinatario, String comentarioMail, String otp_Idtrx, String otp_codotp, String montoTransferir, String msgid)
  {
    this.rutCliente = rutCliente;
    this.cuentaCliente = cuentaCliente;
    this.codProductoCliente = codProductoCliente;
    this.emailCliente = emailCliente;
    this.rutDestinatario = rutDestinatario;
    this.cuentaDestino = cuentaDestino;
    this.codProductoDestinatario = codProductoDestinatario;
    this.codBancoDestinatario = codBancoDestinatario;
    this.nombreDestinatario = nombreDestinatario;
    this.emailDestinatario = emailDestinatario;
    this.comentarioMail = comentarioMail;
    this.otp_Idtrx = otp_Idtrx;
    this.otp_codotp = otp_codotp;
    this.montoTransferir = montoTransferir;
    this.msgid = msgid;
  }

  public String getCodBancoDestinatario() {
    return codBancoDestinatario;
  }

  public String getCodProductoCliente() {
    return codProductoCliente;
  }

  public String getCodProductoDestinatario() {
    return codProductoDestinatario;
  }

  public String getComentarioMail() {
    return comentarioMail;
  }

  public String getCuentaCliente() {
    return cuentaCliente;
  }

  public String getCuentaDestino() {
    return cuentaDestino;
  }

  public String getEmailCliente() {
    return emailCliente;
  }

  public String getEmailDestinatario() {
    return emailDestinatario;
  }

  public String getMontoTransferir() {
    return montoTransferir;
  }

  public String getMsgid() {
    return msgid;
  }

  public String getNombreDestinatario() {
    return nombreDestinatario;
  }

  public String getOtp_Idtrx() {
    return otp_Idtrx;
  }

  public String getOtp_codotp() {
    return otp_codotp;
  }

  /**
   * Returns the field for a slot in the same order getPropertyInfo names it; indices outside 0 to
   * 14 return null.
   */
  public Object getProperty(int index) {
    Object obj = null;
    switch(index)
    {
      case 0:
        obj = rutCliente;
        break;

      case 1:
        obj = cuentaCliente;
        break;

      case 2:
        obj = codProductoCliente;
        break;

      case 3:
        obj = emailCliente;
        break;

      case 4:
        obj = rutDestinatario;
        break;

      case 5:
        obj = cuentaDestino;
        break;

      case 6:
        obj = codProductoDestinatario;
        break;

      case 7:
        obj = codBancoDestinatario;
        break;

      case 8:
        obj = nombreDestinatario;
        break;

      case 9:
        obj = emailDestinatario;
        break;

      case 10:
        obj = comentarioMail;
        break;

      case 11:
        obj = otp_Idtrx;
        break;

      case 12:
        obj = otp_codotp;
        break;

      case 13:
        obj = montoTransferir;
        break;

      case 14:
        obj = msgid;
    }

    return obj;
  }

  /**
   * Fifteen equals the cases 0 to 14 in both switches; adding a field means raising this and
   * adding matching cases at the same index.
   */
  public int getPropertyCount()
  {
    return 15;
  }

  /**
   * Element names do not always echo field names. codProductoCliente goes out as
   * PRODUCTO-CUENTA-CLIENTE, cuentaDestino as CUENTA-DESTINATARIO, codBancoDestinatario as
   * BANCO-DESTINATARIO and comentarioMail as COMENTARIO-EMAIL, so renaming a field leaves the wire
   * name unchanged. An index outside 0 to 14 leaves info untouched.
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
        info.name = "CUENTA-CLIENTE";
        break;

      case 2:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "PRODUCTO-CUENTA-CLIENTE";
        break;

      case 3:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "EMAIL-CLIENTE";
        break;

      case 4:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "RUT-DESTINATARIO";
        break;

      case 5:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "CUENTA-DESTINATARIO";
        break;

      case 6:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "PRODUCTO-CUENTA-DESTINATARIO";
        break;

      case 7:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "BANCO-DESTINATARIO";
        break;

      case 8:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "NOMBRE-DESTINATARIO";
        break;

      case 9:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "EMAIL-DESTINATARIO";
        break;

      case 10:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "COMENTARIO-EMAIL";
        break;

      case 11:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "OTP-IDTRX";
        break;

      case 12:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "OTP-CODOTP";
        break;

      case 13:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "MONTO-TRANSFERIR";
        break;

      case 14:
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "MSGID";
    }
  }

  /**
   * These two getters return the stored rut fields directly, like the other getters above.
   */
  public String getRutCliente() {
    return rutCliente;
  }

  public String getRutDestinatario() {
    return rutDestinatario;
  }
}
