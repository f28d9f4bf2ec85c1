/*
 * Keeps one overlay view on screen at a time through a lazily created singleton. show caches the
 * WindowManager from the first context and adds the given view only while no view is held. dismiss
 * removes the held view and clears it so that a later show can add another.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗显示工具
 */
public class FloatWindowUtil {
	private static FloatWindowUtil floatWindowInstance ;
	private WindowManager wm ;
	private Context context ;
	private View hiddenCallView ;


	private FloatWindowUtil(){}
	
	
	public static FloatWindowUtil getInstance(){
		if(OtherUtils.isEmpty(floatWindowInstance)){
			floatWindowInstance = new FloatWindowUtil() ;
		}
		return floatWindowInstance ;
	}
	
	
	public synchronized void show(Context context , View showView){
		this.context = context ;
		if(OtherUtils.isEmpty(wm))wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// While a view is already shown, further show calls do nothing, even when they pass a
		// different view.
		if(OtherUtils.isEmpty(hiddenCallView)){
			// Top-centred, full width and content height; the flags keep the window from taking
			// focus and let touches outside it reach the windows behind.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			// 位置
			params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			// 优先级最高
			params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
			// 设置透明
			params.format = PixelFormat.TRANSPARENT;
			// 设置FLAG，将不可聚焦和不可触摸模块加进来
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			int screen_width = wm.getDefaultDisplay().getWidth();
			int screen_height = wm.getDefaultDisplay().getHeight();
			hiddenCallView = showView;
			wm.addView(hiddenCallView, params);
		}
	}
	
	
	public void dismiss(Context context ){
		// Calling dismiss with nothing shown does nothing.
		if(!OtherUtils.isEmpty(hiddenCallView)){
			wm.removeView(hiddenCallView);
			hiddenCallView = null;
		}
	}
	
	
	
}
