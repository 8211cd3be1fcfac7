/*
 * Declares the ways a model sends a request and the two ways it receives a result: a raw Res or a
 * ready-made bean.
 */
package com.business.model.base;

import com.business.network.bean.Req;
import com.business.network.bean.Res;

public interface ModelInterface {
    void Response(Res response);

    void Response(Object bean);

    void postEncryptionRequest(Req request);

    void sendRequest(Req request);

    void postRequest(Req request);

    void postRequest(Req request, String url);
}
