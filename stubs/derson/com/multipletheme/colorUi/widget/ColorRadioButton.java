// Stand-in for MultipleTheme's RadioButton (derson.com.multipletheme.colorUi.widget): text colour and background
// given in the layout as theme attributes (?attr/..) are looked up again when the theme changes.
package derson.com.multipletheme.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import derson.com.multipletheme.colorUi.ColorUiInterface;

public class ColorRadioButton extends RadioButton implements ColorUiInterface {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private int textColorAttr = -1;
    private int backgroundAttr = -1;

    public ColorRadioButton(Context context) {
        super(context);
    }

    public ColorRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColorAttr = themeAttr(attrs, "textColor");
        backgroundAttr = themeAttr(attrs, "background");
    }

    /** 值是 "?123456" 这样的主题属性时返回属性id */
    private static int themeAttr(AttributeSet attrs, String name) {
        String value = attrs.getAttributeValue(ANDROID, name);
        if (value != null && value.startsWith("?")) {
            try {
                return Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public void setTheme(Resources.Theme themeId) {
        TypedValue value = new TypedValue();
        if (textColorAttr != -1 && themeId.resolveAttribute(textColorAttr, value, true)) {
            if (value.resourceId != 0) {
                setTextColor(getResources().getColorStateList(value.resourceId));
            } else {
                setTextColor(value.data);
            }
        }
        if (backgroundAttr != -1 && themeId.resolveAttribute(backgroundAttr, value, true)) {
            if (value.resourceId != 0) {
                setBackgroundResource(value.resourceId);
            } else {
                setBackgroundColor(value.data);
            }
        }
    }
}
