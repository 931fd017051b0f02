/*
 * After every edit, passes the search field's whole untrimmed text to
 * ContactSelector.filterContacts, even when the field becomes empty. The before-change and
 * on-change hooks do nothing.
 */
package iw.avatar.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ContactSearchWatcher
  implements TextWatcher
{
  final ContactSelector activity;

  ContactSearchWatcher(ContactSelector activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    this.activity.filterContacts(paramEditable.toString());
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
