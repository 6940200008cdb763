/*
 * Binds the select_coach_header_first layout, which exposes no child views, only its LinearLayout
 * root. inflate builds that root and bind checks nothing but the root itself.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

public final class SelectCoachHeaderFirstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    private SelectCoachHeaderFirstBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectCoachHeaderFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectCoachHeaderFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_coach_header_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectCoachHeaderFirstBinding bind(@NonNull View rootView) {
        // This explicit check stands in for the child lookups; without it a null root would pass
        // the cast and produce a binding that holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root of any class other than LinearLayout fails here with ClassCastException.
        return new SelectCoachHeaderFirstBinding((LinearLayout) rootView);
    }
}
