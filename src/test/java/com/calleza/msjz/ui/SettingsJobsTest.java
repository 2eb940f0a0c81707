/*
 * Drives the logged-in account screens under Robolectric against StandInServer: each test starts
 * from home() and moves through AppProcess's open, click, type, await and started helpers. The
 * tests set the server values "version" and "forceUpdate" only inside try/finally blocks that put
 * back 2.8.0 and false, and the plain update check in settingsThenLogOut depends on those values.
 * State passes between steps through PrefsUtils, MMKV and the rule's list of MQTT connections, and
 * the assertions read these after each action. The private helpers at the end register an account,
 * place a downloaded package on disk with matching signatures, and wait for a fresh update dialog.
 */
package com.calleza.msjz.ui;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.awaitStarted;
import static com.calleza.msjz.ui.AppProcess.click;
import static com.calleza.msjz.ui.AppProcess.home;
import static com.calleza.msjz.ui.AppProcess.open;
import static com.calleza.msjz.ui.AppProcess.smsLogin;
import static com.calleza.msjz.ui.AppProcess.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.moudle.PayMainActivity;
import com.tencent.mmkv.MMKV;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import standin.server.StandInServer;

/**
 * The account jobs after login, from Home's mine: settings (pay, account and security, web pages,
 * update check, log out), change password, cancel account; the forced logout that reaches Home;
 * consent and update on Home's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * A JUnit rule, so each test method gets its own AppProcess; its mqttConnections() is read
     * before and after logout.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * Logs in by SMS, opens the settings entries and checks the screen or URL each one leads to,
     * and runs the update check in its normal and forced forms. It then logs out and checks that
     * the login flag, the token and the MQTT connection are gone and that login works again.
     */
    @Test
    public void settingsThenLogOut() throws Exception {
        String phone = "13800000201";
        HomeActivity home = home();
        // While logged out, mine opens the SMS login, and smsLogin completes it with this number.
        smsLogin(open(home, R.id.iv_mine, SMSLoginActivity.class), phone);
        // After the login, the same mine button opens SettingActivity instead, and that screen
        // shows the number just used.
        SettingActivity settings = open(home, R.id.iv_mine, SettingActivity.class);
        assertEquals(phone, ((TextView) settings.findViewById(R.id.tv_phone)).getText().toString());
        // When logged in, the pay entry is visible and the change-pay-password row stays hidden.
        assertTrue(settings.findViewById(R.id.item_pay).isShown() && !settings.findViewById(R.id.rl_change_pay_pwd).isShown());

        // The pay screen receives the phone and the stored "useid" value as the extras "phone" and
        // "cuserId".
        Intent pay = started(settings, R.id.item_pay, PayMainActivity.class);
        assertEquals(phone, pay.getStringExtra("phone"));
        assertEquals(PrefsUtils.getString("useid", ""), pay.getStringExtra("cuserId"));
        // From account and security, only the target class of each started screen is checked here.
        AccountAndSecurityActivity security = open(settings, R.id.item_account_security, AccountAndSecurityActivity.class);
        started(security, R.id.item_change_pwd, ModifyActivity.class);
        started(security, R.id.item_cancel_account, CancelAccountInfoActivity.class);

        // about, help, complaints, privacy: their web pages
        assertTrue(started(settings, R.id.item_about, JsWebActivity.class).getStringExtra("webviewurl").endsWith("/jzabout.html?appVersion= V2.8.0"));
        // Help and complaints are matched by path suffix only, so the host part of the URL is not
        // fixed.
        assertTrue(started(settings, R.id.item_help, JsWebActivity.class).getStringExtra("webviewurl").endsWith("/jzhelp.html"));
        assertTrue(started(settings, R.id.item_feedback, JsWebActivity.class).getStringExtra("webviewurl").endsWith("/jztsjy.html"));
        // the agreement page the version check stored
        String agreement = MMKV.defaultMMKV().decodeString("agreement");
        // The privacy entry must open exactly the URL stored under "agreement", not a fixed page.
        assertEquals(agreement, started(settings, R.id.item_privacy_policy, JsWebActivity.class).getStringExtra("webviewurl"));

        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings, R.id.item_update);
        // The server reports 2.8.0, the version the app itself reports, so the check ends in the
        // already-latest toast; the reply comes later, which is why await is used.
        await(() -> settings.getString(R.string.already_the_latest_version).equals(ShadowToast.getTextOfLatestToast()));
        // a forced update: back does not close its dialog
        StandInServer.put("version", "2.9.0");
        // Both keys are set before the click, and the finally block restores them even if an
        // assertion fails.
        StandInServer.put("forceUpdate", "true");
        try {
            // Clearing the recorded dialogs makes the wait below see only a dialog opened by this
            // click.
            ShadowDialog.reset();
            click(settings, R.id.item_update);
            // A dialog that has negativeBtn is taken to be the update dialog.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.negativeBtn) != null);
            Dialog forced = ShadowDialog.getLatestDialog();
            // Back is sent to the dialog directly; a forced update must keep it showing.
            forced.onBackPressed();
            assertTrue(forced.isShowing());
        } finally {
            StandInServer.put("version", "2.8.0");
            StandInServer.put("forceUpdate", "false");
        }

        // The login opened exactly one MQTT connection, and logout must close it.
        assertEquals(1, process.mqttConnections().size());
        click(settings, R.id.tv_login_out);
        await(settings::isFinishing);
        assertFalse(PrefsUtils.getBoolean("login_status", false));
        // The token is checked against the default "", so either an empty value or a removed key
        // passes.
        assertEquals("", PrefsUtils.getString("token", ""));
        // the broker connection ends with the login
        assertTrue(process.mqttConnections().isEmpty());
        // Home shows the logged-out state: mine leads to the login, which works again
        smsLogin(open(home, R.id.iv_mine, SMSLoginActivity.class), phone);
    }

    /**
     * Registers an account with a password, tries three bad password changes and one good one,
     * then cancels the account through the SMS code screen and asks the server about the number
     * afterwards.
     */
    @Test
    public void changePasswordThenCancelAccount() {
        String phone = "13800000202";
        HomeActivity home = home();
        // The account needs a known password before login, because the old-password step compares
        // against "abc12345".
        register(phone, "abc12345");
        smsLogin(open(home, R.id.iv_mine, SMSLoginActivity.class), phone);
        SettingActivity settings = open(home, R.id.iv_mine, SettingActivity.class);
        AccountAndSecurityActivity security = open(settings, R.id.item_account_security, AccountAndSecurityActivity.class);

        ModifyActivity modify = open(security, R.id.item_change_pwd, ModifyActivity.class);
        // The new password and its confirmation differ; the toast is read right after the click
        // without await, so this check happens on the device before any request.
        changePassword(modify, "abc12345", "abc99999", "abc99998");
        assertEquals(modify.getString(R.string.inconsistent_password), ShadowToast.getTextOfLatestToast());
        // The two entries match but are digits only, which the rule rejects, also without a server
        // round trip.
        changePassword(modify, "abc12345", "99999999", "99999999");
        assertEquals("密码不符合规则，请重新输入", ShadowToast.getTextOfLatestToast());
        // Only the server knows that the old password is wrong, so the test waits for its toast.
        changePassword(modify, "abc00000", "abc99999", "abc99999");
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With all three fields right, the change goes through and the screen finishes.
        changePassword(modify, "abc12345", "abc99999", "abc99999");
        await(modify::isFinishing);

        CancelAccountInfoActivity info = open(security, R.id.item_cancel_account, CancelAccountInfoActivity.class);
        // Confirming on the info screen starts the next screen and finishes the info screen
        // itself.
        click(info, R.id.tv_sure);
        Intent next = awaitStarted(info);
        assertTrue(info.isFinishing());
        // The recorded intent is built into the phone-number screen by hand.
        CancelAccountPhoneNumActivity cancel = Robolectric.buildActivity(CancelAccountPhoneNumActivity.class, next).setup().get();
        // The tip is the cancel_accout_divice_tip resource formatted with the logged-in number.
        assertEquals(cancel.getString(R.string.cancel_accout_divice_tip, phone), ((TextView) cancel.findViewById(R.id.tv_tip)).getText().toString());
        // The latest SMS code that StandInServer recorded for this number.
        String code = StandInServer.lastSmsCode(phone);
        // This builds a wrong code that differs only in its first digit: a leading 0 becomes 1 and
        // any other leading digit becomes 0, so 123456 gives 023456 and 045678 gives 145678.
        type(cancel, R.id.et_message_code, code.startsWith("0") ? "1" + code.substring(1) : "0" + code.substring(1));
        click(cancel, R.id.tv_next);
        // The server refuses the altered code with its toast, and the screen stays open for the
        // real code.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(cancel, R.id.et_message_code, code);
        click(cancel, R.id.tv_next);
        await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PrefsUtils.getBoolean("login_status", false));
        // Cancelling finishes Home and settings as well, not only the current screen.
        assertTrue(settings.isFinishing() && home.isFinishing());
        // Asked directly through the app's service, the server's user check for this number now
        // returns flag "2".
        assertEquals("2", LoginApiService.INSTANCE.userCheck(JSONParams.getInstance().userCheck(phone)).blockingFirst().getData().getFlag());
    }

    /**
     * A message on the device's MQTT topic logs the app out and restarts Home, which then shows
     * the message's desc and content as the tip's title and content.
     */
    @Test
    public void brokerLogoutShowsNewDeviceTip() throws Exception {
        String phone = "13800000203";
        HomeActivity home = home();
        smsLogin(open(home, R.id.iv_mine, SMSLoginActivity.class), phone);
        // the login connected MQTT to this device's topic; the broker tells it of a login elsewhere
        String topic = "DEVID_TTP_" + PrefsUtils.getString("token", "");
        // A second client with a unique id from nanoTime; under MQTT, a broker drops an existing
        // session that shares a client id, which would cut off the app's own connection.
        MqttClient broker = new MqttClient("tcp://127.0.0.1:" + StandInServer.BROKER_PORT, "account-test-" + System.nanoTime(), new MemoryPersistence());
        broker.connect();
        try {
            // retained, so it reaches the app once its subscription stands
            broker.publish(topic, "{\"desc\":\"下线通知\",\"content\":\"您的账号在另一台设备登录\"}".getBytes(StandardCharsets.UTF_8), 2, true);
            // Home finishes once the app receives the message.
            await(home::isFinishing);
            // An empty retained message removes the retained one from the broker, so a later
            // subscriber to this topic does not receive the logout again.
            broker.publish(topic, new byte[0], 0, true);
        } finally {
            // Disconnects in finally so the test client is closed even when the wait fails.
            broker.disconnect();
        }
        assertFalse(PrefsUtils.getBoolean("login_status", false));

        // The forced logout restarted Home from the application context; that intent is replayed
        // into a new HomeActivity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        // Runs main-looper work due within 200 ms of simulated time before the window views are
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View tip = null;
        // The tip is not in Home's view tree, so it is looked for among the window manager's views
        // by its title id; if several match, the last one wins.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(again.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.tv_popu_offline_title) != null) {
                tip = v;
            }
        }
        assertNotNull("no new-device tip", tip);
        assertEquals("下线通知", ((TextView) tip.findViewById(R.id.tv_popu_offline_title)).getText().toString());
        assertEquals("您的账号在另一台设备登录", ((TextView) tip.findViewById(R.id.tv_popu_offline_content)).getText().toString());
    }

    /**
     * Declining consent closes Home and stores nothing. With the server at 2.9.0, a start of Home
     * then shows an optional update whose download leads to an install intent. With forceUpdate
     * set, the dialog's exit button sends the user to the launcher while the dialog stays up.
     */
    @Test
    public void consentAndUpdateOnStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // shared storage as on a device: Download lies under the external storage root
        Path storage = RuntimeEnvironment.getTempDirectory().create("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // declining the consent leaves the app
        HomeActivity home = home();
        // The consent popup is set on Home later, hence the wait before clicking.
        await(() -> home.privacyPopup != null);
        home.privacyPopup.findViewById(R.id.tv_disagree).performClick();
        assertTrue(home.isFinishing());
        // Declining leaves "privacy" unset in MMKV, whereas agreeing stores "1".
        assertEquals(null, MMKV.defaultMMKV().decodeString("privacy"));

        StandInServer.put("version", "2.9.0");
        try {
            // optional update: can wait; or download, then install the package once it is complete
            HomeActivity updating = updateDialog();
            // updateDialog() has already waited for this dialog, so the latest dialog is the
            // optional update.
            Dialog optional = ShadowDialog.getLatestDialog();
            assertEquals("稍后再说", ((TextView) optional.findViewById(R.id.negativeBtn)).getText().toString());
            assertEquals("版本：2.9.0", ((TextView) optional.findViewById(R.id.apk_version)).getText().toString());
            // With the permission granted, the positive button starts the download at once and
            // closes the dialog.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            optional.findViewById(R.id.positiveBtn).performClick();
            assertFalse(optional.isShowing());
            // The download id the app saved; -1 here means none was stored.
            long id = PrefsUtils.getLong("downloadId", -1);
            DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(id));
            assertTrue(request.getUri().toString().endsWith("/h5/app/msjz.apk"));
            // Marking the shadow request successful writes no file; downloaded() provides the
            // file.
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            downloaded(app, request.getUri());
            // delivered as on a device: to the receiver Home registered, with Home as its context
            Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                // Only receivers registered with Home's base context for the completion action are
                // called, and each gets the activity as its context.
                if (w.context == updating.getBaseContext() && w.intentFilter.hasAction(complete.getAction())) {
                    w.broadcastReceiver.onReceive(updating, complete);
                }
            }
            // The receiver's install intent is recorded as a start from Home.
            Intent install = shadowOf(updating).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is handed over as a content URI under the app's FileProvider authority
            // rather than as a file path.
            assertEquals("com.calleza.msjz.fileprovider", install.getData().getAuthority());

            // forced update: only update or leave
            StandInServer.put("forceUpdate", "true");
            // A new start of Home is needed because the version check runs on start.
            updateDialog();
            Dialog forced = ShadowDialog.getLatestDialog();
            assertEquals("退出", ((TextView) forced.findViewById(R.id.negativeBtn)).getText().toString());
            // Exit starts a HOME-category intent, which leaves to the launcher, while the forced
            // dialog remains showing.
            forced.findViewById(R.id.negativeBtn).performClick();
            assertTrue(forced.isShowing());
            assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        } finally {
            // Puts back 2.8.0 and false, the values the other tests' update checks expect.
            StandInServer.put("version", "2.8.0");
            StandInServer.put("forceUpdate", "false");
        }
    }

    /** A new start of Home, until its version check shows the update dialog. */
    private static HomeActivity updateDialog() {
        // Without the reset, an update dialog from an earlier start would end the wait at once.
        ShadowDialog.reset();
        HomeActivity home = home();
        // Only a dialog that has negativeBtn, the update dialog's button, ends the wait.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.negativeBtn) != null);
        return home;
    }

    /** The package fetched into Downloads as the device's download manager does, signed like the installed app (as the device's package parser reports it). */
    private static void downloaded(Application app, Uri from) throws Exception {
        // Saved as msjz.apk in the public Downloads folder, the destination UpdateDownloadTest
        // checks for the download request.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "msjz.apk");
        // The temp storage folder starts empty, so the Download folder has to be created first.
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(from.toString()).openStream()) {
            // Files.copy without REPLACE_EXISTING throws if the file already exists.
            Files.copy(in, apk.toPath());
        }
        Signature[] signed = {new Signature("0a0b0c")};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signed;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = signed;
        // getPackageArchiveInfo for this path now returns the app's package name with the same
        // signature array that the installed package was given above.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    /**
     * Fills the old, new and confirmation fields in that order, then submits.
     */
    private static void changePassword(ModifyActivity modify, String old, String pwd, String confirm) {
        type(modify, R.id.passwd_old, old);
        type(modify, R.id.passwd_new, pwd);
        type(modify, R.id.passwd_confirm, confirm);
        click(modify, R.id.btn_modify);
    }

    /** An account registered with a password through the app's service. */
    private static void register(String phone, String pwd) {
        // Registration is three blocking calls: request a code, exchange the code StandInServer
        // recorded for a check token, then sign up with that token, which must answer retCode
        // "0000".
        LoginApiService.INSTANCE.requestSmsCode(JSONParams.getInstance().requestSmsCode(phone, "JZSY001")).blockingFirst();
        String token = LoginApiService.INSTANCE.checkSmsCode(JSONParams.getInstance().checkCode(phone, StandInServer.lastSmsCode(phone), "JZSY001"))
                .blockingFirst().getData().getCheckToken();
        assertEquals("0000", LoginApiService.INSTANCE.userSignUp(JSONParams.getInstance().userSignUp(phone, pwd, token)).blockingFirst().getRetCode());
    }

    /**
     * Starts recorded earlier are cleared so that AppProcess.started sees only the start caused by
     * this click.
     */
    private static Intent started(Activity from, int id, Class<? extends Activity> screen) {
        shadowOf(from).clearNextStartedActivities();
        click(from, id);
        return AppProcess.started(from, screen);
    }
}
