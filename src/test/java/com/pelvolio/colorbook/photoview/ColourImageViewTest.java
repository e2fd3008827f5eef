package com.pelvolio.colorbook.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The flood fill's rules on small bitmaps, and what a tap does in pick mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourImageViewTest {

    /** 5x4 white, with a black wall down column 2. */
    private static Bitmap walled() {
        Bitmap b = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int y = 0; y < 4; y++) {
            b.setPixel(2, y, Color.BLACK);
        }
        return b;
    }

    @Test
    public void fillStaysInItsRegionAndReachesTheEdges() {
        // Seeded at the top-right corner: the next pixel in memory, (0, 1), is across the wall.
        Bitmap b = walled();
        assertEquals(8, ColourImageView.floodFill(b, 4, 0, Color.RED).length);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 5; x++) {
                int expected = x > 2 ? Color.RED : x == 2 ? Color.BLACK : Color.WHITE;
                assertEquals(x + "," + y, expected, b.getPixel(x, y));
            }
        }
        // Regions that touch only at a corner are separate.
        Bitmap d = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        d.eraseColor(Color.WHITE);
        d.setPixel(0, 0, Color.BLACK);
        d.setPixel(1, 1, Color.BLACK);
        assertEquals(1, ColourImageView.floodFill(d, 1, 0, Color.RED).length);
        assertEquals(Color.WHITE, d.getPixel(0, 1));
    }

    @Test
    public void sameColourOrOffTheBitmapChangesNothing() {
        Bitmap b = walled();
        assertEquals(0, ColourImageView.floodFill(b, 2, 1, Color.BLACK).length);
        assertEquals(0, ColourImageView.floodFill(b, -1, 0, Color.RED).length);
        assertEquals(0, ColourImageView.floodFill(b, 5, 0, Color.RED).length);
        assertEquals(0, ColourImageView.floodFill(b, 0, 4, Color.RED).length);
        assertTrue(b.sameAs(walled()));
    }

    @Test
    public void pickReportsThePixelOrAMissAndPaintsNothing() {
        ColourImageView view = new ColourImageView(RuntimeEnvironment.getApplication());
        view.setImageBT(walled());
        view.setModel(ColourImageView.PaintMode.PICKCOLOR);
        List<String> heard = new ArrayList<>();
        view.setOnColorPickListener((picked, color) -> heard.add(picked + " " + color));
        // Not laid out, so view coordinates are pixels.
        view.onTap(2.5f, 1.5f);
        view.onTap(9f, 1f);
        assertEquals(List.of("true " + Color.BLACK, "false 0"), heard);
        assertTrue(view.getmBitmap().sameAs(walled()));
    }
}
