package com.norsalix.art.activity.fragment

/**
 * Dialog of the 2022 Christmas journey event. It is opened with only the entry source in its
 * arguments, so it shows its own title.
 */
class XmasJourneyEventDialog : BaseEventDialog() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View =
        inflateEventInfo(inflater, container)

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEventInfo(view)
        view.findViewById<androidx.appcompat.widget.AppCompatTextView>(com.paint.by.numbers.coloring.pages.blend.coloring.R.id.tv_title)
            ?.setText(com.paint.by.numbers.coloring.pages.blend.coloring.R.string.xmas_journey_event_title)
    }
}
