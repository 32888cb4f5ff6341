package com.norsalix.art.activity

import com.ixvonix.lib.MerchandiseLookup
import com.ixvonix.lib.PurchaseRequest
import com.ixvonix.lib.SubscriptionPlan
import com.norsalix.art.utils.FirebaseRemoteConfigManager

// What the promotion store screens share beyond BaseHintRewardActivity.

/**
 * Whether this install is in the promotion test, as the remote config says: the store screens
 * then show their test layouts and test SKUs.
 */
val isTestPromotion: Boolean
    get() = FirebaseRemoteConfigManager.getInstance().isPromotionTestEnabled()

/**
 * Starts the purchase of [plan]. The yearly plan with [freeTrial] off is bought as the yearly
 * plan sold without a trial. A plan no merchandise is known for does nothing.
 */
fun BaseHintRewardActivity.subscribe(plan: SubscriptionPlan, freeTrial: Boolean) {
    val bought = if (plan == SubscriptionPlan.YEARLY && !freeTrial) SubscriptionPlan.YEARLY_WITHOUT_TRIAL else plan
    val merchandise = MerchandiseLookup.fromProductId(bought.productId) ?: return
    onSkuPurchased(PurchaseRequest(bought.productId, bought.productType, merchandise), null)
}
