/*
 * Provides a vertical layout with a text view limited to maxLines and a toggle button under it.
 * setText waits for the next pre-draw to read the laid-out line count. It shows the button only
 * when the count is above the limit, and it applies the current expanded flag, so new text keeps
 * the open or closed state. Clicking the button works out its state from its own label, switches
 * the line limit, label and margin, updates expanded and notifies the ExpandStatusListener.
 */
package com.briletec.invoice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briletec.invoice.R;

import app.common.base.core.util.ViewUtils;

public class ExpandTextView extends LinearLayout {
    public static final int DEFAULT_MAX_LINES = 3;
    private ExpandStatusListener statusListener;
    private TextView contentText;
    private TextView expandButton;
    /**
     * The context-only constructor skips readAttributes, so it sets DEFAULT_MAX_LINES here.
     * initView then applies that line limit.
     */
    private int maxLines;
    private boolean expanded;

    public void setExpand(boolean expand) {
        expanded = expand;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ExpandTextView(Context context) {
        super(context);
        maxLines = DEFAULT_MAX_LINES;
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        // Recycling in finally frees the TypedArray even if reading fails.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);

        try {
            // Index 0 is the first attribute of the ExpandTextView styleable. When it is absent,
            // maxLines falls back to 3.
            maxLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        } finally {
            typedArray.recycle();
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = findViewById(R.id.contentText);
        // A non-positive value leaves the TextView's own line limit in place.
        if (maxLines > 0) {
            contentText.setMaxLines(maxLines);
        }

        expandButton = findViewById(R.id.textPlus);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state comes from the button label, not from expanded, so the text must match
                // exactly after trimming.
                if ("展开查看更多".equals(expandButton.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setText("收起");
                    ViewUtils.setMargins(expandButton, 0, 0, 0, 0);

                    setExpand(true);
                } else {
                    contentText.setMaxLines(maxLines);
                    expandButton.setText("展开查看更多");
                    // The negative top margin of 10 pulls the button up toward the cut-off text,
                    // and the expanded state resets it to 0.
                    ViewUtils.setMargins(expandButton, 0, -10, 0, 0);
                    setExpand(false);
                }
                // The callback receives the new state after the flag has been updated.
                if (statusListener != null)
                    statusListener.onExpandChanged(isExpanded());
            }
        });
    }

    /**
     * 根据文本行数决定是否显示展开按钮
     */
    public void setText(final CharSequence content) {
        // Registered before the text is set, so the line count checked below comes from the new
        // text's layout.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the check run once per setText instead of on every
                // frame.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, with a limit of 3, a line count of 5 shows the button and a count
                // of 2 hides it.
                if (contentText.getLineCount() > maxLines) {
                    if (expanded) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        ViewUtils.setMargins(expandButton, 0, 0, 0, 0);
                        expandButton.setText("收起");
                    } else {
                        contentText.setMaxLines(maxLines);
                        expandButton.setText("展开查看更多");
                        ViewUtils.setMargins(expandButton, 0, -10, 0, 0);
                    }
                    expandButton.setVisibility(View.VISIBLE);

                } else {
                    expandButton.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
        contentText.setText(content);
    }

    public interface ExpandStatusListener {
        void onExpandChanged(boolean isExpand);
    }

    public void setExpandStatusListener(ExpandStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
