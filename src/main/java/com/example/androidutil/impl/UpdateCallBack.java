/*
 * Receives update events: a time, progress values, the saved file path on success, or
 * cancellation.
 */
package com.example.androidutil.impl;

public interface UpdateCallBack {
	void updateTime(long time);
	void updateProgress(long tmp, long length);
	void updateProgress(int progress);
	void updateSuccess(String fileSavePathName);
	void updateCancel();
}
