/*
 * Handles the result of a single country-config request. On success it records in the shared
 * CountryConfigHelper singleton whether this observer's country code appears in the returned list;
 * on error it only logs the message.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;

import com.norsalix.art.request.CountryConfigResponse;

import org.jetbrains.annotations.NotNull;

public final class CountryConfigObserver implements SingleResultObserver {
	public final String countryCode;

	public CountryConfigObserver(String str) {
		this.countryCode = str;
	}

	@Override
	public final void onError(@NotNull Throwable e) {
		Logger2.log(CountryConfigHelper.TAG, "fetchCountryConfig onError " + e.getMessage());
	}

	@Override
	public final void onSubscribe(@NotNull Disposable d) {
		Intrinsics.checkNotNullParameter(d, "d");
	}

	@Override
	public final void onSuccess(Object obj) {
		CountryConfigResponse countryConfigResponse = (CountryConfigResponse) obj;
		Intrinsics.checkNotNullParameter(countryConfigResponse, "countryConfigResponse");
		Logger2.log(CountryConfigHelper.TAG, "fetchCountryConfig onSuccess " + countryConfigResponse);
		CountryConfigHelper instance = CountryConfigHelper.INSTANCE;
		// The flag is overwritten on every success, so the latest response wins. A code absent
		// from the list sets it to false.
		instance.isCountryIncluded = countryConfigResponse.countries.contains(countryCode);
	}
}
