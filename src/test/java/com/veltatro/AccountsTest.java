/*
 * Drives the account screens under Robolectric, from login, registration and both password changes
 * to logout, an expired session and the automatic login at start. Each test makes a fresh shipper
 * through newShipper, types into the screens' fields by id and clicks their buttons. It then
 * checks three things: the app's stored preferences, the backend's records in server.store, and
 * the snackbar text or next started activity. Replies come back on background threads, so every
 * check after a click goes through waitUntil, waitForMessage or nextActivity, which keep the main
 * looper running until the condition holds.
 */
package com.veltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.business.model.bean.shipper.SipperAddCargoBean;
import com.business.network.tools.NetworkTool;
import com.business.so.ClassUnits;
import com.freight.server.FreightStore.Shipper;
import com.veltatro.Control.ForgetPasswordActivity;
import com.veltatro.Control.HomeActivity;
import com.veltatro.Control.LoginActivity;
import com.veltatro.Control.ModifyPasswordActivity;
import com.veltatro.Control.MoreActivity;
import com.veltatro.Control.MyInfoActivity;
import com.veltatro.Control.RegisterActivity;
import com.veltatro.Control.Service.TimerService;
import com.veltatro.Control.SplashActivity;
import com.veltatro.Control.base.BaseApplication;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.api.CargoApi;
import com.veltatro.api.UserApi;
import com.veltatro.util.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class AccountsTest extends AppTest {

    /**
     * Sets the field's text directly, with no key events, so any text watchers see one whole
     * change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the screen's snackbar (its showToast) shows the text. */
    private static void waitForMessage(final Activity activity, final String text) throws Exception {
        // The snackbar view does not exist until a message is shown, so it is looked up again on
        // every poll and a null view counts as not yet shown.
        waitUntil("the screen shows " + text, () -> {
            TextView shown = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            return shown != null && text.equals(shown.getText().toString());
        });
    }

    /**
     * Unlike the inherited logIn(String), this takes the password, so tests can log in with a
     * changed one; it returns only once the login screen starts HomeActivity, so a refused login
     * fails through the timeout.
     */
    private static HomeActivity logIn(LoginActivity login, String mobile, String password) throws Exception {
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.button_login).performClick();
        return nextActivity(HomeActivity.class);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners are ready on return.
     */
    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logInStoresTheCredentialsAndOpensHome() throws Exception {
        // The phone and password are stored encoded, so they are compared after ClassUnits.decode,
        // while uid and token are stored as-is and must equal the backend's record.
        String mobile = newShipper();

        logIn(loginScreen(), mobile, PASSWORD);

        Shipper shipper = server.store.shipper(mobile);
        assertEquals(mobile, ClassUnits.decode(PreferenceUtils.getString("global_key_phone", "")));
        assertEquals(PASSWORD, ClassUnits.decode(PreferenceUtils.getString("global_key_password", "")));
        assertEquals(shipper.uid, PreferenceUtils.getString("global_key_uid", ""));
        assertEquals(shipper.token, PreferenceUtils.getString("global_key_token", ""));
    }

    @Test
    public void loginMistakesKeepTheScreen() throws Exception {
        String mobile = newShipper();
        LoginActivity login = loginScreen();

        // With both fields empty the screen refuses before any request and puts the account hint
        // as the phone field's error.
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.login_hint_account),
                ((EditText) login.findViewById(R.id.edit_phone)).getError().toString());

        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_password, "wrong");
        login.findViewById(R.id.button_login).performClick();

        waitForMessage(login, "The password is wrong");
        assertFalse(login.isFinishing());
        // No activity was started, and the token stays empty because freshStart cleared the
        // preferences before the test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", PreferenceUtils.getString("global_key_token", ""));
    }

    @Test
    public void registerCountsDownTheCodeAndTheNewAccountLogsIn() throws Exception {
        // Registration goes through UserApi, so the network layer is pointed at the backend first,
        // as newShipper does.
        BaseApplication.baseUrl = "https://127.0.0.1";
        ((BaseApplication) RuntimeEnvironment.getApplication()).initNetwork();
        // The number is 138 plus the last eight digits of nanoTime, for example ...123456789 gives
        // 13823456789; the 138 prefix keeps it apart from newShipper's 139 numbers.
        String mobile = String.format("138%08d", System.nanoTime() % 100000000L);
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        final Button codeButton = (Button) register.findViewById(R.id.button_register);

        type(register, R.id.edit_phone, mobile);
        codeButton.performClick();

        waitForMessage(register, register.getString(R.string.login_sms_send));
        // Robolectric only records the service start, so the test builds TimerService from the
        // intent the screen sent and delivers one start command to run the countdown.
        Robolectric.buildService(TimerService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The button text reaches 58秒 once the countdown has ticked, and the button stays
        // unclickable while counting.
        waitUntil("the button counts down", () -> codeButton.getText().toString().equals("58秒"));
        assertFalse(codeButton.isClickable());

        // The screen's own password check is hidden (DESIGN.md): the registration starts behind it.
        String referrer = newShipper();
        // The referrer is another real account, and the code is the one the backend last sent to
        // this number.
        UserApi.register(register, mobile, PASSWORD, server.store.lastSmsCode(mobile), referrer);

        waitForMessage(register, register.getString(R.string.login_register_success));
        // A successful registration opens the login screen, where the new account must be able to
        // log in.
        logIn(nextActivity(LoginActivity.class), mobile, PASSWORD);
        // The backend keeps the referrer's mobile as the new shipper's pmobile.
        assertEquals(referrer, server.store.shipper(mobile).pmobile);
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String mobile = newShipper();
        loginScreen().findViewById(R.id.text_forget_password).performClick();
        ForgetPasswordActivity forget = nextActivity(ForgetPasswordActivity.class);

        type(forget, R.id.edit_phone, mobile);
        forget.findViewById(R.id.button_get_code).performClick();
        waitForMessage(forget, forget.getString(R.string.reg_getCode_success));
        type(forget, R.id.edit_code, server.store.lastSmsCode(mobile));
        type(forget, R.id.edit_password, "renewed34");
        type(forget, R.id.edit_password_repeat, "renewed34");
        forget.findViewById(R.id.button_submit).performClick();

        // After a successful reset the screen shows a dialog, and only its positive button closes
        // the screen.
        waitUntil("the done dialog shows", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the screen closes", forget::isFinishing);
        // The login succeeds only if the backend accepted the new password.
        logIn(loginScreen(), mobile, "renewed34");
    }

    @Test
    public void resetRefusalsShowOnTheScreen() throws Exception {
        String mobile = newShipper();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.edit_phone, mobile);
        // The repeat differs from the password, so the screen refuses locally before the code is
        // checked.
        type(forget, R.id.edit_code, "000000");
        type(forget, R.id.edit_password, "renewed34");
        type(forget, R.id.edit_password_repeat, "renewed35");

        forget.findViewById(R.id.button_submit).performClick();
        assertEquals(forget.getString(R.string.forget_psw_not_same),
                ((EditText) forget.findViewById(R.id.edit_password_repeat)).getError().toString());

        type(forget, R.id.edit_password_repeat, "renewed34");
        // Once the passwords match, the request reaches the backend, which rejects the made-up
        // code and leaves the screen open.
        forget.findViewById(R.id.button_submit).performClick();
        waitForMessage(forget, "The verification code is wrong");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changedPasswordIsStoredAndLogsIn() throws Exception {
        String mobile = newShipper();
        logIn(mobile);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.activity_more_btn_pwd).performClick();
        ModifyPasswordActivity modify = nextActivity(ModifyPasswordActivity.class);

        type(modify, R.id.edit_old_password, PASSWORD);
        type(modify, R.id.edit_new_password, "changed56");
        type(modify, R.id.edit_new_password_repeat, "changed56");
        // The submit control has no id used here, so it is taken as the last child of the form
        // that holds the repeat field.
        ViewGroup form = (ViewGroup) modify.findViewById(R.id.edit_new_password_repeat).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();

        waitForMessage(modify, "Password changed");
        // The screen also rewrites the stored, encoded password to the new one.
        assertEquals("changed56", ClassUnits.decode(PreferenceUtils.getString("global_key_password", "")));
        logIn(loginScreen(), mobile, "changed56");
    }

    @Test
    public void logOutFromMoreClearsTheCredentialsAndOpensLogin() throws Exception {
        String mobile = newShipper();
        logIn(mobile);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        // Logging out clears the stored phone and password, opens the login screen and ends the
        // token on the backend.
        more.findViewById(R.id.activity_more_btn_cancel).performClick();

        nextActivity(LoginActivity.class);
        assertEquals("", PreferenceUtils.getString("global_key_phone", ""));
        assertEquals("", PreferenceUtils.getString("global_key_password", ""));
        assertNull(server.store.shipper(mobile).token);
    }

    @Test
    public void staleSessionShowsTheMessageAndOpensLoginAfterTwoSeconds() throws Exception {
        String mobile = newShipper();
        logIn(mobile);
        // A login on another phone gives the account a new token.
        otherParty("shipperApp", "login", "{\"mobile\":\"" + mobile + "\",\"password\":\""
                + NetworkTool.get32Md5ToLowerCase(PASSWORD) + "\",\"deviceNo\":\"another-phone\"}");

        // Setting up the screen makes a request with the outdated token, which the backend
        // refuses.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();

        waitForMessage(info, "Your session has expired, please log in again");
        // Right after the message no screen has started yet; nextActivity then keeps the looper
        // running until the delayed login screen opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        nextActivity(LoginActivity.class);
        assertEquals("", PreferenceUtils.getString("global_key_phone", ""));
        // Logging out also sends the push client an unset-alias command whose first argument is
        // the account's mobile.
        waitUntil("the push alias is unset", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(sent -> "unset-alias".equals(sent.getStringExtra("command"))
                        && mobile.equals(sent.getStringArrayListExtra("arguments").get(0))));
    }

    @Test
    public void startWithStoredCredentialsLogsInByItselfAndCancelsTheOrderLeftWaiting() throws Exception {
        String mobile = newShipper();
        logIn(mobile);
        Contact from = new Contact(), to = new Contact();
        // Both points share a latitude and differ only in longitude, from 116.41 to 116.48.
        from.lat = to.lat = 39.91;
        from.lng = 116.41;
        to.lng = 116.48;
        Reply placed = new Reply();
        CargoApi.addCargo(placed, "", 1, "", "", 2, 1, 6, 100, 0, new ArrayList<String>(), Arrays.asList(from, to));
        // The placed order's id is stored as the waiting order that the splash screen finds at the
        // next start.
        String cargoId = ((SipperAddCargoBean) placed.await().result).cargoId;
        PreferenceUtils.putString("global_key_waiting_order_id", cargoId);
        BaseApplication.baseUrl = "";

        Robolectric.buildActivity(SplashActivity.class).setup();

        nextActivity(HomeActivity.class);
        // The wait names status 5 as the order being cancelled.
        waitUntil("the order is cancelled", () -> server.store.cargo(cargoId).status == 5);
        // The automatic login stored the token the backend now holds for the account.
        assertEquals(server.store.shipper(mobile).token, PreferenceUtils.getString("global_key_token", ""));
        // Three more seconds of looper time pass, and the stored phone must still be there
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(mobile, ClassUnits.decode(PreferenceUtils.getString("global_key_phone", "")));
        // The push alias set by the automatic login is removed again at the end of the test.
        MiPushClient.unsetAlias(RuntimeEnvironment.getApplication(), mobile, null);
    }
}
