/*
 * Runs HTTP GET and POST requests with Apache HttpClient, each on a new thread, and hands the
 * outcome back through a Handler. Every worker passes the callback and a string to
 * HandlerUtils.sendObjes with one of three codes: 1 means status 200 and carries the body text, 2
 * means any other status and carries the code as text, and 3 carries a thrown error's message. The
 * Handler unpacks that pair and calls onSuccess for code 1 and onFailure for codes 2 and 3. init()
 * sets the shared HttpParams and getDefaultHttpClient reads them for each request, so init should
 * run first.
 */
package com.example.androidutil.manager;

import android.os.Handler;
import android.os.Message;

import com.example.androidutil.callback.HttpCallBackInterface;
import com.example.androidutil.util.HandlerUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

@SuppressWarnings("deprecation")
public class HttpManager {
	/**
	 * Same flow as get(url, callback), but only Exception is caught, so an Error thrown in the
	 * worker is not reported to the callback.
	 */
	public void getUrl(final String url, final HttpCallBackInterface callBackInterface) {
		new Thread(){
			public void run() {
				try {
					HttpGet httpGet = new HttpGet(url);
					HttpResponse httpResponse = getDefaultHttpClient().execute(httpGet);
					// Only exactly 200 counts as success; any other code, e.g. 204, reaches
					// onFailure as the text "204".
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						InputStream inputStream = httpResponse.getEntity().getContent();
						String tmpValue = inStream2String(inputStream);
						HandlerUtils.sendObjes(HttpManager.this.handler,  1, callBackInterface,tmpValue);
					} else {
						HandlerUtils.sendObjes(HttpManager.this.handler,  2, callBackInterface, String.valueOf(httpResponse.getStatusLine().getStatusCode()));
					}
				} catch (Exception e) {
					// getMessage() can be null; the Handler's String.valueOf then delivers the
					// text "null" to onFailure.
					HandlerUtils.sendObjes(HttpManager.this.handler,  3, callBackInterface, e.getMessage());
				}
			};
		}.start();
	}

	/**
	 * Null until init() runs; read by getDefaultHttpClient for every request.
	 */
	private HttpParams params = null;
	/**
	 * Created lazily by getInstance; the private constructor keeps outside code from making
	 * others.
	 */
	private static volatile HttpManager instance = null;
	/**
	 * A Handler built with no Looper argument attaches to the constructing thread's Looper, so
	 * callbacks run on whichever thread first called getInstance, and that thread must have a
	 * Looper.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// msg.obj must be an Object[] with the callback at index 0 and the result string at
			// index 1, as each worker passes them to sendObjes.
			Object[] obj = (Object[]) msg.obj;
			final HttpCallBackInterface callbackInterface = (HttpCallBackInterface) obj[0];
			switch (msg.what) {
			case 1:
				notifyCallBack(callbackInterface, true, String.valueOf(obj[1]));
				break;
			// Codes 2 and 3 both reach onFailure, so the callback sees either a status code such
			// as "404" or an error message, with no separate flag.
			case 2:
				notifyCallBack(callbackInterface, false, String.valueOf(obj[1]));
				break;
			case 3:
				notifyCallBack(callbackInterface, false, String.valueOf(obj[1]));
				break;
			default:
				break;
			}

		};
	};
	/**
	 * A null callback silently drops the result.
	 */
	private void notifyCallBack(HttpCallBackInterface callbackInterface, boolean isSuccess, String result) {
		if(callbackInterface != null)
		{
			if(isSuccess)
			{
				callbackInterface.onSuccess(result);
			}else{
				callbackInterface.onFailure(result);
			}
		}
	}

	/**
	 * The outer test skips locking once the instance exists; the inner test stops two threads that
	 * both saw null from each creating one.
	 */
	public static HttpManager getInstance() {
		if (null == instance) {
			synchronized (HttpManager.class) {
				if (null == instance) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Waits up to 1000 ms for a pooled connection, 10 s to connect and 10 s between reads, and
	 * uses HTTP/1.1 with the library's default content charset. Calling it again replaces the
	 * params for clients built afterwards.
	 */
	public void init()
	{
		params = new BasicHttpParams();
		ConnManagerParams.setTimeout(params, 1000);
		HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
		HttpConnectionParams.setSoTimeout(params, 10 * 1000);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
	}

	private HttpManager() {

	}

	/**
	 * Builds a fresh client on each call, so requests share no connections; before init() it
	 * receives null params.
	 */
	public HttpClient getDefaultHttpClient() {
		return new DefaultHttpClient(params);
	}

	/**
	 * parameter holds name,value pairs in order; they are sent as a UTF-8 form body.
	 */
	public void post(final String url, final HttpCallBackInterface callBackInterface,
			final String... parameter) {
		new Thread(){
			public void run() {
				try {
					HttpPost httpPost = new HttpPost(url);
					HttpEntity httpEntity;
					List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
					if (parameter != null && parameter.length > 0) {
						// Each pass reads two entries, as ++i moves to the value:
						// ("a","1","b","2") gives a=1 and b=2. An odd count throws on the last
						// ++i, which the catch reports as code 3.
						for (int i = 0, len = parameter.length; i < len; i++) {
							valuePairs.add(new BasicNameValuePair(parameter[i], parameter[++i]));
						}
					}
					// With no parameters the list is empty and the POST carries an empty form
					// body.
					httpEntity = new UrlEncodedFormEntity(valuePairs, HTTP.UTF_8);
					httpPost.setEntity(httpEntity);
					HttpResponse httpResponse = getDefaultHttpClient().execute(httpPost);
					if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
					{
						InputStream inputStream = httpResponse.getEntity().getContent();
						String tmpValue = inStream2String(inputStream);
						HandlerUtils.sendObjes(HttpManager.this.handler,  1, callBackInterface,tmpValue);
					}else
					{
						HandlerUtils.sendObjes(HttpManager.this.handler,  2, callBackInterface, String.valueOf(httpResponse.getStatusLine().getStatusCode()));
					}
				} catch (Throwable e) {
					HandlerUtils.sendObjes(HttpManager.this.handler,  3, callBackInterface, e.getMessage());
				}
			};
		}.start();
	}
	/**
	 * page is sent only when it has exactly two entries, as a name,value pair placed ahead of the
	 * parameter pairs; any other length is ignored.
	 */
	public void post(final String url, final HttpCallBackInterface callBackInterface,
			final String[] page,
			final String... parameter) 
	{
		new Thread(){
			public void run() {
			try {
				final HttpPost httpPost = new HttpPost(url);
				final List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
				if(page != null && page.length == 2)
				{
					valuePairs.add(new BasicNameValuePair(page[0],page[1]));
				}
				if (parameter != null && parameter.length > 0) {
					for (int i = 0, len = parameter.length; i < len; i++) {
						valuePairs.add(new BasicNameValuePair(parameter[i], parameter[++i]));
					}
				}
				HttpEntity httpEntity = new UrlEncodedFormEntity(valuePairs, HTTP.UTF_8);
				httpPost.setEntity(httpEntity);
				HttpResponse httpResponse = getDefaultHttpClient().execute(httpPost);
				if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					InputStream inputStream = httpResponse.getEntity().getContent();
					String tmpValue = inStream2String(inputStream);
					HandlerUtils.sendObjes(HttpManager.this.handler,  1, callBackInterface,tmpValue);
				}else
				{
					HandlerUtils.sendObjes(HttpManager.this.handler,  2, callBackInterface, String.valueOf(httpResponse.getStatusLine().getStatusCode()));
				}
			} catch (Throwable e) {
				HandlerUtils.sendObjes(HttpManager.this.handler,  3, callBackInterface, e.getMessage());
			}
			};
		}.start();
	}
	/**
	 * 
	 * @param url
	 * @param page
	 * @param callBackInterface
	 * @param parameter name,value...
	 */
	
	public void post(final String url, final String page, final HttpCallBackInterface callBackInterface,
			final String... parameter) 
	{
		// Same flow as the other post overloads, with page sent under the fixed name "page" before
		// the parameter pairs when it is not null.
		new Thread(){
			public void run() 
			{
				
				try {
					HttpPost httpPost = new HttpPost(url);
					List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
					HttpEntity httpEntity;
					if (page != null) {
						valuePairs.add(new BasicNameValuePair("page", page));
					}
					if (parameter != null && parameter.length > 0) {
						for (int i = 0, len = parameter.length; i < len; i++) {
							valuePairs.add(new BasicNameValuePair(
									parameter[i], parameter[++i]));
						}
					}
					httpEntity = new UrlEncodedFormEntity(valuePairs, HTTP.UTF_8);
					httpPost.setEntity(httpEntity);
					HttpResponse httpResponse = getDefaultHttpClient().execute(
							httpPost);
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						InputStream inputStream = httpResponse.getEntity().getContent();
						String tmpValue = inStream2String(inputStream);
						HandlerUtils.sendObjes(HttpManager.this.handler,  1, callBackInterface,tmpValue);
					} else {
						HandlerUtils.sendObjes(HttpManager.this.handler,  2, callBackInterface, String.valueOf(httpResponse.getStatusLine().getStatusCode()));
					}
				} catch (Throwable e) {
					HandlerUtils.sendObjes(HttpManager.this.handler,  3, callBackInterface, e.getMessage());
				}
			};
		}.start();
		
		
	}

	public void get(final String url, final HttpCallBackInterface callBackInterface,
			final String... urls) {
		new Thread(){
			public void run() {
				{
					try {
						String tmp;
						final StringBuilder buffer = new StringBuilder(url);
						for (int i = 0, len = urls == null ? 0 : urls.length; i < len; i++) {
							buffer.append(URLEncoder.encode(urls[i], "UTF-8")).append("_");
						}
						// With segments present the trailing "_" is cut before ".html" is added;
						// with null or empty urls the url is requested unchanged.
						if (urls != null && urls.length > 0) {
							 tmp = buffer.substring(0, buffer.length() - 1) + ".html";
						}else
						{
							tmp = buffer.toString();
						}
						HttpGet httpGet = new HttpGet(tmp);
						HttpResponse httpResponse = getDefaultHttpClient().execute(httpGet);
						if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							InputStream inputStream =  httpResponse.getEntity().getContent();
							String tmpValue = inStream2String(inputStream);
							HandlerUtils.sendObjes(HttpManager.this.handler,  1, callBackInterface,tmpValue);
						} else {
							
							HandlerUtils.sendObjes(HttpManager.this.handler,  2, callBackInterface, String.valueOf(httpResponse.getStatusLine().getStatusCode()));
						}
					} catch (Throwable e) {
						HandlerUtils.sendObjes(HttpManager.this.handler,  3, callBackInterface, e.getMessage());
					}
				};
			}
		}.start();
	}

	/**
	 * Plain GET of url; unlike getUrl it also reports Errors, since it catches Throwable.
	 */
	public void get(final String url, final HttpCallBackInterface callBackInterface) {
		
		new Thread(){
			public void run() {
				{
					try {
						HttpGet httpGet = new HttpGet(url);
						HttpResponse httpResponse = getDefaultHttpClient().execute(httpGet);
						if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							InputStream inputStream =  httpResponse.getEntity().getContent();
							String tmpValue = inStream2String(inputStream);
							HandlerUtils.sendObjes(HttpManager.this.handler,  1, callBackInterface,tmpValue);
						} else {
							HandlerUtils.sendObjes(HttpManager.this.handler,  2, callBackInterface, String.valueOf(httpResponse.getStatusLine().getStatusCode()));
						}
					} catch (Throwable e) {
						HandlerUtils.sendObjes(HttpManager.this.handler,  3, callBackInterface, e.getMessage());
					}

				};
			}
		}.start();
	}
	
	/**
	 * post不加页面路径，带消息头
	 * @param url
	 * @param callBackInterface
	 * @param body
	 * @param conentType
	 * @param isHead
	 * @param headers
	 */
	public void postNoKey(final String url,final HttpCallBackInterface callBackInterface ,final String body,final String conentType ,final boolean isHead, final String... headers) {
		
		// Builds its own DefaultHttpClient rather than calling getDefaultHttpClient, so only the
		// 10 s connect and read timeouts set here apply, not the params from init().
		new Thread(){
			public void run() {
				{
					try {
						StringEntity stringEntity =  new StringEntity(body, HTTP.UTF_8);
				        HttpClient httpClient = new DefaultHttpClient();
				        HttpPost httpPost = new HttpPost(url);
				        httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 10000);
				        httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
				        stringEntity.setContentType(conentType);
				        httpPost.setEntity(stringEntity);
				        
				        // headers holds name,value pairs read two at a time like the form
				        // parameters; with isHead false they are ignored.
				        if (isHead) {
				        	for (int i = 0, len = headers.length; i < len; i++) {
								httpPost.addHeader(headers[i], headers[++i]);
							}
						}
				        HttpResponse httpResponse = httpClient.execute(httpPost);
						if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							InputStream inputStream =  httpResponse.getEntity().getContent();
							String tmpValue = inStream2String(inputStream);
							HandlerUtils.sendObjes(HttpManager.this.handler,  1, callBackInterface,tmpValue);
						} else {
							HandlerUtils.sendObjes(HttpManager.this.handler,  2, callBackInterface, String.valueOf(httpResponse.getStatusLine().getStatusCode()));
						}
					} catch (Throwable e) {
						HandlerUtils.sendObjes(HttpManager.this.handler,  3, callBackInterface, e.getMessage());
					}

				};
			}
		}.start();
	}
	
	
	
	/**
	 * Copies the stream into memory in 4 KB chunks until read returns -1, then decodes the bytes
	 * with the platform default charset, not the response's declared one. A failed read is
	 * printed and rethrown.
	 */
	public String inStream2String(InputStream inputStream) throws Exception {
		String value = null;
		ByteArrayOutputStream arrayOutputStream = null;
		try {
			arrayOutputStream = new ByteArrayOutputStream();
			byte[] byArray = new byte[1024*4];
			int len = -1;
			while ((len = inputStream.read(byArray)) != -1) {
				arrayOutputStream.write(byArray, 0, len);
			}
			value = new String(arrayOutputStream.toByteArray());
		} catch (Throwable e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (arrayOutputStream != null) {
				arrayOutputStream.close();
			}
		}
		return value;
	}
	
	/**
	 * Concatenates two name,value arrays into one parameter list: ("a","1") and ("b","2") give
	 * {"a","1","b","2"}. A null target returns source itself, a null source returns target itself,
	 * and both null gives null.
	 */
	public String[] addArraysParameter(final String[] source,final String... target) {
		if (null == target) {
			return source;
		}
		if (null == source) {
			return target;
		}
		List<String> tmp = new ArrayList<String>();
		tmp.addAll(Arrays.asList(source));
		tmp.addAll(Arrays.asList(target));
		return tmp.toArray(new String[tmp.size()]);
	}
}
