// Stand-in for the Xiaomi push SDK's command result (obfuscated name e).
package com.xiaomi.mipush.sdk;

import java.util.List;

public class e {
    private final String command;
    private final List<String> arguments;
    private final long resultCode;
    private final String reason;

    e(String command, List<String> arguments, long resultCode, String reason) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    /** The command, e.g. "register" or "set-alias". */
    public String a() {
        return command;
    }

    public List<String> b() {
        return arguments;
    }

    /** 0 on success. */
    public long c() {
        return resultCode;
    }

    public String d() {
        return reason;
    }
}
