/*
 * Checks how UserModel turns a reply body into a callback. respond builds a model whose request is
 * a shipper login, attaches a listener that writes each callback into reported, and hands the
 * model a status-200 response carrying the given JSON. A code of 0 must reach onSuccess with a
 * CommonModelBean holding the reply's fields. Any other code must reach onFailure, with that code
 * as the type and msg as the text.
 */
package com.business.model.base;

import static org.junit.Assert.assertEquals;

import com.business.model.BusinessType;
import com.business.model.OnAsyncHttpResponse;
import com.business.model.bean.CommonModelBean;
import com.business.model.userModel.UserModel;
import com.business.network.bean.Req;
import com.business.network.bean.Res;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelImplTest {

    /**
     * JUnit creates a new test instance for each method, so reported starts empty every time.
     */
    private final StringBuilder reported = new StringBuilder();
    private Object result;

    private void respond(String body) throws Exception {
        UserModel model = new UserModel();
        model.req = new Req();
        model.req.bizType = BusinessType.REQ_TYPE_SHIPPER;
        model.req.reqID = BusinessType.REQ_TYPE_SHIPPER_LOGIN;
        model.setOnAsyncHttpResponse(new OnAsyncHttpResponse() {
            @Override
            public void onFailure(int reqType, String ex) {
                reported.append("failure ").append(reqType).append(' ').append(ex);
            }

            @Override
            public void onSuccess(int reqType, Object value) {
                reported.append("success ").append(reqType);
                result = value;
            }
        });
        Res res = new Res();
        res.statusCode = 200;
        res.response = new JSONObject(body);
        // The callback fires before Response returns, so the tests can assert right after this
        // call.
        model.Response(res);
    }

    @Test
    public void codeZeroIsSuccessWithTheBean() throws Exception {
        respond("{\"code\":\"0\",\"msg\":\"\",\"uid\":\"7\",\"token\":\"abc\"}");

        // On success the type reported is 200.
        assertEquals("success 200", reported.toString());
        assertEquals("7", ((CommonModelBean) result).uid);
        assertEquals("abc", ((CommonModelBean) result).token);
    }

    @Test
    public void otherCodeIsFailureWithCodeAndMsg() throws Exception {
        respond("{\"code\":\"1002\",\"msg\":\"wrong password\"}");

        assertEquals("failure 1002 wrong password", reported.toString());
    }
}
