/*
 * Receives the index of the tab button the user clicked.
 */
package iw.avatar.activity;

interface TabSelectListener
{
  void onTabSelected(int index);
}
