// Stand-in for the Essbase Java API: a typed property value; toString() gives the plain value text.
package com.essbase.api.base;

public interface IEssValueAny {
	enum EEssDataType { NULL, STRING, SHORT, LONG, INT, FLOAT, DOUBLE, BOOLEAN }

	/** The value, or null for no value. */
	Object getObject() throws EssException;

	String getString() throws EssException;

	short getShort() throws EssException;

	long getLong() throws EssException;

	int getInt() throws EssException;

	float getFloat() throws EssException;

	double getDouble() throws EssException;

	boolean getBoolean() throws EssException;
}
