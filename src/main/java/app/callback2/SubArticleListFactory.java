/*
 * Kotlin function object whose shared INSTANCE returns a new empty list of
 * SubArticleModel.ListBean each time it is invoked, so callers never share a list.
 */
package app.callback2;

import com.veldato.module.common.Model.SubArticleModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubArticleListFactory extends Lambda<ArrayList<SubArticleModel.ListBean>>
        implements Function0<ArrayList<SubArticleModel.ListBean>> {
    public static final SubArticleListFactory INSTANCE = new SubArticleListFactory();

    public SubArticleListFactory() {
        super(0);
    }

    @Override
    public final ArrayList<SubArticleModel.ListBean> invoke() {
        return new ArrayList<SubArticleModel.ListBean>();
    }
}
