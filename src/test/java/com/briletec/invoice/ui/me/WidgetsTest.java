/*
 * Drives three shared widgets on a bare AppCompatActivity made once for each test instance: a text
 * list dialog, a search view that waits for typing to pause, and a bottom-sheet dialog fragment.
 * Each test builds its widget on that host, acts through the widget's public views, and checks the
 * callback or visibility that follows.
 */
package com.briletec.invoice.ui.me;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.briletec.invoice.widget.CommTextDialog;
import com.briletec.invoice.widget.DialogFragment;
import com.briletec.invoice.widget.search.BNSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shared.app.base.widget.search.SearchListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared widgets no screen uses yet, shown on a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Robolectric's setup() takes the activity through create, start and resume, so dialogs and
     * fragments can be attached to it.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void textDialogReportsThePickedRowAndCloses() {
        CommTextDialog dialog = new CommTextDialog(host);
        List<String> picked = new ArrayList<>();
        dialog.setTexts(Arrays.asList("增值税专票", "增值税普票"));
        dialog.setListener((item, pos) -> picked.add(pos + ":" + item));
        dialog.showList();
        // The list is sized and laid out by hand because nothing lays it out in the test; without
        // this, getChildAt(1) would find no row.
        dialog.mRecyclerview.measure(0, 0);
        dialog.mRecyclerview.layout(0, 0, 1000, 1000);
        dialog.mRecyclerview.getChildAt(1).performClick();
        // The listener writes position, then item, so clicking row index 1 gives "1:" followed by
        // the second text.
        assertEquals(Arrays.asList("1:增值税普票"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchWaitsForTheTypingToPause() {
        BNSearchView search = new BNSearchView(host);
        List<String> searched = new ArrayList<>();
        search.setSearchListener(new SearchListener() {
            @Override
            public void onSearch(String keyword) {
                searched.add(keyword);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRootClick() {
            }
        });
        search.mEdInput.setText("华");
        search.mEdInput.setText("华票");
        // Both texts are set before the clock moves, so advancing the main looper 600 ms lets the
        // pending delay fire and report only the last text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("华票"), searched);
        assertEquals("搜索", search.mTvSearch.getText().toString());
    }

    @Test
    public void bottomSheetOpens() {
        DialogFragment sheet = DialogFragment.newInstance();
        sheet.show(host.getSupportFragmentManager(), DialogFragment.TAG);
        // show() only queues the transaction; running it now creates the dialog before getDialog()
        // is read.
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(sheet.getDialog().isShowing());
        assertTrue(sheet.mLyShareContent.isShown());
    }
}
