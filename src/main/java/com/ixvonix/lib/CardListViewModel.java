/*
 * refresh sets cards to LOADING and queues the event list request with no parameters. The callback
 * then sets SUCCESS with the data, or ERROR with a message. Observers of cards see each of these
 * states in turn.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.EventItemList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The card events of the card list page, asked of the server. A refresh that is not forced is
 * skipped while the list is loading or already loaded.
 */
public final class CardListViewModel extends AndroidViewModel {
    @NotNull
    public final MutableLiveData<Resource<EventItemList>> cards = new MutableLiveData<>();

    public CardListViewModel(@NotNull Application application) {
        super(application);
    }

    public void refresh(boolean force) {
        Resource<EventItemList> current = cards.getValue();
        // Skips when the call is not forced and a value other than ERROR exists, so LOADING or
        // SUCCESS blocks it. No value yet, or ERROR, lets the request go ahead.
        if (!force && current != null && current.status != LoadState.ERROR) {
            return;
        }
        cards.setValue(new Resource<>(LoadState.LOADING, null, null));
        RequestManager.getApi().getEventList(Collections.emptyMap()).enqueue(new Callback<ResultData<EventItemList>>() {
            @Override
            public void onResponse(@NotNull Call<ResultData<EventItemList>> call, @NotNull Response<ResultData<EventItemList>> response) {
                // On Android, Retrofit's enqueue delivers callbacks on the main thread, which
                // setValue requires.
                ResultData<EventItemList> body = response.body();
                if (response.isSuccessful() && body != null && body.data != null) {
                    cards.setValue(new Resource<>(LoadState.SUCCESS, body.data, null));
                } else {
                    // A body without data gives its errorMsg. A missing body, as with an HTTP
                    // error, gives the HTTP status message instead.
                    cards.setValue(new Resource<>(LoadState.ERROR, null, body != null ? body.errorMsg : response.message()));
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResultData<EventItemList>> call, @NotNull Throwable t) {
                // A network or parsing failure reports the exception's message, which may be null.
                cards.setValue(new Resource<>(LoadState.ERROR, null, t.getMessage()));
            }
        });
    }
}
