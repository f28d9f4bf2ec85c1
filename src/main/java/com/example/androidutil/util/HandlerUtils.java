/*
 * Carries a result from a worker thread to a Handler: the Message's what is the code and its obj
 * is the objs array itself, as HttpManager's handleMessage reads it.
 */
package com.example.androidutil.util;

import android.os.Handler;

public class HandlerUtils {

	public static void sendObjes(Handler handler, int what, Object... objs) {
		handler.sendMessage(handler.obtainMessage(what, objs));
	}
}
