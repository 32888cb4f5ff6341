/*
 * Adapts click-URL outcomes into ApiResultCallback results. On success it logs and reports a
 * ClickResult built from the action name, the click id and the URL. On failure it reports a
 * ClickResult with the click id and a message naming the last failed action.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.ClickUrlListener;
import com.vallania.sdk.base.common.UrlAction;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ClickResult;

/**
 * 点击回调适配器，将ClickUrlListener的回调转换为ApiResultCallback
 */
class ClickHandlerApiProvider$2 implements ClickUrlListener {
    public final ApiResultCallback callback;
    public final String clickId;

    public ClickHandlerApiProvider$2(String clickId, ApiResultCallback callback) {
        this.callback = callback;
        this.clickId = clickId;
    }

    @Override
    public final void onClickUrlSuccess(String url, UrlAction action) {
        // The action must be non-null, because name() is called on it both here and in the failure
        // path.
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "click url click success, url = " + url + "  urlAction = " + action.name());
        ClickResult result = new ClickResult(action.name(), clickId, url);
        callback.onResult(result);
    }

    @Override
    public final void onClickUrlFailed(String url, UrlAction action) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "click url click failed, url = " + url + "  lastFailedUrlAction = " + action.name());
        // The failure result uses the two-argument constructor, so it carries no URL.
        ClickResult result = new ClickResult(clickId, "click failed, lastFailedUrlAction = " + action.name());
        callback.onResult(result);
    }
}
