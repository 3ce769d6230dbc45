/*
 * Draws date rows of the attribution form. In edit mode, tapping the row or its field calls
 * bindItem, which builds a fresh TimePickerView through setupPicker and shows it. A chosen date is
 * stored in the item as an epoch-millisecond string and shown formatted. In approve mode the row
 * is read-only: it shows the stored date, or collapses to zero height when there is none or it
 * cannot be parsed.
 */
package com.briletec.invoice.ui.invoice.attribution.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.invoice.R;
import com.briletec.model.FormDataJsonBean;

import app.invoice.attribution.DocumentsHelper;
import app.invoice.attribution.delegate.AttributionDelegate;

import app.common.base.core.util.ViewUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class DateDelegate extends AttributionDelegate<FormDataJsonBean, DateDelegate.ViewHolder> {

    //时间选择控件
    private TimePickerView picker;
    /**
     * Kept so bindItem can rebuild the picker with a range and a start date after setupPicker has
     * configured the builder.
     */
    private TimePickerBuilder pickerBuilder;
    //可选时间范围
    private Calendar startDate;
    /**
     * setupPicker resets this to the current time on every opening, so no date later than now can
     * be picked.
     */
    private Calendar endDate;
    //日期列数, 2时按月格式化
    private int dateType = 3;
    private DocumentsHelper documentsHelper;

    public DateDelegate(DocumentsHelper documentsHelper) {
        this.documentsHelper = documentsHelper;
    }

    /**
     * 弹出时间选择器
     */
    private void bindItem(final ViewHolder holder, final FormDataJsonBean news) {
        // Defaults to now; it is replaced below only when the item's value parses as a millisecond
        // number.
        Calendar selectedDate = Calendar.getInstance();
        setupPicker(holder, news);

        if (news.getValue() != null && !TextUtils.isEmpty(news.getValue().toString())) {
            try {
                // A value such as "abc" throws NumberFormatException; it is logged, and the picker
                // keeps the current date set by setupPicker.
                selectedDate.setTimeInMillis(Long.parseLong(news.getValue().toString()));
                picker.setDate(selectedDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Only when both bounds exist is the picker rebuilt with the range, so that the selected
        // date stays within it.
        if (startDate != null && endDate != null) {
            pickerBuilder.setRangDate(startDate, endDate);
            picker = pickerBuilder.setDate(selectedDate).build();
        }

        picker.show(holder.itemView);
    }

    private String formatDate(Date date) {
        // Any dateType other than 2, including the default 3, gives "yyyy-MM-dd".
        return TimeUtils.date2String(date, dateType == 2 ? "yyyy-MM" : "yyyy-MM-dd");
    }

    /**
     * 初始化TimePicker
     */
    private void setupPicker(final ViewHolder holder, final FormDataJsonBean news) {
        Context context = holder.itemView.getContext();
        Calendar currentDate = Calendar.getInstance();
        // Runs before the builder is configured, so setRangDate below receives an end bound of the
        // current moment.
        setEndTime(System.currentTimeMillis());
        boolean[] type = new boolean[]{false, false, false, false, false, false};

        // dateType must not exceed 6, the length of type, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < dateType; i++) {
            type[i] = true;
        }

        pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // The item keeps epoch milliseconds as text; the field shows the formatted date.
                // onBindViewHolder and bindItem both parse this text back with Long.parseLong.
                news.setValue(String.valueOf(toMillis(date)));
                holder.mInput1.setText(formatDate(date));
            }
        });

        pickerBuilder.setType(type)
                .setLabel("", "", "", "", "", "")
                .setSubmitColor(context.getResources().getColor(R.color.common_bg_blue))
                .setContentTextSize(20)
                .setDate(currentDate)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.0F)
                .setBgColor(context.getResources().getColor(R.color.white))
                .setTitleBgColor(context.getResources().getColor(R.color.white));

        picker = pickerBuilder.build();
    }

    @Override
    public boolean isForViewType(FormDataJsonBean item, int position) {
        return TYPE_DATE.equals(resolveType(item.getType()));
    }

    @Override
    public void onBindViewHolder(final DateDelegate.ViewHolder holder, int position, final FormDataJsonBean news) {
        // Each row keeps its own holder, so listeners and text set here are not reused by another
        // item.
        holder.setIsRecyclable(false);
        holder.mLabel1.setText(news.getText());
        holder.mMust.setVisibility(news.isRequired() ? View.VISIBLE : View.GONE);
        bindEditText(holder.mInput1, news, 0);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ddsv_group1:
                    case R.id.ddsv_input1:
                        bindItem(holder, news);
                        break;
                }
            }
        };

        // In approve mode no click listener is attached, so the picker cannot be opened.
        if (documentsHelper.isApproveMode()) {
            setEditEnabled(holder.mInput1, false);
            holder.mHandrail.setVisibility(View.GONE);
            holder.mMust.setVisibility(View.GONE);
            holder.mImg.setVisibility(View.INVISIBLE);
            try {
                if (news.getValue() != null && !TextUtils.isEmpty(news.getValue().toString())) {
                    holder.mInput1.setText(TimeUtils.millis2String(Long.parseLong(news.getValue().toString()), "yyyy-MM-dd"));
                } else {
                    // An empty value collapses the row to zero height, hiding it from the review.
                    ViewUtils.setHeight(holder.itemView, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A non-numeric value makes parseLong throw; the row then shows "无" and is
                // collapsed as well.
                holder.mInput1.setText("无");
                ViewUtils.setHeight(holder.itemView, 0);
            }

        } else {
            holder.mGroup1.setOnClickListener(onClickListener);
            holder.mInput1.setOnClickListener(onClickListener);
            holder.mHandrail.setVisibility(View.VISIBLE);

            // frist acts as a once-only flag: the stored value is written into the field on the
            // first bind only. Later binds keep whatever the picker last set.
            if (news.frist == 0) {
                news.frist = 1;
                try {
                    if (news.getValue() != null && !TextUtils.isEmpty(news.getValue().toString())) {
                        holder.mInput1.setText(TimeUtils.millis2String(Long.parseLong(news.getValue().toString()), "yyyy-MM-dd"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // refreshItem is reset to -1 after every bind.
        news.refreshItem = -1;
    }

    @Override
    public DateDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_date_single_view, parent, false);
        return new DateDelegate.ViewHolder(view);
    }

    /**
     * 设置最大时间限制
     */
    public void setEndTime(long endTime) {
        // The given time is wrapped in a new Calendar that replaces the upper bound.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        endDate = calendar;
    }

    public long toMillis(Date date) {
        return TimeUtils.date2Millis(date);
    }

    /**
     * Holds the row's label, date field, required mark, arrow image and handrail.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ddsv_group1)
        public LinearLayout mGroup1;
        @BindView(R.id.ddsv_input1)
        public EditText mInput1;
        @BindView(R.id.ddsv_label1)
        public TextView mLabel1;
        @BindView(R.id.ddsv_img)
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
