/*
 * When an interactive tab is selected, records page-view information and reports the selection to
 * StatisticsAspect. onPageSelected looks up the module at the selected position in the fragment's
 * menu. It stores that module's app id, name and URL under the interactive section in PageInfo.
 * The static join-point part is built once during class initialization and reused for every call.
 */
package app.callback2;

import android.support.v4.view.ViewPager;

import com.veldato.module.common.Model.InteractiveModule;
import com.veldato.zhengan.fragment.InteractiveTabFragment;

import app.aspect.PageInfo;
import app.aspect.StatisticsAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InteractiveTabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final InteractiveTabFragment fragment;
    /**
     * Set by preClinit from the static initializer. makeJP uses it to describe each onPageSelected
     * call.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        preClinit();
    }

    public InteractiveTabPageChangeListener(InteractiveTabFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
    @Override
    public void onPageSelected(int position) {
        // The join point carries this listener and the boxed position, so the aspect sees the
        // call's argument.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, org.aspectj.runtime.internal.Conversions.intObject(position));
        try {
            List<InteractiveModule> moduleNew = fragment.menu.getModuleNew();
            // A null or empty module list skips PageInfo, but the aspect still runs in finally.
            // position must be within moduleNew's size for get to succeed.
            if(moduleNew != null && !moduleNew.isEmpty()) {
                InteractiveModule interactiveModule = moduleNew.get(position);
                PageInfo.INSTANCE.setPageInfo("互动", String.valueOf(interactiveModule.getAppid()),
                        interactiveModule.getName(), interactiveModule.getUrl());
            }
        } finally {
            // woven statistics advice, runs after the selection has been handled
            StatisticsAspect.aspectOf().afterExecution(joinPoint);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static void preClinit() {
        Factory factory = new Factory("InteractiveTabFragment.java", InteractiveTabPageChangeListener.class);
        // Modifier "1" is public, so the signature describes a public void method taking one int
        // named position.
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPageSelected", "com.veldato.zhengan.fragment.InteractiveTabFragment$2", "int", "position", "", "void"), 188);
    }
}
