package com.ixdevel.yenibiris.base;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One service operation. The body is getRequestFormat() filled with getRequestArguments() in
 * order, and it is posted to the operation named by requestAddress.
 */
public abstract class BaseRequest<R> implements Serializable {
	public String requestAddress;

	public BaseRequest(String requestAddress) {
		this.requestAddress = requestAddress;
	}

	protected abstract String getRequestFormat();

	protected abstract Object[] getRequestArguments();

	public abstract R getResult(Gson gson, JsonObject result);

	public String getRequest() {
		return String.format(getRequestFormat(), getRequestArguments());
	}
}
