package com.norsalix.art.activity.fragment;

/**
 * The name some dialogs use for the base of the app's dialogs; it is BaseDialogFragment.
 */
public abstract class BaseDialog extends BaseDialogFragment {
}
