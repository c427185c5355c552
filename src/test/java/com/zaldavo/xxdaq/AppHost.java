package com.zaldavo.xxdaq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start (README): runs the app in its host as a phone would. The replacement server starts, the manifest's
 * application is created, the launcher activity starts from its launcher intent, and each activity the app starts
 * is started in turn. For every screen it prints the class and visible texts and writes target/screens/N-Name.png.
 * It asserts nothing and is not part of the normal test run (run it with -Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        // The app reads api.base for its requests, so it is set before the manifest's application
        // makes any call. The returned address of the stub server is used as it stands.
        System.setProperty("api.base", StubServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; next != null; n++) {
            // Every intent that reaches this line carries a component: the launch intent has one,
            // and implicit intents get a class name below.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Cleared so the loop stops once a screen starts nothing within its wait.
            next = null;
            for (int i = 0; i < 60 && next == null; i++) { // up to 6 s of the app's own time and requests
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                // The real sleep lets request threads outside the looper finish. idleFor only
                // advances the main looper's clock.
                Thread.sleep(100);
                next = shadowOf(app).getNextStartedActivity();
            }
            // An intent that no activity here resolves cannot be built. It is logged and the next
            // started one is taken instead.
            while (next != null && app.getPackageManager().resolveActivity(next, 0) == null) {
                System.out.println("== outside the app: " + next); // a market, a browser or the settings
                next = shadowOf(app).getNextStartedActivity();
            }
            // An implicit intent that resolves inside the app is made explicit, so Class.forName
            // can load it on the next round.
            if (next != null && next.getComponent() == null) {
                android.content.pm.ActivityInfo info = app.getPackageManager().resolveActivity(next, 0).activityInfo;
                next.setClassName(info.packageName, info.name);
            }
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("== " + type.getName() + ": " + texts);
            // Bitmap.createBitmap throws when a width or height is 0. This happens when the decor
            // view was never laid out, so both are kept at least 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(dir, n + "-" + type.getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Reached only when no screen throws.
        StubServer.stop();
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's children are hidden too, so the whole subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
