/*
 * Orders list entry maps by their "comment" label using the default-locale Collator, so the sort
 * follows locale text rules rather than raw character codes.
 */
package com.calrevel.foldermanager.dialogs;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

class NameComparator implements Comparator<Map<?, ?>> {
	private final Collator collator = Collator.getInstance();
	
	public int compare(final Map<?, ?> map1, final Map<?, ?> map2) {
		return compareByName(map1, map2);
	}
	
	public int compareByName(final Map<?, ?> map1, final Map<?, ?> map2){
		return collator.compare(map1.get("comment"), map2.get("comment"));
	}
}
