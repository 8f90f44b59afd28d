/*
 * Maps an integer font code to a Typeface: code 100 loads a bundled asset font, and any other code
 * returns the default.
 */
package yalantis.com.sidemenu.uc;

import android.content.Context;
import android.graphics.Typeface;

public class Utils {

    public static Typeface getFont(Context context, int font) {

        switch (font) {

            case 100:
                // Each call builds a new Typeface from the asset, because nothing here caches it.
                return Typeface.createFromAsset(context.getAssets(), "OpenSans_Semibold.ttf");
        }

        return Typeface.DEFAULT;
    }
}
