/*
 * Wraps one InputTransf_Terceros_Realizar as a ksoap2 request body. getPropertyCount reports one
 * property, and getPropertyInfo names it INPUT with an object type. getProperty(0) hands back
 * whatever setInput last stored, or null if it was never called.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputTransf_Terceros_Realizar;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Transf_Terceros_Valida_OTPRequest extends RequestBase
{
	InputTransf_Terceros_Realizar input;

	@Override
	public int getPropertyCount()
	{
		return 1;
	}

	@Override
	public Object getProperty(int index)
	{
		switch (index)
		{
			case 0:
			return input;
		}
		return null;
	}


	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		switch (index) 
		{
		case 0:
			info.type = PropertyInfo.OBJECT_CLASS;
			info.name = "INPUT";
			break;

		default:
			break;
		}

	}

	public InputTransf_Terceros_Realizar getInput()
	{
		return input;
	}

	public void setInput(InputTransf_Terceros_Realizar input)
	{
		this.input = input;
	}
}
