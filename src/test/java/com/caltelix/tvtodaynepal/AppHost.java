/*
 * Starts the app through StartTest.firstStart and waits until the main screen shows more than five
 * texts. It then prints those texts and draws the decor view into a bitmap, which it saves as a
 * PNG. Native graphics mode and the fixed 360 by 640 dp xhdpi screen make the drawing produce real
 * pixels at a fixed size.
 */
package com.caltelix.tvtodaynepal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The run command's host (README): Robolectric stands in for the device. It starts the stand-in
 * server, launches the app from its launcher activity, skips the product guide of a first start,
 * lets it run into MainActivity, prints the texts the screen shows and saves a screenshot as
 * target/screenshot.png.
 * Run it with {@code mvn -B test -Dtest=AppHost}; the normal test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost extends ServerTest {

    @Test
    public void run() throws Exception {
        MainActivity main = StartTest.firstStart(this);
        View screen = main.getWindow().getDecorView();
        waitFor("the home screen", () -> texts(screen).size() > 5);
        System.out.println("The screen shows:");
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size, so the view must have been laid out by
        // now or the size would be zero.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/screenshot.png");
        // mkdirs creates the target folder if it is missing. PNG is lossless, so the quality value
        // of 100 is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
