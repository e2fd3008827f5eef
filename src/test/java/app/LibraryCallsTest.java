/*
 * Checks the app's library-like helpers directly: the MD5 cache-file namer against Universal Image
 * Loader's own, the generated factories, InstallStateData equality, word capitalising, the
 * rapid-click window and the Dagger performance component. Each test calls its target and asserts
 * on what comes back. Time moves only by idling the main looper, and AppLauncher.reset runs after
 * every test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.datatransport.TransportFactory;
import com.google.gson.Gson;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvolio.colorbook.AppLauncher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.hash.Md5Hasher;
import app.inject.DaggerPerfComponent;
import app.inject.PerfComponent;
import app.update.InstallStateData;
import app.util.AppUtils;
import app.util.ContextConsumerFactory;
import app.util.ContextProviderFactory;
import app.util.JsonConverterFactory;
import app.util.PreferenceStoreFactory;
import app.util.SoundPlayerFactory;

/** The library-like public calls against the served packages. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @After
    public void tearDown() {
        AppLauncher.reset();
    }

    @Test
    public void md5HasherNamesTheImageLoadersCacheFilesAsUilDoes() throws IOException {
        Md5Hasher hasher = new Md5Hasher();
        // The empty string is among the inputs. Each hash must be lowercase letters and digits and
        // must equal UIL's Md5FileNameGenerator output for the same URI.
        for (String uri : new String[] {"", "square", "file:///circle.png"}) {
            assertTrue(hasher.generate(uri).matches("[0-9a-z]+"));
            assertEquals(new Md5FileNameGenerator().generate(uri), hasher.generate(uri));
        }
        DiskCache cache = ImageLoader.getInstance().getDiskCache();
        // A file saved through the image loader's own disk cache must be named with the hasher's
        // output followed by "0". The copy listener returns true, so the copy goes on.
        cache.save("file:///circle.png", new ByteArrayInputStream(new byte[] {1}), (done, all) -> true);
        assertEquals(hasher.generate("file:///circle.png") + "0", cache.get("file:///circle.png").getName());
    }

    @Test
    public void factoriesBuildANewObjectFromTheirProvidersOnEachGet() {
        AppLauncher.prepareHost();
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        assertSame(context, ContextConsumerFactory.create(() -> context).get().context);
        assertSame(context, ContextProviderFactory.create(() -> context).get().context);
        JsonConverterFactory json = JsonConverterFactory.create(() -> gson);
        // Two gets give two converters that share the supplied Gson instance.
        assertNotSame(json.get(), json.get());
        assertSame(gson, json.get().gson);
        PreferenceStoreFactory prefs = PreferenceStoreFactory.create(() -> context, () -> gson);
        prefs.get().putInt("COUNT", 7);
        // The int written through one store is read back through another, so separate store
        // objects share storage.
        assertEquals(7, prefs.get().getInt("COUNT"));
        SoundPlayerFactory sound = SoundPlayerFactory.create(() -> context);
        // Each sound player gets its own MediaPlayer.
        assertNotSame(sound.get().mediaPlayer, sound.get().mediaPlayer);
    }

    @Test
    public void installStateDataEqualsAnyInstallStateWithTheSameFiveValues() {
        InstallStateData data = new InstallStateData(2, 10, 100, 0, "pkg");
        // Equality holds against any InstallState with the same five values, whether the test's
        // anonymous one or the library-built one, and the hash code matches the library's.
        assertEquals(data, state(2, 10, 100, 0, "pkg"));
        assertEquals(data, InstallState.zza(2, 10, 100, 0, "pkg"));
        assertEquals(InstallState.zza(2, 10, 100, 0, "pkg").hashCode(), data.hashCode());
        // Each entry differs from data in exactly one of the five values: status, bytes, total,
        // error code or package. So every field takes part in equals.
        InstallState[] differing = {state(3, 10, 100, 0, "pkg"), state(2, 11, 100, 0, "pkg"),
                state(2, 10, 101, 0, "pkg"), state(2, 10, 100, 1, "pkg"), state(2, 10, 100, 0, "other")};
        for (InstallState other : differing) {
            assertNotEquals(data, other);
        }
    }

    @Test
    public void capitalizeWordsUppercasesTheFirstLetterOfEachWord() {
        // Tabs separate words just as spaces do; the letters after each word's first stay as they
        // are.
        assertEquals("Hello Colour\tBook", AppUtils.capitalizeWords("hello colour\tbook"));
        // A word that starts with a digit keeps the digit and uppercases the letter after it,
        // giving "2Nd".
        assertEquals("A 2Nd", AppUtils.capitalizeWords("a 2nd"));
        // Null comes back as null, and the empty string comes back empty.
        assertNull(AppUtils.capitalizeWords(null));
        assertEquals("", AppUtils.capitalizeWords(""));
    }

    @Test
    public void rapidClickWindowCountsFromTheLastAcceptedClick() {
        AppLauncher.idle();
        // The first check, at t=0, is accepted and starts the window.
        assertFalse(AppUtils.isRapidClick());
        // At 200 ms and at 299 ms the click is still rapid. A rejected check does not restart the
        // window, so at 300 ms after the accepted click the next one is accepted.
        advance(200);
        assertTrue(AppUtils.isRapidClick());
        advance(99);
        assertTrue(AppUtils.isRapidClick());
        advance(1);
        assertFalse(AppUtils.isRapidClick());
    }

    @Test
    public void perfComponentGivesOneMonitorBuiltFromTheModulesParts() {
        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebasePerformanceModule module = new FirebasePerformanceModule(app,
                RemoteConfigComponent::new, app.get(FirebaseInstallationsApi.class),
                () -> app.get(TransportFactory.class), new RemoteConfigManager(),
                new ConfigResolver(), new GaugeManager());
        // The module supplies every dependency. The component hands out the same monitor on both
        // calls, and each of its seven fields is the very object the module holds.
        PerfComponent component = DaggerPerfComponent.builder().firebasePerformanceModule(module).build();
        FirebasePerformance monitor = component.getPerformanceMonitor();
        assertSame(monitor, component.getPerformanceMonitor());
        assertSame(module.firebaseApp, monitor.firebaseApp);
        assertSame(module.remoteConfigComponent, monitor.remoteConfigComponent);
        assertSame(module.firebaseInstallations, monitor.firebaseInstallations);
        assertSame(module.transport, monitor.transport);
        assertSame(module.remoteConfigManager, monitor.remoteConfigManager);
        assertSame(module.configResolver, monitor.configResolver);
        assertSame(module.gaugeManager, monitor.gaugeManager);
        // Building without the module fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> DaggerPerfComponent.builder().build());
    }

    private static void advance(long millis) {
        // Moves the main looper's clock forward by millis and runs whatever falls due in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static InstallState state(int status, long bytes, long total, int error, String pkg) {
        // A bare InstallState with the five given values, built outside the library.
        return new InstallState() {
            @Override public int installStatus() { return status; }
            @Override public long bytesDownloaded() { return bytes; }
            @Override public long totalBytesToDownload() { return total; }
            @Override public int installErrorCode() { return error; }
            @Override public String packageName() { return pkg; }
        };
    }
}
