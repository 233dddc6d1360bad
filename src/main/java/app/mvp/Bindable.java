/*
 * Marker interface with no members, used as the bound for BindableRef.
 */
package app.mvp;

public interface Bindable {

}
