/*
 * Three outcomes of a share started by ShareHelper, one method for each.
 */
package com.veltatro.share;

public interface ShareCallback {
    void onCancel();

    void onComplete();

    void onError();
}
