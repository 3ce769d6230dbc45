/*
 * Uploads a batch of picked invoice images, sends each uploaded image to OCR and shows one
 * confirmation page per recognized invoice in a tabbed ViewPager. initData enqueues one UploadTask
 * per path, and each finished upload joins pendingUploads. processNextUpload drains that queue
 * into fetchOcrDetail, which tracks running requests in inFlightUploads. Every OCR result or
 * failure becomes an OcrResultFragment through addResult, which keeps fragments and billTypeTexts
 * aligned and refreshes the tabs, the adapter and the title. Leaving while pages exist goes
 * through confirmExit.
 */
package com.briletec.invoice.ui.invoice.input;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import app.dialog.DialogFactory;
import com.cyvoto.doctor.common.base.BaseActivity;
import app.core.base.common.http.ApiCallback;
import app.net.api.InvoiceApi;
import lib.common.base.core.media.picker.upload.UploadListener;
import lib.common.base.core.media.picker.upload.UploadManager;
import lib.common.base.core.media.picker.upload.UploadTask;
import lib.common.business.app.api.UploadFileApi;
import com.base.framework.common.util.TaskUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.input.fragment.OcrResultFragment;
import com.briletec.model.invoice.BillTypeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OcrResultActivity extends BaseActivity {
    public static String EXTRA_BILL_INFO = "BILLINFO";
    public InvoiceApi ocrApi = new InvoiceApi();
    public List<String> pendingNames = new ArrayList();
    public UploadManager uploadPresenter;
    public List<String> imagePaths;
    public ResultPagerAdapter pagerAdapter;
    public BillTypeInfo billType;
    public int counter = 0;
    public int currentIndex = 10000;
    /**
     * fragments and billTypeTexts are parallel lists, where index i holds a page and its tab
     * title, so every add and every remove must touch both.
     */
    public List<Fragment> fragments = new ArrayList();
    public List<String> billTypeTexts = new ArrayList();
    public LinkedList<UploadTask> pendingUploads = new LinkedList<>();      //等待OCR的图片 url
    public int totalCount = 0;                                              //请求的总数
    /**
     * Uploads whose OCR request is running; processNextUpload reads its size to limit how many
     * requests start at once.
     */
    public List<UploadTask> inFlightUploads = new ArrayList<>();


    @BindView(R.id.tablayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    @Override
    public void initData() {
        this.billType = (BillTypeInfo) getIntent().getSerializableExtra(EXTRA_BILL_INFO);
        // Keeps up to three pages on each side of the current one attached instead of destroyed
        // while swiping.
        this.viewPager.setOffscreenPageLimit(3);
        this.pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.mTabLayout.setViewPager(this.viewPager);

        // Hidden by the first OCR response, success or failure, or by an upload failure.
        showLoading();
        uploadPresenter = new UploadManager(new UploadFileApi());
        uploadPresenter.setListener(new UploadListener() {
            @Override
            public void onUploadStart(UploadTask item) {

            }

            @Override
            public void onUploadSuccess(UploadTask item) {
                LogUtils.e("onUploadSuccess " + item.getUrl());
                // The task now has its remote url; it waits here until fetchOcrDetail takes it.
                pendingUploads.add(item);
                processNextUpload(0);
            }

            @Override
            public void onUploadProgress(UploadTask item) {

            }

            @Override
            public void onUploadFailed(UploadTask item) {
                // A failed upload still gets a page, built from its local path and an error
                // message, so each picked image shows up in the result.
                hideLoading();
                addResult(null, item.getUploadPath(), "图片上传失败");
            }
        });

        // The "paths" extra must be present, as start supplies it; calling size() would throw on
        // null.
        this.imagePaths = getIntent().getStringArrayListExtra("paths");
        totalCount = imagePaths.size();
        // Shows the requested total until addResult replaces it with the number of pages built so
        // far.
        setTitleText("识别结果确认（" + totalCount + "）");
        for (String path : imagePaths) {
            UploadTask item = new UploadTask();
            item.setUploadPath(path);
            uploadPresenter.enqueue(item);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Forwards each result to every page in fragments, not only the visible one.
        for (Fragment fragment : this.fragments) {
            fragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Exit needs confirmation only when at least one page exists; with an empty list the
        // activity finishes directly.
        if (this.fragments.size() != 0) {
            confirmExit();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout(R.layout.layout_activity_ocr_result);
    }

    @Override
    public void onLeftIconClickListener(View view) {
        if (this.fragments.size() != 0) {
            confirmExit();
            return;
        }
        finish();
    }

    private void confirmExit() {
        boolean z = false;
        Iterator<Fragment> it = this.fragments.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next() instanceof OcrResultFragment) {
                z = true;
                break;
            }
        }
        if (!z) {
            super.finish();
        }
        // The first button dismisses the dialog and finishes the activity; the second only
        // dismisses the dialog and keeps the pages.
        DialogFactory.showConfirmDialog(this.mContext, "提示", "发票信息尚未提交,是否离开", "离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                OcrResultActivity.this.finish();
            }
        }, "继续提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * Builds the intent with the image paths under "paths" and the bill type, which initData reads
     * back.
     */
    public static void start(Context context, ArrayList<String> arrayList, BillTypeInfo billTypeInfo) {
        Intent intent = new Intent(context, OcrResultActivity.class);
        intent.putStringArrayListExtra("paths", arrayList);
        intent.putExtra(EXTRA_BILL_INFO, billTypeInfo);
        context.startActivity(intent);
    }

    private void fetchOcrDetail(final UploadTask item) {
        // Registered before the request is sent so that processNextUpload counts it as in flight
        // while it waits.
        inFlightUploads.add(item);
        this.ocrApi.ocrInvoice(item.getUrl(), null, new ApiCallback<List<Map>>() {
            @Override
            public void onSuccess(List<Map> list, String response, String msg) {
                // No pages are added once the activity is finishing.
                if (OcrResultActivity.this.isFinishing()) {
                    return;
                }
                // A null list is treated as a failure; a non-null list adds one page per map, so
                // one image can give several invoices, or none for an empty list.
                if (list != null) {
                    OcrResultActivity.this.inFlightUploads.remove(item);
                    OcrResultActivity.this.hideLoading();
                    for (Map map : list) {
                        OcrResultActivity.this.addResult(map, item.getUploadPath(), null);
                    }
                    // A slot has just been freed, so the next queued upload is tried right away.
                    OcrResultActivity.this.processNextUpload(0);
                } else {
                    onFailure(0, null, "无数据");
                }
            }

            @Override
            public void onFailure(int code, String response, String msg) {
                LogUtils.e("getOcrDetail success");
                OcrResultActivity.this.hideLoading();
                if (OcrResultActivity.this.isFinishing()) {
                    return;
                }
                // The failed request frees its slot and leaves an error page; the next request
                // then waits 1000 ms instead of starting at once.
                OcrResultActivity.this.inFlightUploads.remove(item);
                OcrResultActivity.this.addResult(null, item.getUploadPath(), msg);
                OcrResultActivity.this.processNextUpload(1000);
            }
        });
    }

    /**
     * Starts the next OCR request unless the queue is empty or two or more requests are in flight:
     * with one running, a second starts; with two, the call returns and a later completion calls
     * it again. A delay of 0 starts the request at once, and any other value starts it after that
     * many ms.
     */
    public void processNextUpload(int delay) {

        if (pendingUploads.isEmpty()) {
            return;
        }
        if (inFlightUploads.size() > 1) // 最多2个并发请求
            return;

        if (delay == 0) {
            fetchOcrDetail(pendingUploads.removeFirst());
            return;
        }

        TaskUtils.schedule(delay, new TaskUtils.TaskCallback() {
            @Override
            public boolean run() {
                // State can change during the delay, so finishing and the queue are checked again
                // before the head is taken.
                if (!isFinishing() && !pendingUploads.isEmpty())
                    fetchOcrDetail(pendingUploads.removeFirst());
                return false;
            }
        });
    }

    /**
     * Builds one result page. When message is non-null, the given map is replaced by an error map
     * with entryStatus NOT and with reason and __error__ set to message; otherwise map must be
     * non-null, or the put below throws.
     */
    private void addResult(Map map, String path, String message) {
        if (message != null) {
            map = new LinkedTreeMap();
            map.put("entryStatus", "NOT");
            map.put("reason", message);
            map.put("__error__", message);
        }
        // The page's image entry holds the local file path, not the uploaded url.
        map.put("__imageUrl", path);

        OcrResultFragment fragment = OcrResultFragment.newInstance((LinkedTreeMap) map, this.billType);
        this.fragments.add(fragment);
        setTitleText("识别结果确认（" + OcrResultActivity.this.fragments.size() + "）");
        // The tab title comes from typeText when OCR supplied one, or else a placeholder label;
        // error maps never have typeText.
        if (map.get("typeText") != null) {
            this.billTypeTexts.add(map.get("typeText").toString());
        } else {
            this.billTypeTexts.add("未识别");
        }
        // Binding the tab layout again rebuilds the tabs from the updated titles.
        this.mTabLayout.setViewPager(this.viewPager);
        this.pagerAdapter.notifyDataSetChanged();

        currentIndex = 1000;

        // Each added page also tries to start the next upload, which picks up items that were
        // queued while two requests were busy.
        processNextUpload(0);
        fragment.setListener(new OcrResultFragment.OcrResultListener() {
            @Override
            public void onRemove(Fragment fragment) {
                LogUtils.e("123", "delete " + fragment);
                // The removed fragment must still be in fragments; its index is used to remove the
                // matching title too, which keeps both lists aligned.
                OcrResultActivity.this.currentIndex = OcrResultActivity.this.fragments.indexOf(fragment);
                OcrResultActivity.this.fragments.remove(OcrResultActivity.this.currentIndex);
                OcrResultActivity.this.billTypeTexts.remove(OcrResultActivity.this.currentIndex);
                OcrResultActivity.this.mTabLayout.setViewPager(OcrResultActivity.this.viewPager);
                OcrResultActivity.this.pagerAdapter.notifyDataSetChanged();
                // Removing the last page closes the screen.
                if (OcrResultActivity.this.fragments.size() <= 0) {
                    OcrResultActivity.this.finish();
                }
                OcrResultActivity.this.setTitleText("识别结果确认（" + OcrResultActivity.this.fragments.size() + "）");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public class ResultPagerAdapter extends FragmentStatePagerAdapter {
        public ResultPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            LogUtils.e("123", "getItem " + i + " " + OcrResultActivity.this.fragments.get(i));
            return OcrResultActivity.this.fragments.get(i);
        }

        @Override
        public int getItemPosition(@NonNull Object obj) {
            LogUtils.e("123", "getItemPosition " + obj);
            // -2 is PagerAdapter.POSITION_NONE: pages no longer in fragments are dropped on
            // notifyDataSetChanged, and kept pages report their new index.
            if (!OcrResultActivity.this.fragments.contains(obj)) {
                return -2;
            }
            return OcrResultActivity.this.fragments.indexOf(obj);
        }

        @Override
        public int getCount() {
            return OcrResultActivity.this.fragments.size();
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int i) {
            // Relies on billTypeTexts having the same length and order as fragments.
            return OcrResultActivity.this.billTypeTexts.get(i);
        }
    }

}
