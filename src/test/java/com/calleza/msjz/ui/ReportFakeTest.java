/*
 * Walks one fake report end to end under Robolectric: Home's fake-product dialog, the SMS login it
 * needs for a logged-out user, the company search, the city picker, a photo picked, cropped and
 * uploaded, and the final submission. Each screen is built from the Intent the previous one
 * started, and its result is handed back with receiveResult under the same Intent. Toasts from
 * btn_submit show the form's checks in order: the company first, then the photo. findText locates
 * views by their text in the picker and the menu.
 */
package com.calleza.msjz.ui;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.click;
import static com.calleza.msjz.ui.AppProcess.home;
import static com.calleza.msjz.ui.AppProcess.smsLogin;
import static com.calleza.msjz.ui.AppProcess.started;
import static com.calleza.msjz.ui.AppProcess.text;
import static com.calleza.msjz.ui.ScanJobsTest.qrPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selratro.lmjz.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

import standin.server.StandInServer;

/**
 * Report a fake: the fake-product dialog's "一键打假" asks a logged-out user to log in first, then
 * the report form takes a company, a city and a cropped photo (uploaded) and sends the report.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFakeTest {

    /**
     * JUnit applies this rule around the test, and the AppProcess helpers run while it is in
     * effect.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void reportFromFakeProductDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // StandInServer is given one company entry, URL-encoded as UTF-8, and the company search
        // later finds it.
        StandInServer.put("company", URLEncoder.encode("10077:示例打假调味品厂", "UTF-8"));
        HomeActivity home = home();

        // a scanned code failed its check; "一键打假" while logged out: SMS login first (10086)
        String code = "https://trace.example/c?q=301100AehXYABaOYb8VbA4iADgBExPVC0yMDI0";
        // The dialog is opened directly with the scanned code, and idling lets it show.
        home.showFakeProductDialog(code);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog fake = home.fakeProductDialog;
        fake.findViewById(R.id.positiveButton).performClick();
        assertFalse(fake.isShowing());
        // The positive button starts the login for a result with request code 10086.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(10086, login.requestCode);
        SMSLoginActivity sms = Robolectric.buildActivity(SMSLoginActivity.class, login.intent).setup().get();
        // Clearing Home's started list leaves only what the login result starts.
        shadowOf(home).clearNextStartedActivities();
        smsLogin(sms, "13800000903");
        // Passing the SMS screen's result back under the login Intent makes Home open the report
        // form with the code as "qrcode".
        shadowOf(home).receiveResult(login.intent, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        Intent form = started(home, CrackDownOnFakesActivity.class);
        assertEquals(code, form.getStringExtra("qrcode"));
        CrackDownOnFakesActivity report = Robolectric.buildActivity(CrackDownOnFakesActivity.class, form).setup().get();

        // Submitting the empty form stops at the company check.
        click(report, R.id.btn_submit);
        assertEquals("请先选择生产厂家", ShadowToast.getTextOfLatestToast());

        // the company: the report list is fetched into the local table and searched there
        click(report, R.id.tv_select_company);
        // The company search is started for a result with request code 10010.
        ShadowActivity.IntentForResult pickCompany = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(10010, pickCompany.requestCode);
        CompanySearchActivity search = Robolectric.buildActivity(CompanySearchActivity.class, pickCompany.intent).setup().get();
        // The search screen loads companies behind a loading dialog, so the query waits until that
        // dialog closes.
        await(() -> !search.loadingDialog.isShowing());
        ((EditText) search.findViewById(R.id.et_search_company)).setText("打假调味");
        RecyclerView companies = search.findViewById(R.id.rv_search_company);
        assertEquals(View.VISIBLE, companies.getVisibility());
        // The query matches only the one company put on the server.
        assertEquals(1, companies.getAdapter().getItemCount());
        // Measuring and laying out the list creates its row views, so the first row can be
        // clicked.
        companies.measure(0, 0);
        companies.layout(0, 0, 480, 800);
        companies.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Handing the search result back puts the company name, without its number, into the form.
        shadowOf(report).receiveResult(pickCompany.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("示例打假调味品厂", text(report, R.id.tv_select_company));

        click(report, R.id.btn_submit);
        // With a company chosen, submit now stops at the photo check.
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());

        // the city picker: its first place
        click(report, R.id.tv_select_city);
        // The city picker is a PopupWindow, and pressing 确定 without scrolling takes its first
        // entry, 北京市.
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        findText(picker.getContentView(), "确定").performClick();
        assertEquals("北京市", text(report, R.id.tv_select_city));

        // the photo from the album, cropped 3:4, compressed and uploaded
        click(report, R.id.iv_exception);
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.rv_dialog_menu_list);
        items.measure(0, 0);
        // The menu list is laid out so its rows exist before they are searched.
        items.layout(0, 0, 480, 400);
        shadowOf(report).clearNextStartedActivities();
        // The row showing 相册 is clicked wherever it sits in the menu.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (findText(items.getChildAt(i), "相册") != null) {
                items.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // The album answers with a picture made by qrPicture, and the report screen then starts
        // uCrop with it.
        shadowOf(report).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(qrPicture("a bottle of sauce")));
        ShadowActivity.IntentForResult crop = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // uCrop loads the picture in the background; once it shows, the toolbar's crop button saves the crop
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Menu cropMenu = ((Toolbar) cropScreen.findViewById(com.yalantis.ucrop.R.id.toolbar)).getMenu();
        // The crop button becomes visible only after uCrop has loaded the picture.
        await(() -> cropMenu.findItem(com.yalantis.ucrop.R.id.menu_crop).isVisible());
        shadowOf(cropScreen).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        await(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(report).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // The crop output is a .jpg file.
        assertTrue(UCrop.getOutput(shadowOf(cropScreen).getResultIntent()).getPath().endsWith(".jpg"));
        // picUrl is read by reflection and becomes non-null once the upload has answered.
        await(() -> ReflectionHelpers.getField(report, "picUrl") != null);

        ((EditText) report.findViewById(R.id.et_contact)).setText("13800000903");
        ((EditText) report.findViewById(R.id.et_area)).setText("示例路1号");
        // With every field filled, submit finishes the screen with 提交成功.
        click(report, R.id.btn_submit);
        await(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The view under root showing text. */
    private static View findText(View root, String text) {
        // contentEquals compares the text whatever CharSequence type the view holds.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The search is depth-first in child order and returns the first match, or null if no view
        // shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
