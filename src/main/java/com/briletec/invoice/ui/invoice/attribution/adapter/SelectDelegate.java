/*
 * Draws choice rows of the attribution form for user, bill-type and department fields. A tap opens
 * the matching selection screen with a SelectDataEvent that carries the row position. When a later
 * bind finds refreshItem set to 2, it copies news.dataEvent.data into the item's value, data and
 * text. The stored data is converted to a typed object through a Gson round trip before its name
 * is shown. That happens on the first edit-mode bind or, in approve mode, on every bind.
 */
package com.briletec.invoice.ui.invoice.attribution.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.invoice.billtype.InvoiceBillTypeActivity;
import com.briletec.invoice.ui.invoice.department.DepartmentActivity;
import com.briletec.invoice.ui.invoice.department.user.DepartmentUserActivity;
import com.briletec.model.FormDataJsonBean;
import com.briletec.model.SelectDataEvent;
import com.briletec.model.UserInfo;
import com.briletec.model.entity.BaseContactEntity;
import com.briletec.model.invoice.ValueInfo;

import app.invoice.attribution.DocumentsHelper;
import app.invoice.attribution.delegate.AttributionDelegate;

import app.common.base.core.util.ViewUtils;
import lib.common.business.app.config.AppFlags;

import java.util.ArrayList;

public class SelectDelegate extends AttributionDelegate<FormDataJsonBean, SelectDelegate.ViewHolder> {
    private DocumentsHelper documentsHelper;

    public static DocumentsHelper getDocumentsHelper(final SelectDelegate selectDelegate) {
        return selectDelegate.documentsHelper;
    }

    private ArrayList<String> optionNames;

    public SelectDelegate(DocumentsHelper documentsHelper) {
        this.documentsHelper = documentsHelper;
    }

    @Override
    public boolean isForViewType(FormDataJsonBean item, int position) {
        return TYPE_SELECT.equals(resolveType(item.getType()));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, final FormDataJsonBean news) {
        holder.setIsRecyclable(false);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In approve mode a row opens a selector only when isEnableChange allows it.
                if (getDocumentsHelper(SelectDelegate.this).isApproveMode() && !news.isEnableChange) {
                    return;
                }
                // User rows keyed "ownerId" open no selector; their arrow image is also hidden
                // below.
                if (AppFlags.TYPE_USER.equals(news.getType()) && (!"ownerId".equals(news.getKeyName()))) {
                    // position goes with the event so the result can be matched to this row.
                    SelectDataEvent event = new SelectDataEvent(news.getType(), position, news.getData());
                    event.title = news.getText();
                    event.keyName = news.getKeyName();
                    DepartmentUserActivity.start(holder.itemView.getContext(), event, null);
                } else if (AppFlags.TYPE_BILL_TYPE.equals(news.getType())) {
                    SelectDataEvent event = new SelectDataEvent(news.getType(), position, news.getData());
                    event.title = news.getText();
                    InvoiceBillTypeActivity.start(holder.itemView.getContext(), (ArrayList) news.getItems(), event);
                } else if (AppFlags.TYPE_DEPARTMENT.equals(news.getType())) {
                    SelectDataEvent event = new SelectDataEvent(news.getType(), position, news.getData());
                    DepartmentActivity.start(holder.itemView.getContext(), event, (ArrayList) news.getItems());
                }
            }
        };

        holder.mImg.setVisibility(View.VISIBLE);
        // The arrow is reset to visible first, since a holder's visibility could otherwise carry
        // over between binds.
        if (("ownerId").equals(news.getKeyName())) {
            holder.mImg.setVisibility(View.INVISIBLE);
        }
        holder.mName.setText(news.getText());
        holder.mMust.setVisibility(news.isRequired() ? View.VISIBLE : View.GONE);

        // This read-only branch also skips bindEditText and the click listeners.
        if (getDocumentsHelper(this).isApproveMode() && !news.isEnableChange) {
            setEditEnabled(holder.mInput, false);
            holder.mHandrail.setVisibility(View.GONE);
            holder.mMust.setVisibility(View.GONE);
            holder.mImg.setVisibility(View.INVISIBLE);
            try {
                if (news.getValue() != null) {
                    if (AppFlags.TYPE_USER.equals(news.getType())) {
                        // The data is serialized to JSON and parsed as UserInfo, then stored back,
                        // so later code sees a typed object rather than the original form it was
                        // held in.
                        UserInfo userInfo = documentsHelper.gson.fromJson(documentsHelper.gson.toJson(news.getData()), UserInfo.class);
                        news.setData(userInfo);
                        holder.mInput.setText(userInfo.getRealname());
                    } else if (AppFlags.TYPE_BILL_TYPE.equals(news.getType())) {
                        ValueInfo valueInfo = documentsHelper.gson.fromJson(documentsHelper.gson.toJson(news.getData()), ValueInfo.class);
                        news.setData(valueInfo);
                        holder.mInput.setText(valueInfo.getValue());
                    } else if (AppFlags.TYPE_DEPARTMENT.equals(news.getType())) {
                        BaseContactEntity baseEntity = documentsHelper.gson.fromJson(documentsHelper.gson.toJson(news.getData()), BaseContactEntity.class);
                        news.setData(baseEntity);
                        holder.mInput.setText(baseEntity.name);
                    }
                } else {
                    // Rows without a value show "无" and collapse to zero height.
                    holder.mInput.setText("无");
                    ViewUtils.setHeight(holder.itemView,0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If conversion fails, the row is hidden instead of showing partial text.
                ViewUtils.setHeight(holder.itemView,0);
            }

        } else {
            // Both the field and the whole row take clicks, so a tap anywhere on the row opens the
            // selector.
            bindEditText(holder.mInput, news, 0);
            holder.mInput.setOnClickListener(onClickListener);
            holder.itemView.setOnClickListener(onClickListener);
            holder.mHandrail.setVisibility(View.VISIBLE);
            // The conversion and display run only on the first bind; frist is then set to 1 so a
            // later selection is not overwritten.
            if (news.frist == 0) {
                news.frist = 1;
                try {
                    if (news.getValue() != null) {
                        if (AppFlags.TYPE_USER.equals(news.getType())) {
                            UserInfo userInfo = documentsHelper.gson.fromJson(documentsHelper.gson.toJson(news.getData()), UserInfo.class);
                            news.setData(userInfo);
                            holder.mInput.setText(userInfo.getRealname());
                        } else if (AppFlags.TYPE_BILL_TYPE.equals(news.getType())) {
                            ValueInfo valueInfo = documentsHelper.gson.fromJson(documentsHelper.gson.toJson(news.getData()), ValueInfo.class);
                            news.setData(valueInfo);
                            holder.mInput.setText(valueInfo.getValue());
                        } else if (AppFlags.TYPE_DEPARTMENT.equals(news.getType())) {
                            BaseContactEntity baseEntity = documentsHelper.gson.fromJson(documentsHelper.gson.toJson(news.getData()), BaseContactEntity.class);
                            news.setData(baseEntity);
                            holder.mInput.setText(baseEntity.name);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A value of 2 means a selection result is waiting in news.dataEvent. Its data is cast
            // to the row's type with no check, so a mismatched object throws ClassCastException
            // here.
            if (news.refreshItem == 2) {
                if (AppFlags.TYPE_USER.equals(news.getType())) {
                    UserInfo userInfo = (UserInfo) news.dataEvent.data;
                    news.setData(news.dataEvent.data);
                    // The value stores the chosen object's id, while the field shows its display
                    // name.
                    news.setValue(userInfo.getUserId());
                    holder.mInput.setText(userInfo.getRealname());
                } else if (AppFlags.TYPE_BILL_TYPE.equals(news.getType())) {
                    ValueInfo valueInfo = (ValueInfo) news.dataEvent.data;
                    news.setValue(valueInfo.getId());
                    news.setData(valueInfo);
                    holder.mInput.setText(valueInfo.getValue());
                } else if (AppFlags.TYPE_DEPARTMENT.equals(news.getType())) {
                    BaseContactEntity contractBaseEntity = (BaseContactEntity) news.dataEvent.data;
                    news.setValue(contractBaseEntity.id);
                    news.setData(contractBaseEntity);
                    holder.mInput.setText(contractBaseEntity.name);
                }
            }
        }

        // Resetting to -1 makes a selection result apply only once, not on every later bind.
        news.refreshItem = -1;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_select_type_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the selection field, row name, arrow image, required mark and handrail.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dstv_label)
        public EditText mInput;
        @BindView(R.id.dstv_name)
        public TextView mName;
        @BindView(R.id.dstv_img)
        public ImageView mImg;
        @BindView(R.id.mark_must)
        public TextView mMust;
        @BindView(R.id.mark_handrail)
        public View mHandrail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
