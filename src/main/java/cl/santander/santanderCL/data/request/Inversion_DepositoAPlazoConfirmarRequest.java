/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package cl.santander.santanderCL.data.request;

public class Inversion_DepositoAPlazoConfirmarRequest {

}
