/*
 * Tab content that can also be told to hide itself.
 */
package iw.avatar.widget;

interface HideableTabContent extends TabContent {
    void hide();
}
