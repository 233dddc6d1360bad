/*
 * Kotlin zero-argument function object that returns a new, empty ArrayList of
 * SubArticleModel.ListBean on each invoke, so callers never share a list; INSTANCE is a shared
 * instance.
 */
package app.callback2;

import com.veldato.module.common.Model.SubArticleModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubArticleListSupplier extends Lambda<ArrayList<SubArticleModel.ListBean>>
  implements Function0<ArrayList<SubArticleModel.ListBean>>
{
  public static final SubArticleListSupplier INSTANCE = new SubArticleListSupplier();

  public SubArticleListSupplier()
  {
	  // The 0 passed to Lambda is the function's arity, matching Function0.
	  super(0);
  }
  
  @Override
  public final ArrayList<SubArticleModel.ListBean> invoke()
  {
    return new ArrayList<>();
  }
}
