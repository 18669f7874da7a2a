/*
 * Enables or disables the card form fragment's action text from a Boolean LiveData value, giving
 * it the primary color resource when enabled and the other color resource when disabled.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class ButtonStateObserver<T> implements Observer {

    public final CardFormFragment fragment;

    public ButtonStateObserver(CardFormFragment cardFormFragment) {
        this.fragment = cardFormFragment;
    }

    @Override
    public void onChanged(Object obj) {

        if (((Boolean) obj).booleanValue()) {
            TextView textView = this.fragment.actionTextView;
            if (textView != null) {
                textView.setEnabled(true);
                // The color is looked up through the fragment's current context each time the
                // value changes, so the fragment must be attached when this runs.
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.getContext(), R.color.one_payu_colorPrimary));
            }
            return;
        }
        TextView textView = this.fragment.actionTextView;
        if (textView != null) {
            textView.setEnabled(false);
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_8f9dbd));
        }
    }
}
