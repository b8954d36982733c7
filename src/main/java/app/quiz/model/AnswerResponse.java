/*
 * Holds one answer record made of an option text, the actual answer and a list of answer strings,
 * with value equality and hashing over all three fields in that order.
 */
package app.quiz.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnswerResponse {

    public String optionTxt;

    /**
     * A null argument throws here, which lets hashCode call each field's hashCode without a null
     * guard.
     */
    public AnswerResponse(String optionTxt, String actualAnswer, List<String> answers) {
        Intrinsics.checkNotNullParameter(optionTxt, "optionTxt");
        Intrinsics.checkNotNullParameter(actualAnswer, "actualAnswer");
        Intrinsics.checkNotNullParameter(answers, "answers");
        this.optionTxt = optionTxt;
        this.actualAnswer = actualAnswer;
        this.answers = answers;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnswerResponse)) {
            return false;
        }
        AnswerResponse obj1 = (AnswerResponse) obj;
        if (!Intrinsics.areEqual(optionTxt, obj1.optionTxt)) {
            return false;
        }
        if (!Intrinsics.areEqual(actualAnswer, obj1.actualAnswer)) {
            return false;
        }
        // List equality is order-sensitive, so the same answers in a different order make the two
        // objects unequal.
        return Intrinsics.areEqual(answers, obj1.answers);
    }

    @Override
    public int hashCode() {
        int i = optionTxt.hashCode();
        int j = actualAnswer.hashCode();
        // Fields are combined with a multiplier of 31; for example, field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return (i*31 + j)*31 + answers.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("AnswerResponse(optionTxt=");
        stringbuilder.append(optionTxt);
        stringbuilder.append(", actualAnswer=");
        stringbuilder.append(actualAnswer);
        stringbuilder.append(", answers=");
        stringbuilder.append(answers);
        stringbuilder.append(')');
        return stringbuilder.toString();
    }

    public String actualAnswer;

    public List<String> answers;
}
