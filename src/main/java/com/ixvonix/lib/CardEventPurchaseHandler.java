/*
 * Handles the result of a card event purchase. When the result is true, it refreshes the
 * activity's buttons, then recomputes the lock state of every task view in slots 0 to 9 from the
 * event's unlocked task id list. It then logs a CardEvent_BuyButton_success analytics event
 * carrying the event id. A false result changes nothing and still returns Unit.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;

import java.util.List;

public final class CardEventPurchaseHandler extends Lambda implements UnaryFunction {
    public final CardEventActivity activity;
    public final CardEventInfo info;

    public CardEventPurchaseHandler(CardEventActivity cardEventActivity, CardEventInfo cardEventInfo) {
        super(1);
        this.activity = cardEventActivity;
        this.info = cardEventInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(bool, "purchased");
        if (bool.booleanValue()) {
            this.activity.refreshButtons();
            // Slots for which getTaskView returns null are skipped, so fewer than ten views may be
            // updated.
            for (int i = 0; i < 10; i++) {
                CardEventTaskView taskView = this.activity.getTaskView(i);
                if (taskView != null) {
                    List unlockedTaskIdList = this.info.getCardEventSaveInfo().getUnlockedTaskIdList();
                    PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                    // The lock flag is the negation of ListUtils.V on the unlocked id list and the
                    // view's task id; a view with no task brief passes null as the id.
                    taskView.setLock(!ListUtils.V(unlockedTaskIdList, taskBrief != null ? taskBrief.getId() : null));
                }
            }
            Context context = Analytics.appContext;
            Bundle bundle = new Bundle();
            bundle.putString("eventKey", this.info.getId());
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Analytics.logEvent(bundle, "CardEvent_BuyButton_success");
        }
        return kotlin.Unit.INSTANCE;
    }
}
