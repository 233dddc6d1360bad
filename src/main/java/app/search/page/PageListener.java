/*
 * Callback interface with three methods: a per-request page result, an int progress value and a
 * final completion code.
 */
package app.search.page;

public interface PageListener {

    void onPageResult(PageRequest request, int result);
    void onProgress(int progress);
    void onComplete(int result);
}
