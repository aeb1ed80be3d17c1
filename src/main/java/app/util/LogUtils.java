/*
 * Writes messages to LogSink; a message of 124 characters or more is cut to its first 124
 * characters followed by "...".
 */
package app.util;

import logging.LogSink;

public final class LogUtils {

    public static void logMessage(String message) {
        LogSink.write((message.length() < 124)
                ? message
                : message.substring(0, 124) + "...");
    }

    public static void flushLog() {
        LogSink.flush();
    }
}
