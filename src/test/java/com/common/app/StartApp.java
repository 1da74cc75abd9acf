package com.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run on demand (README): Robolectric creates the application of the manifest
 * and starts its launcher activity, runs the main looper until the app settles, follows each
 * screen that one starts, and prints every screen's class and visible texts, with a PNG of each
 * in target/screens. The extras target_type and target_id come from the system properties of the
 * same names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (String extra : new String[]{"target_type", "target_id"}) {
            if (System.getProperty(extra) != null) {
                intent.putExtra(extra, System.getProperty(extra));
            }
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        int screen = 0;
        for (Activity activity = Phone.start(intent); activity != null && screen < 10; activity = Phone.next(activity)) {
            screen++;
            System.out.println("== screen " + screen + ": " + activity.getClass().getName());
            new LinkedHashSet<>(Phone.texts(activity)).forEach(text -> System.out.println("   " + text.replace('\n', ' ')));
            writePng(activity.getWindow().getDecorView(),
                    new File(screens, screen + "-" + activity.getClass().getSimpleName() + ".png"));
        }
    }

    private static void writePng(View root, File file) {
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + file + ")");
        } catch (Throwable e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }
}
