/*
 * Sends a request whose body or query string is an already-built string, adds caller-supplied
 * headers, and parses a 200 response into the requested class with Gson. execute turns every
 * exception from access into an onException log entry and a null result. access chooses GET or
 * POST from the inherited mMethod and applies the timeout from setSoTimeout to the client before
 * executing. It then follows the same stop checks, whole-body buffering and final abort of the
 * inherited mHttpRequest as the map- and field-based accessors.
 */
package com.cyterel.lib.communication.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.URI;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpConnectionParams;

/**
 * Accessor : HTTP car Json VER
 * 
 */
public class JSONAccessorHeader extends HttpAccessor {

	private static final String TAG = JSONAccessorHeader.class.getCanonicalName();

	private static final int LOAD_BUFF_SIZE = 1024 * 8;

	private Gson mGson;

	private boolean mEnableJsonLog;

	/**
	 * Socket read timeout in milliseconds, as HttpConnectionParams SO_TIMEOUT expects; starts at
	 * the inherited DEFAULT_TIMEOUT.
	 */
	private int timeout = DEFAULT_TIMEOUT;
	
	public JSONAccessorHeader(Context context) {
		this(context, 1);
	}
	
	public JSONAccessorHeader(Context context, int method) {
		super(context, method);
		initGson();
	}
	
	/**
	 * Takes effect on the next access call, which writes it into the client's parameters.
	 */
	public void setSoTimeout(int timeout) {
	    this.timeout = timeout;
	}

	/**
	 * headerParam is passed through to access, which adds its entries to the request as headers.
	 */
	public <T> T execute(String serviceURL, String params, 
			HashMap<String, String> headerParam, Class<T> returnTypeClass) {
		T rt = null;
		try {
			rt = access(serviceURL, params, headerParam, returnTypeClass);
		} catch (Exception e) {
			onException(e);
		}
		return rt;
	}
	
	protected <T> T access(String serviceURL, String params, 
			HashMap<String, String> headerParam, Class<T> returnTypeClass) throws Exception {
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;

		try {
			// 1: JSON body POST, 2: GET with query string, 3: POST without body
			if (mMethod != 1 && mMethod != 3) {
				mHttpRequest = new HttpGet();
			} else {
				mHttpRequest = new HttpPost();
			}

			if (params != null) {
				switch (mMethod) {
				case 1:
					// The body is encoded as UTF-8 bytes; setContentType then sets the
					// Content-Type header to application/json.
					StringEntity postEntity = new StringEntity(params, "UTF-8");  
					postEntity.setContentType("application/json");
					((HttpPost) mHttpRequest).setEntity(postEntity);
					break;
	
				case 2:
					// params is appended without encoding, so it must already be a valid query
					// such as "a=1&b=2"; characters like spaces make new URI fail below, and
					// execute returns null.
					serviceURL += "?" + params;
					break;
				}
			}

			mHttpRequest.setURI(new URI(serviceURL));
			if (headerParam != null) {
				// HashMap gives no fixed order, so headers are added in an unspecified order;
				// addHeader appends rather than replacing a header of the same name.
				for (String key : headerParam.keySet()) {
					mHttpRequest.addHeader(key, headerParam.get(key));
				}
			}
			
			HttpClient httpClient  = getHttpClient();
			// Writes into the client's parameter object before the request runs, so the latest
			// setSoTimeout value applies to this call.
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);

			HttpResponse response = httpClient.execute(mHttpRequest);
			// A stop during the call skips reading the body; finally still aborts the request.
			if (mStoped) {
				return null;
			}
			// Any status other than 200 becomes a SocketException and so a null result from
			// execute.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : "
						+ response.getStatusLine().getStatusCode());
			}
			T rt = null;
			bis = new BufferedInputStream(response.getEntity().getContent());
			baos = new ByteArrayOutputStream();
			byte[] buff = new byte[LOAD_BUFF_SIZE];
			int len = 0;
			// Also stops early once mStoped is set; the partial body is then discarded.
			while ((len = bis.read(buff, 0, buff.length)) != -1 && !mStoped) {
				baos.write(buff, 0, len);
			}
			if (!mStoped) {
				String output = baos.toString();

				if (mEnableJsonLog) {
					Log.d(TAG, output);
				}
				if (output != null && output.length() > 0) {
					if (returnTypeClass != null) {
						rt = mGson.fromJson(output, returnTypeClass);
					}
				}
			}
			// a stop requested while parsing discards the result
			return mStoped ? null : rt;
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e1) {
					Log.e(TAG, e1.getMessage(), e1);
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
			// Runs on every path, including stop and failure.
			mHttpRequest.abort();
		}
	}

	protected void onException(Exception e) {
		Log.e(TAG, e.getMessage(), e);
	}
	
	protected void initGson() {
		mGson = new Gson();
	}

	public void enableJsonLog(boolean enableJsonLog) {
		this.mEnableJsonLog = enableJsonLog;
	}

}
