/*
 * Adds paged loading to the front screens. onCreate loads the item list before the superclass sets
 * up the views. initElement then wraps the list view, adapter and items in a LoadMoreController
 * that uses this class as its AdapterFactory and item click listener. The footer padding follows
 * the location popup: 50 at setup, 70 whenever the popup is updated, and 0 when the menu dismisses
 * it.
 */
package iw.avatar.activity;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import iw.avatar.widget.AdapterFactory;
import iw.avatar.widget.LoadMoreController;

import java.util.List;

public abstract class FrontBasePageable extends FrontBaseActivity
    implements AdapterView.OnItemClickListener, AdapterFactory
{
    protected LoadMoreController pager;
    protected List items;
    
    protected abstract BaseAdapter createAdapter(List items);
    
    @Override
    protected final void updateTextPopup(boolean isDirty)
    {
        super.updateTextPopup(isDirty);
        if (pager!=null)
        {
            pager.setFooterPadding(70);
        }
    }
    
    @Override
    protected final void dismissTextPopupOnMenu()
    {
        super.dismissTextPopupOnMenu();
        if (pager!=null)
        {
            pager.setFooterPadding(0);
        }
    }
    
    protected abstract List loadItems();

    @Override
    protected void initElement()
    {
        super.initElement();
        // Layouts without a list view get no adapter or pager, and the padding overrides then skip
        // the pager.
        if (listview!=null)
        {
            adapter=createAdapter(items);
            pager=new LoadMoreController(listview, adapter, items);
            pager.setAdapterFactory(this);
            pager.setItemClickListener(this);
            pager.setFooterPadding(50);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so that items is ready for initElement and the pager.
        items=loadItems();
        super.onCreate(savedInstanceState);
    }
}
