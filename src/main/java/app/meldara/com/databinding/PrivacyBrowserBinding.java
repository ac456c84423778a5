/*
 * Gives typed access to the privacy_browser layout, a RelativeLayout root holding one WebView.
 * bind returns an instance only when the privacy_webview id is found and otherwise throws a
 * NullPointerException naming it.
 */
package app.meldara.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.meldara.com.R;

public final class PrivacyBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView privacyWebview;

  private PrivacyBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView privacyWebview) {
    this.rootView = rootView;
    this.privacyWebview = privacyWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that a given parent only provides layout parameters; with
    // attachToParent true the root is added here, and a null parent would then fail at addView.
    View root = inflater.inflate(R.layout.privacy_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_webview;
      WebView privacyWebview = rootView.findViewById(id);
      if (privacyWebview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; another root type throws
      // ClassCastException.
      return new PrivacyBrowserBinding((RelativeLayout) rootView, privacyWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
