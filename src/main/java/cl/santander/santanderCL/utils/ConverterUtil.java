package cl.santander.santanderCL.utils;

/**
 * Number parsing; a value that is not a number throws NumberFormatException.
 */
public class ConverterUtil {

	public static int convertToInt(String value) {
		return Integer.parseInt(value);
	}

	public static double convertToDouble(String value) {
		return Double.parseDouble(value);
	}
}
