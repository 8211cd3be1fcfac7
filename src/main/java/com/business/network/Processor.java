/*
 * Static entry points send requests through one shared NetworkClient. Each builds the address from
 * the first configured server, a colon, the configured port and the request path. It puts the
 * request parameters' JSON text into a single "json" form field, which may be charset-converted
 * or, for the encryption path, passed through ClassUnits.encode. Each library callback wraps its
 * outcome in a Res (status code plus response, timeline, error or Encryption) and hands it to
 * ModelInterface.Response when a receiver was given. setNetworkConfig must run before any request
 * method, and setContext supplies the context passed with each call.
 */
package com.business.network;

import cz.msebera.android.httpclient.Header;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.business.common.logger.Logger;
import com.business.model.BusinessType;
import com.business.model.DoMainModelManager;
import com.business.model.base.ModelInterface;
import com.business.network.bean.Req;
import com.business.network.bean.Res;
import com.business.network.tools.NetworkTool;
import com.business.so.ClassUnits;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Processor {
	private static final String TAG = "Processor";
	/**
	 * Shared by every request method and null until setNetworkConfig runs, so a request made
	 * earlier fails with a NullPointerException when it reads the config.
	 */
	static NetworkClient mNetworkClient = null;
	private static Processor processor = null;
	private static Context context = null;

	public static void sendRequest(final Req request,
			final ModelInterface modelInterface) {

		StringBuffer buff = new StringBuffer(mNetworkClient.getNetWorkConfig().url
				.get(0));
		buff.append(":").append(mNetworkClient.getNetWorkConfig().port);
		int n = request.url.indexOf("&json=");
		if (n != -1) {
			buff.append(request.url.substring(0, n));
		} else {
			buff.append(request.url);
		}
		HashMap<String, String> param = new HashMap<String, String>();
		// When params is null the map stays empty and the request carries no json field.
		if (request.params != null) {
			// encode selects whether the JSON text goes through NetworkTool.utf8ToGbk with the
			// configured encode name before sending.
			if (request.encode) {
				param.put("json", NetworkTool.utf8ToGbk(
						request.params.toString(),
						mNetworkClient.getNetWorkConfig().encode));
			} else {
				param.put("json", request.params.toString());
			}
		}

		if (DoMainModelManager.debugger) {
			Log.d(TAG, buff.toString());
		}

		// The handler decodes bodies with the configured charset. A JSON object body reaches the
		// first onSuccess and a JSON array body the second, which sets isArray so the receiver
		// reads timeline instead of response.
		mNetworkClient.get(context, buff.toString(),
				mNetworkClient.setRequestParams(param), new JsonHttpResponseHandler(
						mNetworkClient.getNetWorkConfig().encode, true) {
					public void onSuccess(int statusCode,
							Header[] headers, JSONObject response) {
						if (DoMainModelManager.debugger) {
							Log.d(TAG, response.toString());
						}

						Res res = new Res();
						res.statusCode = statusCode;
						res.response = response;
						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}

					public void onSuccess(int statusCode,
							Header[] headers, JSONArray timeline) {
						if (DoMainModelManager.debugger) {
							Log.d(TAG, timeline.toString());
						}

						Res res = new Res();
						res.statusCode = statusCode;
						res.timeline = timeline;
						res.isArray = true;
						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}

					public void onFailure(int statusCode,
							Header[] headers, Throwable e,
							JSONObject errorResponse) {

						Res res = new Res();
						res.statusCode = statusCode;
						// The exception text is used outside debug mode or when no JSON body came
						// back; only in debug mode with a body is that body logged and passed on
						// as the error.
						if (!DoMainModelManager.debugger || errorResponse == null) {
							Log.e(TAG, "code: " + statusCode + " "
									+ e.toString());
							res.error = e.toString();
						} else {
							Log.e(TAG, errorResponse.toString());
							res.error = errorResponse.toString();
						}

						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}

					// Receives failures whose body arrived as plain text rather than JSON, with
					// the same choice between exception text and body as above.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
						Res res = new Res();
						res.statusCode = statusCode;
						if (!DoMainModelManager.debugger || responseBody == null) {
							Log.e(TAG, "code: " + statusCode + " "
									+ error.toString());
							res.error = error.toString();
						} else {
							Logger.e(TAG, responseBody);
							Log.d(TAG, responseBody);
							res.error = responseBody;
						}

						if (modelInterface != null) {
							modelInterface.Response(res);
						}

					}
				});
	}

	/**
	 * POST version of sendRequest. request.url is appended whole, with no "&json=" trimming, and
	 * request.params must be non-null because its toString is called without a check.
	 */
	public static void postRequest(final Req request,
			final ModelInterface modelInterface) {
		StringBuffer buff = new StringBuffer(mNetworkClient.getNetWorkConfig().url
				.get(0));
		buff.append(":").append(mNetworkClient.getNetWorkConfig().port);
		buff.append(request.url);

		HashMap<String, String> param = new HashMap<String, String>();
		if (request.encode) {
			param.put("json", NetworkTool.utf8ToGbk(
					request.params.toString(),
					mNetworkClient.getNetWorkConfig().encode));
		} else {
			param.put("json", request.params.toString());
		}
		if (DoMainModelManager.debugger) {
			Log.d(TAG, buff.toString());
		}


		// The callbacks match sendRequest's, except that the JSON-failure branch logs the body
		// through Logger only.
		mNetworkClient.post(context, buff.toString(),
				mNetworkClient.setRequestParams(param), new JsonHttpResponseHandler(
						mNetworkClient.getNetWorkConfig().encode, true) {
					public void onSuccess(int statusCode,
							Header[] headers, JSONObject response) {
						if (DoMainModelManager.debugger) {
							Log.d(TAG, response.toString());
						}

						Res res = new Res();
						res.statusCode = statusCode;
						res.response = response;
						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}

					public void onSuccess(int statusCode,
							Header[] headers, JSONArray timeline) {
						if (DoMainModelManager.debugger) {
							Log.d(TAG, timeline.toString());
						}

						Res res = new Res();
						res.statusCode = statusCode;
						res.timeline = timeline;
						res.isArray = true;
						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}

					public void onFailure(int statusCode,
							Header[] headers, Throwable e,
							JSONObject errorResponse) {
						Res res = new Res();
						res.statusCode = statusCode;
						if (!DoMainModelManager.debugger || errorResponse == null) {
							Log.e(TAG, "code: " + statusCode + " "
									+ e.toString());
							res.error = e.toString();
						} else {
							Logger.e(TAG, errorResponse.toString());
							res.error = errorResponse.toString();
						}

						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
						Res res = new Res();
						res.statusCode = statusCode;
						if (!DoMainModelManager.debugger || responseBody == null) {
							Log.e(TAG, "code: " + statusCode + " "
									+ error.toString());
							res.error = error.toString();
						} else {
							Logger.e(TAG, responseBody);
							Log.d(TAG, responseBody);
							res.error = responseBody;
						}
						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}

				});
	}

	/**
	 * Multipart upload of the file at filePath. request.url is overwritten with the full address
	 * before NetworkTool.multiPart reads it from the same Req on a pool thread.
	 */
	public static void postRequest(final Req request,
			final ModelInterface modelInterface, final String filePath) {
		StringBuffer buff = new StringBuffer(mNetworkClient.getNetWorkConfig().url
				.get(0));
		buff.append(":").append(mNetworkClient.getNetWorkConfig().port);
		request.url = buff.append(request.url).toString();
		// Runs on the client's thread pool, so Response is called off the caller's thread. The
		// status reported is a fixed 200, and response holds whatever multiPart returned.
		mNetworkClient.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				JSONObject jsobj = NetworkTool.multiPart(filePath, request,
						mNetworkClient);
				Res res = new Res();
				res.statusCode = 200;
				res.response = jsobj;
				if (modelInterface != null) {
					modelInterface.Response(res);
				}
			}
		});
	}

	/**
	 * POST whose json value is, when request.header.encryption is set, also passed through
	 * ClassUnits.encode. The response is read as text so that some replies can be handed on
	 * without JSON parsing.
	 */
	public static void postEncryptionRequest(final Req request,
			final ModelInterface modelInterface) {
		StringBuffer buff = new StringBuffer(mNetworkClient.getNetWorkConfig().url
				.get(0));
		buff.append(":").append(mNetworkClient.getNetWorkConfig().port);
		buff.append(request.url);

		HashMap<String, String> param = new HashMap<String, String>();
		if (request.encode) {
			String j = NetworkTool.utf8ToGbk(request.params.toString(),
					mNetworkClient.getNetWorkConfig().encode);
			// ClassUnits.encode runs after utf8ToGbk, so it works on the already converted string.
			if (request.header.encryption) {
				j = ClassUnits.encode(j);
			}
			param.put("json", j);
		} else {
			String j = request.params.toString();
			if (request.header.encryption) {
				j = ClassUnits.encode(j);
			}
			param.put("json", j);
		}
		// In debug mode it logs the address, the final json value and a send timestamp. onSuccess
		// logs a matching after timestamp, so the two can be compared to see the round-trip time.
		if (DoMainModelManager.debugger) {
			Log.d(TAG, buff.toString());
			Log.d(TAG, param.get("json"));
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long now = System.currentTimeMillis();
			Log.e("Processor post before", f.format(new Date(now)));
		}
		mNetworkClient.post(context, buff.toString(),
				mNetworkClient.setRequestParams(param), new TextHttpResponseHandler(
						mNetworkClient.getNetWorkConfig().encode) {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
						Res res = new Res();
						res.statusCode = statusCode;
						if (!DoMainModelManager.debugger || responseBody == null) {
							Log.e(TAG, "code: " + statusCode + " "
									+ error.toString());
							res.error = error.toString();
						} else {
							Logger.e(TAG, responseBody);
							Log.d(TAG, responseBody);
							res.error = responseBody;
						}
						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}

					@Override
					public void onSuccess(int statusCode,
							Header[] headers, String responseBody) {
						if (DoMainModelManager.debugger) {
							Log.d(TAG, responseBody.toString());
							SimpleDateFormat f = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							long now = System.currentTimeMillis();
							Log.e("Processor post after", f.format(new Date(now)));
						}
						Res res = new Res();
						res.statusCode = statusCode;
						if (request.reqID == BusinessType.REQ_TYPE_SHIPPER_ALIPAYPARM) { // 8505返回的内容是加密的，原样交给调用方处理
							res.Encryption = responseBody;
						} else {
							// Any other reqID is parsed as a JSONObject. If parsing fails, the
							// stack trace is printed and Response still receives res with response
							// unset.
							try {
								res.response = new JSONObject(responseBody);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (modelInterface != null) {
							modelInterface.Response(res);
						}
					}
				});
	}

	/**
	 * Creates the single Processor lazily; synchronized so that two concurrent first calls cannot
	 * both create one.
	 */
	private synchronized static Processor getInstance() {
		if (processor == null) {
			processor = new Processor();
		}
		return processor;
	}

	/**
	 * Builds and configures a new client on every call, replacing the shared one used by later
	 * requests.
	 */
	public static void setNetworkConfig(NetWorkConfig networkConfig) {
		mNetworkClient = new NetworkClient();
		mNetworkClient.initClient(networkConfig);
	}

	public static void setContext(Context context) {
		Processor.context = context;
	}
}
