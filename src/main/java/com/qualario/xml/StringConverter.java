/*
 * XStream converter for String only: both directions return the value unchanged, so text is
 * written and read as-is.
 */
package com.qualario.xml;

import com.thoughtworks.xstream.converters.SingleValueConverter;

public class StringConverter implements SingleValueConverter{

	@Override
	public boolean canConvert(Class type) {
		return type.equals(String.class);
	}

	@Override
	public Object fromString(String value) {
		return value;
	}

	@Override
	public String toString(Object value) {
		return (String)value;
	}

 
}
