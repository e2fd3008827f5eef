/*
 * Opens the system share chooser for an image file, exposed through a FileProvider content URI
 * under the app's provider authority. getInstance keeps a single helper but replaces the static
 * context on every call, so shareImage uses whichever context was passed last. getInstance must
 * have been called before shareImage.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.pelvolio.colorbook.R;

import java.io.File;

public class ShareHelper {

    public static Context appContext;
    public static ShareHelper instance;

    public static ShareHelper getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void shareImage(String filePath) {
        File newFile = new File(filePath);
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        Uri imageUri = FileProvider.getUriForFile(
                appContext,
                "com.pelvolio.colorbook.provider",
                newFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appContext.getString(R.string.app_name));
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        appContext.startActivity(Intent.createChooser(shareIntent, appContext.getString(R.string.action_share)));
    }
}
