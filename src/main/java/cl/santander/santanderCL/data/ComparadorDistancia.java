package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemPOI;

import java.util.Comparator;

public class ComparadorDistancia implements Comparator<ItemPOI> {

	public int compare(ItemPOI poi0, ItemPOI poi1) {
        // Sorts by ascending distance. The difference is truncated to int, so distances less than
        // 1 apart compare as equal.
        int retorno = (int) (poi0.getDistancia()-poi1.getDistancia());
        return retorno;
    }
    
}
