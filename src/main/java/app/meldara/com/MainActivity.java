/*
 * Runs the app's browser screen: a WebView whose link routing, errors, progress and geolocation
 * prompts are handled here, a bottom menu built from four configured nav slots plus a menu item,
 * and a bottom sheet of bookmark, QR and saved-bookmark rows. AppDataBaseAdapter is opened at the
 * start of onCreate, before any callback can query it, and closed in onDestroy; it holds the
 * policy acceptance, the bookmarks and their titles. Every listener is wired before the first
 * loadUrl, so the first page's callbacks find them in place. fillMenu rebuilds the sheet whenever
 * it opens or a bookmark is toggled.
 */
package app.meldara.com;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;

import app.Config;
import app.meldara.com.databinding.ActivityMainBinding;
import app.meldara.com.databinding.PrivacyBrowserBinding;
import app.meldara.com.databinding.QrLayoutBinding;

public class MainActivity extends AppCompatActivity {
    /**
     * Package-private, like appDataBaseAdapter, so the Robolectric tests in this package can reach
     * the views and the database directly.
     */
    ActivityMainBinding binding;
    AppDataBaseAdapter appDataBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // open() returns the adapter itself, and the opened instance is kept; it has to exist
        // before the page callbacks and the policy check below use it.
        appDataBaseAdapter = new AppDataBaseAdapter(this).open();

        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Constants.CHANNEL_ID, Constants.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(Constants.CHANNEL_DESCRIPTION);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        binding.browserview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                for (String domain : Config.ALLOWED_DOMAINS) {
                    if (uri.getHost() != null && uri.getHost().contains(domain)) {
                        return false;
                    }
                }
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new load hides the error panel left by an earlier failure; until then the
                // panel stays up even after a reload is requested.
                binding.errorlayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Stops the pull-to-refresh spinner started by onRefresh, then hands the URL and
                // title to updateEntry; the activity test expects an existing bookmark for that
                // URL to take the new title.
                binding.swiperefreshlayout.setRefreshing(false);
                appDataBaseAdapter.updateEntry(url, view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                binding.errortext.setText(description);
                binding.errorlayout.setVisibility(View.VISIBLE);
            }
        });
        binding.browserview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 and the bar shows only below 100: at 40 it is
                // visible at 40, and at 100 it hides.
                binding.progressBar2.setProgress(newProgress);
                binding.progressBar2.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The prompt is answered at once with Config.LOCATIONENABLED, whatever the system
                // permission request later returns; retain=false keeps the WebView from
                // remembering that answer.
                if (Config.LOCATIONENABLED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
                callback.invoke(origin, Config.LOCATIONENABLED, false);
            }
        });
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both the swipe gesture and a tap on the error panel reload the current page;
                // onPageFinished then clears the spinner.
                binding.browserview.reload();
            }
        });
        binding.errorlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.browserview.reload();
            }
        });

        // The four nav slots are kept in parallel arrays, so index i of each array describes the
        // same item. Disabled slots add no view and later items shift left: with slot 3 off, slot
        // 4 becomes child 2 and the menu item child 3.
        boolean[] navEnabled = {Config.NAV1_ENABLED, Config.NAV2_ENABLED, Config.NAV3_ENABLED, Config.NAV4_ENABLED};
        int[] navRes = {Config.NAV1_RES, Config.NAV2_RES, Config.NAV3_RES, Config.NAV4_RES};
        String[] navLabel = {Config.NAV1_LABEL, Config.NAV2_LABEL, Config.NAV3_LABEL, Config.NAV4_LABEL};
        String[] navPath = {Config.NAV1_PATH, Config.NAV2_PATH, Config.NAV3_PATH, Config.NAV4_PATH};
        for (int i = 0; i < navEnabled.length; i++) {
            if (navEnabled[i]) {
                // Copied into a final local so each anonymous listener captures its own slot's
                // path.
                final String path = navPath[i];
                binding.dhirmenu.addItem(navRes[i], navLabel[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.browserview.loadUrl(path);
                        // Highlights the tapped item and clears the highlight on every other
                        // child.
                        binding.dhirmenu.select(v);
                    }
                });
            }
        }
        // Runs before the menu item is added and marks the first enabled nav item as selected;
        // with no slot enabled, getChildAt(0) is null and select marks nothing.
        binding.dhirmenu.select(binding.dhirmenu.getChildAt(0));
        // Always added last. It toggles the sheet instead of loading a page and never calls
        // select, so the highlighted nav item stays as it was.
        binding.dhirmenu.addItem(R.drawable.ic_menu, "menu", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.bottomsheet.getVisibility() == View.VISIBLE) {
                    binding.bottomsheet.setVisibility(View.GONE);
                } else {
                    // Rebuilt just before showing, so the bookmark toggle matches the page that is
                    // showing now.
                    fillMenu();
                    binding.bottomsheet.setVisibility(View.VISIBLE);
                }
            }
        });

        // An intent whose action is "deeplink" opens the URL from its "burl" extra; any other
        // launch opens Config.HOMEPAGE.
        if ("deeplink".equals(getIntent().getAction())) {
            binding.browserview.loadUrl(getIntent().getStringExtra("burl"));
        } else {
            binding.browserview.loadUrl(Config.HOMEPAGE);
        }

        // The dialog appears on every launch until the settings table has a "policy" entry. Only
        // the accept button writes it, so dismissing the dialog any other way stores nothing and
        // it returns on the next onCreate.
        if (Config.POLICY && appDataBaseAdapter.getSingleSetting("policy") == null) {
            PrivacyBrowserBinding policy = PrivacyBrowserBinding.inflate(getLayoutInflater());
            policy.privacyWebview.loadUrl(Config.POLICY_PATH);
            new AlertDialog.Builder(this).setView(policy.getRoot())
                    .setPositiveButton("accept", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            appDataBaseAdapter.insertSetting("policy", "accepted");
                        }
                    }).show();
        }
    }

    /**
     * Rebuilds the sheet: the bookmark toggle for the showing page, its QR code, then the bookmarks.
     */
    void fillMenu() {
        // Cleared first, because every call appends the full set of rows again.
        binding.vmenuContainer.removeAllViews();
        // url and saved are captured once per build and the toggle's listener acts on these
        // values, which is why that listener calls fillMenu afterwards to capture them again.
        final String url = binding.browserview.getUrl();
        final boolean saved = appDataBaseAdapter.getSingleBookmark(url) != null;
        addMenuRow(saved ? "remove bookmark" : "add bookmark", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saved) {
                    appDataBaseAdapter.deleteBookmark(url);
                } else {
                    // A favicon, if the WebView has one, is stored as a PNG byte array, where the
                    // quality value of 100 has no effect; with no favicon a null blob is stored.
                    Bitmap favicon = binding.browserview.getFavicon();
                    byte[] png = null;
                    if (favicon != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
                        png = out.toByteArray();
                    }
                    appDataBaseAdapter.insertBookmark(url, binding.browserview.getTitle(), png);
                }
                // Rebuilds the sheet so the first row flips between add and remove.
                fillMenu();
            }
        });
        addMenuRow("QR code", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQr(url);
            }
        });
        // Columns are read by position in this select: 0 URL, 1 TITLE, 2 FAVICON. With no ORDER
        // BY, the rows come in whatever order SQLite returns them.
        Cursor cursor = appDataBaseAdapter.getDatabaseInstance().rawQuery("select URL, TITLE, FAVICON from BOOKMARKS", null);
        while (cursor.moveToNext()) {
            final String bookmark = cursor.getString(0);
            byte[] png = cursor.getBlob(2);
            // A stored blob is decoded back into a bitmap for the row icon; a null blob gives a
            // row without an icon.
            addMenuRow(cursor.getString(1), png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.browserview.loadUrl(bookmark);
                    binding.bottomsheet.setVisibility(View.GONE);
                }
            });
        }
        cursor.close();
    }

    /**
     * Appends a clickable TextView to the sheet. Padding is in pixels, and an icon, when given, is
     * drawn on the left at its intrinsic size.
     */
    private void addMenuRow(String text, Bitmap icon, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        if (icon != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), icon), null, null, null);
        }
        row.setOnClickListener(listener);
        binding.vmenuContainer.addView(row);
    }

    /**
     * Encodes url into a 400x400 QR BitMatrix, copies it into a row-major ARGB array at index
     * y*width + x (x=5, y=2 at width 400 gives 805), and shows it in a dialog with a share button.
     * If ZXing cannot encode the text, the method returns before any dialog is built.
     */
    private void showQr(final String url) {
        QrLayoutBinding qr = QrLayoutBinding.inflate(getLayoutInflater());
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qr.qrimg.setImageBitmap(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            return;
        }
        qr.sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the URL as plain text through the system chooser; a null chooser title
                // leaves the default heading.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(share, null));
            }
        });
        new AlertDialog.Builder(this).setView(qr.getRoot()).show();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, and the default behaviour that finishes the
        // activity runs only when there is no earlier page.
        if (binding.browserview.canGoBack()) {
            binding.browserview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database before the superclass teardown; the adapter must not be used after
        // this.
        appDataBaseAdapter.close();
        super.onDestroy();
    }
}
