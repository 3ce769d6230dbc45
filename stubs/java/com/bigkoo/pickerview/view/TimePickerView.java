/*
 * Month and day wheels always span 1 to 12 and 1 to 31 here; dates past a month's end or the range
 * are cut back when read, whereas the library narrows the wheels.
 */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: the
 * members this app calls, written from its callers.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder options) {
        super(options.context);
        this.options = options;
        decorView = options.decorView;
        rootView.setBackgroundColor(options.bgColor);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, rootView, false);
            rootView.addView(custom);
            View box = custom.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
            wheelBox = box instanceof ViewGroup ? (ViewGroup) box : custom instanceof ViewGroup ? (ViewGroup) custom : rootView;
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            addButtons(options.submitColor);
        }
        int minYear = options.start != null ? options.start.get(Calendar.YEAR) : 1900;
        int maxYear = options.end != null ? options.end.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) wheels[i] = addWheel(ranges[i][0], ranges[i][1], options.labels[i]);
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
        // Added inline at build, so it shows before show(); the library adds it to the decor view
        // on show().
        attachInline();
    }

    /** Turns the wheels to the date, kept within the range. */
    public void setDate(Calendar date) {
        Calendar c = clamp((Calendar) date.clone());
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    /** The date on the wheels; columns not shown are those of the start of the period. */
    public Calendar getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int value = wheels[i].getValue() - (i == 1 ? 1 : 0);
            c.set(FIELDS[i], Math.min(value, i == 2 ? c.getActualMaximum(Calendar.DAY_OF_MONTH) : value));
        }
        return clamp(c);
    }

    private Calendar clamp(Calendar c) {
        if (options.start != null && c.before(options.start)) return (Calendar) options.start.clone();
        if (options.end != null && c.after(options.end)) return (Calendar) options.end.clone();
        return c;
    }

    @Override
    protected void returnData(View clicked) {
        if (options.listener != null) options.listener.onTimeSelect(getTime().getTime(), clicked);
    }
}
