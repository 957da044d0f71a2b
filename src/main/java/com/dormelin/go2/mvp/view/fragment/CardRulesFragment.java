package com.dormelin.go2.mvp.view.fragment;

/**
 * The scratch cards' rules: the games' rules dialog under the name the card screen gives it.
 */
public class CardRulesFragment extends QuestionTaskRulesFragment {
}
