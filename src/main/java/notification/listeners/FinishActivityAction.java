/*
 * Wraps a NotificationDescription as a no-argument Kotlin function that calls its finish method
 * and returns null each time it is invoked.
 */
package notification.listeners;

import com.myapp.android.notification.NotificationDescription;

import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
  public final NotificationDescription description;

  public FinishActivityAction(final NotificationDescription description) {
    this.description = description;
  }

  @Override
  public final Object invoke() {
    description.finish();
    return null;
  }
}
