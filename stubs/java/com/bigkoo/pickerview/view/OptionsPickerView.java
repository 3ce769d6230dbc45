/*
 * Only one wheel exists here, an Android NumberPicker, where the library can link up to three of
 * its own wheel views.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: the
 * members this app calls, written from its callers.
 */
public class OptionsPickerView extends BasePickerView {
    private final OptionsPickerBuilder options;
    private final NumberPicker wheel;

    public OptionsPickerView(OptionsPickerBuilder options) {
        super(options.context);
        this.options = options;
        addButtons(options.submitColor);
        wheel = addWheel(0, 0, null);
        wheel.setWrapSelectorWheel(options.cyclic);
    }

    /** One wheel of the items' texts. */
    public void setPicker(List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        setSelectOptions(options.selectOption);
    }

    public void setSelectOptions(int option) {
        wheel.setValue(Math.max(0, Math.min(option, wheel.getMaxValue())));
    }

    @Override
    protected void returnData(View clicked) {
        if (options.listener != null) options.listener.onOptionsSelect(wheel.getValue(), 0, 0, clicked);
    }
}
