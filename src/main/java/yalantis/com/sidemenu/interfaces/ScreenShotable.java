package yalantis.com.sidemenu.interfaces;

import android.graphics.Bitmap;

/**
 * A side-menu screen that can hand over a picture of itself.
 */
public interface ScreenShotable {
    void takeScreenShot();

    Bitmap getBitmap();
}
