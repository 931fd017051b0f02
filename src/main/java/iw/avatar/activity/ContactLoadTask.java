/*
 * Reads phone contacts in the background. Back on the UI thread it replaces ContactSelector's full
 * and filtered contact lists with the result, then refreshes the adapter.
 */
package iw.avatar.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import app.avatar.model.ProfileKey;

final class ContactLoadTask
  extends AsyncTask<Void, Void, List>
{
  final ContactSelector activity;
  final Context context;

  ContactLoadTask(ContactSelector activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  @Override
  protected final List doInBackground(Void[] params)
  {
    ArrayList contacts = new ArrayList();
    // The query returns one row per phone number, sorted by display name, so a person with two
    // numbers yields two entries.
    Cursor cursor = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
    // A null cursor gives an empty list, and rows missing a name or a number are skipped.
    if (cursor == null)
      return contacts;
    try
    {
      while (cursor.moveToNext())
      {
        String name = cursor.getString(0);
        String number = cursor.getString(1);
        if (name != null && number != null)
          contacts.add(new ProfileKey(name, number));
      }
    }
    finally
    {
      cursor.close();
    }
    return contacts;
  }

  @Override
  protected final void onPostExecute(List contacts)
  {
    this.activity.allContacts.clear();
    this.activity.allContacts.addAll(contacts);
    // The filtered list is reset to every contact, whatever search text has been typed.
    this.activity.filteredContacts.clear();
    this.activity.filteredContacts.addAll(contacts);
    this.activity.contactAdapter.notifyDataSetChanged();
  }
}
