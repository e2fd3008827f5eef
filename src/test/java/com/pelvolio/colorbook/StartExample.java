/*
 * Runs the launcher flow end to end under Robolectric and saves a picture of where it lands. The
 * host is prepared, SplashActivity is built, and the main looper is advanced three seconds so the
 * splash starts its next activity. The intent it started is used to build MainActivity. The Play
 * services dialog is dismissed through AppLauncher, and then the window's decor view is drawn into
 * a bitmap and written as a PNG.
 */
package com.pelvolio.colorbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start example: the launcher activity under Robolectric with ColorBook as the
 * application; after the 3-second splash, MainActivity and its category screen, drawn to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // The media info provider and Firebase's init provider are set up here, so this must run
        // before the splash is built.
        AppLauncher.prepareHost();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives MainActivity whatever the splash put into it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppLauncher.idle();
        AppLauncher.pressDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // The second idle lets the work queued by the dialog's OK run before the screen is drawn.
        AppLauncher.idle();

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the qualifiers set on the
        // class.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Category screen written to " + out.getAbsolutePath());
        // Clears the static state that this run left in the image loader, Firebase, the dialog
        // helper and the click guard.
        AppLauncher.reset();
    }
}
