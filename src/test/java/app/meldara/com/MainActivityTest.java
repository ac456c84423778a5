/*
 * Robolectric tests that start MainActivity and drive it through its WebView client callbacks, the
 * bottom menu, the bookmark sheet, the QR dialog and the policy dialog. They reach the activity's
 * package-private binding and adapter directly, and they read WebView state through its
 * Robolectric shadow, which records loaded URLs, reloads and back calls instead of rendering
 * pages. Several expectations depend on the test build's Config: three enabled nav slots labelled
 * home, blog and account, location disabled and the policy enabled. Menu and sheet views are
 * tapped through click by their visible text.
 */
package app.meldara.com;

import static app.meldara.com.OnboardActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so onCreate has loaded
     * the first page and shown any dialog before the test looks.
     */
    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity start() {
        // With no intent of the test's own, Robolectric supplies the launch intent, so onCreate
        // takes the home-page branch.
        return start(null);
    }

    private static ShadowWebView web(MainActivity activity) {
        // The cast selects the WebView overload of shadowOf, which returns a ShadowWebView.
        return shadowOf((WebView) activity.binding.browserview);
    }

    @Test
    public void loadsHomePageOrDeepLink() {
        assertEquals(Config.HOMEPAGE, web(start()).getLastLoadedUrl());
        MainActivity linked = start(new Intent().setAction("deeplink").putExtra("burl", "https://mysite.example/blog"));
        assertEquals("https://mysite.example/blog", web(linked).getLastLoadedUrl());
    }

    @Test
    public void allowedLinksStayOthersGoToTheSystem() {
        MainActivity activity = start();
        WebView view = activity.binding.browserview;
        // The registered client is called directly. An allowed host returns false and starts
        // nothing, while a mailto link, which has no host, returns true and yields an ACTION_VIEW
        // intent carrying the same URI.
        assertFalse(web(activity).getWebViewClient().shouldOverrideUrlLoading(view, "https://mysite.example/shop"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:hi@mysite.example"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:hi@mysite.example", out.getDataString());
    }

    @Test
    public void mainFrameErrorShowsErrorLayoutAndReloadHidesIt() {
        MainActivity activity = start();
        WebView view = activity.binding.browserview;
        // The activity does not read the error code; only the description reaches the panel.
        web(activity).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", Config.HOMEPAGE);
        assertEquals(View.VISIBLE, activity.binding.errorlayout.getVisibility());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", activity.binding.errortext.getText().toString());
        // The click reloads exactly once, and the panel stays visible until the next page starts.
        activity.binding.errorlayout.performClick();
        assertEquals(1, web(activity).getReloadInvocations());
        web(activity).getWebViewClient().onPageStarted(view, Config.HOMEPAGE, null);
        assertEquals(View.GONE, activity.binding.errorlayout.getVisibility());
    }

    @Test
    public void pageLoadEndsProgressAndSpinnerAndRenamesItsBookmark() {
        MainActivity activity = start();
        // A bookmark for the second nav path is seeded with an old title, so the page load can be
        // seen renaming it.
        activity.appDataBaseAdapter.insertBookmark(Config.NAV2_PATH, "Old", null);
        activity.binding.swiperefreshlayout.setRefreshing(true);
        web(activity).getWebChromeClient().onProgressChanged(activity.binding.browserview, 40);
        assertEquals(View.VISIBLE, activity.binding.progressBar2.getVisibility());
        assertEquals(40, activity.binding.progressBar2.getProgress());
        // Asks the shadow to run the client callbacks of a successful load on the next loadUrl;
        // idling the main looper delivers them.
        web(activity).performSuccessfulPageLoadClientCallbacks();
        activity.binding.browserview.loadUrl(Config.NAV2_PATH);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.binding.progressBar2.getVisibility());
        assertFalse(activity.binding.swiperefreshlayout.isRefreshing());
        // The stored title must now equal whatever title the shadow WebView reports.
        assertEquals(activity.binding.browserview.getTitle(), activity.appDataBaseAdapter.getSingleBookmark(Config.NAV2_PATH));
    }

    @Test
    public void backGoesBackInHistoryThenLeaves() {
        MainActivity activity = start();
        // Fakes history, so the first back press goes back in the WebView without finishing the
        // activity.
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        // With no history left, the default back handling finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registersNotificationChannel() {
        // Looks the channel up by the constant id, then checks its name and description.
        NotificationChannel channel = start().getSystemService(NotificationManager.class).getNotificationChannel(Constants.CHANNEL_ID);
        assertEquals(Constants.CHANNEL_NAME, channel.getName().toString());
        assertEquals(Constants.CHANNEL_DESCRIPTION, channel.getDescription());
    }

    @Test
    public void locationPromptIsRefusedWhenDisabled() {
        // Starts true, so the assertion proves the callback ran with allow false; the test passes
        // only while Config.LOCATIONENABLED is false.
        final boolean[] allowed = {true};
        web(start()).getWebChromeClient().onGeolocationPermissionsShowPrompt(Config.HOMEPAGE, new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        assertFalse(allowed[0]);
    }

    @Test
    public void navigationShowsEnabledBlocksAndLoadsTheTappedPath() {
        MainActivity activity = start();
        // Three enabled nav items plus the trailing menu item.
        assertEquals(4, activity.binding.dhirmenu.getChildCount());
        String[] labels = {"home", "blog", "account", "menu"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) activity.binding.dhirmenu.getChildAt(i)).getText().toString());
        }
        // onCreate selects the first item before any tap.
        assertTrue(activity.binding.dhirmenu.getChildAt(0).isSelected());
        click(activity, "blog");
        assertEquals(Config.NAV2_PATH, web(activity).getLastLoadedUrl());
        assertTrue(activity.binding.dhirmenu.getChildAt(1).isSelected());
        assertFalse(activity.binding.dhirmenu.getChildAt(0).isSelected());
    }

    @Test
    public void menuOpensAndClosesTheSheet() {
        MainActivity activity = start();
        click(activity, "menu");
        assertEquals(View.VISIBLE, activity.binding.bottomsheet.getVisibility());
        click(activity, "menu");
        assertEquals(View.GONE, activity.binding.bottomsheet.getVisibility());
    }

    @Test
    public void addsAndRemovesBookmarkOfTheShowingPage() {
        MainActivity activity = start();
        // An 8x8 favicon makes the stored bookmark carry a PNG blob, so its row in the sheet gets
        // a BitmapDrawable.
        web(activity).setFavicon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(activity, "menu");
        click(activity, "add bookmark");
        assertNotNull(activity.appDataBaseAdapter.getSingleBookmark(Config.HOMEPAGE));
        // After adding there are three rows: the toggle, the QR code row and the one bookmark at
        // index 2.
        assertEquals(3, activity.binding.vmenuContainer.getChildCount());
        TextView row = (TextView) activity.binding.vmenuContainer.getChildAt(0);
        assertEquals("remove bookmark", row.getText().toString());
        assertTrue(((TextView) activity.binding.vmenuContainer.getChildAt(2)).getCompoundDrawables()[0] instanceof BitmapDrawable);
        // The first row now removes the bookmark, and the rebuilt sheet drops to two rows.
        row.performClick();
        assertNull(activity.appDataBaseAdapter.getSingleBookmark(Config.HOMEPAGE));
        assertEquals(2, activity.binding.vmenuContainer.getChildCount());
        assertEquals("add bookmark", ((TextView) activity.binding.vmenuContainer.getChildAt(0)).getText().toString());
    }

    @Test
    public void storedBookmarkOpensAndHidesTheSheet() {
        MainActivity activity = start();
        // Inserted after start; it still appears, because fillMenu reads the table each time the
        // sheet opens.
        activity.appDataBaseAdapter.insertBookmark("https://mysite.example/blog", "Our blog", null);
        click(activity, "menu");
        click(activity, "Our blog");
        assertEquals("https://mysite.example/blog", web(activity).getLastLoadedUrl());
        assertEquals(View.GONE, activity.binding.bottomsheet.getVisibility());
    }

    @Test
    public void qrDialogEncodesThePageAndSharesIt() throws Exception {
        MainActivity activity = start();
        click(activity, "menu");
        click(activity, "QR code");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The QR image is read back as pixels and decoded with ZXing's reader, which proves the
        // code holds the home page URL.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qrimg)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(Config.HOMEPAGE, new QRCodeReader().decode(image).getText());
        dialog.findViewById(R.id.sharebutton).performClick();
        // The share button starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(Config.HOMEPAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void policyShowsUntilAccepted() {
        start();
        // No acceptance is stored on the first start, so the latest dialog is the policy dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Config.POLICY_PATH, shadowOf((WebView) dialog.findViewById(R.id.privacy_webview)).getLastLoadedUrl());
        // Accepting stores the setting, and idling the looper lets the dialog dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        int shown = ShadowDialog.getShownDialogs().size();
        // The second start finds the stored acceptance and shows nothing, so the count of shown
        // dialogs is unchanged.
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
