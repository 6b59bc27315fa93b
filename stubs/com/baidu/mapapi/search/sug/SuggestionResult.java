// Stands in for Baidu's map search SuggestionResult: the places suggested for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult {

    public static class SuggestionInfo {
        /** The place's name. */
        public String key;
        public String address;
        public LatLng pt;
    }

    private final List<SuggestionInfo> suggestions;

    public SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    /** The suggestions; empty when nothing matched. */
    public List<SuggestionInfo> getAllSuggestions() {
        return new ArrayList<>(suggestions);
    }
}
