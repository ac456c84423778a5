/*
 * A WebView that turns on JavaScript and DOM storage as soon as it is inflated from layout.
 */
package app.meldara.com;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DhirView extends WebView {

    public DhirView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
