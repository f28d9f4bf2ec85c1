/*
 * Wraps Universal Image Loader: init gives the global loader its default configuration, and the
 * singleton keeps display options in which the first resId serves as placeholder, empty-URI and
 * failure image, with memory and disc caching.
 */
package com.example.androidutil.manager;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageManager {
	
	private static ImageManager instance ;
	private DisplayImageOptions options;
	/**
	 * resId is used only by the call that creates the instance; later values are ignored.
	 */
	public static ImageManager getInstance(int resId) {
		if (instance == null) {
			synchronized (ImageManager.class) {
				if (instance == null) {
					instance = new ImageManager(resId);
				}
			}
		}
		return instance;
	}
	public static void init(Context context)
	{
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}
	private ImageManager(int resId) {
		options = new DisplayImageOptions.Builder()
				.showStubImage(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
	}
	
	
	public void setNetImage(int resId , String uri,ImageView imageView) {
		imageView.setImageResource(resId);
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
	
	public void setLocalImage(String uri , ImageView imageView)
	{
		ImageLoader.getInstance().displayImage("file://" + uri, imageView);
	}
}
