/*
 * Holds a selected string in LiveData and turns a bean's flat option list into alphabetical
 * sections for a selector screen; initData reads only the bean and never touches selectedValue.
 */
package com.fensara.live.biz.liv.usercenter.profile.tool;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

@StabilityInferred(parameters = 0)
public final class FiledSelectorViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<String> selectedValue = new MutableLiveData<>();

    /**
     * Splits the bean's options into sections, one per first letter (upper-cased), each holding
     * its options in their given order. The sections are ordered by title, ascending; compareValues
     * tolerates null titles.
     */
    @NotNull
    public final List<FiledBean> initData(@NotNull FiledBean filedBean) {
        // LinkedHashMap keeps first-seen key order, but the sort below decides the final order.
        LinkedHashMap<String, List<String>> groups = new LinkedHashMap<>();
        for (String item : filedBean.getItems()) {
            // An empty item goes under the empty key, which sorts before any letter; e.g. items
            // apple, Avocado, banana give sections A [apple, Avocado] and B [banana].
            String key = item.isEmpty() ? "" : item.substring(0, 1).toUpperCase();
            List<String> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(item);
        }
        ArrayList<FiledBean> sections = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : groups.entrySet()) {
            sections.add(new FiledBean(entry.getKey(), null, entry.getValue()));
        }
        sections.sort((a, b) -> ComparisonsKt.compareValues(a.getTitle(), b.getTitle()));
        return sections;
    }
}
