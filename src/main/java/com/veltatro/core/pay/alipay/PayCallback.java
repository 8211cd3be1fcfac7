package com.veltatro.core.pay.alipay;

/**
 * AlipayHelper reports here on the main thread: paid (9000), result being confirmed (8000), or any
 * other answer.
 */
public interface PayCallback {
    void onPaySuccess();

    void onPayFailed();

    void onTimeFinished();
}
