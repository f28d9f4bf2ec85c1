/*
 * Checks that ImageManager hands its requests to Universal Image Loader once init has run with the
 * application context. A local path is expected to reach the loader as a file URI. A network
 * request with a null URI leaves the view showing the placeholder given to getInstance, not the
 * other resource passed to setNetImage.
 */
package com.example.androidutil.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {
	@Test
	public void imagesReachTheLoader() {
		Context context = RuntimeEnvironment.getApplication();
		ImageManager.init(context);
		ImageManager images = ImageManager.getInstance(android.R.drawable.ic_menu_gallery);
		ImageView local = new ImageView(context);
		images.setLocalImage("/sdcard/a.png", local);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(local).startsWith("file:///sdcard/a.png"));
		ImageView net = new ImageView(context);
		images.setNetImage(android.R.drawable.ic_delete, null, net);
		// An empty URI shows the placeholder that getInstance was given.
		assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(net.getDrawable()).getCreatedFromResId());
	}
}
