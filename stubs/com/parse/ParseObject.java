/* Stand-in for the Parse Android SDK's ParseObject: the fields of one object the server sent. */
package com.parse;

import org.json.JSONObject;

public class ParseObject {

	private JSONObject fields;

	ParseObject(JSONObject fields) {
		this.fields = fields;
	}

	/**
	 * The field's value, or null when the object has no such field.
	 */
	public Object get(String key) {
		Object value = fields.opt(key);
		// Nested values stay raw JSON, unlike the SDK.
		return value == JSONObject.NULL ? null : value;
	}
}
