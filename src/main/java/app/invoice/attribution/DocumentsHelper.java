/*
 * Keeps the form items shown by an AttributionAdapter, along with the current mode and the
 * signed-in user, and offers validation, duration formatting and refresh helpers over them.
 * Callers assign the public recyclerView, adapter, userInfo and mode fields. setItems, setMode and
 * onDataSelected dereference adapter, and onDataSelected also uses recyclerView, so those fields
 * must be set first. The list returned by getItems is the live list that onDataSelected edits in
 * place.
 */
package app.invoice.attribution;

import android.util.ArrayMap;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.blankj.utilcode.utils.StringUtils;
import com.google.gson.Gson;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.SelectDataEvent;
import com.briletec.model.UserInfo;

import app.invoice.attribution.delegate.AttributionAdapter;
import app.common.base.core.util.ToastUtils;
import app.net.api.BusinessApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentsHelper {

    public static int MODE_CREATE = 1; //申请模式
    public static int MODE_APPROVE = 2; //审批模式

    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = SECOND_MILLIS * 60;
    private static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
    private static final long DAY_MILLIS = HOUR_MILLIS * 24;

    public RecyclerView recyclerView;
    public AttributionAdapter adapter;
    public UserInfo userInfo;
    public int mode;

    private List<FormDataJsonBean> items = new ArrayList<>();
    private Map<String, List<Integer>> selectedIndexes = new ArrayMap<>();

    public String currentId = null;
    public BusinessApi dataHelper = new BusinessApi();
    public Gson gson = new Gson();
    private BaseActivity activity;

    public DocumentsHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the toast for a missing required item. An item with no label gets a generic message.
     * Otherwise its placeholder is put before the label, or, when there is no placeholder, a fixed
     * suffix is put after it.
     */
    private void showRequiredHint(FormDataJsonBean bean) {

        String hint = null;

        if (!StringUtils.isEmpty(bean.getPlaceholder())) {
            hint = bean.getPlaceholder();
        }

        if (StringUtils.isEmpty(bean.getText())) {
            ToastUtils.show("有必填项数据未填写");

            return;
        }

        if (StringUtils.isEmpty(hint)) {
            hint = bean.getText() + "为必填项";
        } else {
            hint = hint + bean.getText();
        }

        ToastUtils.show(hint);
    }

    /**
     * 格式化时长
     *
     * @param type      Y-M-D, Y-M-D h:m, Y-M-D h:m:s
     */
    public String formatDuration(long beginTime, long endTime, String type) {

        if (beginTime == 0 || endTime == 0) {
            return "";
        }

        // Each unit is what remains after the larger units are taken out. For example, 90,061,000
        // ms gives 1 day, 1 hour, 1 minute and 1 second.
        long difference = endTime - beginTime;

        long days = difference / (DAY_MILLIS);

        long hours = ((difference - (DAY_MILLIS * days)) / HOUR_MILLIS);

        long minutes = (((difference - (DAY_MILLIS * days)) - (HOUR_MILLIS * hours)) / MINUTE_MILLIS);

        long seconds = (((((difference - (DAY_MILLIS * days)) - (HOUR_MILLIS * hours)) - (MINUTE_MILLIS * minutes))) / SECOND_MILLIS);

        StringBuilder builder = new StringBuilder();

        if ("Y-M-D".equals(type)) { // 多少天
            // Evaluation runs left to right, so 1 is added to days before the text is appended.
            // The 90,061,000 ms example therefore prints 2 days, and a span shorter than a day
            // prints 1.
            builder.append(days + 1 + "天");
        } else if ("Y-M-D h:m".equals(type)) { // 多少天 多少时 多少分
            // Units equal to zero are skipped, so a span under a minute gives an empty string in
            // this branch.
            if (days != 0) builder.append(days + "天");

            if (hours != 0) builder.append(hours + "时");

            if (minutes != 0) builder.append(minutes + "分");
        } else if ("Y-M-D h:m:s".equals(type)) {// 多少天 多少时 多少分 多少秒
            if (days != 0) builder.append(days + "天");

            if (hours != 0) builder.append(hours + "时");

            if (minutes != 0) builder.append(minutes + "分");

            if (seconds != 0) builder.append(seconds + "秒");
        } else {
            builder.append(days + 1 + "天");
        }

        return builder.toString();
    }

    // 校验必填项
    public boolean validate() {
        // Stops at the first visible required item whose value is null and shows its hint. An
        // empty but non-null value passes.
        for (int i = 0; i < items.size(); i++) {

            FormDataJsonBean bean = items.get(i);

            if (bean.isRequired() && !bean.isHide()) {
                if (bean.getValue() == null) {
                    showRequiredHint(bean);
                    return false;
                }
            }
        }

        return true;
    }

    public String getDepartmentId() {
        if (userInfo != null) return userInfo.getDepartmentId();

        return null;
    }

    public String getUserId() {
        if (userInfo != null) return userInfo.getId();

        return null;
    }

    public boolean isReviewMode() {
        return mode == 3 || mode == 4;
    }

    public boolean isApproveMode() {
        return mode == MODE_APPROVE;
    }

    public boolean isCreateMode() {
        return mode == MODE_CREATE;
    }


    /**
     * 数据选择后刷新适配器
     */
    public void onDataSelected(final SelectDataEvent dataEvent) {
        // position indexes items directly, so it must lie inside the current list.
        items.get(dataEvent.position).refreshItem = dataEvent.refreshType;
        items.get(dataEvent.position).dataEvent = dataEvent;
        // Posted so that the refresh runs from the view's message queue after the current work
        // finishes, not in the middle of it.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();

                // Only refreshType 2 also scrolls the changed row into view.
                if (dataEvent.refreshType == 2) {
                    recyclerView.scrollToPosition(dataEvent.position);
                }
            }
        });
    }

    public List<FormDataJsonBean> getItems() {
        return items;
    }

    public void setItems(List<FormDataJsonBean> infos) {
        // A null argument leaves the previous list in items.
        if (infos != null) items = infos;

        adapter.setData(infos);
        adapter.notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Rows are redrawn because bound delegates may read the mode; EmptyDelegate, for example,
        // checks isApproveMode.
        adapter.notifyDataSetChanged();
    }
}
