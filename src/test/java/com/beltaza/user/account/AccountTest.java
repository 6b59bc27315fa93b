/*
 * Drives the logged-in screens reached from the More tab against the server. It covers paging of
 * the consultation and appointment lists, the feedback form, the update check, logout and the
 * password screen's fields. Data is seeded through DataManager with blocking calls before any
 * screen starts. The session is written straight into preferences instead of going through the
 * login screen.
 */
package com.beltaza.user.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.beltaza.user.App;
import com.beltaza.user.R;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.chat.ChatHelper;
import com.beltaza.user.model.bean.advisory.AdvisoryListInfoBean;
import com.beltaza.user.ui.home.response.ResponseDetailsActivity;
import com.beltaza.user.ui.main.MainActivity;
import com.beltaza.user.ui.more.UpdatePasswordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AccountTestBase {
    /**
     * Cycled by i % 4 as the appointment time slots.
     */
    private static final String[] SLOTS = {"08:30-10:00", "10:00-11:30", "13:30-15:00", "15:00-17:30"};

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Opens the list from the More tab and pages it: 10 rows, then the 11th at the end. */
    private static RecyclerView pagedList(MainActivity main, int entry) {
        // The tap only records a start intent; open builds the activity that intent names.
        click(main, entry);
        RecyclerView list = open(nextStarted()).findViewById(R.id.recyclerView);
        // Ten rows first, then scrolling to the last row asks for the next page, which brings the
        // eleventh record.
        waitUntil("the first page", () -> adapter(list).getData().size() == 10);
        list.scrollToPosition(rows(list) - 1);
        waitUntil("the next page", () -> adapter(list).getData().size() == 11);
        return list;
    }

    @Test
    public void myConsultationsAndAppointmentsArePaged() {
        String customerId = register(newMobile(), "abc123");
        // Eleven of each, one more than a page. For appointments, i / 4 moves the date one day
        // every four entries: i = 9 gives today plus 3 days and SLOTS[1]. No date and slot pair
        // repeats.
        for (int i = 0; i < 11; i++) {
            // blockingFirst waits for each request, so all records exist before the screen asks
            // for them.
            DataManager.getInstance().onAdvisory(customerId, "11", "牙疼第" + i + "天", new ArrayList<>()).blockingFirst();
            DataManager.getInstance().onAppointment("H00000421", customerId,
                    LocalDate.now().plusDays(1 + i / 4).toString(), SLOTS[i % 4]).blockingFirst();
        }
        saveSession(customerId);
        MainActivity main = startMain().get();
        showMore(main);

        RecyclerView advisories = pagedList(main, R.id.tv_advisory);
        tapRow(advisories, 0);
        // Row 0 holds the last advisory sent (i = 10), so the list puts the latest first.
        assertTrue(texts(advisories.getLayoutManager().findViewByPosition(0)).contains("牙疼第10天"));
        Intent details = nextStarted();
        assertEquals(ResponseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is opened with the tapped item's id as the "id" extra.
        assertEquals(((AdvisoryListInfoBean) adapter(advisories).getItem(0)).getId(), details.getStringExtra("id"));

        pagedList(main, R.id.tv_appointment);
    }

    @Test
    public void feedbackUpdateCheckAndLogout() {
        logIn();
        MainActivity main = startMain().get();
        showMore(main);
        click(main, R.id.tv_feedback);
        Activity feedback = open(nextStarted());
        click(feedback, R.id.tv_confirm);
        assertEquals("请输入联系电话", lastToast());
        type(feedback, R.id.et_phone, MOBILE);
        type(feedback, R.id.text_input_edit, "预约页面很好用");
        click(feedback, R.id.tv_confirm);
        waitUntil("the feedback sent", feedback::isFinishing);

        click(main, R.id.tv_checkUpdate);
        // The start-up check already showed this dialog once; here the More entry shows it again,
        // and accepting it starts a view intent for the download URL.
        press(dialogSaying("新增专家专栏"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1/download/appCustomer-2.apk", nextStarted().getDataString());
        // With the installed versionCode raised to 2, the same check ends in the up-to-date toast
        // instead of the dialog.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        click(main, R.id.tv_checkUpdate);
        waitUntil("the latest version", () -> "当前已是最新版本".equals(lastToast()));

        click(main, R.id.tv_logout);
        press(dialogSaying("是否退出当前账户？"), DialogInterface.BUTTON_POSITIVE);
        // After logout the logged flag is cleared, the customer id is empty, chat is signed out
        // and the first tab is selected.
        assertFalse(App.getApp().logged());
        assertEquals("", App.getApp().getCustomerId());
        assertFalse(ChatHelper.getInstance().isLoggedIn());
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tl_main)).getSelectedTabPosition());
    }

    @Test
    public void passwordScreenOpensWithItsThreeFields() {
        // Started directly with no session; only the title and the three password fields are
        // checked.
        UpdatePasswordActivity screen = start(UpdatePasswordActivity.class, null);
        assertEquals("修改密码", screen.getBaseToolbar().getTitleView().getText().toString());
        for (int id : new int[]{R.id.et_old_psd, R.id.et_new_psd, R.id.et_confirm_psd}) {
            assertTrue(screen.findViewById(id) instanceof EditText && screen.findViewById(id).isShown());
        }
    }
}
