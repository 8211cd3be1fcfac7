/*
 * Checks that the feedback text is not empty, then posts it with the picked image path through
 * UserApi.postFeedback while the loading view shows. Tapping the image opens the gallery with
 * request code 1, and onActivityResult turns the returned Uri into a file path and a preview. On
 * failure or error, the text to show is stored in failureMessage, and run, posted to the UI
 * thread, hides the loading view and shows that text.
 */
package com.veltatro.Control;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.veltatro.R;
import com.veltatro.Control.base.BaseHttpControlActivity;
import com.veltatro.View.ioc.IocView;
import com.veltatro.api.UserApi;
import com.business.model.bean.CommonModelBean;

/**
 * Sends a message, with an optional photo from the gallery, to the operator. The title bar button
 * calls the service hotline. The upload reports on a pool thread, so the replies are brought back
 * to the UI thread: by FeedbackTask on success, by run() on failure.
 */
public class FeedbackActivity extends BaseHttpControlActivity implements Runnable {
    @IocView(id = R.id.edit_feedback_content)
    private EditText contentEdit;
    @IocView(id = R.id.image_feedback)
    private ImageView imageView;

    /**
     * Stays empty until a gallery pick resolves a path; it is sent as is, so feedback sent without
     * a pick carries an empty path.
     */
    private String imagePath = "";
    /**
     * Written on the reporting thread just before runOnUiThread(this), and read there by run.
     */
    private String failureMessage = "";

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseContentLayout(R.layout.activity_feedback);
        showTitleBar(R.string.label_feedback, R.string.feedback_titlebar_right,
                new FeedbackClickListener(this), true);
    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleSuccess(int actionId, Object returnValue) {
        new FeedbackTask(this, (CommonModelBean) returnValue).execute();
    }

    @Override
    public void handleFailure(int actionId, String errorMsg) {
        failureMessage = errorMsg;
        runOnUiThread(this);
    }

    @Override
    public void handleError(int actionId, String errorMsg) {
        // For errors, the server's message is replaced by a generic tip.
        failureMessage = getResources().getString(R.string.request_exception_tip);
        runOnUiThread(this);
    }

    @Override
    public void run() {
        showLoading(false);
        showToast(failureMessage);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_feedback:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // Request code 1 is the value that onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            case R.id.button_feedback_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Empty text blocks the request and marks the field; the network check only comes after
        // this.
        if (TextUtils.isEmpty(contentEdit.getText())) {
            contentEdit.requestFocus();
            contentEdit.setError(getResources().getString(R.string.feedback_content_empty));
        } else if (!isNetworkAvailable()) {
            showToast(getResources().getString(R.string.network_remind));
        } else {
            // The loading view is hidden again by run after a failure or error.
            showLoading(true);
            UserApi.postFeedback(this, contentEdit.getText().toString(), imagePath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked Uri is resolved to a file path through MediaStore, as MyInfoActivity does.
        if (requestCode == 1 && data != null && data.getData() != null) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();

            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = cr.query(uri, proj, null, null, null);
            // A null cursor or an empty result leaves the earlier path and preview unchanged.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The MediaStore DATA column gives the file path that decodeFile reads for the
                    // preview.
                    imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                }
                cursor.close();
            }
        }
        // super runs for every result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
