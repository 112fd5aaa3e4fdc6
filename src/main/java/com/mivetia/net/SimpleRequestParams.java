/*
 * Collects string key/value pairs in a map and, when the body is requested, serializes the whole
 * map as one JSON object through the shared Gson helper; a repeated key keeps its last value.
 */
package com.mivetia.net;

import com.mivetia.util.GsonUtil;

import java.util.HashMap;

/**
 * 简单的请求实体类
 * 
 */
public class SimpleRequestParams implements RequestParams<String> {

	private HashMap<String, String> nameValuePairs;

	public SimpleRequestParams() {
		nameValuePairs = new HashMap<String, String>();
	}

	@Override
	public void addParams(String key, String values) {
		nameValuePairs.put(key, values);
	}

	@Override
	public void addBody(String object) {

	}

	@Override
	public String getRequestBody() {
		return GsonUtil.getInstance().toJson(nameValuePairs);
	}

}
