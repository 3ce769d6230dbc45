/*
 * Lets the user pick a department from a tree. Setup fetches the department tree from BusinessApi
 * and hands the first returned entry to the folding view as its root. It also listens for taps on
 * the content region of rows. When a tapped entry is checked, that entry becomes the data of the
 * SelectDataEvent passed to start(). The event is then posted on the EventBus and the screen
 * closes. Callers open the screen only through start(), which writes the Intent extras that
 * initView reads back.
 */
package com.briletec.invoice.ui.invoice.department;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.department.view.infinitefoldingview.view.InfiniteFoldingView;
import com.briletec.model.SelectDataEvent;
import com.briletec.model.entity.BaseContactEntity;
import com.briletec.model.invoice.ValueInfo;

import app.contact.callback.ContactItemListener;
import app.contact.holder.ContactItemHolder;
import app.contact.holder.ContactTitleHolder;
import app.net.api.BusinessApi;

import app.core.base.common.http.ApiCallback;
import com.base.framework.common.util.TaskUtils;
import shared.common.data.account.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DepartmentActivity extends BaseActivity {
    /**
     * Extra keys shared by start(), which writes the Intent, and initView, which reads it back;
     * the writing and reading sides must use the same strings.
     */
    private static String selectDataEventKey = "SelectDataEvent";
    private static String dataKey = "DATA";

    private List<ValueInfo> valueInfos = new ArrayList<>();
    @BindView(R.id.infiniteFoldingView)
    public InfiniteFoldingView mInfiniteFoldingView;

    private SelectDataEvent selectEvent;
    private BusinessApi presenter;
    private TaskUtils.ScheduledTask listener;

    /**
     * Runs asynchronously. Only the first entry of the returned list becomes the tree root. A null
     * or empty list leaves the view without a root and shows nothing. A failure shows the server's
     * error text as a toast.
     */
    private void loadCompanies() {
        presenter.getDepartmentTree(new ApiCallback<List<BaseContactEntity>>() {
            @Override
            public void onSuccess(List<BaseContactEntity> companyInfos, String unique, String msg) {
                if (companyInfos != null && !companyInfos.isEmpty()) {
                    BaseContactEntity baseContactEntity = companyInfos.get(0);
                    mInfiniteFoldingView.setRoot(baseContactEntity);
                }
            }

            @Override
            public void onFailure(int code, String unique, String err) {
                showToast(err);
            }
        });
    }

    /**
     * Packs the event and the value list into the Intent. The event must be Serializable, because
     * initView reads it back with getSerializableExtra.
     */
    public static void start(Context context, SelectDataEvent selectDataEvent, ArrayList<ValueInfo> valueInfos) {
        Intent intent = new Intent(context, DepartmentActivity.class);
        intent.putExtra(selectDataEventKey, selectDataEvent);
        intent.putExtra(dataKey, valueInfos);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleText("选择部门");
        UserManager.getInstance().getUserInfo();
        presenter = new BusinessApi();

        // The same SelectDataEvent instance later gets its data replaced and is posted back on the
        // EventBus.
        selectEvent = (SelectDataEvent) getIntent().getSerializableExtra(selectDataEventKey);
        loadCompanies();

        mInfiniteFoldingView.setTitleHolder(new ContactTitleHolder())
                .setItemHolder(new ContactItemHolder());
        mInfiniteFoldingView.setItemListener(new ContactItemListener() {
            @Override
            public void onItemAction(View view, int position, String actionType, Object data) {
                // Taps are compared by region name. Only the CONTENT region can end the selection;
                // taps in any other region fall through without effect.
                if (actionType.equals(InfiniteFoldingView.FoldingRegion.CONTENT.name())) {
                    BaseContactEntity entity = (BaseContactEntity) data;
                    if (entity.checked){
                        // The tapped entry replaces the data of the event from start(). The event
                        // is then posted on the EventBus before the screen finishes.
                        selectEvent.data = data;
                        EventBus.getDefault().post(selectEvent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout is set right after super.onCreate, so the view bound to
        // mInfiniteFoldingView comes from activity_department.
        setContentLayout(R.layout.activity_department);
    }
}
