/*
 * Builds a form body as a growing name=value& string, seeded by the constructor argument, which
 * may be null.
 */
package com.ka.animation;

import org.apache.http.util.EncodingUtils;

public final class FormParams {
	private String paramString;
	public FormParams(String initialParams) {
		this.paramString = initialParams;
	}
	
	/**
	 * Name and value are appended as given. Starting from null, append("a","1") then
	 * append("b","2") gives "a=1&b=2&", with a trailing ampersand.
	 */
	public final void append(String fieldName, String fieldValue) {
		String p = fieldName + "=" + fieldValue + "&";
		if (paramString != null) {
			paramString += p;
		} else {
			paramString = p;
		}
	}
	
	/**
	 * Returns null while paramString is null; otherwise returns its UTF-8 bytes.
	 */
	public final byte[] toBytes() {
		byte[] encodedParams = null;
		if (paramString != null) {
			encodedParams = EncodingUtils.getBytes(paramString, "utf-8");
		}
		return encodedParams;
	}
	
	public final String getParams() {
		return paramString;
	}
}
