package ui;

import model.ImageItem;

/**
 * Hears a click on an image of the image list.
 */
public interface ImageClickListener {
    /** {@code item} at adapter position {@code position} was clicked. */
    void onImageClick(ImageItem item, int position);
}
