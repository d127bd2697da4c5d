package com.solrodex.utils.logger;

import android.util.Log;

/**
 * Prints a message in chunks of at most 4000 characters, one log call per chunk.
 */
public class LogChunker {
    private static final int MAX_CHUNK_SIZE = 4000;


    /**
     * @param type the desired level of the log.
     * @param tag  the Log kind tag
     * @param msg  the message you would like to log.
     */
    public static void printChunked(int type, String tag, String msg) {

        // A null msg throws here. A message of exactly 8000 characters gives balance 2 and logs
        // two full chunks, then an empty one.
        int length = msg.length();
        int balance = length / MAX_CHUNK_SIZE;
        if (balance > 0) {
            int index = 0;
            int i = 0;
            while (i < balance) {
                // Each pass takes the next full 4000-character slice. index stays a multiple of
                // MAX_CHUNK_SIZE, so it never runs past length.
                String sub = msg.substring(index, index + MAX_CHUNK_SIZE);
                printByLevel(type, tag, sub);
                i++;
                index += MAX_CHUNK_SIZE;
            }
            // The remainder after the last full chunk. It is empty when length is an exact
            // multiple of 4000.
            printByLevel(type, tag, msg.substring(index, length));
        } else {
            printByLevel(type, tag, msg);
        }
    }

    /**
     * Maps the numeric level to a Log call: 1 verbose, 2 debug, 3 info, 4 warn, 5 error, 6 wtf.
     * Any other value logs nothing.
     */
    private static void printByLevel(int level, String tag, String chunk) {
        switch (level) {
            case 2: // debug
                Log.d(tag, chunk);
                break;
            case 5: // error
                Log.e(tag, chunk);
                break;
            case 3: // info
                Log.i(tag, chunk);
                break;
            case 1: // verbose
                Log.v(tag, chunk);
                break;
            case 4: // warn
                Log.w(tag, chunk);
                break;
            case 6: // wtf
                Log.wtf(tag, chunk);
                break;
        }
    }


}
