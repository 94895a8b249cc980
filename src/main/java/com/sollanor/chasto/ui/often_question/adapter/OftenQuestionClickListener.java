/*
 * Routes clicks for two adapters through one class: it stores three untyped slots and a kind, and
 * onClick casts them for the chosen handler, with kind 0 going to OftenQuestionAdapter and any
 * other kind to FiltersChildsStringAdapter.
 */
package com.sollanor.chasto.ui.often_question.adapter;

import android.view.View;

import androidx.recyclerview.widget.g0_2;

import com.sollanor.chasto.api.models.AttributeValues;
import com.sollanor.chasto.api.models.OftenQuestion;
import com.sollanor.chasto.ui.products_filter_child.FiltersChildsStringAdapter;

public final class OftenQuestionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Casts run at click time, so slots passed in the wrong order fail only when the
                // view is clicked.
                OftenQuestionAdapter.ViewHolder viewHolder = (OftenQuestionAdapter.ViewHolder) this.second;
                OftenQuestionAdapter oftenQuestionAdapter = (OftenQuestionAdapter) this.third;
                OftenQuestionAdapter.onQuestionClicked((OftenQuestion) this.first, viewHolder, oftenQuestionAdapter, view);
                return;
            default:
                // The slot layout differs from kind 0: second is the adapter and third the
                // AttributeValues.
                AttributeValues attributeValues = (AttributeValues) this.third;
                FiltersChildsStringAdapter.onItemClickForward((g0_2) this.first, (FiltersChildsStringAdapter) this.second, attributeValues, view);
                return;
        }
    }

    public OftenQuestionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
