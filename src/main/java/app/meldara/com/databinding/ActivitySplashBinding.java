/*
 * Gives typed access to the activity_splash layout: the LinearLayout root plus the computer and
 * phone images and the slogan text. bind looks them up in that order and stops at the first one
 * that is missing, throwing a NullPointerException with its resource name. Otherwise it returns an
 * instance holding all three.
 */
package app.meldara.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.meldara.com.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView computer;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final TextView slogan;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView computer,
      @NonNull ImageView phone, @NonNull TextView slogan) {
    this.rootView = rootView;
    this.computer = computer;
    this.phone = phone;
    this.slogan = slogan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the returned root has no parent and must be
    // attached by the caller, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below reports the view that was not found, e.g.
    // R.id.phone when computer exists but phone does not.
    int id;
    missingId: {
      id = R.id.computer;
      ImageView computer = rootView.findViewById(id);
      if (computer == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = rootView.findViewById(id);
      if (slogan == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, computer, phone, slogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
