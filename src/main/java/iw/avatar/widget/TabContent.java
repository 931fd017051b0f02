/*
 * Supplies the view shown for a tab through getView.
 */
package iw.avatar.widget;

import android.view.View;

interface TabContent {
    View getView();
}
