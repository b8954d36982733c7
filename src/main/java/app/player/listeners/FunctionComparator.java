/*
 * Adapts a two-argument Kotlin function to a Java Comparator by using its numeric result as the
 * comparison.
 */
package app.player.listeners;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionComparator implements Comparator {
      public final Function2 function;

   public FunctionComparator(Function2 function) {
      this.function = function;
   }

   @Override
   public final int compare(Object first, Object second) {
       Function2 function = this.function;
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      // The function must return a Number. Its int value is the result: negative, zero or
      // positive.
      return ((Number)function.invoke(first, second)).intValue();
   }
}
