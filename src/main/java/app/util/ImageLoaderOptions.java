package app.util;

import android.graphics.Bitmap;

import com.pelvolio.colorbook.R;

import n5.c_2;
import n5.d_2;

public class ImageLoaderOptions {

    /**
     * Created once when the class loads. getImageLoader always returns this same instance.
     */
    public static d_2 imageLoader = d_2.g();

    /**
     * Builds a fresh options object on each call. ARGB_8888 decodes at 4 bytes per pixel.
     */
    public static c_2 defaultDisplayOptions() {
        return new c_2.b_2()
                .C(R.mipmap.blank)
                .A(R.mipmap.blank)
                .B(R.mipmap.blank)
                .v(false)
                .w(true)
                .y(true)
                .t(Bitmap.Config.ARGB_8888)
                .z(o5.d_2.NONE)
                .u();
    }

    public static d_2 getImageLoader() {
        return imageLoader;
    }
}
