/*
 * Forwards a click on a survey option button to the static SurveyFragment.onRatingStarClicked. At
 * construction it captures the fragment, the question binding, the whole button array, the Survey
 * and an index. These values go to the handler together with the clicked View, so the handler
 * receives its context without state of its own.
 */
package com.welnolor.mobilechat.ui;

import android.view.View;
import android.widget.Button;

import com.welnolor.mobilechat.databinding.ChatSurveyQuestionBinding;
import com.welnolor.mobilechat.models.Survey;

public final class SurveyOptionClickListener implements View.OnClickListener {
    public final SurveyFragment fragment;
    public final ChatSurveyQuestionBinding binding;
    public final Button[] buttons;
    public final Survey survey;
    public final int index;

    public SurveyOptionClickListener(SurveyFragment surveyFragment, ChatSurveyQuestionBinding chatSurveyQuestionBinding, Button[] buttonArr, Survey survey, int i) {
        this.fragment = surveyFragment;
        this.binding = chatSurveyQuestionBinding;
        this.buttons = buttonArr;
        this.survey = survey;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        SurveyFragment.onRatingStarClicked(this.fragment, this.binding, this.buttons, this.survey, this.index, view);
    }
}
