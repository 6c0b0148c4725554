/*
 * Orders list item maps by their "comment" entries with the default locale's Collator, so entries
 * sort by locale rules rather than raw character codes.
 */
package com.calrevel.foldermanager.dialogs;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

// 表示順設定
class MapCommentComparator implements Comparator<Object> {
	private final Collator collator = Collator.getInstance();

	@Override
	public int compare(Object s1, Object s2) {
		return compareComments((Map<?, ?>) s1, (Map<?, ?>) s2);
	}

	public int compareComments(Map<?, ?> map1, Map<?, ?> map2) {
		return collator.compare(map1.get("comment"), map2.get("comment"));
	}
}
