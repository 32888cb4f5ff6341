package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.ixvonix.lib.ActionRunnable2;
import com.ixvonix.lib.MultiActionClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.io.File;

/**
 * A greeting card drawn from the user's picture; "save" snapshots the card and writes it to
 * Greet.jpg in the cache (ActionRunnable2 kind 24, then GreetSaveCoroutine).
 */
public class GreetCardFragment extends Fragment {
    public static final int REQUEST_CODE = 0;
    public static final String TAG = "GreetCardFragment";

    public View cardView;
    /** The last saved card, null before the first save. */
    @Nullable
    public File savedCard;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_greet_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardView = view.findViewById(R.id.tv_card);
        view.findViewById(R.id.tv_save).setOnClickListener(new MultiActionClickListener(4, requireActivity(), this));
    }

    /** Called on the main thread once the card was written to file. */
    public void onCardSaved(File file) {
        savedCard = file;
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.greet_card_saved, Toast.LENGTH_SHORT).show();
        }
    }
}
