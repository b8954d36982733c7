package com.myapp.android.testSerise.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a solution report: answer holds the correct option numbers ("2" or "1,3"),
 * answers the user's "1"/"0" flag per option, description the solution.
 */
public class SolutionQuestion {
    public String id = "";
    public String questionType = "";
    public String question = "";
    public String description = "";
    public String state = "";
    /**
     * No default: null when the reply leaves it out.
     */
    public String answer;
    public List<String> answers = new ArrayList<>();
    public String option1, option2, option3, option4, option5, option6, option7, option8;
    /**
     * Set by the solution viewer: true only for the question shown, so the pad can mark it.
     */
    public boolean activeStatus;

    public String getId() { return id; }
    public boolean isActiveStatus() { return activeStatus; }
    public void setAnswer(String answer) { this.answer = answer; }
}
