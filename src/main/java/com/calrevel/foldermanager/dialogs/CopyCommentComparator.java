/*
 * Orders listing maps by their "comment" value, the name shown in each row, using the default
 * locale's collator, so folder lists sort alphabetically by locale rules.
 */
package com.calrevel.foldermanager.dialogs;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

class CopyCommentComparator implements Comparator {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(final Object o1, final Object o2) {
        final Map map1 = (Map) o1;
        final Map map2 = (Map) o2;
        return compareComments(map1, map2);
    }

    public int compareComments(final Map<?,?> map1, final Map<?,?> map2) {
        return this.collator.compare(map1.get("comment"), map2.get("comment"));
    }
}
