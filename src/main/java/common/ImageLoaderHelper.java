package common;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.util.ImageLoaderOptions;

/**
 * Loads an image URI (for example file:// of a saved PNG) into an ImageView through the app's
 * Universal Image Loader with its default display options. The loader must have been configured
 * (ColorBook.initImageLoader) first.
 */
public class ImageLoaderHelper {

    /**
     * Starts the load; the listener hears start, failure, completion or cancellation on the main
     * thread.
     */
    public static void load(ImageView imageView, String uri, ImageLoadingListener listener) {
        ImageLoaderOptions.getImageLoader()
                .displayImage(uri, imageView, ImageLoaderOptions.defaultDisplayOptions(), listener);
    }
}
