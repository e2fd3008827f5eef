package common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import logging.Logger;

/**
 * Writes a bitmap as dir/name.png off the main thread, then tells the listener on the main thread.
 * The listener may be set after execute: the result is always delivered by a later main-thread
 * message, never from inside execute.
 */
public class ImageSaveTask {

    /** Hears where the picture was written, or null when saving failed. */
    public interface OnSaveListener {
        void onSave(String path);
    }

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ImageSaveTask");
        thread.setDaemon(true);
        return thread;
    });

    private final String dir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnSaveListener listener;

    public ImageSaveTask(String dir) {
        this.dir = dir;
    }

    public void setOnSaveListener(OnSaveListener listener) {
        this.listener = listener;
    }

    /** Starts writing; a null bitmap or name fails (the listener gets null). */
    public void execute(Bitmap bitmap, String name) {
        EXECUTOR.execute(() -> {
            String path = save(bitmap, name);
            mainHandler.post(() -> {
                OnSaveListener l = listener;
                if (l != null) {
                    l.onSave(path);
                }
            });
        });
    }

    /**
     * Writes the PNG (through a temporary file, so a failed write leaves an older picture whole)
     * and returns its absolute path, or null on failure.
     */
    public String save(Bitmap bitmap, String name) {
        if (bitmap == null || bitmap.isRecycled() || name == null || dir == null) {
            return null;
        }
        try {
            File folder = new File(dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return null;
            }
            File file = new File(folder, name + ".png");
            File temp = new File(folder, name + ".png.tmp");
            boolean written;
            try (OutputStream out = new FileOutputStream(temp)) {
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (!written || !temp.renameTo(file)) {
                temp.delete();
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.log("Saving image %s failed: %s", name, e);
            return null;
        }
    }
}
