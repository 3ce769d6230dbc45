/*
 * Shows a fixed list of ValueInfo choices passed in by the caller and reports the one the user
 * taps. start packs the list and a SelectDataEvent into the Intent, and initView reads both back.
 * initView also preselects any value the event already holds. Tapping a row fills the event with
 * that item, posts it on the default EventBus and closes the screen.
 */
package com.briletec.invoice.ui.invoice.billtype;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyvoto.doctor.common.component.activity.SBActivity;
import com.briletec.model.SelectDataEvent;
import com.briletec.model.invoice.ValueInfo;

import app.net.api.InvoiceApi;
import app.core.base.common.ui.adapter.BasePresenter;
import app.invoice.select.ValueSelectAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InvoiceBillTypeActivity extends SBActivity<ValueInfo> {

    private static String SELECT_INFO_KEY = "SELECT_INFO";

    private static String LIST_KEY = "list";

    private InvoiceApi dataProvider;

    private SelectDataEvent selectEvent;

    private ValueSelectAdapter presenter;

    private List<ValueInfo> valueList = new ArrayList<>();

    /**
     * The list must be an ArrayList so it can be stored as a Serializable extra.
     */
    public static void start(Context context, ArrayList<ValueInfo> list, SelectDataEvent selectDataEvent) {

        Intent intent = new Intent(context,InvoiceBillTypeActivity.class);
        intent.putExtra(SELECT_INFO_KEY,selectDataEvent);
        intent.putExtra(LIST_KEY,list);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        setToolbarTitle("费用类型");
        dataProvider = new InvoiceApi();

        selectEvent = (SelectDataEvent) getIntent().getSerializableExtra(SELECT_INFO_KEY);
        if (selectEvent != null && !TextUtils.isEmpty(selectEvent.title)) {
            setToolbarTitle(selectEvent.title);
        }
        // If this extra is missing, valueList stays empty and no rows are shown.
        List<ValueInfo> list = (List<ValueInfo>) getIntent().getSerializableExtra(LIST_KEY);
        if (list != null){
            valueList.clear();
            valueList.addAll(list);
        }
        // Paging is off because the whole list arrives up front in the Intent.
        listController.setLoadMoreEnabled(false);
        presenter = new ValueSelectAdapter();
        // A value is preselected only when the event already carries a ValueInfo. Other data types
        // are ignored.
        if (selectEvent != null&&selectEvent.data != null&&selectEvent.data instanceof  ValueInfo){
            ValueInfo info = (ValueInfo) selectEvent.data;
            presenter.setSelectedValue(info);
        }
        presenter.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onItemClick(View view, ValueInfo data, int position) {
        super.onItemClick(view, data, position);
        // With no event, nothing is posted and the screen just closes.
        if (selectEvent != null) {
            selectEvent.data = data;
            EventBus.getDefault().post(selectEvent);
        }
        finish();
    }

    @Override
    public void loadData(int page) {
        // The page number is ignored, so every call sets the full list.
        listController.setData(valueList);
    }
}
