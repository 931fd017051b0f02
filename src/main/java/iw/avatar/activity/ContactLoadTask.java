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
  protected final List doInBackground(Void[] paramArrayOfVoid)
  {
    ArrayList localArrayList = new ArrayList();
    Cursor localCursor = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
    if (localCursor == null)
      return localArrayList;
    try
    {
      while (localCursor.moveToNext())
      {
        String str1 = localCursor.getString(0);
        String str2 = localCursor.getString(1);
        if (str1 != null && str2 != null)
          localArrayList.add(new ProfileKey(str1, str2));
      }
    }
    finally
    {
      localCursor.close();
    }
    return localArrayList;
  }

  @Override
  protected final void onPostExecute(List paramList)
  {
    this.activity.allContacts.clear();
    this.activity.allContacts.addAll(paramList);
    this.activity.filteredContacts.clear();
    this.activity.filteredContacts.addAll(paramList);
    this.activity.contactAdapter.notifyDataSetChanged();
  }
}
