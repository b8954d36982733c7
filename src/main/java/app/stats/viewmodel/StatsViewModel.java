/*
 * Exposes quiz result figures as LiveData that observers can watch. Each setter pushes its value
 * into the matching LiveData, and setScore also writes the score into the shared AppState so code
 * outside this ViewModel can read it. Six of the twelve fields have setters here; the other six
 * can be set only through their public fields.
 */
package app.stats.viewmodel;

import app.config.AppState;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StatsViewModel extends ViewModel {

    // score
    public MutableLiveData<Double> score = new MutableLiveData<>();

    // correct count
    public MutableLiveData<Integer> correctCount = new MutableLiveData<>();

    // wrong count
    public MutableLiveData<Integer> wrongCount = new MutableLiveData<>();

    // skipped count
    public MutableLiveData<Integer> skippedCount = new MutableLiveData<>();

    // total count
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();

    // accuracy
    public MutableLiveData<Double> accuracy = new MutableLiveData<>();

    // percentage
    public MutableLiveData<Double> percentage = new MutableLiveData<>();

    // rating
    public MutableLiveData<Double> rating = new MutableLiveData<>();

    // timeTaken
    public MutableLiveData<Double> timeTaken = new MutableLiveData<>();

    // averageTime
    public MutableLiveData<Double> averageTime = new MutableLiveData<>();

    // streak
    public MutableLiveData<Integer> streak = new MutableLiveData<>();

    // level
    public MutableLiveData<Integer> level = new MutableLiveData<>();

    /**
     * setValue must be called on the main thread; AppState.score is written first, so it already
     * holds the new value when observers are notified.
     */
    public final void setScore(double score) {
        AppState.score = score;
        this.score.setValue(score);
    }

    public final void setCorrectCount(int count) {
        correctCount.setValue(count);
    }

    public final void setTotalCount(int count) {
        totalCount.setValue(count);
    }

    public final void setSkippedCount(int count) {
        skippedCount.setValue(count);
    }

    public final void setWrongCount(int count) { wrongCount.setValue(count); }

    public final void setAccuracy(double acc) { accuracy.setValue(acc); }

    /**
     * This override is empty, so clearing the ViewModel leaves AppState.score at whatever value
     * was last set.
     */
    @Override
    public void onCleared() {}
}
