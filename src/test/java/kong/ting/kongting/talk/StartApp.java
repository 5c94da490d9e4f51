/*
 * main prepares everything outside Robolectric: it sets system properties for the phone number and
 * image path, starts TalkServer, calls StandInServers.dalvik and publishes the server's API and
 * socket URLs. It then runs Sandboxed.run through JUnit, which reads only those properties. The
 * process exits with 0 only when that run succeeds.
 */
package kong.ting.kongting.talk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import talkserver.TalkServer;

/**
 * Not a test: the start. Starts the stand-in servers (data in talkserver.dir, else
 * target/talkserver-data), then in Robolectric gives the device the SIM line number of args[0],
 * launches SplashActivity, follows the screens the app opens until they settle, prints each one
 * with its texts and writes a PNG of the last one (args[1], else target/start.png).
 */
public class StartApp {
    public static void main(String[] args) {
        // Set before any Robolectric runner is created, because the runner reads it when it builds
        // its sandbox.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The defaults cover a call with no arguments: a fixed number, and a PNG path under
        // target.
        System.setProperty("start.phone", args.length > 0 ? args[0] : "01012345678");
        System.setProperty("start.png", args.length > 1 ? args[1] : "target/start.png");
        TalkServer server = TalkServer.start(0, 0);
        StandInServers.dalvik();
        System.setProperty("talk.api.url", server.apiUrl());
        System.setProperty("talk.socket.url", server.socketUrl());
        // Runs just this one method; failures are printed with their traces afterwards instead of
        // being thrown.
        Result result = new JUnitCore().run(Request.method(Sandboxed.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The server is stopped before System.exit; the exit status is 1 if any failure was
        // recorded.
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // Loaded again by Robolectric's class loader: data comes through system properties.
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Sandboxed {
        @Test
        public void run() throws Exception {
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
            AppDriver.simLine(System.getProperty("start.phone"));
            List<Activity> screens = new ArrayList<>();
            screens.add(AppDriver.start(SplashActivity.class, null));
            // Held in a one-element array so the lambda can update it.
            long[] lastChange = {System.currentTimeMillis()};
            // On each poll, any activity the app has asked to start is started and recorded. The
            // condition becomes true once 3000 ms pass without a new screen, and 30000 is the
            // limit passed to waitFor.
            AppDriver.waitFor(() -> {
                Activity next = AppDriver.startNext();
                if (next != null) {
                    screens.add(next);
                    lastChange[0] = System.currentTimeMillis();
                }
                // For example, a screen added at 1.0 s makes this true only after 4.0 s, unless
                // another screen appears first.
                return System.currentTimeMillis() - lastChange[0] > 3000;
            }, 30000);
            for (Activity screen : screens) {
                // Finished screens are still listed and marked, so the whole path, such as splash
                // then main, shows.
                System.out.println("screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
                printTexts(screen.getWindow().getDecorView());
            }
            // The picture is of the last screen started, whether or not it has finished.
            View root = screens.get(screens.size() - 1).getWindow().getDecorView();
            // Width and height are clamped to at least 1, because createBitmap rejects zero sizes,
            // for example for a view that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.png"));
            try (OutputStream os = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("wrote " + png.getPath());
        }

        private static void printTexts(View view) {
            // A hidden or gone view is skipped together with everything under it.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty texts are not printed; containers are walked depth-first in child order.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
