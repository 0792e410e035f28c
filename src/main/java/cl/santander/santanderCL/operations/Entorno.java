/*
 * Holds the selected environment in a lazily created process-wide singleton. getValue falls back
 * to Constant.ENTORNO_DEFAULT while no value has been set.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.utils.Constant;

public class Entorno {
	private static Entorno instance;

	Constant.ENTORNO value;

	public static Entorno getInstance() {
		if (instance == null)
			instance = new Entorno();
		return instance;
	}

	public Constant.ENTORNO getValue() {
		if(value == null)
			value=Constant.ENTORNO_DEFAULT;
		return value;
	}

	public void setValue(Constant.ENTORNO value) {
		this.value = value;
	}

}
