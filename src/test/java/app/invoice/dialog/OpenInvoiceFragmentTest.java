/*
 * Attaches OpenInvoiceFragment to a bare FragmentActivity and checks that it opens with its title
 * bar visible and showing its title.
 */
package app.invoice.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OpenInvoiceFragmentTest {

    @Test
    public void opensUnderItsTitle() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenInvoiceFragment fragment = OpenInvoiceFragment.newInstance();
        // commitNow adds the fragment at once, so its views exist before the checks.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.getTitleBar().getVisibility());
        assertEquals("开票", fragment.getTitleBar().getTitleView().getText().toString());
    }
}
