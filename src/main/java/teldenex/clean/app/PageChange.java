/*
 * Callback that receives a page index when a page changes.
 */
package teldenex.clean.app;

public interface PageChange {
    public void onChanged(int page);
}
