/*
 * Binds the activity_web layout, whose ConstraintLayout root holds a close-button layout, a
 * progress bar and a WebView. inflate builds the tree, and bind resolves the three children by id
 * in a fixed order, wrapping the close button in DialogCloseButtonBinding. The results go to the
 * private constructor, which stores them in public final fields. A missing child makes bind throw
 * a NullPointerException naming its resource id, so no half-filled binding is returned.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWebBinding {
  /**
   * rootView and container hold the same ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final DialogCloseButtonBinding webActivityCloseButton;

  public final ProgressBar webActivityProgressBar;

  public final WebView webActivityWebView;

  private ActivityWebBinding(ConstraintLayout rootView,
      ConstraintLayout container,
      DialogCloseButtonBinding webActivityCloseButton,
      ProgressBar webActivityProgressBar, WebView webActivityWebView) {
    this.rootView = rootView;
    this.container = container;
    this.webActivityCloseButton = webActivityCloseButton;
    this.webActivityProgressBar = webActivityProgressBar;
    this.webActivityWebView = webActivityWebView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, and adding happens below. A
   * non-null parent is needed when attachToParent is true.
   */
  public static ActivityWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type fails at once with
      // ClassCastException, ahead of any missing-id check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The found view is passed to DialogCloseButtonBinding.bind rather than cast.
      id = R.id.webActivityCloseButton;
      View webActivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (webActivityCloseButton == null) {
        break missingId;
      }
      DialogCloseButtonBinding webActivityCloseButtonBinding = DialogCloseButtonBinding.bind(webActivityCloseButton);

      id = R.id.webActivityProgressBar;
      ProgressBar webActivityProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webActivityProgressBar == null) {
        break missingId;
      }

      id = R.id.webActivityWebView;
      WebView webActivityWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webActivityWebView == null) {
        break missingId;
      }

      return new ActivityWebBinding((ConstraintLayout) rootView, container,
          webActivityCloseButtonBinding, webActivityProgressBar, webActivityWebView);
    }
    // For example, without webActivityWebView the two earlier ids pass and the message ends in
    // id/webActivityWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
