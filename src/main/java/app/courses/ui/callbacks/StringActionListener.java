package app.courses.ui.callbacks;

/** Listener for add and remove action of string array. */
public interface StringActionListener {

  /**
   * Called when a string is added to the selection.
   */
  void onStringSelected(String subject);

  /**
   * Called when a string is removed from the selection.
   */
  void onStringRemoved(String subject);
}
