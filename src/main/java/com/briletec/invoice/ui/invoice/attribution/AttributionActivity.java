/*
 * Shows the invoice attribution form before scanning or manual entry. initView wires four row
 * delegates and the shared DocumentsHelper into the RecyclerView, then loadForm fetches the form
 * rows and hands them to the helper. Choices made in other screens come back as SelectDataEvent
 * posts, which are forwarded to the helper. The scan button validates the form, passes a copy of
 * the filled rows to the camera or input screen chosen by cameraType, and closes this screen.
 */
package com.briletec.invoice.ui.invoice.attribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.attribution.adapter.DateDelegate;
import com.briletec.invoice.ui.invoice.attribution.adapter.InputDelegate;
import com.briletec.invoice.ui.invoice.attribution.adapter.SelectDelegate;
import com.briletec.invoice.ui.invoice.camera.TakePictureActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputActivity;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.SelectDataEvent;
import com.briletec.model.UserInfo;
import com.briletec.model.invoice.BillTypeInfo;
import com.briletec.model.invoice.ValueInfo;

import app.net.api.InvoiceApi;
import app.invoice.attribution.DocumentsHelper;
import app.invoice.attribution.delegate.AttributionAdapter;
import app.invoice.attribution.delegate.EmptyDelegate;
import app.invoice.main.stat.ActionType;

import app.core.base.common.http.ApiCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every delegate and callback reads and writes the form rows through the single documentsHelper
 * instance created with this activity.
 */
public class AttributionActivity extends BaseActivity {
    //参数key
    private static final String billInfoKey = "BILLINFO";
    private static String cameraTypeKey = "TYPECAMERA";

    //bindView
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.attribution_tv_scan)
    public TextView mTvNext;

    //param
    private BillTypeInfo billInfo = new BillTypeInfo();

    /**
     * Created with this activity as its argument, and handed to each delegate in initView, so all
     * rows edit the same item list.
     */
    private DocumentsHelper documentsHelper = new DocumentsHelper(this);

    private ValueInfo selectedValue;
    private ValueInfo pendingValue;
    private FormDataJsonBean currentForm;
    private AttributionAdapter adapter;
    private UserInfo currentUser;

    private BillTypeInfo billType;
    private UserInfo operator;

    //service
    private InvoiceApi formService;

    /**
     * Read from the launch intent; it defaults to 0 when the extra is missing. The value 3 sends
     * the user to manual input instead of the camera.
     */
    private int cameraType;

    /**
     * Static accessor so anonymous callbacks such as the loadForm ApiCallback can reach the helper
     * with AttributionActivity.this.
     */
    public static DocumentsHelper getDocumentsHelper(AttributionActivity activity){
        return activity.documentsHelper;
    }

    /**
     * 请求接口获取表单
     */
    private void loadForm() {
        // The request is asynchronous; the list stays empty until onSuccess replaces the helper's
        // items.
        formService.getAttributionFormList(new ApiCallback<ArrayList<FormDataJsonBean>>() {
            @Override
            public void onFailure(int code, String message, String info) {
                // Only the info text from the failure reaches the user; code and message are
                // ignored and no retry is made.
                showToast(info);
            }

            @Override
            public void onSuccess(ArrayList<FormDataJsonBean> data, String message, String info) {
                getDocumentsHelper(AttributionActivity.this).setItems(data);
            }
        });
    }

    //
    // Activity 生命周期, init, event
    //

    public static void start(Context context, BillTypeInfo info, int cameraType) {
        Intent intent = new Intent(context, AttributionActivity.class);
        // BillTypeInfo goes into the intent as an extra, so it must be Parcelable or Serializable.
        // initView reads it back from the extras bundle under the same key.
        intent.putExtra(billInfoKey, info);
        intent.putExtra(cameraTypeKey, cameraType);
        context.startActivity(intent);
    }


    /**
     * Runs on the main thread, so the helper can change rows and views directly. It is delivered
     * only after registerEventBus in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDataEvent(SelectDataEvent evnet) {
        if (evnet == null) return;
        documentsHelper.onDataSelected(evnet);
    }

    @Override
    public void initView() {
        setTitleText("发票查验");
        //service
        formService = new InvoiceApi();
        // The subscription must exist before any selection screen opened from a row posts its
        // result.
        registerEventBus();

        //param, get
        cameraType = getIntent().getIntExtra(cameraTypeKey, 0);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            billType = (BillTypeInfo) extras.get(billInfoKey);
        }
        // Each row is drawn by the first delegate whose isForViewType matches its resolved type:
        // input, select, empty or date.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttributionAdapter();
        adapter.addDelegate(new InputDelegate(documentsHelper));
        adapter.addDelegate(new SelectDelegate(documentsHelper));
        adapter.addDelegate(new EmptyDelegate(documentsHelper));
        adapter.addDelegate(new DateDelegate(documentsHelper));
        mRecyclerView.setAdapter(adapter);
        // The helper gets the adapter and list before loadForm starts the request, so both are set
        // when the response arrives.
        documentsHelper.adapter = adapter;
        documentsHelper.recyclerView = mRecyclerView;
        loadForm();

        // With no bill type passed in, the button label is changed to the scanning text.
        if (billType == null) {
            mTvNext.setText("开始扫描");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_attribution);
        // setContentLayout runs first so the layout views exist when initialize runs.
        initialize();
    }

    @OnClick({R.id.attribution_tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attribution_tv_scan://扫描发票

                // Nothing happens unless documentsHelper.validate() passes, so the screen stays
                // open for correction.
                if (!documentsHelper.validate()) return;

                if (cameraType == 3) {
                    // The rows are copied into a new ArrayList, so the next screen gets its own
                    // list rather than the helper's.
                    InvoiceInputActivity.start(mContext, new ArrayList<>(documentsHelper.getItems()));
                } else {
                    TakePictureActivity.launch(mContext, cameraType, new ArrayList<>(documentsHelper.getItems()));
                }

                trackEvent(ActionType.ATTRIBUTION_FINISHED);
                // The screen finishes after the next screen is started and the event is tracked,
                // so going back skips the form.
                finish();
                break;
        }
    }

}
