package com.calrevel.foldermanager.dialogs;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

/**
 * Class for IF File name comparison.
 *
 */
class FileNameComparator implements Comparator {

    /**
     * Collator.
     */
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(final Object lhs, final Object rhs) {
        return compareByComment((Map) lhs, (Map) rhs);
    }

    /**
     * compareByComment.
     * @param lhs
     * @param rhs
     * @return int
     * 
     */
    public int compareByComment(final Map lhs, final Map rhs) {

        // Orders by "comment" labels with the default-locale Collator, so sorting follows locale
        // rules rather than raw character codes.
        return collator.compare(lhs.get("comment"), rhs.get("comment"));

    }
}
