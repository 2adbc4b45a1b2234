/*
 * Asks the package manager for the app's own launch intent and builds the activity it names
 * through Robolectric's full setup. The window's decor view is then drawn into an ARGB bitmap of
 * its own size and written out as a lossless PNG.
 */
package com.elnelia.crush.sweet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app as Android's launcher would and saves its first screen as
 * target/menu.png. Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Host.start();
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // and the next statement then throws a NullPointerException.
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Host.idle();

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so the decor view must already have a
        // size here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/menu.png");
        // FileOutputStream creates no folders, so this throws unless a target folder exists in the
        // working directory.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The menu screen is in " + png.getAbsolutePath());
    }
}
