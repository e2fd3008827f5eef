/*
 * Starts MainActivity, takes its InAppManager and checks image counts by status and type after
 * status, lock and unlock changes. It also checks that getImages keeps one LiveData per category
 * and updates its value in place after a change.
 */
package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.LiveData;

import com.pelvolio.colorbook.AppLauncher;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.ImageItem;

/**
 * The lock rules of MainActivity's InAppManager on the shipped content (Advertise: square, heart;
 * InApp: triangle, cross; five free images), and its one LiveData per category.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppManagerTest {

    private InAppManager manager;

    @Before
    public void setUp() {
        manager = AppLauncher.startMain().getInAppManager();
    }

    @After
    public void tearDown() {
        AppLauncher.reset();
    }

    @Test
    public void setLockAndUnlockChangeOnlyTheirImages() {
        // The first argument is the status to count; the shipped Advertise and InApp images start
        // at 0 and the Free ones at 1.
        assertEquals(2, manager.countImages(0, "Advertise"));
        assertEquals(2, manager.countImages(0, "InApp"));
        assertEquals(5, manager.countImages(1, "Free"));

        // Setting one Advertise image to 1 moves exactly one image from the count for 0 to the
        // count for 1.
        manager.setImageStatus(1, "square");
        assertEquals(1, manager.countImages(0, "Advertise"));
        assertEquals(1, manager.countImages(1, "Advertise"));

        manager.unlockImages(1, "InApp");
        assertEquals(2, manager.countImages(1, "InApp"));
        // Locking returns both InApp images to 0 and leaves the other types as they were.
        manager.lockImages(0, "InApp");
        assertEquals(2, manager.countImages(0, "InApp"));
        assertEquals(1, manager.countImages(0, "Advertise"));
        assertEquals(5, manager.countImages(1, "Free"));
    }

    @Test
    public void getImagesKeepsOneLiveDataPerCategoryAndReloadsAfterAChange() {
        LiveData<List<ImageItem>> shapes = manager.getImages(3);
        assertSame(shapes, manager.getImages(3));
        assertNotSame(shapes, manager.getImages(2));
        // Category 3 lists hexagon, cross and pentagon in that order.
        assertEquals("hexagon:Free:1 cross:InApp:0 pentagon:Free:1", describe(shapes.getValue()));

        manager.setImageStatus(1, "cross");
        // The same LiveData object is kept after the change, and only its value is refreshed.
        assertSame(shapes, manager.getImages(3));
        assertEquals("hexagon:Free:1 cross:InApp:1 pentagon:Free:1", describe(shapes.getValue()));
    }

    private static String describe(List<ImageItem> images) {
        StringBuilder text = new StringBuilder();
        for (ImageItem image : images) {
            text.append(text.length() == 0 ? "" : " ")
                    .append(image.getName()).append(':').append(image.getType()).append(':').append(image.getStatus());
        }
        return text.toString();
    }
}
