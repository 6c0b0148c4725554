/*
 * Orders maps by their "directoryName" value with the default locale's collator.
 */
package com.calrevel.foldermanager;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

class DirectoryNameComparator implements Comparator {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(final Object arg0, final Object arg1) {
        final Map map1 = (Map) arg0;
        final Map map2 = (Map) arg1;
        return compareByDirectoryName(map1, map2);
    }

    public int compareByDirectoryName(final Map<?, ?> map1, final Map<?, ?> map2) {
        // Collator.compare casts both values to String, so a missing key or a non-String value
        // throws instead of sorting.
        return this.collator.compare(map1.get("directoryName"), map2.get("directoryName"));
    }
}
