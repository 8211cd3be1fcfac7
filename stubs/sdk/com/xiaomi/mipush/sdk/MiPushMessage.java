// Stand-in for the Xiaomi push SDK's message: a pass-through message from the stand-in push service.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;
    private final String alias;

    MiPushMessage(String content, String alias) {
        this.content = content;
        this.alias = alias;
    }

    /** The payload. */
    public String getContent() {
        return content;
    }

    /** The alias the message was sent to. */
    public String getAlias() {
        return alias;
    }

    /** The topic: the stand-in sends to aliases only, so there is none. */
    public String getTopic() {
        return null;
    }

    /** Whether the message was shown as a notification: pass-through messages never are. */
    public boolean isNotified() {
        return false;
    }
}
