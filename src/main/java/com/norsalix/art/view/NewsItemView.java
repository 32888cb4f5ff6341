package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;

import com.ixvonix.lib.MultiClickListener;
import com.norsalix.art.model.NewsInfo;

/**
 * One post of the news page as a view; tapping it opens the post's link through the callback
 * (MultiClickListener kind 17).
 */
public class NewsItemView extends AppCompatTextView {

    public static final DiffUtil.ItemCallback<NewsInfo> DIFF_CALLBACK = NewsAdapter.DIFF_CALLBACK;

    /** Opens a post's link. */
    public interface Callback {
        void openUrl(String url);
    }

    public Callback callback;

    public NewsItemView(@NonNull Context context) {
        super(context);
    }

    public NewsItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(NewsInfo item) {
        setText(item.getReferenceKey());
        setOnClickListener(new MultiClickListener(17, item, this));
    }
}
