package app.invoice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.briletec.invoice.R;

import app.common.base.lib.fragment.BaseFragment;

/**
 * <p>Description  : 开票fragment.</p>
 */
public class OpenInvoiceFragment extends BaseFragment {
    /**
     * No arguments are set on the new fragment.
     */
    public static OpenInvoiceFragment newInstance() {
        return new OpenInvoiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated through the base class helper rather than the inflater passed in.
        View v = inflateContentView(container, R.layout.fragment_open_invoice);
        return v;
    }

    @Override
    public void onInitView() {
        // The toolbar is set up before its title is written.
        setupToolbar();
        getToolbar().setMainTitle("开票");
    }
}
