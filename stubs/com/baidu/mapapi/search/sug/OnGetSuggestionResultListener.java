// Stands in for Baidu's map search OnGetSuggestionResultListener: receives suggestion results.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
