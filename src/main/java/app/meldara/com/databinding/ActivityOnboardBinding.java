/*
 * Gives typed access to the activity_onboard layout, whose only required view is the
 * onboardcontainer LinearLayout. inflate builds the layout and bind checks for that view, failing
 * with a NullPointerException that names it when it is absent.
 */
package app.meldara.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.meldara.com.R;

public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout onboardcontainer;

  private ActivityOnboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout onboardcontainer) {
    this.rootView = rootView;
    this.onboardcontainer = onboardcontainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; the root is attached afterwards only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboardcontainer;
      LinearLayout onboardcontainer = rootView.findViewById(id);
      if (onboardcontainer == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout without a check, so a layout with another root type
      // throws ClassCastException here.
      return new ActivityOnboardBinding((CoordinatorLayout) rootView, onboardcontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
