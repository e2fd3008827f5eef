package app.util;

import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tells whether the device looks rooted: a build signed with test keys, or an su binary or
 * Superuser app at one of the usual Android paths. The PATH is not searched, so a desktop host's
 * own su does not count.
 */
public final class RootDetector {

    /** The places checked for su or Superuser; tests may change the list. */
    public static final List<String> SU_PATHS = new ArrayList<>(Arrays.asList(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/su/bin/su"));

    private RootDetector() {
    }

    public static boolean isRooted() {
        return hasTestKeys() || hasSuFile();
    }

    static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    static boolean hasSuFile() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
