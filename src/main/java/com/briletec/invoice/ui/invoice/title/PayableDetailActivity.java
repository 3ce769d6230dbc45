/*
 * Shows one company's invoicing details, passed in as a CompanyInfo through the Intent.
 * showCompanyInfo converts the object to a field map with Gson, turns that into FormField rows for
 * the inner PayableAdapter, and builds a delimited text payload. The payload is encoded and
 * rendered off the main thread into a QR image. Each row has a copy button. The title bar's share
 * icon sends the same details as readable text.
 */
package com.briletec.invoice.ui.invoice.title;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.google.gson.Gson;
import com.briletec.invoice.R;
import com.briletec.model.CompanyInfo;

import app.net.api.InvoiceApi;
import app.invoice.form.FormField;
import app.invoice.form.InvoiceFormBuilder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import app.invoice.main.stat.ActionType;
import app.invoice.main.util.LoginUtils;
import app.util.ShareUtils;
import app.main.core.utils.StringEncoder;

import java.util.List;
import java.util.Map;

public class PayableDetailActivity extends BaseActivity {

    /**
     * Extra key written by start and read in initView.
     */
    private static String infoExtraKey = "INFO";

    @BindView(R.id.payable_detail_img_code)
    public ImageView mImgCode;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;


    private InvoiceApi api;
    private CompanyInfo companyInfo;

    /**
     * Encodes the QR bitmap in doInBackground, off the main thread, at 180dp converted to pixels.
     * onPostExecute runs on the main thread and either shows the bitmap or, when encoding returned
     * null, shows a failure toast.
     */
    private void showQrCode(final String content) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            public Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(PayableDetailActivity.this, 180.0F));

                return bitmap;
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                // Skips view updates once the activity is finishing, since the task can outlive
                // the screen.
                if (isFinishing()) {
                    return;
                }
                if (bitmap != null) {
                    mImgCode.setImageBitmap(bitmap);
                } else {
                    showToast("生成二维码失败");
                }
            }
        }.execute();
    }

    /**
     * Returns the value unchanged unless it is null or empty, in which case it returns an empty
     * string. The share text then never contains the word null.
     */
    private String nonNullText(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return "";
    }

    /**
     * A non-static inner class so its click handler can call the activity's trackEvent and use
     * mContext.
     */
    public class PayableAdapter extends RecyclerView.Adapter {
        public List<FormField> items;

        public PayableAdapter(List<FormField> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final FormField info = items.get(position);
            PayableViewHolder viewHolder = (PayableViewHolder) holder;
            viewHolder.mTvName.setText(info.getStringValue());
            // Reset to visible on every bind because holders are reused. Otherwise a row that once
            // had an empty value would keep its icon hidden.
            viewHolder.mImgCopy.setVisibility(View.VISIBLE);
            viewHolder.mTvTitle.setText(info.getTitle());
            if (TextUtils.isEmpty(info.getStringValue())) {
                // INVISIBLE rather than GONE keeps the row layout aligned when there is nothing to
                // copy.
                viewHolder.mImgCopy.setVisibility(View.INVISIBLE);
            }
            viewHolder.mImgCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records a copy action before copying the row's value to the clipboard.
                    trackEvent(ActionType.COPY);
                    LoginUtils.copyText(mContext, info.getStringValue());

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payable, parent, false);
            PayableViewHolder viewHolder = new PayableViewHolder(itemView);
            return viewHolder;
        }

        public class PayableViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.payable_detail_tv_company_name)
            public TextView mTvName;
            @BindView(R.id.payable_detail_img_copy_name)
            public ImageView mImgCopy;
            @BindView(R.id.item_payable_title)
            public TextView mTvTitle;


            public PayableViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public static void start(Context context, CompanyInfo companyInfo) {
        Intent intent = new Intent(context, PayableDetailActivity.class);
        intent.putExtra(infoExtraKey, companyInfo);
        context.startActivity(intent);
    }

    /**
     * Does nothing when no company was passed. The Gson round trip turns the object's fields into
     * a name-to-value map for InvoiceFormBuilder. When that builder returns null the list gets no
     * adapter, but the QR code is still built.
     */
    private void showCompanyInfo() {
        if (companyInfo != null) {
            Gson gson = new Gson();
            String content = gson.toJson(companyInfo);
            Map<String, Object> fields = gson.fromJson(content, Map.class);
            List<FormField> items = InvoiceFormBuilder.getFields(fields);
            if (items != null) {
                PayableAdapter adapter = new PayableAdapter(items);
                mRecyclerView.setAdapter(adapter);
            }

            // Fields are joined with "</>" after name, tax code, phone and bank account. Address
            // and phone share one segment, as do bank and account. For name A, tax T, address X,
            // phone P, bank B and account N the text is A</>T</>XP</>BN</>. Null address, phone,
            // bank or account become empty, while name and tax code are appended as they are.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(companyInfo.getName()).append("</>");
            stringBuffer.append(companyInfo.getTaxCode()).append("</>");
            stringBuffer.append(companyInfo.getRegisterAddress() != null ? companyInfo.getRegisterAddress() : "");
            stringBuffer.append(companyInfo.getPhone() != null ? companyInfo.getPhone() : "").append("</>");
            stringBuffer.append(companyInfo.getBank() != null ? companyInfo.getBank() : "");
            stringBuffer.append(companyInfo.getBankAccount() != null ? companyInfo.getBankAccount() : "").append("</>");

            // The QR code carries the encoded text, not the raw joined string.
            String code = new StringEncoder().encode(stringBuffer.toString());
            showQrCode(code);
        }
    }

    @Override
    public void initView() {
        setMainTitle("企业抬头");
        getTitleBar().setMainTitleRightDrawable(R.mipmap.icon_share);
        api = new InvoiceApi();
        // May be null if the activity was started without the extra. Both showCompanyInfo and the
        // share handler check for that.
        companyInfo = (CompanyInfo) getIntent().getSerializableExtra(infoExtraKey);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        showCompanyInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_payable_detail);
    }

    /**
     * Does nothing without a company. Otherwise it records a share action and sends a labelled
     * multi-line summary, with each missing field shown as empty.
     */
    @Override
    public void onRightIconClickListener(View right) {
        super.onRightIconClickListener(right);
        if (companyInfo == null) {
            return;
        }
        trackEvent(ActionType.SHARE);
        StringBuffer buffer = new StringBuffer();
        buffer.append("企业开票信息如下：\n");
        buffer.append("企业名称：" + nonNullText(companyInfo.getName()));
        buffer.append("\n纳税人识别号：" + nonNullText(companyInfo.getTaxCode()));
        buffer.append("\n注册地址:" + nonNullText(companyInfo.getRegisterAddress()));
        buffer.append("\n注册电话:" + nonNullText(companyInfo.getPhone()));
        buffer.append("\n开户银行:" + nonNullText(companyInfo.getBank()));
        buffer.append("\n银行账号:" + nonNullText(companyInfo.getBankAccount()));
        buffer.append("\n分享自示例通-企业发票统一管理平台,赶紧来体验吧！");
        ShareUtils.share(buffer.toString(), true);
    }
}
