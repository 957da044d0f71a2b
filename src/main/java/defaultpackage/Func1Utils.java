package defaultpackage;

import cn.hutool.core.lang.func.Func1;

/** Calls a {@link Func1} and rethrows checked exceptions as {@link RuntimeException}. */
public final class Func1Utils {

  public static Object $default$callWithRuntimeException(Func1 func, Object t) {
    try {
      return func.call(t);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

}
