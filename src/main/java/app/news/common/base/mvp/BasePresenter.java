package app.news.common.base.mvp;

import com.veldato.module.common.base.BaseActivity;

import app.mvp.Bindable;
import app.mvp.BindableRef;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the media-subscription presenters: holds the attached view and the running requests,
 * which detachView disposes.
 */
public abstract class BasePresenter<V extends Bindable> implements BindableRef<V> {

    public V view;
    public CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Drops the view and disposes every request still running, so no callback reaches a closed
     * screen.
     */
    public void detachView() {
        this.view = null;
        disposables.clear();
    }

    /**
     * The attached view, or null after detachView.
     */
    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Puts an attached activity into its loading state; other views show their own.
     */
    public void showLoading() {
        if (view instanceof BaseActivity) {
            ((BaseActivity) view).showLoading();
        }
    }
}
