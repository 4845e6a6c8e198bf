package com.brilelor.wwd.redpag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brilelor.wwd.redpag.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under its host: starts the stand-in server (on the catalogue that
 * -Dredpag.catalogue names), launches MainActivity, lets it settle, then taps what
 * -Dredpag.taps lists (comma-separated texts shown on screen; "back" goes back; "@name=text"
 * types into the field with that id), printing the screen's texts after each step, and writes
 * the last screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("redpag.catalogue") == null) {
            System.setProperty("redpag.catalogue", "stubs/server/catalogue.json");
        }
        AppDriver.startServer();
        System.out.println("server: " + System.getProperty("redpag.server"));
        AppDriver app = new AppDriver();
        app.start(MainActivity.class);
        print(app, "start");
        for (String step : System.getProperty("redpag.taps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                app.back();
            } else if (step.startsWith("@")) {
                String[] field = step.substring(1).split("=", 2);
                int id = app.current().getResources().getIdentifier(field[0], "id", app.current().getPackageName());
                app.type(id, field[1]);
            } else {
                app.tap(step);
            }
            print(app, step);
        }
        View decor = app.current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(AppDriver app, String step) {
        System.out.println("[" + step + "] " + app.current().getClass().getSimpleName() + ": " + app.texts());
        for (android.content.Intent intent : app.mOutside) {
            System.out.println("  handed to another app: " + intent);
        }
        app.mOutside.clear();
    }
}
