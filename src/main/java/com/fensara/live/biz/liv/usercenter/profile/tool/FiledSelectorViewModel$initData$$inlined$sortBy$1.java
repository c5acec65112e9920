package com.fensara.live.biz.liv.usercenter.profile.tool;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders FiledBean items by title, ascending; a null title sorts before any non-null title.
 */
public final class FiledSelectorViewModel$initData$$inlined$sortBy$1<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // compareValues tolerates null titles, so beans without a title do not throw here.
        return ComparisonsKt.compareValues(((FiledBean) a).title, ((FiledBean) b).title);
    }
}
