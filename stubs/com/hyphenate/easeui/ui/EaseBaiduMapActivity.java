// Stands in for the chat UI kit's (EaseUI) EaseBaiduMapActivity, the place picker. Instead of a map it
// shows a keyword box and the place suggestions for it (through EaseAddressAdapter); the tapped place is
// returned with RESULT_OK in the extras "latitude", "longitude" (double) and "address" (its name).
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class EaseBaiduMapActivity extends Activity {
    private EditText keywordEdit;
    private EaseAddressAdapter adapter;
    private SuggestionSearch suggestionSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择位置");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        keywordEdit = new EditText(this);
        keywordEdit.setHint("输入地点名称");
        keywordEdit.setSingleLine(true);
        root.addView(keywordEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        adapter = new EaseAddressAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                SuggestionResult.SuggestionInfo info = adapter.getItem(position);
                if (info != null && info.pt != null) {
                    returnPlace(info);
                }
            }
        });

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult result) {
                // an answer for an older keyword is dropped when the box was cleared meanwhile
                if (keywordEdit.getText().toString().trim().isEmpty()) {
                    return;
                }
                adapter.setNewData(result.getAllSuggestions());
            }
        });

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                if (keyword.isEmpty()) {
                    adapter.setNewData(new ArrayList<SuggestionResult.SuggestionInfo>());
                } else {
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword));
                }
            }
        });
    }

    private void returnPlace(SuggestionResult.SuggestionInfo info) {
        Intent data = new Intent();
        data.putExtra("latitude", info.pt.latitude);
        data.putExtra("longitude", info.pt.longitude);
        data.putExtra("address", info.key);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        suggestionSearch.destroy();
        super.onDestroy();
    }
}
