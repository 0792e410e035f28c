/*
 * Immutable pair of strings set once in the constructor and only read afterwards, since the class
 * has no setters.
 */
package cl.santander.santanderCL.data.response;

/**
 * Destination account type: code and name.
 */
public class ItemTipoCuenta {

    String id;
    String nombre;

    public ItemTipoCuenta(String id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }
}
