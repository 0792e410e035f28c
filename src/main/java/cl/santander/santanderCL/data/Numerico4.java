/*
 * Holds a string that, after trimming, must be exactly four characters long and must pass
 * ConverterUtil.convertToInt. setValue stores the trimmed form or throws, and any exception from
 * the conversion is rethrown as FormatException.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.exceptions.FormatException;
import cl.santander.santanderCL.exceptions.LengthException;
import cl.santander.santanderCL.utils.ConverterUtil;

public class Numerico4 {

    String value;

    /**
     * Example: " 0123 " is stored as "0123", and "123" throws LengthException with "4" and "123".
     * null skips every check and is stored as null.
     */
    private String parser(String number)  throws LengthException, FormatException {
        String revista = number;

        if(number!=null){
            revista=number.trim();
            if (revista.length()!=4)
                throw new LengthException("4",revista);
            try
            {
                ConverterUtil.convertToInt(revista);
            }catch(Exception ex)
            {
                throw new FormatException();
            }
        }

        return revista;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) throws LengthException, FormatException {
        this.value = parser(value);
    }

}
