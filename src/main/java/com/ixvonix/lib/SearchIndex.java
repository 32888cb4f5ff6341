/*
 * Pairs a set of names with an optional name-to-index map. The constructor stores both references
 * as given, and indexByName may be null.
 */
package com.ixvonix.lib;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchIndex 
{
	@NotNull
	public final Set<String> names;
	
	@Nullable
	public final Map<String, Integer> indexByName;
	
	public SearchIndex(@NotNull Set names, @Nullable
	LinkedHashMap indexByName)
	{
		this.names = names;
		this.indexByName = indexByName;
	}
	
}
