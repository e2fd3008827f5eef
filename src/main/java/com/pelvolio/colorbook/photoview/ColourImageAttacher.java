package com.pelvolio.colorbook.photoview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Joins a loaded picture to a ColourImageView: hands the picture to the view (setImageBT) and
 * listens to the view's touches, so that a tap (a press released near where it went down) reaches
 * the view's onTap at the pixel under it.
 */
public class ColourImageAttacher implements View.OnTouchListener {

    public final ColourImageView view;
    private final int touchSlop;
    private float downX;
    private float downY;

    @SuppressLint("ClickableViewAccessibility")
    public ColourImageAttacher(ColourImageView view, Bitmap bitmap) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setImageBT(bitmap);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    v.performClick();
                    view.onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}
