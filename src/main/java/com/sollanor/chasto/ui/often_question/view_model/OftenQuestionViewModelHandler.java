/*
 * Bridges the outcome of an image change to OftenQuestionViewModel: an instance built with kind 0
 * forwards an ArrayList result to the success handler, while any other kind forwards a Throwable
 * to the failure handler, and each handler's result is returned.
 */
package com.sollanor.chasto.ui.often_question.view_model;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class OftenQuestionViewModelHandler implements Function1 {
    public final int kind;
    public final OftenQuestionViewModel model;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return OftenQuestionViewModel.onChangeImageSuccess(this.model, (ArrayList) value);
            default:
                return OftenQuestionViewModel.onChangeImageFailure(this.model, (Throwable) value);
        }
    }

    public OftenQuestionViewModelHandler(OftenQuestionViewModel oftenQuestionViewModel, int kind) {
        this.kind = kind;
        this.model = oftenQuestionViewModel;
    }
}
