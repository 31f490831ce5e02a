/*
 * Contract for beans that name a type key and fill their fields from a JSONObject.
 */
package com.pa.ads;

import org.json.JSONObject;

interface JsonBean {

    String getType();

    void fillFromJson(JSONObject json);
}
