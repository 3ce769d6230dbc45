package com.briletec.invoice.ui.main.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.AppUtils;
import com.briletec.invoice.R;
import com.briletec.invoice.ui.mailbox.MailboxActivity;
import com.briletec.model.home.AddInvoiceItemInfo;

import app.invoice.dialog.InvoiceAuthManager;
import app.net.api.InvoiceApi;
import app.common.base.core.util.ToastUtils;
import common.recycler.adapter.delegate.ItemViewDelegate;
import app.invoice.main.util.LoginUtils;
import app.util.ScreenLauncher;
import common.invoice.app.util.NumberUtils;

/**
 * Home-list row for adding invoices. It offers three capture actions (take, scan, manual) and
 * three import sources (WeChat, Alipay, email).
 */
public class AddInvoiceAdapterDelegate extends ItemViewDelegate<AddInvoiceItemInfo, AddInvoiceAdapterDelegate.ViewHolder> {
    private static final String TAKE_PICTURE = "invoice.camera.TakePictureActivity";

    private InvoiceApi helper = new InvoiceApi();

    @Override
    public void convert(ViewHolder holder, int viewType, AddInvoiceItemInfo info) {
        // Listeners are set again on every bind so that each lambda captures the holder currently
        // being bound.
        super.convert(holder, viewType, info);
        holder.importNumber.setText(info.getUnread());
        // The badge shows only when NumberUtils.compare ranks the unread count above "0"; a count
        // of "0" hides it.
        holder.importNumber.setVisibility(NumberUtils.compare(info.getUnread(), "0") > 0 ?
                View.VISIBLE : View.GONE);
        // The mode argument is 0 for taking a picture and 1 for scanning. Both go to the same
        // activity, so the two values must stay distinct.
        holder.takeInvoiceLayout.setOnClickListener(
                (View v) -> ScreenLauncher.open(TAKE_PICTURE, "start", holder.itemView.getContext(), 0));
        holder.scanItLayout.setOnClickListener(
                (View v) -> ScreenLauncher.open(TAKE_PICTURE, "start", holder.itemView.getContext(), 1));
        holder.manualInputLayout.setOnClickListener((View v) -> ScreenLauncher.open(
                "invoice.input.InvoiceInputActivity", "start", holder.itemView.getContext()));
        holder.weChatImportText.setOnClickListener((View v) -> {
            // WeChat is looked up by package name first. When it is missing, the user gets a toast
            // and no auth request is made.
            boolean isWechat = AppUtils.isInstallApp(holder.itemView.getContext(), "com.tencent.mm");
            if (!isWechat) {
                ToastUtils.show("未安装微信");
                return;
            }
            InvoiceAuthManager.getInstance(holder.itemView.getContext()).requestWechatInvoice();
        });
        holder.alipayImportText.setOnClickListener((View v) -> {
            InvoiceAuthManager manager = InvoiceAuthManager.getInstance(holder.itemView.getContext());
            // Alipay uses a separate install check, and the request is sent only when it reports
            // the app is installed.
            boolean isInstall = LoginUtils.isAlipayInstalled(holder.itemView.getContext());
            if (!isInstall) {
                ToastUtils.show("未安装支付宝");
                return;
            }
            manager.requestAlipayInvoice();
        });
        // The email text and the email icon both open the mailbox screen.
        holder.emailImportText.setOnClickListener((View v) -> MailboxActivity.start(holder.itemView.getContext()));
        holder.imgImprot.setOnClickListener(
                (View v) -> MailboxActivity.start(holder.itemView.getContext()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_add_invoice, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.take_invoice_layout)
        public View takeInvoiceLayout;
        @BindView(R.id.scan_it_layout)
        public View scanItLayout;
        @BindView(R.id.manual_input_layout)
        public View manualInputLayout;

        @BindView(R.id.weChat_import_text)
        public View weChatImportText;
        @BindView(R.id.alipay_import_text)
        public View alipayImportText;
        @BindView(R.id.email_import_text)
        public View emailImportText;

        @BindView(R.id.email_import_number)
        public TextView importNumber;

        @BindView(R.id.email_import)
        public ImageView imgImprot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
