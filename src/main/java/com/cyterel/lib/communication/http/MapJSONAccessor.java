/*
 * Sends a request whose parameters come from a String-to-Object map and parses a 200 response body
 * into the requested class with Gson. execute wraps access and turns any exception into an
 * onException log entry and a null result. access picks GET or POST from the inherited mMethod and
 * writes every map entry into a form body, query string or multipart body. It then runs the
 * request on the client from getHttpClient and buffers the whole body before parsing. Unlike the
 * field-based accessor it does not skip null values, and it checks the inherited mStoped flag
 * after the call, during reading and before returning.
 */
package com.cyterel.lib.communication.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * Accessor : HTTP car Json VER
 * 
 */
public class MapJSONAccessor extends HttpAccessor {

	private static final String TAG = MapJSONAccessor.class.getCanonicalName();

	private static final int LOAD_BUFF_SIZE = 1024 * 8;

	private Gson mGson;

	private boolean mEnableJsonLog;

	/**
	 * Only constructor, so the method code is always given: 1 form POST, 2 GET, 3 multipart POST;
	 * any other value sends a GET without parameters.
	 */
	public MapJSONAccessor(Context context, int method) {
		super(context, method);
		initGson();
	}

	/**
	 * Returns null on any exception, after a stop, on an empty body or when returnTypeClass is
	 * null.
	 */
	public <T> T execute(String serviceURL, HashMap<String, Object> params,
			Class<T> returnTypeClass) {
		T rt = null;
		try {
			rt = access(serviceURL, params, returnTypeClass);
		} catch (Exception e) {
			onException(e);
		}
		return rt;
	}

	protected <T> T access(String serviceURL, HashMap<String, Object> params,
			Class<T> returnTypeClass) throws Exception {
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;

		try {
			// 1: form POST, 2: GET with query string, 3: multipart POST
			if (mMethod != 1 && mMethod != 3) {
				// Also reached for mMethod values other than 1, 2 and 3, which match no case
				// below, so params are then ignored.
				mHttpRequest = new HttpGet();
			} else {
				mHttpRequest = new HttpPost();
			}

			if (params != null) {

				switch (mMethod) {
				case 1:
					// Pairs follow the HashMap's iteration order, which is unspecified.
					List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
					Iterator<Map.Entry<String, Object>> itPost = params
							.entrySet().iterator();
					while (itPost.hasNext()) {
						Map.Entry<String, Object> pairs = itPost.next();
						String key = pairs.getKey();// key
						Object value = pairs.getValue();
						// A null value becomes the text "null"; {"id": 7, "name": null} sends id=7
						// and name=null, URL encoded as UTF-8 by the form entity.
						urlParameters.add(new BasicNameValuePair(key, String
								.valueOf(value)));
					}

					UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(
							urlParameters, "UTF-8");
					((HttpPost) mHttpRequest).setEntity(postEntity);
					break;

				case 2:
					StringBuilder sbParam = new StringBuilder();
					Iterator<Map.Entry<String, Object>> itGet = params
							.entrySet().iterator();
					while (itGet.hasNext()) {
						Map.Entry<String, Object> pairs = itGet.next();
						String key = pairs.getKey();// key
						Object value = pairs.getValue();
						// A null value is written as "null", and keys and values are
						// URL-encoded as UTF-8.
						sbParam.append('&');
						sbParam.append(URLEncoder.encode(key, "UTF-8"));
						sbParam.append('=');
						sbParam.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
					}
					// Each pair began with '&', so replacing the first character yields
					// "?k1=v1&k2=v2"; an empty map leaves serviceURL unchanged.
					if (sbParam.length() > 0) {
						sbParam.replace(0, 1, "?");
						serviceURL += sbParam.toString();
					}
					break;

				case 3:
					MultipartEntity multipartEntity = new MultipartEntity();
					Iterator<Map.Entry<String, Object>> itPostFile = params.entrySet().iterator();
					while (itPostFile.hasNext()) {
						Map.Entry<String, Object> pairs = itPostFile.next();
						String key = pairs.getKey();// key
						Object value = pairs.getValue();
						// Any File instance goes as a file part; everything else, including null,
						// is sent as UTF-8 text through String.valueOf.
						if (value instanceof File) {
							// part name gets the file's extension appended
							String[] tempString = ((File) value).getPath()
									.split("\\.");
							// The last dot-separated piece of the path is taken, so key "photo"
							// with "/sdcard/a.jpg" gives the part name "photo.jpg".
							String ext = tempString[tempString.length - 1];
							multipartEntity.addPart(key + "." + ext,
									new FileBody((File) value));
						} else {
							multipartEntity.addPart(key, new StringBody(String
									.valueOf(value), Charset.forName("UTF-8")));
						}
					}
					((HttpPost) mHttpRequest).setEntity(multipartEntity);
					break;
				}
			}

			// For method 2 serviceURL now includes the query; a string that new URI cannot parse
			// throws here, so execute returns null.
			mHttpRequest.setURI(new URI(serviceURL));
			HttpResponse response = getHttpClient().execute(mHttpRequest);
			// A stop during the call skips reading the body; finally still aborts the request.
			if (mStoped) {
				return null;
			}
			// Every status other than 200, including other 2xx codes, is thrown, so execute
			// returns null.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : "
						+ response.getStatusLine().getStatusCode());
			}
			T rt = null;
			bis = new BufferedInputStream(response.getEntity().getContent());
			baos = new ByteArrayOutputStream();
			byte[] buff = new byte[LOAD_BUFF_SIZE];
			int len = 0;
			// Reads 8192 bytes at a time; the loop also ends once mStoped is set, and the partial
			// body is discarded below.
			while ((len = bis.read(buff, 0, buff.length)) != -1 && !mStoped) {
				baos.write(buff, 0, len);
			}
			if (!mStoped) {
				String output = baos.toString();

				if (mEnableJsonLog) {
					Log.d(TAG, output);
				}
				// An empty body gives null without calling Gson.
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
			// Runs on every path, releasing the request even if the body was not fully read.
			mHttpRequest.abort();
		}
	}

	protected void onException(Exception e) {
		Log.e(TAG, e.getMessage(), e);
	}

	/**
	 * Called from the constructor, so an override runs before a subclass's field initializers and
	 * sets the parser for every response.
	 */
	protected void initGson() {
		mGson = new Gson();
	}

	public void enableJsonLog(boolean enableJsonLog) {
		this.mEnableJsonLog = enableJsonLog;
	}

}
