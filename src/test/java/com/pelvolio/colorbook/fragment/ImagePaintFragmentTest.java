/*
 * Drives the paint screen inside MainActivity under Robolectric with native graphics, and checks
 * taps by their effect on real pixels. Each test first calls openCircle, which waits for the
 * circle's file, lets the queued list saves finish, clicks the first Animals cell and snapshots
 * the loaded bitmap into original. The helpers tap, pixels and at then act on or read the
 * paintView of the paint field, and the assertions compare against that snapshot or against the
 * saved file. Both setUp and tearDown zero the static AppUtils.lastClickTime, so each test's first
 * click starts from the same click clock.
 */
package com.pelvolio.colorbook.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdDialog;
import com.pelvolio.colorbook.AppLauncher;
import com.pelvolio.colorbook.ColorBook;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.adapters.ColorViewAdapter;
import com.pelvolio.colorbook.adapters.ImagesAdapter;
import com.pelvolio.colorbook.databinding.FragmentImagePaintBindingImpl;
import com.pelvolio.colorbook.photoview.ColourImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AlertDialogHelper;
import app.util.AppUtils;
import app.util.PreferenceStore;
import common.ImageSaveTask;
import dialog.ProgressDialogHelper;

/**
 * The paint screen on the free "circle" (a black ring on white), opened from the Animals grid:
 * fill, undo, erase, reset, palette and pick colours, save, share, and the exit with its counter
 * and rate dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImagePaintFragmentTest {

    private MainActivity activity;
    private PreferenceStore prefs;
    private ImagePaintFragment paint;
    /**
     * Pixel snapshot taken by openCircle as soon as the picture loads; the fill, erase and reset
     * tests compare against it.
     */
    private int[] original;

    @Before
    public void setUp() {
        // Static state shared across tests, so it is cleared before a test starts as well as after
        // it ends.
        AppUtils.lastClickTime = 0;
        activity = AppLauncher.startMain();
        prefs = ColorBook.getInstance().getAppComponent().getPreferences();
    }

    @After
    public void tearDown() {
        // The progress dialog is reached through a static helper, so it is closed here and not
        // left for the next test.
        ProgressDialogHelper.dismiss();
        AppUtils.lastClickTime = 0;
        AppLauncher.reset();
    }

    /**
     * Polls the condition, and after each failed check runs the main looper's queued tasks and
     * sleeps 20 ms so background loads and saves can post their results. Gives up with "timed out"
     * after 30 seconds; a result posted after 100 ms is seen after about five rounds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            // The deadline check sits before idling, so a condition that never holds fails the
            // test rather than hanging it.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Fragment shown() {
        return AppLauncher.shown(activity);
    }

    /**
     * Where the free circle is written under the app's files dir; openCircle waits for it and the
     * save tests decode it.
     */
    private File saved() {
        return new File(activity.getFilesDir(), "ColorBook/circle.png");
    }

    /** Clicks the first cell of the Animals tab and waits for the progress dialog, then the picture. */
    private void openCircle() throws InterruptedException {
        // The list writes its free images in the background, and the cell is clicked only once the
        // circle's file exists.
        waitFor(saved()::exists);
        AppLauncher.idle();
        // The list's saves of free images dismiss any progress dialog when done
        // (ImagesAdapter.onImageSaved); save tasks run in turn, so one queued now answers last.
        boolean[] listSaved = {false};
        ImageSaveTask last = new ImageSaveTask(null);
        last.execute(null, null);
        last.setOnSaveListener(path -> listSaved[0] = true);
        waitFor(() -> listSaved[0]);
        // The pages shown are the child fragments (after a return, not those of pagerAdapter).
        ImageListFragment animals = AppLauncher.page(activity, 1);
        AppLauncher.click(((ImagesAdapter.ViewHolder) animals.recyclerView.findViewHolderForAdapterPosition(0)).imageView);
        paint = (ImagePaintFragment) shown();
        // The dialog must already be up right after the click, because the picture loads
        // asynchronously; it must be gone once the bitmap is set.
        assertTrue(ProgressDialogHelper.isShowing());
        waitFor(() -> paint.paintView.getmBitmap() != null);
        assertFalse(ProgressDialogHelper.isShowing());
        original = pixels();
    }

    private Bitmap savedPicture() throws IOException {
        try (InputStream in = new FileInputStream(saved())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private int[] pixels() {
        Bitmap b = paint.paintView.getmBitmap();
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    /**
     * Turns fractions into pixel indices by truncation: on a 200 by 200 bitmap, (0.5, 0.5) reads
     * (100, 100) and (0.02, 0.02) reads (4, 4), a corner outside the ring.
     */
    private static int at(Bitmap b, float fx, float fy) {
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    private int at(float fx, float fy) {
        return at(paint.paintView.getmBitmap(), fx, fy);
    }

    /** A finger's tap at a fraction of the shown picture's width and height. */
    private void tap(float fx, float fy) {
        // Maps the drawable's bounds through the image matrix to get the picture's rectangle as
        // shown, then adds padding. With a shown left edge of 20, width 300 and no padding, fx 0.5
        // gives x = 170. DOWN and UP go to the same point 50 ms apart.
        ColourImageView v = paint.paintView;
        RectF r = new RectF(v.getDrawable().getBounds());
        v.getImageMatrix().mapRect(r);
        float x = v.getPaddingLeft() + r.left + fx * r.width();
        float y = v.getPaddingTop() + r.top + fy * r.height();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private int pickIcon() {
        // Index 1 is the top compound drawable; the resource it was created from tells whether the
        // selected or plain pick icon is showing.
        return shadowOf(paint.pickColorButton.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private int swatch() {
        // Assumes the selected-colour view holds a ColorDrawable; the cast fails otherwise.
        return ((ColorDrawable) paint.selectedColorView.getDrawable()).getColor();
    }

    @Test
    public void tapFillsOnlyTheRegionUnderItAndUndoTakesItBack() throws Exception {
        openCircle();
        int colour = prefs.getInt("SELECTED_COLOR");
        tap(0.5f, 0.5f);
        int[] after = pixels();
        assertEquals(colour, at(0.5f, 0.5f));
        // Every pixel is either unchanged or was white and became the fill colour, so the fill
        // touched nothing but white pixels.
        for (int i = 0; i < after.length; i++) {
            assertTrue(after[i] == original[i] || original[i] == Color.WHITE && after[i] == colour);
        }
        // The corner outside the ring stays white, which shows the fill stopped at the ring.
        assertEquals(Color.WHITE, at(0.02f, 0.02f));
        AppLauncher.click(paint.undoLabel); // Undo
        assertArrayEquals(original, pixels());
    }

    @Test
    public void aRecreatedScreenShowsThePaintingSoFar() throws Exception {
        openCircle();
        tap(0.5f, 0.5f);
        int[] painted = pixels();
        activity = AppLauncher.main.recreate().get();
        AppLauncher.idle();
        // After recreation a dialog is up, and its positive button must be pressed before the
        // paint screen is shown again.
        AppLauncher.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        paint = (ImagePaintFragment) shown();
        assertTrue(ProgressDialogHelper.isShowing());
        waitFor(() -> !ProgressDialogHelper.isShowing());
        // The reloaded picture matches the painted pixels, not original, so the fill survived
        // recreation.
        assertArrayEquals(painted, pixels());
    }

    @Test
    public void eraseClearsARegionAndResetReloadsTheUntouchedPicture() throws Exception {
        openCircle();
        tap(0.5f, 0.5f);
        AppLauncher.click(paint.eraseLabel); // Erase
        tap(0.5f, 0.5f);
        // Erasing the filled centre brings back every original pixel.
        assertArrayEquals(original, pixels());
        AppLauncher.click(paint.undoLabel); // Undo takes the erase back
        assertEquals(prefs.getInt("SELECTED_COLOR"), at(0.5f, 0.5f));

        AppLauncher.click(paint.resetLabel); // Reset: nothing left to undo
        // Reset reloads the bitmap asynchronously, so this waits for a bitmap before reading
        // pixels.
        waitFor(() -> paint.paintView.getmBitmap() != null);
        assertArrayEquals(original, pixels());
        // Undo after a reset leaves the pixels unchanged.
        AppLauncher.click(paint.undoLabel);
        assertArrayEquals(original, pixels());
    }

    @Test
    public void pickedDialogAndPaletteColoursBecomeTheFillColour() throws Exception {
        openCircle();
        AppLauncher.click(paint.pickColorButton);
        assertEquals(R.drawable.ic_pick_color_selected, pickIcon());
        assertEquals(ColourImageView.PaintMode.PICKCOLOR, paint.paintView.getModel());
        // In pick mode a tap on the white centre only reads its colour; the pixels stay as loaded.
        tap(0.5f, 0.5f);
        assertArrayEquals(original, pixels());
        assertEquals(Color.WHITE, paint.paintView.getColor());
        assertEquals(Color.WHITE, swatch());
        AppLauncher.click(paint.pickColorButton);
        assertEquals(R.drawable.ic_pick_color, pickIcon());
        assertEquals(ColourImageView.PaintMode.FILLCOLOR, paint.paintView.getModel());

        AppLauncher.click(paint.colorLabel); // Color: the picker dialog
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> blue = new ArrayList<>();
        // The blue swatch is found by its content description.
        picker.getWindow().getDecorView().findViewsWithText(blue, "#FF0000FF", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppLauncher.click(blue.get(0));
        AppLauncher.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.BLUE, prefs.getInt("SELECTED_COLOR"));
        assertEquals(Color.BLUE, paint.paintView.getColor());

        int yellow = activity.getColor(R.color.color_palette_three);
        // Palette position 2 is expected to carry color_palette_three.
        AppLauncher.click(((ColorViewAdapter.ViewHolder) paint.colorRecycler.findViewHolderForAdapterPosition(2)).button);
        assertEquals(yellow, prefs.getInt("SELECTED_COLOR"));
        assertEquals(yellow, swatch());
        // Filling the corner with yellow shows the palette choice becomes the fill colour.
        tap(0.02f, 0.02f);
        assertEquals(yellow, at(0.02f, 0.02f));
    }

    @Test
    public void saveWritesThePictureShareSendsItAndAFailedSaveStays() throws Exception {
        openCircle();
        tap(0.5f, 0.5f);
        // The save button is reached through the field of the generated binding class.
        AppLauncher.click(((FragmentImagePaintBindingImpl) paint.binding).saveButtonView);
        waitFor(() -> !ProgressDialogHelper.isShowing());
        assertEquals(activity.getString(R.string.message_image_save_success, saved().getAbsolutePath()),
                ShadowToast.getTextOfLatestToast());
        // The decoded file carries the fill colour at the centre, so the save wrote the painted
        // bitmap.
        assertEquals(prefs.getInt("SELECTED_COLOR"), at(savedPicture(), 0.5f, 0.5f));

        AppLauncher.click(paint.shareLabel); // Share
        waitFor(() -> !ProgressDialogHelper.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Share must hand over a content URI from the app's provider authority, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.pelvolio.colorbook.provider", uri.getAuthority());

        // The view's own reset is called here, not the Reset label; after it, saving reports
        // failure and the paint screen stays shown.
        paint.paintView.reset();
        AppLauncher.click(((FragmentImagePaintBindingImpl) paint.binding).saveButtonView);
        waitFor(() -> !ProgressDialogHelper.isShowing());
        assertEquals(activity.getString(R.string.error_image_save_fail), ShadowToast.getTextOfLatestToast());
        assertSame(paint, shown());
    }

    @Test
    public void backSavesCountsAndLeavesAndTheIntervalthExitAsksForARating() throws Exception {
        // The count starts at 1, so this exit makes it 2, which is not a rating turn and shows no
        // rating dialog.
        prefs.putInt("BACK_PRESS_COUNT", 1);
        openCircle();
        tap(0.5f, 0.5f);
        activity.onBackPressed();
        waitFor(() -> shown() instanceof CategoryFragment);
        assertEquals(2, prefs.getInt("BACK_PRESS_COUNT"));
        assertEquals(prefs.getInt("SELECTED_COLOR"), at(savedPicture(), 0.5f, 0.5f));
        assertFalse(AlertDialogHelper.dialog.isShowing());

        // Exit 100 of a rating interval of 100; 99 is also an ad turn (interval 3), so the exit
        // ad shows first and closing it saves and leaves.
        int interval = activity.getCommonConfiguration().getRatingInterval();
        // Starting one short of the interval makes this exit reach it exactly.
        prefs.putInt("BACK_PRESS_COUNT", interval - 1);
        openCircle();
        activity.onBackPressed();
        // The ad dialog's close control is found by its tag; the screen leaves only after it is
        // closed.
        AppLauncher.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(AdDialog.CLOSE_TAG));
        waitFor(() -> shown() instanceof CategoryFragment);
        assertEquals(interval, prefs.getInt("BACK_PRESS_COUNT"));
        assertTrue(AlertDialogHelper.dialog.isShowing());
        assertEquals(activity.getString(R.string.title_rate_app),
                ((TextView) AlertDialogHelper.dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}
