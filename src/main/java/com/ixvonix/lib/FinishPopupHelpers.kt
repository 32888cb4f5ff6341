package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.text.Editable
import android.text.TextWatcher
import android.transition.Transition
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import kotlin.jvm.internal.Ref

// The small animation, popup and touch helpers of the task finished screen.

/**
 * Moves a view along its animator's value. Axis 1 is horizontal, 2 vertical.
 */
class TranslationUpdateListener(private val view: View, private val axis: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (axis == 1) view.translationX = value else view.translationY = value
    }
}

/**
 * Hides the view once its animation has ended.
 */
class HideOnEndListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}

/**
 * Slides a popup back up to hiddenY and hides it.
 */
private fun slideAway(popup: View, hiddenY: Float) {
    val animator = ObjectAnimator.ofFloat(popup, "translationY", popup.translationY, hiddenY)
    animator.duration = 300L
    animator.addListener(HideOnEndListener(popup))
    animator.start()
}

/** The close button of the daily joy popup. */
class PopupCloseClickListener(private val popup: ShimmerFrameLayout, private val hiddenY: Float) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.stopShimmer()
        slideAway(popup, hiddenY)
    }
}

/** The close button of the daily discover popup. */
class DiscoverPopupCloseListener(private val popup: View, private val hiddenY: Float) : View.OnClickListener {
    override fun onClick(v: View) {
        slideAway(popup, hiddenY)
        Analytics.logEvent("TaskFinish_DailyPopup_Close_onClick")
    }
}

/** The close button of the chapter complete popup. */
class ChapterPopupCloseListener(private val popup: View, private val hiddenY: Float) : View.OnClickListener {
    override fun onClick(v: View) {
        slideAway(popup, hiddenY)
    }
}

/**
 * Slides the daily discover popup in from hiddenY while the screen is still open.
 */
class DiscoverPopupShowRunnable(
    private val hiddenY: Float,
    private val popup: View,
    private val activity: TaskFinishedWithRecommendListActivity,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        popup.translationY = hiddenY
        popup.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(popup, "translationY", hiddenY, 0f).setDuration(500L).start()
    }
}

/**
 * Shows the chapter complete popup when the view model reports a completed chapter (true).
 */
class ChapterCompleteHandler(
    private val hiddenY: Float,
    private val popup: View,
    private val activity: TaskFinishedWithRecommendListActivity,
) : (Any?) -> Unit {
    override fun invoke(completed: Any?) {
        if (completed != true || activity.isFinishing) return
        popup.translationY = hiddenY
        popup.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(popup, "translationY", hiddenY, 0f).setDuration(500L).start()
        Analytics.logEvent("TaskFinish_ChapterComplete_onCreate")
    }
}

/**
 * Hides a one-shot lottie animation when it has played.
 */
class LottieHideListener(private val view: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}

/**
 * Puts a pulsed view back to its normal size when the pulse ends.
 */
class ScaleEndListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.scaleX = 1f
        view.scaleY = 1f
    }
}

/**
 * Hides the daily quest banner once it has faded out.
 */
class DailyQuestFadeListener(private val activity: TaskFinishedWithRecommendListActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.dailyQuestLayout?.visibility = View.GONE
    }
}

/**
 * Ends the hint reward animation: the hint popup is hidden once its scale animation is over.
 */
class HintAnimationListener(private val activity: TaskFinishedWithRecommendListActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        (activity.ivHintLight?.drawable as? AnimationDrawable)?.stop()
        activity.hintAnimationLayout?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

/**
 * Hands a view's touches to a gesture detector and reports them as handled.
 */
class GestureTouchListener(private val detector: GestureDetector, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }
}

/**
 * The whole-screen mask only swallows taps, so that nothing under it is pressed.
 */
class MaskClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}

/**
 * Keeps the greeting card message typed by the user.
 */
class LeaveMessageWatcher(private val activity: TaskFinishedWithRecommendListActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.extraMessage = s?.toString() ?: ""
    }
}

/**
 * Starts the painting playback once the shared element has moved into place.
 */
class EnterTransitionListener(private val activity: TaskFinishedWithRecommendListActivity) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
        activity.startPaintingAnimation(activity.paintingTask)
    }

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
