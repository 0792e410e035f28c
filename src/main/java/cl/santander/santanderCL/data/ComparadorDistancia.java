package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemPOI;

import java.util.Comparator;

public class ComparadorDistancia implements Comparator<ItemPOI> {

	public int compare(ItemPOI poi0, ItemPOI poi1) {
        // Sorts by ascending distance. Distances are compared exactly, without truncation.
        return Double.compare(poi0.getDistancia(), poi1.getDistancia());
    }
    
}
