/*
 * Contract for the logger's printer: it hands out and changes its settings, sets a one-off tag and
 * method count, and prints messages at each level, plus JSON and XML content.
 */
package com.business.common.logger;

public interface Printer {

    Settings init(String tag);

    Settings getSettings();

    Printer t(String tag, int methodCount);

    void d(String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);
}
