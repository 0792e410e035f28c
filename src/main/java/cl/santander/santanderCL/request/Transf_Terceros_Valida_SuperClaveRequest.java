/*
 * Wraps one InputTransf_Terceros_Valida_SuperClave as a ksoap2 request body. The serializer asks
 * for one property, index 0, and writes it as an object element named INPUT. Any other index
 * returns null and leaves the PropertyInfo untouched. Call setInput before the request is
 * serialized.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputTransf_Terceros_Valida_SuperClave;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Transf_Terceros_Valida_SuperClaveRequest extends RequestBase
{
	InputTransf_Terceros_Valida_SuperClave input;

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

	public InputTransf_Terceros_Valida_SuperClave getInput()
	{
		return input;
	}

	public void setInput(InputTransf_Terceros_Valida_SuperClave input)
	{
		this.input = input;
	}

}
