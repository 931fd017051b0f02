/*
 * Callback interface that receives a page number through onPage.
 */
package iw.avatar.widget;

public interface PageListener {
    void onPage(int page);
}
