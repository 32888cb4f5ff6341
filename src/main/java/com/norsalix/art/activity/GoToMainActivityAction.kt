package com.norsalix.art.activity

/**
 * Why a screen goes back to the main screen; passed to it as the "action" extra.
 */
enum class GoToMainActivityAction {
    GO_TO_BACK
}
