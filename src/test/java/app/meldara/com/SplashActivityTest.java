/*
 * Checks where the launcher activity hands off: a plain start must lead to OnboardActivity, and a
 * start carrying a web link must lead to MainActivity with action "deeplink" and the link in the
 * "burl" extra. Both tests go through launch, which finds the activity the manifest marks as
 * launcher instead of naming a class.
 */
package app.meldara.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher activity that the manifest names, as the system does, and runs its animation. */
    private Intent launch(Uri link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null link leaves the intent without data, which is the plain-start case.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).setData(link);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, intent).setup().get();
        // Advances the main looper clock by three seconds so delayed hand-off work runs; the
        // splash must have finished by then.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void plainStartShowsSplashThenOnboarding() throws Exception {
        assertEquals(OnboardActivity.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensMainWithItsUrl() throws Exception {
        Intent next = launch(Uri.parse("https://mysite.example/blog"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("deeplink", next.getAction());
        assertEquals("https://mysite.example/blog", next.getStringExtra("burl"));
    }
}
