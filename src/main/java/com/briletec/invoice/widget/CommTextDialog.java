/*
 * Shows a full-width dialog at the bottom of the screen that lists strings. The caller sets the
 * texts, listener and title, then calls showList. showList attaches a new TextAdapter that reads
 * the texts field directly and opens the dialog. A tapped row closes the dialog and passes its
 * text and position to TextSelectListener. The OK and close buttons only dismiss.
 */
package com.briletec.invoice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;

import app.base.core.common.listener.OnItemClickListener;
import common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表对话框
 */
public class CommTextDialog extends Dialog {
    @BindView(R.id.dialog_tv_title)
    public TextView mTvTitle;
    @BindView(R.id.dialog_recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(R.id.dialog_tv_ok)
    public TextView mTvOk;
    @BindView(R.id.dialog_tv_close)
    public TextView mTvClose;
    /**
     * Must be an Activity, because initView casts it to get the screen width, and any other
     * Context type throws ClassCastException there.
     */
    private Context context;
    private View contentView;
    private TextSelectListener listener;
    /**
     * Starts as an empty list so getItemCount works before setTexts. Passing null to setTexts
     * would make getItemCount throw.
     */
    private List<String> texts = new ArrayList<>();

    public CommTextDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comm_text, null);
        // Has to run before initRecyclerView, because this call is what fills in mRecyclerview.
        ButterKnife.bind(this, contentView);
        initRecyclerView();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.white);
        // With zero padding and a width equal to the screen, the white background runs from edge
        // to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth((Activity) context);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAnim);
        setContentView(contentView);
    }

    public void initRecyclerView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public void setListener(TextSelectListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void showList() {
        // A new adapter on every call. Texts replaced through setTexts between calls are shown,
        // because the adapter reads the outer field.
        TextAdapter adapter = new TextAdapter();
        mRecyclerview.setAdapter(adapter);
        adapter.setItemListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String item, int pos) {
                // The dialog is already closed when the listener runs.
                dismiss();
                if (listener != null) {
                    // This listener is the dialog's TextSelectListener, not the adapter field of
                    // the same name.
                    listener.onItemSelected(item, pos);
                }
            }
        });
        show();
    }

    @OnClick({R.id.dialog_tv_ok, R.id.dialog_tv_close})
    public void onViewClicked(View view) {
        // Both buttons only dismiss, and OK triggers no selection callback.
        switch (view.getId()) {
            case R.id.dialog_tv_close:
                dismiss();
                break;
            case R.id.dialog_tv_ok:
                dismiss();
                break;
        }
    }

    /**
     * A raw-typed adapter over the outer texts list, so each holder has to be cast back to
     * MonthViewHolder.
     */
    public class TextAdapter extends RecyclerView.Adapter {
        public OnItemClickListener<String> listener;

        public void setItemListener(OnItemClickListener<String> listener) {
            this.listener = listener;
        }

        public class MonthViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_tv_name)
            public TextView mTvName;

            public MonthViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return texts.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only ever creates MonthViewHolder.
            MonthViewHolder monthViewHolder = (MonthViewHolder) viewHolder;
            final String text = texts.get(i);
            // Copied into a final local so the click listener can capture the bind-time position.
            final int position = i;
            monthViewHolder.mTvName.setText(text);
            monthViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Here listener is the adapter's OnItemClickListener field, which showList
                        // sets.
                        listener.onItemClick(v, text, position);
                    }
                }
            });
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // Inflating against the parent without attaching gives the row layout params from the
            // RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
            return new MonthViewHolder(view);
        }
    }

    public interface TextSelectListener {
        public void onItemSelected(String item, int pos);
    }

}
