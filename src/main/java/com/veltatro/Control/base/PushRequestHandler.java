/*
 * Handler that turns each message into a shipper request sent through the push model. msg.obj is
 * passed as the extra string argument, and the application is the response callback. Any
 * exception, including a failed cast, is printed and dropped.
 */
package com.veltatro.Control.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.business.model.BusinessType;
import com.business.model.DoMainModelManager;
import com.business.model.pushModel.PushModel;
import com.business.network.bean.Req;

import org.json.JSONObject;

public class PushRequestHandler extends Handler {
	final BaseApplication application;
	private Context context;

	public PushRequestHandler(BaseApplication application, Context context) {
		this.application = application;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		Req request = new Req();
		request.bizType = BusinessType.REQ_TYPE_SHIPPER;
		// The path is read each time a message is handled, so it reflects the current value.
		request.url = BaseApplication.requestPath;
		request.params = new JSONObject();
		request.encode = true;
		try {
			PushModel pushModel = (PushModel) DoMainModelManager.getModelService(DoMainModelManager.SERVICE_PUSH_MODEL);
			pushModel.setOnAsyncHttpResponse(application);
			pushModel.sendRequest(request, (String) msg.obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
