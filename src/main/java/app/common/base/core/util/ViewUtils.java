/*
 * Static view helpers that act only on the views passed in and keep no state. Several methods are
 * alternate names that forward to one implementation. setContent calls attachView, setEditEnabled
 * calls setEditable, and the icon setters call setTextDrawables. The rounded-background methods
 * share round, which builds a GradientDrawable with its corner radii in pixels. Colors come as
 * strings for Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
 */
package app.common.base.core.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvoto.doctor.common.widget.ClearEditText;

/**
 * Static helpers for views: visibility, size and margins, compound icons, rounded backgrounds,
 * input text.
 */
public class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The trimmed text, or "" after showing the hint as a toast when there is none. */
    public static String getInputText(ClearEditText editText, String emptyHint) {
        // A null Editable counts as empty text. Trimming means input of only spaces also counts as
        // empty and triggers the hint.
        String text = editText.getText() == null ? "" : editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(emptyHint);
        }
        // The empty string is still returned after the toast, so callers check for "" to stop.
        return text;
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no params. The new params take the full parent
        // width and the requested height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Params without margins, such as plain ViewGroup.LayoutParams, leave the view unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Setting the params again makes the view re-run its layout with the new margins.
            view.setLayoutParams(params);
        }
    }

    /**
     * Only the top margin changes; the other three are read back from the current params.
     */
    public static void setTopMargin(View view, int top) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            setMargins(view, params.leftMargin, top, params.rightMargin, params.bottomMargin);
        }
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shows child as the only content of parent; null leaves parent empty. */
    public static void attachView(ViewGroup parent, View child) {
        // The old children are removed first, even when child is null.
        parent.removeAllViews();
        if (child == null) return;
        // A view can have only one parent, and addView throws if it already has one, so it is
        // detached first.
        removeFromParent(child);
        parent.addView(child);
    }

    public static void setContent(ViewGroup parent, View child) {
        attachView(parent, child);
    }

    public static void setEditable(EditText editText, boolean editable) {
        // All three are set so a locked field can neither take focus by touch nor accept input.
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setEnabled(editable);
    }

    public static void setEditEnabled(EditText editText, boolean enabled) {
        setEditable(editText, enabled);
    }

    public static void setTextStyle(Context context, TextView textView, int styleRes) {
        // A styleRes of 0 means no style and leaves the text as it is.
        if (styleRes != 0) {
            textView.setTextAppearance(styleRes);
        }
    }

    public static void applyFont(Context context, TextView textView) {
        // The bold default typeface is set; no font file is loaded.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void setTextDrawables(Context context, TextView textView, int left, int top, int right, int bottom) {
        // The values are drawable resource ids, with 0 for an empty side. Each drawable is drawn
        // at its own intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public static void setTextDrawable(Context context, TextView textView, int resId) {
        // The icon goes on the right (end) side only; any other compound drawables are cleared.
        setTextDrawables(context, textView, 0, 0, resId, 0);
    }

    public static void setDrawable(Context context, TextView textView, int resId) {
        setTextDrawable(context, textView, resId);
    }

    public static void setEndIcon(Context context, TextView textView, int resId) {
        setTextDrawable(context, textView, resId);
    }

    public static void setDrawableLeft(Context context, TextView textView, int resId) {
        // The icon goes on the left only; the other three sides are cleared.
        setTextDrawables(context, textView, resId, 0, 0, 0);
    }

    public static void setStartIcon(Context context, TextView textView, int resId) {
        setDrawableLeft(context, textView, resId);
    }

    public static void setDrawableTop(Context context, TextView textView, int resId) {
        setTextDrawables(context, textView, 0, resId, 0, 0);
    }

    public static void clearDrawables(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /** A rounded rectangle: stroke of strokeWidth px in strokeColor, filled with fillColor. */
    public static void setRoundBackground(View view, int strokeWidth, int radius, String strokeColor, String fillColor) {
        // Passing the same radius to all four corners gives a uniformly rounded rectangle.
        view.setBackground(round(strokeWidth, strokeColor, fillColor, radius, radius, radius, radius));
    }

    public static void setTagStyle(TextView view, int strokeWidth, int radius, String strokeColor, String fillColor) {
        setRoundBackground(view, strokeWidth, radius, strokeColor, fillColor);
    }

    public static void setLeftRoundBg(TextView view, int strokeWidth, int radius, String strokeColor, String fillColor) {
        // Only the left corners are rounded. With radius 8 the radii become {8,8,0,0,0,0,8,8}.
        view.setBackground(round(strokeWidth, strokeColor, fillColor, radius, 0, 0, radius));
    }

    public static void setRightRoundBg(TextView view, int strokeWidth, int radius, String strokeColor, String fillColor) {
        // The mirror of setLeftRoundBg: only top-right and bottom-right are rounded.
        view.setBackground(round(strokeWidth, strokeColor, fillColor, 0, radius, radius, 0));
    }

    /** A rounded background with a left-to-right gradient of colors. */
    public static void setGradientBackground(TextView view, int strokeWidth, int radius, String strokeColor, String[] colors) {
        int[] values = new int[colors.length];
        // Every entry must be a parseable color string; one bad entry throws before any background
        // is set.
        for (int i = 0; i < colors.length; i++) values[i] = Color.parseColor(colors[i]);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, values);
        drawable.setCornerRadius(radius);
        // The stroke is drawn only for a positive width and a non-null color.
        if (strokeWidth > 0 && strokeColor != null) drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        view.setBackground(drawable);
    }

    private static GradientDrawable round(int strokeWidth, String strokeColor, String fillColor,
                                          float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable takes an x and y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        // An empty or null fill sets no color, leaving the inside transparent.
        if (!TextUtils.isEmpty(fillColor)) drawable.setColor(Color.parseColor(fillColor));
        if (strokeWidth > 0 && !TextUtils.isEmpty(strokeColor)) drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        return drawable;
    }
}
