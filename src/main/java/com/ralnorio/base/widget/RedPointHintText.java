/*
 * A horizontal row with an image followed by a text, built in code from the textHintImg, text,
 * textColor and textSize attributes. The three-argument constructor reads every attribute into
 * fields first. buildLayout then creates and adds the ImageView and TextView from those fields, so
 * buildLayout must run after the attributes are read.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnorio.base.R;

/**
 * 红点hint控件
 * 左侧图片，右侧文字
 */
public class RedPointHintText extends LinearLayout {
    private int hintImageRes; // hint图片
    private String text; // hint文字
    private ColorStateList textColor; // 文字颜色
    private float textSize; // 文字大小

    public RedPointHintText(Context context) {
        this(context, null);
    }

    public RedPointHintText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointHintText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedPointHintText);
        hintImageRes = typedArray.getResourceId(R.styleable.RedPointHintText_textHintImg, 0);
        text = typedArray.getString(R.styleable.RedPointHintText_text);
        textColor = typedArray.getColorStateList(R.styleable.RedPointHintText_textColor);
        textSize = typedArray.getDimension(R.styleable.RedPointHintText_textSize, 12);
        typedArray.recycle();

        // 使用代码构建控件
        buildLayout(context);
    }

    /**
     * 初始化
     */
    private void buildLayout(Context context) {
        // 代码创建 RedPointHintText 内部控件
        this.setOrientation(HORIZONTAL);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(hintImageRes);

        TextView textView = new TextView(context);
        textView.setLayoutParams(generateDefaultLayoutParams());
        // A null colour list from a missing textColor attribute leaves the default text colour.
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);

        LayoutParams imgLayoutParams = generateDefaultLayoutParams();
        // 图片顶部下移行高的 3/10，右侧留 5px 间距
        imgLayoutParams.setMargins(0, (int)(textView.getLineHeight() * 0.3), 5, 0);

        imageView.setLayoutParams(imgLayoutParams);

        // The image is added first, so it sits to the left of the text.
        addView(imageView);
        addView(textView);
    }
}
