/*
 * After each edit, shows how many characters remain under a 140-character limit.
 */
package iw.avatar.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ShareSnsTextWatcher
  implements TextWatcher
{
  final ShareToSNS activity;

  ShareSnsTextWatcher(ShareToSNS activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    // Example: 100 characters shows 40 remaining and exactly 140 shows 0; at 141 or more a fixed
    // over-limit message replaces the count, so it never goes negative.
    if (editable.length() <= 140)
    {
      this.activity.countText.setText("还可输入" + (140 - editable.length()) + "个字");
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
