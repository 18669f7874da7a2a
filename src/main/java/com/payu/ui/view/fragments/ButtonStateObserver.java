package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * Mirrors a boolean from the card form view model onto the action text's enabled state and colour.
 */
public final class ButtonStateObserver<T> implements Observer {

    public final CardFormFragment fragment;

    public ButtonStateObserver(CardFormFragment cardFormFragment) {
        this.fragment = cardFormFragment;
    }

    @Override
    public void onChanged(Object obj) {

        // Enabled uses the primary colour and disabled uses a grey tone. Enabled state and colour
        // always change together.
        if (((Boolean) obj).booleanValue()) {
            TextView textView = this.fragment.actionTextView;
            if (textView != null) {
                textView.setEnabled(true);
            }
            CardFormFragment cardFormFragment = this.fragment;
            TextView textView2 = cardFormFragment.actionTextView;
            if (textView2 != null) {
                // Passes getContext() to the colour lookup without a check, so this assumes the
                // fragment is still attached.
                textView2.setTextColor(androidx.core.content.ContextCompat.getColor(cardFormFragment.getContext(), R.color.one_payu_colorPrimary));
                return;
            }
            return;
        }
        TextView textView3 = this.fragment.actionTextView;
        if (textView3 != null) {
            textView3.setEnabled(false);
        }
        CardFormFragment cardFormFragment2 = this.fragment;
        TextView textView4 = cardFormFragment2.actionTextView;
        if (textView4 != null) {
            textView4.setTextColor(androidx.core.content.ContextCompat.getColor(cardFormFragment2.getContext(), R.color.payu_color_8f9dbd));
        }
    }
}
