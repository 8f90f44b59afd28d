/*
 * Stand-in for the floating action button library's menu: the served 1.10.1 lacks
 * setNormalColor(Context, int). A column of the action buttons its layout holds, above a main
 * button that shows or hides them.
 */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private final Button mainButton;
    private boolean expanded;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        mainButton = new Button(context);
        mainButton.setText("MENU");
        mainButton.setTextColor(0xFFFFFFFF);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) collapse(); else expand();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mainButton);
        showActions(false);
    }

    /**
     * The actions are shown or hidden at once through their visibility, unlike the library's menu,
     * which animates them out from and back into the main button.
     */
    private void showActions(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mainButton)
                getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setNormalColor(Context context, int color) {
        mainButton.setBackgroundColor(color);
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void expand() {
        expanded = true;
        showActions(true);
        if (listener != null) listener.onMenuExpanded();
    }

    public void collapse() {
        expanded = false;
        showActions(false);
        if (listener != null) listener.onMenuCollapsed();
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }
}
