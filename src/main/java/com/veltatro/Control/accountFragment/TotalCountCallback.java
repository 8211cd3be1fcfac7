/*
 * Receives the score total string that IntegralFragment reads from each score-list response.
 */
package com.veltatro.Control.accountFragment;

public interface TotalCountCallback {
    void onTotalChanged(String total);
}
