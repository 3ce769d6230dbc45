/*
 * Hosts InvoiceInputFragment for manual invoice checking. start sends an optional form list as a
 * Serializable extra, and initView reads it back and passes it to the fragment placed in
 * fragme_ly_content.
 */
package com.briletec.invoice.ui.invoice.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.model.FormDataJsonBean;

import java.util.ArrayList;

/**
 * 手工查验
 */
public class InvoiceInputActivity extends BaseActivity {

    private static final String KEY_FORM_DATA = "FormData";
    /**
     * Null when the screen was opened through start(Context) or with a null form.
     */
    private ArrayList<FormDataJsonBean> formDataList;

    /**
     * The screen content is InvoiceInputFragment, placed into fragme_ly_content in initView.
     */
    public static void start(Context context) {
        // Sends a null form, so the fragment receives null as its form list.
        start(context, null);
    }

    /** form: the attribution form filled in before, sent along with the invoice entered. */
    public static void start(Context context, ArrayList<FormDataJsonBean> form) {
        Intent intent = new Intent(context, InvoiceInputActivity.class);
        intent.putExtra(KEY_FORM_DATA, form);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.common_fragment_layout);
    }

    @Override
    public void initView() {
        setTitleText("手工查验");
        // The unchecked cast only works because start is the sole writer of this extra; a missing
        // extra gives null.
        formDataList = (ArrayList<FormDataJsonBean>) getIntent().getSerializableExtra(KEY_FORM_DATA);
        K().beginTransaction().replace(R.id.fragme_ly_content, InvoiceInputFragment.newInstance(formDataList))
                .commit();
    }
}
