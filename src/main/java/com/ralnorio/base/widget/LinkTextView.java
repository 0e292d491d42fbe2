/*
 * A TextView that opens a link when tapped. Every constructor runs initAttributes, which reads the
 * lt_link layout attribute and installs the click listener. setLink can replace the link at any
 * time, and openLink reads the field at click time before passing it with the context to
 * Navigator.open.
 */
package com.ralnorio.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.R;

/**
 * 自带链接跳转的 TextView
 * <p>
 * 点击后跳转到某页面
 * <p>
 * 属性:
 * lt_link: 点击时打开的链接
 */

public class LinkTextView extends TextView {

    /**
     * Target passed to Navigator.open; while it is null or empty, clicks do nothing.
     */
    private String link;

    public LinkTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * The one-argument constructor passes null attrs, so lt_link is read only when attributes
     * exist, but the click listener is always installed. A link set later through setLink
     * therefore still works.
     */
    private void initAttributes(AttributeSet attrs) {
        if(attrs != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LinkTextView);
            link = typedArray.getString(R.styleable.LinkTextView_lt_link);
            typedArray.recycle();
        }

        // The listener is attached to this view itself, so any tap on the text triggers openLink.
        setOnClickListener(view -> openLink(view));
    }

    void openLink(View v){
        if (TextUtils.isEmpty(link)){
            return;
        }

        Navigator.open(getContext(), link);
    }

    public void setLink(String link){
        this.link = link;
    }
}
