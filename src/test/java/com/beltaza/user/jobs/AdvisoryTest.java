/*
 * Tests the consult form, both as the consult tab of the main screen and as its own screen. The
 * form requires a login, a chosen type and some content, and its type dialog copes with types that
 * arrive late. Pictures are picked through the system picker and uploaded into a grid of at most
 * three cells. Submitting opens the success screen, resets the form, and the entry then shows in
 * the user's consultations. The image viewer's delete mode is also covered. pickPicture is the
 * shared step that answers the picker with a PNG written from PNG.
 */
package com.beltaza.user.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltaza.user.R;
import com.beltaza.user.base.PictureAdapter;
import com.beltaza.user.chat.ChatHelper;
import com.beltaza.user.ui.ImageActivity;
import com.beltaza.user.ui.advisory.AdvisoryActivity;
import com.beltaza.user.ui.advisory.AdvisorySuccessActivity;
import com.beltaza.user.ui.main.MainActivity;
import com.beltaza.user.ui.more.MyAdvisoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11 (consult) and job 19 (the image viewer's delete mode on the consult form). */
public class AdvisoryTest extends JobTestBase {
    /**
     * Base64 of the PNG that pickPicture writes to a file and returns as the picker's result.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Logs the chat helper out after each test, so no chat login carries over into the next test.
     */
    @After
    public void chatOut() {
        ChatHelper.getInstance().appLogout();
    }

    @Test
    public void consultFromTheTabWithTypeTextAndPictureOpensSuccessThenMyConsultations() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tl_main);
        // Clicks the second tab's view; the TabLayout's first child is the strip that holds one
        // view per tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        TextView type = main.findViewById(R.id.tv_advisory_type), text = main.findViewById(R.id.text_input_edit);
        TextView consult = main.findViewById(R.id.tv_consult);
        RecyclerView pictures = main.findViewById(R.id.pic_recyclerView);

        click(consult);
        // Without a login, consulting only asks the user to log in.
        assertEquals("您还未登录，是否立即登录？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        logIn();
        click(consult);
        assertEquals("请选择咨询类型", lastToast());

        click(type);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog fills its list with the five consult types once they have loaded.
        waitUntil("the types", () -> rows(dialog.getRecyclerView()) == 5);
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // Confirming with no type chosen keeps the dialog open.
        assertTrue(dialog.isShowing());
        dialog.getRecyclerView().getLayoutManager().findViewByPosition(0).performClick();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("牙疼", type.getText().toString());
        click(consult);
        assertEquals("请输入咨询内容", lastToast());

        // nanoTime makes the content unique, so the new consultation can be told apart from
        // earlier ones in the list.
        String content = "右下后牙咬东西疼 " + System.nanoTime();
        text.setText(content);
        List<String> shown = pickPicture(main, pictures);
        // The first pick replaces the add cell with the uploaded picture's server URL and moves
        // the add cell to the end.
        assertTrue(shown.get(0), shown.get(0).startsWith(server.getUrl() + "uploads/") && shown.get(0).endsWith(".png"));
        assertEquals("add", shown.get(1));
        pickPicture(main, pictures);
        shown = pickPicture(main, pictures);
        assertEquals(3, rows(pictures));
        // With three pictures the grid is full, so the add cell is gone and only three cells
        // remain.
        assertFalse(shown.contains("add"));
        click(consult);
        Intent success = waitForStarted(AdvisorySuccessActivity.class);
        assertEquals("选择咨询类型", type.getText().toString());
        assertEquals("", text.getText().toString());
        // After submitting, the form resets: the type placeholder, empty content, and a grid
        // holding the add cell alone.
        assertEquals(1, rows(pictures));

        AdvisorySuccessActivity done = Robolectric.buildActivity(AdvisorySuccessActivity.class, success).setup().get();
        click(done.findViewById(R.id.tv_record));
        // The record button closes the success screen and opens the user's consultations.
        assertTrue(done.isFinishing());
        MyAdvisoryActivity mine = Robolectric.buildActivity(MyAdvisoryActivity.class, waitForStarted(MyAdvisoryActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitUntil("the new consultation", () -> texts(list).contains("咨询内容：" + content));
        // A consultation sent without a doctor is shown with the doctor still to be assigned.
        assertTrue(texts(list).contains("咨询医师：待分配医生"));
    }

    @Test
    public void consultWithADoctorGoesToThatDoctor() {
        logIn();
        Bundle extras = new Bundle();
        // The doctor id in the extras sends the consultation to that doctor.
        extras.putString("doctor_id", "D0003");
        AdvisoryActivity activity = start(AdvisoryActivity.class, extras);
        TextView type = activity.findViewById(R.id.tv_advisory_type);
        click(type);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        waitUntil("the types", () -> rows(dialog.getRecyclerView()) == 5);
        dialog.getRecyclerView().getLayoutManager().findViewByPosition(1).performClick();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        String content = "想做隐形矫正 " + System.nanoTime();
        ((TextView) activity.findViewById(R.id.text_input_edit)).setText(content);
        click(activity.findViewById(R.id.tv_consult));
        waitForStarted(AdvisorySuccessActivity.class);

        MyAdvisoryActivity mine = start(MyAdvisoryActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitUntil("the consultation", () -> texts(list).contains("咨询内容：" + content));
        // The consultation lists the doctor named by D0003 instead of one to be assigned.
        assertTrue(texts(list).contains("咨询医师：陈志远"));
    }

    @Test
    public void theTypeDialogOpenedBeforeTheTypesArriveShowsThemTheNextTime() {
        // Holds the request for types, so the dialog opens before they arrive.
        TestScheduler io = holdRequests();
        AdvisoryActivity form = start(AdvisoryActivity.class, null);
        TextView type = form.findViewById(R.id.tv_advisory_type);
        click(type);
        MaterialDialog early = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(early.getActionButton(DialogAction.POSITIVE));
        // With no types loaded nothing can be chosen, so confirming shows the hint.
        assertEquals("请选择咨询类型", lastToast());
        click(early.getActionButton(DialogAction.NEGATIVE));

        // Releases the held types request; the dialog that opens next must show the loaded types.
        io.triggerActions();
        idle();
        click(type);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, rows(dialog.getRecyclerView()));
        dialog.getRecyclerView().getLayoutManager().findViewByPosition(0).performClick();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("牙疼", type.getText().toString());
    }

    @Test
    public void aPictureGridGivenNoListShowsTheAddCell() {
        // Null data must still leave the add cell in the grid, so the user can pick a first
        // picture.
        PictureAdapter pictures = new PictureAdapter(3);
        pictures.setNewData(null);
        assertEquals(Collections.singletonList("add"), pictures.getData());
    }

    @Test
    public void theImageViewerShowsAPictureOfTheFormItsDeleteRemovesItAndATapClosesIt() throws Exception {
        AdvisoryActivity form = start(AdvisoryActivity.class, null);
        RecyclerView pictures = form.findViewById(R.id.pic_recyclerView);
        String url = pickPicture(form, pictures).get(0);
        // Tapping an uploaded picture opens the viewer with its URL and delete enabled.
        tapRow(pictures, 0);
        Intent view = nextStarted();
        assertEquals(url, view.getStringExtra(ImageActivity.URL));
        assertTrue(view.getBooleanExtra(ImageActivity.DELETABLE, false));

        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, view).setup().get();
        ImageView photo = image.findViewById(R.id.photo_view);
        // Waits until the crossfade drawable holds the loaded picture as its final layer,
        // recognised by its width of 1.
        waitUntil("the picture", () -> photo.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) photo.getDrawable()).getDrawable(1).getIntrinsicWidth() == 1);
        assertTrue(image.findViewById(R.id.photo_delete).isShown());
        click(image.findViewById(R.id.photo_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除这张图片？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(image.isFinishing());
        // Confirming closes the viewer and removes the picture, leaving only the add cell.
        assertEquals(1, rows(pictures));

        // The same Intent with delete turned off must hide the delete button.
        view.putExtra(ImageActivity.DELETABLE, false);
        image = Robolectric.buildActivity(ImageActivity.class, view).setup().get();
        assertFalse(image.findViewById(R.id.photo_delete).isShown());
        click(image.findViewById(R.id.photo_view));
        assertTrue(image.isFinishing());
    }

    /** Taps the add cell, answers the system picker with a small PNG and waits for its upload in that cell; gives the cells. */
    @SuppressWarnings("unchecked")
    private static List<String> pickPicture(Activity activity, RecyclerView pictures) throws Exception {
        BaseQuickAdapter<String, ?> adapter = (BaseQuickAdapter<String, ?>) pictures.getAdapter();
        // The last cell is the add cell; its value is kept so the wait can see it replaced.
        int before = adapter.getData().size();
        String last = adapter.getData().get(before - 1);
        tapRow(pictures, before - 1);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The tap must start a system picker that asks for any image type.
        assertEquals("image/*", picker.getType());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tooth.png");
        // Writes the PNG into the app cache, so the picker's result can point at a real file.
        Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        // Answers the picker as the system would, with RESULT_OK and the file's Uri as data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload is done once the cell that held the add cell holds something else, the
        // uploaded URL.
        waitUntil("the upload", () -> !adapter.getData().get(before - 1).equals(last));
        return adapter.getData();
    }
}
