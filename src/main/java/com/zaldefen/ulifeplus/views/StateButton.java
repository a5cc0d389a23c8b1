package com.zaldefen.ulifeplus.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

/**
 * Label, icon and loading spinner in one RelativeLayout. Click, long-click and touch handling sit
 * on the icon view, not on this layout.
 */
public class StateButton extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

	// Layout components
	private TextView textView;
	private ImageView iconView;
	private ProgressBar loadingBar;

	// Layout sizes
	private int totalSize = 240;
	private int padding = 6;
	private int iconSize = totalSize - padding * 2;
	private int textWidth = 100;
	private int textMargin = 20;
	private int iconPosition = 0;// 0:left, 1:right, 2:bottom

	// Control booleans
	private boolean loading;
	private boolean initialized = false;
	private boolean needLoading = true;

	// Touch handling state
	boolean touchAllowed = true;
	boolean pressed = false;

	// Custom listeners
	private OnTouchListener touchListener;
	private OnClickListener clickListener;
	private OnMeasureCallback measureCallback;

	// Custom icon resources
	private int normalIconRes, pressedIconRes;

	public interface OnMeasureCallback {
	}

	// //////////////////////////////////////////////////////////////////////
	// Initialization
	// //////////////////////////////////////////////////////////////////////

	public StateButton(Context context) {
		this(context, null);
	}

	public StateButton(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public StateButton(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		init(context, attr);
	}

	@TargetApi(21)
	public StateButton(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
		super(context, attr, defStyleAttr, defStyleRes);
		init(context, attr);
	}

	/**
	 * Screen density
	 */
	private float getDensity(Context context) {
		try {
			return context.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
		}
		return 160.0f;
	}

	private int dpToPx(Context context, float value) {
		// Rounds to the nearest pixel. For example, 228 dp at density 1.5 is 342 + 0.5, which
		// truncates to 342.
		return (int) (0.5F + value * getDensity(context));
	}

	private void init(Context context, AttributeSet attr) {
		// Defaults are a 228 dp icon, 6 dp padding and 100 dp text width. initialized is still
		// false here, so no rebuild happens.
		setSizesInDp(228, 6, 100);

		// The label sits below the icon by default.
		buildLayout(context, attr, 2); // 0: at left, 1: at right, 2: at bottom

		// Set last, so only later size changes rebuild the layout.
		initialized = true;
	}

	/**
	 * Initialize all layout views and insert them in the RelativeLayout
	 *
	 * Child views ids:
	 * android.R.id.text1 TextView, android.R.id.button1 ImageView
	 */
	private void buildLayout(Context context, AttributeSet attr, int position) {
		this.iconPosition = position;
		// The same child views are reused across rebuilds. They are removed first because adding a
		// view that still has a parent throws.
		removeAllViews();

		// The TextView is responsible for the text label
		if (this.textView == null) {
			textView = new TextView(context);
			textView.setId(android.R.id.text1);
			textView.setText("acme btn");
			textView.setTextColor(Color.BLACK);
		}

		// The ImageView is responsible for the icon image
		if (this.iconView == null) {
			iconView = new ImageView(context);
			iconView.setId(android.R.id.button1);
			iconView.setScaleType(ImageView.ScaleType.FIT_XY);
			normalIconRes = android.R.drawable.ic_dialog_info;
			pressedIconRes = android.R.drawable.ic_dialog_info;
			iconView.setBackgroundResource(normalIconRes);
		}

		if (loadingBar == null) {
			loadingBar = new ProgressBar(context);
			loadingBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_speak_progressbar));
			loadingBar.setVisibility(View.GONE);
		}
		LayoutParams tvParams = new LayoutParams(textWidth, LayoutParams.WRAP_CONTENT);
		tvParams.addRule(CENTER_VERTICAL);

		// The loading bar shares these params, so the spinner has the icon's size and position.
		LayoutParams ivParams = new LayoutParams(iconSize, iconSize);
		ivParams.addRule(CENTER_VERTICAL);

		// By default, the button is placed like <IconButton | TextLabel>

		// At left
		if (position == 0) {
			textView.setGravity(Gravity.LEFT | Gravity.START);
			tvParams.addRule(RIGHT_OF, android.R.id.button1);
		}

		// At right
		else if (position == 1) {
			textView.setGravity(Gravity.RIGHT | Gravity.END);
			ivParams.addRule(RIGHT_OF, android.R.id.text1);
		}

		// At bottom
		else if (position == 2) {
			// Bottom position drops vertical centring from both views and centres them
			// horizontally, with the label 5 dp under the icon.
			textView.setGravity(Gravity.CENTER_HORIZONTAL);

			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

			// Drop the vertical centering
			clearLayoutRule(tvParams, CENTER_VERTICAL);

			// Button on top, label under it
			tvParams.addRule(BELOW, android.R.id.button1);
			tvParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
			tvParams.topMargin = dpToPx(getContext(), 5);
			clearLayoutRule(ivParams, CENTER_VERTICAL);
			ivParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}
		this.addView(textView, tvParams);
		this.addView(iconView, ivParams);
		// Added after the icon, so the spinner draws on top of it.
		this.addView(loadingBar, ivParams);
		// Default button state without loading indicator
		this.setLoading(false);

		// Resets the icon to its normal resource and hides the spinner before padding is applied.
		this.setPadding(padding, padding, padding, padding);
		this.setClickable(true);
		// Listeners go on iconView, so taps on the label or the padding do not fire onClick.
		this.iconView.setOnTouchListener(this);
		this.iconView.setOnClickListener(this);
		this.iconView.setOnLongClickListener(this);
	}

	private void clearLayoutRule(LayoutParams tvParams, int verb) {

		// Before API 17 there is no removeRule, so the rule is cleared by setting its anchor to 0.
		if (Build.VERSION.SDK_INT >= 17)
			removeLayoutRule(tvParams, verb);
		else
			tvParams.addRule(verb, 0);
	}

	@TargetApi(17)
	private static void removeLayoutRule(final LayoutParams lParams, int verb) {
		lParams.removeRule(verb);
	}

	/**
	 * Update the normal/pressed button state icons.
	 */
	public void setIconResources(@DrawableRes int normalResource, @DrawableRes int pressedResource) {
		this.normalIconRes = normalResource;
		this.pressedIconRes = pressedResource;
		this.iconView.setBackgroundResource(normalResource);
	}

	/**
	 * Change the layout sizes (in dp) of the button.
	 * 
	 * iconSize is the image size, and totalSize is the icon size plus the padding
	 */
	public void setSizesInDp(int iconSize, int iconPadding, int textWidth) {

		// Sizes are given in DPs
		this.iconSize = dpToPx(getContext(), iconSize);
		this.padding = dpToPx(getContext(), iconPadding);
		// Icon plus padding on both sides. With the defaults this is 228 + 2 * 6 = 240 dp.
		this.totalSize = dpToPx(getContext(), iconSize + iconPadding * 2);
		this.textWidth = dpToPx(getContext(), textWidth);
		this.textMargin = dpToPx(getContext(), textMargin);

		// Update layout directly if it has been initialized
		if (this.initialized) {
			buildLayout(getContext(), null, iconPosition);
			requestLayout();
		}
	}

	/**
	 * The second argument is not read. totalSize reuses the current padding, which is already in
	 * pixels.
	 */
	public void setSizesInPixels(int iconSize, int unused, int textWidth) {
		// Sizes are given in pixels
		this.iconSize = iconSize;
		this.totalSize = iconSize + padding * 2;
		this.textWidth = textWidth;

		// Update layout directly if it has been initialized
		if (this.initialized) {
			buildLayout(getContext(), null, iconPosition);
			requestLayout();
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// Events
	// //////////////////////////////////////////////////////////////////////

	@Override
	public void onClick(View v) {

		// If button is disabled do not answer to any toggle request
		if (!isEnabled())
			return;

		// Change to loading state before firing the button listeners
		setLoading(true);
		// Loading state and the pressed icon stay until setLoading(false) is called.
		iconView.setBackgroundResource(pressedIconRes);

		// Call callback if defined
		if (clickListener != null)
			clickListener.onClick(this);
	}

	@Override
	public boolean onLongClick(View view) {
		// Resets only when loading is needed and active and the button is disabled. Returning true
		// consumes the long press, so no click follows it.
		if (this.needLoading && this.loading && !this.isEnabled())
			setLoading(false); // Resets button state
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// With touch disabled, every event is consumed, so the icon never gets a click or long
		// click.
		if (!touchAllowed)
			return true;

		if (event.getAction() == MotionEvent.ACTION_DOWN)
			pressed = true;

		// If the touch is allowed fire callback if defined
		if (touchListener != null && isEnabled() && pressed) {
			// pressed is set on DOWN and cleared on UP only while events are forwarded. Returning
			// false lets the icon's own click handling run.
			if (event.getAction() == MotionEvent.ACTION_UP)
				pressed = false;
			return touchListener.onTouch(this, event);
		}

		// Not handled here
		return false;
	}

	// //////////////////////////////////////////////////////////////////////
	// Control methods
	// //////////////////////////////////////////////////////////////////////

	/**
	 * Setting the button enable state should also change the icon background to match the disabled button state but
	 * still keeping the button visibility.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// A disabled button shows the pressed icon.
		iconView.setBackgroundResource(enabled ? normalIconRes : pressedIconRes);
		iconView.setEnabled(enabled);
	}

	/**
	 * Change icon position keeping the button size.
	 */
	public void setIconPosition(int position) {
		buildLayout(getContext(), null, position);
	}

	/**
	 * Change the image icon from code.
	 */
	public void setImageResource(@DrawableRes int resID) {
		this.setIconResources(resID, resID);
	}

	/**
	 * Set the loading state programmatically.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;

		if (needLoading)
			this.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);

		// The icon follows the loading state even when needLoading is false and the spinner stays
		// hidden.
		this.iconView.setBackgroundResource(loading ? pressedIconRes : normalIconRes);
	}

	public void setNeedLoading(boolean need) {
		needLoading = need;
	}

	/**
	 * Delegate the user set OnClickListener to be fired when the icon is clicked while the button is enabled.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Stored only. It fires from the icon's onClick with this button as the source.
		this.clickListener = listener;
	}

	/**
	 * Delegate the user set OnTouchListener to be fired while the button is enabled and touch is allowed.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		this.touchListener = listener;
	}

	/**
	 * Set the onVideoViewMeasure callback.
	 */
	public void setOnVideoViewMeasureCallback(OnMeasureCallback callback) {
		this.measureCallback = callback;
	}

	/**
	 * Change the text string in the label from code.
	 */
	public void setText(@StringRes int resID) {
		this.textView.setText(getResources().getString(resID));
		// The resource variant also resets the size to 13sp. The String variant keeps the current
		// size.
		this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
	}

	public void setText(String text) {
		this.textView.setText(text);
	}

	/**
	 * Change the text color.
	 */
	public void setTextColor(int color) {
		this.textView.setTextColor(color);
	}

	/**
	 * Set if the button should pass through touch events.
	 */
	public void setTouchEnabled(boolean allowed) {
		this.touchAllowed = allowed;
	}

}
