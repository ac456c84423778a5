/*
 * Gives typed access to the qr_layout layout: a RelativeLayout root with the qrimg image and the
 * sharebutton button. bind looks up qrimg first and sharebutton second, so when both are missing
 * the error names qrimg. If both are found it wraps them with the root.
 */
package app.meldara.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.meldara.com.R;

public final class QrLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qrimg;

  @NonNull
  public final Button sharebutton;

  private QrLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qrimg,
      @NonNull Button sharebutton) {
    this.rootView = rootView;
    this.qrimg = qrimg;
    this.sharebutton = sharebutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, then added to parent by hand only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qrimg;
      ImageView qrimg = rootView.findViewById(id);
      if (qrimg == null) {
        break missingId;
      }

      id = R.id.sharebutton;
      Button sharebutton = rootView.findViewById(id);
      if (sharebutton == null) {
        break missingId;
      }

      return new QrLayoutBinding((RelativeLayout) rootView, qrimg, sharebutton);
    }
    // getResourceName converts the stored numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
