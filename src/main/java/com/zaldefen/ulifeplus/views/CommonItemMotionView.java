/*
 * A row with an icon, a name label and four choice buttons, one of which is highlighted at a time.
 * Types 0 to 3 map to the first through fourth button. A click or selectType calls setType, which
 * resets all four buttons to the normal color and background, highlights the chosen one and
 * records the previous type in lastType; the listener is then notified. Colors, backgrounds, name,
 * icon and starting type come from styleable attributes read by index in init; without attributes
 * the fourth button starts selected.
 */
package com.zaldefen.ulifeplus.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

public class CommonItemMotionView extends RelativeLayout implements View.OnClickListener {

    private MarqueeTextView nameView;
    private ImageView iconView;

    private int iconRes;

    private TextView button1;
    private TextView button2;
    private TextView button3;
    private TextView button4;

    private int type;
    private int lastType;

    private OnItemSelectedListener listener;
    private int selectedTextColor;
    private int normalTextColor;
    private int normalBackground;
    private int selectedBackground;
    /**
     * Applied to all four buttons through TextView.setTextSize(float), so the unit is scaled
     * pixels; it stays 12 unless setTextSize changes it.
     */
    private float textSize = 12f;

    public CommonItemMotionView(Context context) {
        this(context, null);
    }

    public CommonItemMotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in init, so the child views exist as soon as construction returns;
     * the one-argument form passes null attributes and gets the defaults.
     */
    public CommonItemMotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public CommonItemMotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void refreshTextSize() {
        button1.setTextSize(textSize);
        button2.setTextSize(textSize);
        button3.setTextSize(textSize);
        button4.setTextSize(textSize);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.widget_common_item_motion, this);

        iconView = (ImageView) findViewById(R.id.img_item_icon);
        nameView = (MarqueeTextView) findViewById(R.id.txt_item_name);
        // When the is_voxx flag is true, the name size comes from a dimension in raw pixels
        // instead of from the layout.
        if (getResources().getBoolean(R.bool.is_voxx)) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.w_32px));
        }
        button1 = (TextView) findViewById(R.id.btn_choose_1);
        button2 = (TextView) findViewById(R.id.btn_choose_2);
        button3 = (TextView) findViewById(R.id.btn_choose_3);
        button4 = (TextView) findViewById(R.id.btn_choose_4);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        // Runs after the buttons are looked up, because refreshTextSize touches all four.
        refreshTextSize();
    }

    private void applyTextColor(TextView v, int color) {
        v.setTextColor(color);
    }

    private void refreshButtons() {
        // reset button states
        applyTextColor(button1, normalTextColor);
        applyTextColor(button2, normalTextColor);
        applyTextColor(button3, normalTextColor);
        applyTextColor(button4, normalTextColor);

        applyBackground(button1, normalBackground);
        applyBackground(button2, normalBackground);
        applyBackground(button3, normalBackground);
        applyBackground(button4, normalBackground);
    }

    private void applyBackground(TextView v, int background) {
        // 0 means no resource, so the button gets a fully transparent color; both background
        // attributes default to 0.
        if (background == 0) {
            v.setBackground(new ColorDrawable(0));
        } else {
            v.setBackgroundResource(background);
        }
    }

    /**
     * Does not notify the listener; only selectType and clicks do. An unknown type such as 5 is
     * still stored and still moves the old type into lastType, but it leaves every button in its
     * normal look after the warning.
     */
    private void setType(int type) {
        lastType = this.type;
        this.type = type;

        refreshButtons();

        TextView button = null;
        switch (type) {
            case 0:
                button = button1;
                break;
            case 1:
                button = button2;
                break;
            case 2:
                button = button3;
                break;
            case 3:
                button = button4;
                break;
        }
        if (button == null) {
            Log.w(getName(), "Unkown Type!!!");
            return;
        }


        applyTextColor(button, selectedTextColor);
        applyBackground(button, selectedBackground);
    }

    public void selectType(int type) {
        setType(type);
        if (listener != null) {
            // The listener receives the type as given, including values outside 0 to 3.
            listener.onItemSelected(type);
        }
    }

    protected void init(Context context, @Nullable AttributeSet attrs) {
        initViews(context);
        TypedArray typedArray = null;
        CharSequence name = null;
        int color = 0;
        // The default of 3 selects the fourth button when the attribute is missing or there are no
        // attributes at all.
        type = 3;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemMotionView, 0, 0);
            if (typedArray != null) {
                try {
                    name = typedArray.getText(1);
                    color = typedArray.getColor(2, getResources().getColor(R.color._242522));
                    type = typedArray.getInt(5, 3);
                    // Indexes follow the styleable's attribute order; 0 means no icon, which
                    // setIcon turns into a transparent background.
                    iconRes = typedArray.getResourceId(0, 0);

                    typedArray.getString(8);
                    typedArray.getString(10);
                    typedArray.getString(9);
                    typedArray.getString(11);

                    selectedTextColor = typedArray.getColor(7, getResources().getColor(R.color.white));
                    normalTextColor = typedArray.getColor(4, getResources().getColor(R.color.black));

                    selectedBackground = typedArray.getResourceId(6, 0);
                    normalBackground = typedArray.getResourceId(3, 0);
                } finally {
                    // Recycled in finally, so the array is returned even if a read throws.
                    typedArray.recycle();
                }
            }
        }
        // Because setType copies the current type into lastType, lastType equals type after init;
        // with the default both are 3.
        lastType = type;
        nameView.setTextColor(color);
        // Clicks on the whole row also reach onClick; the row's id matches no button, so onClick
        // returns without changing the type.
        setOnClickListener(this);
        setName(name);
        setIcon(iconRes);
        setType(type);
    }


    public int getLastType() {
        return lastType;
    }

    public String getName() {
        return nameView.getText().toString();
    }

    public int getType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        int type;
        switch (v.getId()) {
            case R.id.btn_choose_1:
                type = 0;
                break;
            case R.id.btn_choose_2:
                type = 1;
                break;
            case R.id.btn_choose_3:
                type = 2;
                break;
            case R.id.btn_choose_4:
                type = 3;
                break;
            default:
                return;
        }
        selectType(type);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the icon as the view's background, not its image; 0 gives a transparent background.
     */
    public void setIcon(@DrawableRes int resId) {
        if (resId == 0) {
            iconView.setBackgroundDrawable(new ColorDrawable(0));
        } else {
            iconView.setBackgroundResource(resId);
        }
    }

    public void setName(@StringRes int id) {
        // Resolves a string resource id, which must exist or getString throws.
        nameView.setText(getResources().getString(id));
    }

    public void setName(@Nullable CharSequence name) {
        nameView.setText(name);
    }



    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        refreshTextSize();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int type);
    }
}
