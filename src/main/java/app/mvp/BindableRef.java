/*
 * Generic interface with no members whose type parameter must implement Bindable.
 */
package app.mvp;

public interface BindableRef<V extends Bindable>{

}
