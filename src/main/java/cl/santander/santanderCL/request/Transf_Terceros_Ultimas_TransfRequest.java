/*
 * Wraps one InputTransf_Terceros_Ultimas_Transf as a ksoap2 request body. The serializer asks for
 * a single property, index 0, and writes it as an object element named INPUT. setInput must run
 * first, or that property is null.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputTransf_Terceros_Ultimas_Transf;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Transf_Terceros_Ultimas_TransfRequest extends RequestBase
{
	InputTransf_Terceros_Ultimas_Transf input;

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
		// Any index other than 0 yields null. getPropertyCount returning 1 keeps the serializer
		// from asking for other indexes.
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

	public InputTransf_Terceros_Ultimas_Transf getInput()
	{
		return input;
	}

	public void setInput(InputTransf_Terceros_Ultimas_Transf input)
	{
		this.input = input;
	}

}
