/*
 * Wraps the chat_message layout, whose root is itself a TextView, so the binding has no child
 * fields and getRoot is the message view.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvolio.chesscoach.R;

/**
 * The view containing a single message in the chat.
 */
public final class ChatMessageBinding {
  @NonNull
  private final TextView rootView;

  private ChatMessageBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only checks are this explicit null test and the cast
    // below, which throws ClassCastException if the layout root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatMessageBinding((TextView) rootView);
  }
}
