/*
 * AsyncTask whose doInBackground and onPostExecute hand off to overridable hooks; here the
 * background hook returns null. On completion it shows the message from the model bean, clears the
 * loading state, and posts FeedbackDelayRunnable on the activity's handler so the screen closes
 * 1500 ms later. The model must be non-null by the time the task completes.
 */
package com.veltatro.Control;

import android.os.AsyncTask;

import com.business.model.bean.CommonModelBean;

class FeedbackTask extends AsyncTask<String, Void, String> {

    final FeedbackActivity activity;
    CommonModelBean model;


    public FeedbackTask(FeedbackActivity activity, CommonModelBean model) {
        this.activity = activity;
        this.model = model;
    }


    @Override
    protected String doInBackground(String... params) {
        return runInBackground(params);
    }


    @Override
    protected void onPostExecute(String result) {
        showResultAndDismiss(result);
    }


    protected String runInBackground(String... params) {
        return null;
    }


    protected void showResultAndDismiss(String result) {

        activity.showToast(model.msg);
        activity.setLoadingDelayed(false);
        activity.getHandler().postDelayed(new FeedbackDelayRunnable(this),
                1500);

        super.onPostExecute(result);
    }
}
