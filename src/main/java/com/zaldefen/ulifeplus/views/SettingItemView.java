/*
 * Builds a settings row: after XML inflation it inflates layout_dev_setting_item_view into itself,
 * looks up the child views, and shows, hides and fills them according to the integer type read in
 * the two-argument constructor. Attributes are read first and applied only in onFinishInflate, so
 * every child-view field stays null until inflation finishes, and the accessors below depend on
 * that order. Click and checked events from the inner views are routed back through this object,
 * so callers see the SettingItemView itself as the source. setChecked changes the switch without
 * reporting the change to the checked listener.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Field;

public class SettingItemView extends FrameLayout implements View.OnClickListener,
  CompoundButton.OnCheckedChangeListener,
  SwitchButton.OnCheckedChangeListener {
	View contentView;
	ImageView leftIcon;
	TextView leftText;
	TextView leftTextMain;
	TextView rightText;
	TextView rightTextMain;
	ImageView rightArrow;
	SwitchButton switchButton;
	CheckBox checkBox;
	TextView middleText;
	View bottomLine;
	View topLine;
	View versionTag;

	OnSettingItemCheckedListener checkedListener;
	int type;
	int iconRes;
	int rightIconRes;
	float textSize;
	String leftTitle;
	String rightTitle;
	String middleTitle;
	boolean showBottomLine;
	boolean showTopLine;
	int textColor = 0;
	int iconWidth = 0;
	int iconHeight = 0;
	private View.OnClickListener clickListener;
	RelativeLayout btSettingLayout;


	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index into the SettingItemView styleable. When an attribute is
		// absent, type falls back to 1, both divider lines to shown and text size to the w_32px
		// dimension. The colour and icon sizes fall back to 0, which later code treats as not set.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
		if (ta != null) {
			type = ta.getInt(11, 1);
			iconRes = ta.getResourceId(1, 0);
			rightIconRes = ta.getResourceId(6, 0);
			textSize = ta.getDimension(9, context.getResources().getDimension(R.dimen.w_32px));
			leftTitle = ta.getString(4);
			rightTitle = ta.getString(7);
			middleTitle = ta.getString(5);
			showBottomLine = ta.getBoolean(0, true);
			showTopLine = ta.getBoolean(10, true);
			textColor = ta.getColor(8, 0);
			iconWidth = ta.getDimensionPixelSize(3, 0);
			iconHeight = ta.getDimensionPixelSize(2, 0);
			ta.recycle();
		}
	}

	public SettingItemView(Context context) {
		super(context);
	}

	public void setVersionTagVisibility(int visibility){
		versionTag.setVisibility(visibility);
	}
	public boolean isSwitchChecked(){
		return switchButton.isChecked();
	}
	public void setVersionTagLeftTxtVisibility(int visibility){
		findViewById(R.id.view_version_tag_left_txt).setVisibility(visibility);
	}

	public boolean getBoxChecked() {
		return checkBox.isChecked();
	}

	public String getRightText() {
		return rightText.getText().toString();
	}

	/**
	 * Both checked-change overloads report through the same OnSettingItemCheckedListener with this
	 * row as the item, so the caller cannot tell which inner widget changed.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (checkedListener != null) {
			checkedListener.onItemChecked(this, isChecked);
		}
	}

	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		if (checkedListener != null) {
			checkedListener.onItemChecked(this, isChecked);
		}
	}

	/**
	 * Forwards to the listener given to setOnClickListener, passing this row rather than the inner
	 * content view v.
	 */
	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(this);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The row's children come from this separate layout attached with addView, so the lookups
		// below find views inside it.
		contentView = View.inflate(getContext(), R.layout.layout_dev_setting_item_view, null);
		addView(contentView);
		leftIcon = (ImageView) findViewById(R.id.iv_left);
		leftText = (TextView) findViewById(R.id.tv_left_text);
		leftTextMain = (TextView) findViewById(R.id.tv_left_text_main);
		rightText = (TextView) findViewById(R.id.tv_right_text);
		rightTextMain = (TextView) findViewById(R.id.tv_right_main_text);
		rightArrow = (ImageView) findViewById(R.id.iv_right_arrow);
		switchButton = (SwitchButton) findViewById(R.id.sb_switch);
		middleText = (TextView) findViewById(R.id.tv_middle);
		checkBox = (CheckBox) findViewById(R.id.cb_right_);
		bottomLine = findViewById(R.id.view_bottom_line);
		// INVISIBLE rather than GONE keeps the line's space, so hiding a divider leaves the row
		// height unchanged.
		bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.INVISIBLE);
		topLine = findViewById(R.id.view_top_line);
		topLine.setVisibility(showTopLine ? View.VISIBLE : View.INVISIBLE);
		versionTag = findViewById(R.id.view_version_tag);
		btSettingLayout = (RelativeLayout) findViewById(R.id.rl_bt_dev_setting);
		// textSize comes from getDimension and is already in pixels, so the unit must be PX; SP
		// would scale it a second time.
		leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		leftTextMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		rightTextMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		ViewGroup.LayoutParams p = null;
		/*
		 * type 1：左边icon 一行文字 右边箭头
		 * type 2：左边icon 一行文字 右边带SwitchButton
		 * type 3：无icon 左右各一行文字 中间一行文字
		 * type 4：隐藏iv_left，tv_left_text，tv_right_text，iv_right_arrow，tv_middle，显示sb_switch
		 * type 5：左边一行字，右边一行字，有向右的箭头，没有iv_left
		 * type 6：左边icon 一行字，右边有一个checkbox
		 * type 7：左边icon 一行字，右边啥都没有
		 */
		if (type == 1) {
			leftIcon.setImageResource(iconRes);
			// Resizing happens only when both sizes are nonzero; for example, width 40px with
			// height 0 keeps the layout's own icon size.
			if (iconWidth != 0 && iconHeight != 0) {
				p = leftIcon.getLayoutParams();
				p.width = iconWidth;
				p.height = iconHeight;
				leftIcon.setLayoutParams(p);
			}
			leftText.setText(leftTitle);
			// An empty rightTitle leaves whatever text the layout gives tv_right_text.
			if (!TextUtils.isEmpty(rightTitle)) {
				rightText.setText(rightTitle);
			}

			leftTextMain.setVisibility(INVISIBLE);
			rightText.setVisibility(VISIBLE);
			rightArrow.setVisibility(VISIBLE);
			if (rightIconRes != 0) {
				rightArrow.setImageResource(rightIconRes);
			}
			// Besides being hidden, the switch is made non-clickable, disabled and non-focusable,
			// so a type-1 row cannot toggle it.
			switchButton.setVisibility(GONE);
			switchButton.setClickable(false);
			switchButton.setEnabled(false);
			switchButton.setFocusable(false);
		} else if (type == 2) {
			leftIcon.setImageResource(iconRes);
			leftText.setText(leftTitle);
			leftTextMain.setVisibility(INVISIBLE);
			rightText.setVisibility(INVISIBLE);
			rightArrow.setVisibility(INVISIBLE);
			switchButton.setVisibility(VISIBLE);
		} else if (type == 3) {
			leftIcon.setVisibility(INVISIBLE);
			leftText.setVisibility(INVISIBLE);
			rightArrow.setVisibility(INVISIBLE);
			switchButton.setVisibility(INVISIBLE);
			middleText.setVisibility(VISIBLE);
			leftTextMain.setVisibility(VISIBLE);
			rightText.setVisibility(VISIBLE);
			leftTextMain.setText(leftTitle);
			rightText.setText(rightTitle);
			middleText.setText(middleTitle);
			// When the is_voxx flag resource is true, a row whose tag equals the delete string
			// loses both dividers and takes the button background, and every type-3 row's middle
			// text turns white.
			if (getResources().getBoolean(R.bool.is_voxx)) {
				if (getResources().getString(R.string.delete).equals(getTag())) {
					bottomLine.setVisibility(GONE);
					topLine.setVisibility(GONE);
					btSettingLayout.setBackgroundResource(R.drawable.main_button_selector);
				}
				middleText.setTextColor(getResources().getColor(R.color.white));
			}
			return;
		} else if (type == 4) {
			leftIcon.setVisibility(INVISIBLE);
			leftText.setVisibility(INVISIBLE);
			rightText.setVisibility(INVISIBLE);
			rightArrow.setVisibility(INVISIBLE);
			middleText.setVisibility(INVISIBLE);
			switchButton.setVisibility(VISIBLE);
			leftTextMain.setVisibility(VISIBLE);
			leftTextMain.setText(leftTitle);
			return;
		} else if (type == 5) {
			leftIcon.setVisibility(INVISIBLE);
			leftText.setVisibility(INVISIBLE);
			rightText.setVisibility(VISIBLE);
			rightArrow.setVisibility(INVISIBLE);
			middleText.setVisibility(INVISIBLE);
			rightArrow.setVisibility(VISIBLE);
			leftTextMain.setText(leftTitle);
			rightText.setText(rightTitle);
			return;
		} else if (type == 6 || type == 7) {
			leftIcon.setImageResource(iconRes);
			// A textColor of 0 counts as unset and keeps the layout colour. When it is set, type 6
			// uses colorAccent instead of the given value, while type 7 applies the value
			// directly.
			if (textColor != 0) {
				if (type == 6) {
					leftText.setTextColor(getResources().getColor(R.color.colorAccent));
				} else {
					leftText.setTextColor(textColor);
				}
			}
			leftText.setText(leftTitle);
			leftTextMain.setVisibility(INVISIBLE);
			rightText.setVisibility(INVISIBLE);
			rightArrow.setVisibility(INVISIBLE);
			checkBox.setVisibility(type == 6 ? VISIBLE : INVISIBLE);
		} else {
			return;
		}
		// Only types 1, 2, 6 and 7 reach here. Types 3, 4 and 5, and any other value, return
		// earlier, so their hidden icon and left label stay hidden.
		leftIcon.setVisibility(VISIBLE);
		leftText.setVisibility(VISIBLE);
	}



	public void setArrawVisibility(int visibility) {
		rightArrow.setVisibility(visibility);
	}

	public void setBoxChecked(boolean check) {
		checkBox.setChecked(check);

	}

	public void setChecked(boolean checkStatus) {
		try {
			// Work happens only on an actual change. The listener is detached, the SwitchButton's
			// isEventBroadcast field is set to false through reflection and the effect is switched
			// off, so the change neither animates nor reaches checkedListener. Afterwards the
			// effect is restored and this row is attached as the listener again.
			if (checkStatus != switchButton.isChecked()) {
				switchButton.setOnCheckedChangeListener(null);
				Class<SwitchButton> buttonClass = (Class<SwitchButton>) switchButton.getClass();
				Field field = buttonClass.getDeclaredField("isEventBroadcast");
				field.setAccessible(true);
				field.set(switchButton, false);//set SwitchButton's field to false
				switchButton.setEnableEffect(false);
				switchButton.setChecked(checkStatus);
				switchButton.setEnableEffect(true);
				switchButton.setOnCheckedChangeListener(this);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		contentView.setEnabled(enabled);
		switchButton.setEnabled(enabled);
	}

	/**
	 * Enables or disables like setEnabled, but greys both left labels with dividerColor whatever
	 * the argument; passing true does not restore their earlier colour.
	 */
	public void setEnabledWithTextGrey(boolean enabled) {
		super.setEnabled(enabled);
		contentView.setEnabled(enabled);
		switchButton.setEnabled(enabled);
		leftText.setTextColor(getResources().getColor(R.color.dividerColor));
		leftTextMain.setTextColor(getResources().getColor(R.color.dividerColor));
	}

	public void setIvRightVisible(int visibility) {
		rightArrow.setVisibility(visibility);
	}

	/**
	 * Writes tv_left_text_main, the label shown by types 3, 4 and 5; types 1, 2, 6 and 7 keep it
	 * INVISIBLE and display leftText instead.
	 */
	public void setLeftText(String leftString) {
		leftTextMain.setText(leftString);
	}

	/**
	 * Accepted only for types 2 and 4, the types that show the switch; any other type throws a
	 * RuntimeException. Registering here also makes this row the switch's listener.
	 */
	public void setOnCheckedChangeListener(OnSettingItemCheckedListener checkedListener) {
		if (type == 2 || type == 4) {
			this.checkedListener = checkedListener;
			switchButton.setOnCheckedChangeListener(this);
		} else {
			throw new RuntimeException("type must be 3,but is " + type);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// The listener is stored and the content view reports to this row's onClick, so the caller
		// receives this row as the clicked view. contentView must already exist, so inflation must
		// have finished.
		contentView.setOnClickListener(this);
		this.clickListener = onClickListener;
	}

	public void setRightImageViewDrawable(int id) {
		rightArrow.setImageResource(id);
	}

	/**
	 * Type 3 writes rightTextMain and other types write rightText; either way the text is
	 * recoloured with dividerColor, replacing a colour set earlier by setRightTxtColor.
	 */
	public void setRightText(String rightString) {
		if (type == 3) {
			rightTextMain.setTextColor(getResources().getColor(R.color.dividerColor));
			rightTextMain.setText(rightString);
		} else {
			rightText.setTextColor(getResources().getColor(R.color.dividerColor));
			rightText.setText(rightString);
		}
	}

	/**
	 * Both right labels get the limit, so it holds whichever one the type shows; longer text is
	 * cut to one line ending in an ellipsis.
	 */
	public void setRightTextMaxEms(int maxEms) {
		rightText.setMaxEms(maxEms);
		rightText.setEllipsize(TextUtils.TruncateAt.END);
		rightText.setSingleLine(true);
		rightTextMain.setMaxEms(maxEms);
		rightTextMain.setEllipsize(TextUtils.TruncateAt.END);
		rightTextMain.setSingleLine(true);
	}

	/**
	 * Picks the target view by type in the same way as setRightText.
	 */
	public void setRightTxtColor(int color) {
		if (type == 3) {
			rightTextMain.setTextColor(color);
		} else {
			rightText.setTextColor(color);
		}
	}

	/**
	 * Receives checked changes from either inner widget through the two onCheckedChanged
	 * overloads.
	 */
	public static interface OnSettingItemCheckedListener {
		void onItemChecked(SettingItemView item, boolean isChecked);
	}
}
