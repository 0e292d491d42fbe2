/*
 * Connects a NoteAdapter.ViewHolder to its inflated row view. The constructor looks up six display
 * views by id and writes them into the holder's fields, then puts click listeners on the delete,
 * note and article views that call the holder's matching click methods. Those three clickable
 * views are kept in fields so that unbind can take their listeners off later. unbind may run only
 * once per binding, and it clears both the holder's fields and this object's references.
 */
package com.ralnorio.master.note.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class NoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and a later unbind call checks for that null.
   */
  private NoteAdapter.ViewHolder target;

  private View deleteView;

  private View noteView;

  private View articleView;

  @UiThread
  public NoteAdapter$ViewHolder_ViewBinding(final NoteAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the row layout has no view with this id or the view is of another
    // type, and the message names the target field.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
    deleteView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // fast double tap does not run onDeleteClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.note, "method 'onNoteClick'");
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.article, "method 'onArticleClick'");
    articleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArticleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAdapter.ViewHolder target = this.target;
    // Calling unbind a second time is an error, because the holder reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
    target.image = null;
    target.day = null;
    target.month = null;
    target.date = null;

    // Listener removal happens before the view reference is dropped, so the views no longer hold
    // the anonymous listeners, and through them the holder.
    deleteView.setOnClickListener(null);
    deleteView = null;
    noteView.setOnClickListener(null);
    noteView = null;
    articleView.setOnClickListener(null);
    articleView = null;
  }
}
