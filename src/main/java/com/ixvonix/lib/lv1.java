/*
 * Joins the elements of a collection into a StringBuilder with a fixed separator; b() builds a
 * joiner that uses "," and a(builder, parts) writes the elements in iteration order, with the
 * separator only between them.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Objects;

public final class lv1 {
  public final String a;

  public lv1(String separator) {
    Objects.requireNonNull(separator);
    this.a = separator;
  }

  public static lv1 b() {
    return new lv1(String.valueOf(','));
  }

  // Appends the elements of parts to builder, with the separator between consecutive elements.
  public final void a(StringBuilder builder, AbstractCollection parts) {
    Iterator<?> iterator = parts.iterator();
    try {
      if (iterator.hasNext()) {
        Object o = iterator.next();
        // A null element throws NullPointerException, and anything appended before it stays in
        // builder; for example, [1, "x", 2] joined with "," appends 1,x,2, and an empty collection
        // appends nothing.
        Objects.requireNonNull(o);
        ((Appendable) builder).append(o instanceof CharSequence ? (CharSequence) o : o.toString());
        while (iterator.hasNext()) {
          ((Appendable) builder).append((CharSequence) a);
          Object next = iterator.next();
          Objects.requireNonNull(next);
          ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
        }
      }
    } catch (IOException io) {
      throw new AssertionError(io);
    }
  }
}
