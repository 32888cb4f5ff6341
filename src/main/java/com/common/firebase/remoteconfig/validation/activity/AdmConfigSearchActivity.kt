/*
 * Shows a searchable list of remote config entries and filters it from a search field. Views are
 * looked up by hand from the inflated layout and wrapped in the binding. The view model's configs
 * feed the adapter, and each search runs through adapter.filter. A search key passed in the intent
 * is held in searchKey until the first configs arrive; submitSearch then applies it once and
 * clears it. The clear and reset buttons both drop the filter, and a layout listener takes focus
 * off the field when the keyboard closes.
 */
package com.common.firebase.remoteconfig.validation.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixvonix.lib.ActivityAdmConfigSearchBinding
import com.ixvonix.lib.AdmConfigAdapter
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.ConfigViewModel
import com.ixvonix.lib.ConfigViewModelFactory
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.ixvonix.lib.RemoteConfigStore
import kotlinx.coroutines.launch

class AdmConfigSearchActivity : AppCompatActivity() {
    companion object {
        /**
         * Result of adapter.filter that shows the "no items be found" toast, both in the search
         * action and in submitSearch.
         */
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ActivityAdmConfigSearchBinding
    private lateinit var adapter: AdmConfigAdapter
    private lateinit var configViewModel: ConfigViewModel
    /**
     * Pending search from the "search_key" extra. submitSearch empties it after its first run, so
     * it is applied only once.
     */
    private lateinit var searchKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(R.layout.activity_adm_config_search, null, false)

        // Fails on the first view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each required view is checked before the binding is built. A null lookup throws through
        // missingView, so the binding never holds a missing view.
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_back) ?: missingView(R.id.btn_back)
        val btnClear = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_clear) ?: missingView(R.id.btn_clear)
        val btnReset = ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_reset) ?: missingView(R.id.btn_reset)
        // This view and simple_topbar are only checked for presence and are not kept.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_search_text) ?: missingView(R.id.cl_search_text)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: missingView(R.id.recyclerView)
        val search = ViewBindings.findChildViewById<EditText>(view, R.id.search) ?: missingView(R.id.search)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.simple_topbar) ?: missingView(R.id.simple_topbar)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = ActivityAdmConfigSearchBinding(root, btnBack, btnClear, btnReset, recyclerView, search, 1)
        setContentView(root)

        val window: Window = getWindow()
        window.statusBarColor = Color.BLACK
        // Dark status bar background needs light status bar icons
        val darkStatusBar = ColorUtils.calculateLuminance(Color.BLACK) < 0.5
        // API 30 and above set icon appearance through the insets controller; older versions fall
        // back to systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                if (darkStatusBar) {
                    // The mask covers only the light-status-bar bit, so other appearance bits stay
                    // as they are.
                    insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                } else {
                    insetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            }
        } else {
            val decorView = window.decorView
            // Assigning the whole value replaces any other flags already set on the decor view.
            decorView.systemUiVisibility = if (darkStatusBar) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // The shared context is set only when it is still null; an existing one is kept.
        if (AppContextHolder.context == null) {
            AppContextHolder.context = applicationContext
        }

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        // The callback refreshes only the row at the reported position. It runs after adapter is
        // assigned, so referring to adapter inside it is valid.
        adapter = AdmConfigAdapter { position -> adapter.notifyItemChanged(position) }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        val factory = ConfigViewModelFactory()
        configViewModel = ViewModelProvider(this@AdmConfigSearchActivity, factory)[ConfigViewModel::class.java]
        // A missing extra becomes an empty string, which submitSearch treats as no pending search.
        searchKey = intent.getStringExtra("search_key") ?: ""
        // The load runs in the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            configViewModel.loadConfigs()
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button shows only while the text has at least one non-whitespace
                // character.
                binding.btnClear.isVisible = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.btnClear.setOnClickListener {

            //clear text, clear search list
            adapter.filter("")
            binding.search.apply {
                setText("")
                requestFocus()
            }

            // Focus was requested above so the keyboard opens on the search field.
            val inputMethodManager = binding.search.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.search, InputMethodManager.SHOW_IMPLICIT)

        }

        // Only the search action is consumed. It filters by the trimmed text and hides the
        // keyboard. Other actions fall through to default handling.
        binding.search.setOnEditorActionListener { textView, action, _ ->
            var handled = false
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                if (adapter.filter(textView.text.toString().trim()) == DEFAULT_VALUE)
                    Toast.makeText(this, "no items be found", Toast.LENGTH_SHORT).show()
                val inputMethodManager = textView.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(textView.windowToken, 0)
                handled = true
            }
            handled
        }

        binding.btnReset.setOnClickListener {
            // Does nothing when the field is empty. Otherwise it drops the filter but leaves the
            // text in place for editing.
            if (binding.search.text?.isEmpty() == false) {
                //keep text, clear search list
                adapter.filter("")
                binding.search.requestFocus()
                val inputMethodManager = binding.search.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.search, InputMethodManager.SHOW_IMPLICIT)

            }
        }
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each config update replaces the adapter items, then calls submitSearch, which applies a
        // pending search key at most once.
        configViewModel.configs.observe(this) { configs ->
            adapter.setItems(configs)
            submitSearch()
        }

        // The store is loaded only when its configs are null or empty, so a filled store is not
        // reloaded.
        if (RemoteConfigStore.configs.value.isNullOrEmpty()) {
            lifecycleScope.launch {
                RemoteConfigStore.load(this@AdmConfigSearchActivity)
            }
        }

        val onKeyboardVisibilityChanged: (Boolean) -> Unit = { visible ->
            if (!visible) {
                binding.search.clearFocus()
            }
        }
        val contentView = findViewById<View>(android.R.id.content)
        var keyboardVisible = false
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            // The keyboard is taken as shown when it covers a noticeable part of the screen
            val visibleFrame = Rect()
            contentView.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight = contentView.rootView.height
            // Example: with a root height of 2000 and a visible frame bottom of 1200, the gap is
            // 800, which is more than 300, so the keyboard counts as shown. A gap of 100 stays
            // under the threshold.
            val visible = screenHeight - visibleFrame.bottom > screenHeight * 0.15
            // The callback fires only when visibility changes, not on every layout pass.
            if (visible != keyboardVisible) {
                keyboardVisible = visible
                onKeyboardVisibilityChanged(visible)
            }
        }

        // Prefills the field from the extra. The filter itself waits for submitSearch, which runs
        // when configs arrive.
        if (searchKey.isNotEmpty()) {
            binding.search.setText(searchKey)
            binding.btnClear.visibility = View.VISIBLE
        } else {
            binding.btnClear.visibility = View.GONE
        }
    }

    /**
     * Applies a pending search key once. Text already in the field wins over searchKey. The key is
     * cleared before filtering, so later config updates skip this block.
     */
    fun submitSearch() {
        if (searchKey.isNotEmpty()) {
            if (binding.search.text.isNullOrEmpty())
                binding.search.setText(searchKey)
            searchKey = ""
            // Trimmed the same way as in the search action, so surrounding spaces never change the
            // result.
            val filter = binding.search.text.toString().trim()
            if (adapter.filter(filter) == DEFAULT_VALUE)
                Toast.makeText(this, "no items be found", Toast.LENGTH_SHORT).show()
            val inputMethodManager = binding.search.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binding.search.windowToken, 0);
            binding.search.clearFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        configViewModel.configs.removeObservers(this)
    }


}
