/*
 * Runs campaign database operations for the flow API, chosen by a method name string. execute
 * picks a handler from the method name and the runtime type of args. When blocking is true, the
 * work is queued on a single-thread executor; otherwise it runs on the caller's thread. The static
 * workers use the CampaignDao from DatabaseManager and report through the callback mostly on
 * errors, empty queries or missing input. One executor serves all queued work, so queued
 * operations run one at a time in submission order.
 */
package com.vallania.sdk.flow.api;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages;
import com.vallania.sdk.base.common.DatabaseManager;
import com.vallania.sdk.base.common.campaign.db.CampaignDao;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.log.DeveloperLog;
import com.vallania.sdk.base.common.util.CheckUtils;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.FlowEvent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// API提供者：数据库操作
public class DatabaseApiProvider implements ApiProvider {
    /**
     * One worker thread per provider instance; each queued task finishes before the next one
     * starts.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final void execute(String method, Object args, FlowEvent event, FlowContext flowContext, boolean blocking, ApiResultCallback callback) {
        try {
            // Args whose type matches no branch for the method do nothing, and the callback is
            // never called. An unknown method, or a null one, throws, and the catch below only
            // logs it.
            switch (method) {
                case "insert":
                    if (args instanceof AdResponse) {
                        if (blocking) {
                            insertCampaignAsync((AdResponse) args, callback);
                        } else {
                            insertCampaignNow((AdResponse) args, callback);
                        }
                    }
                    break;
                // Both type checks run independently: an AdResponse removes one campaign by its
                // id, and a String removes every row for that unit id.
                case "delete":
                    if (args instanceof AdResponse) {
                        if (blocking) {
                            deleteCampaignAsync((AdResponse) args, callback);
                        } else {
                            deleteCampaignNow((AdResponse) args, callback);
                        }
                    }
                    // 删除同一个广告单元
                    if (args instanceof String) {
                        if (blocking) {
                            deleteCampaignsByUnitAsync((String) args, callback);
                        } else {
                            deleteCampaignsByUnitNow((String) args, callback);
                        }
                    }
                    break;
                case "query":
                    if (args instanceof Integer) {
                        if (blocking) {
                            queryCampaignsAsync((Integer) args, callback);
                        } else {
                            queryCampaignsNow((Integer) args, callback);
                        }
                    }
                    break;
                case "update":
                    if (args instanceof AdResponse) {
                        if (blocking) {
                            updateCampaignAsync((AdResponse) args, callback);
                        } else {
                            updateCampaignNow((AdResponse) args, callback);
                        }
                    } else if (args instanceof Integer) {
                        if (blocking) {
                            updateCampaignStatusAsync((Integer) args, flowContext ,callback);
                        } else {
                            updateCampaignStatusNow((Integer) args, flowContext ,callback);
                        }
                    }
                    break;
                // Unlike the String form of delete, this goes through the DAO's deleteByUnitId and
                // reports an empty unit id through the callback.
                case "deleteByUnitId":
                    if (args instanceof String) {
                        if (blocking) {
                            deleteByUnitIdAsync((String) args, callback);
                        } else {
                            deleteByUnitIdNow((String) args, callback);
                        }
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown method: " + method);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.format("    >> [DatabaseApiProvider] execute failed: ", e));
        }
    }

    // 同步方法
    private void queryCampaignsNow(int unitType, ApiResultCallback callback) {
        queryCampaigns(unitType, callback);
    }

    private void insertCampaignNow(AdResponse adResponse, ApiResultCallback callback) {
        insertCampaign(adResponse, callback);
    }

    /**
     * Always writes status 1 for the response's id; the callback is called only if this throws.
     */
    private void updateCampaignNow(AdResponse adResponse, ApiResultCallback callback) {
        try {
            DatabaseManager.instance.getCampaignDao().updateStatus(1, adResponse.getId());
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to update campaign", e);
            callback.onResult(e);
        }
    }

    private void updateCampaignStatusNow(int status, FlowContext flowContext ,ApiResultCallback callback) {
        updateCampaignStatus(status, flowContext ,callback);
    }

    private void deleteCampaignNow(AdResponse adResponse, ApiResultCallback callback) {
        deleteCampaign(adResponse, callback);
    }

    private void deleteCampaignsByUnitNow(String unitId, ApiResultCallback callback) {
        deleteCampaignsByUnit(unitId, callback);
    }

    private void deleteByUnitIdNow(String unitId, ApiResultCallback callback) {
        deleteByUnitId(unitId, callback);
    }


    // 异步方法
    public final void queryCampaignsAsync(int unitType, ApiResultCallback callback) {
        // In every async variant the callback runs on the executor thread, not on the caller's.
        executor.execute(() -> queryCampaigns(unitType, callback));
    }

    public final void insertCampaignAsync(AdResponse adResponse, ApiResultCallback callback) {
        executor.execute(() -> insertCampaign(adResponse, callback));
    }

    public final void updateCampaignAsync(AdResponse adResponse, ApiResultCallback callback) {
        executor.execute(() -> {
            try {
                DatabaseManager.instance.getCampaignDao().updateStatus(1, adResponse.getId());
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to update campaign", e);
                callback.onResult(e);
            }
        });
    }

    public final void updateCampaignStatusAsync(int status, FlowContext flowContext ,ApiResultCallback callback) {
        executor.execute(() -> updateCampaignStatus(status, flowContext ,callback));
    }

    public final void deleteCampaignAsync(AdResponse adResponse, ApiResultCallback callback) {
        executor.execute(() -> deleteCampaign(adResponse, callback));
    }

    public final void deleteCampaignsByUnitAsync(String unitId, ApiResultCallback callback) {
        executor.execute(() -> deleteCampaignsByUnit(unitId, callback));
    }

    public final void deleteByUnitIdAsync(String unitId, ApiResultCallback callback) {
        executor.execute(() -> deleteByUnitId(unitId, callback));
    }


    /**
     * A non-empty result is passed to the callback as an ArrayList of AdResponse, while an empty
     * result becomes a message string, so callers must check the type of the result.
     */
    public static void queryCampaigns(int unitType, ApiResultCallback callback) {
        try {
            ArrayList<AdResponse> campaigns = DatabaseManager.instance.getCampaignDao().queryCampaigns(unitType);
            if (!campaigns.isEmpty()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "Campaign queried successfully");
                callback.onResult(campaigns);
            } else {
                callback.onResult("Campaign queried failed," + "results is empty!");
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign", e);
            callback.onResult(e);
        }
    }

    public static void insertCampaign(AdResponse adResponse, ApiResultCallback callback) {
        try {
            // The DAO's result is forwarded unchanged; an exception thrown here is only logged,
            // and the callback is not called.
            DatabaseManager.instance.getCampaignDao().insertCampaign(adResponse, new ApiResultCallback() {
                @Override
                public void onResult(Object result) {
                    callback.onResult(result);
                }
            });
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to insert campaign", e);
        }
    }

    public static void updateCampaignStatus(int status, FlowContext flowContext ,ApiResultCallback callback) {
        try {
            // The target row comes from the flow context key adResponse. A null context or a
            // missing entry does nothing and reports nothing. A value of another type throws
            // ClassCastException and is reported as an exception.
            AdResponse adResponse = flowContext != null ? (AdResponse) flowContext.get("adResponse") : null;
            if (adResponse != null) {
                DatabaseManager.instance.getCampaignDao().updateStatus(status, adResponse.getId());
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to update campaign", e);
            callback.onResult(e);
        }
    }

    public static void deleteCampaign(AdResponse adResponse, ApiResultCallback callback) {
        try {
            // A null response is reported as a message string, while an empty id silently does
            // nothing.
            if (adResponse != null) {
                String campaignId = adResponse.getId();
                CampaignDao campaignDao = DatabaseManager.instance.getCampaignDao();
                if (!TextUtils.isEmpty(campaignId)) {
                    try {
                        // Deletes with SQL straight on zm_campaign by campaign_id. A null or
                        // closed database skips the delete, and errors here go only to the
                        // developer log, never to the callback.
                        SQLiteDatabase writableDatabase = campaignDao.dbHelper.getWritableDatabase();
                        if (!CheckUtils.isNull(writableDatabase) && writableDatabase.isOpen()) {
                            writableDatabase.execSQL("DELETE FROM zm_campaign WHERE campaign_id = ? ", new Object[]{campaignId});
                        }
                    } catch (Exception e) {
                        DeveloperLog.LogD("CampaignDao", e.getMessage());
                    }
                }
            } else {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign, adResponse is null!");
                callback.onResult("Failed to delete campaign, adResponse is null!");
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign", e);
            callback.onResult(e);
        }
    }

    public static void deleteCampaignsByUnit(String unitId, ApiResultCallback callback) {
        try {
            CampaignDao campaignDao = DatabaseManager.instance.getCampaignDao();
            // An empty unit id is skipped without a callback; otherwise every row with that
            // unit_id is removed.
            if (!TextUtils.isEmpty(unitId)) {
                try {
                    SQLiteDatabase writableDatabase = campaignDao.dbHelper.getWritableDatabase();
                    if (!CheckUtils.isNull(writableDatabase) && writableDatabase.isOpen()) {
                        writableDatabase.execSQL("DELETE FROM zm_campaign WHERE unit_id = ?", new Object[]{unitId});
                    }
                } catch (Exception e) {
                    // SQL errors end here; the outer catch only sees failures from getting the
                    // DAO.
                    DeveloperLog.LogD("CampaignDao", e.getMessage());
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign", e);
            callback.onResult(e);
        }
    }

    public static void deleteByUnitId(String unitId, ApiResultCallback callback) {
        try {
            // Unlike deleteCampaignsByUnit, an empty unit id here is reported to the callback as a
            // message string.
            if (TextUtils.isEmpty(unitId)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign, unitId is empty!");
                callback.onResult("Failed to delete campaign, unitId is empty!");
                return;
            }
            // A successful delete sends no callback.
            DatabaseManager.instance.getCampaignDao().deleteByUnitId(unitId);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to delete campaign", e);
            callback.onResult(e);
        }
    }

}
