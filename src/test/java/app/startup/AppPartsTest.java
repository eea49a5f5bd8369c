/*
 * Exercises helpers directly under Robolectric, one test per group: the password end icon, the
 * window insets helper, TaskRunnable kinds 15 to 21, a full-screen ad callback, and two
 * continuations into MainActivity's read and write paths. Each test builds its own small inputs
 * and checks the visible effect, such as a field's transformation method, bar appearance flags, a
 * value stored on a target, or what a completion receives.
 */
package app.startup;

import static android.view.WindowInsetsController.*;
import static org.junit.Assert.*;
import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.*;
import app.ui.passwordtoggle.PasswordToggleEndIcon;
import com.applovin.impl.adview.a_2;
import com.applovin.impl.sdk.nativeAd.*;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.google.android.gms.internal.ads.fr;
import java.util.*;
import jp.welmelin.notepad.MainActivity;
import kotlin.coroutines.*;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** Public code the app does not call, run from small callers. */
@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {
    /**
     * One created and resumed Activity serves as the context for views and as the window whose
     * insets controller is checked.
     */
    private final Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void endIconTogglesMasksAndHidesTheField() {
        int[] refreshed = {0};
        // The host lambda counts refreshEndIconState calls, so refreshed[0] shows every refresh
        // the icon asks for.
        PasswordToggleEndIcon icon = new PasswordToggleEndIcon(() -> refreshed[0]++, 0);
        View.OnClickListener click = icon.getOnIconClickListener();
        click.onClick(null); // no field yet: nothing happens
        assertEquals(0, refreshed[0]);
        EditText field = new EditText(ctx);
        field.setText("secret");
        icon.onEditTextAttached(field);
        assertEquals(1, refreshed[0]);
        // With the cursor at 3, the asserts after each click show that the selection end survives
        // the change of transformation method.
        field.setSelection(3);
        click.onClick(field);
        assertFalse(icon.isPasswordVisible());
        assertEquals(3, field.getSelectionEnd());
        click.onClick(field);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        // One refresh from attaching plus one per click gives 3.
        assertEquals(3, refreshed[0]);
        // hidePassword masks the field even though the second click had left it shown.
        icon.hidePassword();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Four password variations and a plain text class: after maskIfPasswordInput each password
        // type must leave the field masked, while TYPE_CLASS_TEXT leaves it shown.
        for (int type : new int[] {InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD, InputType.TYPE_NUMBER_VARIATION_PASSWORD, InputType.TYPE_CLASS_TEXT}) {
            field.setInputType(type);
            // Clearing the transformation first makes every case start shown, so a masked result
            // can only come from maskIfPasswordInput.
            field.setTransformationMethod(null);
            icon.maskIfPasswordInput();
            assertEquals(type != InputType.TYPE_CLASS_TEXT, !icon.isPasswordVisible());
        }
    }

    @Test
    public void insetsHelperBuildsInsetsAnimationsAndBarAppearance() {
        WindowInsets.Builder builder = new WindowInsets.Builder();
        Insets top = Insets.of(0, 24, 0, 0);
        WindowInsetsHelper.setInsets(builder, WindowInsets.Type.statusBars(), top);
        assertEquals(top, builder.build().getInsets(WindowInsets.Type.statusBars()));
        // createInsetsBounds takes the lower bound first, so top must come back as the upper
        // bound.
        assertEquals(top, WindowInsetsHelper.createInsetsBounds(Insets.NONE, top).getUpperBound());
        WindowInsetsAnimation anim = WindowInsetsHelper.createInsetsAnimation(WindowInsets.Type.ime(), new LinearInterpolator(), 250);
        assertEquals(WindowInsets.Type.ime(), anim.getTypeMask());
        assertEquals(250, anim.getDurationMillis());

        WindowInsetsController bars = ctx.getWindow().getInsetsController();
        WindowInsetsHelper.setLightStatusBars(bars);
        WindowInsetsHelper.setLightNavigationBars(bars);
        // The two light flags are separate bits, so setting both reads back as their OR.
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS, bars.getSystemBarsAppearance());
        WindowInsetsHelper.setDarkStatusBars(bars);
        // Making the status bars dark clears only their bit and leaves the light navigation bit.
        assertEquals(APPEARANCE_LIGHT_NAVIGATION_BARS, bars.getSystemBarsAppearance());
        WindowInsetsHelper.setLightStatusBars(bars);
        WindowInsetsHelper.setDarkNavigationBars(bars);
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS, bars.getSystemBarsAppearance());
    }

    @Test
    public void appLovinKindsForwardTargetAndArgument() {
        com.applovin.adview.AppLovinFullscreenActivity full = new com.applovin.adview.AppLovinFullscreenActivity();
        a_2 view = new a_2();
        AppLovinNativeAdImpl ad = new AppLovinNativeAdImpl();
        b_2 loader = new b_2();
        ImageView image = new ImageView(ctx);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        AppLovinAdapterAdViewListener listener = new AppLovinAdapterAdViewListener();
        WebView web = new WebView(ctx);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0);
        // Each row is kind, target and argument for one TaskRunnable; the asserts below read each
        // argument back from its target, e.g. 3000 ms for kind 15.
        Object[][] runs = {{15, full, 3000L}, {16, view, ad}, {17, view, touch}, {18, view, web},
                {19, loader, ad}, {20, image, bitmap}, {21, listener, ad}};
        for (Object[] r : runs) new TaskRunnable((Integer) r[0], r[1], r[2]).run();
        assertEquals(Long.valueOf(3000), full.closeDelayMillis);
        assertSame(ad, view.renderedAd);
        assertEquals(6f, view.lastTouch.getY(), 0f);
        assertSame(web, view.webView);
        assertSame(ad, loader.nativeAd);
        assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertSame(ad, listener.loadedAd);
    }

    @Test
    public void mediationCallbackGetsOnlyShowedAndDismissed() {
        fr mediation = new fr();
        AdFullScreenCallback callback = new AdFullScreenCallback(new com.google.ads.mediation.AbstractAdViewAdapter(), mediation);
        // All five callback methods are called once, yet only the showed and dismissed calls may
        // be counted; the click, impression and failure with code 1 must add nothing.
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
        callback.onAdClicked();
        callback.onAdImpression();
        callback.onAdFailedToShowFullScreenContent(new ads.FullScreenAdError(1, "reused"));
        assertEquals(1, mediation.openedCount);
        assertEquals(1, mediation.closedCount);
    }

    @Test
    public void continuationsReenterReadAndWriteWithNulls() {
        // The activity is built without create, so none of MainActivity's lifecycle code runs
        // before the continuations resume.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).get();
        List<Object> done = new ArrayList<>();
        // on the IO dispatcher already, so withContext(IO) runs the read/write in place
        new SaveTextContinuation(a, completion(done)).resumeWith("go");
        new OpenAdContinuation(a, completion(done)).resumeWith("go");
        // Results arrive in call order: null from the save continuation, then Uri.EMPTY from the
        // open one.
        assertEquals(Arrays.asList(null, Uri.EMPTY), done);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FileIO"); // null resolver
        assertTrue(logs.size() == 2 && logs.get(1).msg.contains("ContentResolver"));
    }

    /**
     * invokeSuspend hands its input straight back, so whatever a continuation completes with is
     * passed on to the inner resumeWith and recorded in done.
     */
    private static kotlin.coroutines.jvm.internal.ContinuationImpl completion(List<Object> done) {
        return new kotlin.coroutines.jvm.internal.ContinuationImpl(new Continuation<Object>() {
            public CoroutineContext getContext() { return Dispatchers.getIO(); }
            public void resumeWith(Object result) { done.add(result); }
        }) {
            protected Object invokeSuspend(Object result) { return result; }
        };
    }
}
