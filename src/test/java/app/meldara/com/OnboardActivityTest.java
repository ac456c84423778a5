/*
 * Drives OnboardActivity under Robolectric and checks its nine-page pager, the dot row, both exits
 * to MainActivity and the launch-limit shortcut. Each test builds a fresh activity with start()
 * and presses buttons by their shown text through click(). The pager and the bottom row are read
 * as the first and second children of binding.onboardcontainer. Config.ONBOARDINGLIMIT is static
 * state that one test raises, so resetConfig sets it back to 0 after every test.
 */
package app.meldara.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.Config;

@RunWith(RobolectricTestRunner.class)
public class OnboardActivityTest {

    @After
    public void resetConfig() {
        // A static value outlives the test that set it, so without this reset a limit of 1 would
        // carry into tests that expect onboarding to show.
        Config.ONBOARDINGLIMIT = 0;
    }

    private OnboardActivity start() {
        return Robolectric.buildActivity(OnboardActivity.class).setup().get();
    }

    static void click(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is by contained text and ignores case, and only the first match gets clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsNineScreensAndDotsThatMoveThePager() {
        OnboardActivity activity = start();
        ViewPager pager = (ViewPager) activity.binding.onboardcontainer.getChildAt(0);
        LinearLayout bottom = (LinearLayout) activity.binding.onboardcontainer.getChildAt(1);
        assertEquals(9, pager.getAdapter().getCount());
        // Nine dots plus one more view; the click below expects child 4 to select page 4, so the
        // dots are taken to start at index 0 of the row.
        assertEquals(9 + 1, bottom.getChildCount());
        bottom.getChildAt(4).performClick();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void skipOpensMainAndStoresPreference() {
        OnboardActivity activity = start();
        click(activity, "skip");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getSharedPreferences("firstlaunch", Context.MODE_PRIVATE).getBoolean("onboarding", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void letsGoOnLastScreenOpensMain() {
        OnboardActivity activity = start();
        ((ViewPager) activity.binding.onboardcontainer.getChildAt(0)).setCurrentItem(8, false);
        // Page 8 is the last of nine; idling lets the page change settle before the button text is
        // searched.
        ShadowLooper.idleMainLooper();
        click(activity, "let's go");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchLimitSkipsOnboardingOnceReached() {
        Config.ONBOARDINGLIMIT = 1;
        assertFalse(start().isFinishing());
        OnboardActivity second = start();
        // With a limit of 1, the second start in the same test closes at once, builds no
        // onboarding views and goes straight to MainActivity.
        assertTrue(second.isFinishing());
        assertEquals(0, second.binding.onboardcontainer.getChildCount());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
