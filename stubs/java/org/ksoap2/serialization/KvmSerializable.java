/*
 * Stand-in for ksoap2's org.ksoap2.serialization.KvmSerializable (the app's customised ksoap2 build
 * is served by no registry). A request body that lists its properties by index; the envelope
 * writes one child element per property, named by getPropertyInfo.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
