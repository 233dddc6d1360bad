package app.common.listener;

/**
 * Told by a search result page (SocietyNewsFragment, HotRevelationFragment) when its results have
 * loaded, so the search screen can show them.
 */
public interface SearchLoadListener {
    void onLoadFinished();
}
