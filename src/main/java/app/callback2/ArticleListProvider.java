/*
 * A stateless zero-argument Kotlin function object whose shared INSTANCE returns a new, empty,
 * mutable list of SubListBean on every call to invoke.
 */
package app.callback2;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ArticleListProvider extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final ArticleListProvider INSTANCE = new ArticleListProvider();

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }

    public ArticleListProvider() {
        super(0);
    }
}
