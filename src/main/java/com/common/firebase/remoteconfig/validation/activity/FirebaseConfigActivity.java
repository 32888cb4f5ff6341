/*
 * Shows the app's remote config entries in a list. onCreate inflates the layout, checks that the
 * recycler, search icon and toolbar exist, sets up the status bar and insets, wires the click
 * handlers and the adapter, then loads the entries. loadConfigs builds one FirebaseConfig per
 * default key from FirebaseRemoteConfigManager, pairing the current value with the default, and
 * hands the list to the adapter. It runs again in every onResume, so the list is rebuilt each time
 * the screen returns to the front, and it needs the adapter that onCreate creates.
 */
package com.common.firebase.remoteconfig.validation.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import com.common.firebase.remoteconfig.validation.model.FirebaseConfig;
import com.ixvonix.lib.ConfigItemClickCallback;
import com.ixvonix.lib.ApplyInsetsListener;
import com.ixvonix.lib.ConfigClickListener;
import com.ixvonix.lib.FirebaseConfigAdapter;
import com.ixvonix.lib.FirebaseConfigViewModel;
import com.ixvonix.lib.FirebaseConfigViewModelFactory;
import com.ixvonix.lib.LayoutBinding;
import com.ixvonix.lib.StatusBarAppearance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FirebaseConfigActivity extends AppCompatActivity {

    /**
     * Written as the whole system UI visibility value on pre-R devices, so it clears the light
     * status bar flag.
     */
    private static final int NO_FLAGS = 0;
    public FirebaseConfigAdapter adapter;
    public FirebaseConfigViewModel viewModel;
    /**
     * Assigned in onCreate; its first, second and third children are the recycler, the search icon
     * and the toolbar, in that order.
     */
    public LayoutBinding binding;

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; the cast on the next line requires the layout's root to be a
        // LinearLayout.
        View view = layoutInflater.inflate(R.layout.activity_firebase_config, null, false);
        LinearLayout root = (LinearLayout) view;
        int viewId = R.id.recycler_config;
        // The lookups run in order, and viewId always holds the id being checked, so if one lookup
        // fails the exception at the end names that view.
        RecyclerView recyclerConfig = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (recyclerConfig != null) {
            viewId = R.id.search;
            ImageView search = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (search != null) {
                viewId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, viewId);
                if (toolbar != null) {
                    binding = new LayoutBinding(root, recyclerConfig, search, toolbar, 2);
                    // Edge-to-edge is enabled before setContentView, so the content is laid out
                    // under the system bars from the start.
                    EdgeToEdge.enable(this);
                    setContentView((LinearLayout) binding.root);

                    //region Status bar icon colors
                    int statusBarColor = Color.BLACK;
                    Window window = getWindow();

                    window.setStatusBarColor(statusBarColor);
                    // Dark icons unless the status bar color is dark
                    boolean isDarkColor = ColorUtils.calculateLuminance(statusBarColor) < 0.5;
                    // API 30 and later use the insets controller; older versions fall back to the
                    // system UI visibility flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowInsetsController controller = window.getInsetsController();
                        if (controller != null) {
                            if (isDarkColor) {
                                StatusBarAppearance.applyForDarkBackground(controller);
                            } else {
                                StatusBarAppearance.applyForLightBackground(controller);
                            }
                        }
                    } else {
                        View decorView = window.getDecorView();
                        // With black, isDarkColor is true, so NO_FLAGS (0) is written and the
                        // light status bar flag is removed.
                        decorView.setSystemUiVisibility(isDarkColor ? NO_FLAGS : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    //endregion

                    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ApplyInsetsListener(10));


                    FirebaseConfigViewModelFactory factory = new FirebaseConfigViewModelFactory();
                    // The provider is scoped to this activity, so the same view model instance
                    // survives configuration changes.
                    viewModel = new ViewModelProvider(this, factory).get(FirebaseConfigViewModel.class);

                    ((Toolbar) binding.thirdChild).setNavigationOnClickListener(new ConfigClickListener(this, 0));
                    ((ImageView) binding.secondChild).setOnClickListener(new ConfigClickListener(this, 1));
                    // The adapter must exist before loadConfigs runs, because loadConfigs submits
                    // its list straight to it.
                    adapter = new FirebaseConfigAdapter(new ConfigItemClickCallback(this));
                    ((RecyclerView) binding.firstChild).setLayoutManager(new LinearLayoutManager(this));
                    ((RecyclerView) binding.firstChild).setAdapter(adapter);

                    // On first start this load is followed by the one in onResume, so the list is
                    // built twice.
                    loadConfigs();
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that view's id goes into
        // the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadConfigs();
    }

    public final void loadConfigs() {
        // The keys come from a HashMap, so the rows follow its iteration order, not sorted order.
        List<String> keys = new ArrayList<>(FirebaseRemoteConfigManager.getInstance().getDefaults().keySet());
        HashMap<String, Object> defaushtConfig = FirebaseRemoteConfigManager.getInstance().getDefaults();
        List<FirebaseConfig> firebaseConfigs = new ArrayList<>();
        for (String key : keys) {
            FirebaseRemoteConfigManager store = FirebaseRemoteConfigManager.getInstance();
            // The fallback is String.valueOf of the default, so a null default is passed as
            // "null", while defaultValue below becomes "".
            String value = store.getString(key, String.valueOf(store.getDefaults().get(key)));
            Object defaultEntry = defaushtConfig.get(key);
            String defaultValue = defaultEntry != null && defaultEntry.toString() != null ? defaultEntry.toString() : "";
            firebaseConfigs.add(new FirebaseConfig(key, value, defaultValue));
        }
        // Each call hands the adapter a freshly built list; nothing is kept between loads.
        adapter.submitList(firebaseConfigs);
    }
}
