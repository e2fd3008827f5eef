/*
 * Holds the shared ImageLoader singleton and a default set of display options for it. The options
 * show the blank mipmap while loading, for an empty URI and on failure. They skip memory caching
 * but cache on disk, honour EXIF orientation, and decode full ARGB_8888 bitmaps without scaling.
 * Each call to defaultDisplayOptions builds a new options object.
 */
package app.util;

import android.graphics.Bitmap;

import com.pelvolio.colorbook.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderOptions {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    public static DisplayImageOptions defaultDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.blank)
                .showImageForEmptyUri(R.mipmap.blank)
                .showImageOnFail(R.mipmap.blank)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.NONE)
                .build();
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
