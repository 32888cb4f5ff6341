/*
 * No-op dismiss listener: onDismiss ignores the dialog closing entirely.
 */
package com.norsalix.art.activity.fragment;

public final class DismissListener implements BaseEventDialog.OnDismissListener {
    @Override
    public final void onDismiss() {
    }
}
