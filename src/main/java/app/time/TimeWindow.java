/*
 * Immutable time window holding a start and an end in epoch milliseconds plus a label, whose
 * equals, hashCode and toString are built at run time by java.lang.runtime.ObjectMethods.bootstrap
 * over the three fields. Each helper fills one slot of the shared LinkageCell.cells array on first
 * use and reuses it afterwards, so method handles, call sites and masked message strings are
 * resolved at most once per slot. The public methods read the static initNanos into a local, check
 * a guard, then delegate to a *Site helper or return a field. Exception messages come from
 * constantText* helpers that unmask strings through the bootstrap method a.
 */
package app.time;

import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;

public final class TimeWindow {
  private final long ul;
  private final long um;
  private final String un;

  /**
   * Stores the arguments as given: there is no check that the start precedes the end, and a null
   * label is accepted and later compared and printed as null by the ObjectMethods-backed methods.
   * Integer.reverse(0) is 0, so the throw branch is not taken.
   */
  public TimeWindow(long fromEpochMillis, long toEpochMillis, String label) {
    ul = fromEpochMillis;
    um = toEpochMillis;
    un = label;
    int reversed = Integer.reverse(0);
    if (reversed != 0) {
      throw new RuntimeException(constantText0());
    }
  }

  @Override
  public final int hashCode() {
    // Copying the static initNanos into a local and later XOR-ing it back with state ^ state,
    // which is 0, leaves initNanos unchanged.
    int state = initNanos;
    if ((Integer.numberOfTrailingZeros(-1) | (new Object() instanceof Runnable ? 1 : 0) | Integer.compare(42, 42)) != 0) {
      state = (state + state ^ state) - state;
    }
    // Delegates to the generated hash over fromEpochMillis, toEpochMillis and label, so two
    // windows that are equal under equals get the same hash.
    int hash = hashCodeSite(this);
    initNanos ^= state ^ state;
    return hash;
  }

  @Override
  public final boolean equals(Object obj) {
    int state = initNanos;
    int length = "".length();
    if (Long.bitCount(0L) != 0) {
      Integer.valueOf(state);
    }
    if (length != 0) {
      throw new IllegalStateException(constantText4());
    }
    // Component-wise equality from ObjectMethods: the argument must be a TimeWindow, the two longs
    // are compared by value and the labels by Objects.equals, so a null argument yields false.
    boolean equal = equalsSite(this, obj);
    initNanos ^= state ^ state;
    return equal;
  }

  public long fromEpochMillis() {
    int state = initNanos;
    // Reversing the bytes twice gives back state, so the difference is 0, and a plain Object is
    // not Cloneable; the guard is therefore 0 for every state.
    if ((Integer.reverseBytes(Integer.reverseBytes(state)) - state | (new Object() instanceof Cloneable ? 1 : 0)) != 0) {
      Integer.numberOfLeadingZeros(state);
    }
    return ul;
  }

  public long toEpochMillis() {
    int state = initNanos;
    // By Java precedence this is state ^ (state & ~0), which is 0, OR-ed with highestOneBit(0),
    // which is also 0.
    if ((state ^ state & ~0 | Integer.highestOneBit(0)) != 0) {
      Integer.compare(state, state);
    }
    return um;
  }

  public String label() {
    int state = initNanos;
    int bits = Integer.bitCount(0);
    if (Objects.hashCode(null) != 0) {
      state = Integer.numberOfLeadingZeros(state);
    }
    if (bits != 0) {
      throw new IllegalArgumentException(constantText6());
    }
    String text = this.un;
    initNanos ^= state ^ state;
    return text;
  }

  @Override
  public final String toString() {
    int state = initNanos;
    int stateCopy = initNanos;
    // For any int x, bitCount(x) + bitCount(~x) is 32, so check is 0; for example, x = 5 gives 2 +
    // 30 - 32 = 0.
    int check = Integer.bitCount(stateCopy) + Integer.bitCount(~stateCopy) - 32;
    if (Objects.hashCode(null) != 0) {
      Integer.valueOf(state);
    }
    if (check != 0) {
      throw new IllegalArgumentException(constantText1());
    }
    // Produces the ObjectMethods record-style text, the class simple name followed by each listed
    // component and its value in brackets.
    String text = toStringSite(this);
    // state & ~state is 0, so the XOR leaves initNanos as it was.
    initNanos ^= state & ~state;
    return text;
  }

  /**
   * Low 32 bits of System.nanoTime at class initialization; the accessors copy it into a local.
   */
  private static int initNanos = (int) System.nanoTime();
  /**
   * Java binds + tighter than ^, so this is the class-name hash XOR 30763 XOR 0x569a4a81; the
   * result feeds the mask in a.
   */
  private static int seed = TimeWindow.class.getName().hashCode()
      ^ 1978 + 28785
      ^ 0x569a4a81;
  // Unmasks an XOR-encoded string and binds it to a constant call site.
  private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup lk, String name, java.lang.invoke.MethodType type, String strings, int i0, int i1, int i2) {
    // Each char is XOR-ed with a mask built from seed, its index i, the three int arguments and
    // the total length, so the same call arguments always rebuild the same text. The result is
    // wrapped in a ConstantCallSite whose target has type ()String, matching stringSupplierType as
    // LinkageCell.site requires.
    char[] chars = strings.toCharArray();
    for (int i = 0, n = chars.length; i < n; i++) {
      chars[i] ^= seed ^ i * i0 ^ (i >> i1) ^ chars.length*i2;
    }
    String string = new String(chars);
    return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(String.class, string));
  }
  private static String constantText0() {
    LinkageCell cell = LinkageCell.cells.get(0);
    if (null == cell) {
      try {
        // Arguments reach a in order: lookup, name, type, masked text, then the three ints; index
        // 2 must be the MethodType because site checks the target type against it.
        cell = LinkageCell.keep(0, LinkageCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub8f4\ub8ff\ub8f0\ub8dd\ub8c8\ub8d1\ub8bf\ub8be\ub880\ub8d5\ub883\ub874\ub86e\ub864\ub859\ub80e\ub833\ub838\ub825\ub81c\ub802\ub80f", 12, 1, 19), null);
      } catch (LinkageError error) {
        cell = LinkageCell.keep(0, null, error);
      }
    }
    try {
      // invokeExact needs the call shape to be exactly ()String, which the String cast supplies;
      // dropping the cast would make it throw WrongMethodTypeException.
      return (String)((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }
  private static java.lang.invoke.MethodHandle bootstrapHandle() {
    LinkageCell cell = LinkageCell.cells.get(1);
    if (null == cell) {
      try {
        // Resolves a by name and the seven-parameter type from bootstrapType; renaming a or
        // changing its parameters makes this lookup fail, and that failure is then cached in slot
        // 1.
        cell = LinkageCell.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(TimeWindow.class, "a", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        cell = LinkageCell.keep(1, null, LinkageCell.failure(error));
      } catch (LinkageError error) {
        cell = LinkageCell.keep(1, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) cell.get();
  }
  private static java.lang.invoke.MethodType bootstrapType() {
    Class<?>[] out = { java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, int.class, int.class, int.class };
    return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, out);
  }
  private static java.lang.invoke.MethodType stringSupplierType() {
    Class<?>[] out = {};
    return java.lang.invoke.MethodType.methodType(String.class, out);
  }
  private static String constantText1() {
    LinkageCell cell = LinkageCell.cells.get(2);
    if (null == cell) {
      try {
        cell = LinkageCell.keep(2, LinkageCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub90c\ub909\ub912\ub906\ub93d\ub932\ub93b\ub93a\ub94d\ub94e\ub910\ub97f\ub96c\ub973\ub97a\ub98e\ub983\ub997\ub9ab\ub9a3", 9, 1, 4), null);
      } catch (LinkageError error) {
        cell = LinkageCell.keep(2, null, error);
      }
    }
    try {
      return (String)((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }
  private static String toStringSite(TimeWindow obj) {
    LinkageCell cell = LinkageCell.cells.get(3);
    if (null == cell) {
      try {
        // The name string and the three getter handles must list the components in the same order,
        // since ObjectMethods pairs them by position; the class argument is TimeWindow.
        cell = LinkageCell.keep(3, LinkageCell.site(objectMethodsHandle(), java.lang.invoke.MethodHandles.lookup(), "toString", toStringType(), TimeWindow.class, "fromEpochMillis;toEpochMillis;label", startMillisGetter(), endMillisGetter(), labelTextGetter()), null);
      } catch (LinkageError error) {
        cell = LinkageCell.keep(3, null, error);
      }
    }
    try {
      return (String)((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact(obj);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }
  private static java.lang.invoke.MethodHandle objectMethodsHandle() {
    LinkageCell cell = LinkageCell.cells.get(4);
    if (null == cell) {
      try {
        // Looks up ObjectMethods.bootstrap with its public signature (Lookup, String,
        // TypeDescriptor, Class, String, MethodHandle[]) returning Object; the getter handles
        // passed after it are collected into the trailing array.
        cell = LinkageCell.keep(4, java.lang.invoke.MethodHandles.lookup().findStatic(java.lang.runtime.ObjectMethods.class, "bootstrap", objectMethodsType()), null);
      } catch (ReflectiveOperationException error) {
        cell = LinkageCell.keep(4, null, LinkageCell.failure(error));
      } catch (LinkageError error) {
        cell = LinkageCell.keep(4, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) cell.get();
  }
  private static java.lang.invoke.MethodType objectMethodsType() {
    Class<?>[] out = { java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.TypeDescriptor.class, Class.class, String.class, java.lang.invoke.MethodHandle[].class };
    return java.lang.invoke.MethodType.methodType(Object.class, out);
  }
  private static java.lang.invoke.MethodType toStringType() {
    Class<?>[] out = { TimeWindow.class };
    return java.lang.invoke.MethodType.methodType(String.class, out);
  }
  private static java.lang.invoke.MethodHandle startMillisGetter() {
    LinkageCell cell = LinkageCell.cells.get(5);
    if (null == cell) {
      try {
        // Getters are found by the private field names ul, um and un, so renaming a field requires
        // changing the matching string here.
        cell = LinkageCell.keep(5, java.lang.invoke.MethodHandles.lookup().findGetter(TimeWindow.class, "ul", long.class), null);
      } catch (ReflectiveOperationException error) {
        cell = LinkageCell.keep(5, null, LinkageCell.failure(error));
      } catch (LinkageError error) {
        cell = LinkageCell.keep(5, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) cell.get();
  }
  private static java.lang.invoke.MethodHandle endMillisGetter() {
    LinkageCell cell = LinkageCell.cells.get(6);
    if (null == cell) {
      try {
        cell = LinkageCell.keep(6, java.lang.invoke.MethodHandles.lookup().findGetter(TimeWindow.class, "um", long.class), null);
      } catch (ReflectiveOperationException error) {
        cell = LinkageCell.keep(6, null, LinkageCell.failure(error));
      } catch (LinkageError error) {
        cell = LinkageCell.keep(6, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) cell.get();
  }
  private static java.lang.invoke.MethodHandle labelTextGetter() {
    LinkageCell cell = LinkageCell.cells.get(7);
    if (null == cell) {
      try {
        cell = LinkageCell.keep(7, java.lang.invoke.MethodHandles.lookup().findGetter(TimeWindow.class, "un", String.class), null);
      } catch (ReflectiveOperationException error) {
        cell = LinkageCell.keep(7, null, LinkageCell.failure(error));
      } catch (LinkageError error) {
        cell = LinkageCell.keep(7, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) cell.get();
  }
  private static int hashCodeSite(TimeWindow obj) {
    LinkageCell cell = LinkageCell.cells.get(8);
    if (null == cell) {
      try {
        cell = LinkageCell.keep(8, LinkageCell.site(objectMethodsHandle(), java.lang.invoke.MethodHandles.lookup(), "hashCode", hashCodeType(), TimeWindow.class, "fromEpochMillis;toEpochMillis;label", startMillisGetter(), endMillisGetter(), labelTextGetter()), null);
      } catch (LinkageError error) {
        cell = LinkageCell.keep(8, null, error);
      }
    }
    try {
      // The (int) cast and the TimeWindow-typed argument together match hashCodeType exactly,
      // which invokeExact requires.
      return (int)((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact(obj);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }
  private static java.lang.invoke.MethodType hashCodeType() {
    Class<?>[] out = { TimeWindow.class };
    return java.lang.invoke.MethodType.methodType(int.class, out);
  }
  private static String constantText4() {
    LinkageCell cell = LinkageCell.cells.get(9);
    if (null == cell) {
      try {
        cell = LinkageCell.keep(9, LinkageCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub932\ub927\ub93e\ub915\ub90f\ub964\ub970\ub951\ub952\ub95d\ub9eb\ub9be\ub980\ub99f\ub9e7\ub9fc\ub9d3\ub9c0\ub9d4\ub823", 14, 6, 6), null);
      } catch (LinkageError error) {
        cell = LinkageCell.keep(9, null, error);
      }
    }
    try {
      return (String)((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }
  private static boolean equalsSite(TimeWindow obj, Object arg) {
    LinkageCell cell = LinkageCell.cells.get(10);
    if (null == cell) {
      try {
        cell = LinkageCell.keep(10, LinkageCell.site(objectMethodsHandle(), java.lang.invoke.MethodHandles.lookup(), "equals", equalsType(), TimeWindow.class, "fromEpochMillis;toEpochMillis;label", startMillisGetter(), endMillisGetter(), labelTextGetter()), null);
      } catch (LinkageError error) {
        cell = LinkageCell.keep(10, null, error);
      }
    }
    try {
      // Argument types TimeWindow and Object with a boolean cast must match equalsType exactly for
      // invokeExact to succeed.
      return (boolean)((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact(obj, arg);
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }
  private static java.lang.invoke.MethodType equalsType() {
    Class<?>[] out = { TimeWindow.class, Object.class };
    return java.lang.invoke.MethodType.methodType(boolean.class, out);
  }
  private static String constantText6() {
    LinkageCell cell = LinkageCell.cells.get(11);
    if (null == cell) {
      try {
        cell = LinkageCell.keep(11, LinkageCell.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ubb12\ubb0d\ubb0a\ubb13\ubb07\ubb16\ubb1c\ubb0f\ubb22\ubb27\ubb6f\ubb28\ubb38\ubb3d\ubb3b\ubb32\ubb53\ubb4a\ubb40\ubb45", 4, 5, 30), null);
      } catch (LinkageError error) {
        cell = LinkageCell.keep(11, null, error);
      }
    }
    try {
      return (String)((java.lang.invoke.CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw LinkageCell.pass(thrown);
    }
  }

  // Lazily linked call site or handle; a linkage failure is cached and rethrown on each use.
  private static final class LinkageCell {
    final Object value;
    final LinkageError error;

    static final java.util.concurrent.atomic.AtomicReferenceArray<LinkageCell> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(12);

    LinkageCell(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    static LinkageCell keep(int cell, Object value, LinkageError error) {
      // When two threads link the same slot at once, compareAndSet keeps only the first cell and
      // both return that stored cell, so every caller shares one instance, including a cached
      // failure that is never retried.
      cells.compareAndSet(cell, null, new LinkageCell(value, error));
      return cells.get(cell);
    }

    Object get() {
      if (null != error) {
        // Rethrows the stored linkage error on every access instead of returning a null value.
        throw error;
      }
      return value;
    }

    static Object site(java.lang.invoke.MethodHandle bootstrap, Object... args) {
      try {
        // Invokes the bootstrap with the lookup, name, type and extra arguments; a CallSite result
        // is accepted only when its target type equals args[2], otherwise
        // WrongMethodTypeException, and a non-CallSite gives ClassCastException. Errors from
        // inside pass through unchanged, while any other Throwable is wrapped in
        // BootstrapMethodError.
        Object result = bootstrap.invokeWithArguments(args);
        if (result instanceof java.lang.invoke.CallSite) {
          if (((java.lang.invoke.CallSite) result).getTarget().type().equals(args[2])) {
            return result;
          }
          throw new WrongMethodTypeException();
        }
        throw new ClassCastException();
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... args) {
      try {
        // Requires a bootstrap taking a Lookup first and at least two parameters; the identity
        // handle on the class in args[2] then converts the bootstrap result to that type or fails.
        if (bootstrap.type().parameterCount() < 2 || java.lang.invoke.MethodHandles.Lookup.class != bootstrap.type().parameterType(0)) {
          throw new BootstrapMethodError();
        }
        return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static LinkageError failure(ReflectiveOperationException thrown) {
      // Maps a reflective exception to the matching LinkageError: IllegalAccess, NoSuchMethod and
      // NoSuchField each get their own error type, and anything else becomes
      // IncompatibleClassChangeError. An existing LinkageError cause is returned as is, and the
      // new error's cause is the original cause when present, else the exception itself.
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
              LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
              if (thrown instanceof IllegalAccessException) {
                  error = new IllegalAccessError(thrown.getMessage());
              }
              if (thrown instanceof NoSuchMethodException) {
                  error = new NoSuchMethodError(thrown.getMessage());
              }
              if (thrown instanceof NoSuchFieldException) {
                  error = new NoSuchFieldError(thrown.getMessage());
              }
              error.initCause(null == thrown.getCause() ? thrown : thrown.getCause());
              return error;
    }

    static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
      // The cast to T is erased, so t, even a checked exception, is thrown unchanged; the
      // RuntimeException return type lets callers write throw pass(t) to end a path.
      throw (T) t;
    }
  }
}
