/*
 * Handles the outcome of preparing a share file for the task-finished screen. On failure it falls
 * back to the activity's custom card share. On success it shares the file and flags whether a
 * personal message goes with it.
 */
package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatEditText;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class FileChooserCallback
implements FileReadyListener
{
	public final TaskFinishedWithRecommendListActivity activity;
	public final java.lang.String fileTag;
	public FileChooserCallback(TaskFinishedWithRecommendListActivity activity, java.lang.String fileTag)
	{
		this.activity = activity;
		this.fileTag = fileTag;
	}
	
	@Override
	public final void onFailed()
	{
		activity.onShareCustomCard();
	}
					@Override    public final void onFileReady(@NotNull    File file)
	{
		boolean hasMessage;
		// hasMessage is true only when all of these hold: the message-card feature is on,
		// isThanksgiving is set, the message edit has non-empty text, and tgCard is non-null. A
		// null edit or null text counts as empty.
		if (FeatureFlags.isMessageCardEnabled() && activity.isThanksgiving) {

			AppCompatEditText lme = activity.leaveMessageEdit;
			CharSequence lmtext = lme != null ? lme.getText() : null;
			boolean isEmpty = (lmtext == null ? 0 : lmtext.length()) == 0;
			if (!isEmpty && activity.tgCard != null) {
				hasMessage = true;
			} else {
				hasMessage = false;
			}
		} else {
			hasMessage=false;
		}
        ShareLauncher.share(activity, file, 112, fileTag,hasMessage);
	}
	
}
