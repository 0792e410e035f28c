/*
 * Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo (the app's customised ksoap2 build
 * is served by no registry). Name and type of one property; NameItem is the element name of each
 * item of a list property (the app's fork addition).
 */
package org.ksoap2.serialization;

import java.util.Vector;

public class PropertyInfo {

	public static final Object OBJECT_CLASS = new Object();
	public static final Class<?> STRING_CLASS = String.class;
	public static final Class<?> VECTOR_CLASS = Vector.class;

	public String name;
	public Object type = OBJECT_CLASS;
	public String NameItem;
}
