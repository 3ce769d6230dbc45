/*
 * Exercises the add-title screen against the server's state. Name search suggestions fill in the
 * tax code, saving stores a title that is read back from the server, a three-level city picker
 * fills in the city, and two failing saves leave the screen open. Tests call login() to seed a
 * user and company, may add more server records under the state's lock, then build the activity
 * and poll with waitFor for results that arrive asynchronously.
 */
package com.briletec.invoice.ui.title;

import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.city.CityPickDialog;
import com.briletec.invoice.ui.invoice.title.add.AddTitleActivity;
import com.briletec.stubserver.ServerState;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTitleActivityTest extends TitleTestSupport {

    private static PopupWindow popup() {
        // Robolectric records the most recently shown popup window on the application; it is null
        // until one has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pickedSuggestionIsSavedAmongTheCompanysTitles() {
        String companyId = login();
        // The server state is shared with the server's threads, so it is locked while a second
        // company, owned by a different user id, is added for the name search to find.
        synchronized (server.state()) {
            ServerState.Company other = new ServerState.Company();
            other.id = server.state().nextId();
            other.name = "示例贸易有限公司";
            other.taxCode = "91310115MA1K3YJ01X";
            other.userId = "someone";
            server.state().companies.put(other.id, other);
        }
        AddTitleActivity activity = Robolectric.buildActivity(AddTitleActivity.class).setup().get();
        // The screen opens with the logged-in company's name already filled in.
        assertEquals(COMPANY, activity.mEdCompanyName.getText().toString());
        // the search skipped for that filled-in name runs out first; typing searches 100 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        activity.mEdCompanyName.setText("贸易");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The suggestion popup appears only after the search answer arrives, so it is polled
        // instead of checked once.
        waitFor(() -> popup() != null && popup().isShowing());
        RecyclerView list = popup().getContentView().findViewById(R.id.common_recyclerview);
        // Only the added company matches the typed fragment, so one row is expected; clicking it
        // copies that company's tax code into the tax field.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals("91310115MA1K3YJ01X", activity.mLyTaxCode.getTextContent());

        activity.mLyAddress.setText("南山区科技园1号");
        activity.mTvSave.performClick();
        waitFor(activity::isFinishing);
        // titles() copies the server's list under its lock, so the checks read a fixed snapshot.
        List<JsonObject> titles = titles(companyId);
        assertEquals(1, titles.size());
        assertEquals("示例贸易有限公司", titles.get(0).get("companyName").getAsString());
        assertEquals("南山区科技园1号", titles.get(0).get("address").getAsString());
    }

    @Test
    public void cityPickerFillsTheCityLevelByLevel() {
        AddTitleActivity activity = Robolectric.buildActivity(AddTitleActivity.class).setup().get();
        activity.mLyCity.performClick();
        CityPickDialog dialog = (CityPickDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.mLyBottomview.mRecyclerview;
        // Each level's rows load only after the previous pick, so each name is waited for before
        // its row is clicked; the order province, city, district is required.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            waitFor(() -> rowNamed(list, name) != null);
            rowNamed(list, name).performClick();
        }
        dialog.mTvOk.performClick();
        // Confirming joins the three picked names with no separator.
        assertEquals("广东省深圳市南山区", activity.mTvCity.getText().toString());
        assertFalse(dialog.isShowing());
    }

    /**
     * Scans the rows currently laid out in the list and returns the first whose R.id.textview text
     * equals the name, or null when no laid-out row matches.
     */
    private static android.view.View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView text = list.getChildAt(i).findViewById(R.id.textview);
            if (name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void emptyCompanyNameIsNotSaved() {
        AddTitleActivity activity = Robolectric.buildActivity(AddTitleActivity.class).setup().get();
        activity.mTvSave.performClick();
        // The empty-name check shows its toast at once, so no wait is needed.
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void badTaxCodeIsRefusedByTheServer() {
        String companyId = login();
        AddTitleActivity activity = Robolectric.buildActivity(AddTitleActivity.class).setup().get();
        activity.mLyTaxCode.setText("12345");
        activity.mTvSave.performClick();
        // The rejection arrives asynchronously, so the toast is polled; the empty title list then
        // shows that nothing was stored.
        waitFor(() -> "纳税人识别号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(titles(companyId).isEmpty());
    }
}
