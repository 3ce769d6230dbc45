package com.briletec.invoice.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.stubserver.ServerState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Accounts known to the server stand-in, and the login screen driven as a user would. */
abstract class AccountTestSupport extends AppTestSupport {
    static final String PHONE = "13800138000";

    ServerState.User addUser(String phone, String password) {
        ServerState.User user = new ServerState.User();
        user.id = server.state().nextId();
        user.phone = phone;
        user.password = password;
        server.state().users.put(user.id, user);
        return user;
    }

    ServerState.Company addCompany(ServerState.User owner, String name, String taxCode) {
        ServerState.Company company = new ServerState.Company();
        company.id = server.state().nextId();
        company.name = name;
        company.taxCode = taxCode;
        company.userId = owner.id;
        server.state().companies.put(company.id, company);
        return company;
    }

    /** Agrees to the terms, types phone and password and taps login. */
    static LoginActivity logIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.mImgCheck);
        activity.mEtPhone.setText(phone);
        activity.mEtPwd.setText(password);
        click(activity.mTvLogin);
        return activity;
    }

    /** Types the phone, asks for an SMS code and answers the picture captcha (null: rightly). */
    void answerCaptcha(RegisterActivity activity, String phone, String answer) {
        activity.mEtPhone.setText(phone);
        click(activity.mTvSendcode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.code_verifi_img_icon)).getDrawable() != null);
        String uuid = server.state().captchas.keySet().iterator().next();
        ((EditText) dialog.findViewById(R.id.code_verifi_et_result))
                .setText(answer != null ? answer : server.state().captchaAnswer(uuid));
        click(dialog.findViewById(R.id.btn_pos));
    }

    /** The whole form: phone, captcha, the SMS code the stand-in sent, password, terms; then submit. */
    void register(RegisterActivity activity, String phone, String type, String password) {
        answerCaptcha(activity, phone, null);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.mEtCode.setText(server.state().smsCode(phone, type));
        activity.mEtPwd.setText(password);
        if (activity.mLyProtocal.getVisibility() == View.VISIBLE) {
            click(activity.mImgCheck);
        }
        click(activity.mTvRegister);
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
