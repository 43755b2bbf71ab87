// Stand-in for the vary-view helper of MVCHelper (com.shizhefei.view.vary): shows another layout in the place
// of a view (loading / empty / error) and puts the view back.
package com.shizhefei.view.vary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    private void attach() {
        if (parentView != null) {
            return;
        }
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        for (int i = 0; i < parentView.getChildCount(); i++) {
            if (parentView.getChildAt(i) == view) {
                viewIndex = i;
                break;
            }
        }
        currentView = view;
    }

    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    public void showLayout(View layout) {
        attach();
        if (currentView == layout) {
            return;
        }
        parentView.removeViewAt(viewIndex);
        ViewGroup old = (ViewGroup) layout.getParent();
        if (old != null) {
            old.removeView(layout);
        }
        parentView.addView(layout, viewIndex, params);
        currentView = layout;
    }

    public void restoreView() {
        if (parentView != null) {
            showLayout(view);
        }
    }
}
