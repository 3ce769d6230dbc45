/*
 * Opens the main screen on the invoice tab and drives the wallet page's drop-down filters as a
 * user would, seeding invoices with WalletFixture and comparing the subjects shown. Helpers find
 * views by visible text, climb to the clickable ancestor, and run the main looper forward in 100
 * ms steps so posted work and answers land. The tests cover sort order, invoice type with its
 * cached choices, and the combined search panel.
 */
package com.briletec.invoice.ui.invoice;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.briletec.invoice.AppTestSupport;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.main.MainActivity;
import com.briletec.invoice.widget.layout.CustomDateTextDialogView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.app.invoice.util.LocalCache;

import static com.briletec.invoice.ui.invoice.WalletFixture.texts;
import static com.briletec.invoice.ui.invoice.WalletFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class InvoiceFilterTest extends AppTestSupport {
    private InvoiceFragment page;
    private View view;
    private WalletFixture f;

    private void openWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_INVOICE);
        // Index 1 of the main activity's fragments is taken as the invoice manager, and its first
        // child as the list page; the wait ends once any subject row shows, meaning the first page
        // has loaded.
        InvoiceManageFragment wallet = (InvoiceManageFragment) main.getSupportFragmentManager().getFragments().get(1);
        page = (InvoiceFragment) wallet.getChildFragmentManager().getFragments().get(0);
        view = page.getView();
        waitFor(() -> !texts(view, R.id.item_company).isEmpty());
    }

    /** Taps the row (or tab) showing this text. */
    private void tap(String text) {
        tap(view, text);
    }

    private void tap(View root, String text) {
        idle();
        View v = withText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static void idle() {
        // idleFor advances the paused main looper's clock by 100 ms and runs whatever falls due,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Confirms the open filter panel and waits for the list to show these subjects. */
    private void confirm(View panel, List<String> subjects) {
        panel.findViewById(R.id.invoice_filter_tv_ok).performClick();
        try {
            // The looper runs inside the condition so each poll lets queued UI work finish; a
            // timeout is rethrown with the subjects actually shown.
            waitFor(() -> { idle(); return texts(view, R.id.item_company).equals(subjects); });
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + texts(view, R.id.item_company), e);
        }
    }

    private View panelOf(int id) {
        View v = view.findViewById(id);
        // Climbs from a view inside a filter panel to the panel root: the first ancestor whose
        // parent is a FrameLayout inside another ViewGroup and whose own height is WRAP_CONTENT.
        while (!(v.getParent() instanceof android.widget.FrameLayout && ((View) v.getParent()).getParent() instanceof ViewGroup
                && v.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void sortingByBillingDateAscendingReordersTheList() {
        f = new WalletFixture(server);
        f.add("甲", 1, 5);
        f.add("乙", 3, 2);
        f.add("丙", 2, 9);
        openWallet();
        // The default order is entry date descending: entry days 3, 2, 1 give 乙, 丙, 甲.
        assertEquals(List.of("乙", "丙", "甲"), texts(view, R.id.item_company));
        tap("录入日期降序");
        tap("开票日期升序");
        // Billing days 2, 5, 9 sorted ascending give 乙, 甲, 丙; the tab then shows the chosen label
        // and the menu is closed.
        waitFor(() -> texts(view, R.id.item_company).equals(List.of("乙", "甲", "丙")));
        assertNotNull(withText(view, "开票日期升序"));
        assertTrue(!page.mDropDownMenu.isShowing());
    }

    @Test
    public void typeFilterKeepsTheChosenTypesAndCachesTheChoices() {
        f = new WalletFixture(server);
        f.add(f.user.id, "专票一张", 1, 1, "VAT_SPECIAL", "10000001");
        f.add(f.user.id, "火车票一张", 2, 2, "TRAIN", "10000002");
        f.add(f.user.id, "定额一张", 3, 3, "QUOTA", "10000003");
        openWallet();
        // Waits until the type choices have been stored under InvoiceFilterView1 before opening
        // the type tab.
        waitFor(() -> LocalCache.getInstance().get("InvoiceFilterView1") != null);
        tap("全部类型");
        tap("专票");
        tap("火车票");
        // QUOTA is left out; the two kept show newest entry first, train (day 2) before special
        // (day 1), and the tab label joins the picked names, each followed by a space.
        confirm(panelOf(R.id.inoice_filter_ly_content), List.of("火车票一张", "专票一张"));
        assertNotNull(withText(view, "专票 火车票 "));
    }

    @Test
    public void searchFilterSendsKeywordDatesStatusAndStatesTogether() {
        f = new WalletFixture(server);
        f.add("北京餐饮", 1, 1);
        f.add("北京酒店", 2, 2).addProperty("auditState", "REJECT");
        JsonObject cancelled = f.add("北京出租", 3, 3);
        cancelled.addProperty("auditState", "REJECT");
        cancelled.addProperty("status", "0");
        f.add("上海酒店", 4, 4).addProperty("auditState", "REJECT");
        openWallet();
        tap("筛选");
        View panel = panelOf(R.id.data_filter_ed_search);
        ((EditText) panel.findViewById(R.id.data_filter_ed_search)).setText("北京");
        tap(panel, "正常");
        tap(panel, "已拒绝");
        confirm(panel, List.of("北京酒店"));

        // the tab now reads 全部; a billing range that ends before it starts is refused
        tap("全部");
        pickDate(panel.findViewById(R.id.data_filter_ly_start_time_buy), 2024, 1, 3);
        pickDate(panel.findViewById(R.id.data_filter_ly_end_time_buy), 2024, 1, 2);
        panel.findViewById(R.id.invoice_filter_tv_ok).performClick();
        assertEquals("开票开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        pickDate(panel.findViewById(R.id.data_filter_ly_start_time_buy), 2024, 1, 1);
        // Tapping 已拒绝 again clears it, so with the 01-01 to 01-02 billing range both 正常 北京
        // invoices show, newest entry first.
        tap(panel, "已拒绝");
        confirm(panel, List.of("北京酒店", "北京餐饮"));
    }

    /** Picks the day in the date field's picker. */
    private void pickDate(CustomDateTextDialogView field, int year, int month, int day) {
        // Opens the field's picker dialog, whose NumberPickers are taken in depth-first order as
        // year, month and day; the field must then read the date as yyyy-MM-dd.
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals(String.format("%d-%02d-%02d", year, month, day), field.getTextView().getText().toString());
    }

    static void collectWheels(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), found);
        }
    }
}
