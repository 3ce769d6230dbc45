/*
 * Base class for form row delegates. It maps field types to row kinds, collapses hidden rows
 * before any subclass binding, and wires EditTexts to per-index text slots on a FormDataJsonBean.
 * onBindViewHolder always runs first and passes only visible rows on to bindItem; subclasses
 * supply bindItem and onCreateViewHolder. bindEditText stores typed text in item.mark, holds back
 * the caller's watcher during the programmatic fill, and swaps watchers when a recycled EditText
 * is rebound.
 */
package app.invoice.attribution.delegate;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvoto.live.api.R;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.Utils;
import com.briletec.model.FormDataJsonBean;

import app.common.base.core.util.ViewUtils;
import lib.common.business.app.config.AppFlags;
import app.recycler.delegate.ItemDelegate;

/**
 * 装配
 */

public abstract class AttributionDelegate<T, VH extends RecyclerView.ViewHolder> extends ItemDelegate<T, VH> {


    public static String TYPE_MULTILINE_INPUT = "MULTILINEINPUT";
    public static String TYPE_SELECT = "SELECT";
    public static String TYPE_INPUT = "INPUT";
    public static String TYPE_CONNECT = "CONNECT";
    public static String TYPE_ACCOUNT = "ACCOUNT";
    public static String TYPE_APPROVAL = "APPROVAL"; //审批流
    public static String TYPE_LOAN = "LOAN"; //借款
    public static String TYPE_TOTAL_COUNT = "TOTALCOUNT";
    public static String TYPE_FLOW_FOOTER = "FLOWFOOTER";
    public static String TYPE_OPERATION_RECORD = "OPERATIONRECORD";
    public static String TYPE_DETAILS_HEADER = "DETAILSHEADER";
    public static String TYPE_OTHER = "OTHER";
    public static String TYPE_NUMBER = "NUMBER";
    public static String TYPE_DETAIL_HEAD = "DETAILHEAD";
    public static String TYPE_DETAIL_FOOT = "DETAILFOOT";
    public static String TYPE_DATE_AREA = "DATEAREA";
    public static String TYPE_DATE = "DATE";
    public static String TYPE_LEAVE = "LEAVE";
    public static String TYPE_DIV = "DIV";
    public static String TYPE_MULTIPLE = "MULTIPLE";
    public static String TYPE_INVOICE = "INVOICE";//开票单据

    /**
     * Folds the input, select and date families of AppFlags types into TYPE_INPUT, TYPE_SELECT and
     * TYPE_DATE. Any other value maps to TYPE_OTHER, which is the type EmptyDelegate claims.
     */
    public static String resolveType(String type) {

        if (AppFlags.INPUT_FIELD.equals(type) || AppFlags.INPUT_FIELD_SECONDARY.equals(type)) {
            return TYPE_INPUT;
        } else if (AppFlags.SELECT_FIELD.equals(type) || AppFlags.SELECT_FIELD_SECONDARY.equals(type)|| AppFlags.SELECT_FIELD_TERTIARY.equals(type)) {
            return TYPE_SELECT;
        } else if (AppFlags.DATE_FIELD.equals(type)) {
            return TYPE_DATE;
        }

        return TYPE_OTHER;
    }

    private AttributionAdapter adapter;
    private Context context;

    @Override
    public void onBindViewHolder(VH holder, int position, T news) {
        // Visibility and height are reset on every bind because holders are recycled. Without
        // this, a row collapsed for a hidden item would stay collapsed when it is reused.
        holder.itemView.setVisibility(View.VISIBLE);
        ViewUtils.setHeight(holder.itemView,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Stored from the latest bound holder.
        context = holder.itemView.getContext();
        if ((news instanceof FormDataJsonBean)) {
            FormDataJsonBean bean = (FormDataJsonBean) news;
            // When the item is hidden by its own flag or by its parent's, the row shrinks to zero
            // height and bindItem is skipped.
            if (bean.isHide() || bean.parentHide) {

                holder.itemView.setVisibility(View.GONE);
                ViewUtils.setHeight(holder.itemView,0);
                return;
            }
        }
        bindItem(holder, position, news);
    }

    /**
     * Empty by default, so a subclass that does not override it shows its inflated layout
     * unchanged.
     */
    public void bindItem(VH holder, int position, T news) {
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent);

    public AttributionAdapter getAdapter() {
        return adapter;
    }

    /**
     * A colour of the app's resources (delegates that bind rows themselves never set context).
     */
    public int colorOf(int color) {
        return Utils.getContext().getResources().getColor(color);
    }

    public void setAdapter(AttributionAdapter adapter) {
        this.adapter = adapter;
    }

    public void bindEditText(EditText editText, FormDataJsonBean item, final int index) {
        bindEditTextWithWatcher(editText, item, index, null);
    }

    public void bindEditTextWithWatcher(EditText editText, final FormDataJsonBean item, final int index, final TextWatcher watcher) {
        // 首次填充时不回调外部监听
        TextWatcher wat = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (item.fristFill) {
                    return;
                }
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs even during the first fill, so mark already holds the text that was just
                // set.
                item.mark[index] = s.toString();
                if (item.fristFill) {
                    return;
                }
                if (watcher != null) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first afterTextChanged after setText ends the fill phase, and later edits
                // reach the outer watcher.
                if (item.fristFill) {
                    item.fristFill = false;
                    return;
                }

                if (watcher != null) {
                    watcher.afterTextChanged(s);
                }
            }
        };

        //将TextWatcher作为EditText的tag属性，先移除旧的监听
        if (editText.getTag() instanceof TextWatcher) {
            // Without this removal, a recycled EditText would keep the previous row's watcher and
            // write its edits into another item's mark.
            editText.removeTextChangedListener(((TextWatcher) editText.getTag()));
        }

        editText.addTextChangedListener(wat);
        editText.setTag(wat);
        // Set before setText so that the callbacks setText triggers are not passed on as user
        // edits.
        item.fristFill = true;
        editText.setText(item.mark[index]);
        // A per-index hint takes priority, and the item's placeholder is the fallback.
        if (StringUtils.isEmpty(item.hint[index])) {
            editText.setHint(item.getPlaceholder());
        } else {
            editText.setHint(item.hint[index]);
        }
    }

    public void setEditEnabled(EditText editText, boolean enbale) {
        editText.setFocusable(enbale);
        editText.setFocusableInTouchMode(enbale);
        editText.setClickable(enbale);
        // Long press stays off whatever enbale is.
        editText.setLongClickable(false);
    }

    public void setTextColorByState(TextView textView, boolean disable) {
        // Gray marks a disabled field and dark black an editable one.
        textView.setTextColor(colorOf(disable ? R.color.common_font_gray : R.color.common_font_dark_black));
    }
}
