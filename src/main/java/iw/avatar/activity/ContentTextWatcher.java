/*
 * After each edit, shows how many more characters StatusUploadActivity accepts under maxLength. A
 * text of exactly maxLength shows 0 left, longer text switches to the over-length message, and the
 * text itself is never cut.
 */
package iw.avatar.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ContentTextWatcher
  implements TextWatcher
{
  final StatusUploadActivity activity;

  ContentTextWatcher(StatusUploadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    if (editable.length() <= StatusUploadActivity.maxLength)
    {
      this.activity.countText.setText("还可输入" + (StatusUploadActivity.maxLength - editable.length()) + "个字");
      return;
    }
    this.activity.countText.setText("写太多了吧。。");
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
