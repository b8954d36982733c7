/*
 * Holds one selectable option: its text (option), a second text (hindiOption), an id for each
 * text, and an isDefault flag. Alongside the plain five-argument constructor there is a
 * mask-driven constructor that replaces chosen arguments with false or empty strings, a
 * no-argument constructor built on it, and a static copy that takes chosen fields from an existing
 * option. equals, hashCode and toString all cover the five fields in declaration order.
 */
package app.quiz.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class QuestionOption {
    public boolean isDefault;
    public String option;
    public String hindiOption;
    public String option_id;
    public String option_Hid;

    /**
     * Every string must be non-null; the checks use the labels Hoption, option_id and option_Hid,
     * so exception messages show those labels rather than the parameter names.
     */
    public QuestionOption(boolean isDefault, String option, String hindiOption,
                          String optionId, String hindiOptionId) {
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(hindiOption, "Hoption");
        Intrinsics.checkNotNullParameter(optionId, "option_id");
        Intrinsics.checkNotNullParameter(hindiOptionId, "option_Hid");
        this.isDefault = isDefault;
        this.option = option;
        this.hindiOption = hindiOption;
        this.option_id = optionId;
        this.option_Hid = hindiOptionId;
    }

    // Each set bit in mask takes that value from source instead of the given argument
    public static QuestionOption copy(QuestionOption source, boolean isDefault, String option, String hindiOption,
                                      String optionId, String hindiOptionId, int mask) {
        // The mask bits are 1 for isDefault, 2 for option, 4 for hindiOption, 8 for option_id and
        // 0x10 for option_Hid. For example, mask 6 keeps the source's option and hindiOption and
        // takes the other three values from the arguments.
        boolean newDefault = (mask & 1) != 0 ? source.isDefault : isDefault;
        String newOption;
        if ((mask & 2) != 0) {
            newOption = source.option;
        } else {
            newOption = option;
        }
        String newHindiOption;
        if ((mask & 4) != 0) {
            newHindiOption = source.hindiOption;
        } else {
            newHindiOption = hindiOption;
        }
        String newOptionId;
        if ((mask & 8) != 0) {
            newOptionId = source.option_id;
        } else {
            newOptionId = optionId;
        }
        String newHindiOptionId;
        if ((mask & 0x10) != 0) {
            newHindiOptionId = source.option_Hid;
        } else {
            newHindiOptionId = hindiOptionId;
        }
        // A null source throws here even when mask is 0 and none of its fields were read.
        Objects.requireNonNull(source);
        // The checks apply to the chosen values, so a null argument is allowed when its bit is set
        // and the source's value is used in its place.
        Intrinsics.checkNotNullParameter(newOption, "option");
        Intrinsics.checkNotNullParameter(newHindiOption, "Hoption");
        Intrinsics.checkNotNullParameter(newOptionId, "option_id");
        Intrinsics.checkNotNullParameter(newHindiOptionId, "option_Hid");
        return new QuestionOption(newDefault, newOption, newHindiOption, newOptionId, newHindiOptionId);
    }

    // Each set bit in mask replaces that argument with its default value
    public QuestionOption(boolean isDefault, String option, String hindiOption, String optionId,
                          String hindiOptionId, int mask) {
        // For example, mask 0x0C blanks optionId and hindiOptionId to "" and keeps the other three
        // arguments; the delegated constructor still rejects a null for any string whose bit is
        // clear.
        this((mask & 1) != 0 ? false : isDefault, (mask & 2) != 0 ? "" : option, (mask & 4) != 0 ? "" : hindiOption,
                (mask & 8) != 0 ? "" : optionId, (mask & 0x10) != 0 ? "" : hindiOptionId);
    }

    public QuestionOption() {
        // Mask 31 sets all five bits, so the null arguments are never used and the result is false
        // with four empty strings.
        this(false, null, null, null, null, 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestionOption)) {
            return false;
        }
        QuestionOption obj1 = (QuestionOption) obj;
        if (isDefault != obj1.isDefault) {
            return false;
        }
        if (!Intrinsics.areEqual(option, obj1.option)) {
            return false;
        }
        if (!Intrinsics.areEqual(hindiOption, obj1.hindiOption)) {
            return false;
        }
        if (!Intrinsics.areEqual(option_id, obj1.option_id)) {
            return false;
        }
        return Intrinsics.areEqual(option_Hid, obj1.option_Hid);
    }

    @Override
    public int hashCode() {
        int i = isDefault ? 1 : 0;
        // The boolean contributes 1 or 0, and each string is then folded in with a multiplier of
        // 31 in field order.
        return ((((i*31 + option.hashCode())*31 + hindiOption.hashCode())*31 + option_id.hashCode())*31 + option_Hid.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("QuestionOption(default=")
        .append(isDefault)
        .append(", option=")
        .append(option)
        .append(", Hoption=")
        .append(hindiOption)
        .append(", option_id=")
        .append(option_id)
        .append(", option_Hid=")
        .append(option_Hid)
        .append(')')
        .toString();
    }
}
