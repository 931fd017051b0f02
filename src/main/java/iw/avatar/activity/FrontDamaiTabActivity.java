/*
 * Shows one paged list of event items for the category passed as extra_category. Cached items come
 * from AppState and more are fetched through TicketTask. The category must be read in onCreate
 * before the superclass runs, because loadItems depends on it. On start, an empty list either
 * triggers a fresh load or, when the chosen city does not allow this section, closes the screen
 * with a toast.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import iw.avatar.R;
import app.avatar.model.DamaiActivityItem;
import iw.avatar.activity.adapter.ItemListAdapter;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.EventType;
import iw.avatar.task.AsyncTaskBase;
import iw.avatar.task.TicketTask;
import iw.avatar.util.AppState;
import iw.avatar.widget.CustomToast;

import java.util.List;

public class FrontDamaiTabActivity extends FrontBasePageable
{
    private EventType category;
    
    @Override
    protected final BaseAdapter createAdapter(List items)
    {
        return new ItemListAdapter(this, items);
    }

    @Override
    protected final ContentSource getSection()
    {
        return ContentSource.Damai;
    }
    
    @Override
    public final AsyncTaskBase createTask()
    {
        return new TicketTask(this, category);
    }
    
    @Override
    protected int getLayout()
    {
        return R.layout.partner_catalogue;
    }
    
    @Override
    protected String getLogData()
    {
        return "{category: "+category.getLabel()+"}";
    }
    
    @Override
    protected final List loadItems()
    {
        return AppState.getCacheForEventType(category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Read first because super.onCreate calls loadItems, which looks up the cache by category.
        category=(EventType) getIntent().getSerializableExtra("extra_category");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Positions at or past items.size() do not belong to an item and are ignored.
        if (position<items.size())
        {
            DamaiActivityItem item=(DamaiActivityItem) items.get(position);
            Intent intent=new Intent(this, SlideDamaiActivity.class);
            // Both the key, built from the category's code, and the category itself are passed to
            // SlideDamaiActivity.
            intent.putExtra("extra_maid", item.createKey(category.getCode()));
            intent.putExtra("extra_category", category);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Only an empty list triggers a load, so returning to a tab that already has items keeps
        // them.
        if (items.size()==0)
        {
            if (!checkPermission())
            {
                CustomToast.makeText(this, R.string.currently_not_available).show();
                finish();
            }
            else
            {
                // The pager is cleared before it asks for the first page.
                pager.clear();
                pager.performLoadMore();
            }
        }
    }
}
