// Stand-in for outside code: Kotlin's null-check helpers under the name the adapters call;
// each hands on to kotlin.jvm.internal.Intrinsics.
package e.e.a;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {

  /** Throws as a null parameter does. */
  public static void a(String name) {
    Intrinsics.checkNotNullParameter(null, name);
  }

  public static void a(Object value, String expression) {
    Intrinsics.checkExpressionValueIsNotNull(value, expression);
  }

  public static boolean a(Object first, Object second) {
    return Intrinsics.areEqual(first, second);
  }
}
