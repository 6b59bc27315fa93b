// Stands in for Baidu's map search SuggestionSearch. No map service is reached: the places come from
// places.txt beside this class (lines "name|address|lat|lng", "#" starts a comment); those whose name
// or address contains the keyword (ignoring case) are delivered to the listener, posted on the main
// looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionSearch {
    private static final String PLACES = "places.txt";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Returns false when the request could not be made (no keyword, or this search is destroyed). */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        final SuggestionResult result = new SuggestionResult(find(option.keyword.trim()));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static List<SuggestionResult.SuggestionInfo> find(String keyword) {
        String needle = keyword.toLowerCase(Locale.ROOT);
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo info : loadPlaces()) {
            if (info.key.toLowerCase(Locale.ROOT).contains(needle)
                    || info.address.toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(info);
            }
        }
        return found;
    }

    private static List<SuggestionResult.SuggestionInfo> loadPlaces() {
        List<SuggestionResult.SuggestionInfo> places = new ArrayList<>();
        InputStream in = SuggestionSearch.class.getResourceAsStream(PLACES);
        if (in == null) {
            return places;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.trim().split("\\|");
                if (parts.length != 4) {
                    continue;
                }
                try {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = parts[0].trim();
                    info.address = parts[1].trim();
                    info.pt = new LatLng(Double.parseDouble(parts[2].trim()), Double.parseDouble(parts[3].trim()));
                    places.add(info);
                } catch (NumberFormatException ignored) {
                    // a line without a position is no place
                }
            }
        } catch (IOException ignored) {
            // what was read so far is kept
        }
        return places;
    }
}
