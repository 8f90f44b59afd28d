/*
 * Stand-in for the floating action button library's button: the served 1.10.1 lacks the
 * setNormalColor(Context, int) this app calls on its menu. A plain button showing its word.
 */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
