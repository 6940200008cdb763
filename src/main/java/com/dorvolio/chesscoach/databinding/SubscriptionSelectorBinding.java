/*
 * Binds the subscription_selector layout, whose views are inflated straight into a parent the
 * caller supplies. Unlike the other bindings there is no parentless inflate and no attach flag:
 * the parent is mandatory and becomes the binding's root. bind then finds the three text views
 * under that root in order and throws for the first one missing.
 */
package com.dorvolio.chesscoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvolio.chesscoach.R;

import androidx.viewbinding.ViewBindings;

public final class SubscriptionSelectorBinding implements ViewBinding {
    /**
     * A plain View rather than a layout class, since the root is whatever container the views were
     * inflated into; bind applies no cast to it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView subscriptionSelectPerMonth;
    @NonNull
    public final TextView subscriptionSelectSubtitle;
    @NonNull
    public final TextView subscriptionSelectTitle;
    private SubscriptionSelectorBinding(@NonNull View rootView,
            @NonNull TextView subscriptionSelectPerMonth,
            @NonNull TextView subscriptionSelectSubtitle,
            @NonNull TextView subscriptionSelectTitle) {
        this.rootView = rootView;
        this.subscriptionSelectPerMonth = subscriptionSelectPerMonth;
        this.subscriptionSelectSubtitle = subscriptionSelectSubtitle;
        this.subscriptionSelectTitle = subscriptionSelectTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked first because the two-argument inflate below attaches its result to parent, and
        // bind is then called on parent itself.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate adds the layout's views to parent
        // immediately; its return value is unused because the lookups run on parent.
        inflater.inflate(R.layout.subscription_selector, parent);
        return bind(parent);
    }

    @NonNull
    public static SubscriptionSelectorBinding bind(@NonNull View rootView) {
        // The labeled block is left with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.subscriptionSelectPerMonth;
            TextView subscriptionSelectPerMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subscriptionSelectPerMonth == null) {
                break missingId;
            }

            id = R.id.subscriptionSelectSubtitle;
            TextView subscriptionSelectSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subscriptionSelectSubtitle == null) {
                break missingId;
            }

            id = R.id.subscriptionSelectTitle;
            TextView subscriptionSelectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subscriptionSelectTitle == null) {
                break missingId;
            }

            // rootView is passed through uncast, so any view holding the three texts yields a
            // binding.
            return new SubscriptionSelectorBinding(rootView, subscriptionSelectPerMonth,
                    subscriptionSelectSubtitle, subscriptionSelectTitle);
        }
        // Example: if subscriptionSelectPerMonth and subscriptionSelectSubtitle resolve but
        // subscriptionSelectTitle does not, id holds the title's id and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
