package ui;

import android.view.View;

/**
 * Click handlers bound to the paint screen (fragment_image_paint): the toolbar's save icon and
 * the row of action labels.
 */
public interface ImagePaintActions {
    /** The save icon was clicked. */
    void onSaveClick(View view);

    /** The "Color" label was clicked: choose a colour. */
    void onColorButtonClick(View view);

    /** The "Pick" label was clicked: turn picking a colour from the image on or off. */
    void onPickColorToggle(View view);

    /** The "Undo" label was clicked. */
    void onUndoClick(View view);

    /** The "Erase" label was clicked. */
    void onEraseClick(View view);

    /** The "Reset" label was clicked. */
    void onResetClick(View view);

    /** The "Share" label was clicked. */
    void onShareClick(View view);
}
