/*
 * Holds an option text paired with its actual answer, compared and hashed by value on both
 * strings; it has the same layout as AnswerResponse but without the answer list.
 */
package app.quiz.model;

import kotlin.jvm.internal.Intrinsics;

public final class LearnResponse {

    public String optionTxt;

    /**
     * Both strings must be non-null, and hashCode relies on that.
     */
    public LearnResponse(String optionTxt, String actualAnswer) {
        Intrinsics.checkNotNullParameter(optionTxt, "optionTxt");
        Intrinsics.checkNotNullParameter(actualAnswer, "actualAnswer");
        this.optionTxt = optionTxt;
        this.actualAnswer = actualAnswer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LearnResponse)) {
            return false;
        }
        LearnResponse obj1 = (LearnResponse) obj;
        if (!Intrinsics.areEqual(optionTxt, obj1.optionTxt)) {
            return false;
        }
        return Intrinsics.areEqual(actualAnswer, obj1.actualAnswer);
    }

    @Override
    public int hashCode() {
        // For example, field hashes 2 and 5 give 2*31+5 = 67, so swapping the two strings usually
        // changes the hash.
        return optionTxt.hashCode()*31 + actualAnswer.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("LearnResponse(optionTxt=");
        stringbuilder.append(optionTxt);
        stringbuilder.append(", actualAnswer=");
        stringbuilder.append(actualAnswer);
        stringbuilder.append(')');
        return stringbuilder.toString();
    }

    public String actualAnswer;
}
