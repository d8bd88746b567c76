/*
 * Builds BBMainActivity through Robolectric's setup in a 411x891 dp xxhdpi configuration with
 * native graphics. It then draws the window's decor view into a bitmap and saves it as a PNG,
 * printing the file's absolute path.
 */
package com.brivotro.bubblebreaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs BBMainActivity under Robolectric at phone size and writes its window to
 * target/screen.png. Run with `mvn test -Dtest=StartScreen`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        // setup drives the activity through its lifecycle to visible, so the decor view has a
        // laid-out width and height before the bitmap is sized from them.
        View window = Robolectric.buildActivity(BBMainActivity.class).setup().get()
                .getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
