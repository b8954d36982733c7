/*
 * Holds a test report reply in plain public fields filled by name. One DataResult serves both the
 * score and leaderboard reply and the solution reply, so either reply leaves the other's fields at
 * their defaults.
 */
package com.myapp.android.testSerise.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A test report: the reply of test/get_test_result (score and leaderboard) and of
 * test/get_test_learn (the questions with their solutions).
 */
public class ResultTestSeries_Report {
    public DataResult data;

    public static class DataResult {
        /**
         * The counts are strings that default to "0", so a reply that lacks one still shows zero.
         */
        public String total_marks = "0";
        public String marks = "0";
        public String total_questions = "0";
        public String correct_count = "0";
        public String incorrect_count = "0";
        public String non_attempt = "0";
        public List<TopTenList> top_ten_list = new ArrayList<>();
        /**
         * test_assets and font_setting have no default and stay null when the reply leaves them
         * out.
         */
        public TestAssets test_assets;
        public TestDetails test_details = new TestDetails();
        public TestBasic.TestFontSetting font_setting;
        public List<SolutionQuestion> questions = new ArrayList<>();
        public List<SolutionQuestion> questionsHindi = new ArrayList<>();
    }

    public static class TestAssets {
        public String checked_copy;
    }

    public static class TestDetails {
        public SolutionUrl solution_url = new SolutionUrl();
    }

    public static class SolutionUrl {
        public String english = "";
    }
}
