/*
 * A bottom-anchored dialog that keeps two pieces of state: the year being shown, and the picked
 * year and month, which can lie in another year. showYear changes the shown year and rebinds the
 * twelve cells. A cell's click moves the pick to that cell's month in the shown year. The
 * constructor opens on the current month, and a later setDate moves both the pick and the shown
 * year. OK hands the pick to the listener, and any click through onViewClicked then dismisses the
 * dialog.
 */
package com.briletec.invoice.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.invoice.R;

import java.util.Calendar;

import butterknife.ButterKnife;

/**
 * Year and month picker: the twelve months of the year shown above them; a tap on the left or
 * right half of the year goes a year back or on. OK reports the month picked.
 */
public class SelectDateMonthDialog extends Dialog {
    public interface OnMonthSelectListener {
        /** month is 1 to 12. */
        void onMonthSelected(int year, int month);
    }

    public TextView mTvClose;
    public TextView mTvTitle;
    public TextView mTvOk;
    public TextView mTvYear;
    public RecyclerView mRecyclerview;
    private OnMonthSelectListener listener;
    /**
     * Year currently displayed in the header and grid, changed by the header taps without moving
     * the pick.
     */
    private int year;
    private int selectedYear;
    private int selectedMonth;

    public SelectDateMonthDialog(Context context) {
        super(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_month, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Four columns over twelve items give three rows of months.
        mRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerview.setAdapter(new MonthAdapter());
        mTvYear.setOnTouchListener((v, e) -> {
            // Only ACTION_UP acts, using the tap's x against half the width: on a 300 px header, a
            // tap at x 120 shows the previous year and one at 200 the next.
            if (e.getActionMasked() == MotionEvent.ACTION_UP) showYear(year + (e.getX() < v.getWidth() / 2f ? -1 : 1));
            // Returning true consumes ACTION_DOWN too, which the view needs in order to receive
            // the later ACTION_UP.
            return true;
        });
        setDate(System.currentTimeMillis());
    }

    /** Picks the month of this time. */
    public void setDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar months run from 0, so adding 1 gives the 1 to 12 range the listener expects.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        showYear(selectedYear);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setListener(OnMonthSelectListener listener) {
        this.listener = listener;
    }

    private void showYear(int year) {
        this.year = year;
        mTvYear.setText("‹  " + year + "年  ›");
        // Rebinding all cells moves the highlight, which depends on the shown year.
        mRecyclerview.getAdapter().notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        // Any other view, such as close, only dismisses; the listener fires before the dismiss.
        if (view.getId() == R.id.dialog_tv_ok && listener != null) {
            listener.onMonthSelected(selectedYear, selectedMonth);
        }
        dismiss();
    }

    public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {

        @Override
        public int getItemCount() {
            return 12;
        }

        @NonNull
        @Override
        public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
            int month = position + 1;
            // A cell is highlighted only when the shown year is the picked year, so paging away
            // removes the highlight.
            boolean selected = year == selectedYear && month == selectedMonth;
            holder.mTvName.setText(month + "月");
            holder.mTvName.setBackgroundResource(selected ? R.color.common_bg_blue : R.color.white);
            holder.mTvName.setTextColor(getContext().getResources().getColor(selected ? R.color.white : R.color.text_dark));
            // Position 4 gives month 5; tapping it picks month 5 of the year on screen.
            holder.itemView.setOnClickListener(v -> {
                selectedYear = year;
                selectedMonth = month;
                // Redraws every cell so the old highlight clears and the new one appears.
                notifyDataSetChanged();
            });
        }

        public class MonthViewHolder extends RecyclerView.ViewHolder {
            public TextView mTvName;

            public MonthViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
