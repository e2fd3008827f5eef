/*
 * Drives MainActivity's category screen through AppLauncher and checks its ImageListFragment pages
 * against the categories and images the app starts with. Pages are reached through the category
 * screen's pager adapter and cells through the recycler view's holders. assertGrid reads each
 * cell's name and, for a locked cell, its label. Saving happens off the main thread, so awaitFile
 * polls between looper idles until the PNG under ColorBook/ in the files directory appears.
 * Messages from locked clicks are found by searching the whole window for their text.
 */
package com.pelvolio.colorbook.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.pelvolio.colorbook.AppLauncher;
import com.pelvolio.colorbook.ColorBook;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.adapters.ImagesAdapter;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.LocalDataSource;
import model.ImageItem;

/**
 * The category screen's image pages as MainActivity shows them: tabs, the grid with its lock
 * labels, opening a free image, saving unlocked images, the empty state, swipe to refresh and the
 * messages of locked clicks that cannot go on.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageListFragmentTest {

    private MainActivity activity;

    @After
    public void tearDown() {
        AppLauncher.reset();
    }

    @Test
    public void tabsShowEachCategoryGridAndAFreeImageOpensThePaintScreen() {
        activity = AppLauncher.startMain();
        CategoryFragment categories = categoryScreen();
        // The starting data gives three tabs, and the tab at position 1 shows Nature.
        assertEquals(3, categories.tabLayout.getTabCount());
        assertEquals("Nature", ((TextView) categories.tabLayout.getTabAt(1).getCustomView()).getText().toString());

        ImageListFragment animals = page(0);
        assertEquals(activity.getCommonConfiguration().getColumnCount(),
                ((GridLayoutManager) animals.recyclerView.getLayoutManager()).getSpanCount());
        // Circle is free, square is locked behind Advertise and triangle behind Premium.
        assertGrid(animals, "circle:", "square:Advertise", "triangle:Premium");
        // Only unlocked images are saved: circle's file appears, while square's does not.
        assertTrue(awaitFile("circle").exists());
        assertFalse(savedFile("square").exists());

        // Clicking the tab moves the pager, and the page at position 2 then shows the shapes.
        AppLauncher.click(categories.tabLayout.getTabAt(2).view);
        assertEquals(2, categories.viewPager.getCurrentItem());
        ImageListFragment shapes = page(2);
        assertGrid(shapes, "hexagon:", "cross:Premium", "pentagon:");
        awaitFile("hexagon");

        // A click on a free image replaces the shown screen with ImagePaintFragment, whose
        // "images" argument carries that image as JSON.
        AppLauncher.click(holder(shapes, 0).imageView);
        ImagePaintFragment paint = (ImagePaintFragment) AppLauncher.shown(activity);
        String json = paint.requireArguments().getString("images");
        assertEquals("hexagon", new Gson().fromJson(json, ImageItem.class).getName());
    }

    @Test
    public void emptyCategoryShowsEmptyStateAndToast() {
        // Inserting category 99 before start gives a fourth tab whose category has no images.
        ColorBook.getInstance().getAppComponent().getDataSource().getDatabase().execSQL(
                "INSERT INTO " + LocalDataSource.TABLE_CATEGORY + " (" + LocalDataSource.COLUMN_ID + ", "
                        + LocalDataSource.COLUMN_NAME + ") VALUES (?, ?)", new Object[]{99, "Empty"});
        activity = AppLauncher.startMain();
        AppLauncher.click(categoryScreen().tabLayout.getTabAt(3).view);

        ImageListFragment empty = page(3);
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.title_category_images), empty.titleText.getText().toString());
        assertEquals(activity.getString(R.string.message_no_category_images, "Empty"), empty.messageText.getText().toString());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.error_image_loading_failed)));
    }

    @Test
    public void swipeToRefreshReloadsAndStopsTheSpinner() {
        activity = AppLauncher.startMain();
        ImageListFragment animals = page(0);
        File circle = awaitFile("circle");
        // The timestamp is set to 1000 so that a rewrite during the refresh would show up as a
        // changed time.
        assertTrue(circle.setLastModified(1000));

        // Square is unlocked before the refresh, so after the reload it has no label and its file
        // is saved.
        activity.getInAppManager().setImageStatus(1, "square");
        // What the layout does when a pull is released (its animation does not run on this host).
        animals.refreshLayout.setRefreshing(true);
        // onRefresh reloads the page and must turn the spinner off again.
        animals.onRefresh();
        AppLauncher.idle();

        assertFalse(animals.refreshLayout.isRefreshing());
        assertGrid(animals, "circle:", "square:", "triangle:Premium");
        assertTrue(awaitFile("square").exists());
        assertEquals("an image already saved is not written again", 1000, circle.lastModified());

        // Opening an image leaves the list, and no observer may remain on category 1's images.
        AppLauncher.click(holder(animals, 0).imageView);
        assertFalse("leaving the list leaves no observer behind",
                activity.getInAppManager().getImages(1).hasObservers());
    }

    @Test
    public void aPageShowsLockValuesChangedWhileTheAppWasStopped() {
        activity = AppLauncher.startMain();
        ImageListFragment animals = page(0);
        // The status changes while the app is stopped, and the page shows it after resume without
        // a refresh.
        AppLauncher.main.pause().stop();
        activity.getInAppManager().setImageStatus(1, "square");
        AppLauncher.main.start().resume();
        AppLauncher.idle();
        assertGrid(animals, "circle:", "square:", "triangle:Premium");
    }

    @Test
    public void lockedClicksThatCannotGoOnOnlyShowTheirMessage() {
        activity = AppLauncher.startMain();
        ImageListFragment animals = page(0);
        // Position 2 is the Premium triangle; clicking it only shows the in-app load failure
        // message.
        AppLauncher.click(holder(animals, 2).imageView);
        assertTrue(shows(activity.getString(R.string.error_in_app_load_fail)));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, clicking the Advertise square shows the connection error. No
        // subscription dialog opens and the category screen stays resumed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppLauncher.click(holder(animals, 1).imageView);
        assertTrue(shows(activity.getString(R.string.error_internet_connection)));
        assertNull(animals.subscriptionDialog);
        assertTrue(categoryScreen().isResumed());
    }

    private CategoryFragment categoryScreen() {
        return (CategoryFragment) AppLauncher.shown(activity);
    }

    private ImageListFragment page(int position) {
        return (ImageListFragment) categoryScreen().pagerAdapter.getItem(position);
    }

    private static ImagesAdapter.ViewHolder holder(ImageListFragment page, int position) {
        // Returns null for a position that has no laid-out holder.
        return (ImagesAdapter.ViewHolder) page.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Each cell as "name:label", the label empty where neither the label nor the badge shows. */
    private static void assertGrid(ImageListFragment page, String... cells) {
        assertEquals(cells.length, page.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < cells.length; i++) {
            ImagesAdapter.ViewHolder holder = holder(page, i);
            // A cell counts as locked when its label shows, and its badge must show in exactly the
            // same cases.
            boolean locked = holder.titleView.getVisibility() == View.VISIBLE;
            assertEquals(locked, holder.badgeIcon.getVisibility() == View.VISIBLE);
            // For example, a locked triangle labelled Premium gives "triangle:Premium" and an
            // unlocked circle gives "circle:".
            assertEquals(cells[i], page.images.get(i).getName() + ":" + (locked ? holder.titleView.getText() : ""));
        }
    }

    private File savedFile(String name) {
        return new File(activity.getFilesDir(), "ColorBook/" + name + ".png");
    }

    /** Idles until the background save of that image has landed. */
    private File awaitFile(String name) {
        File file = savedFile(name);
        // At most 250 tries, each a 20 ms sleep plus a 400 ms looper idle. The file is returned
        // even if it never appeared, so callers assert that it exists.
        for (int i = 0; i < 250 && !file.exists(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppLauncher.idle();
        }
        // One more idle lets the callbacks queued by the save run before the caller checks the
        // grid.
        AppLauncher.idle();
        return file;
    }

    private boolean shows(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches the children depth-first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
