package defaultpackage;

/**
 * Utility methods for doing bit operations.
 */
public final class BitFlags {

  public static final boolean isFlagSet(int flags, int flag) {
    return (flags & flag) == flag;
  }

}
