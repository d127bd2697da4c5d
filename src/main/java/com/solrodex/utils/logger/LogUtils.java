package com.solrodex.utils.logger;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * A logging utility for debugging purpose. this class support the following features:
 * - json.
 * - long messages split into chunks.
 * - set global enables and tag.
 */
public final class LogUtils {

    /**
     * Used to split formatted JSON and XML into lines. Output that uses a different line ending
     * stays as one line.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static String tag;
    /**
     * Cached emptiness of tag, refreshed only by configure.
     */
    private static boolean tagEmpty = true;
    private static boolean enabled = true;

    /**
     * Global init, first set if LogUtils is enabled or not.
     *
     * @param enabled true if you want LogUtils to print, false otherwise.
     * @param tag     default tag for the logs. If you prefer per class/object log tag, just have
     *                this field empty and the {@link LogUtils} will generate default code tag for you.
     *                if you prefer to have the same tag for all logs across your app please provide this
     *                field with value.
     */
    public static void configure(boolean enabled, @Nullable String tag) {
        LogUtils.enabled = enabled;
        LogUtils.tag = tag;
        // An empty or null tag makes each log fall back to the calling class name as its tag.
        tagEmpty = TextUtils.isEmpty(LogUtils.tag);
    }

    /**
     * Print the info
     *
     * @param args the object you would like to print
     */
    public static void i(Object args) {
        // 3 is the info level in the codes shared with LogChunker.
        printLog(3, null, args);
    }

    /**
     * Print the info
     *
     * @param args the objects you would like to print
     */
    public static void i(String tag,Object... args) {
        printLog(3, tag, args);

    }

    /**
     * Print the error
     *
     * @param args the object you would like to print
     */
    public static void e(Object args) {
        printLog(5, null, args);
    }

    /**
     * Print the json
     *
     * @param args the object you would like to print
     */
    public static void json(String args) {
        // 7 is the json type, handled only by printLog, not by LogChunker.
        printLog(7, null, args);
    }

    /**
     * Print the debug log
     *
     * @param args the object you would like to print
     */
    public static void d(Object args) {
        dWithTag(null, args);
    }


    /**
     * logType is 1 to 6 for the plain Log levels, 7 for json and 8 for xml. Other values print
     * nothing. When disabled, nothing is printed and no stack trace is taken.
     */
    private static void printLog(int logType, String tagStr, Object... objects) {

        if (!enabled) {
            return;
        }

        // Stack index 5 assumes exactly two frames of this class (printLog via i, e or json)
        // between the user's call and buildLogInfo. It also counts the getStackTrace and
        // currentThread frames. Adding a wrapper layer shifts the reported caller.
        String[] contents = buildLogInfo(5, tagStr, objects);

        String tag_currentTmp = contents[0];
        String msg = contents[1];
        String headString = contents[2];
        // With no global tag, compare against the computed tag so each message is written once.
        String tag = tagEmpty ? tag_currentTmp : LogUtils.tag;
        switch (logType) {
            case 2: // debug
                // When a per-call tag differs from the global tag, the message is written twice,
                // once under each tag. With no global tag, it is written once.
                if(tag_currentTmp.equals(tag)) {

                    LogChunker.printChunked(2, tag_currentTmp, headString + msg);
                } else {
                    LogChunker.printChunked(2, tag_currentTmp, headString + msg);
                    LogChunker.printChunked(2, tag, headString + msg);
                }
                break;
            case 5: // error
                if(tag_currentTmp.equals(tag)) {
                    LogChunker.printChunked(5, tag_currentTmp, headString + msg);
                } else {
                    LogChunker.printChunked(5, tag_currentTmp, headString + msg);
                    LogChunker.printChunked(5, tag, headString + msg);
                }
                break;
            case 3: // info
                if(tag_currentTmp.equals(tag)) {
                    LogChunker.printChunked(3, tag_currentTmp, headString + msg);

                } else {
                    LogChunker.printChunked(3, tag_currentTmp, headString + msg);
                    LogChunker.printChunked(3, tag, headString + msg);
                }
                break;
            case 1: // verbose
                if(tag_currentTmp.equals(tag)) {
                    LogChunker.printChunked(1, tag_currentTmp, headString + msg);
                } else {
                    LogChunker.printChunked(1, tag_currentTmp, headString + msg);
                    LogChunker.printChunked(1, tag, headString + msg);
                }
                break;
            case 4: // warn
                if(tag_currentTmp.equals(tag)) {
                    LogChunker.printChunked(4, tag_currentTmp, headString + msg);

                } else {
                    LogChunker.printChunked(4, tag_currentTmp, headString + msg);
                    LogChunker.printChunked(4, tag, headString + msg);
                }

                break;
            case 6: // wtf
                if(tag_currentTmp.equals(tag)) {
                    LogChunker.printChunked(6, tag_currentTmp, headString + msg);

                } else {

                    LogChunker.printChunked(6, tag_currentTmp, headString + msg);
                    LogChunker.printChunked(6, tag, headString + msg);
                }
                break;
            case 7: // json
                if(tag_currentTmp.equals(tag)) {
                    // The JSON path passes msg and headString separately so the head goes on its
                    // own line inside the border.
                    JsonLogger.printJson(tag_currentTmp, msg, headString);
                } else {
                    JsonLogger.printJson(tag, msg, headString);
                    JsonLogger.printJson(tag_currentTmp, msg, headString);
                }
                break;
            case 8: // xml
                if(tag_currentTmp.equals(tag)) {
                    XmlLogger.printXml(tag_currentTmp, msg, headString);

                } else {
                    XmlLogger.printXml(tag, msg, headString);
                    XmlLogger.printXml(tag_currentTmp, msg, headString);
                }
                break;
        }
    }

    private static void dWithTag(String tagStr, Object... objects) {

        if (!enabled) {
            return;
        }

        // Also index 5: d and then dWithTag sit between the caller and buildLogInfo. Like
        // printLog, this path honours the enabled flag.
        String[] contents = buildLogInfo(5, tagStr, objects);

        String tag_currentTmp = contents[0];
        String msg = contents[1];
        String headString = contents[2];

        LogChunker.printChunked(2, tag_currentTmp, headString + msg);

    }

    /**
     * Returns {tag, message, head}. The head looks like "[ (MainActivity.java:42)#onCreate ] ".
     */
    private static String[] buildLogInfo(int stackIndex, String tagStr, Object... objects) {

        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[stackIndex];
        String[] classPath = targetStackTraceElement.getClassName().split("\\.");
        String className;
        if (classPath.length > 0) {
            className = classPath[classPath.length - 1] + ".java";
        } else {
            className = targetStackTraceElement.getClassName();
        }
        if (className.contains("$")) {
            // Nested and anonymous classes such as "Foo$1" are reported as their outer file
            // "Foo.java".
            className = className.split("\\$")[0] + ".java";
        }
        String methodName = targetStackTraceElement.getMethodName();
        int lineNumber = targetStackTraceElement.getLineNumber();

        if (lineNumber < 0) {
            // Unknown line numbers (for example -1 or native -2) are shown as 0.
            lineNumber = 0;
        }

        String tag_currentTmp;
        // Tag priority is the per-call tag, then the global tag, then the class name.
        if (!TextUtils.isEmpty(tagStr)) {
            tag_currentTmp = tagStr;
        } else {
            tag_currentTmp = TextUtils.isEmpty(tag) ? className : tag;
        }

        String msg = (objects == null) ? "Log with null object" : stringify(objects);
        final String log = "[ (" + className + ":" + lineNumber + ")#" + methodName + " ] ";
        return new String[]{tag_currentTmp, msg, log};

    }

    /**
     * Several arguments become one "Param[i] = value" line each, after a leading newline. A single
     * argument is printed on its own.
     */
    private static String stringify(Object... obs) {
        String result;
        if (obs.length > 1) {
            StringBuilder parms = new StringBuilder();
            parms.append("\n");
            String PFIX = "Param";
            for (int i = 0; i < obs.length; i++) {

                Object object = obs[i];
                if (object == null) {
                    parms.append(PFIX).append("[").append(i).append("]").append(" = ").append("null").append("\n");
                } else {
                    parms.append(PFIX).append("[").append(i).append("]").append(" = ").append(object.toString()).append("\n");
                }
            }
            result = parms.toString();
        } else {
            // An empty varargs array throws here, because index 0 does not exist.
            Object object = obs[0];
            result = object == null ? "null" : object.toString();
        }

        return result;
    }

}
