package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norsalix.art.model.EventItemList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The running events (card events and theme/puzzle events), loaded once from the app's server
 * when the view model is made. The screens observe the whole list, or only its card or puzzle
 * part, under several names.
 */
public final class EventViewModel extends AndroidViewModel {
    /** The events as last loaded, with the state of the load. */
    @NotNull
    public final MutableLiveData<Resource<EventItemList>> cachedEventList = new MutableLiveData<>();
    /** Only the card events of the list. */
    @NotNull
    private final LiveData<Resource<EventItemList>> cardEventList = Transformations.map(cachedEventList,
            resource -> new Resource<>(resource.status, resource.data == null ? null
                    : new EventItemList(resource.data.getCardEventList(), Collections.emptyList()), resource.message));
    /** Only the theme (puzzle) events of the list. */
    @NotNull
    public final LiveData<Resource<EventItemList>> puzzleEventList = Transformations.map(cachedEventList,
            resource -> new Resource<>(resource.status, resource.data == null ? null
                    : new EventItemList(Collections.emptyList(), resource.data.getThemeEventList()), resource.message));

    public EventViewModel(@NotNull Application application) {
        super(application);
        load();
    }

    /** Asks the server for the running events. */
    public void load() {
        cachedEventList.setValue(new Resource<>(LoadState.LOADING, null, null));
        RequestManager.getApi().getEventList(Collections.emptyMap()).enqueue(new Callback<ResultData<EventItemList>>() {
            @Override
            public void onResponse(@NotNull Call<ResultData<EventItemList>> call, @NotNull Response<ResultData<EventItemList>> response) {
                ResultData<EventItemList> body = response.body();
                if (response.isSuccessful() && body != null && body.data != null) {
                    cachedEventList.setValue(new Resource<>(LoadState.SUCCESS, body.data, null));
                } else {
                    cachedEventList.setValue(new Resource<>(LoadState.ERROR, null,
                            body != null ? body.errorMsg : response.message()));
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResultData<EventItemList>> call, @NotNull Throwable t) {
                cachedEventList.setValue(new Resource<>(LoadState.ERROR, null, t.getMessage()));
            }
        });
    }

    public LiveData<Resource<EventItemList>> getEventList() {
        return cachedEventList;
    }

    public LiveData<Resource<EventItemList>> eventList() {
        return cachedEventList;
    }

    public LiveData<Resource<EventItemList>> eventState() {
        return cachedEventList;
    }

    public LiveData<Resource<EventItemList>> getEventData() {
        return cachedEventList;
    }

    public LiveData<Resource<EventItemList>> getCardEventList() {
        return cardEventList;
    }

    /**
     * Whether the coupon of the event has been used; the ids of used coupon events are kept in the
     * "misc_prefs" preferences.
     */
    public static boolean isCouponEventUsed(String eventId) {
        Context context = ContextFallback.get();
        if (context == null) {
            return false;
        }
        Set<String> used = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getStringSet("prefUsedCouponEventIds", new HashSet<>());
        return used.contains(eventId);
    }
}
