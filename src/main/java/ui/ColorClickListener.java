package ui;

/**
 * Hears a click on a colour of the palette.
 */
public interface ColorClickListener {
    /** The colour {@code color} (ARGB) at adapter position {@code position} was clicked. */
    void onColorClick(int color, int position);
}
