/*
 * Kotlin zero-argument function object whose shared INSTANCE returns a new CenterSnapHelper on
 * every invoke, for code that expects a Function0 of that type.
 */
package app.callback2;

import com.veldato.zhengan.widget.auto2carouseweiget.CenterSnapHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EntryHolderFactory extends Lambda<CenterSnapHelper> implements Function0<CenterSnapHelper> {
    public static final EntryHolderFactory INSTANCE = new EntryHolderFactory();

    public EntryHolderFactory() {
        super(0);
    }

    @Override
    public final CenterSnapHelper invoke() {
        return new CenterSnapHelper();
    }
}
