/*
 * Callback that reports an item change as two int values.
 */
package app.quiz.instruction;

public interface ItemSelectionListener {
    void onItemChanged(int i, int i2);
}
