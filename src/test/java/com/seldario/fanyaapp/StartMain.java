/*
 * Runs the app's start sequence headless. main sets Robolectric's jar location, picks an output
 * directory next to the compiled classes and runs the nested Device test through JUnitCore,
 * exiting with 0 or 1 by its result. Device restores the saved session into the application,
 * starts MainActivity and steps the main looper, feeding started videos an error and clicking the
 * requested texts one by one. It then prints the visible texts, paints every window into a PNG and
 * writes the preferences back as the session for the next run.
 */
package com.seldario.fanyaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.seldario.fanyaapp.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start command: starts the stubs/ backend, then the app under Robolectric as the manifest
 * declares it (MobileApplication, MainActivity), lets the main looper run a few seconds (tapping
 * the texts given in start.tap, in order), prints the texts on screen and saves a PNG of it. The
 * app's session is kept in target/start/session.json between runs, as a device keeps its data.
 * Properties: start.seconds (5), start.tap (e.g. 同意,进入), start.png (target/start/screen.png),
 * start.qualifiers (w360dp-h640dp-xxhdpi).
 */
public final class StartMain {
    public static void main(String[] args) throws Exception {
        // A value given on the command line is kept; otherwise the property defaults to false.
        System.setProperty("robolectric.usePreinstrumentedJars", System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        if (System.getProperty("robolectric.dependency.dir") == null) {
            // Robolectric is pointed at the directory of the jar that holds android.app.Activity;
            // the cast requires that class to come from a jar.
            URL u = StartMain.class.getClassLoader().getResource("android/app/Activity.class");
            URL jar = ((JarURLConnection) u.openConnection()).getJarFileURL();
            System.setProperty("robolectric.dependency.dir", new File(jar.toURI()).getParent());
        }
        // The directory is named start and sits beside the class location's folder: classes in
        // target/test-classes give target/start.
        File dir = new File(new File(StartMain.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile(), "start");
        System.setProperty("start.dir", dir.getPath());
        Result result = new JUnitCore().run(Device.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric leaves non-daemon threads behind
    }

    /** Run by main() only: surefire runs no nested classes. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Device {
        private final Gson gson = new Gson();

        @Test
        public void run() throws Exception {
            File dir = new File(System.getProperty("start.dir"));
            dir.mkdirs();
            File sessionFile = new File(dir, "session.json");
            // Set before MainActivity is built, so the activity starts with this screen
            // configuration.
            RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w360dp-h640dp-xxhdpi"));
            BackendServer server = BackendServer.start();
            MobileApplication app = (MobileApplication) RuntimeEnvironment.getApplication();
            if (sessionFile.exists()) {
                JsonObject saved = gson.fromJson(new String(Files.readAllBytes(sessionFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
                for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
                    JsonPrimitive v = e.getValue().getAsJsonPrimitive();
                    // Each saved value must be a JSON primitive; booleans come back as Boolean,
                    // every number as int and anything else as a string.
                    app.getSession().put(e.getKey(), v.isBoolean() ? (Object) v.getAsBoolean() : v.isNumber() ? (Object) v.getAsInt() : v.getAsString());
                }
            }
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // start.tap is split on commas and empty pieces are dropped, so an unset property
            // leaves no taps.
            List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.tap", "").split(",")));
            taps.removeIf(String::isEmpty);
            long end = System.currentTimeMillis() + Long.getLong("start.seconds", 5) * 1000;
            while (System.currentTimeMillis() < end) {
                // Each turn advances the looper clock by 100 ms, while the loop runs for
                // start.seconds of wall time, so the two clocks differ.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (View root : roots(activity)) Host.playVideos(root);
                // Only the first pending text is tried on each turn; if it is not on screen yet or
                // its click is not handled, it stays first and is tried again on the next turn.
                if (!taps.isEmpty() && tap(roots(activity), taps.get(0))) {
                    System.out.println("tapped " + taps.remove(0));
                }
                Thread.sleep(20);
            }
            List<View> roots = roots(activity);
            for (View root : roots) printTexts(root);
            View decor = activity.getWindow().getDecorView();
            // At the default qualifiers, 360x640 dp at xxhdpi, this gives a 1080x1920 decor view
            // and PNG.
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            for (View root : roots) {
                canvas.save();
                if (root != decor) {
                    // Each dialog dims what is painted so far and is then centred: a 900x600
                    // dialog on 1080x1920 is drawn at (90, 660).
                    canvas.drawColor(0x99000000);
                    canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                root.draw(canvas);
                // restore undoes the translation, so the next window starts again from the origin.
                canvas.restore();
            }
            File png = new File(System.getProperty("start.png", new File(dir, "screen.png").getPath()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG " + png.getAbsolutePath() + " " + shot.getWidth() + "x" + shot.getHeight());
            JsonObject session = new JsonObject();
            // Mode 0 is MODE_PRIVATE; the session file is rebuilt from the SharedPreferences file
            // named after the package, replacing whatever it held before.
            for (Map.Entry<String, ?> e : app.getSharedPreferences(app.getPackageName(), 0).getAll().entrySet()) {
                session.add(e.getKey(), gson.toJsonTree(e.getValue()));
            }
            Files.write(sessionFile.toPath(), gson.toJson(session).getBytes(StandardCharsets.UTF_8));
            server.stop();
        }

        /** The activity's window and the windows of the dialogs it shows. */
        private static List<View> roots(FragmentActivity activity) {
            List<View> roots = new ArrayList<>();
            // The activity's window comes first and dialogs follow, so painting in list order puts
            // dialogs on top, and tap searches from the end.
            roots.add(activity.getWindow().getDecorView());
            addDialogs(activity.getSupportFragmentManager().getFragments(), roots);
            return roots;
        }

        private static void addDialogs(List<Fragment> fragments, List<View> roots) {
            for (Fragment f : fragments) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
                // Recursing into child fragment managers finds dialogs shown by nested fragments,
                // depth first.
                if (f.isAdded()) addDialogs(f.getChildFragmentManager().getFragments(), roots);
            }
        }

        private static boolean tap(List<View> roots, String text) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View view = Ui.withText(roots.get(i), text::equals);
                // The first root from the top that holds the exact text gets the click, and
                // performClick's result decides whether the tap counts.
                if (view != null) return view.performClick();
            }
            return false;
        }

        private static void printTexts(View view) {
            // An invisible view hides its whole subtree from the output.
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                // Prints the text with its on-screen bounds as [left,top][right,bottom].
                System.out.println(((TextView) view).getText() + "  [" + at[0] + "," + at[1] + "][" + (at[0] + view.getWidth()) + "," + (at[1] + view.getHeight()) + "]");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
