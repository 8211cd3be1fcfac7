/*
 * Wraps the asynchronous HTTP client so that one NetWorkConfig drives its retries, connect timeout
 * and connection pool size, and keeps that config so callers can read the server address, port and
 * charset back.
 */
package com.business.network;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.business.common.tools.SystemTool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class NetworkClient extends AsyncHttpClient {
	private NetWorkConfig netWorkConfig;
	private final String TAG = "NetworkClient";

	/**
	 * Must run before getNetWorkConfig or any request, because the config field stays null until
	 * then. Retries come from config.retries with a fixed 2000 ms pause between attempts. The
	 * connect timeout comes from config.timeout. Responses get a fixed 7000 ms limit.
	 */
	public void initClient(NetWorkConfig netWorkConfig) {
		this.netWorkConfig = netWorkConfig;
		setMaxRetriesAndTimeout(this.netWorkConfig.retries, 2000);
		setConnectTimeout(this.netWorkConfig.timeout);
		// The pool grows with the core count: a four-core device allows 5 * 4 = 20 concurrent
		// connections.
		int coreNum = SystemTool.getNumCores();
		if (coreNum <= 1) {
			setMaxConnections(5 * coreNum);
		} else {
			setMaxConnections(5 *coreNum);
		}
        setResponseTimeout(7000);
	}

	public NetWorkConfig getNetWorkConfig() {
		return this.netWorkConfig;
	}

	public RequestParams setRequestParams(HashMap<String, String> params) {
		return new RequestParams(params);
	}

	public void uploadByPath(String fileName, String path) {
		File file = new File(path);
		RequestParams params = new RequestParams();
		try {
			params.put(fileName, file);
		} catch (FileNotFoundException e) {
		}
	}

	public void uploadByByte(String fileName, byte[] data, String name) {
		RequestParams params = new RequestParams();
		params.put(fileName, new ByteArrayInputStream(data), name);
	}
}
