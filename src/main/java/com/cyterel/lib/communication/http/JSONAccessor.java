/*
 * Sends one HTTP request built from the non-null fields of a plain parameter object and turns a
 * 200 response body into an instance of the requested class with Gson. execute wraps access, so
 * any failure (bad URI, transport error, non-200 status, malformed JSON) goes to onException and
 * comes back as null. access picks GET or POST from the inherited mMethod and encodes the fields
 * as a form body, query string or multipart body. It then runs the request on the client from
 * getHttpClient and buffers the whole body before parsing. The inherited mStoped flag is checked
 * after the call, during reading and before returning, and the request held in mHttpRequest is
 * aborted on every path.
 */
package com.cyterel.lib.communication.http;

import android.content.Context;
import android.util.Log;

import com.cyterel.lib.util.DataParseUtils;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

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
@SuppressWarnings("unused")
public class JSONAccessor extends HttpAccessor {

	private static final String TAG = JSONAccessor.class.getCanonicalName();

	/**
	 * Read chunk size: 1024 * 8 = 8192 bytes per read from the response stream.
	 */
	private static final int LOAD_BUFF_SIZE = 1024 * 8;

	private Gson mGson;

	/**
	 * When true, each raw response body is written to the debug log before parsing; it is false
	 * until enableJsonLog is called.
	 */
	private boolean mEnableJsonLog;

	public JSONAccessor(Context context, int method) {
		super(context, method);
		initGson();
	}

	public JSONAccessor(Context context) {
		// Defaults to method 1, a form-encoded POST.
		this(context, 1);
	}

	/**
	 * Returns null rather than throwing: on any exception, after a stop, on an empty body or when
	 * returnTypeClass is null.
	 */
	public <T> T execute(String serviceURL, Object params,
			Class<T> returnTypeClass) {
		T rt = null;
		try {
			rt = access(serviceURL, params, returnTypeClass);
		} catch (Exception e) {
			onException(e);
		}
		return rt;
	}

	protected <T> T access(String serviceURL, Object params,
			Class<T> returnTypeClass) throws Exception {
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;

		try {
			// 1: form POST, 2: GET with query string, 3: multipart POST
			if (mMethod != 1 && mMethod != 3) {
				// Any mMethod value other than 1, 2 or 3 also lands here and sends a GET with
				// params ignored, since no switch case below matches it.
				mHttpRequest = new HttpGet();
			} else {
				mHttpRequest = new HttpPost();
			}

			if (params != null) {
				// Each case below reads these fields reflectively and skips those whose value is
				// null, so a null field is left out of the request rather than sent as "null".
				List<Field> privateFieldList = DataParseUtils.getFields(params.getClass(),
						Object.class);
				switch (mMethod) {
				case 1:
					List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
					for (Field field : privateFieldList) {
						// setAccessible lets private fields be read; without it field.get would
						// throw IllegalAccessException and execute would return null.
						field.setAccessible(true);
						if (field.get(params) != null) {
							// Values become text through String.valueOf, so an int 5 is sent as
							// "5"; the form entity does the UTF-8 URL encoding.
							urlParameters.add(new BasicNameValuePair(field
									.getName(), String.valueOf(field
									.get(params))));
						}
					}
					UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(
							urlParameters, "UTF-8");
					((HttpPost) mHttpRequest).setEntity(postEntity);
					break;

				case 2:
					StringBuilder sbParam = new StringBuilder();
					for (Field field : privateFieldList) {
						field.setAccessible(true);
						if (field.get(params) != null) {
							sbParam.append('&');
							sbParam.append(URLEncoder.encode(field.getName(), "UTF-8"));
							sbParam.append('=');
							sbParam.append(URLEncoder.encode(String.valueOf(field.get(params)), "UTF-8"));
						}
					}
					if (sbParam.length() > 0) {
						// Every pair was written with a leading '&', so swapping the first one for
						// '?' gives "?a=1&b=2". Names and values are URL encoded as UTF-8
						// before they go into the URL.
						sbParam.replace(0, 1, "?");
						serviceURL += sbParam.toString();
					}
					break;

				case 3:
					MultipartEntity multipartEntity = new MultipartEntity();
					for (Field field : privateFieldList) {
						field.setAccessible(true);
						if (field.get(params) != null) {
							// Only a field declared exactly as File is sent as a file part; a File
							// held in a field of another declared type goes through String.valueOf
							// as text.
							if (field.getType().equals(File.class)) {
	                            multipartEntity.addPart(field.getName(),
	                                    new FileBody((File) field.get(params)));
	                        } else {
	                            multipartEntity.addPart(field.getName(),
                                        new StringBody(String.valueOf(field.get(params)),
                                        Charset.forName("UTF-8")));
	                        }
						}
					}
					((HttpPost) mHttpRequest).setEntity(multipartEntity);
					break;
				}
			}

			// For method 2 serviceURL now carries the query string; a string that new URI cannot
			// parse throws here and ends in onException.
			mHttpRequest.setURI(new URI(serviceURL));
			HttpResponse response = getHttpClient().execute(mHttpRequest);
			// If a stop was requested while the request ran, the body is not read; the finally
			// block still aborts the request.
			if (mStoped) {
				return null;
			}
			// Every status other than 200, including other 2xx codes, is thrown as a
			// SocketException, so execute returns null.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new SocketException("Status Code : "
						+ response.getStatusLine().getStatusCode());
			}
			T rt = null;
			bis = new BufferedInputStream(response.getEntity().getContent());
			baos = new ByteArrayOutputStream();
			byte[] buff = new byte[LOAD_BUFF_SIZE];
			int len = 0;
			// The loop also ends early once mStoped is set, leaving a partial body that the checks
			// below then discard.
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
			// Runs on success, stop and failure alike, releasing the request even when the body
			// was not fully read.
			mHttpRequest.abort();
		}
	}

	protected void onException(Exception e) {
		Log.e(TAG, e.getMessage(), e);
	}

	/**
	 * Called from the constructor, so an override runs before a subclass's own field initializers
	 * and sets the parser used for every response.
	 */
	protected void initGson() {
		mGson = new Gson();
	}

	public void enableJsonLog(boolean enableJsonLog) {
		this.mEnableJsonLog = enableJsonLog;
	}
}
