/*
 * Builds the order string from the five arguments plus fixed service, payment-type and charset
 * fields. It runs the blocking SDK pay on a new thread, extracts resultStatus from the reply and
 * maps it to one of three callback methods on the UI thread. The callback is read only when the
 * answer arrives, so one set after pay() starts still gets it.
 */
package com.veltatro.core.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order through the Alipay SDK. The SDK call blocks, so it runs on its own thread; the
 * answer goes to the callback on the main thread.
 */
public class AlipayHelper {
    private final Activity activity;
    private PayCallback callback;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void pay(String outTradeNo, String subject, String body, String totalFee, String notifyUrl) {
        // Each value is wrapped in double quotes and the pairs are joined with &, as in
        // out_trade_no="42"&subject="Freight".
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + totalFee + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String status = getResultStatus(new PayTask(activity).pay(orderInfo, true));
                // Moves the answer back to the main thread before any callback touches the UI.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without a callback the answer is dropped.
                        if (callback == null) {
                            return;
                        }
                        if ("9000".equals(status)) {
                            callback.onPaySuccess();
                        } else if ("8000".equals(status)) {
                            // 支付结果确认中
                            callback.onTimeFinished();
                        } else {
                            // A null status, from a reply without resultStatus, also lands here.
                            callback.onPayFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The value between the braces of "resultStatus={...}", or null.
     */
    private static String getResultStatus(String result) {
        String key = "resultStatus={";
        int start = result == null ? -1 : result.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        // For resultStatus={9000};memo={}, start moves past the key to the 9 and the first } after
        // it ends the value, giving 9000.
        int end = result.indexOf('}', start);
        return end < 0 ? null : result.substring(start, end);
    }
}
