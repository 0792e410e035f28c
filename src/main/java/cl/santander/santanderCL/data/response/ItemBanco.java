/*
 * Pairs a bank id with its name.
 */
package cl.santander.santanderCL.data.response;

public class ItemBanco  {

    String id;
    String nombre;

    public ItemBanco(String id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    /**
     * Parses on every call; a null or non-numeric id throws NumberFormatException, whereas
     * getIdCode returns the text as is.
     */
    public int getId() {
        return Integer.parseInt(id);
    }

    public String getIdCode() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }
}
