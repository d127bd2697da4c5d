/*
 * Tries to create a SyncPlayer with a fixed account credential and the SDK's default DNS setting.
 * It turns the outcome into text: success, or the message of the missing-library or permission
 * exception. The created player is not kept; only the text is returned, which LibraryExamplesTest
 * compares.
 */
package com.zenvafen.luckygold.sdk;

import android.content.Context;

import com.dortara.hapticmedia.Credential;
import com.dortara.hapticmedia.MissingLibraryException;
import com.dortara.hapticmedia.PermissionException;
import com.dortara.hapticmedia.SyncPlayer;

/**
 * Library example of the haptic player com.dortara: creates a player for an account and tells what came of it. The
 * player needs its native library (libImmEndpointWarp.so), which the tree lacks, so it reports that.
 */
public class HapticExample {

    public static String start(Context context) {
        try {
            SyncPlayer.create(context, new Credential("example", "example-password", SyncPlayer.DEFAULT_DNS), null);
            return "player created";
        } catch (MissingLibraryException e) {
            return "missing library: " + e.getMessage();
        } catch (PermissionException e) {
            return "no permission: " + e.getMessage();
        }
    }
}
