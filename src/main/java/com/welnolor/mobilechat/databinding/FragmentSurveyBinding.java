/*
 * Exposes the survey screen's views as fields: the question container, the comment box with its
 * character counter, a close icon and the submit and decline buttons. The inflate overloads and
 * bind overloads all end in the base class's inflateInternal or bind with
 * R.layout.fragment_survey, and the shorter ones supply the default binding component.
 * FragmentSurveyBindingImpl maps the tree and passes the views in constructor order, so a change
 * to that order has to be made in both classes.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;

/**
 * Binding for the fragment_survey layout: the survey questions, comments and its buttons.
 */
public abstract class FragmentSurveyBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalComments;

  /**
   * The free-text box for extra comments.
   */
  @NonNull
  public final EditText additionalCommentsEditText;

  /**
   * Sits next to additionalCommentsEditText; the counting itself is done outside this binding.
   */
  @NonNull
  public final TextView characterCounter;

  /**
   * The container that holds the survey questions.
   */
  @NonNull
  public final LinearLayout chatQuestions;

  @NonNull
  public final ImageView circleCrossButton;

  @NonNull
  public final TextView provideFeedback;

  @NonNull
  public final Button submitSurvey;

  @NonNull
  public final Button surveyNoThankYou;

  /**
   * The view arguments come in the same order as the bindings indices 1 to 8 in
   * FragmentSurveyBindingImpl.
   */
  protected FragmentSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additionalComments,
      EditText additionalCommentsEditText,
      TextView characterCounter,
      LinearLayout chatQuestions,
      ImageView circleCrossButton,
      TextView provideFeedback,
      Button submitSurvey,
      Button surveyNoThankYou) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalComments = additionalComments;
    this.additionalCommentsEditText = additionalCommentsEditText;
    this.characterCounter = characterCounter;
    this.chatQuestions = chatQuestions;
    this.circleCrossButton = circleCrossButton;
    this.provideFeedback = provideFeedback;
    this.submitSurvey = submitSurvey;
    this.surveyNoThankYou = surveyNoThankYou;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentSurveyBinding>inflateInternal(inflater, R.layout.fragment_survey, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentSurveyBinding>inflateInternal(inflater, R.layout.fragment_survey, null, false, component);
  }

  public static FragmentSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_survey layout; the result is cast to this
    // type.
    return (FragmentSurveyBinding)bind(component, view, R.layout.fragment_survey);
  }
}
