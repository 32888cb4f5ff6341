package com.norsalix.art.model

/** The state of one day of the daily sign-in: already signed, signable today, or not yet. */
enum class SignStatusEnum(val value: Int) {
    SIGN_STATUS_SIGNED(0),
    SIGN_STATUS_ENABLED(1),
    SIGN_STATUS_DISABLE(2)
}
