/*
 * A search bar that inflates layout_search into itself, binds the input box, the action text and
 * the root row through ButterKnife, and reports to a SearchListener. Typing schedules a delayed
 * search of 500 and cancels any pending one, so a fast burst of keystrokes searches only the
 * latest text, while emptying the box reports onSearch(null) at once. A state field with the
 * values cancel, search and disabled is switched by text changes and disableSearch, and it decides
 * what a click on the action text or on the root does.
 */
package com.briletec.invoice.widget.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.invoice.R;

import com.base.framework.common.util.TaskUtils;
import shared.app.base.widget.search.SearchListener;

public class BNSearchView extends LinearLayout {

    /**
     * Gets onSearch, onCancel and onRootClick; every call site null-checks it, so the view works
     * with no listener set.
     */
    private SearchListener searchListener;
    /**
     * Kept from init so afterTextChanged can look up the search and cancel label strings.
     */
    private Context context;

    @BindView(R.id.query)
    public ClearEditText mEdInput;
    @BindView(R.id.search_friend_tv_search)
    public TextView mTvSearch;
    @BindView(R.id.search_root)
    public LinearLayout mRootView;

    private final int STATE_CANCEL = 0;
    private final int STATE_SEARCH = 1;
    private final int STATE_DISABLED = 2;
    /**
     * Starts at 0, which equals STATE_CANCEL, so clearing a box that was never filled changes no
     * label, and the first non-empty text switches to search.
     */
    private int state;
    private boolean hideCancel;
    private int searchInterval;//输入间隔搜索

    /**
     * When false, typing schedules no delayed search, but clicks and emptying the box still reach
     * the listener.
     */
    public boolean searchEnabled = true;
    /**
     * Pending delayed search, kept so the next keystroke can cancel it before it fires.
     */
    public TaskUtils.ScheduledTask searchTask;

    public BNSearchView(Context context) {
        super(context);
        init(context);
    }

    public BNSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Attaching to this view must come before binding, because the bound views exist only
        // after inflation.
        LayoutInflater.from(context).inflate(R.layout.layout_search, this, true);
        ButterKnife.bind(this, this);
        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                if (searchListener != null&&searchEnabled) {
                    // Debounce example: typing "a" then "b" within the delay cancels the "a" task,
                    // so only "ab" is searched.
                    if (searchTask != null) searchTask.cancel();
                    searchTask = TaskUtils.schedule(500, new TaskUtils.TaskCallback() {
                        @Override
                        public boolean run() {
                            // Checked again because the listener may be replaced or set to null
                            // while the task waits.
                            if (searchListener != null) searchListener.onSearch(charSequence.toString());
                            return false;
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //搜索发生变化
                if (editable.length() > 0) {
                    // Runs only on the switch into search mode, not on every keystroke.
                    if (state != STATE_SEARCH) {
                        if (hideCancel) {
                            mTvSearch.setVisibility(View.GONE);
                        } else {
                            mTvSearch.setVisibility(View.VISIBLE);
                        }
                        mTvSearch.setText(context.getString(R.string.search));
                        state = STATE_SEARCH;
                    }

                } else {
                    // With hideCancel off, visibility is left as the search branch set it, so the
                    // action text stays shown and now reads cancel.
                    if (state != STATE_CANCEL) {
                        if (hideCancel) {
                            mTvSearch.setVisibility(View.GONE);
                        }
                        mTvSearch.setText(context.getString(R.string.cancel));
                        state = STATE_CANCEL;
                    }
                    // Runs on every change that leaves the box empty, with no delay and regardless
                    // of searchEnabled.
                    if (searchListener != null) {
                        searchListener.onSearch(null);
                    }
                }
            }
        });
    }


    public void clearInput() {
        // Fires the watcher: the listener gets onSearch(null) at once, the state becomes cancel,
        // and if searchEnabled is true a delayed onSearch("") is also scheduled.
        mEdInput.setText("");
    }

    public void setSearchInterval(int searchInterval) {
    }

    /**
     * The user can't type out of this state, but clearInput or any other setText still runs the
     * watcher and can switch the state back.
     */
    public void disableSearch() {
        mEdInput.setEnabled(false);
        mTvSearch.setVisibility(GONE);
        state = STATE_DISABLED;
    }

    @OnClick({R.id.search_friend_tv_search, R.id.search_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_friend_tv_search:
                // Searches the current text at once, skipping the delay and the searchEnabled
                // flag.
                if (state == STATE_SEARCH) {
                    String keyword = mEdInput.getText().toString();
                    if (searchListener != null) {
                        searchListener.onSearch(keyword);
                    }
                } else if (state == STATE_CANCEL) {
                    if (searchListener != null) {
                        searchListener.onCancel();
                    }
                }
                break;
            case R.id.search_root:
                // In any other state a click on the root is ignored.
                if (state == STATE_DISABLED) {
                    if (searchListener != null) {
                        searchListener.onRootClick();
                    }
                }
                break;
        }
    }

    public void setHidenCancel(boolean hidenCancel) {
        this.hideCancel = hidenCancel;
        // Hides the action text at once only in cancel state; in search state the flag takes
        // effect at the next switch, and setting it to false shows nothing again.
        if (hidenCancel && state == STATE_CANCEL) {
            mTvSearch.setVisibility(GONE);
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
