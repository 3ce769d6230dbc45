/*
 * Drives the company screens end to end under Robolectric against the stub server: creating a
 * company from a name suggestion, refusing an incomplete form, and picking a company from the
 * plain list or from inside a group. Each test first seeds users and companies in the server
 * state. It then logs in through the real login screen so the user manager holds a session, and
 * builds the company screen from an intent. Checks cover both the locally saved user info and the
 * server's records. Robolectric does not create started activities by itself, so each next screen
 * is taken back with nextStarted and built by hand.
 */
package com.briletec.invoice.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.model.UserInfo;
import com.briletec.stubserver.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shared.common.data.account.user.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyActivitiesTest extends AccountTestSupport {

    /** Logs the user in through the login screen; returns the screen it opens next. */
    private static Intent loggedIn(String phone) {
        // The password must match the one the test gave addUser; with a mismatch the login screen
        // stays open and this wait would not end.
        LoginActivity login = logIn(phone, "abc123");
        waitFor(login::isFinishing);
        // The intent is the screen the login chose next, for example the create-company screen for
        // a user with no company; tests that only need the session ignore it.
        return nextStarted();
    }

    private static SelectCompanyActivity selectCompany(int mode) {
        // The "TYPE" extra picks how the list behaves; the tests pass either
        // SelectCompanyActivity.defaultMode or switchMode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCompanyActivity.class).putExtra("TYPE", mode);
        // setup() runs create, start and resume, so the list is bound before the test reads it.
        return Robolectric.buildActivity(SelectCompanyActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out by hand, 1080 wide and at most 1920 tall, so its rows
        // get view holders; without a layout pass there is no holder for the position and the next
        // line fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The position must be one of the laid-out rows, otherwise the lookup gives null and
        // reading itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void createCompanyFromASuggestionThenGoToMain() {
        // The only company on the server belongs to another user, so the suggestion shown later
        // cannot come from the logged-in user's own companies.
        ServerState.User other = addUser("13900139000", "abc123");
        addCompany(other, "上海甲乙科技有限公司", "91310000MA1FL0001X");
        ServerState.User user = addUser(PHONE, "abc123");
        CreateCompanyActivity activity = Robolectric.buildActivity(CreateCompanyActivity.class, loggedIn(PHONE)).setup().get();

        activity.mEdCompanyName.setText("甲乙");
        // Running the main looper 150 ms ahead lets any delayed lookup posted on typing fire; the
        // popup appears only after the server's answer, hence the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking the first suggestion must fill both the name and the tax code, as the next two
        // asserts check.
        click(row(popup.getContentView().findViewById(R.id.common_recyclerview), 0));
        assertEquals("上海甲乙科技有限公司", activity.mEdCompanyName.getText().toString());
        assertEquals("91310000MA1FL0001X", activity.mEdCode.getText().toString());

        activity.mEdName.setText("张三");
        click(activity.mTvCreate);
        waitFor(activity::isFinishing);
        UserInfo saved = UserManager.getInstance().getUserInfo();
        assertEquals("上海甲乙科技有限公司", saved.getCompany().getName());
        assertEquals("张三", saved.getRealname());
        // The company id in the local session must equal the first company the server now lists
        // for this user.
        assertEquals(saved.getCompany().getId(), server.state().companiesOf(user.id).get(0).id);

        // The success screen is built from the intent the create screen started, and its start
        // button leads to the main screen.
        CreateCompanySuccessActivity success = Robolectric.buildActivity(CreateCompanySuccessActivity.class, nextStarted()).setup().get();
        click(success.findViewById(R.id.start));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyNameOrTaxCodeIsNotSent() {
        addUser(PHONE, "abc123");
        CreateCompanyActivity activity = Robolectric.buildActivity(CreateCompanyActivity.class, loggedIn(PHONE)).setup().get();
        // Both fields are empty, so the name check fires first; once a name is typed the tax-code
        // check fires instead.
        click(activity.mTvCreate);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        activity.mEdCompanyName.setText("丙公司");
        click(activity.mTvCreate);
        assertEquals("请输入纳税识别号", ShadowToast.getTextOfLatestToast());
        // Neither refused click may reach the server, so no company exists.
        assertTrue(server.state().companies.isEmpty());
    }

    @Test
    public void selectAnotherCompanyThenEnterMain() {
        ServerState.User user = addUser(PHONE, "abc123");
        // Setting companyId makes the first company the current one, so choosing row 1 is a real
        // switch to the second.
        user.companyId = addCompany(user, "甲公司", "911").id;
        ServerState.Company second = addCompany(user, "乙公司", "912");
        loggedIn(PHONE);
        SelectCompanyActivity activity = selectCompany(SelectCompanyActivity.defaultMode);

        click(row(activity.mRecyclerview, 1));
        click(activity.mTvEnter);
        waitFor(activity::isFinishing);
        // Both the server's record and the local session must now point to the second company.
        assertEquals(second.id, user.companyId);
        assertEquals(second.id, UserManager.getInstance().getUserInfo().getCompany().getId());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void switchToACompanyInsideAGroup() {
        ServerState.User user = addUser(PHONE, "abc123");
        ServerState.Company group = addCompany(user, "甲集团", "910");
        user.companyId = group.id;
        ServerState.Company member = addCompany(user, "甲集团上海公司", "911");
        // The groupId link makes the member company appear under the group rather than as its own
        // top-level entry.
        member.groupId = group.id;
        loggedIn(PHONE);
        SelectCompanyActivity activity = selectCompany(SelectCompanyActivity.switchMode);

        // In switch mode the list uses GroupCompanyAdapter with one outer row for the group, whose
        // view holds a nested list of its member companies.
        assertTrue(activity.mRecyclerview.getAdapter() instanceof GroupCompanyAdapter);
        assertEquals(1, activity.mRecyclerview.getAdapter().getItemCount());
        // row() lays out the outer list so the group row exists, then lays out the nested list so
        // its first member can be clicked.
        RecyclerView companies = row(activity.mRecyclerview, 0).findViewById(R.id.recycler_view);
        click(row(companies, 0));
        click(activity.mTvEnter);
        waitFor(activity::isFinishing);
        assertEquals(member.id, user.companyId);
        assertEquals(member.id, UserManager.getInstance().getUserInfo().getCompany().getId());
        // Switching ends without starting another screen, so nextStarted gives null.
        assertNull("switching returns to the screen underneath", nextStarted());
    }
}
