/*
 * Kotlin zero-argument function object that returns a new, empty ArrayList of String on each
 * invoke; INSTANCE is a shared instance.
 */
package app.callback2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class StringListSupplier extends Lambda<ArrayList<String>>
  implements Function0<ArrayList<String>>
{
  public static final StringListSupplier INSTANCE = new StringListSupplier();

  public StringListSupplier()
  {
	  // super(0) declares an arity of zero to Kotlin's Lambda base class.
	  super(0);
  }
  
  @Override
  public final ArrayList<String> invoke()
  {
    return new ArrayList<>();
  }
}
