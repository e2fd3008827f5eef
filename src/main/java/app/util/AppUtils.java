/*
 * Static helpers for opening links, formatting text, reading app and device details, debouncing
 * clicks and checking Google Play services. The version lookups query the package manager about
 * the app's own package through the ColorBook instance. If that lookup fails, they report the
 * exception and return an empty string. isRapidClick keeps its last accepted time in a static
 * field shared by every caller.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.pelvolio.colorbook.ColorBook;

public class AppUtils {

    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds.
     */
    public static long lastClickTime = 0;

    public static void openUrl(Context context, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * Uppercases the first letter at the start of the string and the first letter after each
     * whitespace. Non-letters in between do not use up the pending capital: "hello 2nd" becomes
     * "Hello 2Nd". A null or empty input is returned unchanged.
     */
    public static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) return str;

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static String getVersionCode() {
        PackageInfo pInfo;
        String versionCode = "";
        try {
            pInfo = ColorBook.getInstance().getPackageManager().getPackageInfo(ColorBook.getInstance().getPackageName(), 0);
            // Android 9 (API 28) and later expose the long version code; older releases use the
            // int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = String.valueOf(pInfo.getLongVersionCode());
            } else {
                versionCode = String.valueOf(pInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            crash.CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
        // Stays "" if the package lookup threw.
        return versionCode;
    }

    public static String getVersionName() {
        PackageInfo pInfo;
        String versionName = "";
        try {
            pInfo = ColorBook.getInstance().getPackageManager().getPackageInfo(ColorBook.getInstance().getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            crash.CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(ColorBook.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The match is case-sensitive. With manufacturer "Google" and model "Pixel 7", the result
        // is "Google Pixel 7". If the model already starts with the manufacturer's name, only the
        // model is returned, so the name is not doubled. In the else branch the model itself is
        // not capitalized.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    public static boolean isRapidClick() {
        // Only accepted clicks update the timestamp. For taps at 0, 200 and 400 ms, the tap at 200
        // is rejected and the tap at 400 is accepted, because it is measured from 0.
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            return true;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
            return false;
        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any result code other than SUCCESS, including states the user could resolve, counts as
        // unavailable.
        return resultCode == ConnectionResult.SUCCESS;
    }


}
