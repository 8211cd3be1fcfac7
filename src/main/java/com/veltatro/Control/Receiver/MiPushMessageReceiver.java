/*
 * Handles Xiaomi push callbacks. Pass-through, arrived and clicked messages store the message's
 * topic or alias in this receiver's fields. Command results update the cached registration id,
 * alias, account, topic or accepted time window. Pass-through content is the one payload handed
 * on, through BaseApplication.sendPushMessage. After a successful registration, an alias is also
 * set from a value kept in preferences.
 */
package com.veltatro.Control.Receiver;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.veltatro.Control.base.BaseApplication;
import com.veltatro.util.PreferenceUtils;
import com.business.so.ClassUnits;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Registration id from the last register result whose code was 0.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    /**
     * Start and end of the accepted push window, taken from the first two arguments of a
     * successful accept-time command.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * A non-empty topic wins over an alias, and only one of them is recorded. The payload from getContent()
     * is forwarded to the application as the Message object.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // Message.obtain reuses an instance from the global pool; obj carries the raw content
        // string unchanged.
        Message msg = Message.obtain();
        msg.obj = message.getContent();
        BaseApplication.sendPushMessage(msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Same topic-or-alias bookkeeping as pass-through, but nothing is forwarded to the
        // application here.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message.obtain();
        if (message.isNotified()) {

        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message.obtain();
    }

    /**
     * Most commands update the cached state only when the result code getResultCode() is 0.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The arguments are null when the list is null or too short. For example, a one-element
        // list gives cmdArg2 null, so accept-time would store a null end time.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // log stays empty for recognised commands that set no text, such as register or
        // subscribe-topic.
        String log = "";
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0) {
                mAccount = cmdArg1;

                log = "设置账号成功";
            } else {

                log = "设置账号失败";
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0) {
                mAccount = cmdArg1;
                log = "反设置账号成功";
            } else {
                log = "反设置账号成功";
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;

            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {

            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;

            }
        } else {
            // For an unrecognised command, the text from getReason() becomes the log.
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.obj = log;
    }

    /**
     * On a successful registration (code 0), the value stored under "global_key_phone" is decoded
     * and passed to MiPushClient.setAlias.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Same argument extraction as onCommandResult, but only the register command changes state
        // here.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
                log = context.getString(2131034515);
                // With the empty default, no alias is requested when nothing has been stored under
                // the key.
                String regId = PreferenceUtils.getString("global_key_phone", "");
                if (!TextUtils.isEmpty(regId))
                    MiPushClient.setAlias(context, ClassUnits.decode(regId), null);
            } else {
                log = context.getString(2131034507);
            }
        } else {
            // Any other command only takes the reason text.
            log = message.getReason();
        }
    }

}
