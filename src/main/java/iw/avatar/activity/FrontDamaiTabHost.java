/*
 * Builds four tabs that each open a FrontDamaiTabActivity and differ only in the EventType passed
 * as extra_category: Concert, Musicale, Opera and Drama, in that order. Tab titles come from the
 * same types' labels, so index i in tabIntents and in tabTitles describes the same tab.
 */
package iw.avatar.activity;

import android.content.Intent;

import iw.avatar.model.enums.EventType;

public class FrontDamaiTabHost extends FrontBaseTabHost
{
    @Override
    protected final void initTabs()
    {
        // Set first because both arrays are sized from it and FrontBaseTabHost uses it to pick the
        // last tab's background.
        tabCount=4;
        tabIntents=new Intent[tabCount];
        tabIntents[0]=new Intent(this, FrontDamaiTabActivity.class);
        tabIntents[1]=new Intent(this, FrontDamaiTabActivity.class);
        tabIntents[2]=new Intent(this, FrontDamaiTabActivity.class);
        tabIntents[3]=new Intent(this, FrontDamaiTabActivity.class);
        tabIntents[0].putExtra("extra_category", EventType.Concert);
        tabIntents[1].putExtra("extra_category", EventType.Musicale);
        tabIntents[2].putExtra("extra_category", EventType.Opera);
        tabIntents[3].putExtra("extra_category", EventType.Drama);
        tabTitles=new String[tabCount];
        tabTitles[0]=EventType.Concert.getLabel();
        tabTitles[1]=EventType.Musicale.getLabel();
        tabTitles[2]=EventType.Opera.getLabel();
        tabTitles[3]=EventType.Drama.getLabel();
    }
}
