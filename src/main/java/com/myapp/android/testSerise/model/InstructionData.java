package com.myapp.android.testSerise.model;

import java.util.ArrayList;
import java.util.List;

/** The reply of test/get_instructions: the test's totals and one summary per section. */
public class InstructionData {
    /**
     * Both start non-null, so a reply without either field reads as empty totals and no sections.
     */
    private TestBasicInst testBasic = new TestBasicInst();
    private List<TestSectionInst> testSections = new ArrayList<>();

    public TestBasicInst getTestBasic() { return testBasic; }
    public List<TestSectionInst> getTestSections() { return testSections; }
}
