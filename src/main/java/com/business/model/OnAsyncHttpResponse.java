/*
 * Callback for an asynchronous request that reports either failure text or a result, each tagged
 * with the request type.
 */
package com.business.model;

public interface OnAsyncHttpResponse {
	public void onFailure(int reqType,String ex);
	public void onSuccess(int reqType, Object result);
}
