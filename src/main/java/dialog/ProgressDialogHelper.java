package dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.databinding.ProgressDialogBinding;

/**
 * A modal progress dialog over the progress_dialog layout. Only one is kept: show() replaces the
 * one showing, and dismiss() closes it.
 */
public class ProgressDialogHelper {

    public static AlertDialog dialog;
    public static ProgressDialogBinding binding;

    /**
     * Shows a non-cancelable dialog with the message; the title is left out when empty. Nothing is
     * shown for a finishing activity.
     */
    public static void show(Activity activity, String title, String message) {
        dismiss();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        binding = new ProgressDialogBinding();
        binding.rootView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.progress_dialog, null, false);
        MaterialTextView messageView = binding.rootView.findViewById(R.id.tv_progress_message);
        if (messageView != null) {
            messageView.setText(message);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        dialog = builder.create();
        dialog.show();
    }

    /** Closes the dialog if one is showing; safe to call at any time. */
    public static void dismiss() {
        AlertDialog current = dialog;
        dialog = null;
        binding = null;
        if (current != null && current.isShowing()) {
            try {
                current.dismiss();
            } catch (IllegalArgumentException e) {
                // The window has already gone with its activity.
            }
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
