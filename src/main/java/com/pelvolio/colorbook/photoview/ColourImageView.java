package com.pelvolio.colorbook.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The paint screen's canvas (civ_canvas). It shows a mutable copy of the loaded picture and paints
 * on it: in FILLCOLOR mode a tap flood-fills the region under it with the current colour (or with
 * white while erasing); in PICKCOLOR mode a tap reports the colour of the pixel under it. Each fill
 * can be taken back with undo(). Taps reach the view through ColourImageAttacher.
 */
public class ColourImageView extends AppCompatImageView {

    public enum PaintMode { FILLCOLOR, PICKCOLOR }

    /** Hears the colour under a tap in PICKCOLOR mode. */
    public interface OnColorPickListener {
        /**
         * isSelected is false when the tap missed the picture (then color is 0).
         */
        void onColorPick(boolean isSelected, int color);
    }

    /** How many fills undo() can take back; the oldest is dropped beyond this. */
    public static final int MAX_UNDO = 30;

    /** The colour erase mode fills with. */
    public static final int ERASE_COLOR = Color.WHITE;

    private Bitmap mBitmap;
    private PaintMode mode = PaintMode.FILLCOLOR;
    private int color = Color.BLACK;
    private boolean erasing;
    private OnColorPickListener colorPickListener;
    private final Deque<Fill> history = new ArrayDeque<>();

    /** One fill: the pixels it changed and the colour they had before. */
    private static final class Fill {
        final int[] indices;
        final int oldColor;

        Fill(int[] indices, int oldColor) {
            this.indices = indices;
            this.oldColor = oldColor;
        }
    }

    public ColourImageView(Context context) {
        super(context);
    }

    public ColourImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColourImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Switches between filling and picking; either way erase mode ends. */
    public void setModel(PaintMode mode) {
        this.mode = mode == null ? PaintMode.FILLCOLOR : mode;
        erasing = false;
    }

    public PaintMode getModel() {
        return mode;
    }

    /** The fill colour for the next taps; choosing a colour ends erase mode. */
    public void setColor(int color) {
        this.color = color;
        erasing = false;
    }

    public int getColor() {
        return color;
    }

    public void setOnColorPickListener(OnColorPickListener listener) {
        this.colorPickListener = listener;
    }

    /**
     * Shows a mutable ARGB_8888 copy of the given picture and paints on that copy from now on; the
     * caller's bitmap is left untouched. The undo history starts afresh. null drops the picture.
     */
    public void setImageBT(Bitmap bitmap) {
        history.clear();
        if (bitmap == null || bitmap.isRecycled()) {
            mBitmap = null;
            setImageDrawable(null);
            return;
        }
        mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(mBitmap);
    }

    /** The bitmap being painted on, or null when no picture is set. */
    public Bitmap getmBitmap() {
        return mBitmap;
    }

    /**
     * Takes back the last fill (or erase). Returns false when there was nothing to take back.
     */
    public boolean undo() {
        Fill fill = history.pollLast();
        if (fill == null || mBitmap == null) {
            return false;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int[] pixels = new int[width * height];
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int index : fill.indices) {
            pixels[index] = fill.oldColor;
        }
        mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        invalidate();
        return true;
    }

    /**
     * Enters erase mode: the next taps (in FILLCOLOR mode) clear the region under them back to
     * white, until a colour or a mode is chosen again. Erases can be undone like fills.
     */
    public void erase() {
        erasing = true;
    }

    /** Drops the picture and its undo history; the bitmap itself is not recycled. */
    public void reset() {
        history.clear();
        mBitmap = null;
        setImageDrawable(null);
    }

    /** Releases the bitmap; nothing may use the view's picture afterwards. */
    public void recycle() {
        Bitmap bitmap = mBitmap;
        reset();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Acts on a tap at view coordinates (x, y): fills, erases or picks at the pixel under it.
     * Returns true when the tap landed on the picture.
     */
    public boolean onTap(float x, float y) {
        Point p = toBitmapPoint(x, y);
        if (p == null) {
            if (mode == PaintMode.PICKCOLOR && colorPickListener != null) {
                colorPickListener.onColorPick(false, 0);
            }
            return false;
        }
        if (mode == PaintMode.PICKCOLOR) {
            if (colorPickListener != null) {
                colorPickListener.onColorPick(true, mBitmap.getPixel(p.x, p.y));
            }
            return true;
        }
        int oldColor = mBitmap.getPixel(p.x, p.y);
        int[] changed = floodFill(mBitmap, p.x, p.y, erasing ? ERASE_COLOR : color);
        if (changed.length > 0) {
            history.addLast(new Fill(changed, oldColor));
            while (history.size() > MAX_UNDO) {
                history.pollFirst();
            }
            invalidate();
        }
        return true;
    }

    /**
     * Maps view coordinates to the bitmap pixel shown there, through the padding and the image
     * matrix (fitCenter scaling). Returns null when there is no picture or the point misses it.
     * Before the view is laid out (no invertible matrix) view coordinates are taken as pixels.
     */
    @Nullable
    public Point toBitmapPoint(float x, float y) {
        Bitmap bitmap = mBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        float[] pt = {x - getPaddingLeft(), y - getPaddingTop()};
        Drawable drawable = getDrawable();
        Matrix inverse = new Matrix();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && getImageMatrix().invert(inverse)) {
            inverse.mapPoints(pt);
            // The drawable's bounds may differ from the bitmap's size (a density factor, or
            // fitXY, which sizes the bounds to the view and leaves the matrix the identity).
            Rect bounds = drawable.getBounds();
            if (bounds.width() > 0 && bounds.height() > 0) {
                pt[0] = (pt[0] - bounds.left) * bitmap.getWidth() / bounds.width();
                pt[1] = (pt[1] - bounds.top) * bitmap.getHeight() / bounds.height();
            }
        } else {
            pt[0] = x;
            pt[1] = y;
        }
        int px = (int) Math.floor(pt[0]);
        int py = (int) Math.floor(pt[1]);
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
            return null;
        }
        return new Point(px, py);
    }

    /**
     * Flood-fills, with newColor, the 4-connected region of pixels that have exactly the colour of
     * pixel (x, y), in place (the bitmap must be mutable). A scanline fill over the bitmap's pixel
     * array. Returns the indices (y * width + x) of the pixels it changed: none when (x, y) lies
     * outside the bitmap or already has newColor.
     */
    public static int[] floodFill(Bitmap bitmap, int x, int y, int newColor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return new int[0];
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] changed = floodFill(pixels, width, height, x, y, newColor);
        if (changed.length > 0) {
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return changed;
    }

    /** The fill itself, over a row-major pixel array; see floodFill(Bitmap, ...). */
    static int[] floodFill(int[] pixels, int width, int height, int x, int y, int newColor) {
        int target = pixels[y * width + x];
        if (target == newColor) {
            return new int[0];
        }
        IntList stack = new IntList();
        IntList changed = new IntList();
        stack.add(y * width + x);
        while (stack.size > 0) {
            int seed = stack.pop();
            if (pixels[seed] != target) {
                continue;
            }
            int row = seed / width;
            int rowStart = row * width;
            int left = seed - rowStart;
            int right = left;
            while (left > 0 && pixels[rowStart + left - 1] == target) {
                left--;
            }
            while (right < width - 1 && pixels[rowStart + right + 1] == target) {
                right++;
            }
            for (int i = left; i <= right; i++) {
                pixels[rowStart + i] = newColor;
                changed.add(rowStart + i);
            }
            // One seed per run of target pixels in the rows above and below the span.
            for (int nextRow = row - 1; nextRow <= row + 1; nextRow += 2) {
                if (nextRow < 0 || nextRow >= height) {
                    continue;
                }
                int nextStart = nextRow * width;
                boolean inRun = false;
                for (int i = left; i <= right; i++) {
                    if (pixels[nextStart + i] == target) {
                        if (!inRun) {
                            stack.add(nextStart + i);
                            inRun = true;
                        }
                    } else {
                        inRun = false;
                    }
                }
            }
        }
        return changed.toArray();
    }

    /** A growable int array used as a stack and a list. */
    private static final class IntList {
        int[] items = new int[64];
        int size;

        void add(int value) {
            if (size == items.length) {
                items = Arrays.copyOf(items, size * 2);
            }
            items[size++] = value;
        }

        int pop() {
            return items[--size];
        }

        int[] toArray() {
            return Arrays.copyOf(items, size);
        }
    }
}
