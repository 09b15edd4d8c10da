/*
 * Part of the Unity stand-in: what the game's engine does around the Java side. It starts the
 * server stand-in, points the app at it, launches GameMainActivity under Robolectric, and lets the
 * main looper and the SDK's worker threads finish after each call.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garronex.main.GameMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class UnityHost {
    private static SdkServer server;

    private UnityHost() {
    }

    /** The server stand-in of this JVM, started on a free port at the first call. */
    public static synchronized SdkServer server() throws Exception {
        if (server == null) {
            server = SdkServer.start(0);
        }
        return server;
    }

    /** Points the app's SDK server setting at the given address, then starts GameMainActivity. */
    public static GameMainActivity launch(String sdkServerUrl) {
        pointAt(sdkServerUrl);
        GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Points the app's SDK server setting (manifest meta-data veldatix_sdk_server) at the address. */
    public static void pointAt(String sdkServerUrl) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("veldatix_sdk_server", sdkServerUrl);
    }

    /** Runs the main looper until it and the SDK's worker threads have nothing left to do. */
    public static void settle() {
        int quiet = 0;
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            if (workersAlive()) {
                quiet = 0;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            } else {
                quiet++;
            }
        }
    }

    private static boolean workersAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().startsWith("Thread-")) {
                return true;
            }
        }
        return false;
    }
}
