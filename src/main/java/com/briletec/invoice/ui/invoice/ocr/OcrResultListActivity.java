/*
 * Activity that lists recognised invoices. When it is given image paths, it uploads each image and
 * sends the image's URL, with the optional form, to InvoiceApi.ocrInvoice, then appends the
 * returned invoices to the list. Uploads run through UploadManager, and each successful upload
 * puts its task on pendingTasks. scheduleNext then moves tasks into runningTasks, starting a
 * recognition only while fewer than two are running. A finished recognition calls publishResults,
 * which refreshes the title count and the list and schedules the next task. Row clicks open the
 * edit screen or the input-error screen, and InvoiceRefreshEvent posts update the remembered row.
 */
package com.briletec.invoice.ui.invoice.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.blankj.utilcode.utils.LogUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.EditInvoiceActivity;
import com.briletec.invoice.ui.invoice.input.InvoiceInputErrorActivity;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.invoice.InvoiceInfo;

import app.invoice.dialog.InvoiceItem;
import app.invoice.ocr.InvoiceRefreshEvent;
import app.net.api.InvoiceApi;
import lib.common.business.app.api.UploadFileApi;

import lib.common.base.core.media.picker.upload.UploadListener;
import lib.common.base.core.media.picker.upload.UploadManager;
import lib.common.base.core.media.picker.upload.UploadTask;
import app.core.base.common.http.ApiCallback;
import com.base.framework.common.util.TaskUtils;
import lib.common.business.app.config.AppFlags;
import lib.app.support.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OcrResultListActivity extends BaseActivity {

    /**
     * 存放图片文件的路径列表{@link ArrayList<String> }
     */
    private static final String PATH_LIST = "PATH_LIST";
    private static final String LIST_INVOICE = "LIST_INVOICE";
    private static final String ENTER_TYPE = "ENTERTYPE";
    private static final String FORM_DATA = "FormData";
    @BindView(R.id.ocr_list_recyclerview)
    public RecyclerView mRecyclerview;

    private OcrResultAdapter adapter;
    private InvoiceApi invoiceApi = new InvoiceApi();
    private List<String> pathList;
    private UploadManager uploader;
    private int totalPaths = 0;
    private LinkedList<UploadTask> pendingTasks = new LinkedList<>();
    private List<UploadTask> runningTasks = new ArrayList<>();
    private List<InvoiceInfo> invoiceList = new ArrayList<>();

    private int editPosition;
    private ArrayList<FormDataJsonBean> formDataList;

    /**
     * Starts the list without a form.
     */
    public static void start(Context context, ArrayList<InvoiceInfo> list, ArrayList<String> pathList) {
        start(context, list, pathList, null);
    }

    /** form: the attribution form sent along with each image recognised. */
    public static void start(Context context, ArrayList<InvoiceInfo> list, ArrayList<String> pathList, ArrayList<FormDataJsonBean> form) {
        Intent intent = new Intent(context, OcrResultListActivity.class);
        intent.putExtra(FORM_DATA, form);
        intent.putExtra(PATH_LIST, pathList);
        intent.putExtra(LIST_INVOICE, list);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentLayout(R.layout.activity_ocr_result_list);
    }

    @Override
    public void initView() {
        setTitleText("识别结果");
        registerEventBus();
        // Invoices passed in the intent are shown first, and recognised ones are appended after
        // them.
        List<InvoiceInfo> dataList = (List<InvoiceInfo>) getIntent().getSerializableExtra(LIST_INVOICE);
        if (!CollectionUtils.isEmpty(dataList)) {
            invoiceList.addAll(dataList);
        }
        uploader = new UploadManager(new UploadFileApi());
        uploader.setListener(new UploadListener.SimpleListener() {
            @Override
            public void onUploadStart(UploadTask task) {
            }

            // A failed upload ends the loading state and runs publishResults with nothing new.
            // That still refreshes the title and tries the next pending task.
            @Override
            public void onUploadFailed(UploadTask task) {
                hideLoading();
                publishResults(null);
            }

            // The task now carries its uploaded URL. It joins pendingTasks, and recognition starts
            // at once if fewer than two are running.
            @Override
            public void onUploadSuccess(UploadTask task) {
                LogUtils.e("onUploadSuccess " + task.getUrl());
                pendingTasks.add(task);
                scheduleNext(0);
            }

            @Override
            public void onUploadProgress(UploadTask task) {

            }
        });

        pathList = getIntent().getStringArrayListExtra(PATH_LIST);
        formDataList = (ArrayList<FormDataJsonBean>) getIntent().getSerializableExtra(FORM_DATA);
        // The loading state and the confirmation title apply only when paths were passed, and each
        // path becomes one upload task.
        if (!CollectionUtils.isEmpty(pathList)) {
            showLoading();
            totalPaths = pathList.size();
            setTitleText("识别结果确认");
            for (String filePath : pathList) {
                UploadTask task = new UploadTask();
                task.setUploadPath(filePath);
                uploader.enqueue(task);
            }
        }

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OcrResultAdapter(invoiceList);
        mRecyclerview.setAdapter(adapter);
        adapter.setListener(((view, item, position) -> onItemClick(view, item, position)));

    }

    private void onItemClick(View view, InvoiceInfo json, int position) {
        // Verified invoices ignore clicks. Input-error ones open the error screen.
        if (AppFlags.STATUS_VERIFIED.equals(json.getEntryStatus())) {
            return;
        }
        // Remembered so onInvoiceEvent knows which row the error or edit screen was opened for.
        editPosition = position;
        if (AppFlags.STATUS_INPUT_ERROR.equals(json.getEntryStatus())) {
            InvoiceInputErrorActivity.start(context, json);
            return;
        }
        EditInvoiceActivity.start(context, json, 0);
    }

    /**
     * The task is marked as running before the request so that scheduleNext counts it. On failure
     * the task is dropped and nothing is added; publishResults tries the next task at once, and a
     * second attempt follows after 1000 ms. A null result is handled as a failure, while an empty
     * list counts as a success that adds nothing.
     */
    private void recognizeInvoice(final UploadTask task) {
        runningTasks.add(task);
        invoiceApi.ocrInvoice(task.getUrl(), formDataList, new ApiCallback<List<InvoiceInfo>>() {

            @Override
            public void onFailure(int code, String response, String msg) {
                // Loading is hidden before the finishing check, so it ends even when the activity
                // is closing.
                hideLoading();

                if (isFinishing()) {
                    return;
                }
                runningTasks.remove(task);
                publishResults(null);
                scheduleNext(1000);
            }

            @Override
            public void onSuccess(List<InvoiceInfo> result, String response, String msg) {
                if (isFinishing()) {
                    return;
                }
                if (result != null) {
                    runningTasks.remove(task);
                    hideLoading();
                    publishResults(result);
                } else {
                    onFailure(0, null, "无数据");
                }
            }
        });
    }

    /**
     * The InvoiceItem event is posted only when no recognition is running at that moment, for
     * example after the last of two parallel tasks finishes. The title count includes invoices
     * passed in the intent.
     */
    private void publishResults(List<InvoiceInfo> jsonlist) {
                if (runningTasks.size() == 0) {
            EventBus.getDefault().post(new InvoiceItem());
        }
        if (jsonlist != null && !jsonlist.isEmpty()) {
            invoiceList.addAll(jsonlist);
        }
        setTitleText("识别结果确认（" + invoiceList.size() + "）");
        adapter.notifyDataSetChanged();
        scheduleNext(0);
    }

    /**
     * Acts on editPosition from the last row click. TYPE_UPDATE removes that row and recounts the
     * title, TYPE_ADD replaces the row with the event's invoice, and any other type only redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(InvoiceRefreshEvent event) {
        if (event.getType() == InvoiceRefreshEvent.TYPE_UPDATE) {
            invoiceList.remove(editPosition);
            setTitleText("识别结果确认（" + invoiceList.size() + "）");
        } else if (event.getType() == InvoiceRefreshEvent.TYPE_ADD) {
            invoiceList.set(editPosition, event.getInvoiceInfo());
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Nothing starts when no task is pending or when two or more are running. With 0 or 1 running,
     * a task is taken from the front, so order follows upload completion. A non-zero delay retries
     * through TaskUtils unless the activity is finishing by then.
     */
    public void scheduleNext(int delayMs) {
        if (pendingTasks.isEmpty()) {
            return;
        }
        if (runningTasks.size() > 1) {
            return;
        }
        if (delayMs == 0) {
            recognizeInvoice(pendingTasks.removeFirst());

        } else {
            TaskUtils.schedule(delayMs, new TaskUtils.TaskCallback() {

                @Override
                public boolean run() {
                    if (!isFinishing()) {
                        scheduleNext(0);
                    }
                    return false;
                }
            });
        }
    }
}
