/*
 * Connects TVCategoryActivity2 to its layout: bind returns a BindingUnbinder whose constructor
 * looks up the drop-down menu, header title and both image buttons in source and assigns them to
 * the activity's fields. Both buttons forward clicks to target.onClick through debouncing
 * listeners. unbind later detaches those listeners and drops every reference it holds.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.view.DropDownMenu;

public class TVCategoryActivity2$$ViewBinder<T extends com.braneren.rrmj.society.ui.TV.category.TVCategoryActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,  T target, Object source) {
    return new BindingUnbinder<>(target,finder, source);
  }

  protected static final class BindingUnbinder<T extends com.braneren.rrmj.society.ui.TV.category.TVCategoryActivity2> implements Unbinder {
    protected  T target;

    /**
     * Views whose listeners unbind must clear; kept here because the activity's own fields are not
     * cleared.
     */
    private View ibtnBackView;

    private View ibtnSureView;

    protected BindingUnbinder( T target, Finder finder,  Object source) {
      this.target = target;

      target.mDropDownMenu = finder.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
      View view;
      // findRequiredView throws if the id is missing from source, so the layout must contain every
      // view bound here.
      view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onClick'");
      target.ibtnBack = (ImageButton) finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
      ibtnBackView = view;
      // Back and confirm share target.onClick, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick( View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.tvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ibtn_sure, "field 'ibtnSure' and method 'onClick'");
      target.ibtnSure = (ImageButton) finder.castView(view, R.id.ibtn_sure, "field 'ibtnSure'");
      ibtnSureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick( View clickedView) {
          target.onClick(clickedView);
        }
      });


    }

    @Override
    public void unbind() {
      // A second unbind finds target already null and throws instead of running on cleared fields.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      ibtnBackView.setOnClickListener(null);
      ibtnBackView = null;
      ibtnSureView.setOnClickListener(null);
      ibtnSureView = null;
      this.target = null;
    }
  }
}
