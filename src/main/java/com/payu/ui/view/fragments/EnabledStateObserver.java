/*
 * Copies each emitted Boolean onto the owning EmiFragment's action button, setting both its
 * enabled flag and its opacity so a disabled button also looks dimmed.
 */
package com.payu.ui.view.fragments;

// Observer for button enabled state in EmiFragment
public final class EnabledStateObserver<T> implements androidx.lifecycle.Observer<T> {
    public final EmiFragment owner;

    @Override
    public final void onChanged(T value) {
        boolean enabled = (Boolean) value;
        if (enabled) {
            if (owner.actionButton != null) {
                owner.actionButton.setAlpha(1.0f);
                owner.actionButton.setEnabled(true);
            }
        } else {
            if (owner.actionButton != null) {
                // Half opacity marks the disabled state, and both branches set alpha and enabled
                // together so the two stay in step.
                owner.actionButton.setAlpha(0.5f);
                owner.actionButton.setEnabled(false);
            }
        }
    }

    public EnabledStateObserver(EmiFragment emiFragment) {
        this.owner = emiFragment;
    }
}
