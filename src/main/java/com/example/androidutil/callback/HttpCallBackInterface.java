/*
 * Receives a request's outcome: a result string on success, or a failure string otherwise.
 */
package com.example.androidutil.callback;

public interface HttpCallBackInterface {
	void onSuccess(String result);
	void onFailure(String failure);
}
