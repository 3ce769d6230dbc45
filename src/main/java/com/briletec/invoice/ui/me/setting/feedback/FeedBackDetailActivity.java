/*
 * Feedback detail screen opened with a business id passed as an Intent extra. onCreate sets the
 * layout and binds three text views for time, question and answer. initView sets the title, reads
 * the id back from the Intent and creates a ServerApi.
 */
package com.briletec.invoice.ui.me.setting.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.invoice.R;

import app.net.api.ServerApi;

public class FeedBackDetailActivity extends BaseActivity {

    @BindView(R.id.feedback_detail_tv_time) public TextView mTvTime;
    @BindView(R.id.feedback_detail_tv_question) public TextView mTvQuestion;
    @BindView(R.id.feedback_detail_tv_answer) public TextView mTvAnswer;
    private ServerApi detailApi;
    private String bizId;
    /**
     * Key shared by start, which writes the extra, and initView, which reads it.
     */
    private static final String EXTRA_BIZID = "BIZID";

    public static void start(
            Context context,
            String bizid)
    {
        Intent intent = new Intent(context, FeedBackDetailActivity.class);
        intent.putExtra(EXTRA_BIZID, bizid);
        context.startActivity(intent);
    }

    @Override
    public void initView()
    {
        setTitleText("意见反馈");
        // Null if the activity was started without going through start.
        bizId = getIntent().getStringExtra(EXTRA_BIZID);
        detailApi = new ServerApi();

    }

    @Override
    public void onCreate(
            Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);
    }
}
