// Stand-in for the Xiaomi push SDK's message (obfuscated name f): a pass-through message from the stand-in push service.
package com.xiaomi.mipush.sdk;

public class f {
    private final String content;
    private final String alias;

    f(String content, String alias) {
        this.content = content;
        this.alias = alias;
    }

    /** The payload. */
    public String c() {
        return content;
    }

    /** The alias the message was sent to. */
    public String d() {
        return alias;
    }

    /** The topic: the stand-in sends to aliases only, so there is none. */
    public String e() {
        return null;
    }

    /** Whether the message was shown as a notification: pass-through messages never are. */
    public boolean f() {
        return false;
    }
}
