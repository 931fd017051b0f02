/*
 * Base for front screens that belong to a content section. It keeps a LocationPopup that shows the
 * current location, adds a switch-city menu entry, and checks whether the chosen city allows the
 * subclass's section. The popup is created in onCreate, shown on resume and after the menu closes,
 * and dismissed on pause. When a new address arrives, the popup is moved or shown again.
 * Subclasses supply getSection and may set adapter, which is refreshed on restart.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;

import iw.avatar.model.enums.ContentSource;
import iw.avatar.property.PropertyManager;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.util.AppState;
import iw.avatar.widget.dialog.LocationPopup;

public abstract class FrontBaseActivity extends BaseActivity
{
    protected LocationPopup textPopup;
    /**
     * Controls whether the switch-city menu group is enabled; subclasses can clear it.
     */
    protected boolean cityMenuEnabled=true;
    protected BaseAdapter adapter;
    protected abstract ContentSource getSection();
    
    /**
     * When the popup is not dirty, or is dirty but hidden, it is shown again at the content view;
     * only a dirty popup that is already showing is just moved with updateLocation.
     */
    protected void updateTextPopup(boolean isDirty)
    {
        if (textPopup!=null)
        {
            if (!isDirty || !textPopup.isShowing())
            {
                textPopup.show(getContextView());
            }
            else
            {
                textPopup.updateLocation();
            }
        }
    }
    
    protected final boolean checkPermission()
    {
        boolean permited=true;
        // Access is granted by default and depends on the chosen city only when covered cities
        // exist. In that case no city denies access, and a null section allows it.
        if (PropertyManager.hasCoveredCities(this))
        {
            AreaSelection city=AppState.getCity(this);
            if (city==null)
            {
                permited=false;
            }
            else
            {
                ContentSource section=getSection();
                if (section!=null)
                {
                    permited=city.isChannelEnabled(section);
                }
            }
        }
        return permited;
    }
    
    protected void dismissTextPopupOnMenu()
    {
        // Dismisses the popup only once the location has an address, so a popup still waiting for
        // one stays up while the menu opens.
        if (textPopup!=null && AppState.getLocation(this).getAddress()!=null)
        {
            textPopup.dismiss();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the switch-city screen started from the menu; a RESULT_OK from it
        // resets the search state.
        if (requestCode==10 && resultCode==RESULT_OK)
        {
            AppState.resetSearch();
        }
    }

    @Override
    protected void onAddressGeted(boolean changed, boolean instant)
    {
        // The instant flag is passed as isDirty, so an instant address update moves a popup that
        // is showing instead of showing it again.
        updateTextPopup(instant);
        super.onAddressGeted(changed, instant);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Enabled before super.onCreate so the flag is already set while the superclass creates
        // the activity.
        setActionReceiverEnable(true);
        super.onCreate(savedInstanceState);
        textPopup=new LocationPopup(this);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Group 10, item 11 is the switch-city entry; the group's enabled state follows
        // cityMenuEnabled each time the menu is created.
        MenuItem item=menu.add(10, 11, 0, "\u5207\u6362\u57ce\u5e02");
        item.setIcon(android.R.drawable.ic_menu_add);
        menu.setGroupEnabled(10, cityMenuEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        switch (item.getItemId())
        {
            case 11:
                Intent intent=new Intent(this, SwitchCityActivity.class);
                // The current section is passed as extra_matype, and request code 10 sends the
                // result to onActivityResult.
                intent.putExtra("extra_matype", getSection());
                startActivityForResult(intent, 10);
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }
    
    @Override
    public void onOptionsMenuClosed(Menu menu)
    {
        updateTextPopup(false);
        super.onOptionsMenuClosed(menu);
    }
    
    @Override
    protected void onPause()
    {
        // Dismissed before pausing; onResume shows it again.
        if (textPopup!=null)
        {
            textPopup.dismiss();
        }
        super.onPause();
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        dismissTextPopupOnMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        updateTextPopup(false);
    }
    
    @Override
    protected void onRestart()
    {
        // adapter stays null for subclasses that never set it.
        if (adapter!=null)
        {
            adapter.notifyDataSetChanged();        
        }
        super.onRestart();
    }
}
