/*
 * Maps an AdCapRecord onto a Room insert statement for the `AdCap` table, binding its placement
 * id, day and hour counts, and the start time of each window.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.moloco.sdk.internal.db.MolocoDb;

public final class AdCapInsertionAdapter extends EntityInsertionAdapter {
	public AdCapInsertionAdapter(MolocoDb molocoDb) {
		super(molocoDb);
	}

	@Override
	public final String createQuery() {
		// INSERT OR REPLACE replaces a row that clashes on a unique key instead of failing. The
		// five placeholders are filled by position in bind, 1 to 5, in the column order listed
		// here.
		return "INSERT OR REPLACE INTO `AdCap` (`placementId`,`dayAdsShown`,`dayStartUtcMillis`,`hourAdsShown`,`hourStartUtcMillis`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
		AdCapRecord adCapRecord = (AdCapRecord) obj;
		String str = adCapRecord.placementId;
		// The nullable fields (placementId and both window starts) bind SQL NULL when absent. The
		// two counts are primitives and are always bound as longs.
		if (str == null) {
			supportSQLiteStatement.bindNull(1);
		} else {
			supportSQLiteStatement.bindString(1, str);
		}
		supportSQLiteStatement.bindLong(2, adCapRecord.dayAdsShown);
		Long l = adCapRecord.dayStartUtcMillis;
		if (l == null) {
			supportSQLiteStatement.bindNull(3);
		} else {
			supportSQLiteStatement.bindLong(3, l);
		}
		supportSQLiteStatement.bindLong(4, adCapRecord.hourAdsShown);
		Long l2 = adCapRecord.hourStartUtcMillis;
		if (l2 == null) {
			supportSQLiteStatement.bindNull(5);
		} else {
			supportSQLiteStatement.bindLong(5, l2);
		}
	}
}
