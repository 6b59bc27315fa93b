/*
 * Hosts a keyword search over two pages, a clinic list and a doctor list, shown in a tabbed
 * ViewPager. initView binds the views and builds the pages through initTab, then watches the
 * search box. initTab must run first, because it fills the two OnSearchListener fields that the
 * watcher and the search button read. A search press, or a box that has just been emptied, goes
 * only to the listener of the tab selected at that moment, so the other page keeps whatever it
 * showed before.
 */
package com.beltaza.user.ui.home.search;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.util.StartActivityUtil;
import com.beltaza.user.R;
import com.beltaza.user.ui.home.clinic.ClinicListFragment;
import com.beltaza.user.ui.home.doctor.DoctorListFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, so initParams has nothing to read.
     */
    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, SearchActivity.class);
    }

    /**
     * Contract the pages expose so this screen can push a keyword to them or ask them to clear
     * their search. The two fields that hold it may be null, and every call site checks them
     * first.
     */
    public interface OnSearchListener {
        void onSearch(String key);

        void onClear();
    }

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_search)
    TabLayout tabSearch;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Order matters: index 0 is the clinic page and index 1 is the doctor page, matching
     * fragmentList and the tab positions the switches use. Its length is also the adapter's page
     * count.
     */
    private String[] tabTitles = new String[]{"诊所", "医生"};
    private List<Fragment> fragmentList;
    private ClinicListFragment clinicListFragment;
    private DoctorListFragment doctorListFragment;
    private OnSearchListener clinicSearchListener;
    private OnSearchListener doctorSearchListener;

    @Override
    protected int bindLayout() {
        return R.layout.ac_search;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        initDefaultBaseToolbar(R.string.search);
        initTab();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a box that has become empty is acted on. Typing itself triggers nothing,
                // and searching waits for the button.
                if (s.length() == 0) {
                    switch (tabSearch.getSelectedTabPosition()) {
                        case 0:
                            if (clinicSearchListener != null) {
                                clinicSearchListener.onClear();
                            }
                            break;
                        case 1:
                            if (doctorSearchListener != null) {
                                doctorSearchListener.onClear();
                            }
                            break;
                    }
                }
            }
        });
        return true;
    }

    @Override
    protected void initData() {

    }

    private void initTab() {
        // After a recreation the pager shows the pages that the fragment manager restored, so the
        // listeners are taken from those.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        // The tag is the one FragmentPagerAdapter assigns, "android:switcher:" plus the pager id
        // plus the item id, and the default item id equals the position, so ":0" finds the clinic
        // page. A fresh instance is made only when the fragment manager has none.
        clinicListFragment = restored != null ? (ClinicListFragment) restored : ClinicListFragment.newInstance();
        clinicSearchListener = clinicListFragment.getOnSearchListener();
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        // When nothing was restored, the doctor page is created in TYPE_SEARCH mode.
        doctorListFragment = restored != null ? (DoctorListFragment) restored : DoctorListFragment.newInstance(DoctorListFragment.TYPE_SEARCH);
        doctorSearchListener = doctorListFragment.getSearchListener();

        // getItem is consulted only when the fragment manager has no fragment for a position yet.
        // That is why the restored instances themselves are placed in the list.
        fragmentList = new ArrayList<>();
        fragmentList.add(clinicListFragment);
        fragmentList.add(doctorListFragment);
        // getCount reads tabTitles, so each title needs a matching entry in fragmentList or
        // getItem goes past the end of the list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        for (int i = 0; i < tabTitles.length; i++) {
            tabSearch.addTab(tabSearch.newTab().setText(tabTitles[i]));
        }
        // Links tab taps and page swipes in both directions, and takes the tab texts from
        // getPageTitle.
        tabSearch.setupWithViewPager(viewPager);
        tabSearch.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.tv_search})
    public void onClick() {
        // isEmpty rejects only a zero-length entry, so a keyword made of spaces is still sent.
        if (etSearch.getText().toString().isEmpty()) {
            toast("请输入关键字搜索");
            return;
        }
        // For example, typing "abc" with the doctor tab selected calls
        // doctorSearchListener.onSearch("abc"), and the clinic page receives nothing.
        switch (tabSearch.getSelectedTabPosition()) {
            case 0:
                if (clinicSearchListener != null) {
                    clinicSearchListener.onSearch(etSearch.getText().toString());
                }
                break;
            case 1:
                if (doctorSearchListener != null) {
                    doctorSearchListener.onSearch(etSearch.getText().toString());
                }
                break;
        }
    }
}
