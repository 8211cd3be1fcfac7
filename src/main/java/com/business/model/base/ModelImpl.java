/*
 * Turns a network response into one callback on the registered OnAsyncHttpResponse listener.
 * Response(Res) checks the HTTP status and asks translate to pick the shipper or driver parser
 * from req.bizType. It reports success only when the parsed bean's code is "0". It then drops the
 * listener and context, so setOnAsyncHttpResponse must be called again before each request whose
 * result should be delivered. Response(Object) reports an already-built value and keeps the
 * listener.
 */
package com.business.model.base;

import android.content.Context;

import com.business.model.BusinessType;
import com.business.model.OnAsyncHttpResponse;
import com.business.model.bean.Base.BaseDataBean;
import com.business.network.bean.Req;
import com.business.network.bean.Res;

public abstract class ModelImpl implements ModelInterface {
    protected Req req;
    protected OnAsyncHttpResponse mOnAsyncHttpResponse;
    protected Context context;

    public void setOnAsyncHttpResponse(final OnAsyncHttpResponse onAsyncHttpResponse) {
        this.mOnAsyncHttpResponse = onAsyncHttpResponse;
    }

    @Override
    public void Response(Res response) {
        if (mOnAsyncHttpResponse != null) {
            Object data;
            switch (response.statusCode) {
                case 200:
                    // A 200 whose error text is non-empty is still reported as failure code 404
                    // with that text, and translate is not called.
                    if (!response.error.isEmpty()) {
                        mOnAsyncHttpResponse.onFailure(404, response.error);
                        break;
                    }
                    data = translate(response);
                    if (data != null && ((BaseDataBean) data).code.equals("0")) {
                        mOnAsyncHttpResponse.onSuccess(response.statusCode, data);
                    } else if (data != null) {
                        BaseDataBean bean = (BaseDataBean) data;
                        // Any other code is parsed as an int for the failure, so a bean with code
                        // "1001" and msg "m" yields onFailure(1001, "m").
                        mOnAsyncHttpResponse.onFailure(Integer.parseInt(bean.code), bean.msg);
                    } else {
                        mOnAsyncHttpResponse.onFailure(404, "Unknown error");
                    }
                    break;
                default:
                    mOnAsyncHttpResponse.onFailure(response.statusCode, response.error);
                    break;
            }
        }
        // Runs whether or not a listener was set, and only after the callback has fired.
        clean();
    }

    @Override
    public void Response(Object value) {
        if (mOnAsyncHttpResponse != null) {
            if (value != null) {
                mOnAsyncHttpResponse.onSuccess(0, value);
            } else {
                mOnAsyncHttpResponse.onFailure(404, "Unknown error");
            }
        }
    }

    /**
     * 卸载该类中所有持有系统对象的变量
     */
    private void clean() {
        mOnAsyncHttpResponse = null;
        context = null;
    }

    public Object translate(Res response) {
        Object object = null;
        // req must be set before a response arrives; a bizType matching neither case leaves null,
        // which Response reports as 404 "Unknown error".
        switch (req.bizType) {
            case BusinessType.REQ_TYPE_SHIPPER:
                object = shipper(response);
                break;
            case BusinessType.REQ_TYPE_DRIVER:
                object = driver(response);
                break;
        }
        return object;
    }

    protected abstract Object shipper(Res response);

    protected abstract Object driver(Res response);
}
