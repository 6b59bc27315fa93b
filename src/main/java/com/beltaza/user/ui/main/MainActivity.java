package com.beltaza.user.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.duyangs.baselib.BaseActivity;
import com.duyangs.baselib.toolbar.BaseToolbar;
import com.duyangs.baselib.util.LogUtil;
import com.duyangs.baselib.util.StartActivityUtil;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.base.http.PublicRequest;
import com.beltaza.user.chat.ChatActivity;
import com.beltaza.user.listener.VersionCallBack;
import com.beltaza.user.util.ChatIMUtil;
import com.beltaza.user.util.DialogUtil;
import com.beltaza.user.util.MessageEvent;
import com.beltaza.user.util.SharedPreferencesUtil;
import com.beltaza.user.util.SystemUtil;
import com.beltaza.user.util.VersionUtil;
import com.beltaza.user.util.location.LocationListener;
import com.beltaza.user.util.location.LocationUtil;
import com.beltaza.user.view.NotScrollViewPager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen with four tabs: home, consultation, appointment and more. It owns the location
 * client and passes each location fix to the home and appointment tabs. It also resets the pager
 * when the user logs out.
 */
public class MainActivity extends BaseActivity implements BaseToolbar.OnClickListener, MoreFragment.LogoutListener {

    @BindView(R.id.tl_main)
    TabLayout tlMain;
    @BindView(R.id.view_pager)
    NotScrollViewPager viewPager;
    /**
     * Tab order is fixed and must match tabIcon, fragmentList and the cases in updatePage. The
     * adapter count is taken from this array, so all four must keep the same length.
     */
    private String[] tabTitles = new String[]{"首页", "咨询", "预约", "更多"};
    private int[] tabIcon = {R.drawable.s_home_tab, R.drawable.s_message_tab, R.drawable.s_appoint_tab, R.drawable.s_menu_tab};

    private HomeFragment homeFragment;
    private MoreFragment moreFragment;
    private AppointmentFragment appointmentFragment;
    private List<Fragment> fragmentList;

    private MenuItem menuItem;
    private int nowPosition = 0;
    /**
     * These are taken from the fragments in initView. They stay null until then, so updateLocation
     * checks each one before calling it.
     */
    private LocationInfoListener homeLocationInfoListener, appointmentLocationInfoListener;
    public LocationClient mLocationClient = null;
    private String locAddress = "";
    /**
     * When this is false, the next onResume skips restarting location exactly once. A place picked
     * on the map is therefore not overwritten by a fresh fix as soon as the activity resumes.
     */
    private boolean startLocation = true;
    public static final int REQUEST_CODE_LOGIN = 2;
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_LOGOUT = 9;// 退出登录

    public static void actionStart(Context context) {
        StartActivityUtil.startActivity(context, MainActivity.class);
    }

    @Override
    protected int bindLayout() {
        return R.layout.ac_main;
    }

    @Override
    protected void initParams(Bundle params) {
        // The permission prompt is only started here. Location setup below does not wait for the
        // answer.
        requestPermissions();
        if (App.getApp().logged()) {
            ChatIMUtil.chatLogin(this);
        }
        mLocationClient = new LocationClient(getApplicationContext());
        // The client stops itself after the first successful fix. A new fix comes only when
        // onResume calls start() again.
        mLocationClient.registerLocationListener(new LocationListener(new LocationListener.LocationCallBack() {
            @Override
            public void onLocationSuccess(final double latitude, final double longitude, final String addressStr) {
                updateLocation(latitude, longitude, addressStr);
                stopLocation();// 定位成功后关闭定位
            }
        }));
    }

    @Override
    protected boolean initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The location title only opens the map picker while the home tab (position 0) is
        // selected.
        toolBarBuilder.setTextTitle("").setTitleDrawable(getResources().getDrawable(R.mipmap.icon_location))
                .setTitleOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tlMain.getSelectedTabPosition() == 0) {
                            StartActivityUtil.startActivityForResult(MainActivity.this, EaseBaiduMapActivity.class, null, REQUEST_CODE_MAP);
                        }
                    }
                })
                .setOnClickListener(this)
                .isHideNavigationIcon(true)
                .build();

        fragmentList = new ArrayList<>();
        // After a recreation the pager shows the pages that the fragment manager restored, so the
        // listeners are taken from those.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        homeFragment = restored != null ? (HomeFragment) restored : HomeFragment.newInstance();
        homeLocationInfoListener = homeFragment.getLocationInfoListener();
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3");
        moreFragment = restored != null ? (MoreFragment) restored : MoreFragment.newInstance();
        moreFragment.setLogoutListener(this);
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2");
        appointmentFragment = restored != null ? (AppointmentFragment) restored : AppointmentFragment
                .newInstanceByCoord();
        appointmentLocationInfoListener = appointmentFragment.getLocationInfoListener();
        fragmentList.add(homeFragment);
        fragmentList.add(AdvisoryFragment.newInstance(null));
        fragmentList.add(appointmentFragment);
        fragmentList.add(moreFragment);

        // The adapter returns the same fragment instances that were taken above. The listeners
        // saved from homeFragment and appointmentFragment therefore point at the fragments that
        // are shown.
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
        tlMain.setupWithViewPager(viewPager);
        // Each tab gets a custom view with its title and an icon above it. The tabs must already
        // exist from setupWithViewPager, or getTabAt returns null.
        for (int i = 0; i < tabTitles.length; i++) {
            TextView newTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            newTab.setText(tabTitles[i]);
            newTab.setCompoundDrawablesWithIntrinsicBounds(0, tabIcon[i], 0, 0);
            tlMain.getTabAt(i).setCustomView(newTab);
        }

        tlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updatePage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Only configures the client. Fixes start when onResume calls start().
        LocationUtil.initLocation(mLocationClient);
        return true;
    }

    @Override
    protected void initData() {
        checkVersion();
    }

    /**
     * Checks for an update only when storage permission is held. The false flag here is the
     * opposite of the true flag used in MoreFragment's manual check.
     */
    private void checkVersion() {
        if (VersionUtil.verifyStoragePermissions(this)) {
            PublicRequest.getVersion(this, false, new VersionCallBack() {
                @Override
                public void onUpdateVersion(String content, String url) {
                    DialogUtil.showUpdateVersionDialog(MainActivity.this, content, url);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopLocation();
    }

    interface LocationInfoListener {
        void OnLocationInfo(double latitude, double longitude, String address);
    }

    @Override
    public void navigationOnClick(View v) {
    }

    private void updatePage(int position) {
        viewPager.setCurrentItem(position, true);
        nowPosition = position;
        // Position 0 shows the last known address with the location icon. The other tabs use a
        // fixed title and no icon.
        switch (position) {
            case 0:
                setBarTitle(locAddress);
                setBarTitleIcon(getResources().getDrawable(R.mipmap.icon_location));
                break;
            case 1:
                setBarTitle("诊前咨询");
                setBarTitleIcon(null);
                break;
            case 2:
                setBarTitle("预约就诊");
                setBarTitleIcon(null);
                break;
            case 3:
                setBarTitle("个人中心");
                setBarTitleIcon(null);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (App.getApp().logged()) {
            ChatActivity.actionStart(this, SharedPreferencesUtil.getString(this, "imId"), "客服");
        } else {
            DialogUtil.showLoginDialog(this);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bar_icon_menu, menu);
        menuItem = menu.findItem(R.id.action_icon);
        return true;
    }

    /**
     * For the map result, data is read without a null check. The login result guards against null
     * data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_MAP) {
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                LogUtil.i("location", locationAddress + " " + latitude + " " + longitude);
                // Only a non-empty address is applied, after startLocation is cleared.
                if (!(locationAddress == null || locationAddress.equals(""))) {
                    startLocation = false;
                    updateLocation(latitude, longitude, locationAddress);
                } else {
                    toast(R.string.unable_to_get_loaction);
                }
            }
            if (requestCode == REQUEST_CODE_LOGIN) {
                boolean isLogged = false;
                if (data != null) {
                    isLogged = data.getBooleanExtra("Logged", false);
                }
                // Broadcasts the login code so that subscribers such as MoreFragment refresh their
                // content, then logs in to chat.
                if (isLogged) {
                    EventBus.getDefault().post(new MessageEvent(REQUEST_CODE_LOGIN));
                    ChatIMUtil.chatLogin(this);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts location on every resume, except the one right after a map pick (see
        // startLocation).
        if (startLocation) {
            mLocationClient.start();
        } else {
            startLocation = true;
        }
        // menuItem stays null until the options menu has been created, so the label update is
        // skipped before then.
        if (menuItem != null) updateUnreadLabel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageList(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("update"))
            updateUnreadLabel();

    }

    /**
     * Needs a non-null menuItem. Callers other than onResume do not check for it.
     */
    public void updateUnreadLabel() {
        int count = ChatIMUtil.getUnreadMsgCountTotal();
        if (count > 0) {
            menuItem.setIcon(R.mipmap.icon_news_done);
        } else {
            menuItem.setIcon(R.mipmap.icon_news_none);
        }
    }

    /**
     * 更新定位地址
     *
     * @param latitude        latitude
     * @param longitude       longitude
     * @param locationAddress locationAddress
     */
    private void updateLocation(final double latitude, final double longitude, final String locationAddress) {
        // Stored so that switching back to tab 0 can restore the address as the title.
        locAddress = locationAddress;
        if (tlMain.getSelectedTabPosition() == 0) {
            setBarTitle(locationAddress);
        }

        if (homeLocationInfoListener != null) {
            homeLocationInfoListener.OnLocationInfo(latitude, longitude, locationAddress);
        }
        if (appointmentLocationInfoListener != null) {
            appointmentLocationInfoListener.OnLocationInfo(latitude, longitude, locationAddress);
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Returns to the home tab and broadcasts the logout code to subscribers.
        viewPager.setCurrentItem(0);
        EventBus.getDefault().post(new MessageEvent(REQUEST_CODE_LOGOUT));
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.stop();
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // A denied request sends the user to the app's settings screen. The request is not
        // repeated here.
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            LogUtil.i(MainActivity.class.getSimpleName(), "已通过所有权限");
                        } else {
                            toast("您有权限未允许，请先允许");
                            SystemUtil.getAppDetailSettingIntent(MainActivity.this);
                        }
                    }
                });
    }
}
