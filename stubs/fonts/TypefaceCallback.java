// Stand-in for a font-loading callback (ResourcesCompat's FontCallback): told when the typeface is ready.
package fonts;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceReady(Typeface typeface);
}
