// Stands in for Baidu's map search SuggestionSearchOption: what to suggest places for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
