/*
 * Holds typed references to the views of the activity_main layout so callers reach them without
 * their own findViewById calls. inflate builds the view tree from the layout and hands it to bind.
 * bind looks up each required id in a fixed order and either returns a filled instance or throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once in
 * the private constructor, so an instance exists only when every view was found.
 */
package app.meldara.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.meldara.com.DhirView;
import app.meldara.com.R;
import app.meldara.com.nav.DhirHMenu;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here rather than looking it up by
   * id.
   */
  @NonNull
  public final CoordinatorLayout activityMain;

  @NonNull
  public final LinearLayout bottomnavspace;

  @NonNull
  public final LinearLayoutCompat bottomsheet;

  @NonNull
  public final DhirView browserview;

  @NonNull
  public final DhirHMenu dhirmenu;

  @NonNull
  public final RelativeLayout errorlayout;

  @NonNull
  public final TextView errortext;

  @NonNull
  public final ImageView errpic;

  @NonNull
  public final NestedScrollView menuscrollview;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final LinearLayout vmenuContainer;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityMain, @NonNull LinearLayout bottomnavspace,
      @NonNull LinearLayoutCompat bottomsheet, @NonNull DhirView browserview,
      @NonNull DhirHMenu dhirmenu, @NonNull RelativeLayout errorlayout,
      @NonNull TextView errortext, @NonNull ImageView errpic,
      @NonNull NestedScrollView menuscrollview, @NonNull ProgressBar progressBar2,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull LinearLayout vmenuContainer) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.bottomnavspace = bottomnavspace;
    this.bottomsheet = bottomsheet;
    this.browserview = browserview;
    this.dhirmenu = dhirmenu;
    this.errorlayout = errorlayout;
    this.errortext = errortext;
    this.errpic = errpic;
    this.menuscrollview = menuscrollview;
    this.progressBar2 = progressBar2;
    this.swiperefreshlayout = swiperefreshlayout;
    this.vmenuContainer = vmenuContainer;
  }

  /**
   * Returns the root CoordinatorLayout of the inflated layout, the view an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so that parent only supplies layout
   * parameters. When attachToParent is true the root is added by hand, and calling addView on a
   * null parent then throws a NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Any break leaves this labelled block past the return and lands on the throw below; the
    // constructor is reached only when every lookup succeeds.
    missingId: {
      // Cast without a check: a root that is not a CoordinatorLayout throws ClassCastException
      // here, before any id is searched.
      final CoordinatorLayout activityMain = (CoordinatorLayout) rootView;

      id = R.id.bottomnavspace;
      LinearLayout bottomnavspace = rootView.findViewById(id);
      if (bottomnavspace == null) {
        break missingId;
      }

      id = R.id.bottomsheet;
      LinearLayoutCompat bottomsheet = rootView.findViewById(id);
      if (bottomsheet == null) {
        break missingId;
      }

      id = R.id.browserview;
      DhirView browserview = rootView.findViewById(id);
      if (browserview == null) {
        break missingId;
      }

      id = R.id.dhirmenu;
      DhirHMenu dhirmenu = rootView.findViewById(id);
      if (dhirmenu == null) {
        break missingId;
      }

      id = R.id.errorlayout;
      RelativeLayout errorlayout = rootView.findViewById(id);
      if (errorlayout == null) {
        break missingId;
      }

      id = R.id.errortext;
      TextView errortext = rootView.findViewById(id);
      if (errortext == null) {
        break missingId;
      }

      id = R.id.errpic;
      ImageView errpic = rootView.findViewById(id);
      if (errpic == null) {
        break missingId;
      }

      id = R.id.menuscrollview;
      NestedScrollView menuscrollview = rootView.findViewById(id);
      if (menuscrollview == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = rootView.findViewById(id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.vmenu_container;
      LinearLayout vmenuContainer = rootView.findViewById(id);
      if (vmenuContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, activityMain, bottomnavspace,
          bottomsheet, browserview, dhirmenu, errorlayout, errortext, errpic, menuscrollview,
          progressBar2, swiperefreshlayout, vmenuContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if browserview is found but dhirmenu is not, the break happens with id set to
    // R.id.dhirmenu, the remaining lookups are skipped and the error names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
