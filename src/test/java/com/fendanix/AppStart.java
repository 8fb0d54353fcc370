/*
 * Launches the app the way a device launcher would and reports what ends up on screen: the launch
 * intent comes from the package manager, the activity runs for one simulated second, then every
 * visible text is printed and the decor view is drawn into a bitmap. A dialog still showing is
 * listed too and painted centred over the screen behind a half-transparent black layer before the
 * PNG is written.
 */
package com.fendanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (mvn -Pstart test, see README): Robolectric is the host. The API replacement
 * runs on 127.0.0.1, the manifest's launcher activity starts through MyApplication, and the shown
 * screen's texts (dialogs included) are printed and drawn into target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The class is resolved by name, so the run follows whatever the manifest declares as
        // launcher.
        Activity shown = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // One second of looper time lets start-up work posted with delays up to a second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("API replacement: " + server.baseUrl());
        System.out.println("Shown activity: " + shown.getClass().getName());
        View screen = shown.getWindow().getDecorView();
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            for (String text : texts(window)) {
                System.out.println("  " + text);
            }
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // Centres the dialog: a 1080-wide screen and an 800-wide dialog shift it right by
            // (1080 - 800) / 2 = 140.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        // mkdirs creates target when missing so the stream can open.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
