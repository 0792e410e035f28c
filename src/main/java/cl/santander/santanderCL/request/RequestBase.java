package cl.santander.santanderCL.request;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Base of every SOAP request body: each subclass lists its properties by index (value, name and
 * type) and the envelope writes them in that order. Requests are only written, never read back.
 */
public abstract class RequestBase implements KvmSerializable {

	public abstract Object getProperty(int index);

	public abstract int getPropertyCount();

	public abstract void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	public void setProperty(int index, Object value) {
	}
}
