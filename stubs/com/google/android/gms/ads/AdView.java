// Stand-in for the ad SDK's banner view com.google.android.gms.ads.AdView; the ad SDK is not served.
// A plain frame showing an "Ad" label. It loads at once and never contacts anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvolio.colorbook.R;

/** A plain banner: a grey strip with the "Ad" label. */
public class AdView extends FrameLayout {

    private final TextView label;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setText(R.string.label_ad);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Loads at once and tells the listener so. */
    public void loadAd() {
        loaded = true;
        label.setVisibility(VISIBLE);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The plain banner has nothing running to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops the ad: the label goes and the listener is forgotten. */
    public void destroy() {
        loaded = false;
        adListener = null;
        label.setVisibility(GONE);
    }
}
