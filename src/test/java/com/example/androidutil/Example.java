/*
 * The library's start: plays an app that calls each part, on Robolectric as the Android host,
 * against an HTTP server of its own on 127.0.0.1. It prints what comes back and asserts nothing.
 */
package com.example.androidutil;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import com.example.androidutil.callback.HttpCallBackInterface;
import com.example.androidutil.manager.HttpManager;
import com.example.androidutil.manager.ImageManager;
import com.example.androidutil.util.CheckNetworkUtil;
import com.example.androidutil.util.DeviceUtils;
import com.example.androidutil.util.HiddenUtil;
import com.example.androidutil.util.LogUtil;
import com.example.androidutil.util.NotificationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * Number of requests whose callback has not run yet; the wait loop in run stops once this
	 * reaches zero.
	 */
	private final AtomicInteger pending = new AtomicInteger();

	/**
	 * Each call adds one to pending, so it must be paired with exactly one request. Either
	 * callback prints its result under the given label and then subtracts one.
	 */
	private HttpCallBackInterface print(final String call) {
		pending.incrementAndGet();
		return new HttpCallBackInterface() {
			public void onSuccess(String result) { System.out.println(call + " onSuccess: " + result); pending.decrementAndGet(); }
			public void onFailure(String failure) { System.out.println(call + " onFailure: " + failure); pending.decrementAndGet(); }
		};
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Grants these permissions up front so that calls below which check them find them
		// granted.
		shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
				"android.permission.INTERNET", "android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH",
				"android.permission.WAKE_LOCK", "android.permission.DISABLE_KEYGUARD",
				"android.permission.SYSTEM_ALERT_WINDOW", "android.permission.VIBRATE");
		// Port 0 lets the system pick a free port, which the url below reads back from the
		// server's address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Echoes the request URI and body, so each printed result shows what the client sent.
			// /unknown answers 404 so the failure path is exercised too.
			byte[] text = (exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/unknown") ? 404 : 200, text.length);
			exchange.getResponseBody().write(text);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

		HttpManager http = HttpManager.getInstance();
		http.init();
		http.get(url + "hello", print("get"));
		// The extra strings are added to the URL as encoded segments. HttpManagerTest expects them
		// joined with an underscore and followed by .html.
		http.get(url + "page/", print("get segments"), "a", "b");
		http.post(url + "form", print("post"), "name", "value");
		// The JSON is sent as the raw body with the given content type, and true adds the X-Token
		// header, as HttpManagerTest checks.
		http.postNoKey(url + "json", print("postNoKey"), "{\"k\":\"v\"}", "application/json", true, "X-Token", "t");
		http.get(url + "unknown", print("get unknown"));
		// Waits up to about ten seconds (1000 rounds of 10 ms). Each round idles the main looper
		// so callbacks posted to it run and lower pending.
		for (int i = 0; i < 1000 && pending.get() > 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);

		System.out.println("network connected: " + CheckNetworkUtil.checkNetworkBoo(app));
		System.out.println("IMEI: " + DeviceUtils.getDeviceIMEI(app));
		System.out.println("unique id: " + DeviceUtils.getUniqueDeivceId(app, "AB"));
		// The logs folder is not created here. LogUtilTest shows the first write creating such a
		// folder.
		File log = new File(app.getFilesDir(), "logs/example.log");
		LogUtil.e(log.getPath(), "started");
		// Written twice to show that each call adds a timestamped line rather than overwriting the
		// file.
		LogUtil.e(log.getPath(), "started");
		System.out.println("log lines: " + Files.readAllLines(log.toPath()));
		System.out.println("hidden phone: " + HiddenUtil.hidden("+86 138 1234 5678", 1));
		System.out.println("hidden e-mail: " + HiddenUtil.hidden("someone@example.com", 2));
		// 7 is the notification id, and cancelling with the same id is expected to bring the
		// second count back down.
		NotificationUtil.sendNotification(app, 7);
		System.out.println("notifications after send: " + shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
		NotificationUtil.cancelNotification(app, 7);
		System.out.println("notifications after cancel: " + shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
		ImageManager.init(app);
		ImageView imageView = new ImageView(app);
		ImageManager.getInstance(android.R.drawable.ic_menu_gallery).setLocalImage(log.getPath(), imageView);
		System.out.println("image loading: " + ImageLoader.getInstance().getLoadingUriForView(imageView));
	}
}
