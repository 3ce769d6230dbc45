/*
 * Minimal fragment that inflates its layout and shows a title bar reading 开票; it holds no state
 * and adds no other behavior.
 */
package app.invoice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.briletec.invoice.R;

import shared.common.core.base.fragment.BaseFragment;

/**
 * <p>Description  : 开票fragment.</p>
 */
public class OpenInvoiceFragment extends BaseFragment {
    public static OpenInvoiceFragment newInstance() {
        return new OpenInvoiceFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflateLayout(container, R.layout.fragment_open_invoice);
        return v;
    }

    @Override
    public void initView() {
        // The title bar is initialized first so that getTitleBar returns a bar whose main title
        // can be set.
        initTitleBar();
        getTitleBar().setMainTitle("开票");
    }
}
