/*
 * Shows each non-empty message emitted for the owning EmiFragment as error text under the input
 * field, and switches the field to its rounded edit-text background. An empty message changes
 * nothing, so earlier text and visibility stay as they were.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.R;

// Observer for non-empty text in EmiFragment
public final class NonEmptyTextObserver<T> implements androidx.lifecycle.Observer<T> {
    public final EmiFragment owner;

    @Override
    public final void onChanged(T value) {
        String message = (String) value;
        // A null message throws here, so the source must emit a String, which may be empty.
        if (!message.isEmpty()) {
            if (owner.inputField != null) {
                owner.inputField.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }
            if (owner.errorText != null) {
                owner.errorText.setText(message);
            }
            if (owner.errorText != null) {
                owner.errorText.setVisibility(View.VISIBLE);
            }
            if (owner.errorText != null) {
                owner.errorText.setTextColor(androidx.core.content.ContextCompat.getColor(owner.getContext(), R.color.payu_color_0065ff));
            }
        }
    }

    public NonEmptyTextObserver(EmiFragment emiFragment) {
        this.owner = emiFragment;
    }
}
