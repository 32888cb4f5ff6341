package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.ConfirmClickListener;
import com.ixvonix.lib.TipsClickListener;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * RedeemConfirmDialogFragment is a DialogFragment that asks the user if they want to redeem a reward.
 */
public final class RedeemConfirmDialogFragment
        extends BaseDialogFragment
{
    /**
     * Flag value passed to WindowUtils.setupDialogWindow when this dialog's window is set up in
     * onCreateView.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Listener interface for handling the dialog confirmation.
     */
    @Nullable
    public RedeemConfirmListener listener;

    /**
     * The text view that displays the count of rewards to be redeemed.
     */
    public AppCompatTextView countText;

    /**
     * The image view representing the close button in the dialog.
     */
    public AppCompatImageView closeButton;

    /**
     * Button to confirm the redeem action.
     */
    public ConstraintLayout confirmButton;

    /**
     * Interface to be implemented by classes that want to listen for redeem confirmations.
     */
    public interface RedeemConfirmListener
    {
        void onConfirm();
    }

    /**
     * Called when the fragment is first created.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    /**
     * Initializes the views within the dialog.
     *
     * @param view               The view that was created by onCreateView.
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.iv_close);
        countText = view.findViewById(R.id.tv_count);
        confirmButton = view.findViewById(R.id.cl_button);

        // Shows 0 when no arguments were passed. Bundle.getInt also returns 0 when the "count" key
        // is missing.
        int count = 0;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            count = bundle.getInt("count");
        }
        // The count is shown as plain digits, so a count of 3 shows "3".
        countText.setText(String.valueOf(count));

        closeButton.setOnClickListener(new TipsClickListener(this, 13));

        confirmButton.setOnClickListener(new ConfirmClickListener(this, 7));
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The optional "from" argument picks the layout. A missing or null value keeps the spd
        // layout.
        String from = null;
        Bundle args = getArguments();
        if (args != null)
        {
            from = args.getString("from");
        }
        // The spd layout is the fallback for "spd", for null and for any unknown value. Only
        // "easter" switches to the easter layout.
        int layout = R.layout.dialog_spd_redeem_confirm;
        if (from != null)
        {
            switch (from)
            {
                case "easter":
                    layout = R.layout.dialog_easter_redeem_confirm;
                    break;
                case "spd":
                default:
                    break;
            }
        }

        View view = inflater.inflate(layout, container);
        final Dialog dialog = getDialog();
        // getDialog() can be null when the fragment is not shown as a dialog. Window setup is then
        // skipped and the view is still returned.
        if (null != dialog)
        {
            Window window = dialog.getWindow();
            if (null != window)
            {
                WindowUtils.setupDialogWindow(DEFAULT_FLAG, window, 1);
            }
        }

        return view;
    }
}
