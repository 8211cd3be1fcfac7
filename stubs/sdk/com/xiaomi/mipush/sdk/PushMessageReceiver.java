// Stand-in for the Xiaomi push SDK's receiver base: turns the stand-in push service's broadcasts into its callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {
    /** Broadcast actions the stand-in push service sends to the app's package. */
    static final String ACTION_PASS_THROUGH_MESSAGE = "com.xiaomi.mipush.sdk.PASS_THROUGH_MESSAGE";
    static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.sdk.COMMAND_RESULT";

    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_ALIAS = "alias";
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_ARGUMENTS = "arguments";
    static final String EXTRA_RESULT_CODE = "resultCode";
    static final String EXTRA_REASON = "reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PASS_THROUGH_MESSAGE.equals(intent.getAction())) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_ALIAS)));
        } else if (ACTION_COMMAND_RESULT.equals(intent.getAction())) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getStringArrayListExtra(EXTRA_ARGUMENTS),
                    intent.getLongExtra(EXTRA_RESULT_CODE, -1), intent.getStringExtra(EXTRA_REASON));
            onCommandResult(context, message);
            if ("register".equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
        }
    }

    /** A pass-through message arrived. */
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /** A notification was clicked (the stand-in shows none). */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    /** A notification arrived (the stand-in shows none). */
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /** The result of a command. */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    /** The result of registering. */
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
