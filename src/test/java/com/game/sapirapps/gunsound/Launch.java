/*
 * Starts the app the way the launcher does and renders its first screen to a PNG file. start reads
 * the package's launch intent and builds whichever activity that intent names. AppTest reuses
 * start for its home-screen checks.
 */
package com.game.sapirapps.gunsound;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing onto a Canvas produce real pixels for the saved image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    // The app's start (mvn test -Dtest=Launch): the launch intent, then the activity it names.
    static Activity start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.game.sapirapps.gunsound");
        // The class is loaded by name, so a change to the manifest's launcher activity needs no
        // change here.
        Class<?> named = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(named.asSubclass(Activity.class), intent).setup().get();
    }

    // Saves what the started app shows to target/screen.png.
    @Test
    public void launch() throws Exception {
        View screen = start().getWindow().getDecorView();
        // The decor view already has its laid-out size after setup(). A zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
