/*
 * Kotlin zero-argument function, shared through INSTANCE, that returns a new empty ArrayList of
 * HeadLinePostBean on every invoke, so each caller starts with its own list rather than a shared
 * one.
 */
package app.callback;

import com.veldato.module.common.Model.HeadLinePostBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class HeadLinePostListProvider extends Lambda<ArrayList<HeadLinePostBean>> implements Function0<ArrayList<HeadLinePostBean>> {
    public static final HeadLinePostListProvider INSTANCE = new HeadLinePostListProvider();

    @Override
    public final ArrayList<HeadLinePostBean> invoke() {
        return new ArrayList<>();
    }

    public HeadLinePostListProvider() {
        super(0);
    }
}
