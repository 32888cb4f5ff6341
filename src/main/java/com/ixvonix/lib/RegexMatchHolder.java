/*
 * Holds a regex Matcher together with a result slot that starts as null.
 */
package com.ixvonix.lib;

import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegexMatchHolder {
	@NotNull
	public final Matcher matcher;
	@Nullable
	public RegexResult result;

	public RegexMatchHolder(@NotNull Matcher matcher, @NotNull String content) {
		this.matcher = matcher;
		new RegexMatcherCallback(this);
	}
}
