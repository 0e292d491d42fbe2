/*
 * Builds a horizontal form row in code: an optional title icon, the title (stacked with a subtitle
 * when one is set), an optional divider image, either a flexible spacer or a stretching editable
 * field, a content icon, the content text and an optional trailing indicator. initAttributes reads
 * the styled attributes once and creates and adds every built-in view. onFinishInflate then
 * adjusts padding if XML children followed and appends the indicator. The phone and card formats
 * pair a length filter and a digit filter with a text watcher that regroups digits with spaces,
 * and getContentText strips those spaces back out.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.R;
import com.ralnorio.base.util.ViewUtils;

@SuppressWarnings("unused")
public class CellLayout extends LinearLayout {

	/**
	 * Values of the cl_format attribute; each one picks the filters and watcher in initAttributes
	 * and decides whether getContentText strips spaces.
	 */
	public static final int FORMAT_PLAIN = 0;
	public static final int FORMAT_PHONE = 1;
	public static final int FORMAT_CARD = 2;

	/**
	 * When true, 15dp is added to both horizontal paddings; it is only read from attributes, where
	 * it defaults to true, so a cell built without attributes keeps false.
	 */
	private boolean paddingEnabled;
	private String title;
	private String subTitle;
	private String content;
	private String contentHint;
	private ColorStateList titleColor;
	private ColorStateList subTitleColor;
	private ColorStateList contentColor;
	/**
	 * -1 means the TextView keeps its default size; any other value is applied in pixels.
	 */
	private float titleSize = -1f;
	private float subTitleSize = -1f;
	private float contentSize = -1f;
	/**
	 * Right padding of the title icon in pixels; from attributes it defaults to 8dp, without
	 * attributes it stays 0.
	 */
	private float titleDividerPadding;
	private boolean titleDivider;
	private boolean indicator;
	private boolean contentEditable;
	/**
	 * Horizontal gravity of the content text, later combined with CENTER_VERTICAL; RIGHT when
	 * attributes are given, otherwise 0.
	 */
	private int contentGravity;
	private String linkUrl;
	private int format;
	/**
	 * -1 from attributes means no android:inputType was given, so an editable field keeps its own
	 * default type.
	 */
	private int inputType;
	/**
	 * Length limit for FORMAT_PLAIN; the phone and card formats overwrite it with their own
	 * limits.
	 */
	private int maxLength = 50;

	private Drawable titleIcon;
	private Drawable titleDividerIcon;
	private Drawable indicatorIcon;
	private Drawable contentIcon;

	private ImageView titleIconView;
	private ImageView contentIconView;
	private ImageView titleDividerView;
	private ImageView indicatorView;
	private TextView titleView;
	private TextView subTitleView;
	private TextView contentView;
	private Space spacer;

	/**
	 * Number of children added by initAttributes, compared in onFinishInflate to detect children
	 * declared in XML.
	 */
	private int initialChildCount;

	public CellLayout(Context context) {
		super(context);
		initAttributes(null);
	}

	public CellLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public CellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public CellLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(attrs);
	}

	/**
	 * Builds every child view in code. It runs from each constructor, before any XML children are
	 * inflated, so the built-in views always come first in child order. With no attributes, every
	 * field keeps its declared default.
	 */
	private void initAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CellLayout);

			title = array.getString(R.styleable.CellLayout_cl_title);
			subTitle = array.getString(R.styleable.CellLayout_cl_sub_title);
			content = array.getString(R.styleable.CellLayout_cl_content);
			contentHint = array.getString(R.styleable.CellLayout_cl_content_hint);
			titleColor = array.getColorStateList(R.styleable.CellLayout_cl_title_color);
			subTitleColor = array.getColorStateList(R.styleable.CellLayout_cl_sub_title_color);
			contentColor = array.getColorStateList(R.styleable.CellLayout_cl_content_color);
			titleSize = array.getDimension(R.styleable.CellLayout_cl_title_size, -1f);
			subTitleSize = array.getDimension(R.styleable.CellLayout_cl_sub_title_size, -1f);
			contentSize = array.getDimension(R.styleable.CellLayout_cl_content_size, -1f);
			titleDividerPadding = array.getDimension(R.styleable.CellLayout_cl_title_divider_padding, ConvertUtils.dp2px(8f));
			titleDivider = array.getBoolean(R.styleable.CellLayout_cl_title_divider, false);
			indicator = array.getBoolean(R.styleable.CellLayout_cl_indicator, false);
			contentEditable = array.getBoolean(R.styleable.CellLayout_cl_content_editable, false);

			titleIcon = array.getDrawable(R.styleable.CellLayout_cl_title_icon);
			titleDividerIcon = array.getDrawable(R.styleable.CellLayout_cl_title_divider_icon);
			indicatorIcon = array.getDrawable(R.styleable.CellLayout_cl_indicator_icon);
			contentIcon = array.getDrawable(R.styleable.CellLayout_cl_content_icon);

			inputType = array.getInt(R.styleable.CellLayout_android_inputType, -1);
			// A missing android:maxLength reads as -1 and, like any negative value, falls back to
			// 50.
			maxLength = array.getInt(R.styleable.CellLayout_android_maxLength, -1);
			if (maxLength < 0) {
				maxLength = 50;
			}

			contentGravity = array.getInt(R.styleable.CellLayout_android_gravity, Gravity.RIGHT);
			linkUrl = array.getString(R.styleable.CellLayout_cl_link);
			format = array.getInt(R.styleable.CellLayout_cl_format, FORMAT_PLAIN);
			paddingEnabled = array.getBoolean(R.styleable.CellLayout_cl_is_padding, true);

			array.recycle();
		}

		titleIconView = new ImageView(getContext());
		contentIconView = new ImageView(getContext());
		titleDividerView = new ImageView(getContext());
		indicatorView = new ImageView(getContext());
		titleView = new TextView(getContext());
		subTitleView = new TextView(getContext());
		// ClearEditText is also a TextView, so the remaining setup treats both kinds of content
		// view alike; the input type is applied only when the attribute was present.
		if (contentEditable) {
			contentView = new ClearEditText(getContext());
			if (inputType != -1) {
				contentView.setInputType(inputType);
			}
		} else {
			contentView = new TextView(getContext());
		}

		// Filters and watchers are attached before the initial cl_content text is set below, so
		// that text is also filtered and regrouped.
		switch (format) {
			case FORMAT_PLAIN:
				if (maxLength >= 0) {
					contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
				}
				break;
			// Eleven phone digits grouped 3-4-4 take 13 characters, e.g. 12345678901 becomes "123
			// 4567 8901". The phone input type set here replaces any type applied above.
			case FORMAT_PHONE:
				contentView.addTextChangedListener(new SpacingTextWatcher());
				maxLength = 13;
				contentView.setInputType(InputType.TYPE_CLASS_PHONE);
				contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new DigitsOnlyFilter()});
				break;
			// Card digits are grouped in fours; 23 characters hold 19 digits plus the 4 spaces
			// inserted after digits 4, 8, 12 and 16.
			case FORMAT_CARD:
				contentView.addTextChangedListener(new CardNumberWatcher());
				maxLength = 16 + 7;
				contentView.setInputType(InputType.TYPE_CLASS_PHONE);
				contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new DigitsOnlyFilter()});
				break;
		}

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// The title icon, when present, is the first child, and its right padding separates it
		// from the title.
		if (titleIcon != null) {
			titleIconView.setImageDrawable(titleIcon);
			titleIconView.setPadding(0, 0, (int) titleDividerPadding, 0);
			addView(titleIconView);
		}

		if (titleSize != -1f) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		}
		if (titleColor != null) {
			titleView.setTextColor(titleColor);
		} else {
			titleView.setTextColor(getColor(R.color.text_form_title2));
		}

		if (title != null) {
			titleView.setText(title);
		}

		// A subtitle or a subtitle color wraps title and subtitle in a centered vertical layout
		// that takes the title's slot in the row. A null subtitle just leaves that view empty.
		if (subTitle != null || subTitleColor != null) {
			if (subTitleSize != -1f) {
				subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
			}
			if (subTitleColor != null) {
				subTitleView.setTextColor(subTitleColor);
			}

			subTitleView.setText(subTitle);

			LinearLayout layout = new LinearLayout(getContext());
			layout.setGravity(Gravity.CENTER);
			layout.setOrientation(VERTICAL);
			layout.addView(titleView, createWrapParams());
			layout.addView(subTitleView, createWrapParams());

			addView(layout);
		} else {
			addView(titleView);
		}

		// Without a custom icon the divider falls back to the input_divider resource, with 8dp of
		// right padding.
		if (titleDivider) {
			if (titleDividerIcon != null) {
				titleDividerView.setImageDrawable(titleDividerIcon);
			} else {
				titleDividerView.setImageResource(R.drawable.input_divider);
			}
			titleDividerView.setPadding(0, 0, ConvertUtils.dp2px(8f), 0);
			addView(titleDividerView);
		}

		// A read-only cell puts a weighted spacer before the content icon, pushing icon and
		// content to the right end; an editable cell gives the field itself the weight instead.
		if (!contentEditable) {
			spacer = new Space(getContext());
			addView(spacer, createSpacerParams());
		}

		if (contentIcon != null) {
			contentIconView.setImageDrawable(contentIcon);
		}
		// The content icon view is added even without a drawable, so the child order stays the
		// same for every cell.
		addView(contentIconView);

		if (contentHint != null) {
			contentView.setHint(contentHint);
		}
		if (content != null) {
			contentView.setText(content);
		}

		if (contentSize != -1f) {
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
		}

		if (contentColor != null) {
			contentView.setTextColor(contentColor);
		} else {
			contentView.setTextColor(getColor(R.color.color_898989));
		}

		contentView.setHintTextColor(getColor(R.color.text_input_hint));
		contentView.setGravity(contentGravity | Gravity.CENTER_VERTICAL);

		// The editable field takes the leftover width and the full row height; a read-only content
		// view only wraps its text.
		if (contentEditable) {
			addView(contentView, createContentParams());
		} else {
			addView(contentView);
		}

		int padding = ConvertUtils.dp2px(15f);

		if (paddingEnabled) {
			// The 15dp is added on top of any padding already set from XML.
			setPadding(getPaddingLeft() + padding, getPaddingTop(), padding + getPaddingRight(), getPaddingBottom());
		}

		// Taken after all built-in views are added, so onFinishInflate can tell whether XML
		// children came after them.
		initialChildCount = getChildCount();

		if (!TextUtils.isEmpty(linkUrl)) {
			setOnClickListener(this::openLink);
		}
	}

	/**
	 * Passes linkUrl to Navigator.open with this view's context; it is registered as the click
	 * listener only when the link is non-empty.
	 */
	void openLink(View v) {
		Navigator.open(getContext(), linkUrl);
	}

	private int getColor(@ColorRes int color) {
		return ContextCompat.getColor(getContext(), color);
	}

	@Override
	public void addView(View child) {
		super.addView(child, createWrapParams());
	}

	private LayoutParams createWrapParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	private LayoutParams createContentParams() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		return lp;
	}

	/**
	 * Weight 1 lets the spacer absorb all leftover width.
	 */
	private LayoutParams createSpacerParams() {
		LayoutParams lp = createWrapParams();
		lp.weight = 1;
		return lp;
	}

	/**
	 * The new text passes through the same filters and grouping watcher as typed input.
	 */
	public void setContent(String content) {
		this.content = content;
		contentView.setText(this.content);
	}

	public void setTitle(String title) {
		this.title = title;
		titleView.setText(this.title);
	}

	/**
	 * The subtitle view sits in the row only if a subtitle or subtitle color was given in XML;
	 * otherwise the text is set on a detached view.
	 */
	public void setSubTitle(String title) {
		this.subTitle = title;
		subTitleView.setText(this.subTitle);
	}

	/**
	 * Has a visible effect only if onFinishInflate appended the indicator.
	 */
	public void setIndicatorShow(boolean isShow) {
		indicatorView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		// XML children are added after the built-in views, so any extra children drop the right
		// padding to 0. The indicator is appended afterwards, so it follows those children, and
		// only when cl_indicator is true or an indicator icon is set.
		super.onFinishInflate();

		if (getChildCount() > initialChildCount) {
			setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
		}

		if (indicator || indicatorIcon != null) {
			if (indicatorIcon == null) {
				indicatorView.setImageResource(R.drawable.ic_indicator_arrow_dark);
			} else {
				indicatorView.setImageDrawable(indicatorIcon);
			}
			indicatorView.setPadding(ConvertUtils.dp2px(10f), 0, 0, 0);
			addView(indicatorView);
		}
	}

	public TextView getContentView() {
		return contentView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public ImageView getTitleIconView() {
		return titleIconView;
	}

	public ImageView getContentIconView() {
		return contentIconView;
	}

	public ImageView getIndicatorIconView() {
		return indicatorView;
	}

	public TextView getSubTitleView() {
		return subTitleView;
	}

	public String getContentText() {
		String text = contentView.getText().toString();
		// Phone and card text comes back as raw digits, e.g. "123 4567 8901" returns
		// "12345678901".
		if (FORMAT_PHONE == format || FORMAT_CARD == format) {
			text = text.replaceAll("[ ]", "");
		}

		return text;
	}

	public static class PassThroughFilter implements InputFilter {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Returning source unchanged keeps every insertion as typed.
			return source;
		}
	}

	public static class DigitsOnlyFilter implements InputFilter {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// The check covers the whole inserted chunk: one character that is not a digit or
			// space drops it all. Spaces must pass because the watcher's own rewrite of the text
			// goes through the same filters.
			String regex = "[\\d ]*";
			if (!source.toString().matches(regex)) {
				return "";
			}

			return source;
		}
	}

	// Reformats the text into space-separated digit groups while keeping the cursor in place.
	private static class SpacingTextWatcher implements TextWatcher {
		protected final String separator = " ";
		/**
		 * Cursor position expected after the user's edit: the edit start for deletions, or start
		 * plus the inserted length for insertions.
		 */
		private int cursorPos;
		/**
		 * Set while afterTextChanged rewrites the text, so the nested callbacks that rewrite
		 * triggers do nothing and cursorPos is not overwritten.
		 */
		boolean updating;
		boolean inserting;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if (!updating) {
				com.elvishew.xlog.XLog.e("beforeTextChanged length = " + s.length() + ", start = " + start + ", count = " + count + ", after = " + after);
				inserting = false;
				// More characters removed than added counts as a deletion, so the cursor stays at
				// the edit start.
				if (count > after) {
					cursorPos = start;
				} else {
					cursorPos = start + after;
					inserting = true;
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (updating) {

			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (updating == false) {
				updating = true;

				String input = s.toString();
				// Removes every space to get the raw digits before regrouping.
				String cleaned = input.trim().replaceAll(" ", "");

				int modLen = cleaned.length();
				// Number of spaces the text held before regrouping.
				int offset = input.length() - modLen;
				StringBuilder formatted = new StringBuilder();
				appendGrouped(cleaned, modLen, formatted);

				// Net number of spaces the regrouping adds. Example: typing 1 after "123" gives
				// cursorPos 4, input "1231", offset 0 and formatted "123 1", so the adjustment is
				// 5-4-0 = 1 and the cursor moves to 5, past the new space.
				int cursorPositionAdjustment = formatted.length() - modLen - offset;
				int newCursorPos;
				if (cursorPos < 0) {
					newCursorPos = 0;
				} else {
					newCursorPos = cursorPos;
				}
				// Only insertions move the cursor forward; deletions keep it where the text was
				// removed.
				if (cursorPositionAdjustment > 0 && inserting) {
					newCursorPos += cursorPositionAdjustment;
				}

				if (newCursorPos > formatted.length()) {
					newCursorPos = formatted.length();
				}

				String temp = formatted.toString();
				// The text is replaced only when grouping changes it; the computed position is
				// then passed to ViewUtils.setCursorPosition.
				if (!temp.equals(s.toString())) {
					s.replace(0, s.length(), temp, 0, temp.length());
					ViewUtils.setCursorPosition(s, newCursorPos);
				}
				updating = false;
			}
		}

		// Phone layout: 3-4-4 digits.
		protected void appendGrouped(String cleaned, int modLen, StringBuilder str) {
			// No separator is added after the final digit, so "123" stays "123" and not "123 ".
			// Index 11 would need 12 digits, which no longer fit in 13 characters.
			for (int i = 0; i < modLen; i++) {
				str.append(cleaned.charAt(i));
				if ((i == 2 || i == 6 || i == 11) && i != modLen - 1) {
					str.append(separator);
				}
			}
		}
	}

	private static class CardNumberWatcher extends SpacingTextWatcher {

		// Card layout: groups of 4 digits.
		@Override
		protected void appendGrouped(String cleaned, int modLen, StringBuilder str) {
			// Example: 16 digits give "1234 5678 9012 3456", with no space after the last group.
			for (int i = 0; i < modLen; i++) {
				str.append(cleaned.charAt(i));
				if ((i == 3 || i == 7 || i == 11 || i == 15) && i != modLen - 1) {
					str.append(separator);
				}
			}
		}
	}
}
