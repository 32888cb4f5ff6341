/*
 * Shows the remote-config values held by `FirebaseRemoteConfigManager` as a list, plus whether a
 * config was received and when. `onCreate` copies the manager's key-value map into
 * `FirebaseAdapter`. A non-zero fetch timestamp counts as received.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.FirebaseAdapter;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ListUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class FirebaseVerificationActivity extends BaseActivity {
    public AppCompatTextView tvReceived;
    public AppCompatTextView tvReceivedTime;
    public RecyclerView rvList;
    public FirebaseAdapter firebaseAdapter;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_firebase_verification);
        View view = this.findViewById(R.id.rv_firebase_list);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.rv_firebase_list)");
        this.rvList = (RecyclerView) view;
        this.firebaseAdapter = new FirebaseAdapter(this);
        this.rvList.setAdapter(this.firebaseAdapter);
        RecyclerView recyclerView = this.rvList;
        // A grid with a span of 1 lays rows out like a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        FirebaseAdapter adapter = this.firebaseAdapter;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.getInstance();
        // The map comes from the instance obtained with this context; the `manager` fetched on the
        // line above is not read.
        HashMap configValues = FirebaseRemoteConfigManager.Companion.getInstance(this).getConfigValues();
        // Values and keys are cleared before refilling so repeated calls never duplicate entries.
        // Keys come from a `HashMap` key set, so their order follows hash iteration, not any sort.
        adapter.values.clear();
        adapter.values.putAll(configValues);
        adapter.keys.clear();
        adapter.keys.addAll(ListUtils.toList(configValues.keySet()));
        adapter.notifyDataSetChanged();
        view = this.findViewById(R.id.tv_received_value);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_received_value)");
        this.tvReceived = (AppCompatTextView) view;
        view = this.findViewById(R.id.tv_received_time_value);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_received_time_value)");
        this.tvReceivedTime = (AppCompatTextView) view;
        long timestamp = FirebaseRemoteConfigManager.Companion.getInstance(this).getTimestamp();
        boolean received = false;
        // Zero means no timestamp was recorded. For example, 0 gives "false", and the time field
        // then shows the epoch in the local time zone.
        if (timestamp != 0L) {
            received = true;
        }
        this.tvReceived.setText(String.valueOf(received));
        // `HH` gives a 24-hour clock, so 3 pm shows as 15.
        this.tvReceivedTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(timestamp)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts",ev);
        return super.dispatchTouchEvent(ev);
    }
}
