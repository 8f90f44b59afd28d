package com.elnevo.messagefever;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elnevo.ui.BaseSideMenuActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): starts the app from its launcher under
 * Robolectric against the message server stand-in, prints what the main screen shows and writes
 * its screenshot to the path in messagefever.screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        BaseSideMenuActivity main = launchApp();
        Fragment fragment = main.getFragmentManager().findFragmentById(R.id.content_frame);
        System.out.println("Activity on screen: " + main.getClass().getSimpleName());
        System.out.println("Fragment on screen: " + fragment.getClass().getSimpleName()
                + ", titled " + text(main, R.id.toolbarTitle));
        System.out.println("It lists (category, messages):");
        for (View row : rows(main.findViewById(R.id.recyclerViewCat)))
            System.out.println("  " + text(row, R.id.txtCat) + ", " + text(row, R.id.txtCount));

        long settle = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > settle);
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Glide's cross-fade to each category's image begins at the first draw; let it end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bitmap.eraseColor(0);
        screen.draw(new Canvas(bitmap));
        String path = System.getProperty("messagefever.screenshot");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
        server.stop();
    }
}
