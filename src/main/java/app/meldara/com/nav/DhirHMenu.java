/*
 * Lays out a horizontal row of equal-width tappable items, each a TextView with its icon drawn
 * above its label, and highlights one on request. Callers add items in order with addItem, then
 * pass one of the returned views to select.
 */
package app.meldara.com.nav;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.meldara.com.R;

/**
 * Horizontal bottom menu: one item (icon above label) per added entry.
 */
public class DhirHMenu extends LinearLayout {

    public DhirHMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Width 0 with weight 1 makes n items share the row equally. icon is a drawable resource id,
     * and 0 draws no icon.
     */
    public TextView addItem(int icon, String label, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(label);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.DKGRAY);
        item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        item.setOnClickListener(listener);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    /**
     * Marks the given item as the selected one, its label in the accent colour.
     */
    public void select(View item) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds as long as every child was added through addItem.
            TextView child = (TextView) getChildAt(i);
            child.setSelected(child == item);
            child.setTextColor(child == item ? getResources().getColor(R.color.colorAccent) : Color.DKGRAY);
        }
    }
}
