/*
 * End-to-end tests of the attribution form against the stub server. The server state defines the
 * form as a JSON array of typed fields (input, department, billType, user, date), and the screen
 * shows one row per field. Tapping a row opens a picker whose choice comes back as that row's
 * label. Each test first calls logIn so the server has a user and company, then uses nextStarted
 * to take the intent the previous step started and open to start it. The first test carries on
 * through the camera and OCR screens and checks that the uploaded invoice carries the form values.
 */
package com.briletec.invoice.ui.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.attribution.AttributionActivity;
import com.briletec.invoice.ui.invoice.camera.TakePictureActivity;
import com.briletec.invoice.ui.invoice.billtype.InvoiceBillTypeActivity;
import com.briletec.invoice.ui.invoice.department.DepartmentActivity;
import com.briletec.invoice.ui.invoice.department.user.DepartmentUserActivity;
import com.briletec.invoice.ui.invoice.ocr.OcrResultListActivity;
import com.briletec.stubserver.ServerState;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttributionActivityTest extends CaptureFixture {

    @Test
    public void formIsFilledWithAPickedDepartmentAndGoesWithTheCapture() throws Exception {
        logIn();
        // Two fields: a required input keyed reason and a department field; the required flag is
        // what makes the empty submit below fail.
        server.state().attributionForm = JsonParser.parseString("[{\"type\":\"input\",\"keyName\":\"reason\",\"text\":\"报销事由\","
                + "\"required\":true},{\"type\":\"department\",\"keyName\":\"departmentId\",\"text\":\"费用部门\"}]").getAsJsonArray();
        // A tree with two top-level departments, d1 (holding the child d11) and d2, which is why
        // the first level shows two rows.
        company.departments = JsonParser.parseString("[{\"id\":\"d1\",\"name\":\"财务部\",\"checked\":true,\"children\":"
                + "[{\"id\":\"d11\",\"name\":\"会计组\",\"checked\":true,\"children\":[]}]},"
                + "{\"id\":\"d2\",\"name\":\"研发部\",\"checked\":true,\"children\":[]}]").getAsJsonArray();
        // Called from a throwaway activity; Robolectric only records the started intent, which the
        // next line opens as a real screen.
        AttributionActivity.start(Robolectric.setupActivity(Activity.class), null, TakePictureActivity.MODE_CAMERA);
        AttributionActivity form = open(AttributionActivity.class, nextStarted());
        RecyclerView rows = form.mRecyclerView;
        // Rows appear only after the form has been fetched from the server, so the test waits for
        // both.
        waitFor(() -> rows.getChildCount() == 2);
        // With reason still empty, submitting is refused with a toast built from the field's text
        // and the required-field suffix.
        click(form.mTvNext);
        assertEquals("报销事由为必填项", ShadowToast.getTextOfLatestToast());

        ((EditText) rows.getChildAt(0).findViewById(R.id.dsiv_input)).setText("出差");
        click(rows.getChildAt(1));
        Intent pick = nextStarted();
        assertEquals(DepartmentActivity.class.getName(), pick.getComponent().getClassName());
        DepartmentActivity departments = open(DepartmentActivity.class, pick);
        // The test takes the folding view's second child as the list of the top level; its two
        // rows are d1 and d2.
        RecyclerView level = (RecyclerView) departments.mInfiniteFoldingView.getChildAt(1);
        waitFor(() -> level.getChildCount() == 2);
        // Tapping the right-hand control of the first department unfolds its children into the
        // same list, so row 0 then reads the child 会计组.
        click(level.getChildAt(0).findViewById(R.id.right));
        assertEquals("会计组", ((TextView) level.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Tapping a row picks it: the picker finishes and the form's department row shows the
        // picked name.
        click(level.getChildAt(0));
        assertTrue(departments.isFinishing());
        assertEquals("会计组", ((TextView) rows.getChildAt(1).findViewById(R.id.dstv_label)).getText().toString());

        // With both fields filled, next starts the capture screen and finishes the form.
        click(form.mTvNext);
        Intent capture = nextStarted();
        assertEquals(TakePictureActivity.class.getName(), capture.getComponent().getClassName());
        assertTrue(form.isFinishing());
        // The camera permission is granted before the capture screen opens, since the form was
        // started in camera mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePictureActivity take = open(TakePictureActivity.class, capture);
        ((ZXingView) take.findViewById(R.id.zxingview)).showFrame(bitmap(picture(QR_TEXT)));
        click(take.findViewById(R.id.take_pic_tv_take));
        open(OcrResultListActivity.class, nextStarted());
        // The upload happens asynchronously after the result list opens, so the test waits until
        // the server has stored an invoice.
        waitFor(() -> !server.state().invoices.isEmpty());
        JsonArray sent = server.state().invoices.get(0).getAsJsonArray("formDTOList");
        // formDTOList keeps the form's field order: the reason's typed text first, then the
        // department sent by its id d11, not its name.
        assertEquals("出差", sent.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("d11", sent.get(1).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void billTypeAndUserArePickedFromTheirLists() {
        logIn();
        // Two more users of the same company, so the user picker lists three people together with
        // the logged-in user.
        for (String name : new String[]{"李四", "王五"}) {
            ServerState.User other = new ServerState.User();
            other.id = server.state().nextId();
            other.realname = name;
            other.companyId = company.id;
            server.state().users.put(other.id, other);
        }
        // The billType field brings its own choices (ids 1 and 2) inline; the user field has none
        // and lists the company's users instead.
        server.state().attributionForm = JsonParser.parseString("[{\"type\":\"billType\",\"keyName\":\"billTypeId\","
                + "\"text\":\"费用类型\",\"items\":[{\"id\":\"1\",\"value\":\"差旅费\"},{\"id\":\"2\",\"value\":\"办公费\"}]},"
                + "{\"type\":\"user\",\"keyName\":\"recordedUserId\",\"text\":\"费用归属人\"}]").getAsJsonArray();
        AttributionActivity.start(Robolectric.setupActivity(Activity.class), null, TakePictureActivity.MODE_CAMERA);
        AttributionActivity form = open(AttributionActivity.class, nextStarted());
        RecyclerView rows = form.mRecyclerView;
        waitFor(() -> rows.getChildCount() == 2);

        click(rows.getChildAt(0));
        InvoiceBillTypeActivity types = open(InvoiceBillTypeActivity.class, nextStarted());
        RecyclerView typeRows = types.pageView.recyclerView;
        waitFor(() -> typeRows.getChildCount() == 2);
        // Picking the second row chooses 办公费, which the form row then shows.
        click(typeRows.getChildAt(1));
        assertTrue(types.isFinishing());
        assertEquals("办公费", ((TextView) rows.getChildAt(0).findViewById(R.id.dstv_label)).getText().toString());

        click(rows.getChildAt(1));
        DepartmentUserActivity users = open(DepartmentUserActivity.class, nextStarted());
        RecyclerView userRows = users.pageView.recyclerView;
        waitFor(() -> userRows.getChildCount() == 3);
        users.mEdSearchKey.setText("王");
        // Advancing the main looper clock by 100 ms runs any search work posted with a delay after
        // the key changes; without it the list would stay at three rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> userRows.getChildCount() == 1);
        click(userRows.getChildAt(0));
        assertTrue(users.isFinishing());
        assertEquals("王五", ((TextView) rows.getChildAt(1).findViewById(R.id.dstv_label)).getText().toString());
    }

    /** A date row holding a written-out date opens the date picker when tapped. */
    @Test
    public void dateRowWithAWrittenDateOpensThePicker() {
        // The date field arrives with a value already written as year-month-day text.
        logIn();
        server.state().attributionForm = JsonParser.parseString("[{\"type\":\"date\",\"keyName\":\"occurDate\","
                + "\"text\":\"发生日期\",\"value\":\"2024-01-15\"}]").getAsJsonArray();
        AttributionActivity.start(Robolectric.setupActivity(Activity.class), null, TakePictureActivity.MODE_CAMERA);
        RecyclerView rows = open(AttributionActivity.class, nextStarted()).mRecyclerView;
        waitFor(() -> rows.getChildCount() == 1);
        // Tapping the first input of the date row is expected to show a dialog.
        click(rows.getChildAt(0).findViewById(R.id.ddsv_input1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
