/*
 * Holds direct references to the views of the chat_survey_question layout. These are a question
 * text, five star buttons, a row with five numbered rating labels and a caption, and yes and no
 * buttons, all inside a ConstraintLayout root. No bindable variables are declared, so any text or
 * listener on these views has to be set through the fields. Every inflate and bind overload
 * reaches ViewDataBinding with this one layout resource and uses the default binding component
 * when none is passed.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;

public abstract class ChatSurveyQuestionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftRightRateLabel;

  /**
   * This is the layout root; the subclass passes it from slot 0 of the bound-view array.
   */
  @NonNull
  public final ConstraintLayout oneuxChatDesign;

  @NonNull
  public final Button questionNoButton;

  @NonNull
  public final Button questionYesButton;

  @NonNull
  public final TextView rateLabel;

  /**
   * ratingButton1 to ratingButton5 are TextViews, whereas star1 to star5 are Buttons.
   */
  @NonNull
  public final TextView ratingButton1;

  @NonNull
  public final TextView ratingButton2;

  @NonNull
  public final TextView ratingButton3;

  @NonNull
  public final TextView ratingButton4;

  @NonNull
  public final TextView ratingButton5;

  @NonNull
  public final Button star1;

  @NonNull
  public final Button star2;

  @NonNull
  public final Button star3;

  @NonNull
  public final Button star4;

  @NonNull
  public final Button star5;

  @NonNull
  public final TextView surveyQuestion;

  /**
   * The parameters follow the field order, which is alphabetical by name rather than the order of
   * views in the layout. The subclass supplies each argument from its own slot index, so the two
   * orders must stay matched.
   */
  protected ChatSurveyQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftRightRateLabel, ConstraintLayout oneuxChatDesign, Button questionNoButton,
      Button questionYesButton, TextView rateLabel, TextView ratingButton1, TextView ratingButton2,
      TextView ratingButton3, TextView ratingButton4, TextView ratingButton5, Button star1,
      Button star2, Button star3, Button star4, Button star5, TextView surveyQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftRightRateLabel = leftRightRateLabel;
    this.oneuxChatDesign = oneuxChatDesign;
    this.questionNoButton = questionNoButton;
    this.questionYesButton = questionYesButton;
    this.rateLabel = rateLabel;
    this.ratingButton1 = ratingButton1;
    this.ratingButton2 = ratingButton2;
    this.ratingButton3 = ratingButton3;
    this.ratingButton4 = ratingButton4;
    this.ratingButton5 = ratingButton5;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.surveyQuestion = surveyQuestion;
  }

  @NonNull
  public static ChatSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false the view is not added to root, though root still decides its layout
    // parameters.
    return ViewDataBinding.<ChatSurveyQuestionBinding>inflateInternal(inflater, R.layout.chat_survey_question, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must attach the root view where it is needed.
    return ViewDataBinding.<ChatSurveyQuestionBinding>inflateInternal(inflater, R.layout.chat_survey_question, null, false, component);
  }

  public static ChatSurveyQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatSurveyQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a chat_survey_question layout.
    return (ChatSurveyQuestionBinding)bind(component, view, R.layout.chat_survey_question);
  }
}
