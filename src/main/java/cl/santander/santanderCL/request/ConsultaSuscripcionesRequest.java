/*
 * Declares an empty request type with no fields, methods or superclass.
 */
package cl.santander.santanderCL.request;

public class ConsultaSuscripcionesRequest {
}
