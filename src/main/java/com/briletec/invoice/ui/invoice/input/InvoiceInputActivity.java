package com.briletec.invoice.ui.invoice.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.model.FormDataJsonBean;

import java.util.List;

/**
 * 手工查验
 */
public class InvoiceInputActivity extends BaseActivity {

    private List<FormDataJsonBean> formDataList;

    /**
     * Takes no extras. The screen content is InvoiceInputFragment, placed into fragme_ly_content
     * in initView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceInputActivity.class);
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
        K().b().f(R.id.fragme_ly_content, InvoiceInputFragment.newInstance())
                .l();
    }
}
