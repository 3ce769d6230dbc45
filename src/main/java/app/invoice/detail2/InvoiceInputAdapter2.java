/*
 * Binds each InputItem row of an invoice form to one of three holders, chosen from the item's tag,
 * and writes user edits back into the items. Plain rows get an input field set up by item type.
 * Date and time rows open one of two shared time pickers. Decimal rows get a DecimalLimitWatcher,
 * and dialog rows open an option picker filled from DictHelper. Every picker writes into
 * selectedItem, which a row's click sets just before the picker shows, and then calls refresh() to
 * rebind. Each bind first removes the watchers a recycled field still carries, so typing only
 * updates the item that is bound now.
 */
package app.invoice.detail2;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.Utils;
import com.briletec.invoice.ui.invoice.detail.VATDetailHolder;
import com.briletec.invoice.ui.invoice.input.fragment.InvoiceInputHolder;
import com.yyydjk.library.R;

import app.dialog.DecimalLimitWatcher;
import app.invoice.main.util.DictHelper;
import app.core.base.common.ui.adapter.BasePresenter;
import app.base.lib.common.ui.holder.BaseViewHolder;
import app.base.common.core.util.DensityUtils;
import app.common.base.core.util.ViewUtils;
import invoice.form.parse.InputItem;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.WeakHashMap;

public class InvoiceInputAdapter2 extends BasePresenter<BaseViewHolder, InputItem> {
    public Context context;
    public TimePickerView datePicker;
    /**
     * The row whose picker is open; both time pickers and the option picker write their result
     * into it.
     */
    public InputItem selectedItem;
    private OptionsPickerView optionPicker;
    /**
     * Last chosen option position, shared by every dialog row, so a newly opened picker starts at
     * the previous row's choice.
     */
    private int optionIndex;
    /**
     * Holds the DecimalLimitWatcher attached to each field, because the field's tag only holds the
     * value watcher; weak keys let entries go once the view itself is collected.
     */
    private final WeakHashMap<View, TextWatcher> decimalWatchers = new WeakHashMap<>();
    public TimePickerView timePicker;

    /**
     * The keys registered here must match the strings getItemViewType returns, or rows get no holder.
     */
    public InvoiceInputAdapter2(Context context) {
        // Must be assigned before initPickers, because createPicker reads colours through this
        // context.
        this.context = context;
        initPickers();
        register("VATinvoice", VATDetailHolder.class);
        register("InvoiceInputHolder", InvoiceInputHolder.class);
        register("AirDetailHolder", AirDetailHolder.class);

    }

    /**
     * Both pickers are built once and reused by every date or time row, so only selectedItem tells
     * them which row to update.
     */
    private void initPickers() {

        // hour and minute only
        timePicker = createPicker(new boolean[]{false, false, false, true, true, false});
        // year, month and day only
        datePicker = createPicker(new boolean[]{true, true, true, false, false, false});

    }

    /**
     * The six flags select which wheels show, in the order used by the two calls above; all
     * pickers share the same listener logic.
     */
    public TimePickerView createPicker(boolean[] type) {
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // selectedItem is set only by a picker row's click, so a confirm without one is
                // ignored.
                if (selectedItem != null) {
                    // Stores epoch milliseconds, which the row's click handler later reads back
                    // with Long.parseLong on the value's string form.
                    selectedItem.setValue(TimeUtils.date2Millis(date));
                    refresh();
                }

            }
        });

        // The calendar is captured once at build time, so the latest selectable moment is when the
        // picker was created, not when it is shown.
        Calendar c = Calendar.getInstance();
        int unSelectColor = context.getResources().getColor(R.color.white);
        int textColor = context.getResources().getColor(com.cyvoto.live.api.R.color.common_bg_blue);
        // Empty labels drop the unit text next to each wheel, and the picker takes white for its
        // background and title bar.
        builder.setType(type).setRangDate(null, c).setLabel("", "", "", "", "", "").setSubmitColor(textColor)
                .setContentTextSize(20).setLineSpacingMultiplier(2.0f)
                .setBgColor(unSelectColor).setTitleBgColor(unSelectColor);
        return builder.build();
    }

    @Override
    public String getItemViewType(InputItem info, int pos) {
        // For example, a tag of "AirTaxInvoice" gives "AirDetailHolder", "VATinvoice" gives
        // "VATinvoice", and any other tag, including null, falls through to "InvoiceInputHolder".
        if ("AirInvoice".equals(info.getTag()) || "AirTaxInvoice".equals(info.getTag())) {
            return "AirDetailHolder";
        } else if ("VATinvoice".equals(info.getTag())) {
            return "VATinvoice";
        } else {
            return "InvoiceInputHolder";
        }
    }

    @Override
    public void bind(BaseViewHolder holder, final InputItem item, final int pos) {

        if (holder instanceof InvoiceInputHolder) {
            // Holders are recycled, so visibility and height are restored before a hidden item
            // collapses the row to height 0 and returns.
            holder.rootView.setVisibility(View.VISIBLE);
            ViewUtils.setHeight(holder.rootView, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (item.isHideView()) {
                holder.rootView.setVisibility(View.GONE);
                ViewUtils.setHeight(holder.rootView, 0);
                return;
            }
            final InvoiceInputHolder inputHolder = (InvoiceInputHolder) holder;

            inputHolder.mTvMoney.setVisibility(View.GONE);
            // the watcher bound last time is kept in the tag
            if (inputHolder.mEtRight.getTag() instanceof TextWatcher) {
                inputHolder.mEtRight.removeTextChangedListener((TextWatcher) inputHolder.mEtRight.getTag());
            }
            // The decimal watcher is tracked separately; dropping it here stops a non-decimal row
            // inheriting the previous row's decimal limit.
            TextWatcher oldDecimalWatcher = decimalWatchers.remove(inputHolder.mEtRight);
            if (oldDecimalWatcher != null) {
                inputHolder.mEtRight.removeTextChangedListener(oldDecimalWatcher);
            }
            inputHolder.mEtRight.setTextColor(Utils.getContext().getResources().getColor(com.cyvoto.live.api.R.color.common_font_dark_black));
            // The field is 100dp wide at least, shrinking to 40dp when the money label is shown
            // beside it.
            inputHolder.mEtRight.setMinWidth(DensityUtils.dp2px(Utils.getContext(), 100.0F));
            if (item.isShowMoney()) {
                inputHolder.mTvMoney.setVisibility(View.VISIBLE);
                inputHolder.mTvMoney.setTextColor(Utils.getContext().getResources().getColor(com.cyvoto.live.api.R.color.common_font_dark_black));
                inputHolder.mEtRight.setMinWidth(DensityUtils.dp2px(Utils.getContext(), 40.0F));
            }
            // Red replaces the dark text colour set just above for both the money label and the
            // field.
            if (item.isHighlight()) {
                int colorRed = Utils.getContext().getResources().getColor(com.cyvoto.live.api.R.color.red);
                inputHolder.mTvMoney.setTextColor(colorRed);
                inputHolder.mEtRight.setTextColor(colorRed);
            }

            if (inputHolder.mEtRight.getTag() instanceof TextWatcher) {
                inputHolder.mEtRight.removeTextChangedListener((TextWatcher) inputHolder.mEtRight.getTag());
            }
            // Input type, line mode, hint and length filter are reset every bind, because the type
            // branches below change them for the previous item.
            inputHolder.mEtRight.setInputType(InputType.TYPE_CLASS_TEXT);
            inputHolder.mEtRight.setSingleLine(false);
            inputHolder.mEtRight.setHint("");
            inputHolder.mEtRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getMaxLength())});
            if (item.isTextType()) {
                inputHolder.mEtRight.setSingleLine(true);
            }
            inputHolder.mTvLeft.setText(item.getTitle());
            // Required titles are built from a string resource with the title and "*" as
            // arguments, then rendered as HTML.
            if (item.isRequired()) {
                String tip = context.getResources().getString(com.briletec.invoice.R.string.custom_template_title,
                        item.getTitle(),
                        "*");
                inputHolder.mTvLeft.setText(Html.fromHtml(tip));
            }
            // The text is set before the new value watcher is added, so showing the value does not
            // write back into any item.
            inputHolder.mEtRight.setText(item.getValueText());
            // Only text-type rows are editable; date and dialog rows change value only through
            // their pickers.
            ViewUtils.setEditable(inputHolder.mEtRight, item.isTextType());
            inputHolder.mEtRight.setOnClickListener(null);

            final InputItem.ItemType itemType = item.getItemType();
            if (itemType == InputItem.ItemType.INPUT_TYPE_DATE_YMD || itemType == InputItem.ItemType.INPUT_TYPE_DATE_HM) {
                inputHolder.mEtRight.setHint(item.getHint());
                inputHolder.mEtRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled items ignore the click, so selectedItem stays pointing at the
                        // last enabled row.
                        if (!item.isEnable()) {
                            return;
                        }
                        selectedItem = item;
                        Calendar c = Calendar.getInstance();
                        // With no value the picker opens at the current time; a value whose text
                        // is not a whole number makes parseLong throw NumberFormatException.
                        if (item.getValue() != null) {
                            long l = Long.parseLong(item.getValue().toString());
                            c.setTimeInMillis(l);
                        }
                        if (itemType == InputItem.ItemType.INPUT_TYPE_DATE_YMD) {
                            datePicker.setDate(c);
                            datePicker.show();
                        } else if (itemType == InputItem.ItemType.INPUT_TYPE_DATE_HM) {
                            timePicker.setDate(c);
                            timePicker.show();
                        }
                    }
                });
            } else if (itemType == InputItem.ItemType.INPUT_TYPE_INT) {
                // Whole numbers only, through the numeric keyboard.
                inputHolder.mEtRight.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (itemType == InputItem.ItemType.INPUT_TYPE_ENGLISH) {
                // Only ASCII letters and digits can be typed into this field.
                inputHolder.mEtRight.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            } else if (itemType == InputItem.ItemType.INPUT_TYPE_DOUBLE) {
                // The watcher is stored in decimalWatchers so the next bind of this field can
                // remove it; its after-text callback does nothing.
                inputHolder.mEtRight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                DecimalLimitWatcher decimalLimitWatcher = new DecimalLimitWatcher(inputHolder.mEtRight, 10, 2,
                        new DecimalLimitWatcher.AfterTextListener() {
                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                inputHolder.mEtRight.addTextChangedListener(decimalLimitWatcher);
                decimalWatchers.put(inputHolder.mEtRight, decimalLimitWatcher);
            } else if (itemType == InputItem.ItemType.INPUT_TYPE_TEXT_DIALOG) {
                // A new option picker replaces the shared one on every bind of a dialog row; its
                // listener writes into selectedItem rather than into this row's item.
                optionPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        optionIndex = options1;
                        // Stores the dictionary key at the chosen position, not the label shown in
                        // the picker.
                        selectedItem.setValue(DictHelper.getDict().getKey(optionIndex));
                        refresh();
                    }
        }).setContentTextSize(18).setSubmitColor(context.getResources().getColor(com.cyvoto.live.api.R.color.common_bg_blue))
        .setSelectOptions(optionIndex).setDialog(true).setCyclic(false).build();
                inputHolder.mEtRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedItem = item;
                        // Labels are reloaded on each click, so the picker lists the current
                        // dictionary and opens at optionIndex.
                        optionPicker.setPicker(DictHelper.getLabels(DictHelper.getDict()));
                        optionPicker.setSelectOptions(optionIndex);
                        optionPicker.show();

                    }
                });
            }

            // Copies the field's full text into the item on every change; kept in the tag so the
            // next bind can detach it.
            TextWatcher tw = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    item.setValue(inputHolder.mEtRight.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            inputHolder.mEtRight.addTextChangedListener(tw);
            inputHolder.mEtRight.setTag(tw);

        } else if (holder instanceof AirDetailHolder) {
            AirDetailHolder airHolder = (AirDetailHolder) holder;
            // The title is set for both air tags; only AirInvoice hides it below.
            airHolder.titleView.setText(item.getTitle());
            // AirInvoice rows hide the title and header, and AirTaxInvoice rows keep both. Both are
            // shown again first because the row is recycled.
            airHolder.titleView.setVisibility(View.VISIBLE);
            airHolder.showHeader();
            if ("AirInvoice".equals(item.getTag())) {
                airHolder.titleView.setVisibility(View.GONE);
                airHolder.hideHeader();
            }
            // The row's nested items fill the air detail section.
            airHolder.updateInfos(item.getItems());
        } else if (holder instanceof VATDetailHolder) {
            VATDetailHolder vatHolder = (VATDetailHolder) holder;
            vatHolder.rootView.setVisibility(View.VISIBLE);
            // A VAT row with null or empty nested items is hidden, though its height is left
            // unchanged.
            if (item.getItems() == null || item.getItems().isEmpty()) {
                vatHolder.rootView.setVisibility(View.GONE);
            }
            vatHolder.titleView.setText(item.getTitle());
            vatHolder.setInfos(item.getItems());
        }
    }
}
