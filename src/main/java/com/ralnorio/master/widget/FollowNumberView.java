/*
 * Draws a follower count followed by a fixed label and animates each change by rolling only the
 * differing trailing characters, while the width eases between the old and new text widths.
 * setNumberInternal turns the number into text, and setText splits that text into per-character
 * Glyph objects. increment and decrement compare the old and new glyphs to fill upGlyphs and
 * downGlyphs, then a 300 ms animator drives progress. onMeasure uses progress for the width, and
 * onDraw uses it for offsets and alpha. setNumber and state restore clear those lists, so they
 * show the value without rolling.
 */
package com.ralnorio.master.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.master.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FollowNumberView extends View {


  /**
   * In UP, the upper row (old characters) moves up and out while the new ones rise from below.
   * DOWN is the reverse.
   */
  public static final int DIRECTION_UP = 0;
  public static final int DIRECTION_DOWN = DIRECTION_UP + 1;
  private int number;
  private int direction;
  private Paint textPaint;
  private List<Glyph> glyphs = new ArrayList<>();
  private List<Glyph> upGlyphs = new ArrayList<>();
  private List<Glyph> downGlyphs = new ArrayList<>();
  private Paint.FontMetrics fontMetrics;
  private ObjectAnimator progressAnimator;
  private float previousTextWidth;
  private float textWidth;
  private float textHeight;
  /**
   * Animation position from 0 to 1. It rests at 1, so an idle view measures and draws its current
   * text fully.
   */
  private float progress = 1.0F;
  private String followLabel = "\u4eba\u8ffd\u8e2a";
  private String tenThousandUnit = "\u4e07";
  /**
   * Set in onMeasure once the interpolated width equals textWidth. setProgress keeps requesting
   * layout until then.
   */
  private boolean widthSettled;


  public FollowNumberView(Context context) {
    super(context);
    initAttributes((AttributeSet) null);
  }

  public FollowNumberView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.initAttributes(attrs);
  }

  public FollowNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.initAttributes(attrs);
  }

  private void initAttributes(@Nullable AttributeSet attrs) {
    // Flag 1 is Paint.ANTI_ALIAS_FLAG. Color and size are set before an initial number is parsed,
    // because each Glyph measures its width from this paint when it is created.
    this.textPaint = new TextPaint(1);
    TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.FollowNumberView);
    this.textPaint.setColor(a.getColor(1, -16777216));
    // Index 0 is the text size, defaulting to 15 sp because unit 2 is COMPLEX_UNIT_SP. Index 1 is
    // the color, and index 2 is an optional initial number.
    this.textPaint.setTextSize((float) a.getDimensionPixelSize(0, (int) TypedValue.applyDimension(2, 15.0F, this.getResources().getDisplayMetrics())));
    CharSequence s = a.getText(2);
    if(s != null) {
      try {
        this.setNumber(Integer.parseInt(s.toString()));
      } catch (NumberFormatException e) {
        // an invalid initial number is ignored
      }
    }

    a.recycle();
    // Metrics are read after the size is set. textHeight is the full line height, used for
    // measuring and as the rolling distance.
    this.fontMetrics = this.textPaint.getFontMetrics();
    this.textHeight = this.fontMetrics.bottom - this.fontMetrics.top;
  }

  /**
   * Only the number is saved. onRestoreInstanceState passes it to setNumber, so a restored view
   * shows it without rolling.
   */
  protected Parcelable onSaveInstanceState() {
    Parcelable state = super.onSaveInstanceState();
    FollowNumberView.SavedState savedState = new FollowNumberView.SavedState(state);
    savedState.number = this.number;
    return savedState;
  }

  protected void onRestoreInstanceState(Parcelable state) {
    FollowNumberView.SavedState savedState = (FollowNumberView.SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    this.setNumber(savedState.number);
  }

  public void decrement() {
    // Does nothing above 10000, so 10000 to 9999 is the only step out of the ten-thousand format.
    if(this.number <= 10000) {
      ArrayList oldGlyphs = new ArrayList(this.glyphs);
      this.setNumberInternal(--this.number);
      // Finds the first position where the old and new characters differ. For example, 120 to 119
      // compares 1,2,0 with 1,1,9 and gives index 1. If every shared position matches, index stays
      // -1 and nothing rolls.
      int count = Math.min(oldGlyphs.size(), this.glyphs.size());
      int i = 0;

      int index;
      while (true) {
        if(i < count) {
          if(((FollowNumberView.Glyph) oldGlyphs.get(i)).isSameGlyph((FollowNumberView.Glyph) this.glyphs.get(i))) {
            ++i;
            continue;
          }

          index = i;
          break;
        }

        index = -1;
        break;
      }

      if(index >= 0) {
        this.direction = DIRECTION_DOWN;
        this.upGlyphs.clear();
        this.downGlyphs.clear();
        // Counting down, the new tail (1,9 in that example) is the upper row and the old tail
        // (2,0) is the lower row. onDraw slides both rows down one line, so the old characters
        // drop out as the new ones come down into place.
        this.upGlyphs.addAll(this.glyphs.subList(index, this.glyphs.size()));
        this.downGlyphs.addAll(oldGlyphs.subList(index, oldGlyphs.size()));
        this.startProgressAnimation();
      }

    }
  }

  public void increment() {
    // Uses the same search as decrement but runs only below 10000, so 9999 to 10000 is the last
    // step taken. For example, 129 to 130 differs from index 1.
    if(this.number < 10000) {
      ArrayList oldGlyphs = new ArrayList(this.glyphs);
      this.setNumberInternal(++this.number);
      int count = Math.min(oldGlyphs.size(), this.glyphs.size());
      int i = 0;

      int index;
      while (true) {
        if(i < count) {
          if(((FollowNumberView.Glyph) oldGlyphs.get(i)).isSameGlyph((FollowNumberView.Glyph) this.glyphs.get(i))) {
            ++i;
            continue;
          }

          index = i;
          break;
        }

        index = -1;
        break;
      }

      if(index >= 0) {
        this.direction = DIRECTION_UP;
        this.upGlyphs.clear();
        this.downGlyphs.clear();
        // Counting up, the old tail is the upper row and the new tail the lower row, and onDraw
        // moves both rows up one line.
        this.downGlyphs.addAll(this.glyphs.subList(index, this.glyphs.size()));
        this.upGlyphs.addAll(oldGlyphs.subList(index, oldGlyphs.size()));
        this.startProgressAnimation();
      }

    }
  }

  private void setNumberInternal(int number) {
    this.number = number;
    // From 10000 on, the text is the number in units of ten thousand plus the unit suffix. Adding
    // 499 shifts the value first: for example, 12345 becomes 12844 / 10000 = 1.2844, which is
    // passed to formatOneDecimal.
    if (this.number >= 10000) {
      this.setText(StringUtils2.formatOneDecimal((this.number + 499) / 10000f) + tenThousandUnit);
    } else {
      this.setText(String.valueOf(number));
    }
  }

  /**
   * Clears all glyph lists first, so the next draw has no rolling tail.
   */
  public void setNumber(int number) {
    this.glyphs.clear();
    this.downGlyphs.clear();
    this.upGlyphs.clear();
    this.setNumberInternal(number);
  }

  private void setText(String text) {
    // Each character becomes one Glyph. The sum of their widths becomes textWidth, and the old sum
    // is kept in previousTextWidth for the width easing.
    this.glyphs.clear();

    for(int i = 0; i < text.length(); ++i) {
      this.glyphs.add(new Glyph(String.valueOf(text.charAt(i))));
    }

    this.previousTextWidth = this.textWidth;
    this.textWidth = 0.0F;

    Glyph g;
    for(Iterator iterator = this.glyphs.iterator(); iterator.hasNext(); this.textWidth += g.width) {
      g = (FollowNumberView.Glyph) iterator.next();
    }

    // Layout is requested only when the total width changes, for example when 99 becomes 100.
    if(this.previousTextWidth != this.textWidth) {
      this.requestLayout();
    }

  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int paddingWidth = this.getPaddingLeft() + this.getPaddingRight();
    // Width moves linearly with progress: 20 px to 30 px at progress 0.5 gives 25 px, before the
    // label width and padding are added.
    float currentTextWidth = this.previousTextWidth + (this.textWidth - this.previousTextWidth) * this.progress;
    this.widthSettled = currentTextWidth == this.textWidth;
    int desiredWidth = (int) (currentTextWidth + textPaint.measureText(followLabel)) + paddingWidth;
    int paddingHeight = this.getPaddingTop() + this.getPaddingBottom();
    int desiredHeight = (int) ((float) paddingHeight + this.textHeight);
    this.setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
  }

  public void requestLayout() {
    super.requestLayout();
  }

  /**
   * Hides View.resolveSize. EXACTLY takes the spec size, AT_MOST takes the smaller of the spec and
   * desired sizes, and any other mode keeps the desired size.
   */
  public static int resolveSize(int size, int measureSpec) {
    int result = size;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    switch (specMode) {
      case MeasureSpec.EXACTLY:
        result = specSize;
        break;
      case MeasureSpec.AT_MOST:
        result = Math.min(specSize, size);
    }

    return result;
  }

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Moves the origin to the padding corner and down by -fontMetrics.top, so text drawn at y = 0
    // sits on its baseline inside the view.
    canvas.translate((float)this.getPaddingLeft(), (float)this.getPaddingTop() - this.fontMetrics.top);
    int label = canvas.save();
    // 绘画跟大字
    canvas.translate(previousTextWidth + (textWidth - previousTextWidth) * progress, 0);
    canvas.drawText(followLabel, 0 ,0, textPaint);
    canvas.restoreToCount(label);

    // Characters before the rolling tail are unchanged and drawn in place. With both tail lists
    // empty, every glyph is drawn here.
    int count = this.glyphs.size() - Math.max(this.upGlyphs.size(), this.downGlyphs.size());

    int i;
    FollowNumberView.Glyph upAlpha;
    // 绘画前面不变的字
    for (i = 0; i < count; ++i) {
      upAlpha = this.glyphs.get(i);
      upAlpha.draw(canvas);
      canvas.translate(upAlpha.width, 0.0F);
    }

    // The tail is drawn as two rows one textHeight apart. The translate below slides both rows,
    // and the alphas cross-fade them.
    if (this.upGlyphs.size() > 0) {
      int glyph = canvas.save();
      int oldAlpha = 0;
      int newAlpha = 0;
      if (this.direction == DIRECTION_UP) {
        // At progress 0 the upper row is in place and opaque. At progress 1 it has moved up one
        // line at alpha 0, while the lower row sits on the baseline at 255. At progress 0.5,
        // newAlpha is 127 and oldAlpha is 128.
        canvas.translate(0.0F, -this.textHeight * this.progress);
        newAlpha = (int) (this.progress * 255.0F);
        oldAlpha = 255 - newAlpha;
      } else if (DIRECTION_DOWN == this.direction) {
        // The offset starts at -textHeight, so the upper row starts one line above and fades in,
        // while the lower row leaves the baseline downward and fades out.
        canvas.translate(0.0F, this.textHeight * this.progress - this.textHeight);
        oldAlpha = (int) (this.progress * 255.0F);
        newAlpha = 255 - oldAlpha;
      }

      // The paint is shared with the label and the unchanged characters, so its alpha is restored
      // after the rows are drawn.
      int originalAlpha = this.textPaint.getAlpha();
      this.textPaint.setAlpha(oldAlpha);
      int upCanvas = canvas.save();

      int j;
      for (j = 0; j < this.upGlyphs.size(); ++j) {
        FollowNumberView.Glyph downCanvas = this.upGlyphs.get(j);
        downCanvas.draw(canvas);
        canvas.translate(downCanvas.width, 0.0F);
      }

      canvas.restoreToCount(upCanvas);
      j = canvas.save();
      canvas.translate(0.0F, this.textHeight);

      FollowNumberView.Glyph downGlyph;
      for (Iterator downIterator = this.downGlyphs.iterator(); downIterator.hasNext(); canvas.translate(downGlyph.width, 0.0F)) {
        downGlyph = (FollowNumberView.Glyph) downIterator.next();
        this.textPaint.setAlpha(newAlpha);
        downGlyph.draw(canvas);
      }

      canvas.restoreToCount(j);
      this.textPaint.setAlpha(originalAlpha);
      canvas.restoreToCount(glyph);
    }

  }

  private void startProgressAnimation() {
    // Ending a running animator jumps it to its end value through setProgress(1), so the new run
    // starts at 1 - 1 = 0. The property name progress resolves to setProgress by reflection.
    if(this.progressAnimator != null && this.progressAnimator.isRunning()) {
      this.progressAnimator.end();
    }

    this.progressAnimator = ObjectAnimator.ofFloat(this, "progress", new float[]{1.0F - this.progress, 1.0F}).setDuration(300L);
    this.progressAnimator.start();
  }

  /**
   * Called on each animator frame. Layout is requested while the width is still easing, and
   * invalidate redraws the rolling rows.
   */
  public void setProgress(float progress) {
    this.progress = progress;
    if(this.previousTextWidth != this.textWidth || !this.widthSettled) {
      this.requestLayout();
    }

    this.invalidate();
  }


  /**
   * Writes the superclass state and then the number. The private Parcel constructor reads them
   * back in the same order.
   */
  private static class SavedState extends BaseSavedState {
    int number;
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      public FollowNumberView.SavedState createFromParcel(Parcel in) {
        return new FollowNumberView.SavedState(in);
      }

      public FollowNumberView.SavedState[] newArray(int size) {
        return new FollowNumberView.SavedState[size];
      }
    };

    SavedState(Parcelable superState) {
      super(superState);
    }

    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.number);
    }

    private SavedState(Parcel in) {
      super(in);
      this.number = in.readInt();
    }
  }


  /**
   * One character whose width is measured from textPaint when it is created. isSameGlyph compares
   * text only, which is what the difference search in increment and decrement relies on.
   */
  class Glyph {
    String text;
    float width;
    float height;

    public Glyph(String text) {
      this.text = text;
      Paint.FontMetrics fontMetrics = FollowNumberView.this.textPaint.getFontMetrics();
      this.height = fontMetrics.bottom - fontMetrics.top;
      this.width = FollowNumberView.this.textPaint.measureText(text);
    }

    void draw(Canvas canvas) {
      canvas.drawText(this.text, 0.0F, 0.0F, FollowNumberView.this.textPaint);
    }

    public boolean isSameGlyph(FollowNumberView.Glyph cmp) {
      return this.text.equals(cmp.text);
    }
  }

}
