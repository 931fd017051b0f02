/*
 * Gives the front tab hosts their classic tab look: the first tab gets the left background, the
 * last tab gets the right one and the rest get the center one. Each tab's content uses the
 * novel_list layout, and tab switches are handled by a TabSwitchListener.
 */
package iw.avatar.activity;

import android.os.Bundle;

import iw.avatar.R;

public abstract class FrontBaseTabHost extends BaseTabHost
{
    @Override
    protected final int getTabBackground(int index)
    {
        // With tabCount 4, index 0 is left, index 3 is right, and indexes 1 and 2 are center; with
        // a single tab, index 0 is left.
        return index==0 ? R.drawable.tab_bg_left_classic :
            (index==tabCount-1 ? R.drawable.tab_bg_right_classic : R.drawable.tab_bg_center_classic);
    }
    
    @Override
    protected void initTabHost()
    {
        super.initTabHost();
        setListener(new TabSwitchListener(this));        
    }

    @Override
    protected final int getTabItemLayout()
    {
        return R.layout.novel_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
