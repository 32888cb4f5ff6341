/*
 * Shows a delete-confirmation dialog whose two text views forward taps to an optional
 * DeleteConfirmListener. onCreate applies the base style, onCreateView inflates the layout and
 * configures the dialog window, and onViewCreated wires the delete and cancel views. The caller
 * sets the public listener field; while it is null, tapping delete does nothing and tapping cancel
 * only dismisses the dialog.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteConfirmDialogFragment extends BaseDialogFragment {
  public static final int DEFAULT_CODE;
  @Nullable public DeleteConfirmListener listener;

  static {
    DEFAULT_CODE = 0;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStyle();
  }

  @Nullable
  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.dialog_delete_confirm, container);
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        WindowUtils.setupDialogWindow(0, window, 1);
      }
    }

    return view;
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    AppCompatTextView tvDelete = view.findViewById(R.id.tv_delete);
    // Confirming does not dismiss the dialog, so the listener's onConfirm has to close it if that
    // is wanted.
    tvDelete.setOnClickListener(v -> {
      DeleteConfirmListener listener = this.listener;
      if (listener != null) {
        listener.onConfirm();
      }
    });

    AppCompatTextView tvCancel = view.findViewById(R.id.tv_cancel);
    tvCancel.setOnClickListener(v -> {
      DeleteConfirmListener listener = this.listener;
      if (listener != null) {
        listener.onCancel();
      }
      // Runs after onCancel, and the allowing-state-loss variant avoids an exception when the
      // host's state has already been saved.
      dismissAllowingStateLoss();
    });
  }

  public interface DeleteConfirmListener {
    void onConfirm();

    void onCancel();
  }
}
